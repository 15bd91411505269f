/*
 * Bubble popup that previews one built-in expression, showing its image from a resource id and its
 * long filename, with no actions. initData copies the item's resource id and size into fields, and
 * onCreate calls loadPic to bind the views once the layout is inflated.
 */
package live.wildfire.chat.kit.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BubbleAttachPopupView;

import live.feiqiu.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.kit.bean.InsideExpressionData;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

public class PreviewInsideExpressionPopupView extends BubbleAttachPopupView {

    private InsideExpressionData item;

    private int resId,width,height;

    private LessenImageView ivImagePicture;
    private TextView tvLongName;
    private View rlImageContent;

    public PreviewInsideExpressionPopupView(@NonNull Context context) {
        super(context);
    }

    public PreviewInsideExpressionPopupView(@NonNull ActivityIntentInterface context, InsideExpressionData item){
        super(context.getContext());
        initData(item);
    }

    /**
     * A null item keeps the earlier values, so onCreate's loadPic(null) path still shows the item
     * passed to the constructor.
     */
    private void initData(InsideExpressionData item){
        if (item == null)return;
        this.item = item;
        resId = item.getResId();
        width = item.getWidth();
        height = item.getHeight();
    }

    public PreviewInsideExpressionPopupView setBubbleBorderColor(int bubbleBorderColor) {
        bubbleContainer.setBubbleBorderColor(bubbleBorderColor);
        return this;
    }

    public PreviewInsideExpressionPopupView setBubbleBorderSize(int bubbleBorderSize) {
        bubbleContainer.setBubbleBorderSize(bubbleBorderSize);
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_preview_expression_inside;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    public void loadPic(InsideExpressionData item){
        initData(item);

        // The views are looked up once, and ivImagePicture being non-null marks them as already
        // bound.
        if (ivImagePicture == null) {
            ivImagePicture = findViewById(R.id.iv_image_picture);
            tvLongName = findViewById(R.id.tv_long_name);
            rlImageContent = findViewById(R.id.rl_image_content);
        }
        // A white bubble with a transparent image background is applied on every load.
        setBubbleBgColor(BaseApp.getMyColor(R.color.white));
        if (rlImageContent != null)
            rlImageContent.setBackgroundColor(BaseApp.getMyColor(R.color.transparent));

        if (ivImagePicture != null) {
            ivImagePicture.setInitSize(width, height);
            // Loads from the drawable resource id rather than a url; the image becomes visible
            // only in the completion callback.
            GlideUtil.loadImage(getContext(), resId, ivImagePicture, width, height, R.drawable.ic_toumingtu_head, bitmap -> {
                ivImagePicture.setVisibility(VISIBLE);
            });
        }

        if (tvLongName != null) {
            // Shows an empty string when there is no item or the long filename fails
            // CommonUtils.StringNotNull.
            tvLongName.setText(item != null && CommonUtils.StringNotNull(item.getLong_filename()) ? item.getLong_filename() : "");
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        loadPic(item);
    }
}
