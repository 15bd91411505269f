/* Small working replacement of SmartRefreshLayout v1 (com.scwang.smartrefresh.layout), written from the app's calls:
 * a footer with an arrow, a progress image and a title in one centered row. The arrow shows while pulling up
 * (turned over once letting go would load), the progress image while loading, and the title says what is
 * happening or that there is no more data. The setters return the footer for chaining. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    /**
     * These texts are fixed here, whatever the device language, and the footer's own XML
     * attributes passed in attrs are not read; the library takes its default texts from its string
     * resources and reads its srl attributes.
     */
    private static final String TEXT_PULLING = "上拉加载更多";
    private static final String TEXT_RELEASE = "释放立即加载";
    private static final String TEXT_LOADING = "正在加载...";
    private static final String TEXT_FINISH = "加载完成";
    private static final String TEXT_FAILED = "加载失败";
    private static final String TEXT_NOTHING = "没有更多数据了";

    protected TextView mTitleText;
    protected ImageView mArrowView;
    protected ImageView mProgressView;
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    protected int mFinishDuration = 500;
    protected boolean mNoMoreData = false;
    /** Set by setAccentColor; the layout's primary colors then leave the accent alone. */
    protected boolean mSetAccentColor = false;

    private final ArrowDrawable mArrowDrawable = new ArrowDrawable();

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        int drawableSize = dp2px(20);
        int margin = dp2px(20);
        mArrowView = new ImageView(context);
        mArrowView.setImageDrawable(mArrowDrawable);
        LayoutParams arrowParams = new LayoutParams(drawableSize, drawableSize);
        arrowParams.rightMargin = margin;
        addView(mArrowView, arrowParams);

        // Unlike the library's footer, which shows an animated progress drawable of its own by
        // default, this progress view has no image until setProgressResource is called, so loading
        // then shows only the title.
        mProgressView = new ImageView(context);
        mProgressView.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(drawableSize, drawableSize);
        progressParams.rightMargin = margin;
        addView(mProgressView, progressParams);

        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        mTitleText.setText(TEXT_PULLING);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        applyAccent(0xff666666);
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public ClassicsFooter setProgressResource(@DrawableRes int resId) {
        mProgressView.setImageResource(resId);
        return this;
    }

    /** Title text size in dp. */
    public ClassicsFooter setTextSizeTitle(float size) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    /** How long (ms) "loaded" stays shown before the footer closes. */
    public ClassicsFooter setFinishDuration(int delay) {
        mFinishDuration = delay;
        return this;
    }

    /** Arrow size in dp. */
    public ClassicsFooter setDrawableArrowSize(float dp) {
        LayoutParams lp = (LayoutParams) mArrowView.getLayoutParams();
        lp.width = lp.height = dp2px(dp);
        mArrowView.setLayoutParams(lp);
        return this;
    }

    /** Progress image size in dp. */
    public ClassicsFooter setDrawableProgressSize(float dp) {
        LayoutParams lp = (LayoutParams) mProgressView.getLayoutParams();
        lp.width = lp.height = dp2px(dp);
        mProgressView.setLayoutParams(lp);
        return this;
    }

    /** Space in dp between the arrow/progress image and the title (may be negative). */
    public ClassicsFooter setDrawableMarginRight(float dp) {
        int margin = dp2px(Math.abs(dp)) * (dp < 0 ? -1 : 1);
        LayoutParams arrow = (LayoutParams) mArrowView.getLayoutParams();
        arrow.rightMargin = margin;
        mArrowView.setLayoutParams(arrow);
        LayoutParams progress = (LayoutParams) mProgressView.getLayoutParams();
        progress.rightMargin = margin;
        mProgressView.setLayoutParams(progress);
        return this;
    }

    public ClassicsFooter setAccentColor(int accentColor) {
        mSetAccentColor = true;
        applyAccent(accentColor);
        return this;
    }

    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return this;
    }

    private void applyAccent(int color) {
        mTitleText.setTextColor(color);
        mArrowDrawable.setColor(color);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1 && !mSetAccentColor) {
            applyAccent(colors[1]);
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            showProgress(false);
            if (noMoreData) {
                mTitleText.setText(TEXT_NOTHING);
                mArrowView.setVisibility(GONE);
            } else {
                mTitleText.setText(TEXT_PULLING);
                mArrowView.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (mNoMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                showProgress(false);
                mArrowView.setVisibility(VISIBLE);
                mArrowView.setRotation(0);
                mTitleText.setText(TEXT_PULLING);
                break;
            case ReleaseToLoad:
                // The arrow turns over at once here, while the library's footer animates this
                // turn.
                mArrowView.setRotation(180);
                mTitleText.setText(TEXT_RELEASE);
                break;
            case Loading:
                mArrowView.setVisibility(GONE);
                showProgress(true);
                mTitleText.setText(TEXT_LOADING);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (mNoMoreData) {
            return 0;
        }
        showProgress(false);
        mTitleText.setText(success ? TEXT_FINISH : TEXT_FAILED);
        return mFinishDuration;
    }

    private void showProgress(boolean show) {
        mProgressView.setVisibility(show ? VISIBLE : GONE);
        Drawable drawable = mProgressView.getDrawable();
        if (drawable instanceof Animatable) {
            if (show) {
                ((Animatable) drawable).start();
            } else {
                ((Animatable) drawable).stop();
            }
        }
    }

    /** An upward arrow filling its bounds; the view is turned over to point down. */
    private static class ArrowDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        void setColor(int color) {
            mPaint.setColor(color);
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            if (w <= 0 || h <= 0) {
                return;
            }
            float left = getBounds().left;
            float top = getBounds().top;
            float shaft = w / 8f;
            mPath.reset();
            mPath.moveTo(left + w / 2f, top);
            mPath.lineTo(left + w, top + h / 2f);
            mPath.lineTo(left + w / 2f + shaft, top + h / 2f);
            mPath.lineTo(left + w / 2f + shaft, top + h);
            mPath.lineTo(left + w / 2f - shaft, top + h);
            mPath.lineTo(left + w / 2f - shaft, top + h / 2f);
            mPath.lineTo(left, top + h / 2f);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
