/*
 * Shows one expression image full screen with pinch zoom, in one of two modes chosen by the launch
 * parameters. If image_name is given, the built-in expression with that name is shown and the add
 * button is hidden. Otherwise the image at url is shown, and the add button appears only when
 * expression_id is not yet in the user's custom collection. Tapping add stores the expression,
 * hides the button and reloads the collection.
 */
package live.wildfire.chat.kit.conversation;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.king.zxing.R;
import com.luck.picture.lib.photoview.PhotoView;

import live.renren.top.app.BaseApp;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.bean.InsideExpressionData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.InsideExpressionUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.wildfire.chat.kit.utils.DiyExpressionUtils;

public class PreviewExpressionActivity extends RRActivity {

    @BindView(R.id.preview_image)
    PhotoView previewImage;
    @BindView(live.feiqiu.top.R.id.tv_add_expression)
    TextView tvAddExpression;
    /**
     * Set only in the url mode; the add click uses it.
     */
    private String expression_id;

    @Override
    public int getViewId() {
        return live.feiqiu.top.R.layout.activity_preview_expression;
    }

    @Override
    public void afterViews() {
        // Example: with a 1080 screen width and a 540 expression size, the starting scale is 0.5
        // and the scale levels are 0.3, 0.5 and 1080*1.2/540 = 2.4.
        float width = UIUtils.getScreenWidth(getContext());
        float expression = BaseApp.getMyDimension(live.feiqiu.top.R.dimen.preview_expression_size);
        float initScale = expression / width;
        previewImage.setScaleLevels((float) 0.3, initScale, width * 1.2f / expression);
        previewImage.setNeedRest(true);
        previewImage.setNoDoubleTap(true);
        previewImage.setInitScale(initScale);
        String image_name = getStringParam("image_name");
        // A non-empty name selects the built-in mode; the url mode is used otherwise.
        if (CommonUtils.StringNotNull(image_name)) {// 小表情
            tvAddExpression.setVisibility(View.GONE);
            InsideExpressionData insideExpressionData = InsideExpressionUtils.getDataByName(image_name);
            // An unknown name leaves the preview empty.
            if (insideExpressionData != null) {
                GlideUtil.loadImage(getContext(), insideExpressionData.getResId(), previewImage);
            }
        } else {
            expression_id = getStringParam("expression_id");
            // The add button is shown only when the id is not found in the saved collection.
            tvAddExpression.setVisibility(DiyExpressionUtils.getInstance().getDataById(this,
                    expression_id) == null ? View.VISIBLE : View.GONE);
            GlideUtil.loadImage(getContext(), getStringParam("url"), previewImage);
        }
    }

    @OnClick({live.feiqiu.top.R.id.iv_back, live.feiqiu.top.R.id.tv_add_expression})
    public void onViewClicked(View view) {
        // Back closes the activity; add stores expression_id in the custom collection.
        switch (view.getId()) {
            case live.feiqiu.top.R.id.iv_back:
                finish();
                break;
            case live.feiqiu.top.R.id.tv_add_expression:
                // The callback hides the add button and reloads the saved list with no listener.
                DiyExpressionUtils.getInstance().addExpression(this, expression_id, o -> {
                    tvAddExpression.setVisibility(View.GONE);
                    DiyExpressionUtils.getInstance().loadList(getContext(), null);
                });
                break;
        }
    }

}
