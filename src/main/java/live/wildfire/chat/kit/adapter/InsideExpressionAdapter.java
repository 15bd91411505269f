/*
 * Shows expressions in a grid, sends one when tapped and previews one in a bubble popup while the
 * user long-presses it and moves across the grid. Taps go straight to
 * InsideExpressionInterface.sendExpression. The touch listener that the constructor attaches to
 * the RecyclerView reports the child under the finger. The adapter then shows a reused popup above
 * that view and locks scrolling of the view pager, the grid and the refresh layout. The lock is
 * lifted when the preview is cancelled, or when the popup is dismissed for positions above 1.
 */
package live.wildfire.chat.kit.adapter;

import android.view.View;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.List;

import live.feiqiu.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.kit.base.SimpleAdapter3;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.bean.InsideExpressionData;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.JSONUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.MyGridLayoutManager;
import live.renren.top.kit.widgets.MyRecyclerView;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.ViewPagerFixed;
import live.renren.top.kit.widgets.itemtouch.simple.OnMovePreviewListener;
import live.renren.top.kit.widgets.itemtouch.simple.SimpleMovePreviewListener;
import live.wildfire.chat.kit.widget.PreviewInsideExpressionPopupView;

public class InsideExpressionAdapter extends SimpleAdapter3<InsideExpressionData> {

    private ViewPagerFixed viewPager;
    private MyGridLayoutManager gridLayoutManager;
    private MySmartRefreshLayout refreshLayout;
    private XPopup.Builder builder;
    private BasePopupView popupView;
    private PreviewInsideExpressionPopupView previewExpressionPopupView;
    private long lastShowTime;
    /**
     * Attached to the RecyclerView in the constructor; the dismiss callback can also switch its
     * preview off.
     */
    private final SimpleMovePreviewListener simpleMovePreviewListener;
    /**
     * Last position reported by the preview listener; the dismiss callbacks read it to decide
     * whether to disable preview and restore scrolling.
     */
    private int childPosition;
    private InsideExpressionInterface diyExpressionInterface;

    public InsideExpressionAdapter(ActivityIntentInterface anInterface, List<InsideExpressionData> datas,
                                   MyGridLayoutManager layoutManager,
                                   MyRecyclerView recyclerView,
                                   ViewPagerFixed viewPager,
                                   MySmartRefreshLayout refreshLayout,
                                   InsideExpressionInterface diyExpressionInterface) {
        super(anInterface.getContext(), datas, R.layout.item_inside_expression);

        gridLayoutManager = layoutManager;
        this.viewPager = viewPager;
        this.refreshLayout = refreshLayout;
        this.diyExpressionInterface = diyExpressionInterface;

        //长按预览
        simpleMovePreviewListener = new SimpleMovePreviewListener(recyclerView, new OnMovePreviewListener() {
            @Override
            public void onPreview(View view, int childPosition) {
                LogUtils.d("SimpleMovePreview----->", "onPreview---->" + childPosition + "," + view);
                InsideExpressionAdapter.this.childPosition = childPosition;

                // Any out-of-range position, empty list or null item dismisses a visible popup, so
                // moving onto empty space hides the preview.
                if (CommonUtils.ListNotNull(datas)) {
                    if (childPosition >= 0 && childPosition < datas.size()) {
                        InsideExpressionData insideExpressionData = datas.get(childPosition);
                        LogUtils.d(JSONUtils.toJson(insideExpressionData));
                        if (insideExpressionData != null) {
                            previewExpression(view, insideExpressionData);
                        } else {
                            if (popupView != null && popupView.isShow()) {
                                popupView.dismiss();
                            }
                        }
                    } else {
                        if (popupView != null && popupView.isShow()) {
                            popupView.dismiss();
                        }
                    }
                } else {
                    if (popupView != null && popupView.isShow()) {
                        popupView.dismiss();
                    }
                }

            }

            @Override
            public void onCancelPreview() {
                LogUtils.d("SimpleMovePreview----->", "onCancelPreview---->");
                // Cancelling the preview always restores scrolling, whatever the position.
                setLRTBScroll(true);
            }
        });
        recyclerView.addOnItemTouchListener(simpleMovePreviewListener);
    }


    @Override
    public void convert(ViewHolder holder, InsideExpressionData item, int position) {

        // Only the first five positions show the top spacer line.
        holder.setVisible(R.id.view_line_top, needGap(position));
        holder.setVisible(R.id.rl_expression_content, true);
        holder.setVisible(R.id.iv_expression, true);
        GlideUtil.loadImagePic(mContext, item.getResId(), holder.getView(R.id.iv_expression), R.drawable.ic_toumingtu_head);
        holder.setText(R.id.tv_short_filename, item.getShort_filename_show());

        // The same click action is bound to both the outer and the inner content views.
        holder.setOnClickListeners(v -> {
            sendExpression(item);
        }, R.id.rl_expression_content, R.id.ll_expression_content);

    }

    /**
     * 是否需要间隔
     *
     * @param position item的位置
     */
    private boolean needGap(int position) {
        return position <= 4;
    }

    private void previewExpression(View view, InsideExpressionData item) {
        // Preview calls less than 100 ms apart are dropped, which limits rebuilds while the finger
        // moves quickly.
        if (System.currentTimeMillis() - lastShowTime < 100) {
            return;
        }
        lastShowTime = System.currentTimeMillis();

        // Scrolling is locked before the popup appears, so the pager and grid do not move under
        // the finger during the preview.
        setLRTBScroll(false);
        // The popup view and its bubble styling are created once and reused, with only the picture
        // reloaded for each item.
        if (previewExpressionPopupView == null) {
            previewExpressionPopupView = new PreviewInsideExpressionPopupView(anInterface, item);
            previewExpressionPopupView.setBubbleBorderSize(UIUtils.dip2px(0.5f))
                    .setBubbleBorderColor(BaseApp.getMyColor(R.color.color_bubble_shadow))
                    .setArrowWidth(UIUtils.dip2px(15))
                    .setArrowHeight(UIUtils.dip2px(12))
                    .setArrowOffset(-UIUtils.dip2px(8))
                    .setBubbleRadius(UIUtils.dip2px(5));
        }
        // Each preview starts with its content fully transparent, and popupAnimation(null) in the
        // builder adds no animation of its own.
        previewExpressionPopupView.getPopupContentView().setAlpha(0f);

        setBuilderPopup(view);
        previewExpressionPopupView.loadPic(item);
        // The builder is anchored to the touched view first, so show() places the bubble above the
        // current item.
        popupView = builder.asCustom(previewExpressionPopupView)
                .show();

    }


    //发送消息
    private void sendExpression(InsideExpressionData item) {
        if (diyExpressionInterface!=null && item!=null){
            diyExpressionInterface.sendExpression(item);
        }
    }

    private void setBuilderPopup(View view) {
        // The builder is created once and only re-anchored and re-configured on each preview.
        if (builder == null) {
            builder = new XPopup.Builder(mContext);
        }
        builder.atView(view)
                .hasShadowBg(false)
                .popupAnimation(null)
                .popupPosition(PopupPosition.Top)
                .isViewMode(true)
                .offsetY(UIUtils.dip2px(3))
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        //不可以预览
                        if (childPosition > 1) {
                            if (simpleMovePreviewListener != null) {
                                simpleMovePreviewListener.setPreviewEnable(false);
                            }
                        }
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        // Scrolling is restored here only for positions above 1; lower positions
                        // rely on onCancelPreview.
                        if (childPosition > 1) {
                            setLRTBScroll(true);
                        }
                    }
                });
    }

    /**
     * 预览的时候作左右上下滑动限制
     */
    private void setLRTBScroll(boolean enable) {
        if (viewPager != null) viewPager.setScanScroll(enable);
        if (gridLayoutManager != null) gridLayoutManager.setScrollEnabled(enable);
        if (refreshLayout != null) {
            // Pure scroll mode is set on every call, even when enable is true; only refresh and
            // load-more follow the flag.
            refreshLayout.setEnablePureScrollMode(true);
            refreshLayout.setEnableRefresh(enable);
            refreshLayout.setEnableLoadMore(enable);
        }
    }

    public interface InsideExpressionInterface {
        void sendExpression(InsideExpressionData data);//发送表情
    }
}
