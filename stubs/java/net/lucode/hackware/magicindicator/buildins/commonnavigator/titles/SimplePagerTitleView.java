/* Small working replacement of MagicIndicator (net.lucode.hackware.magicindicator), written from the app's calls:
 * a one-line centered text title that takes the selected color when its page is selected and the normal color
 * otherwise. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * A one-line, centered, end-ellipsized title with 10dp side padding that swaps its text color
 * between the two stored colors on selection and reports the centered text's box, from measureText
 * and the font metrics, in parent coordinates; onLeave and onEnter do nothing.
 */
public class SimplePagerTitleView extends TextView implements IMeasurablePagerTitleView {

    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    /** The text is centered, so its bounds follow from its measured width and the font height. */
    private Rect textBounds() {
        Paint paint = getPaint();
        CharSequence text = getText();
        int textWidth = text == null ? 0 : (int) paint.measureText(text.toString());
        int contentWidth = Math.min(textWidth, getWidth());
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int textHeight = (int) (metrics.bottom - metrics.top);
        int left = getLeft() + getWidth() / 2 - contentWidth / 2;
        int top = getTop() + getHeight() / 2 - textHeight / 2;
        return new Rect(left, top, left + contentWidth, top + textHeight);
    }

    @Override
    public int getContentLeft() {
        return textBounds().left;
    }

    @Override
    public int getContentTop() {
        return textBounds().top;
    }

    @Override
    public int getContentRight() {
        return textBounds().right;
    }

    @Override
    public int getContentBottom() {
        return textBounds().bottom;
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }
}
