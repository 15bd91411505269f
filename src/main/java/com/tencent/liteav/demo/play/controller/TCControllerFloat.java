package com.tencent.liteav.demo.play.controller;

import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;

import butterknife.ButterKnife;

import live.feiqiu.top.R;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Controller of the small floating window (play mode 3). The video sits in content_RL. Dragging moves
 * the window (and the place is kept for next time), a tap goes back to the live room, a double tap
 * switches between the normal and the large size, the close button ends floating play. While paused
 * the last frame is dimmed and the play button shows.
 */
public class TCControllerFloat extends RelativeLayout {
    ImageView pauseLastFrame_IM;
    ImageButton liveplay_IB;
    ImageView ad_IM;
    RelativeLayout bigAd_RL;
    ImageView bigAd_IM;
    RelativeLayout content_RL;

    private IControllerCallback mControllerCallback;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;
    private boolean mPlaying;
    private boolean mLarge;
    private final GestureDetector mGestureDetector;
    private final int mTouchSlop;
    private float mDownRawX;
    private float mDownRawY;
    private int mDownX;
    private int mDownY;
    private boolean mDragging;

    public TCControllerFloat(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mControllerCallback != null) {
                    mControllerCallback.onSwitchPlayMode(1);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                toggleSize();
                return true;
            }
        });
        build(context);
        ButterKnife.bind(this);
    }

    private void build(Context context) {
        setBackgroundColor(Color.BLACK);

        content_RL = new RelativeLayout(context);
        content_RL.setId(R.id.content_RL);
        addView(content_RL, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        pauseLastFrame_IM = new ImageView(context);
        pauseLastFrame_IM.setId(R.id.pauseLastFrame_IM);
        pauseLastFrame_IM.setBackgroundColor(0x80000000);
        pauseLastFrame_IM.setVisibility(View.GONE);
        addView(pauseLastFrame_IM, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ad_IM = new ImageView(context);
        ad_IM.setId(R.id.ad_IM);
        ad_IM.setVisibility(View.GONE);
        LayoutParams adLp = new LayoutParams(UIUtils.dip2px(40.0f), UIUtils.dip2px(40.0f));
        adLp.addRule(ALIGN_PARENT_LEFT);
        adLp.addRule(ALIGN_PARENT_BOTTOM);
        addView(ad_IM, adLp);

        bigAd_RL = new RelativeLayout(context);
        bigAd_RL.setId(R.id.bigAd_RL);
        bigAd_RL.setVisibility(View.GONE);
        bigAd_IM = new ImageView(context);
        bigAd_IM.setId(R.id.bigAd_IM);
        bigAd_IM.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bigAd_RL.addView(bigAd_IM, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(bigAd_RL, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        liveplay_IB = new ImageButton(context);
        liveplay_IB.setId(R.id.liveplay_IB);
        liveplay_IB.setBackgroundColor(Color.TRANSPARENT);
        liveplay_IB.setImageResource(android.R.drawable.ic_media_play);
        liveplay_IB.setVisibility(View.GONE);
        liveplay_IB.setOnClickListener(v -> {
            if (mControllerCallback == null) {
                return;
            }
            if (mPlaying) {
                mControllerCallback.onPause();
            } else {
                mControllerCallback.onResume();
            }
        });
        LayoutParams playLp = new LayoutParams(UIUtils.dip2px(44.0f), UIUtils.dip2px(44.0f));
        playLp.addRule(CENTER_IN_PARENT);
        addView(liveplay_IB, playLp);

        ImageButton close = new ImageButton(context);
        close.setBackgroundColor(Color.TRANSPARENT);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(v -> {
            if (mControllerCallback != null) {
                mControllerCallback.onBackPressed(3);
            }
        });
        LayoutParams closeLp = new LayoutParams(UIUtils.dip2px(32.0f), UIUtils.dip2px(32.0f));
        closeLp.addRule(ALIGN_PARENT_TOP);
        closeLp.addRule(ALIGN_PARENT_RIGHT);
        addView(close, closeLp);
    }

    public void setCallback(IControllerCallback callback) {
        this.mControllerCallback = callback;
    }

    /**
     * The window this controller is shown in, moved by dragging.
     */
    public void attachWindow(WindowManager windowManager, WindowManager.LayoutParams layoutParams) {
        this.mWindowManager = windowManager;
        this.mLayoutParams = layoutParams;
        this.mLarge = false;
    }

    public void attachVideo(View videoView) {
        content_RL.addView(videoView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void detachVideo(View videoView) {
        content_RL.removeView(videoView);
    }

    public void updatePlayState(boolean playing) {
        mPlaying = playing;
        liveplay_IB.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        liveplay_IB.setVisibility(playing ? View.GONE : View.VISIBLE);
        pauseLastFrame_IM.setVisibility(playing ? View.GONE : View.VISIBLE);
    }

    public void hideAds() {
        ad_IM.setVisibility(View.GONE);
        bigAd_RL.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        if (mWindowManager == null || mLayoutParams == null) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mDownX = mLayoutParams.x;
                mDownY = mLayoutParams.y;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownRawX;
                float dy = event.getRawY() - mDownRawY;
                if (!mDragging && (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop)) {
                    mDragging = true;
                }
                if (mDragging) {
                    mLayoutParams.x = mDownX + (int) dx;
                    mLayoutParams.y = mDownY + (int) dy;
                    updateWindow();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // The next floating window opens where this one was left.
                    SuperPlayerGlobalConfig.TXRect rect = SuperPlayerGlobalConfig.getInstance().floatViewRect;
                    rect.x = mLayoutParams.x;
                    rect.y = mLayoutParams.y;
                }
                mDragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    private void toggleSize() {
        if (mLayoutParams == null) {
            return;
        }
        SuperPlayerGlobalConfig.TXRect rect = SuperPlayerGlobalConfig.getInstance().floatViewRect;
        // Without a large size configured the window keeps its size.
        if (!mLarge && (rect.width_lage <= 0 || rect.height_lage <= 0)) {
            return;
        }
        mLarge = !mLarge;
        mLayoutParams.width = mLarge ? rect.width_lage : rect.width;
        mLayoutParams.height = mLarge ? rect.height_lage : rect.height;
        updateWindow();
    }

    private void updateWindow() {
        try {
            mWindowManager.updateViewLayout(this, mLayoutParams);
        } catch (IllegalArgumentException e) {
            // The window was removed meanwhile.
        }
    }
}
