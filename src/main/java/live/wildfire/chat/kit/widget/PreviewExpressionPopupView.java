/*
 * Bubble popup that previews one custom expression and offers two actions: moving it to the front
 * and deleting it. Deleting takes two taps, because tv_delete only switches the popup into a
 * confirm state and tv_confirm_delete sends the request. initData copies the item's url and size
 * into fields, and onCreate then calls loadPic to bind the views. Each action shows the host's
 * loading dialog and sends a request through AppService. On success it updates the
 * DiyExpressionUtils store and calls myLoadData; on failure it dismisses the popup and toasts the
 * server message.
 */
package live.wildfire.chat.kit.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BubbleAttachPopupView;

import java.util.HashMap;
import java.util.Map;

import live.feiqiu.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.Config;
import live.renren.top.kit.bean.DiyExpressionData;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.wildfire.chat.kit.adapter.DiyExpressionAdapter;
import live.wildfire.chat.kit.utils.DiyExpressionUtils;

public class PreviewExpressionPopupView extends BubbleAttachPopupView implements View.OnClickListener {

    /**
     * Host used for the Android context, the loading dialog and toasts; it stays null when the
     * single-argument constructor is used, and every use of it is null-checked.
     */
    private ActivityIntentInterface context;

    private int width,height;
    private String expression_url;
    private DiyExpressionData item;
    private DiyExpressionAdapter.DiyExpressionInterface diyExpressionInterface;

    private LessenImageView ivImagePicture;
    private LinearLayout llMoveContent;
    private View tvMoveFirst;
    private TextView tvDelete;
    private View tvConfirmDelete, rlImageContent;

    /**
     * This constructor leaves item null, so loadPic binds the views with a null url and zero size,
     * and moveFirst and deleteExpression return at once.
     */
    public PreviewExpressionPopupView(@NonNull Context context) {
        super(context);
    }

    public PreviewExpressionPopupView(@NonNull ActivityIntentInterface context, DiyExpressionData item, DiyExpressionAdapter.DiyExpressionInterface diyExpressionInterface){
        super(context.getContext());
        this.context = context;
        this.diyExpressionInterface = diyExpressionInterface;
        initData(item);
    }

    /**
     * A null item leaves the previous fields untouched, so loadPic(null) from onCreate keeps
     * showing the item given to the constructor.
     */
    private void initData(DiyExpressionData item){
        if (item == null)return;
        this.item = item;
        expression_url = item.getExpression_url();

        width = item.getWidth();
        height = item.getHeight();
    }

    public PreviewExpressionPopupView setBubbleBorderColor(int bubbleBorderColor) {
        bubbleContainer.setBubbleBorderColor(bubbleBorderColor);
        return this;
    }

    public PreviewExpressionPopupView setBubbleBorderSize(int bubbleBorderSize) {
        bubbleContainer.setBubbleBorderSize(bubbleBorderSize);
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_preview_expression;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    public void loadPic(DiyExpressionData item){
        initData(item);

        // The views are looked up only once; ivImagePicture doubles as the "already bound" marker,
        // so the other lookups repeat only while it is still null.
        if (ivImagePicture == null) {
            ivImagePicture = findViewById(R.id.iv_image_picture);
            llMoveContent = findViewById(R.id.ll_move_content);
            tvMoveFirst = findViewById(R.id.tv_move_first);
            tvDelete = findViewById(R.id.tv_delete);
            tvConfirmDelete = findViewById(R.id.tv_confirm_delete);
            rlImageContent = findViewById(R.id.rl_image_content);
        }
        // Each load resets the popup to its normal state, with a white bubble, the move row
        // visible, the confirm button hidden and a transparent background, which undoes the
        // confirm state that tv_delete sets.
        setBubbleBgColor(BaseApp.getMyColor(R.color.white));

        if (llMoveContent != null)
            llMoveContent.setVisibility(VISIBLE);
        if (tvConfirmDelete != null)
            tvConfirmDelete.setVisibility(GONE);
        if (rlImageContent != null)
            rlImageContent.setBackgroundColor(BaseApp.getMyColor(R.color.transparent));

        if (ivImagePicture != null) {
            ivImagePicture.setInitSize(width, height);
            // The placeholder shows until the load finishes; the callback then makes the image
            // visible.
            GlideUtil.loadImage(getContext(), expression_url, ivImagePicture, width, height, R.drawable.ic_toumingtu_head, bitmap -> {
                ivImagePicture.setVisibility(VISIBLE);
            });
        }

        if (tvMoveFirst != null)
            tvMoveFirst.setOnClickListener(this);
        if (tvDelete != null)
            tvDelete.setOnClickListener(this);
        if (tvConfirmDelete != null)
            tvConfirmDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_move_first:
                moveFirst();
                break;
            case R.id.tv_delete:
                // First tap of the delete flow: a primary-colored bubble with a shadow background,
                // with the move row hidden and the confirm button shown; only tv_confirm_delete
                // actually deletes.
                setBubbleBgColor(BaseApp.getMyColor(R.color.colorPrimary));
                if (rlImageContent != null)
                    rlImageContent.setBackgroundResource(R.drawable.shape_preview_bubble_shadow);

                if (llMoveContent != null)
                    llMoveContent.setVisibility(GONE);
                if (tvConfirmDelete != null)
                    tvConfirmDelete.setVisibility(VISIBLE);
                break;
            case R.id.tv_confirm_delete:
                deleteExpression();
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        loadPic(item);
    }

    private void moveFirst(){
        if (item == null)return;
        if (context != null)
            context.showDialog("", false, false);
        Map<String, Object> map = new HashMap<>();
        // The move request sends the id under "id", while the delete request uses
        // "expression_ids".
        map.put("id", item.getExpression_id());
        AppService.Instance().commonPatchRequest(AppService.URL_EXPRESSION_MOVE_FIRST, map, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                dismiss();
                if (context != null) {
                    context.closeDialog();
                    context.toast(msg, -1);
                }
            }

            @Override
            public void onUiSuccess(Object object) {
                if (context != null) {
                    context.closeDialog();
                }
                dismiss();
                // After the server accepts the move, the local record for this id is removed, then
                // localRefreshFirst is called with the same item, and the host list reloads.
                DiyExpressionUtils.getInstance().deleteByKeyInTx(getContext(), item.getExpression_id());
                DiyExpressionUtils.getInstance().localRefreshFirst(getContext(), item);
                if (diyExpressionInterface != null)
                    diyExpressionInterface.myLoadData();
            }
        });
    }

    private void deleteExpression(){
        if (item == null)return;
        if (context != null)
            context.showDialog("", false, false);
        Map<String, Object> map = new HashMap<>();
        map.put("expression_ids", item.getExpression_id());
        // This URL is the Config.OPENIM_ZB prefix plus the path, whereas the move request passes
        // its URL constant alone.
        AppService.Instance().commonDeleteRequest(Config.OPENIM_ZB + AppService.URL_DELETE_DIY_EXPRESSION, map, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                dismiss();
                if (context != null) {
                    context.closeDialog();
                    context.toast(msg, -1);
                }
            }

            @Override
            public void onUiSuccess(Object object) {
                if (context != null) {
                    context.closeDialog();
                }
                dismiss();
                // The local record is deleted only after the server reports success; a failed
                // request leaves local data unchanged.
                DiyExpressionUtils.getInstance().deleteByKeyInTx(getContext(), item.getExpression_id());
                if (diyExpressionInterface != null)
                    diyExpressionInterface.myLoadData();
            }
        });
    }
}
