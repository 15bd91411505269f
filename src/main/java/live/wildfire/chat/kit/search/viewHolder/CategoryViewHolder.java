/*
 * Shows a search-result category header with up to two labels, taken from the first two entries of
 * a string array. ButterKnife binds the three views in the constructor, so onBind depends on that
 * binding having run first.
 */
package live.wildfire.chat.kit.search.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.feiqiu.top.R;
import live.renren.top.kit.utils.TextViewUtil;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.categoryTextView)
    TextView categoryTextView;
    @BindView(R.id.categoryTextView2)
    TextView categoryTextView2;
    @BindView(R.id.root)
    LinearLayout root;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Hides the whole row when the array is null or empty, or its first entry is empty. For
     * example, {"Groups", ""} shows only the first label and {"Groups", "3"} shows both.
     * Visibility is set on both branches because a recycled holder keeps the previous row's state.
     */
    public void onBind(String[] category) {
        TextViewUtil.registHandleTextViewEllipsis(categoryTextView);
        if (category != null && category.length > 0 && !TextUtils.isEmpty(category[0])) {
            root.setVisibility(View.VISIBLE);
            categoryTextView.setVisibility(View.VISIBLE);
            categoryTextView.setText(category[0]);
            categoryTextView.requestLayout();
            if (category.length > 1 && !TextUtils.isEmpty(category[1])) {
                categoryTextView2.setVisibility(View.VISIBLE);
                categoryTextView2.setText(category[1]);
            } else {
                categoryTextView2.setVisibility(View.GONE);
            }
        } else {
            categoryTextView.setVisibility(View.GONE);
            categoryTextView2.setVisibility(View.GONE);
            root.setVisibility(View.GONE);
        }
    }

}
