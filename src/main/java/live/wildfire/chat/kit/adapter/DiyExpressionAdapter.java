/*
 * Binds a grid of expression items whose item type is 0 (a picture loaded from its URL), 1 (an add
 * tile) or 2 (only the tips container shown), and sets click behaviour by the adapter's mode. In
 * mode 0, tapping a picture sends it. In mode 1 with editing on, tapping a picture toggles its id
 * in a selection set reported through the callback interface. The constructor attaches a
 * move-preview touch listener to the recycler view; when it reports a picture cell in mode 0, a
 * bubble popup above that cell shows the item, and pager, grid and refresh-layout scrolling stay
 * off until the preview is cancelled or the popup is dismissed.
 */
package live.wildfire.chat.kit.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.HashSet;
import java.util.List;

import live.feiqiu.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.kit.base.SimpleAdapter3;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.bean.DiyExpressionData;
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
import live.wildfire.chat.kit.widget.PreviewExpressionPopupView;

public class DiyExpressionAdapter extends SimpleAdapter3<DiyExpressionData> {

    /**
     * Only read in mode 1, where it decides whether picture items show a selection mark and toggle
     * on tap.
     */
    private boolean isEdit = false;
    /**
     * Ids of the selected picture items, cleared when editing is turned off; the same set object
     * is handed to selectExpression on every toggle.
     */
    private HashSet<String> selectIds = new HashSet<>();
    private int type;// 0 只供展示的状态 1 可编辑状态
    private MyGridLayoutManager gridLayoutManager;
    private ViewPagerFixed viewPager;
    private MySmartRefreshLayout refreshLayout;

    private DiyExpressionInterface diyExpressionInterface;
    private final SimpleMovePreviewListener simpleMovePreviewListener;
    private XPopup.Builder builder;
    private PreviewExpressionPopupView previewExpressionPopupView;

    boolean isLoadSuccess = false;
    /**
     * Time of the last shown preview, used to drop preview requests that arrive within 100 ms of
     * it.
     */
    private long lastShowTime;
    private BasePopupView popupView;
    /**
     * Position of the most recently previewed cell, read by the popup's dismiss callbacks to
     * decide what to restore.
     */
    private int childPosition;

    public DiyExpressionAdapter(ActivityIntentInterface context, List<DiyExpressionData> mData, int type, MyGridLayoutManager gridLayoutManager, MyRecyclerView recyclerViewExpression, ViewPagerFixed viewPager, MySmartRefreshLayout refreshLayout, DiyExpressionInterface diyExpressionInterface) {
        super(context.getContext(), mData, R.layout.item_diy_expression);
        this.type = type;
        this.gridLayoutManager = gridLayoutManager;
        this.viewPager = viewPager;
        this.refreshLayout = refreshLayout;
        this.diyExpressionInterface = diyExpressionInterface;
        // Only picture items (item type 0) in mode 0 open a preview; any other in-range position
        // dismisses a popup that is still showing, so sliding from a picture onto the add tile
        // closes the bubble.
        simpleMovePreviewListener = new SimpleMovePreviewListener(recyclerViewExpression, new OnMovePreviewListener() {

            @Override
            public void onCancelPreview() {
                LogUtils.d("SimpleMovePreview----->", "onCancelPreview---->");
                // Restores the scrolling that previewExpression turned off.
                setLRTBScroll(true);
            }

            @Override
            public void onPreview(View childView, int position) {
                LogUtils.d("SimpleMovePreview----->", "onPreview---->" + position + "," + childView);
                if (position < 0 || childView == null) return;
                // Stored before the bounds check on mData, so the dismiss callbacks see the latest
                // touched position even when it is past the end of the list.
                childPosition = position;
                if (CommonUtils.ListNotNull(mData) && position < mData.size()) {
                    DiyExpressionData data = mData.get(position);
                    LogUtils.d(JSONUtils.toJson(data));
                    if (data != null && data.getType() == 0 && type == 0) {

                        previewExpression(childView, data);
                    } else {
                        if (popupView != null && popupView.isShow()) {
                            popupView.dismiss();
                        }
                    }
                }

            }
        });
        recyclerViewExpression.addOnItemTouchListener(simpleMovePreviewListener);
    }

    private void addExpression() {
        if (diyExpressionInterface != null) {
            diyExpressionInterface.addButton();
        }
    }

    /**
     * Only in mode 1, and only for positions 0 to 4, is the top divider line shown; mode 0 never
     * shows it.
     */
    private boolean needGap(int position) {
        if (type == 1 && position <= 4) {
            return true;
        }
        return false;
    }

    private void previewExpression(View convertView, DiyExpressionData item) {

        if (type == 1) return;

        // Throttle: with the last preview shown at 1000 ms, a call at 1080 ms returns here, while
        // one at 1100 ms goes on.
        if (System.currentTimeMillis() - lastShowTime < 100) {
            return;
        }
        lastShowTime = System.currentTimeMillis();
        // Scrolling is locked while the bubble is up, so finger moves across cells do not scroll
        // the pager, grid or refresh layout.
        setLRTBScroll(false);

        // The popup is built once and reused; later previews only reload its picture and re-anchor
        // it to the touched cell.
        if (previewExpressionPopupView == null) {
            previewExpressionPopupView = (PreviewExpressionPopupView) new PreviewExpressionPopupView(anInterface, item, diyExpressionInterface)
                    .setBubbleBorderSize(UIUtils.dip2px(0.5F))//设置边框的宽度，单位px
                    .setBubbleBorderColor(BaseApp.getMyColor(R.color.color_bubble_shadow))//设置边框的颜色
                    .setArrowWidth(UIUtils.dip2px(15))//设置三角形箭头的宽度
                    .setArrowHeight(UIUtils.dip2px(12))//设置三角形箭头的高度
                    .setArrowOffset(-UIUtils.dip2px(8))  //添加偏移
                    .setBubbleRadius(UIUtils.dip2px(5))
            ;//设置 bubbleLayout圆角
        }
        // The content is reset to fully transparent on every show, before the new picture is
        // loaded.
        previewExpressionPopupView.getPopupContentView().setAlpha(0F);

        // Must run before show: it creates the builder on first use and anchors it to the touched
        // cell.
        setBuilderPopup(convertView);

        previewExpressionPopupView.loadPic(item);

        // Kept so that onPreview can dismiss this instance when the finger moves off a picture
        // item.
        popupView = builder.asCustom(previewExpressionPopupView).show();
    }


    private void sendExpression(DiyExpressionData data) {
        if (diyExpressionInterface != null && data != null) {
            diyExpressionInterface.sendExpression(data);
        }
    }


    /**
     * The builder is shared across previews; each call re-anchors it and replaces its popup
     * callback.
     */
    private void setBuilderPopup(View convertView) {
        if (builder == null) {
            builder = new XPopup.Builder(mContext);
        }
        builder.atView(convertView)  // 依附于所点击的View
                .hasShadowBg(false)
                .popupAnimation(null)
                .popupPosition(PopupPosition.Top)
                .isViewMode(true)
                .offsetY(UIUtils.dip2px(3))
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        // The threshold depends on the mode: in mode 0, positions 0 and 1 leave
                        // preview enabled; in mode 1, only position 0 does. For example, mode 0
                        // with childPosition 1 does nothing, while childPosition 2 calls
                        // setPreviewEnable(false).
                        if (type == 0 ? childPosition > 1 : childPosition > 0) {
                            if (simpleMovePreviewListener != null) {
                                simpleMovePreviewListener.setPreviewEnable(false);
                            }
                        }
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        // Same threshold as beforeDismiss; at lower positions scrolling is not
                        // restored here and is left to onCancelPreview.
                        if (type == 0 ? childPosition > 1 : childPosition > 0) {

                            setLRTBScroll(true);
                        }
                    }
                });
    }

    /**
     * Turning editing off drops every selection; a full rebind lets each cell update its selection
     * mark and click handler.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        if (!edit) {
            selectIds.clear();
        }

        notifyDataSetChanged();
    }

    /**
     * Toggles one id, rebinds only that position, then reports the whole current set.
     */
    private void setCheck(String expression_id, int position) {
        if (selectIds.contains(expression_id)) {
            selectIds.remove(expression_id);
        } else {
            selectIds.add(expression_id);
        }

        notifyItemChanged(position);

        if (diyExpressionInterface != null) {
            diyExpressionInterface.selectExpression(selectIds);
        }
    }

    @Override
    public void convert(ViewHolder holder, DiyExpressionData item, int position) {

        // Tips item: the image view is hidden even though the add icon is still loaded into it.
        if (item.getType() == 2) {
            holder.setVisible(R.id.rl_expression_tips_content, true);
            holder.setVisible(R.id.view_line_top, false);
            holder.setVisible(R.id.rl_expression_content, false);
            holder.setVisible(R.id.iv_expression, false);
            GlideUtil.loadImagePic(mContext, R.drawable.icon_add_expression, (ImageView) holder.getView(R.id.iv_expression), R.drawable.ic_toumingtu_head);
        } else if (item.getType() == 1) {
            holder.setVisible(R.id.rl_expression_tips_content, false);
            holder.setVisible(R.id.view_line_top, needGap(position));
            holder.setVisible(R.id.rl_expression_content, true);
            holder.setVisible(R.id.iv_expression, true);
            GlideUtil.loadImagePic(mContext, R.drawable.icon_add_expression, (ImageView) holder.getView(R.id.iv_expression), R.drawable.ic_toumingtu_head);
        } else {
            holder.setVisible(R.id.rl_expression_tips_content, false);
            holder.setVisible(R.id.view_line_top, needGap(position));
            holder.setVisible(R.id.rl_expression_content, true);
            holder.setVisible(R.id.iv_expression, true);
            GlideUtil.loadImagePic(mContext, item.getExpression_url(), (ImageView) holder.getView(R.id.iv_expression), R.drawable.ic_toumingtu_head);
        }
        ImageView selectView = (ImageView) holder.getView(R.id.iv_select_expression);
        // Only picture items ever get a selection mark or a send or toggle handler; add tiles open
        // the add flow through the interface, and tips items get no handler.
        if (item.getType() == 0) {
            if (type == 0) {
                selectView.setVisibility(View.GONE);
                holder.setOnClickListeners(v -> {
                    sendExpression(item);
                }, R.id.rl_expression_content, R.id.ll_expression_content);
            } else {
                if (isEdit) {
                    selectView.setVisibility(View.VISIBLE);
                    selectView.setSelected(selectIds.contains(item.getExpression_id()));
                    holder.setOnClickListeners(v -> {
                        // The bound position is captured in the lambda and passed to
                        // notifyItemChanged when the tap toggles the selection.
                        setCheck(item.getExpression_id(), position);
                    }, R.id.rl_expression_content, R.id.ll_expression_content);
                } else {
                    selectView.setVisibility(View.GONE);
                    // The listeners are cleared explicitly because a recycled view may still hold
                    // a send or toggle listener from an earlier bind.
                    holder.setOnClickListeners(null, R.id.rl_expression_content, R.id.ll_expression_content);
                }
            }
        } else {
            selectView.setVisibility(View.GONE);
            if (item.getType() == 1) {
                holder.setOnClickListeners(v -> {
                    addExpression();
                }, R.id.rl_expression_content, R.id.ll_expression_content);
            } else {
                holder.setOnClickListeners(null, R.id.rl_expression_content, R.id.ll_expression_content);
            }
        }
    }

    /**
     * Switches scrolling on or off for the pager, grid layout manager and refresh layout together;
     * pure scroll mode is set to true on every call, both when locking and unlocking.
     */
    private void setLRTBScroll(boolean isEnable) {
        if (viewPager != null) viewPager.setScanScroll(isEnable);
        if (gridLayoutManager != null) gridLayoutManager.setScrollEnabled(isEnable);
        if (refreshLayout != null) {
            refreshLayout.setEnablePureScrollMode(true);
            refreshLayout.setEnableRefresh(isEnable);
            refreshLayout.setEnableLoadMore(isEnable);
        }
    }

    /**
     * Host callbacks for selection changes in edit mode, sends in display mode and taps on the add
     * tile; the same instance is also given to the preview popup.
     */
    public interface DiyExpressionInterface {
        void selectExpression(HashSet<String> selectIds);

        void myLoadData();

        void sendExpression(DiyExpressionData data);

        void addButton();
    }
}
