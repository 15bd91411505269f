package com.tencent.liteav.demo.play.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.liteav.demo.play.bean.DanmuConfig;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.kit.third.utils.UIUtils;

/**
 * Danmu layer over the video: each sent line runs once from the right edge to the left and is then
 * removed. Lines go to the rows in turn. Simple mode (type 1) uses the top three rows with white
 * text; rich mode (type 2) uses every row that fits and the sender's colour; type 0 shows nothing.
 */
public class DanmuView extends FrameLayout {
    /**
     * Time one line takes to cross the view.
     */
    private static final long DURATION_MS = 8000L;
    private static final int SIMPLE_ROWS = 3;

    private final List<TextView> items = new ArrayList<>();
    private int type = 1;
    private float textSizePx;
    private int nextRow;

    public DanmuView(Context context) {
        this(context, null);
    }

    public DanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(true);
        textSizePx = UIUtils.dip2px(14.0f);
    }

    public void setConfig(DanmuConfig config) {
        if (config == null) {
            return;
        }
        type = config.getType();
        // textSize_px is 0 until the viewer picks a size; the dp size is converted then.
        textSizePx = config.getTextSize_px() > 0 ? config.getTextSize_px() : UIUtils.dip2px(config.getTextSize());
        setAlpha(config.getOpacity());
        if (type == 0) {
            clear();
        }
    }

    public void addDanmu(String text, int color) {
        if (type == 0 || TextUtils.isEmpty(text)) {
            return;
        }
        final TextView item = new TextView(getContext());
        item.setSingleLine();
        item.setText(text);
        item.setTextColor(type == 2 ? color : Color.WHITE);
        item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        item.setShadowLayer(2.0f, 1.0f, 1.0f, 0x99000000);
        item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int rowHeight = item.getMeasuredHeight() + UIUtils.dip2px(4.0f);
        int rows = rowCount(rowHeight);
        int row = nextRow % rows;
        nextRow = (row + 1) % rows;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.topMargin = row * rowHeight;
        addView(item, lp);
        items.add(item);
        item.setTranslationX(getWidth());
        item.animate()
                .translationX(-item.getMeasuredWidth())
                .setDuration(DURATION_MS)
                .setInterpolator(new LinearInterpolator())
                .withEndAction(() -> {
                    items.remove(item);
                    removeView(item);
                })
                .start();
    }

    /**
     * Lines now on screen, oldest first.
     */
    public List<TextView> getItems() {
        return items;
    }

    public void clear() {
        for (TextView item : items) {
            item.animate().cancel();
        }
        items.clear();
        removeAllViews();
    }

    private int rowCount(int rowHeight) {
        int fit = rowHeight > 0 ? getHeight() / rowHeight : 0;
        if (fit < 1) {
            fit = 1;
        }
        return type == 1 ? Math.min(SIMPLE_ROWS, fit) : fit;
    }
}
