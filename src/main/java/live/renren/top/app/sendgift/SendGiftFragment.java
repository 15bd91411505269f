/*
 * Shows one page of the gift picker inside SendGiftDialog as a four-column grid. Types 0 and 1
 * show the gift list, taken from the SendGiftDataUtils cache or loaded from the network and
 * filtered to status 1. Type 2 shows the bag, which is reloaded on each load and stored on
 * LivePlayActivity. The selected item's key and the scroll position are written into the dialog's
 * three-slot sendGiftIndexData arrays, indexed by type, and are restored once layout settles.
 * EventBus events update balances, decrement bag counts, reload the page or dismiss the dialog.
 * Navigation away closes the dialog first, and in landscape it waits 300 ms.
 */
package live.renren.top.app.sendgift;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.MyApp;
import live.renren.top.app.base.ActivityBase;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.live.ChatRoomFragment;
import live.renren.top.app.live.LivePlayActivity;
import live.renren.top.app.sendgift.bean.ConfigList;
import live.renren.top.app.sendgift.bean.GoDoTaskDialogData;
import live.renren.top.app.sendgift.bean.SendGiftFinish;
import live.renren.top.app.sendgift.bean.greedao.SendGiftData;
import live.renren.top.app.sendgift.mydialog.SendGiftDialog;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.bean.SocketMessageData;
import live.renren.top.kit.bean.TaskCenterData;
import live.renren.top.kit.bean.TaskData;
import live.renren.top.kit.bean.TaskItemData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.MyActivityManager;
import live.renren.top.kit.utils.NumberUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.widgets.MyRecyclerView;
import live.renren.top.kit.widgets.RRLoadView;
import live.wildfire.chat.kit.bean.DiamondPayParentData;
import live.wildfire.chat.kit.bean.NotSufficientDialogData;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The adapter receives this fragment as its listener, so taps on grid cells arrive in onItemClick.
 */
public class SendGiftFragment extends PageBaseFragment implements ISendGiftListListener {
    /**
     * The list shown by the adapter. setGiftList clears and refills it in place and never
     * reassigns it, so the adapter's reference stays current.
     */
    public List<SendGiftData> sendGiftList = new ArrayList<>();
    /**
     * Dialog that receives the chosen gift through setSelectGift. This is separate from
     * getSendGiftDialog(), which resolves the parent fragment at call time.
     */
    public SendGiftDialog parent;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.iv_image_loading)
    RRLoadView ivImageLoading;
    @BindView(R.id.ll_content)
    View llContent;
    /**
     * Page kind: 0 and 1 are gift lists and 2 is the bag. It is also the slot index into the
     * three-element arrays of sendGiftIndexData.
     */
    private int type;
    /**
     * 0 selects the portrait layout and any other value the landscape one. The value 1 also
     * triggers landscape restoration and the 300 ms delays below.
     */
    private int orientation;
    private SendGiftAdapter sendGiftAdapter;
    private boolean isLive;
    /**
     * While true, loadData skips the cached gift list and requests it again. It keeps this default
     * only when the fragment has no arguments.
     */
    private boolean init = true;
    /**
     * The currently selected item. It stays null until initSelect or onItemClick assigns it, and a
     * bag item used up to zero resets it.
     */
    public SendGiftData select = null;
    /**
     * Selection key from getSelectIdByBag, used to find the same item again after the list is
     * rebuilt.
     */
    private String selectId = "";
    /**
     * Adapter position and pixel top of the first visible cell, passed back to
     * scrollToPositionWithOffset once layout is stable.
     */
    private int slidePosition;
    private int offset;
    private GridLayoutManager gridLayoutManager;
    /**
     * Waits until two consecutive layout passes report the same measured height before restoring
     * scroll. Example: height starts at -1, the first pass measures 300 and stores it, and the
     * next pass at 300 triggers the restore.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        int height = -1;

        @Override
        public void onGlobalLayout() {
            int measuredHeight = recyclerView.getMeasuredHeight();
            if (height != measuredHeight) {
                height = measuredHeight;
            } else {
                // Removed before scrolling, so the layout passes that the scroll itself causes do
                // not run the restore again.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                if (gridLayoutManager != null) {
                    gridLayoutManager.scrollToPositionWithOffset(slidePosition, offset);
                }
                // Removing before adding keeps a single registration when setGiftList re-arms the
                // layout listener on later loads.
                recyclerView.removeOnScrollListener(onScrollListener);
                recyclerView.addOnScrollListener(onScrollListener);
            }
        }
    };
    /**
     * Records the first visible cell's position and top into this page's slot on each scroll, so
     * the position can be restored later.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Child 0 is the first attached view, not adapter item 0. Its top is negative when it
            // is partly scrolled off.
            View viewByPosition = gridLayoutManager.getChildAt(0);
            if (viewByPosition != null) {
                int position = gridLayoutManager.getPosition(viewByPosition);
                int top = viewByPosition.getTop();
                SendGiftDialog sendGiftDialog = getSendGiftDialog();
                if (sendGiftDialog != null && sendGiftDialog.sendGiftIndexData != null) {
                    // A length of three means one slot each for types 0, 1 and 2; any other length
                    // is ignored.
                    if (sendGiftDialog.sendGiftIndexData.slidePositions != null && sendGiftDialog.sendGiftIndexData.slidePositions.length == 3) {
                        sendGiftDialog.sendGiftIndexData.slidePositions[type] = position;
                    }
                    if (sendGiftDialog.sendGiftIndexData.offsets != null && sendGiftDialog.sendGiftIndexData.offsets.length == 3) {
                        sendGiftDialog.sendGiftIndexData.offsets[type] = top;
                    }
                }
            }
        }
    };

    @Override
    public int getViewId() {
        // The layout choice depends on orientation, so it is read from the arguments here.
        Bundle arguments = getArguments();
        if (arguments != null) {
            orientation = arguments.getInt("orientation", 0);
        }
        if (orientation == 0) {
            return R.layout.fragment_send_gift;
        } else {
            return R.layout.fragment_send_gift_landscape;
        }
    }

    @Override
    protected void afterViews() {
        // Asks parent views not to intercept the current touch gesture, so the grid can handle it.
        recyclerView.requestDisallowInterceptTouchEvent(true);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // These keys default to false, 0 or an empty string when absent. Without any arguments
            // the field defaults apply instead, including init = true.
            init = arguments.getBoolean("init", false);
            isLive = arguments.getBoolean("is_live", false);
            type = arguments.getInt("type", 0);
            selectId = arguments.getString("id", "");
            slidePosition = arguments.getInt("slide_position", 0);
            offset = arguments.getInt("offset", 0);
        }
        setInit(false);
        // Gift pages load at once. The bag page only sets isReload and does not load here.
        if (type == 0 || type == 1) {
            loadData();
        }
        if (type == 2) {
            isReload = true;
        }
    }

    private int getDataType() {
        return type;
    }

    /**
     * Clamps position into range first, for example size 5 and position 7 give 4. It then checks
     * the list before indexing. Tapping the item that is already selected returns without any
     * change. Otherwise exactly one item is marked selected and every other item finished, the
     * parent is told with true, the grid is redrawn and the key is saved.
     */
    @Override
    public void onItemClick(View view, int position) {
        // 选中礼物
        if (sendGiftList.size() <= position) {
            position = sendGiftList.size() - 1;
        }
        if (position < 0) {
            position = 0;
        }
        if (!CommonUtils.ListNotNull(sendGiftList)) {
            return;
        }
        SendGiftData datum = sendGiftList.get(position);
        if (datum != null) {
            if (datum.isSelect()) {
                return;
            }
            for (int index = 0; index < sendGiftList.size(); index++) {
                SendGiftData item = sendGiftList.get(index);
                if (item != null) {
                    boolean select = position == index;
                    if (select) {
                        this.select = sendGiftList.get(position);
                        selectId = getSelectIdByBag(item);
                    }
                    item.setSelect(select);
                    item.setFinished(position != index);
                }
            }
            parent.setSelectGift(this.select, true);
        }
        notifyDataSetChanged();
        saveSelectId();
    }

    /**
     * Gift pages key by id alone. The bag appends the type, so id "12" with type 2 gives "12_2",
     * which tells apart bag entries that share an id but differ in type.
     */
    private String getSelectIdByBag(SendGiftData datum) {
        String item = datum.getId();
        if (type == 2) {
            item = item + "_" + datum.getType();
        }
        return item;
    }

    // 判断类型 获取数据
    @Override
    public void loadData() {
        // The cached list is used only when it is non-empty and init is false. Otherwise the list
        // is requested.
        if (type == 0 || type == 1) {
            List<SendGiftData> allList = SendGiftDataUtils.getInstance().getAllList(getDataType());
            if (CommonUtils.ListNotNull(allList) && !init) {
                setGiftList(allList);
            } else {
                loadList();
            }
        } else if (type == 2) {
            showLoad();
            loadGiftBagList();
        }
    }

    // 请求礼物列表
    public void loadList() {
        // A null result returns silently and leaves the current view as it is. Status 1 stores the
        // returned balances and appends a ConfigList of type 1 to every non-empty config list,
        // mutating the lists in place, before display. Any other status shows the retry view.
        SendGiftDataUtils.getInstance().loadList(type, sendGiftIndexData -> {
            if (sendGiftIndexData == null) {
                return;
            }
            if (sendGiftIndexData.status == 1) {
                SPUtil.setUserCoinNum(sendGiftIndexData.coin_num);
                SPUtil.setUserDiamondNum(sendGiftIndexData.diamond_num);
                if (CommonUtils.ListNotNull(sendGiftIndexData.list)) {
                    for (SendGiftData datum : sendGiftIndexData.list) {
                        if (CommonUtils.ListNotNull(datum.getConfig_list())) {
                            ArrayList<ConfigList> list = datum.getConfig_list();
                            ConfigList data = new ConfigList();
                            data.setType(1);
                            list.add(data);
                        }
                    }
                    setGiftList(sendGiftIndexData.list);
                } else {
                    showEmpty();
                }
                setCoinNum();
                setDiamondNum();
            } else {
                showError();
            }
        });
    }

    // 加载背包列表
    private void loadGiftBagList() {
        // A null list shows the retry view, while an empty list shows the empty view. The raw list
        // is cast to SendGiftData items.
        SendGiftDataUtils.getInstance().loadGiftBagList(list -> {
            if (list == null) {
                showError();
                return;
            }
            if (CommonUtils.ListNotNull(list)) {
                for (SendGiftData datum : (List<SendGiftData>) list) {
                    if (getLivePlayActivity() != null) {
                        if (CommonUtils.ListNotNull(getLivePlayActivity().userGiftBag)) {
                            for (SendGiftData item : getLivePlayActivity().userGiftBag) {
                                // Matches on both id and type, the same pair that the bag
                                // selection key uses.
                                if (datum.getId().equals(item.getId()) && datum.getType() == item.getType()) {
                                    // This copies the config position forward only if it is not
                                    // the last config entry. When the stored bag came from this
                                    // method, its lists already end with the appended type-1
                                    // entry, so a position on that entry is dropped.
                                    if (item.getConfig_list() != null && item.getConfig_position() < item.getConfig_list().size() - 1) {
                                        datum.setConfig_position(item.getConfig_position());
                                    }
                                }
                            }
                        }
                    }
                    if (CommonUtils.ListNotNull(datum.getConfig_list())) {
                        ArrayList<ConfigList> list1 = datum.getConfig_list();
                        ConfigList data = new ConfigList();
                        data.setType(1);
                        list1.add(data);
                    }
                }
                LivePlayActivity livePlayActivity = getLivePlayActivity();
                if (livePlayActivity != null) {
                    // The processed list, including the appended entries, becomes the activity's
                    // bag and is used on the next bag load.
                    livePlayActivity.userGiftBag = list;
                }
                setGiftList(list);
            } else {
                showEmpty();
            }
        });
    }

    private void notifyDataSetChanged() {
        if (sendGiftAdapter != null) {
            sendGiftAdapter.changeDataUi(sendGiftList);
        }
    }

    /**
     * Gift pages keep only status-1 items, while the bag keeps every item. The first call creates
     * the layout manager and adapter, provided a context is available. Later calls only redraw. A
     * non-empty result restores the selection and re-arms the scroll restore, and an empty one
     * shows the empty view.
     */
    private void setGiftList(List<SendGiftData> giftList) {
        if (parent != null) {
            if (parent.tvGiftSendNumber != null) {
                parent.tvGiftSendNumber.setVisibility(View.VISIBLE);
            }
        }
        setCoinNum();
        setDiamondNum();
        sendGiftList.clear();
        if (type == 0 || type == 1) {
            for (SendGiftData giftData : giftList) {
                if (giftData.getStatus() == 1) {
                    sendGiftList.add(giftData);
                }
            }
        } else if (type == 2) {
            sendGiftList.addAll(giftList);
        }
        if (sendGiftAdapter == null) {
            Context context = getContext();
            if (context != null) {
                gridLayoutManager = new GridLayoutManager(context, 4);
                recyclerView.setLayoutManager(gridLayoutManager);
                sendGiftAdapter = new SendGiftAdapter(context, sendGiftList, orientation, type, this);
                recyclerView.setAdapter(sendGiftAdapter);
            }
        } else {
            notifyDataSetChanged();
        }
        if (CommonUtils.ListNotNull(sendGiftList)) {
            initSelect();
            // 布局完成后恢复列表滚动位置
            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
            showContent();
        } else {
            showEmpty();
        }
    }

    /**
     * Reads the stored coin balance and formats it into the dialog's label. It does nothing while
     * the fragment is not hosted by a SendGiftDialog.
     */
    private void setCoinNum() {
        SendGiftDialog sendGiftDialog = getSendGiftDialog();
        if (sendGiftDialog != null) {
            TextView tv_my_gold = sendGiftDialog.tvMyGold;
            if (tv_my_gold != null) {
                tv_my_gold.setText(CommonUtils.convertNumber(SPUtil.getUserCoinNum()));
            }
        }
    }

    private void setDiamondNum() {
        SendGiftDialog sendGiftDialog = getSendGiftDialog();
        if (sendGiftDialog != null) {
            TextView tv_my_diamond = sendGiftDialog.tvMyDiamond;
            if (tv_my_diamond != null) {
                tv_my_diamond.setText(CommonUtils.convertNumber(SPUtil.getUserDiamondNum()));
            }
        }
    }

    private void cancelGift() {
    }

    /**
     * Stores this page's selection key in its own slot, so each page type keeps an independent
     * selection.
     */
    private void saveSelectId() {
        SendGiftDialog dialog = getSendGiftDialog();
        if (dialog != null && dialog.sendGiftIndexData != null && dialog.sendGiftIndexData.selectIds != null && dialog.sendGiftIndexData.selectIds.length == 3) {
            dialog.sendGiftIndexData.selectIds[type] = selectId;
        }
    }

    // 恢复选中项，没有选中时默认选第一个
    private void initSelect() {
        if (CommonUtils.StringNotNull(selectId)) {
            for (int index = 0; index < sendGiftList.size(); index++) {
                SendGiftData item = sendGiftList.get(index);
                if (item != null) {
                    // Compares keys rather than objects, because a reload produces new item
                    // instances.
                    boolean select = selectId.equals(getSelectIdByBag(item));
                    if (select) {
                        this.select = item;
                        selectId = getSelectIdByBag(item);
                    }
                    item.setSelect(select);
                    item.setFinished(!select);
                }
            }
        }
        // Falls back to the first item when there is no stored key or nothing has been selected
        // yet.
        if (this.select == null) {
            SendGiftData datum = sendGiftList.get(0);
            if (datum != null) {
                this.select = datum;
                datum.setSelect(true);
                selectId = getSelectIdByBag(datum);
            }
        }
        // Only the page whose type equals the dialog's current position pushes its selection, with
        // false, so pages in the background do not override it.
        if (parent != null && parent.sendGiftIndexData != null && this.type == parent.sendGiftIndexData.position) {
            // 选中某一项
            parent.setSelectGift(this.select, false);
        }
        notifyDataSetChanged();
        saveSelectId();
    }

    /**
     * 余额不足的弹框
     */
    private void showNotPayDialog(int type) {
        dismiss();
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.NotSufficientDialog,
                new NotSufficientDialogData(type, integer -> {
                    if (MyApp.language == 1 && type == 1) {
                        BaseApp.toast(UIUtils.getString(R.string.in_development));
                        return;
                    }
                    if (type == 0) {
                        gotoTaskPage();
                    } else {
                        closeDialogLandscape(integer1 -> showDiamondPay());
                    }
                }));
        LivePlayActivity livePlayActivity = getLivePlayActivity();
        if (livePlayActivity != null && livePlayActivity.chatRoomFragment != null) {
            livePlayActivity.chatRoomFragment.updateGoldAndDiamond();
        }
    }

    /**
     * Closes the dialog, then after the login check fetches the task centre. A failure code of -1
     * is not toasted, and any other failure shows its message.
     */
    public void goToDoTask() {
        closeDialogLandscape(o -> AppService.Instance().commonGetRequest(AppService.URL_getTask, null, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int i, String e) {
                if (i != -1) {
                    BaseApp.toast(e);
                }
            }

            @Override
            public void onUiSuccess(Object obj) {
                TaskCenterData taskCenterData = HandlerJsonUtils.handlerJson(obj.toString(), TaskCenterData.class);
                handlerDoTask(taskCenterData.getTask());
            }
        }));
    }

    /**
     * Uses the task_list of the last TaskData with type 3, since the loop does not stop at the
     * first match. Outside live mode, items with icon_type 12 are removed. Any empty result at any
     * stage opens the task centre page instead of the dialog.
     */
    private void handlerDoTask(ArrayList<TaskData> task) {
        if (!CommonUtils.ListNotNull(task)) {
            gotoTaskPage();
            return;
        }
        ArrayList<TaskItemData> goTaskList = null;
        for (TaskData taskData : task) {
            if (taskData != null && taskData.getType() == 3) {
                goTaskList = taskData.getTask_list();
            }
        }
        if ((!CommonUtils.ListNotNull(goTaskList))) {
            gotoTaskPage();
            return;
        }
        if (!isLive) {
            //剔除直播任务
            for (Iterator<TaskItemData> iterator = goTaskList.iterator(); iterator.hasNext(); ) {
                TaskItemData next = iterator.next();
                if (next != null && next.getIcon_type() == 12) {
                    iterator.remove();
                }
            }
        }
        if (!CommonUtils.ListNotNull(goTaskList)) {
            gotoTaskPage();
            return;
        }
        dismiss();
        // Restores orientation before queuing the task dialog, and only when orientation is 1.
        handlerLandscape();
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.GoDoTaskDialog,
                new GoDoTaskDialogData(goTaskList));
    }

    /**
     * Only orientation 1 acts. It sets the activity's orientation to 2 and leaves full screen.
     */
    private void handlerLandscape() {
        if (orientation == 1) {
            LivePlayActivity livePlayActivity = getLivePlayActivity();
            if (livePlayActivity != null) {
                livePlayActivity.setCurrentOrientation(2);
                livePlayActivity.setFullScreen(false);
            }
        }
    }

    public void gotoTaskPage() {
        dismiss();
        // The 300 ms wait in landscape lets the dismissal and the orientation change run before
        // the next screen starts; portrait posts with no delay.
        BaseApp.postDelayed(() -> {
            handlerLandscape();
            LivePlayActivity activity = getLivePlayActivity();
            if (activity != null) {
                activity.startClass(R.string.TaskCenterActivity);
            }
        }, orientation == 1 ? 300L : 0L);
    }

    /**
     * When checkLogin returns false the callback is skipped. If the activity cannot be found, the
     * callback still runs.
     */
    public void closeDialogLandscape(SucceedCallBackListener<Boolean> callback) {
        dismiss();
        BaseApp.postDelayed(() -> {
            handlerLandscape();
            RRActivity activity = getLivePlayActivity();
            if (activity != null && !activity.checkLogin()) {
                return;
            }
            if (callback != null) {
                callback.succeedCallBack(true);
            }
        }, orientation == 1 ? 300L : 0L);
    }

    private void dismiss() {
        SendGiftDialog sendGiftDialog = getSendGiftDialog();
        if (sendGiftDialog != null) {
            sendGiftDialog.dismiss();
        }
    }

    /**
     * Delivered on the main thread, so the label can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void diamondChange(DiamondPayParentData event) {
        if (event != null) {
            setDiamondNum();
        }
    }

    /**
     * Both page kinds show the loader, and gift pages also set a loading message. The grid content
     * is hidden while loading.
     */
    private void showLoad() {
        if (llContent != null) {
            llContent.setVisibility(View.GONE);
        }
        if (ivImageLoading != null) {
            if (type == 0 || type == 1) {
                ivImageLoading.setVisibility(View.VISIBLE);
                ivImageLoading.setLoadText(BaseApp.getMyString(R.string.send_gift_load));
            } else if (type == 2) {
                ivImageLoading.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The send-number button is hidden, and noNumList called, only when this page is the one
     * shown, checked by matching type against the dialog's current position. It also requires the
     * loading view to be bound.
     */
    private void showEmpty() {
        if (llContent != null) {
            llContent.setVisibility(View.GONE);
        }
        if (ivImageLoading != null) {
            ivImageLoading.setVisibility(View.VISIBLE);
            if (type == 0 || type == 1) {
                ivImageLoading.setOnlyText(BaseApp.getMyString(R.string.send_gift_empty));
            } else if (type == 2) {
                ivImageLoading.setOnlyText(BaseApp.getMyString(R.string.send_gift_bag_empty));
            }
            if (parent != null) {
                if (parent.tvGiftSendNumber != null && parent.sendGiftIndexData != null && this.type == parent.sendGiftIndexData.position) {
                    parent.tvGiftSendNumber.setVisibility(View.GONE);
                    parent.noNumList();
                }
            }
        }
    }

    /**
     * Tapping the message shows the loader and repeats loadData. Unlike showEmpty, this hides the
     * send-number button whichever page is shown.
     */
    private void showError() {
        if (llContent != null) {
            llContent.setVisibility(View.GONE);
        }
        if (ivImageLoading != null) {
            ivImageLoading.setVisibility(View.VISIBLE);
            ivImageLoading.setOnlyText(BaseApp.getMyString(R.string.no_network_click_retry), view -> {
                showLoad();
                loadData();
            });
        }
        if (parent != null) {
            Button tv_gift_send_number = parent.tvGiftSendNumber;
            if (tv_gift_send_number != null) {
                tv_gift_send_number.setVisibility(View.GONE);
                parent.noNumList();
            }
        }
    }

    private void showContent() {
        if (llContent != null) {
            llContent.setVisibility(View.VISIBLE);
        }
        if (ivImageLoading != null) {
            ivImageLoading.setVisibility(View.GONE);
        }
    }

    /**
     * While the activity is not in orientation 0, this reposts itself every 100 ms until it is.
     * Language 1 only shows a toast.
     */
    public void showDiamondPay() {
        if (MyApp.language == 1) {
            toast(UIUtils.getString(R.string.in_development));
            return;
        }
        LivePlayActivity livePlayActivity = getLivePlayActivity();
        if (livePlayActivity != null) {
            if (livePlayActivity.orientation == 0) {
                if (livePlayActivity.livePlayWindow != null) {
                    livePlayActivity.livePlayWindow.showDiamondPay(true);
                }
            } else {
                BaseApp.postDelayed(this::showDiamondPay, 100L);
            }
        }
    }

    private ChatRoomFragment getChatRoomFragment() {
        LivePlayActivity livePlayActivity = getLivePlayActivity();
        if (livePlayActivity != null) {
            return livePlayActivity.chatRoomFragment;
        }
        return null;
    }

    /**
     * Looks the activity up by simple class name in the activity manager. It returns null when
     * none is registered or the instance is not a LivePlayActivity.
     */
    private LivePlayActivity getLivePlayActivity() {
        ActivityBase activityByName = MyActivityManager.getActivityManager().getActivityByName(LivePlayActivity.class.getSimpleName());
        return activityByName instanceof LivePlayActivity ? (LivePlayActivity) activityByName : null;
    }

    /**
     * Resolved at call time from the parent fragment. It returns null once the fragment is
     * detached or hosted by anything else.
     */
    private SendGiftDialog getSendGiftDialog() {
        Fragment parentFragment = getParentFragment();
        return parentFragment instanceof SendGiftDialog ? (SendGiftDialog) parentFragment : null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendGiftDone(SendGiftFinish event) {
        if (event == null) {
            return;
        }
        // On success, gift pages handle gift_type 0 or 3 by updating the stored balances. The bag
        // handles gift_type 1 or 2 only for the selected item with the same id and type. Every
        // other success event is ignored.
        if (SocketMessageData.Type.MESS_GIFT_SUCCESS.getKey().equals(event.code)) {
            if (type == 0 || type == 1) {
                if (event.gift_type == 0 || event.gift_type == 3) {
                    SPUtil.setUserCoinNum(event.coin_num);
                    SPUtil.setUserDiamondNum(event.diamond_num);
                    setCoinNum();
                    setDiamondNum();
                    return;
                }
            }
            if (type == 2) {
                if (event.gift_type == 1 || event.gift_type == 2) {
                    if (select != null && event.gift_id.equals(select.getId()) && event.gift_type == select.getType()) {
                        // A count of zero means the item is used up. The selection is cleared, the
                        // combo closed and the bag reloaded, and initSelect then picks again from
                        // the fresh list.
                        if (event.gift_num == 0) {
                            select = null;
                            if (getSendGiftDialog() != null) {
                                getSendGiftDialog().closeCombo(true);
                            }
                            loadData();
                            return;
                        }
                        select.setGift_num(event.gift_num);
                        // 刷新显示
                        sendGiftAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
            return;
        }
        // This code clears the cached list for this page type and then reloads. The two codes in
        // the next branch close the dialog instead.
        if (NumberUtils.stringToInt(event.code) == 130002) {
            toast(event.message);
            SendGiftDataUtils.getInstance().cleanAllList(getDataType());
            cancelGift();
            loadData();
        } else if (NumberUtils.stringToInt(event.code) == 130003 || NumberUtils.stringToInt(event.code) == 230003) {
            dismiss();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessEvent(LoginSuccessEvent event) {
        LogUtils.d("登录刷新");
        if (type == 2) {
            loadData();
        }
    }
}
