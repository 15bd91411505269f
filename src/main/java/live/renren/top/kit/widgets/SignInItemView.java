/*
 * Shows one day of a sign-in row. A constructor reads a style attribute, uses it to pick one of
 * two layouts, inflates that layout into itself and binds its background container, day label,
 * icon and awards label. Callers then fill it with setData and change its look with setSelected,
 * signThis and the clearn methods. Those methods only swap drawables and text colours on the bound
 * views, so they rely on construction having finished the binding.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.renren.top.R;
import live.renren.top.kit.bean.TaskItemData;
import live.renren.top.kit.third.utils.UIUtils;

import org.jetbrains.annotations.NotNull;

public class SignInItemView extends ViewBase {

    @BindView(R.id.day_RL)
    RelativeLayout day_RL;

    @BindView(R.id.day_TV)
    TextView day_TV;

    @BindView(R.id.icon)
    ImageView icon;

    @BindView(R.id.awards_TV)
    TextView awards_TV;

    int styleType = 0;
    private View viewLine;

    public SignInItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initAttrs must run before initView2, because getViewId reads styleType to choose which
        // layout to inflate.
        initAttrs(attrs);
        initView2();
    }

    public SignInItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        initView2();
    }

    @Override
    public int getViewId() {
        // styleType 1 selects the day-7 layout; 0 and any other value fall back to the standard
        // item layout.
        if (styleType == 0)
            return R.layout.view_sign_in_item;
        else if (styleType == 1) {
            return R.layout.view_sign_in_item_day7;
        } else {
            return R.layout.view_sign_in_item;
        }
    }

    @Override
    protected View initView() {
        return null;
    }

    @Override
    public void afterViews(View view) {
        this.view =view;
    }

    void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SignInItemView);
        // Reads attribute index 0 of the SignInItemView styleable, defaulting to 0 when it is
        // unset.
        styleType = typedArray.getInt(0, 0);
        typedArray.recycle();

    }

    protected View initView2() {
        if (getViewId() > 0) {
            // Inflating with a null parent means the layout root's own layout_ attributes are not
            // applied; addView then attaches it with default params.
            View itemView2 = LayoutInflater.from(getContext()).inflate(getViewId(), null);
            addView(itemView2);
            // Binding against the inflated view fills day_RL, day_TV, icon and awards_TV; every
            // setter below depends on these being non-null.
            ButterKnife.bind(this, itemView2);
            afterViews(itemView2);
            this.view = itemView2;
            return itemView2;
        }
        return null;
    }

    public void clearnSelected() {
        day_RL.setBackgroundResource(R.drawable.shape_corner5_data_bg);
    }

    public void clearnSigned() {
        icon.setImageResource(R.drawable.ic_home_gold_coin);
    }

    public void setData(@NotNull TaskItemData data) {
        day_TV.setText(data.getName());
        // Status 0 shows the coin icon, and status 1 shows the completed icon with highlight
        // colours. Any other status leaves the icon and colours as they were, and only status 1
        // changes text colours.
        if (data.getStatus() == 0) {
            icon.setImageResource(R.drawable.ic_home_gold_coin);
        } else if (data.getStatus() == 1) {
            icon.setImageResource(R.drawable.ic_home_sign_in_complete);
            day_TV.setTextColor(UIUtils.getColor(R.color.color_txt_highlight));
            awards_TV.setTextColor(UIUtils.getColor(R.color.color_txt_highlight));
        }

        // The gold number gets a plus prefix, so a gold_num of 10 shows as "+10".
        awards_TV.setText("+" + data.getGold_num());
    }

    public void setSelected() {
        if (styleType == 1) {
            day_RL.setBackgroundResource(R.drawable.shape_corner5_yellow_1);
        } else {
            day_RL.setBackgroundResource(R.drawable.shape_corner5_yellow_1);
        }
        day_TV.setTextColor(UIUtils.getColor(R.color.color_yellow));
        awards_TV.setTextColor(UIUtils.getColor(R.color.color_yellow));
    }

    public void setAwardsTvColor(int color) {
        // color is a colour resource id resolved through UIUtils.getColor, like the R.color ids
        // used in the other setters.
        awards_TV.setTextColor(UIUtils.getColor(color));
    }

    public void signThis() {

        // Marks the item as signed: completed icon, unselected background and highlight text, the
        // same look setData gives status 1.
        icon.setImageResource(R.drawable.ic_home_sign_in_complete);

        day_RL.setBackgroundResource(R.drawable.shape_corner5_data_bg);
        day_TV.setTextColor(UIUtils.getColor(R.color.color_txt_highlight));
        awards_TV.setTextColor(UIUtils.getColor(R.color.color_txt_highlight));
    }


    protected OnBackListener onBackListener;

    public interface OnBackListener {
        void back();
    }

}
