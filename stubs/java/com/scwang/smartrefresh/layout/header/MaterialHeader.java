/* Small working replacement of SmartRefreshLayout v1 (com.scwang.smartrefresh.layout), written from the app's calls:
 * a header with a round indeterminate progress spinner in the middle. It shows while the content is pulled down
 * and spins while refreshing; each refresh takes the next color of the color scheme. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class MaterialHeader extends FrameLayout implements RefreshHeader {

    protected ProgressBar mProgress;
    protected int[] mColorScheme;
    protected int mColorIndex;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        int size = (int) (36 * getResources().getDisplayMetrics().density + 0.5f);
        addView(mProgress, new LayoutParams(size, size, Gravity.CENTER));
    }

    public MaterialHeader setColorSchemeResources(@ColorRes int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        mColorScheme = colors;
        mColorIndex = 0;
        applySchemeColor();
        return this;
    }

    private void applySchemeColor() {
        if (mColorScheme != null && mColorScheme.length > 0) {
            // The whole spinner takes one scheme color per refresh and moves to the next color
            // after each finish, whereas the library's material spinner cycles through the scheme
            // colors while it spins.
            mProgress.setIndeterminateTintList(ColorStateList.valueOf(mColorScheme[mColorIndex % mColorScheme.length]));
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (newState == RefreshState.Refreshing) {
            applySchemeColor();
        } else if (oldState == RefreshState.RefreshFinish && mColorScheme != null && mColorScheme.length > 0) {
            mColorIndex = (mColorIndex + 1) % mColorScheme.length;
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 0;
    }
}
