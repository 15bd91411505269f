/*
 * Feeds conversation rows plus one trailing footer entry to a RecyclerView and handles taps and
 * long presses on those rows. setConversationInfos installs a new list and carries the footer
 * entry over from the previous list. getItemViewType and onCreateViewHolder turn each entry into a
 * holder: the footer gets its own holder, and conversation types get a holder class from
 * ConversationViewHolderManager, built by reflection. A long press opens an XPopup menu for pin,
 * mute and delete, which goes through the two view models. While the menu is shown, popupIsShow
 * and the layout manager's scroll lock are held.
 */
package live.wildfire.chat.kit.conversationlist;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import io.openim.android.sdk.models.ConversationInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import live.feiqiu.top.R;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.SimpleDialogData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.wildfire.chat.kit.WfcUIKit;
import live.wildfire.chat.kit.annotation.ConversationContextMenuItem;
import live.wildfire.chat.kit.annotation.EnableContextMenu;
import live.wildfire.chat.kit.conversation.ConversationViewModel;
import live.wildfire.chat.kit.conversationlist.viewholder.ConversationFootViewHolder;
import live.wildfire.chat.kit.conversationlist.viewholder.ConversationViewHolder;
import live.wildfire.chat.kit.conversationlist.viewholder.ConversationViewHolderManager;
import live.wildfire.chat.kit.widget.ScrollLinearLayoutManager;
import live.wildfirechat.remote.GeneralCallback;

public class ConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list for every position. After setConversationInfos it can end with an entry whose
     * isFoot flag is set, and getItemCount counts that entry.
     */
    private List<ConversationInfo> conversationInfos = new ArrayList<>();
    private Fragment fragment;
    private ScrollLinearLayoutManager linearLayoutManager;
    protected ConversationListViewModel conversationListViewModel;
    protected ConversationViewModel conversationViewModel;
    /**
     * Keeps long presses to one popup at a time. It is set in onLongClick and cleared on dismiss
     * or when the pressed position turns out invalid.
     */
    boolean popupIsShow = false;
    //统一的消息设置回调
    GeneralCallback commonSetCallback = new GeneralCallback() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onFail(int errorCode) {
            ToastUtils.show(UIUtils.getString(R.string.connect_network_fail));
        }
    };


    public ConversationListAdapter(Fragment context, ScrollLinearLayoutManager linearLayoutManager) {
        super();
        this.fragment = context;
        this.linearLayoutManager = linearLayoutManager;
        // The ViewModel is scoped to the fragment's activity, so other fragments of that activity
        // get this same instance. The factory only matters the first time it is created there.
        ConversationListViewModelFactory factory = new ConversationListViewModelFactory(Arrays.asList(1, 3), Arrays.asList(0));
        conversationListViewModel = ViewModelProviders.of(fragment.getActivity(), factory).get(ConversationListViewModel.class);
        conversationViewModel = WfcUIKit.getAppScopeViewModel(ConversationViewModel.class);
    }

    /**
     * 加底部的布局
     */
    private List<ConversationInfo> addFootView(List<ConversationInfo> data) {
        // Moves the footer instead of making a second one. When ListNotNull accepts the current
        // list, its last entry is removed and appended to data only if it is the footer; otherwise
        // data gets no footer. When it is not accepted, as with the initial empty list, a fresh
        // footer is made. The passed list is changed in place and returned.
        if (CommonUtils.ListNotNull(conversationInfos)) {
            ConversationInfo conversationInfo = conversationInfos.get(conversationInfos.size() - 1);
            if (conversationInfo.isFoot) {
                conversationInfos.remove(conversationInfo);
                data.add(conversationInfo);
            }
        } else {
            ConversationInfo conversationInfo = new ConversationInfo();
            conversationInfo.isFoot = true;
            data.add(conversationInfo);
        }
        return data;
    }

    /**
     * Calls get(position) directly, so position must lie inside the current list.
     */
    private boolean isFootView(int position) {
        if (CommonUtils.ListNotNull(conversationInfos)) {
            ConversationInfo conversationInfo = conversationInfos.get(position);
            return null != conversationInfo && conversationInfo.isFoot;
        } else return false;
    }

    private void processConversationClick(ConversationViewHolder conversationViewHolder, View itemView) {
        // Taps go straight to the holder's own onClick, so click handling differs per
        // ConversationViewHolder subclass.
        itemView.setOnClickListener(conversationViewHolder::onClick);
    }

    /**
     * 会话长按事件
     *
     * @param viewHolderClazz 会话的类型多种，viewHolderClazz 就是对应不同会话的处理逻辑类
     * @param viewHolder      使用了抽象 ConversationViewHolder 来进行事件的分层处理
     * @param itemView        实际点击的view
     */
    private void processConversationLongClick(Class<? extends ConversationViewHolder> viewHolderClazz, ConversationViewHolder viewHolder, View itemView) {

        //如果当前没有 EnableContextMenu 注解的会话类型ViewHolder ，就不进行添加
        if (!viewHolderClazz.isAnnotationPresent(EnableContextMenu.class)) {
            return;
        }
        // One builder per created holder, reused for every long press on this row. watchView
        // anchors the attached popup to the pressed row.
        XPopup.Builder builder = new XPopup.Builder(fragment.getActivity())
                .isViewMode(true)
                .watchView(itemView)
                .hasShadowBg(false)
                .dismissOnTouchOutside(true);
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press even when it is ignored, so no click
                // follows it.
                if (popupIsShow) return true;
                popupIsShow = true;
                // Scrolling stays locked while the menu is up. Every exit below, the
                // invalid-position return and the dismiss callback, turns it back on.
                linearLayoutManager.setCanVerticalScroll(false);//设置不能滚动
                // The adapter position is read at press time because the row may have moved or
                // been removed since creation. A value of -1 or an index past the list end aborts
                // the menu.
                int adapterPosition = viewHolder.getAdapterPosition();
                if (adapterPosition < 0 || conversationInfos.size() <= adapterPosition) {
                    //位置无效时恢复状态
                    popupIsShow = false;
                    linearLayoutManager.setCanVerticalScroll(true);
                    return true;
                }
                ConversationInfo conversationInfo = conversationInfos.get(adapterPosition);
                // Labels follow the current state: a pinned conversation offers unpin, and a
                // recvMsgOpt of 2 offers unmute. The third label is delete.
                AttachListPopupView basePopupView = builder
                        .asAttachList(new String[]{UIUtils.getString(conversationInfo.isPinned() ? R.string.cancel_top : R.string.set_chat_top), UIUtils.getString(conversationInfo.getRecvMsgOpt() == 2 ? R.string.cancel_message_free : R.string.message_free), UIUtils.getString(R.string.delete_chat)},
                                null,
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // position indexes the label array above, so the label
                                        // order and these cases must stay in step.
                                        switch (position) {
                                            case 0:
                                                // Sends the inverse of the current pin state; for
                                                // example, a pinned conversation is sent false.
                                                conversationListViewModel.setConversationTop(conversationInfo, !conversationInfo.isPinned(), commonSetCallback);
                                                break;
                                            case 1:
                                                // Sends true when recvMsgOpt is anything but 2, and
                                                // false when it is 2, matching the label shown.
                                                conversationViewModel.setConversationSilent(conversationInfo, conversationInfo.getRecvMsgOpt() != 2, commonSetCallback);
                                                break;
                                            case 2:
                                                // removeConversation runs only from the confirm
                                                // action of a dialog queued through MyDialogManager
                                                // at level THREE. Closing the menu alone deletes
                                                // nothing.
                                                MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SimpleDialog, new SimpleDialogData(UIUtils.getString(R.string.after_delete_will_clear_chat_message_record), UIUtils.getString(R.string.confirm), o -> {
                                                    conversationListViewModel.removeConversation(conversationInfo, true, commonSetCallback);
                                                }));
                                                break;
                                        }
                                    }
                                }, R.layout.xpopup_attach_conversation_list, R.layout.view_conversation_top_popup);
                // Dividers are added only when the popup layout contains a view with this id.
                RecyclerView recyclerView = basePopupView.findViewById(R.id.recyclerView);
                if (recyclerView != null) {
                    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                            // Reserves a 1dp gap under every entry but the last. With three
                            // entries, lastItem becomes 2, so positions 0 and 1 get the gap and 2
                            // does not.
                            int position = parent.getChildAdapterPosition(view);
                            int lastItem = parent.getAdapter() != null
                                    ? parent.getAdapter().getItemCount() : 0;
                            --lastItem;
                            if (position < lastItem) {
                                outRect.bottom = (int) UIUtils.dip2px(1);
                            }
                        }

                        // 在ItemDecoration中绘制分割线
                        @Override
                        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                            // Paints the dividers into the gaps reserved by getItemOffsets, across
                            // the list's width minus its left and right padding.
                            final int left = parent.getPaddingLeft();
                            final int right = parent.getWidth() - parent.getPaddingRight();
                            final int childCount = parent.getChildCount();

                            for (int i = 0; i < childCount; i++) {
                                final View child = parent.getChildAt(i);
                                int position = parent.getChildAdapterPosition(child);
                                int lastItem = parent.getAdapter() != null
                                        ? parent.getAdapter().getItemCount() : 0;
                                --lastItem;
                                // 排除最后一项的分割线
                                if (position < lastItem) {
                                    final RecyclerView.LayoutParams params =
                                            (RecyclerView.LayoutParams) child.getLayoutParams();
                                    // Each strip starts below the child's bottom margin and is 1dp
                                    // tall, the same height as the offset.
                                    final int top = child.getBottom() + params.bottomMargin;
                                    final int bottom = top + (int) UIUtils.dip2px(1);
                                    Paint paint = new Paint();
                                    paint.setColor(UIUtils.getColor(R.color.color_divide));
                                    c.drawRect(left, top, right, bottom, paint);
                                }
                            }
                        }
                    });
                }
                // On dismiss, whether an entry was picked or the user touched outside, the flag
                // and scrolling are restored so the next long press works.
                builder.setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        popupIsShow = false;
                        linearLayoutManager.setCanVerticalScroll(true);//恢复滚动
                    }
                });
                basePopupView.show();
                return true;
            }
        });
    }


    /**
     * Returns the live backing list, footer entry included, so changes made through it reach the
     * adapter without a notify call.
     */
    public List<ConversationInfo> getConversationInfos() {
        return conversationInfos;
    }

    @Override
    public int getItemCount() {
        // The count includes the footer entry when one is present.
        return conversationInfos == null ? 0 : conversationInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer uses its layout id as its view type. Every other row uses its conversation
        // type, which onCreateViewHolder maps to a holder class.
        if (isFootView(position)) {
            return R.layout.conversationlist_foot_view;
        }
        return conversationInfos.get(position).getConversationType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isFootView(position)) {
            // The cast holds because getItemViewType gave this position the footer type, and
            // onCreateViewHolder built a ConversationFootViewHolder for it.
            ConversationFootViewHolder viewHolder = (ConversationFootViewHolder) holder;
            viewHolder.onBind(position);
        } else {
            ConversationViewHolder conversationHolder = (ConversationViewHolder) holder;
            conversationHolder.onBind(conversationInfos.get(position), position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Footers rebind in full. Other rows go to the superclass, which forwards to the
        // two-argument onBindViewHolder and ignores the payloads.
        if (isFootView(position)) {
            ConversationFootViewHolder viewHolder = (ConversationFootViewHolder) holder;
            viewHolder.onBind(position);
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        if (type == R.layout.conversationlist_foot_view) {
            return new ConversationFootViewHolder(fragment.getContext(), LayoutInflater.from(fragment.getContext()).inflate(R.layout.conversationlist_foot_view, viewGroup, false));
        }
        // Every conversation type inflates the same row layout; types differ only in the holder
        // class that drives it.
        Class viewHolderClazz = ConversationViewHolderManager.getInstance().getConversationContentViewHolder(type);
        View itemView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.conversationlist_item_conversation, viewGroup, false);
        try {
            // Each holder class needs a public constructor taking Fragment, RecyclerView.Adapter
            // and View. If that constructor is missing or throws, the stack trace is printed and
            // null is returned.
            ConversationViewHolder viewHolder = (ConversationViewHolder) viewHolderClazz.getConstructor(Fragment.class, RecyclerView.Adapter.class, View.class).newInstance(fragment, this, itemView);
            processConversationClick(viewHolder, itemView);
            // The context menu is wired once per created holder, not on every bind, so recycled
            // rows keep the builder made here.
            processConversationLongClick(viewHolderClazz, viewHolder, itemView);
            return viewHolder;
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setConversationInfos(List<ConversationInfo> conversationInfos) {
        // A null list is replaced by an empty one so that addFootView can append to it.
        if (conversationInfos == null) {
            conversationInfos = new ArrayList<>();
        }
        this.conversationInfos = addFootView(conversationInfos);
        // A full refresh, because the list object itself is replaced.
        notifyDataSetChanged();
    }

    /**
     * Pairs a ConversationContextMenuItem annotation with the reflected Method it is attached to.
     */
    private static class ContextMenuItemWrapper {
        ConversationContextMenuItem contextMenuItem;
        Method method;

        public ContextMenuItemWrapper(ConversationContextMenuItem contextMenuItem, Method method) {
            this.contextMenuItem = contextMenuItem;
            this.method = method;
        }
    }
}
