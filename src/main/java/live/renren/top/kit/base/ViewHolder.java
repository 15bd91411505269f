package live.renren.top.kit.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * Item holder for the simple adapters: finds views of the item by id once and caches them, and
 * offers short setters for the common view properties.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    protected Context mContext;
    private final View mConvertView;

    public ViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.mContext = context;
        this.mConvertView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    /**
     * Shows the two texts joined, e.g. a label and its value.
     */
    public ViewHolder setText(int viewId, String text, String text2) {
        TextView tv = getView(viewId);
        tv.setText((text == null ? "" : text) + (text2 == null ? "" : text2));
        return this;
    }

    public ViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    /**
     * Loads a chat user's portrait (round, default head on error).
     */
    public ViewHolder loadImHeadImage(int viewId, String url) {
        ImageView view = getView(viewId);
        GlideUtil.loadImHeadImage(url, view);
        return this;
    }

    /**
     * Loads the image cut to a circle.
     */
    public ViewHolder setCircleImageView(int viewId, String url) {
        ImageView view = getView(viewId);
        GlideUtil.loadCircleImage(url, view);
        return this;
    }

    public ViewHolder setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * VISIBLE or GONE.
     */
    public ViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * A View visibility constant (VISIBLE, INVISIBLE, GONE).
     */
    public ViewHolder setVisible(int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    /**
     * Padding in dp.
     */
    public ViewHolder setPadding(int viewId, int left, int top, int right, int bottom) {
        View view = getView(viewId);
        UIUtils.setPadding(mContext, view, left, top, right, bottom);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * The same listener (or null to clear) on each of the views.
     */
    public ViewHolder setOnClickListeners(View.OnClickListener listener, int... viewIds) {
        if (viewIds != null) {
            for (int viewId : viewIds) {
                setOnClickListener(viewId, listener);
            }
        }
        return this;
    }

    /**
     * Listener on the whole item.
     */
    public ViewHolder setRootOnClickListener(View.OnClickListener listener) {
        mConvertView.setOnClickListener(listener);
        return this;
    }
}
