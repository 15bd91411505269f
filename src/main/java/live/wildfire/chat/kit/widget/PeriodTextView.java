/*
 * Draws three strings on one line: the left text starts at x=0, the center text is centered at
 * half the width and the right text ends at the right edge. initView reads the texts, size and
 * color from styled attributes once, at construction. It also computes each text's bounds and a
 * baseline, which onDraw and onMeasure reuse. The view is as wide as its width spec allows, and as
 * tall as the left text's bounds plus 2dp.
 */
package live.wildfire.chat.kit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import live.renren.top.R;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.TypefaceUtils;

public class PeriodTextView extends View {

    private String textLeft;
    private String textCenter;
    private String textRight;
    private int textSize;
    private int textColor;

    private Paint leftPaint;
    private Paint rightPaint;
    private Paint centerPaint;

    private Rect rectLeft;
    private Rect rectCenter;
    private Rect rectRight;

    private Paint.FontMetrics pfmRight;
    private Paint.FontMetrics pfmLeft;
    private Paint.FontMetrics pfmCenter;

    private int leftBaseLine;
    private int rightBaseLine;
    private int centerBaseLine;

    public PeriodTextView(Context context){
        super(context);
        initView(context,null,0);
    }

    public PeriodTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs,0);
    }

    public PeriodTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs,defStyleAttr);
    }

    private void initView(Context context,@Nullable AttributeSet attrs,int defStyleAttr){
        // getString returns null for an attribute that is not set, so such a text falls back to
        // an empty string before the getTextBounds calls below.
        TypedArray mTypeArray = context.obtainStyledAttributes(attrs, R.styleable.periodTextView);

        // Attribute indices within R.styleable.periodTextView
        textLeft = mTypeArray.getString(2);
        textRight = mTypeArray.getString(3);
        textCenter = mTypeArray.getString(0);
        if (textLeft == null) textLeft = "";
        if (textRight == null) textRight = "";
        if (textCenter == null) textCenter = "";

        // getDimension returns pixels, and the cast truncates, so 14.7px becomes 14; when the
        // attribute is unset, the 10f default is used as 10 raw pixels, not 10dp.
        textSize = (int) mTypeArray.getDimension(4,10f);
        textColor = mTypeArray.getColor(1,Color.BLACK);

        mTypeArray.recycle();

        leftPaint = new Paint();//创建画笔
        leftPaint.setAntiAlias(true);//设置画笔的锯齿效果
        leftPaint.setColor(textColor);
        leftPaint.setTextSize(textSize);
        // With LEFT alignment, the x passed to drawText is where the text starts; RIGHT makes x
        // where it ends and CENTER makes x its midpoint, which is why onDraw passes 0, the full
        // width and half the width.
        leftPaint.setTextAlign(Paint.Align.LEFT);
        leftPaint.setTypeface(TypefaceUtils.getDINRegularTypeface());

        rightPaint = new Paint();//创建画笔
        rightPaint.setAntiAlias(true);//设置画笔的锯齿效果
        rightPaint.setColor(textColor);
        rightPaint.setTextSize(textSize);
        rightPaint.setTextAlign(Paint.Align.RIGHT);
        rightPaint.setTypeface(TypefaceUtils.getDINRegularTypeface());

        centerPaint = new Paint();//创建画笔
        centerPaint.setAntiAlias(true);//设置画笔的锯齿效果
        centerPaint.setColor(textColor);
        centerPaint.setTextSize(textSize);
        // The center paint gets no DIN typeface, so the center text uses the default typeface
        // while the outer texts use DIN.
        centerPaint.setTextAlign(Paint.Align.CENTER);

        rectLeft = new Rect();
        // These bounds reflect the texts as read here; only rectLeft is read later, by onDraw and
        // onMeasure.
        leftPaint.getTextBounds(textLeft, 0, textLeft.length(), rectLeft);
        rectCenter = new Rect();
        centerPaint.getTextBounds(textCenter, 0, textCenter.length(), rectCenter);
        rectRight = new Rect();
        rightPaint.getTextBounds(textRight, 0, textRight.length(), rectRight);

        pfmLeft = leftPaint.getFontMetrics();
        pfmCenter = centerPaint.getFontMetrics();
        pfmRight = rightPaint.getFontMetrics();

        // The baseline sits two thirds down the font's full line height, measured from the view's
        // top. For example, top -12 and bottom 3 give 15/3*2 = 10.
        leftBaseLine = (int) ((pfmLeft.bottom - pfmLeft.top)/3*2);
        rightBaseLine = (int) ((pfmRight.bottom - pfmRight.top)/3*2);
        centerBaseLine = (int) ((pfmCenter.bottom - pfmCenter.top)/3*2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawText(textLeft, 0, leftBaseLine, leftPaint);
        // When the right text is exactly three characters long, the center text moves left by half
        // the left text's width; with width 300 and rectLeft 40 wide, x is 130 instead of 150.
        if (textRight.length() == 3){
            canvas.drawText(textCenter, getMeasuredWidth()/2 - rectLeft.width()/2, centerBaseLine, centerPaint);
        }else {
            canvas.drawText(textCenter, getMeasuredWidth()/2, centerBaseLine, centerPaint);
        }
        canvas.drawText(textRight, getMeasuredWidth(), rightBaseLine, rightPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The height ignores heightMeasureSpec and depends only on the left text; if that text is
        // empty, its bounds are zero, leaving a 2dp-tall view.
        setMeasuredDimension(measuredWidth ,  rectLeft.height() + UIUtils.dip2px(2f));
    }
}
