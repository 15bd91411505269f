/*
 * Draws a knockout-bracket connector. Two side legs run toward the vertical middle and turn
 * through quarter-circle corners into one horizontal bar, and a stem leaves the bar's center
 * toward the opposite edge. setType picks the orientation. setData captures the measured size and
 * the winner side, builds both paints, then invalidates. onDraw draws the gray bracket first, then
 * a red overlay over the winner's leg, its half of the bar and the stem, using the same geometry
 * fields.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import live.renren.top.R;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * 赛事淘汰赛对阵连线
 */
public class EventKnockoutLineView extends View {

    /**
     * Drawing extent, set only in setData from the measured size. Width is reduced by 1dp so the
     * right leg drawn at x = mWidth keeps its centered 1dp stroke inside the view, just as startx
     * = 1dp does on the left.
     */
    private int mHeight = 0;
    private int mWidth = 0;

    /**
     * Null until setData builds them; onDraw checks grayPaint and redPaint before drawing
     * anything.
     */
    private Paint grayPaint, grayPaintCopy, redPaint;

    /**
     * Orientation: 0 draws the legs from the top edge with the stem going down; any other value
     * mirrors this vertically.
     */
    int type = 0;

    /**
     * Only 1 (left leg red) and 2 (right leg red) draw anything red; any other value leaves the
     * bracket all gray.
     */
    int winType = 0;

    /**
     * Radius of each rounded corner; each arc sits in a 2*corner square that touches both the leg
     * and the bar.
     */
    float corner = UIUtils.dip2px(5);

    /**
     * Stroke width in dp used only while an arc is drawn; the paint is set back to 1dp right
     * after.
     */
    float arcWidth = 1.1f;

    public EventKnockoutLineView(Context context) {
        this(context, null);
    }

    public EventKnockoutLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventKnockoutLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Converts dp to pixels with the display metrics and rounds to the nearest int.
     */
    public static int dp2px(Context context, float dpValue) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
        return Math.round(px);
    }


    //获取屏幕高度
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // getSize fills the point with the default display's width in x and height in y.
        wm.getDefaultDisplay().getSize(point);
        return point.y;
    }

    //获取屏幕宽度
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point.x;
    }

    //灰色画笔
    private void initGrayLine() {
        grayPaint = new Paint();
        grayPaint.setColor(UIUtils.getColor(R.color.color_chart_bg));
        grayPaint.setStrokeWidth(UIUtils.dip2px(1));
        grayPaint.setStyle(Paint.Style.STROKE);
        grayPaint.setAntiAlias(true);
        grayPaint.setDither(true);
        grayPaintCopy = grayPaint;
    }

    //红色画笔
    private void initRedLine() {
        redPaint = new Paint();
        redPaint.setColor(UIUtils.getColor(R.color.color_txt_highlight));
        redPaint.setStrokeWidth(UIUtils.dip2px(1));
        redPaint.setStyle(Paint.Style.STROKE);
        redPaint.setAntiAlias(true);
        redPaint.setDither(true);
    }


    //灰色线。两侧从顶部向下汇合，中间向下延伸到底部
    private void drawGrayLine(Canvas canvas) {
        // Example: if dip2px(1) is 2 and corner is 10, a 202x100 measured view gives mWidth 200,
        // mHeight 100 and center (100,50). The left leg runs at x=2 from 0 to 40, with its arc in
        // (2,30,22,50). The bar runs from 12 to 190, the right arc sits in (180,30,200,50), the
        // right leg runs at x=200 from 40 to 0, and the stem runs at x=100 from 50 to 100.
        int linemaxwidth = mWidth / 2;  //中点x
        int linemaxheight = mHeight / 2; // 中点y
        float anchorY4 = linemaxheight - corner;
        int startx = UIUtils.dip2px(1);

        // The same Path keeps every segment added to it, so each drawPath strokes all segments so
        // far again with the 1dp paint.
        Path path = new Path();
        //第一条线
        path.moveTo(startx, 0);
        path.lineTo(startx, anchorY4);
        canvas.drawPath(path, grayPaint);

        //第一条线弧线
        grayPaint.setStrokeWidth(UIUtils.dip2px(arcWidth));
        RectF rectF = new RectF(startx, linemaxheight - corner * 2, startx + corner * 2, linemaxheight);
        // Android angles run clockwise from 3 o'clock, so 90 to 180 is the lower-left quarter,
        // joining the leg end (startx, mid - corner) to the bar start (startx + corner, mid).
        canvas.drawArc(rectF, 90, 90, false, grayPaint);
        grayPaint.setStrokeWidth(UIUtils.dip2px(1));

        //第二条线
        path.moveTo(startx + corner, linemaxheight);
        path.lineTo(mWidth - corner, linemaxheight);
        canvas.drawPath(path, grayPaint);

        //第二条线弧线
        grayPaint.setStrokeWidth(UIUtils.dip2px(arcWidth));
        RectF rectF1 = new RectF(mWidth - corner * 2, linemaxheight - corner * 2, mWidth, linemaxheight);
        // 0 to 90 is the lower-right quarter, from (mWidth, mid - corner) to the bar end (mWidth -
        // corner, mid).
        canvas.drawArc(rectF1, 0, 90, false, grayPaint);
        grayPaint.setStrokeWidth(UIUtils.dip2px(1));

        //第三条线
        path.moveTo(mWidth, linemaxheight - corner);
        path.lineTo(mWidth, 0);
        canvas.drawPath(path, grayPaint);

        //第四条线
        path.moveTo(linemaxwidth, linemaxheight);
        path.lineTo(linemaxwidth, mHeight);
        canvas.drawPath(path, grayPaint);
    }

    //灰色线。两侧从底部向上汇合，中间向上延伸到顶部
    private void drawGrayLineFlipped(Canvas canvas) {
        int linemaxwidth = mWidth / 2;  //中点x
        int linemaxheight = mHeight / 2; // 中点y
        // The legs stop corner below the middle because here they rise from the bottom edge.
        float anchorY4 = linemaxheight + corner;
        int startx = UIUtils.dip2px(1);

        Path path = new Path();
        //第一条线
        path.moveTo(startx, mHeight);
        path.lineTo(startx, anchorY4);
        canvas.drawPath(path, grayPaint);

        //第一条线弧线
        grayPaint.setStrokeWidth(UIUtils.dip2px(arcWidth));
        RectF rectF = new RectF(startx, linemaxheight, startx + corner * 2, linemaxheight + corner * 2);
        // 180 to 270 is the upper-left quarter, from (startx, mid + corner) to the bar start
        // (startx + corner, mid).
        canvas.drawArc(rectF, 180, 90, false, grayPaint);
        grayPaint.setStrokeWidth(UIUtils.dip2px(1));

        //第二条线
        path.moveTo(startx + corner, linemaxheight);
        path.lineTo(mWidth - corner, linemaxheight);
        canvas.drawPath(path, grayPaint);

        //第二条线弧线
        grayPaint.setStrokeWidth(UIUtils.dip2px(arcWidth));
        RectF rectF1 = new RectF(mWidth - corner * 2, linemaxheight, mWidth, linemaxheight + corner * 2);
        // 270 to 360 is the upper-right quarter, from the bar end (mWidth - corner, mid) to
        // (mWidth, mid + corner).
        canvas.drawArc(rectF1, 270, 90, false, grayPaint);
        grayPaint.setStrokeWidth(UIUtils.dip2px(1));

        //第三条线
        path.moveTo(mWidth, linemaxheight + corner);
        path.lineTo(mWidth, mHeight);
        canvas.drawPath(path, grayPaint);

        //第四条线
        path.moveTo(linemaxwidth, linemaxheight);
        path.lineTo(linemaxwidth, 0);
        canvas.drawPath(path, grayPaint);
    }

    private void drawRedLine(Canvas canvas) {
        int startx = UIUtils.dip2px(1);
        if (winType == 1 || winType == 2) { //1 左侧红色，2 右侧红色
            int linemaxwidth = mWidth / 2;  //中点x
            int linemaxheight = mHeight / 2; // 中点y
            float anchorY4 = linemaxheight - corner;
            Path path = new Path();
            // Left winner: the left leg, its corner, and the bar only up to the center x, so the
            // right half of the bar stays gray.
            if (winType == 1) {

                //第一条线
                path.moveTo(startx, 0);
                path.lineTo(startx, anchorY4);
                canvas.drawPath(path, redPaint);

                //第一条线弧线
                redPaint.setStrokeWidth(UIUtils.dip2px(arcWidth));
                RectF rectF = new RectF(startx, linemaxheight - corner * 2, startx + corner * 2, linemaxheight);
                canvas.drawArc(rectF, 90, 90, false, redPaint);
                redPaint.setStrokeWidth(UIUtils.dip2px(1));

                //第二条线
                path.moveTo(startx + corner, linemaxheight);
                path.lineTo(linemaxwidth, linemaxheight);
                canvas.drawPath(path, redPaint);
            } else {

                //第二条线
                path.moveTo(linemaxwidth, linemaxheight);
                path.lineTo(mWidth - corner, linemaxheight);
                canvas.drawPath(path, redPaint);

                //第二条线弧线
                redPaint.setStrokeWidth(UIUtils.dip2px(arcWidth));
                RectF rectF1 = new RectF(mWidth - corner * 2, linemaxheight - corner * 2, mWidth, linemaxheight);
                canvas.drawArc(rectF1, 0, 90, false, redPaint);
                redPaint.setStrokeWidth(UIUtils.dip2px(1));

                //第三条线
                path.moveTo(mWidth, linemaxheight - corner);
                path.lineTo(mWidth, 0);
                canvas.drawPath(path, redPaint);
            }

            //第四条线
            path.moveTo(linemaxwidth, linemaxheight);
            path.lineTo(linemaxwidth, mHeight);
            canvas.drawPath(path, redPaint);
        }
    }

    /**
     * Same selection as drawRedLine, but with the mirrored geometry of drawGrayLineFlipped.
     */
    private void drawRedLineFlipped(Canvas canvas) {
        int startx = UIUtils.dip2px(1);
        if (winType == 1 || winType == 2) { //1 左侧红色，2 右侧红色
            int linemaxwidth = mWidth / 2;  //中点x
            int linemaxheight = mHeight / 2; // 中点y
            float anchorY4 = linemaxheight + corner;
            Path path = new Path();
            if (winType == 1) {

                //第一条线
                path.moveTo(startx, mHeight);
                path.lineTo(startx, anchorY4);
                canvas.drawPath(path, redPaint);

                //第一条线弧线
                redPaint.setStrokeWidth(UIUtils.dip2px(arcWidth));
                RectF rectF = new RectF(startx, linemaxheight, startx + corner * 2, linemaxheight + corner * 2);
                canvas.drawArc(rectF, 180, 90, false, redPaint);
                redPaint.setStrokeWidth(UIUtils.dip2px(1));

                //第二条线
                path.moveTo(startx + corner, linemaxheight);
                path.lineTo(linemaxwidth, linemaxheight);
                canvas.drawPath(path, redPaint);
            } else {

                //第二条线
                path.moveTo(linemaxwidth, linemaxheight);
                path.lineTo(mWidth - corner, linemaxheight);
                canvas.drawPath(path, redPaint);

                //第二条线弧线
                redPaint.setStrokeWidth(UIUtils.dip2px(arcWidth));
                RectF rectF1 = new RectF(mWidth - corner * 2, linemaxheight, mWidth, linemaxheight + corner * 2);
                canvas.drawArc(rectF1, 270, 90, false, redPaint);
                redPaint.setStrokeWidth(UIUtils.dip2px(1));

                //第三条线
                path.moveTo(mWidth, linemaxheight + corner);
                path.lineTo(mWidth, mHeight);
                canvas.drawPath(path, redPaint);
            }

            //第四条线
            path.moveTo(linemaxwidth, linemaxheight);
            path.lineTo(linemaxwidth, 0);
            canvas.drawPath(path, redPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paints exist only after setData, so the view stays blank until it is called.
        if (grayPaint != null && redPaint != null) {
            if (type == 0) {
                // Gray goes first so the red segments drawn next cover it.
                drawGrayLine(canvas);
                drawRedLine(canvas);
            } else {
                drawGrayLineFlipped(canvas);
                drawRedLineFlipped(canvas);
            }
        }
    }

    public void setData(int winType) {
        // Uses the last measured size, so call this after the view has been measured; before that
        // getMeasuredWidth returns 0 and mWidth becomes -1dp.
        mWidth = getMeasuredWidth() - UIUtils.dip2px(1);
        mHeight = getMeasuredHeight();
        this.winType = winType;
        // Both paints are rebuilt on each call.
        initGrayLine();
        initRedLine();
        invalidate();
        requestLayout();
    }

    /**
     * @param type 0 向下汇合，其他 向上汇合
     */
    public void setType(int type) {
        // Does not invalidate, so the new orientation shows only on a later draw, for example
        // after setData.
        this.type = type;
    }
}
