/*
 * Keeps a single queue of dialog requests and shows them one at a time on the top live page. Each
 * request is stored as a level, a name and a data object in three parallel static lists. putDialog
 * appends a request and calls checkDialog(null). checkCatchDialog picks the next entry, and
 * showCurrentDialog builds the matching dialog, stores it and registers this manager as its
 * dismiss listener. onDismiss clears the stored reference and schedules another check, so the
 * queue drains one dialog per dismissal. When a page cannot take a dialog yet, the entry is
 * re-appended and a retry is posted a second later.
 */
package live.renren.top.kit.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import live.renren.top.app.BaseApp;
import live.renren.top.app.base.ActivityBase;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.live.LivePlayActivity;
import live.renren.top.app.main.MainActivity;
import live.renren.top.app.main.StartActivity;
import live.renren.top.app.sendgift.bean.GoDoTaskDialogData;
import live.renren.top.app.sendgift.mydialog.GoDoTaskDialog;
import live.renren.top.app.sendgift.mydialog.NotSufficientDialog;
import live.renren.top.kit.bean.AnchorFansGroupDialogData;
import live.renren.top.kit.bean.AnchorGroupQRDialogData;
import live.renren.top.kit.bean.AnswerReadyEventData;
import live.renren.top.kit.bean.BackInputDialogData;
import live.renren.top.kit.bean.CommDialogData;
import live.renren.top.kit.bean.CopyWordDialogData;
import live.renren.top.kit.bean.CustomerServiceDate;
import live.renren.top.kit.bean.DanMuInteractDialogData;
import live.renren.top.kit.bean.EventAgainstData;
import live.renren.top.kit.bean.ForwardDialogData;
import live.renren.top.kit.bean.FunGameBetDialogData;
import live.renren.top.kit.bean.FunGameResultDialogData;
import live.renren.top.kit.bean.LoadingDialogData;
import live.renren.top.kit.bean.NoticeData;
import live.renren.top.kit.bean.PayPasswordDialogData;
import live.renren.top.kit.bean.PrizeDrawInfoData;
import live.renren.top.kit.bean.PrizeDrawResultData;
import live.renren.top.kit.bean.RecreationWebsiteConfig;
import live.renren.top.kit.bean.ShareDetailDialogData;
import live.renren.top.kit.bean.SimpleDialogData;
import live.renren.top.kit.bean.SimpleDialogData2;
import live.renren.top.kit.bean.TaskData;
import live.renren.top.kit.bean.UMShareDialogData;
import live.renren.top.kit.bean.UpdateDate;
import live.renren.top.kit.bean.UserInfoDialogData;
import live.renren.top.kit.bean.UserShutUpDialogData;
import live.renren.top.kit.common.WebViewActivity;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.mydialogkit.ActivityDialog;
import live.renren.top.kit.mydialogkit.AddGroupTypeDialog;
import live.renren.top.kit.mydialogkit.AnchorFansGroupDialog;
import live.renren.top.kit.mydialogkit.AnchorGroupQRDialog;
import live.renren.top.kit.mydialogkit.CertificateListDialog;
import live.renren.top.kit.mydialogkit.CommonDialog;
import live.renren.top.kit.mydialogkit.ConcernGuideDialog;
import live.renren.top.kit.mydialogkit.ContactCustomerServiceDialog;
import live.renren.top.kit.mydialogkit.CopyWordDialog;
import live.renren.top.kit.mydialogkit.CountDownBlackDialog;
import live.renren.top.kit.mydialogkit.DanMuInteractDialog;
import live.renren.top.kit.mydialogkit.ForwardDialog;
import live.renren.top.kit.mydialogkit.FunGameBetDialog;
import live.renren.top.kit.mydialogkit.FunGameResultDialog;
import live.renren.top.kit.mydialogkit.GradeAwardDialog;
import live.renren.top.kit.mydialogkit.GradeGiftDialog;
import live.renren.top.kit.mydialogkit.LiveDefinitionDialog;
import live.renren.top.kit.mydialogkit.MatchInfoDialog;
import live.renren.top.kit.mydialogkit.NoticeDialog;
import live.renren.top.kit.mydialogkit.OpenNoticeDialog;
import live.renren.top.kit.mydialogkit.PrizeDrawDialog;
import live.renren.top.kit.mydialogkit.PrizeDrawResultDialog;
import live.renren.top.kit.mydialogkit.RecreationWebsiteDialog;
import live.renren.top.kit.mydialogkit.ScreenLinkDialog2;
import live.renren.top.kit.mydialogkit.ShareDetailDialog;
import live.renren.top.kit.mydialogkit.SignInDialog;
import live.renren.top.kit.mydialogkit.SimpleDialog;
import live.renren.top.kit.mydialogkit.SimpleDialog2;
import live.renren.top.kit.mydialogkit.UpdateDialog;
import live.renren.top.kit.mydialogkit.UserInfoDialog;
import live.renren.top.kit.mydialogkit.UserShutUpDialog;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.ConcernGuideUtils;
import live.renren.top.kit.utils.MyActivityManager;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.update.utils.AppUpdateUtils;
import live.renren.top.kit.widgets.LoadingDialog;
import live.renren.top.kit.widgets.LoadingDialogBG;
import live.renren.top.kit.widgets.PayPasswordDialog;
import live.renren.top.kit.widgets.backedittext.BackInputDialog;
import live.renren.top.kit.widgets.umengshare.ShareDialog;
import live.wildfire.chat.kit.bean.ConcernGuideDialogData;
import live.wildfire.chat.kit.bean.NotSufficientDialogData;

public class MyDialogManager implements DialogInterface.OnDismissListener {
    /**
     * Queue keys. Each is the simple class name of its dialog, so showCurrentDialog can match an
     * entry by string. Where a field shares its class's name, an expression such as
     * dialogs.contains(LoadingDialog) reads this String field, while instanceof checks and
     * declarations read the class.
     */
    public static final String UpdateDialog = UpdateDialog.class.getSimpleName();
    public static final String CommonDialog = CommonDialog.class.getSimpleName();
    public static final String LoadingDialog = live.renren.top.kit.widgets.LoadingDialog.class.getSimpleName();
    public static final String LoadingDialogBG = live.renren.top.kit.widgets.LoadingDialogBG.class.getSimpleName();
    public static final String ShareDialog = ShareDialog.class.getSimpleName();
    @Deprecated
    public static final String CopyWordDialog = CopyWordDialog.class.getSimpleName();
    public static final String ShareDetailDialog = ShareDetailDialog.class.getSimpleName();
    public static final String OpenNoticeDialog = OpenNoticeDialog.class.getSimpleName();
    public static final String NoticeDialog = NoticeDialog.class.getSimpleName();
    public static final String SignInDialog_2 = SignInDialog.class.getSimpleName();
    public static final String SimpleDialog = SimpleDialog.class.getSimpleName();
    public static final String SimpleDialog2 = SimpleDialog2.class.getSimpleName();

    public static final String UserInfoDialog = UserInfoDialog.class.getSimpleName();
    public static final String UserShutUpDialog = UserShutUpDialog.class.getSimpleName();
    public static final String ScreenLinkDialog2 = ScreenLinkDialog2.class.getSimpleName();
    public static final String NotSufficientDialog = NotSufficientDialog.class.getSimpleName();
    public static final String GoDoTaskDialog = GoDoTaskDialog.class.getSimpleName();
    public static final String BackInputDialog = BackInputDialog.class.getSimpleName();
    public static final String GradeAwardDialog = GradeAwardDialog.class.getSimpleName();
    public static final String GradeGiftDialog = GradeGiftDialog.class.getSimpleName();
    /**
     * This key has no class of its own; showCurrentDialog builds a CommonDialog for it. Because
     * the key differs from CommonDialog, it goes through the duplicate check in
     * checkDialogOnlyOne, which CommonDialog entries skip.
     */
    public static final String AppointManagerDialog = "AppointManagerDialog";
    public static final String AddGroupTypeDialog = AddGroupTypeDialog.class.getSimpleName();
    public static final String ForwardDialog = ForwardDialog.class.getSimpleName();
    public static final String ActivityDialog = ActivityDialog.class.getSimpleName();
    public static final String CertificateListDialog = CertificateListDialog.class.getSimpleName();
    public static final String CountDownBlackDialog = CountDownBlackDialog.class.getSimpleName();
    public static final String PayPasswordDialog = PayPasswordDialog.class.getSimpleName();
    public static final String DanMuInteractDialog = DanMuInteractDialog.class.getSimpleName();
    public static final String AnchorGroupQRDialog = AnchorGroupQRDialog.class.getSimpleName();
    public static final String AnchorFansGroupDialog = AnchorFansGroupDialog.class.getSimpleName();
    public static final String LiveDefinitionDialog = LiveDefinitionDialog.class.getSimpleName();
    public static final String ConcernGuideDialog = ConcernGuideDialog.class.getSimpleName();
    public static final String FunGameBetDialog = FunGameBetDialog.class.getSimpleName();
    public static final String FunGameResultDialog = FunGameResultDialog.class.getSimpleName();
    public static final String prizeDrawDialog = PrizeDrawDialog.class.getSimpleName();
    public static final String prizeDrawResultDialog = PrizeDrawResultDialog.class.getSimpleName();
    public static final String recreationWebsiteDialog = RecreationWebsiteDialog.class.getSimpleName();
    public static final String ContactCustomerServiceDialog = ContactCustomerServiceDialog.class.getSimpleName();
    public static final String matchInfoDialog = MatchInfoDialog.class.getSimpleName();
    public static final long RELEASE_DELAY_MILLIS = 2000;

    /**
     * 对话框等级
     */
    public enum LEVEL_TYPE {
        /**
         * Only ONE gets special handling. A queued ONE entry is taken before any other entry and
         * replaces a showing dialog of another level. showCurrentDialog drops entries whose level
         * is not above 0, so an entry queued with 占位 (value 0) is removed and never shown.
         */
        占位(0),
        ONE(1),
        TWO(2),
        THREE(3),
        FOUR(4),
        FIVE(5);
        public Integer value;

        LEVEL_TYPE(Integer value) {
            this.value = value;
        }
    }

    /**
     * getManager creates this on its first call, with no locking.
     */
    private static MyDialogManager instance = null;
    /**
     * Index i in levels, dialogs and dialogData describes one queued entry. Every add and every
     * remove touches all three lists together. checkCatchDialog shows nothing while their sizes
     * differ.
     */
    private static ArrayList<Integer> levels = new ArrayList<>();
    private static ArrayList<String> dialogs = new ArrayList<>();
    private static ArrayList<Object> dialogData = new ArrayList<>();

    /**
     * When above 0, checkDialog(null) waits this many milliseconds before examining the queue.
     * initAllDialog resets it to 0.
     */
    public static long delayMillis = 0;
    /**
     * The last non-loading dialog shown through the queue. checkCatchDialog treats it as blocking
     * while it is showing. Loading dialogs are kept in their own fields instead, so they never
     * take this slot.
     */
    public DialogCommBase currentDialog;

    /**
     * Every caller shares the one instance, together with the static queue lists.
     */
    public static MyDialogManager getManager() {
        if (instance == null)
            instance = new MyDialogManager();
        return instance;
    }

    /**
     * Set by showCurrentDialog for LoadingDialog entries and cleared by onDismiss. putDialog
     * dismisses it before queuing anything.
     */
    public LoadingDialog loadingDialog;

    /**
     * Prefers the dedicated loading field. If that is null, it falls back to currentDialog, but
     * only when that dialog is showing and is a LoadingDialog; otherwise it returns null.
     */
    public LoadingDialog getLoadingDialog() {
        if (loadingDialog != null) {
            return loadingDialog;
        } else {
            if (currentDialog != null) {
                if (currentDialog.isShowing()) {
                    if (currentDialog instanceof LoadingDialog) {
                        return (LoadingDialog) currentDialog;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Like the getters below, this returns currentDialog only while it is showing and has the
     * requested type. An existing but closed dialog of that type still yields null.
     */
    public FunGameBetDialog getFunGameBetDialog() {
        if (currentDialog != null) {
            if (currentDialog.isShowing()) {
                if (currentDialog instanceof FunGameBetDialog) {
                    return (FunGameBetDialog) currentDialog;
                }
            }
        }
        return null;
    }

    /**
     * putDialog drops currentDialog when it is a SignInDialog and the top page is not
     * MainActivity, so this can return null while that window is still open.
     */
    public SignInDialog getSignInDialog() {
        if (currentDialog != null) {
            if (currentDialog.isShowing()) {
                if (currentDialog instanceof SignInDialog) {
                    return (SignInDialog) currentDialog;
                }
            }
        }
        return null;
    }

    /**
     * UserInfoDialog is only created on LivePlayActivity, so elsewhere this returns null.
     */
    public UserInfoDialog getUserInfoDialog() {
        if (currentDialog != null) {
            if (currentDialog.isShowing()) {
                if (currentDialog instanceof UserInfoDialog) {
                    return (UserInfoDialog) currentDialog;
                }
            }
        }
        return null;
    }

    /**
     * AppUpdateUtils creates the update dialog. This returns it only when startUpdate returned a
     * dialog that is still showing.
     */
    public UpdateDialog getUpdateDialog() {
        if (currentDialog != null) {
            if (currentDialog.isShowing()) {
                if (currentDialog instanceof UpdateDialog) {
                    return (UpdateDialog) currentDialog;
                }
            }
        }
        return null;
    }

    /**
     * An AppointManagerDialog entry is also built as a CommonDialog, so this getter returns it
     * too.
     */
    public CommonDialog getCommonDialog() {
        if (currentDialog != null) {
            if (currentDialog.isShowing()) {
                if (currentDialog instanceof CommonDialog) {
                    return (CommonDialog) currentDialog;
                }
            }
        }
        return null;
    }

    public AnchorFansGroupDialog getAnchorFansGroupDialog() {
        if (currentDialog != null) {
            if (currentDialog.isShowing()) {
                if (currentDialog instanceof AnchorFansGroupDialog) {
                    return (AnchorFansGroupDialog) currentDialog;
                }
            }
        }
        return null;
    }

    public ForwardDialog getForwardDialog() {
        if (currentDialog != null) {
            if (currentDialog.isShowing()) {
                if (currentDialog instanceof ForwardDialog) {
                    return (ForwardDialog) currentDialog;
                }
            }
        }
        return null;
    }

    public DanMuInteractDialog getDanMuInteractDialog() {
        if (currentDialog != null) {
            if (currentDialog.isShowing()) {
                if (currentDialog instanceof DanMuInteractDialog) {
                    return (DanMuInteractDialog) currentDialog;
                }
            }
        }
        return null;
    }

    /**
     * Set for LoadingDialogBG entries. onDismiss compares only currentDialog and loadingDialog, so
     * this keeps pointing at the last background loading dialog after it closes.
     */
    public LoadingDialogBG loadingDialogBg;

    /**
     * Reports the class name, not the queue key. For example, a showing AppointManagerDialog entry
     * reports "CommonDialog". checkDialogOnlyOne compares this value against queue keys.
     */
    public String getCurrentDialogName() {
        return currentDialog != null ? currentDialog.getClass().getSimpleName() : "";
    }

    /**
     * 是否有对话框在队列
     */
    public boolean needDialog() {
        // Gives true when all three lists pass CommonUtils.ListNotNull. It does not check that
        // their sizes match, which checkCatchDialog requires before showing anything.
        if (CommonUtils.ListNotNull(levels) && CommonUtils.ListNotNull(dialogs) && CommonUtils.ListNotNull(dialogData))
            return true;
        else
            return false;
    }

    /**
     * Empties the queue and the delay, and forgets currentDialog without dismissing it. If that
     * dialog later closes, onDismiss finds no match and only schedules a recheck.
     */
    public void initAllDialog() {
        MyDialogManager.levels.clear();
        MyDialogManager.dialogs.clear();
        dialogData.clear();
        delayMillis = 0;
        if (this.currentDialog != null)
            this.currentDialog = null;
    }

    /**
     * Removes only the first entry with this key; any later duplicates stay queued.
     */
    public void removeDialog(String dialogName) {
        for (int i = 0; i < dialogs.size(); i++) {
            if (dialogs.get(i).equals(dialogName)) {
                removeDialog(i);
                return;
            }
        }
    }

    /**
     * 强制移除对话框队列
     */
    public void removeDialog(int i) {
        // Each list is checked against its own size. An index past the end removes nothing instead
        // of throwing.
        if (i < MyDialogManager.levels.size())
            MyDialogManager.levels.remove(i);
        if (i < MyDialogManager.dialogs.size())
            MyDialogManager.dialogs.remove(i);
        if (i < dialogData.size())
            dialogData.remove(i);
    }

    private MyDialogManager() {
    }

    /**
     * 检查并弹出队列中的对话框；传入 activity 时处理页面切换
     */
    public void checkDialog(ActivityBase activity) {
        // With an activity, this only handles a page switch through checkPause, which may requeue
        // a dialog and call back here with null. Without one, it examines the queue. An exception
        // thrown while building a dialog is caught here. The entry was already removed from the
        // queue, so it is not retried.
        try {
            if (activity != null) {
                checkPause(activity);
            } else {
                // The posted task has its own try block, because the outer one does not cover code
                // that runs later.
                if (delayMillis > 0) {
                    BaseApp.postDelayed(() -> {
                        try {
                            checkCatchDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, delayMillis);
                } else
                    checkCatchDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检索并弹出队列中的下一个对话框
     */
    private void checkCatchDialog() {
        // All three lists must be non-empty and the same length. Otherwise this returns without
        // scheduling a retry.
        if (CommonUtils.ListNotNull(levels) && CommonUtils.ListNotNull(dialogs) && CommonUtils.ListNotNull(dialogData) && levels.size() == dialogs.size() && dialogs.size() == dialogData.size()) {
            // A level-ONE entry jumps the queue. A ONE dialog already showing blocks it. A showing
            // dialog of any other level is closed to make room, with its dismiss listener cleared
            // first.
            if (levels.contains(LEVEL_TYPE.ONE.value)) {
                if (this.currentDialog != null) {
                    if (this.currentDialog.isShowing()) {
                        if (this.currentDialog.level == LEVEL_TYPE.ONE.value) {
                            return;
                        } else {
                            this.currentDialog.setOnDismissListener(null);
                            this.currentDialog.dismiss();
                        }
                    }
                }
                // indexOf picks the earliest ONE entry. For example, levels [2, 1, 1] choose index
                // 1. With no usable page, or with the StartActivity page on top, the entry stays
                // queued and a retry follows in a second. Any dialog closed above stays closed.
                int i = levels.indexOf(LEVEL_TYPE.ONE.value);
                ActivityBase currentActivity = getCurrentActivity();
                if (currentActivity == null || currentActivity instanceof StartActivity) {
                    loadDelayed();
                } else
                    showCurrentDialog(dialogs.remove(i), levels.remove(i), dialogData.remove(i), currentActivity);
            } else {
                // With no level-ONE entry, the head of the queue is shown. When a dialog is
                // already showing, only a LoadingDialog entry may open on top of it. For example,
                // [SimpleDialog, LoadingDialog] sets dialogCatch to 1 and shows the loading
                // dialog, while SimpleDialog waits. When nothing is showing, dialogCatch stays 0,
                // so a loading entry further back does not jump ahead.
                int dialogCatch = 0;
                if (this.currentDialog != null && this.currentDialog.isShowing()) {
                    String show;
                    if (dialogs.size() == 1) {
                        show = dialogs.get(0);
                    } else if (dialogs.contains(LoadingDialog)) {
                        dialogCatch = dialogs.indexOf(LoadingDialog);
                        show = dialogs.get(dialogCatch);
                    } else {
                        show = dialogs.get(0);
                    }
                    // 有对话框显示时只允许加载框叠加弹出
                    if (!LoadingDialog.equals(show)) {
                        loadDelayed();
                        return;
                    }

                    // 当前对话框所属页面已失效时丢弃引用，稍后重试
                    Context myContext = this.currentDialog.getMyContext();
                    if (myContext == null || !(myContext instanceof Activity)
                            || ((Activity) myContext).isDestroyed() || ((Activity) myContext).isFinishing()) {
                        this.currentDialog = null;
                        loadDelayed();
                        return;
                    }
                }
                // The chosen entry is removed from all three lists in one call, in argument order.
                // The Integer taken from levels is unboxed into the int level parameter.
                ActivityBase currentActivity = getCurrentActivity();
                if (currentActivity == null || currentActivity instanceof StartActivity) {
                    loadDelayed();
                } else
                    showCurrentDialog(dialogs.remove(dialogCatch), levels.remove(dialogCatch), dialogData.remove(dialogCatch), currentActivity);
            }
        }
    }

    /**
     * Closes the manager's dialog only if it is showing and was created on the given activity.
     * Closing it calls onDismiss, which clears the reference and checks the queue again. Loading
     * dialogs are not touched here.
     */
    public void checkDestroy(Activity activity) {
        if (this.currentDialog != null) {
            if (this.currentDialog.isShowing()) {
                Context myContext = this.currentDialog.getMyContext();
                if (activity != null) {
                    if (activity.equals(myContext)) {
                        if (this.currentDialog != null) {
                            if (this.currentDialog.isShowing()) {
                                this.currentDialog.dismiss();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes out the first queued entry with this key. An empty name or an empty queue leaves the
     * lists unchanged.
     */
    public void checkDestroyQueue(String dialogName) {
        if (CommonUtils.ListNotNull(dialogs) && CommonUtils.StringNotNull(dialogName)) {
            removeDialog(dialogName);
        }
    }

    /**
     * 实际检查并弹出对话框
     */
    private void showCurrentDialog(String dialogName, int level, Object data, ActivityBase activity) {
        // The caller has already removed this entry from the queue. An entry with an empty name,
        // null data or a level of 0 or less is therefore dropped for good. This applies even to
        // dialogs that ignore their data, such as GradeAwardDialog and LiveDefinitionDialog. A
        // page that does not fit is handled in one of three ways: the entry is requeued with a
        // retry, it is silently dropped, or it gets branch-specific handling, as with SignInDialog
        // and ConcernGuideDialog.
        if (CommonUtils.StringNotNull(dialogName) && data != null && level > 0) {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                // On StartActivity the update request is put back and retried. startUpdate may
                // return null, in which case there is nothing to register. Exceptions are caught
                // here, so a failed update dialog is simply dropped.
                if (dialogName.equals(UpdateDialog)) {
                    if (activity instanceof StartActivity) {
                        resetData(dialogName, level, data);
                        loadDelayed();
                    } else {
                        try {
                            currentDialog = new AppUpdateUtils(activity).startUpdate((UpdateDate) data);
                            if (currentDialog != null) {
                                currentDialog.addOnDismissListener(this);
                                currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (dialogName.equals(CommonDialog)) {
                    // CommonDialog needs a page that implements ActivityIntentInterface; any other
                    // page gets the entry requeued.
                    if (activity instanceof ActivityIntentInterface) {
                        currentDialog = new CommonDialog((ActivityIntentInterface) activity).show((CommDialogData) data);
                        currentDialog.addOnDismissListener(this);
                        currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                    } else {
                        resetData(dialogName, level, data);
                        loadDelayed();
                    }
                } else if (dialogName.equals(LoadingDialog)) {
                    // A loading request only opens on the page it was made for. If the data's
                    // context is not the current top activity, the entry is dropped. The dialog
                    // goes into loadingDialog rather than currentDialog, so it does not block the
                    // queue.
                    if (data instanceof LoadingDialogData) {
                        LoadingDialogData loadingDialogData = (LoadingDialogData) data;
                        if (loadingDialogData.context != null && loadingDialogData.context.equals(activity)) {
                            loadingDialog = new LoadingDialog(activity);
                            loadingDialog.setCanceledOnTouchOutside(loadingDialogData.cancel);
                            loadingDialog.addOnDismissListener(this);
                            loadingDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                            loadingDialog.show(loadingDialogData.msg, loadingDialogData.isListLoading);
                        }
                    }
                } else if (dialogName.equals(LoadingDialogBG)) {
                    // Follows the same context rule as LoadingDialog. checkCatchDialog's overlay
                    // exception names only LoadingDialog, so a background loading entry waits like
                    // any other dialog while one is showing.
                    if (data instanceof LoadingDialogData) {
                        LoadingDialogData loadingDialogData = (LoadingDialogData) data;
                        if (loadingDialogData.context != null && loadingDialogData.context.equals(activity)) {
                            loadingDialogBg = new LoadingDialogBG(activity);
                            loadingDialogBg.setCanceledOnTouchOutside(loadingDialogData.cancel);
                            loadingDialogBg.addOnDismissListener(this);
                            loadingDialogBg.setDialogName(dialogName).setLevel(level).setDialogData(data);
                            loadingDialogBg.showDialog(loadingDialogData);
                        }
                    }
                } else if (dialogName.equals(OpenNoticeDialog)) {
                    // Opens only on MainActivity. The show time, as epoch milliseconds in text
                    // form, is written to preferences before show() is called.
                    if (activity instanceof MainActivity) {
                        currentDialog = new OpenNoticeDialog((ActivityIntentInterface) activity);
                        currentDialog.addOnDismissListener(this);
                        currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                        SPUtil.setStringValue("umeng_open_notice", String.valueOf(System.currentTimeMillis()));
                        currentDialog.show();
                    } else {
                        resetData(dialogName, level, data);
                        loadDelayed();
                    }
                } else if (dialogName.equals(NoticeDialog)) {
                    // The data and the page are cast without checks. A mismatch throws, the
                    // exception is caught in checkDialog, and the entry is lost.
                    NoticeData noticeData = (NoticeData) data;
                    currentDialog = new NoticeDialog((ActivityIntentInterface) activity).setData(noticeData);
                    currentDialog.addOnDismissListener(this);
                    currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                } else if (dialogName.equals(ShareDialog)) {
                    // The share dialog arrives already built inside the data. It is reused only if
                    // it was built for this same activity; otherwise the entry is dropped.
                    if (data instanceof UMShareDialogData) {
                        UMShareDialogData umShareDialogData = (UMShareDialogData) data;
                        if (umShareDialogData.shareDialog != null && umShareDialogData.shareDialog.getMyContext() != null && umShareDialogData.shareDialog.getMyContext().equals(activity)) {
                            currentDialog = umShareDialogData.shareDialog;
                            currentDialog.addOnDismissListener(this);
                            currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                            umShareDialogData.shareDialog.showDialog();
                        }
                    }
                } else if (dialogName.equals(CopyWordDialog)) {
                    if (activity instanceof ActivityIntentInterface) {
                        currentDialog = new CopyWordDialog((ActivityIntentInterface) activity);
                        currentDialog.addOnDismissListener(this);
                        currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                        ((CopyWordDialog) currentDialog).showDialog((CopyWordDialogData) data);
                    } else {
                        resetData(dialogName, level, data);
                        loadDelayed();
                    }
                } else if (dialogName.equals(ShareDetailDialog)) {
                    // Works on any ActivityBase.
                    currentDialog = new ShareDetailDialog(activity);
                    currentDialog.addOnDismissListener(this);
                    currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                    ((ShareDetailDialog) currentDialog).showDialog((ShareDetailDialogData) data);
                } else if (dialogName.equals(SignInDialog_2)) {
                    // The sign-in dialog needs MainActivity, betStatus() false and the app in the
                    // foreground per CommonUtils.isAppShow. Otherwise the task data is parked in
                    // the static SignInDialog.delayedData and the entry is not requeued.
                    TaskData taskData = (TaskData) data;
                    if (activity instanceof MainActivity && !((MainActivity) activity).betStatus() && CommonUtils.isAppShow(BaseApp.getContext())) {
                        currentDialog = new SignInDialog((ActivityIntentInterface) activity).setData(taskData);
                        currentDialog.addOnDismissListener(this);
                        currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                    } else {
                        SignInDialog.delayedData = taskData;
                    }

                } else if (dialogName.equals(SimpleDialog)) {
                    currentDialog = new SimpleDialog(activity);
                    currentDialog.addOnDismissListener(this);
                    currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                    ((SimpleDialog) currentDialog).showDialog((SimpleDialogData) data);
                } else if (dialogName.equals(SimpleDialog2)) {
                    currentDialog = new SimpleDialog2(activity);
                    currentDialog.addOnDismissListener(this);
                    currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                    ((SimpleDialog2) currentDialog).showDialog((SimpleDialogData2) data);
                } else if (dialogName.equals(UserInfoDialog)) {
                    // This branch and the live-room branches below only show on LivePlayActivity.
                    // On other pages the entry is dropped without a retry.
                    if (activity instanceof LivePlayActivity) {
                        currentDialog = new UserInfoDialog(activity);
                        currentDialog.addOnDismissListener(this);
                        currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                        ((UserInfoDialog) currentDialog).showDialog((UserInfoDialogData) data);
                    }
                } else if (dialogName.equals(UserShutUpDialog)) {
                    if (activity instanceof LivePlayActivity) {
                        currentDialog = new UserShutUpDialog(activity);
                        currentDialog.addOnDismissListener(this);
                        currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                        ((UserShutUpDialog) currentDialog).showDialog((UserShutUpDialogData) data);
                    }
                } else if (dialogName.equals(ScreenLinkDialog2)) {
                    if (activity instanceof LivePlayActivity) {
                        currentDialog = new ScreenLinkDialog2(activity);
                        currentDialog.addOnDismissListener(this);
                        currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                        ((ScreenLinkDialog2) currentDialog).showDialog((ScreenLinkDialogData) data);
                    }
                } else if (dialogName.equals(NotSufficientDialog)) {
                    if (activity instanceof LivePlayActivity) {
                        currentDialog = new NotSufficientDialog((ActivityIntentInterface) activity);
                        currentDialog.addOnDismissListener(this);
                        currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                        ((NotSufficientDialog) currentDialog).showDialog((NotSufficientDialogData) data);
                    }
                } else if (dialogName.equals(GoDoTaskDialog)) {
                    if (activity instanceof LivePlayActivity) {
                        currentDialog = new GoDoTaskDialog((ActivityIntentInterface) activity);
                        currentDialog.addOnDismissListener(this);
                        currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                        ((GoDoTaskDialog) currentDialog).showDialog((GoDoTaskDialogData) data);
                    }
                } else if (dialogName.equals(BackInputDialog)) {
                    if (activity instanceof LivePlayActivity) {
                        currentDialog = new BackInputDialog(activity);
                        currentDialog.addOnDismissListener(this);
                        currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                        ((BackInputDialog) currentDialog).showDialog((BackInputDialogData) data);
                    }
                } else if (dialogName.equals(GradeAwardDialog)) {
                    // The data is not used, but it still had to be non-null to get past the entry
                    // check.
                    currentDialog = new GradeAwardDialog((ActivityIntentInterface) activity);
                    currentDialog.addOnDismissListener(this);
                    currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                    ((GradeAwardDialog) currentDialog).showDialog();
                } else if (dialogName.equals(GradeGiftDialog)) {
                    // Hands the raw list data straight to the dialog.
                    currentDialog = new GradeGiftDialog((ActivityIntentInterface) activity);
                    currentDialog.addOnDismissListener(this);
                    currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                    ((GradeGiftDialog) currentDialog).showDialog((ArrayList) data);
                } else if (dialogName.equals(AppointManagerDialog)) {
                    // Builds a CommonDialog from CommDialogData, but only inside the live room.
                    // setDialogName still records the AppointManagerDialog key, so that key is the
                    // one requeued if the dialog is parked by checkPause.
                    if (activity instanceof LivePlayActivity) {
                        currentDialog = new CommonDialog((ActivityIntentInterface) activity).show((CommDialogData) data);
                        currentDialog.addOnDismissListener(this);
                        currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                    }
                } else if (dialogName.equals(PayPasswordDialog)) {
                    // A page without ActivityIntentInterface drops the entry.
                    if (activity instanceof ActivityIntentInterface) {
                        currentDialog = new PayPasswordDialog((ActivityIntentInterface) activity).showDialog((PayPasswordDialogData) data);
                        currentDialog.addOnDismissListener(this);
                        currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                    }

                } else if (dialogName.equals(ForwardDialog)) {
                    // showDialog returns the dialog it showed, and the manager registers
                    // afterwards.
                    currentDialog = new ForwardDialog((ActivityIntentInterface) activity).showDialog((ForwardDialogData) data);

                    currentDialog.addOnDismissListener(this);
                    currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                } else if (dialogName.equals(AddGroupTypeDialog)) {
                    // The queued data here is a callback listener rather than a data object.
                    currentDialog = new AddGroupTypeDialog((ActivityIntentInterface) activity).showDialog((SucceedCallBackListener) data);
                    currentDialog.addOnDismissListener(this);
                    currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                } else if (dialogName.equals(ActivityDialog)) {
                    // The && operators bind tighter than ||. Type 0 shows only on MainActivity,
                    // and any other type shows on any page except WebViewActivity. For example,
                    // type 0 on LivePlayActivity requeues, type 2 on WebViewActivity requeues, and
                    // type 2 on MainActivity shows.
                    AnswerReadyEventData eventData = (AnswerReadyEventData) data;
                    if (eventData.getType() == 0 && activity instanceof MainActivity || eventData.getType() != 0 && !(activity instanceof WebViewActivity)) {
                        currentDialog = new ActivityDialog((ActivityIntentInterface) activity);
                        currentDialog.addOnDismissListener(this);
                        currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                        ((ActivityDialog) currentDialog).showDialog(eventData);
                    } else {
                        resetData(dialogName, level, data);
                        loadDelayed();
                    }
                } else if (dialogName.equals(CertificateListDialog)) {
                    // Hands the raw list data straight to the dialog.
                    currentDialog = new CertificateListDialog(activity).showDialog((List) data);
                    currentDialog.addOnDismissListener(this);
                    currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                } else if (dialogName.equals(CountDownBlackDialog)) {
                    // Unlike most live-room dialogs, this one is requeued and retried when the
                    // page is not LivePlayActivity.
                    if (activity instanceof LivePlayActivity) {
                        currentDialog = new CountDownBlackDialog((ActivityIntentInterface) activity).show((CommDialogData) data);
                        currentDialog.addOnDismissListener(this);
                        currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                    } else {
                        resetData(dialogName, level, data);
                        loadDelayed();
                    }
                } else if (dialogName.equals(DanMuInteractDialog)) {
                    if (activity instanceof LivePlayActivity) {
                        DanMuInteractDialogData interactDialogData = (DanMuInteractDialogData) data;

                        // The dialog opens only if at least one flag from
                        // CommonUtils.getDanMuShowView is true. For example, [false, false]
                        // returns here with no dialog and no retry.
                        boolean b = false;
                        Boolean[] danMuShowView = CommonUtils.getDanMuShowView(interactDialogData);
                        for (Boolean _b : danMuShowView) {
                            if (_b) {
                                b = true;
                                break;
                            }
                        }
                        if (!b)
                            return;
                        currentDialog = new DanMuInteractDialog(activity).showDialog(interactDialogData, (LivePlayActivity) activity);
                        currentDialog.addOnDismissListener(this);
                        currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                    }
                } else if (dialogName.equals(AnchorGroupQRDialog)) {
                    // The activity is passed both as the constructor context and as a showDialog
                    // argument.
                    currentDialog = new AnchorGroupQRDialog(activity).showDialog((AnchorGroupQRDialogData) data, activity);
                    currentDialog.addOnDismissListener(this);
                    currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                } else if (dialogName.equals(AnchorFansGroupDialog)) {
                    currentDialog = new AnchorFansGroupDialog(activity).showDialog((AnchorFansGroupDialogData) data);
                    currentDialog.addOnDismissListener(this);
                    currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                } else if (dialogName.equals(LiveDefinitionDialog)) {
                    if (activity instanceof LivePlayActivity) {
                        // Ignores the queued data.
                        currentDialog = new LiveDefinitionDialog(activity).showDialog();
                        currentDialog.addOnDismissListener(this);
                        currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                    }
                } else if (dialogName.equals(ConcernGuideDialog)) {
                    // The data is cast before the page check, so the room id is available in both
                    // branches. Outside the live room, the id is removed from
                    // ConcernGuideUtils.roomIds instead of showing the dialog.
                    ConcernGuideDialogData guideDialogData = (ConcernGuideDialogData) data;
                    if (activity instanceof LivePlayActivity) {
                        currentDialog = new ConcernGuideDialog(activity).showDialog(guideDialogData);
                        currentDialog.addOnDismissListener(this);
                        currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                    } else {
                        ConcernGuideUtils.roomIds.remove(guideDialogData.room_id);
                    }
                } else if (dialogName.equals(FunGameBetDialog)) {
                    if (activity instanceof LivePlayActivity) {
                        // Opens through showDialogView rather than showDialog.
                        currentDialog = new FunGameBetDialog(activity).showDialogView((FunGameBetDialogData) data);
                        currentDialog.addOnDismissListener(this);
                        currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                    }
                } else if (dialogName.equals(FunGameResultDialog)) {
                    if (activity instanceof LivePlayActivity) {
                        currentDialog = new FunGameResultDialog(activity).showDialog((FunGameResultDialogData) data);
                        currentDialog.addOnDismissListener(this);
                        currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                    }
                } else if (dialogName.equals(prizeDrawDialog)) {//抽奖
                    // diff is the number of whole seconds since getUpdateTime, which is in
                    // milliseconds, and it is compared with the countdown in seconds. Updated
                    // 30,000 ms ago gives diff 30. A countdown of 25 leaves -5, so the entry is
                    // dropped and only a recheck is scheduled. A countdown of 40 leaves 10, so the
                    // dialog shows.
                    if (activity instanceof LivePlayActivity) {
                        PrizeDrawInfoData prizeDrawInfoData = (PrizeDrawInfoData) data;
                        Date nowDate = new Date();
                        int diff = (int) ((nowDate.getTime() - prizeDrawInfoData.getUpdateTime()) / 1000);
                        if (prizeDrawInfoData.getCountdown_time() - diff <= 0) {
                            loadDelayed();
                        } else {
                            currentDialog = new PrizeDrawDialog((ActivityIntentInterface) activity).showDialog(prizeDrawInfoData);
                            currentDialog.addOnDismissListener(this);
                            currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                        }
                    }
                } else if (dialogName.equals(prizeDrawResultDialog)) {//开奖结果
                    if (activity instanceof LivePlayActivity) {
                        // checkDialogOnlyOne never rejects this key, so several results can be
                        // queued and shown one after another.
                        currentDialog = new PrizeDrawResultDialog((ActivityIntentInterface) activity).showDialog((PrizeDrawResultData) data);
                        currentDialog.addOnDismissListener(this);
                        currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                    }
                } else if (dialogName.equals(recreationWebsiteDialog)) {//娱乐网站
                    // Opens on any page, with the activity cast to ActivityIntentInterface without
                    // a check.
                    currentDialog = new RecreationWebsiteDialog((ActivityIntentInterface) activity).showDialog((RecreationWebsiteConfig) data);
                    currentDialog.addOnDismissListener(this);
                    currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                } else if (dialogName.equals(ContactCustomerServiceDialog)) {//联系客服
                    CustomerServiceDate customerServiceDate = (CustomerServiceDate) data;
                    // The data goes to the constructor, so show() is called explicitly. The page
                    // must be an RRActivity, or the cast throws.
                    currentDialog = new ContactCustomerServiceDialog((RRActivity) activity, customerServiceDate);
                    currentDialog.addOnDismissListener(this);
                    currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                    currentDialog.show();
                } else if (dialogName.equals(matchInfoDialog)) {//赛事详情
                    // Needs an RRActivity, and the data is the nested match type.
                    currentDialog = new MatchInfoDialog((RRActivity) activity).showDialog((EventAgainstData.AgainstMatchData) data);
                    currentDialog.addOnDismissListener(this);
                    currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(data);
                }
            } else {
                // The page is closing, so the entry is put back and retried in a second.
                resetData(dialogName, level, data);
                loadDelayed();
            }
        }
    }

    /**
     * Appends to the tail of the queue, so a requeued entry falls behind entries added since then.
     * A level-ONE entry still wins, because checkCatchDialog finds it by level, not by position.
     */
    private void resetData(String dialogName, int level, Object data) {
        dialogs.add(dialogName);
        levels.add(level);
        dialogData.add(data);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.currentDialog != null) {
            if (this.currentDialog.equals(dialog)) {
                this.currentDialog = null;
            }
        }
        if (this.loadingDialog != null) {
            if (this.loadingDialog.equals(dialog)) {
                this.loadingDialog = null;
            }
        }
        loadDelayed(500);
    }

    /**
     * Every re-check scheduled here goes through checkDialog(null), so it follows the same queue rules as
     * a direct call.
     */
    public void loadDelayed(long delayMillis) {
        BaseApp.postDelayed(() -> checkDialog(null), delayMillis);
    }

    /**
     * The fixed one-second retry used whenever an entry cannot show yet or has been put back.
     */
    private void loadDelayed() {
        BaseApp.postDelayed(() -> checkDialog(null), 1000);
    }

    /**
     * 判断对话框是否已在队列或正在显示，返回 true 时不再入队
     */
    private boolean checkDialogOnlyOne(String dialogName) {
        // Gives true when the request should be refused. CommonDialog and prize-result entries are
        // always accepted. Other keys are refused when already queued or already showing, unless
        // the new key or the showing dialog is LoadingDialog or FunGameResultDialog. For example,
        // SimpleDialog already queued with nothing showing is refused. LoadingDialog is always
        // accepted. SimpleDialog queued twice while a FunGameResultDialog shows is accepted again.
        if (CommonDialog.equals(dialogName)) {
            return false;
        } else if (prizeDrawResultDialog.equals(dialogName)) {
            return false;
        } else if (!dialogs.contains(dialogName) && !getDialogNameOnlyOne(dialogName, getCurrentDialogName())) {
            return dialogName.equals(getCurrentDialogName());
        } else {
            return !getDialogNameOnlyOne(dialogName, getCurrentDialogName());
        }
    }

    /**
     * 判断所传的值中是否包含可重复入队的对话框（LoadingDialog、FunGameResultDialog）
     */
    private boolean getDialogNameOnlyOne(String... dialogNames) {
        // Gives true if any non-empty argument equals the LoadingDialog or FunGameResultDialog
        // key. Null or empty arguments are ignored.
        boolean b = false;
        if (dialogNames != null && dialogNames.length > 0) {
            for (String dialogName : dialogNames) {
                if (CommonUtils.StringNotNull(dialogName)) {
                    if (LoadingDialog.equals(dialogName)) {
                        b = true;
                    } else if (FunGameResultDialog.equals(dialogName)) {
                        b = true;
                    }
                }
            }
        }
        return b;
    }

    /**
     * 向队列加入数据
     */
    public void putDialog(Integer level, String dialogName, Object data) {
        // A showing loading dialog is closed before anything is queued. Its dismissal also
        // schedules a 500 ms recheck through onDismiss.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // A refused duplicate is not added. If nothing is showing, a recheck is scheduled 200 ms
        // later so the copy already in the queue gets its turn.
        if (checkDialogOnlyOne(dialogName)) {
            if (this.currentDialog == null || !this.currentDialog.isShowing()) {
                loadDelayed(200);
            }
            return;
        }
        levels.add(level);
        dialogs.add(dialogName);
        dialogData.add(data);

        // A sign-in dialog left over while the top page is not MainActivity stops counting as
        // showing, so the new entry can open. The sign-in window itself is not closed here.
        if (this.currentDialog != null && this.currentDialog instanceof SignInDialog) {
            if (!(getCurrentActivity() instanceof MainActivity)) {
                this.currentDialog = null;
            }
        }

        // Subject to delayMillis, the new entry may open right away.
        checkDialog(null);
    }

    /**
     * A top page that is finishing or destroyed counts as none, which makes checkCatchDialog put
     * the entry off and retry.
     */
    private ActivityBase getCurrentActivity() {
        MyActivityManager activityManager = MyActivityManager.getActivityManager();
        ActivityBase topActivity = activityManager.getCurrentActivity();
        if (topActivity != null && (topActivity.isDestroyed() || topActivity.isFinishing())) {
            topActivity = null;
        }
        return topActivity;
    }

    /**
     * When the manager's dialog belongs to another ActivityBase that is not currently shown, it is
     * parked on that page's currentDialog field. The manager is then free to show the queue on the
     * new page. When the manager has nothing showing and this page has a parked dialog, the parked
     * dialog's key, level and data are requeued at the tail. The parked dialog is then closed, and
     * the queue checks again to rebuild it on this page.
     */
    private void checkPause(ActivityBase activity) {
        if (this.currentDialog != null && this.currentDialog.isShowing()) {
            Context myContext = this.currentDialog.getMyContext();
            if (myContext instanceof ActivityBase) {
                ActivityBase ac = (ActivityBase) myContext;
                if (!ac.isShow() && !ac.equals(activity)) {
                    ac.currentDialog = this.currentDialog;
                    this.currentDialog = null;
                }
            }
        } else {
            if (activity.currentDialog != null && activity.currentDialog.isShowing()) {
                resetData(activity.currentDialog.dialogName, activity.currentDialog.level, activity.currentDialog.dialogData);
                activity.currentDialog.dismiss();
                activity.currentDialog = null;
                checkDialog(null);
            }
        }
    }

}
