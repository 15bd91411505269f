package com.tencent.liteav.demo.play.controller;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.liteav.demo.play.bean.DanmuConfig;
import com.tencent.liteav.demo.play.view.QualityView;

import java.util.List;

import butterknife.ButterKnife;

import live.feiqiu.top.R;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.BackInputDialogData;
import live.renren.top.kit.bean.LivePlayFlow;
import live.renren.top.kit.bean.LiveRoomDetailData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.EventBusUtil;

/**
 * Controller of the full-screen player (play mode 2). Top bar: back, room title, the anchor with
 * the follow button, the three danmu modes (off, simple, rich), cast and share. Bottom bar:
 * play/pause, refresh, the chat input (it opens the landscape input dialog), gifts, more lives and
 * the clarity button. Hot words run above the bottom bar and go out as chat lines when tapped. The
 * lock button on the left hides the bars and keeps them hidden until it is tapped again.
 */
public class TCControllerFullScreen extends TCControllerBase {
    private static final long LOCK_HIDE_DELAY_MS = 5000L;

    private ImageButton mLockButton;
    private boolean mLocked;
    private TextView mAnchorName;
    private TextView mConcern;
    private final TextView[] mDanmuAreas = new TextView[3];
    private HorizontalScrollView mHotwordsScroll;
    private LinearLayout mHotwordsRow;
    private TextView mInput;
    private TextView mDefinitionText;
    private FrameLayout mQualityPanel;
    private QualityView mQualityView;
    private List<LivePlayFlow> mFlows;
    private LivePlayFlow mCurrentFlow;
    private int mColorIndex;
    private final Runnable mHideLockTask = () -> {
        if (!isShowing()) {
            mLockButton.setVisibility(View.GONE);
        }
    };

    public TCControllerFullScreen(Context context) {
        super(context);
        build(context);
        ButterKnife.bind(this);
    }

    private void build(Context context) {
        addStatusViews();

        mTopBar = newBar(true);
        ImageButton back = newImageButton(0, android.R.drawable.ic_menu_revert);
        back.setOnClickListener(v -> {
            if (mControllerCallback != null) {
                mControllerCallback.onBackPressed(2);
            }
        });
        mTopBar.addView(back);
        mTitle = newTitle();
        mTopBar.addView(mTitle);
        LinearLayout anchorInfo = new LinearLayout(context);
        anchorInfo.setId(R.id.ll_anchor_info);
        anchorInfo.setOrientation(LinearLayout.HORIZONTAL);
        anchorInfo.setGravity(Gravity.CENTER_VERTICAL);
        mAnchorName = new TextView(context);
        mAnchorName.setTextColor(Color.WHITE);
        mAnchorName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mAnchorName.setSingleLine();
        anchorInfo.addView(mAnchorName);
        mConcern = newTextButton(R.id.tv_concern, UIUtils.getString(R.string.concern));
        anchorInfo.addView(mConcern);
        mTopBar.addView(anchorInfo);
        int[] areaIds = {R.id.danmuArea1_IB, R.id.danmuArea2_IB, R.id.danmuArea3_IB};
        String[] areaNames = {"关", "简", "华"};
        for (int i = 0; i < areaIds.length; i++) {
            mDanmuAreas[i] = newTextButton(areaIds[i], areaNames[i]);
            mTopBar.addView(mDanmuAreas[i]);
        }
        mTopBar.addView(newImageButton(R.id.TV_IB, android.R.drawable.ic_menu_slideshow));
        mTopBar.addView(newImageButton(R.id.share_IB, android.R.drawable.ic_menu_share));
        addView(mTopBar);

        mHotwordsScroll = new HorizontalScrollView(context);
        mHotwordsScroll.setHorizontalScrollBarEnabled(false);
        mHotwordsScroll.setVisibility(View.GONE);
        mHotwordsRow = new LinearLayout(context);
        mHotwordsRow.setOrientation(LinearLayout.HORIZONTAL);
        mHotwordsScroll.addView(mHotwordsRow);
        RelativeLayout.LayoutParams hotwordsLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        hotwordsLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        hotwordsLp.bottomMargin = UIUtils.dip2px(44.0f);
        addView(mHotwordsScroll, hotwordsLp);

        mBottomBar = newBar(false);
        initPlayButton();
        mBottomBar.addView(liveplay_IB);
        mBottomBar.addView(newImageButton(R.id.liveRefresh_IB, android.R.drawable.ic_popup_sync));
        mInput = new TextView(context);
        mInput.setText(UIUtils.getString(R.string.send_text_hint));
        mInput.setTextColor(0xFF999999);
        mInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mInput.setSingleLine();
        mInput.setGravity(Gravity.CENTER_VERTICAL);
        mInput.setBackgroundColor(0x33FFFFFF);
        mInput.setPadding(UIUtils.dip2px(10.0f), 0, UIUtils.dip2px(10.0f), 0);
        LinearLayout.LayoutParams inputLp = new LinearLayout.LayoutParams(0, UIUtils.dip2px(30.0f), 1.0f);
        inputLp.leftMargin = UIUtils.dip2px(6.0f);
        inputLp.rightMargin = UIUtils.dip2px(6.0f);
        mInput.setOnClickListener(v -> openInput());
        mBottomBar.addView(mInput, inputLp);
        mBottomBar.addView(newImageButton(R.id.gift_IB, android.R.drawable.ic_menu_send));
        LinearLayout recommendLive = new LinearLayout(context);
        recommendLive.setId(R.id.recommendLive_LL);
        recommendLive.setGravity(Gravity.CENTER_VERTICAL);
        recommendLive.addView(newTextButton(0, "更多直播"));
        mBottomBar.addView(recommendLive);
        RelativeLayout definition = new RelativeLayout(context);
        definition.setId(R.id.definition_RL);
        mDefinitionText = newTextButton(0, "");
        definition.addView(mDefinitionText);
        mBottomBar.addView(definition);
        addView(mBottomBar);

        mLockButton = newImageButton(0, android.R.drawable.ic_lock_idle_lock);
        mLockButton.setVisibility(View.GONE);
        mLockButton.setOnClickListener(v -> setLocked(!mLocked));
        RelativeLayout.LayoutParams lockLp = new RelativeLayout.LayoutParams(UIUtils.dip2px(40.0f), UIUtils.dip2px(40.0f));
        lockLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lockLp.addRule(RelativeLayout.CENTER_VERTICAL);
        lockLp.leftMargin = UIUtils.dip2px(16.0f);
        addView(mLockButton, lockLp);

        mQualityPanel = new FrameLayout(context);
        mQualityPanel.setBackgroundColor(0xE6000000);
        mQualityPanel.setVisibility(View.GONE);
        mQualityPanel.setClickable(true);
        mQualityView = new QualityView(context);
        mQualityView.setClickListener(flow -> {
            mQualityPanel.setVisibility(View.GONE);
            if (mControllerCallback != null) {
                mControllerCallback.onQualityChange(flow);
            }
        });
        FrameLayout.LayoutParams qualityLp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        qualityLp.gravity = Gravity.CENTER_VERTICAL;
        mQualityPanel.addView(mQualityView, qualityLp);
        RelativeLayout.LayoutParams panelLp = new RelativeLayout.LayoutParams(UIUtils.dip2px(300.0f), LayoutParams.MATCH_PARENT);
        panelLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(mQualityPanel, panelLp);
    }

    /**
     * The clarity button: the panel with the room's flows, the one in use marked.
     */
    void definition_RL() {
        if (mFlows == null || mFlows.isEmpty()) {
            return;
        }
        mQualityView.setData(mFlows);
        mQualityView.setSelect(mCurrentFlow);
        hide();
        mQualityPanel.setVisibility(View.VISIBLE);
    }

    /**
     * More lives are listed on the live room page, so this leaves full screen for it.
     */
    void recommendedLive_LL() {
        if (mControllerCallback != null) {
            mControllerCallback.onSwitchPlayMode(1);
        }
    }

    @Override
    protected void onSingleTap() {
        if (mQualityPanel.getVisibility() == View.VISIBLE) {
            mQualityPanel.setVisibility(View.GONE);
            return;
        }
        if (mLocked) {
            // While locked a tap only brings back the lock button for a while.
            mLockButton.setVisibility(View.VISIBLE);
            removeCallbacks(mHideLockTask);
            postDelayed(mHideLockTask, LOCK_HIDE_DELAY_MS);
            return;
        }
        super.onSingleTap();
    }

    @Override
    public void show() {
        if (mLocked) {
            mLockButton.setVisibility(View.VISIBLE);
            removeCallbacks(mHideLockTask);
            postDelayed(mHideLockTask, LOCK_HIDE_DELAY_MS);
            return;
        }
        super.show();
        mLockButton.setVisibility(View.VISIBLE);
        mHotwordsScroll.setVisibility(mHotwordsRow.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hide() {
        super.hide();
        mHotwordsScroll.setVisibility(View.GONE);
        if (!mLocked) {
            mLockButton.setVisibility(View.GONE);
        }
    }

    private void setLocked(boolean locked) {
        mLocked = locked;
        mLockButton.setImageResource(locked ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
        if (locked) {
            hide();
            mLockButton.setVisibility(View.VISIBLE);
            postDelayed(mHideLockTask, LOCK_HIDE_DELAY_MS);
        } else {
            show();
        }
    }

    public boolean isLocked() {
        return mLocked;
    }

    /**
     * Leaving full screen drops the lock and the panels.
     */
    public void reset() {
        mLocked = false;
        mLockButton.setImageResource(android.R.drawable.ic_lock_idle_lock);
        mQualityPanel.setVisibility(View.GONE);
        hide();
    }

    public void setData(LiveRoomDetailData data) {
        setTitle(data.getRoom_title());
        mAnchorName.setText(data.getAnchor_info() != null && data.getAnchor_info().getNickname() != null ? data.getAnchor_info().getNickname() : "");
        mConcern.setText(UIUtils.getString(data.isConcerned() ? R.string.concerned : R.string.concern));
        mFlows = data.getPlay_flow();
    }

    public void setCurrentFlow(LivePlayFlow flow) {
        mCurrentFlow = flow;
        mDefinitionText.setText(flow != null && flow.getName() != null ? flow.getName() : "");
    }

    public void setDanmuConfig(DanmuConfig config) {
        for (int i = 0; i < mDanmuAreas.length; i++) {
            mDanmuAreas[i].setTextColor(i == config.getType() ? UIUtils.getColor(R.color.color_txt_highlight) : Color.WHITE);
        }
    }

    /**
     * Hot words as buttons; a tap sends the word to the chat in the chosen colour.
     */
    public void setHotwords(List<String> hotwords) {
        mHotwordsRow.removeAllViews();
        if (hotwords != null) {
            for (final String word : hotwords) {
                TextView item = newTextButton(0, word);
                item.setBackgroundColor(0x33FFFFFF);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.leftMargin = UIUtils.dip2px(6.0f);
                item.setOnClickListener(v -> {
                    EventBusUtil.post(new BackInputDialogData(1, word, mColorIndex));
                    hide();
                });
                mHotwordsRow.addView(item, lp);
            }
        }
        mHotwordsScroll.setVisibility(isShowing() && mHotwordsRow.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public void setColorIndex(int colorIndex) {
        this.mColorIndex = colorIndex;
    }

    /**
     * The chat input of full screen; the live room writes the draft into it.
     */
    public TextView getInputView() {
        return mInput;
    }

    private void openInput() {
        String hint = UIUtils.getString(R.string.send_text_hint);
        String draft = mInput.getText().toString();
        if (draft.equals(hint)) {
            draft = "";
        }
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.BackInputDialog,
                new BackInputDialogData(0, draft, mColorIndex));
    }
}
