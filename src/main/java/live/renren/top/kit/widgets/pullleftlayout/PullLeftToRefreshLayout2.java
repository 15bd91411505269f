/*
 * Wraps one content view in a FrameLayout and lets the user drag it left past its right scroll
 * end, revealing a colored block and a label on the right that trigger a callback when released
 * far enough. onInterceptTouchEvent records the down position and takes over the gesture once the
 * content can't scroll further right. onTouchEvent then maps the finger offset to a damped content
 * translation, block width and label position. On lift, one shared back animator springs
 * everything to a resting strip or to zero, and its end listener calls OnRefreshListener if the
 * label showed the release text. The block, label and animator are built in a posted runnable
 * after construction, so the touch and canScroll paths rely on that setup having run.
 */
package live.renren.top.kit.widgets.pullleftlayout;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import live.renren.top.R;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.LogUtils;

/**
 * 左拉刷新控件
 */
public class PullLeftToRefreshLayout2 extends FrameLayout {

    /**
     * Created by canScroll; while it runs, further canScroll calls are dropped.
     */
    ValueAnimator mOutAnimator;
    private static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();
    private static final int ROTATION_ANIM_DUR = 200;// 旋转动画时间
    private static final int ROTATION_ANGLE = 180;// 箭头旋转角度
    private static final long BACK_ANIM_DUR = 500;// 回弹动画时间
    private static final long BEZIER_BACK_DUR = 350;// 贝塞尔曲线回弹动画时间

    private RotateAnimation mArrowRotateAnim;// 箭头向下的动画效果
    private RotateAnimation mArrowRotateBackAnim;// 箭头向上的动画效果
    /**
     * Reused for every release: onTouchEvent resets its values with setFloatValues before each
     * start.
     */
    private ValueAnimator mBackAnimator;// 回弹动画

    private float mTouchStartX;// 按下时X的坐标
    private float mTouchCurX;// 滑动X的坐标
    /**
     * Caps raw finger travel at twice this value and scales the drag damping curve.
     */
    private float mPullWidth;// 最大拉动宽度
    /**
     * Static, so all instances share it and each init overwrites it; beyond this offset the label
     * stops moving and shows the release text.
     */
    private static float MORE_VIEW_MOVE_DIMEN;// 查看更多View跟随移动的最大距离

    private View mChildView;// 页面显示的布局

    /**
     * Release offsets below this settle without arming the refresh; it also scales the block
     * shrink in the animators.
     */
    private float mFooterWidth;// 右侧色块回弹阈值宽度
    private TextView moreText;// 查看更多文案
    private AnimView footerView; // 右侧界面纯色块
    private View moreView;// 查看更多这个view
    /**
     * Negative right margin, so the label starts pushed past the right edge and moves in as its
     * translation grows.
     */
    private int moreViewMarginRight;
    /**
     * Static and reloaded by every init; reachReleasePoint compares the label against it.
     */
    private static String RELEASE_SCAN_MORE;// 松开查看赛程文案
    private int footerViewBgColor;
    /**
     * Factor 10 gives 1 - (1 - t)^20, about 0.88 at t = 0.1 and close to 1 past t = 0.3, so
     * damping only bites on very small offsets.
     */
    private DecelerateInterpolator interpolator = new DecelerateInterpolator(10);

    /**
     * Resting strip width: the offset canScroll reveals and where the back animator settles after
     * a long pull.
     */
    private int minWidth;

    // 查看赛程文案
    private String SCAN_MORE = UIUtils.getString(R.string.see_schedule);

    /**
     * While true, both touch methods stop driving the drag; the back animator's end listener
     * clears it.
     */
    private boolean isRefresh = false;// 是否释放、刷新

    /**
     * 刷新事件回调接口
     * onRefresh-->刷新
     */
    OnRefreshListener onRefreshListener;

    public void setOnRefreshListener(PullLeftToRefreshLayout2.OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public PullLeftToRefreshLayout2(Context context) {
        this(context, null);
    }

    public PullLeftToRefreshLayout2(Context mContext, AttributeSet attrs) {
        this(mContext, attrs, 0);
    }

    public PullLeftToRefreshLayout2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // All distances are converted from dp to pixels so they compare directly with touch
        // coordinates and translations.
        mPullWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics());
        MORE_VIEW_MOVE_DIMEN = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, context.getResources().getDisplayMetrics());
        mFooterWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, context.getResources().getDisplayMetrics());
        moreViewMarginRight = -getResources().getDimensionPixelSize(R.dimen.dp_26);
        RELEASE_SCAN_MORE = getResources().getString(R.string.release_scan_more);
        minWidth = UIUtils.dip2px(15);
        // Reads the first styleable attribute as the block color, defaulting to white.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PullLeftToRefreshLayout2);
        footerViewBgColor = typedArray.getColor(0, Color.WHITE);
        typedArray.recycle();
        // Deferred so the content child from XML exists when getChildAt(0) runs; the footer is
        // added before the label so the label draws on top, and the back animator is only built if
        // that child exists.
        post(new Runnable() {
            @Override
            public void run() {
                mChildView = getChildAt(0);
                addFooterView();
                addMoreView();
                initBackAnim();
                initRotateAnim();
            }
        });
    }

    /**
     * Rightward drags in onTouchEvent are ignored while this is 1 or less.
     */
    public void setDataSize(int s) {
        dataSize = s;
    }

    private int dataSize;

    /**
     * 显示或收起右侧色块的动画
     */
    public void canScroll(boolean isScroll, boolean isAnim) {
        // Repeated move events in onInterceptTouchEvent call this often; dropping calls during a
        // run keeps it from restarting.
        if (mOutAnimator != null && mOutAnimator.isRunning()) {
            LogUtils.d("赛程板块_4_" + isScroll);
            return;
        }
        LogUtils.d("赛程板块_3_" + isScroll);
        if (isScroll) {
            // Reveal runs from 0 to the strip width, instantly when isAnim is false; hiding is
            // always instant.
            mOutAnimator = ValueAnimator.ofFloat(0, minWidth);
            mOutAnimator.setDuration(isAnim ? 250 : 0);
        } else {
            mOutAnimator = ValueAnimator.ofFloat(minWidth, 0);
            mOutAnimator.setDuration(0);
        }

        mOutAnimator.addUpdateListener(animation -> {
            float distance = (float) animation.getAnimatedValue();
            if (distance <= mFooterWidth) {
                // The curved value drives both the block width and the content translation: for a
                // 15dp strip and 25dp threshold, t = 0.6 gives a factor near 1, so the strip ends
                // at about 15dp.
                distance *= interpolator.getInterpolation(distance / mFooterWidth);
                footerView.getLayoutParams().width = (int) distance;
                footerView.requestLayout();
            }
            if (mChildView != null) { // 如果在执行动画期间，此View被remove就为null
                mChildView.setTranslationX(-distance);
            }
            // Passed as a release move so the label text is not reset here.
            moveMoreView(distance, true);
        });
        mOutAnimator.start();
    }

    /**
     * 添加右侧色块布局
     */
    private void addFooterView() {
        LayoutParams params = new LayoutParams(0,
                LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.RIGHT;
        footerView = new AnimView(getContext());
        footerView.setLayoutParams(params);
        footerView.setBgColor(footerViewBgColor);
        footerView.setBezierBackDur(BEZIER_BACK_DUR);
        addViewInternal(footerView);
    }

    /**
     * 添加查看赛程布局
     */
    private void addMoreView() {
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        params.setMargins(0, 0, moreViewMarginRight, 0);
        moreView = LayoutInflater.from(getContext()).inflate(R.layout.item_load_more, this, false);
        moreView.setLayoutParams(params);
        moreText = moreView.findViewById(R.id.tvMoreText);
        addViewInternal(moreView);
    }

    /**
     * 添加布局元素
     *
     * @param child 布局元素
     */
    private void addViewInternal(@NonNull View child) {
        // Goes straight to the superclass, bypassing the single-child check in the overridden
        // addView.
        super.addView(child);
    }

    /**
     * 初始化回弹动画
     */
    private void initBackAnim() {
        if (mChildView == null) {
            return;
        }
        mBackAnimator = ValueAnimator.ofFloat(mPullWidth, minWidth);
        mBackAnimator.addListener(new AnimListener());
        mBackAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float distance = (float) animation.getAnimatedValue();
                if (distance <= mFooterWidth) {
                    distance *= interpolator.getInterpolation(distance / mFooterWidth);
                    footerView.getLayoutParams().width = (int) distance;
                    footerView.requestLayout();
                }
                if (mChildView != null) { // 如果在执行动画期间，此View被remove就为null
                    mChildView.setTranslationX(-distance);
                }
                moveMoreView(distance, true);
            }
        });
        mBackAnimator.setDuration(BACK_ANIM_DUR);
    }

    /**
     * 初始化箭头旋转动画
     */
    private void initRotateAnim() {
        // Both rotate 180 degrees about the view's center at a linear rate, and fillAfter keeps
        // the final angle.
        mArrowRotateAnim = new RotateAnimation(0, ROTATION_ANGLE,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mArrowRotateAnim.setInterpolator(ANIMATION_INTERPOLATOR);
        mArrowRotateAnim.setDuration(ROTATION_ANIM_DUR);
        mArrowRotateAnim.setFillAfter(true);

        mArrowRotateBackAnim = new RotateAnimation(ROTATION_ANGLE, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mArrowRotateBackAnim.setInterpolator(ANIMATION_INTERPOLATOR);
        mArrowRotateBackAnim.setDuration(ROTATION_ANIM_DUR);
        mArrowRotateBackAnim.setFillAfter(true);
    }

    /**
     * 移动查看赛程View
     *
     * @param x       移动距离
     * @param release 是否释放时移动
     */
    private void moveMoreView(float x, boolean release) {
        // The label moves at half the pull offset, so at the 55dp limit it has moved about 27.5dp;
        // past that it keeps its last position and only its text changes.
        float half = x / 2;
        if (x <= MORE_VIEW_MOVE_DIMEN) {
            moreView.setTranslationX(-half);
            // Only live drags restore the default text; during animations the release text stays
            // until the end listener resets it.
            if (!release)
                switchMoreText(SCAN_MORE);
        } else {
            switchMoreText(RELEASE_SCAN_MORE);
        }
    }

    /**
     * 是否已到达释放点
     */
    private boolean reachReleasePoint() {
        // The displayed label doubles as the armed state: release text means the drag passed the
        // move limit.
        return RELEASE_SCAN_MORE.equals(moreText.getText().toString());
    }

    /**
     * Returns whether the text changed, skipping setText when it already matches.
     */
    private boolean switchMoreText(String s) {
        if (s.equals(moreText.getText().toString())) {
            return false;
        } else {
            moreText.setText(s);
            return true;
        }
    }

    private void setScrollState(int state) {
        // Repeated states are not reported; starting at -1 makes the first down always reported.
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        LogUtils.d("scrollState__" + state);
        if (onScrollListener != null) {
            onScrollListener.onScrollChange(state);
        }
    }

    private int scrollState = -1;
    /**
     * 滚动状态监听
     */
    OnScrollListener onScrollListener;

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public void addView(View childView) {
        // Only this overload is checked; once the footer and label exist the count is above zero,
        // so any later call here throws.
        if (getChildCount() >= 1) {
            throw new RuntimeException("you can only attach title child");
        }
        mChildView = childView;
        super.addView(childView);
    }

    private boolean canScrollRight() {
        if (mChildView == null) {
            return false;
        }
        // Direction 1 asks whether the content can still scroll to reveal more on its right; only
        // when it cannot does a leftward drag start the pull.
        return mChildView.canScrollHorizontally(1);
    }

    private boolean scheduleSro = true;

    /**
     * Passed to requestDisallowInterceptTouchEvent on every intercept call, so the default true
     * keeps ancestors from taking the gesture.
     */
    public void setScheduleSro(boolean open) {
        scheduleSro = open;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 如果正在刷新,则拦截事件
        if (isRefresh) {
            // Taking every event while refreshing keeps touches from the content until the
            // spring-back ends.
            return true;
        }
        getParent().requestDisallowInterceptTouchEvent(scheduleSro);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start X is only set here, so onTouchEvent measures from the original down
                // point even when the gesture is taken over mid-move.
                mTouchCurX = mTouchStartX = ev.getX();
                setScrollState(0);
                break;
            case MotionEvent.ACTION_UP:
                setScrollState(2);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX() - mTouchStartX;
                setScrollState(1);
                if (canScrollRight()) {
                    break;
                } else {//这个地方不能直接返回true,还要交给子view处理
                    //往左
                    if (moveX <= 0) {
                        // Shows the resting strip at once and takes the gesture so onTouchEvent
                        // drives the pull.
                        canScroll(true, false);
                        return true;
                    } else {//往右
                        //且子view处于选中状态时中拦截子view的事件
                        if (mChildView.getTranslationX() < 0) {
                            // Content already shifted left is taken over on a rightward move so
                            // the drag can pull it back.
                            return true;
                        } else {
                            break;
                        }
                    }
                }
            case MotionEvent.ACTION_CANCEL:
                setScrollState(2);
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 如果正在刷新,则交给默认处理
        if (isRefresh) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_MOVE:
                mTouchCurX = event.getX();
                // Positive when the finger is left of the down point, capped at twice the pull
                // width (120dp).
                float deltaX = mTouchStartX - mTouchCurX;
                deltaX = Math.min(mPullWidth * 2, deltaX);
                if (mChildView == null) {
                    return true;
                }

                float tempDx;
                if (deltaX <= 0) {
                    // 数据不超过一条时不响应
                    if (dataSize <= 1) {
                        return true;
                    }
                    // 保持当前位移，否则归零
                    tempDx = mChildView.getTranslationX();
                    // Keeps the current offset while the finger is less far right than that
                    // offset, else snaps to zero: at -15dp, moving 10dp right gives -10 >= -15 and
                    // the offset stays 15dp, while moving 20dp right gives 0.
                    if (tempDx != 0 && deltaX >= tempDx) {
                        deltaX = -tempDx;
                    } else {
                        deltaX = 0;
                    }
                } else {
                    // 阻尼效果
                    deltaX /= 2;
                    // Halves the travel, shapes it and adds the strip width: 60dp of travel gives
                    // 30dp, t = 0.5, factor near 1, so about 45dp; the 120dp cap gives about 75dp,
                    // and the 55dp label limit is passed after roughly 80dp.
                    deltaX = minWidth + deltaX * interpolator.getInterpolation(deltaX / mPullWidth);
                }
                mChildView.setTranslationX(-deltaX);
                footerView.getLayoutParams().width = (int) deltaX;
                footerView.requestLayout();
                // 查看更多View移动
                moveMoreView(deltaX, false);
                // A zero offset breaks out to the settle code below, which then animates from 0 to
                // 0.
                if (deltaX != 0) {
                    return true;
                }
                break;
            default:
                return super.onTouchEvent(event);
        }

        if (mChildView == null) {
            return true;
        }
        float distance = mChildView.getTranslationX();
        float maxDistance = Math.abs(distance);
        // Pulls of at least 25dp spring back to the strip width and arm the refresh if the label
        // shows the release text.
        if (maxDistance >= mFooterWidth) {
            mBackAnimator.setFloatValues(maxDistance, minWidth);
            mBackAnimator.start();
            footerView.releaseDrag();
            if (reachReleasePoint()) {
                isRefresh = true;
            }
        } else {
            // Short pulls settle to the strip if the content is shifted left, e.g. from 10dp up to
            // 15dp, and to zero otherwise.
            mBackAnimator.setFloatValues(maxDistance, distance >= 0 ? 0 : (float) (minWidth));
            mBackAnimator.start();
        }
        return true;
    }

    /**
     * 动画回弹监听
     */
    private class AnimListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        /**
         * 动画结束后回调刷新并重置文案
         *
         * @param animation 动画
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            // Runs after every back animation; only an armed release calls the listener, and each
            // end restores the default text and disarms.
            if (onRefreshListener != null && isRefresh) {
                onRefreshListener.onRefresh();
            }
            moreText.setText(SCAN_MORE);
            isRefresh = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }
    }

    /**
     * 修改展示文案
     *
     * @param text 要修改的文案
     */
    public void setMoreText(String text) {
        if (!CommonUtils.StringNotNull(text)) {
            return;
        }
        // Text is cut to four characters, e.g. "ABCDEFG" becomes "ABCD", and becomes the default
        // label used on every reset.
        text = text.length() > 4 ? text.substring(0, 4) : text;
        SCAN_MORE = text;
        // Before the posted setup creates the label only the stored value changes; it shows at the
        // next reset.
        if (moreText != null)
            moreText.setText(SCAN_MORE);
    }
}
