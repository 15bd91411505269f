/*
 * Shows a group's announcement and lets the group owner or an admin edit, clear and publish it.
 * afterViews reads the group and a manage flag from the intent, then initDataView sets up the
 * title button and the text field. Whenever members of this group change, it re-checks the user's
 * role and rebuilds the view. The title button is pressed first to enter edit mode and again to
 * save: tip re-checks the role and asks for confirmation, and setGroupNotice stores the text and,
 * when the text is not empty, sends it to the group as an @-all message. A global layout listener
 * resizes a spacer view and scrolls when the keyboard shows or hides; isEdit, isManage and
 * shouldAutoScroll are shared by all these paths.
 */
package live.wildfire.chat.kit.group;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.g1;
import io.openim.android.sdk.models.AtUserInfo;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupKickMeInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.ArrayList;
import java.util.List;

import live.feiqiu.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.im.IMUtil;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.SimpleDialogData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.KeyBoardUtils;
import live.renren.top.kit.utils.SPUtil;
import live.wildfire.chat.kit.viewmodel.MessageViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetGroupAnnouncementActivity extends RRActivity implements View.OnClickListener, TextWatcher {
    @BindView(R.id.announcementEditText)
    EditText announcementEditText;
    @BindView(R.id.announcementLayout)
    LinearLayout announcementLayout;
    @BindView(R.id.announcementTipTextView)
    TextView announcementTipTextView;
    private TextView tvFunction;
    private boolean isEdit;//是否是编辑模式
    /**
     * Holds the notice as it was shown, with newlines turned into spaces; onTextChanged compares
     * the trimmed field text against it to decide whether Save is enabled.
     */
    private String oldAnnouncement = "";
    private GroupInfo groupInfo;
    GroupViewModel groupViewModel;

    String groupName = "";
    private boolean isManage; // 是否是管理员
    private View rootView; // 根视图
    private ScrollView scrollView; // ScrollView引用
    private int lastVisibleHeight = 0; // 记录上次可见高度，用于判断键盘高度变化
    private boolean shouldAutoScroll = false; // 控制是否应该自动滚动的标志
    @BindView(R.id.keyboardSpacerView)
    View keyboardSpacerView; // 键盘高度占位视图
    @BindView(R.id.tipLayout)
    LinearLayout tipLayout; // 顶部提示布局
    /**
     * Sent in place of an empty notice when the field is cleared; both modify callbacks compare
     * against it to tell clearing apart from updating.
     */
    final String emptyAnnouncement = "notification";

    /**
     * Runs only when the group has no notice: managers go straight into edit mode with Save
     * disabled until the text differs, and everyone else sees a disabled field with a "no notice"
     * placeholder.
     */
    private void initNotice() {
        if (isManage) {
            tvFunction.setText(UIUtils.getString(R.string.save));
            tvFunction.setEnabled(false);
            tvFunction.setTextColor(UIUtils.getColor(R.color.color_bg_btn_not_clickable));
            // 不设置滚动标志，让用户手动控制滚动
            announcementEditText.setEnabled(true);
            KeyBoardUtils.setEditTextState(announcementEditText);
            isEdit = true;
            announcementEditText.setTextColor(getResources().getColor(R.color.color_txt_1));
        } else {
            announcementEditText.setTextColor(getResources().getColor(R.color.color_txt_3));
            announcementEditText.setText(UIUtils.getString(R.string.no_notice));
            announcementEditText.setEnabled(false);
        }
    }

    /**
     * 确保键盘弹出后输入框位于可见区域内
     */
    private void scrollToCursor() {
        if (scrollView != null && announcementEditText != null) {
            // 延迟执行，确保键盘完全弹出
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 获取屏幕可见区域
                    android.graphics.Rect rect = new android.graphics.Rect();
                    rootView.getWindowVisibleDisplayFrame(rect);
                    int visibleBottom = rect.bottom;

                    // 获取EditText在屏幕中的位置
                    int[] location = new int[2];
                    announcementEditText.getLocationOnScreen(location);
                    // Example: field top at y=900 and height 300 gives editBottom 1200; with a
                    // visible bottom of 1000 the view scrolls by 200.
                    int editBottom = location[1] + announcementEditText.getHeight();

                    // 如果EditText底部在键盘下方，则需要滚动
                    if (editBottom > visibleBottom) {
                        // 计算需要滚动的距离，让EditText刚好在键盘上方
                        int scrollDistance = editBottom - visibleBottom;
                        // 使用平滑滚动确保用户体验
                        scrollView.smoothScrollBy(0, scrollDistance);
                    } else {
                        // 即使已经可见，也确保滚动到底部，让用户看到EditText
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        });
                    }
                }
            }, 350);
        }
    }

    /**
     * Reads the trimmed text and shows the progress dialog, swapping in the sentinel when the text
     * is empty. It then updates groupInfo in place and sends it through modifyGroupInfo; both
     * callbacks close the dialog and stop early if the activity is already finishing.
     */
    private void setGroupNotice() {
        String announcement = announcementEditText.getText().toString().trim();
        showDialog();
        if (TextUtils.isEmpty(announcement)) {
            announcement = emptyAnnouncement;
        }
        IMUtil.setGroupInfoPrepare(groupInfo);
        groupInfo.setNotification(announcement);

        // A separate local is needed because announcement is reassigned, and the anonymous
        // callback can only capture effectively final variables.
        String finalAnnouncement = announcement;
        groupViewModel.modifyGroupInfo(groupInfo, new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                g1.a(this, code, error);
                closeDialog();
                if (isFinishing())
                    return;
                // Error code 1002 gets the no-permission toast; any other code picks between an
                // update failure and a clear failure by checking for the sentinel.
                if (code == 1002) {
                    toast(UIUtils.getString(R.string.sorry_you_dont_have_permission));
                } else {
                    // Empty text was replaced above, so the sentinel check alone is what separates
                    // a clear from an update here.
                    if (!TextUtils.isEmpty(finalAnnouncement) && !emptyAnnouncement.equals(finalAnnouncement)) {
                        toast(UIUtils.getString(R.string.group_notice_update_fail));
                    } else {
                        toast(UIUtils.getString(R.string.clean_fail));
                    }
                }
            }

            @Override
            public void onSuccess(String data) {
                g1.b(this, data);
                closeDialog();
                if (isFinishing())
                    return;
                // Only a real update triggers the @-all broadcast; a cleared notice just closes
                // the screen.
                if (!TextUtils.isEmpty(finalAnnouncement) && !emptyAnnouncement.equals(finalAnnouncement)) {
                    toast(UIUtils.getString(R.string.group_notice_already_update));
                    // Scheduled 300 ms later on the main handler, so it runs after finish() below
                    // has already been called.
                    BaseApp.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MessageViewModel messageViewModel = new ViewModelProvider(SetGroupAnnouncementActivity.this).get(MessageViewModel.class);
                            // Builds a conversation for this group and gives it the group name
                            // from afterViews as its display name.
                            ConversationInfo conversation = new ConversationInfo(3, groupInfo.getGroupID());
                            conversation.setShowName(groupName);
                            String tt = UIUtils.getString(R.string.all_men);
                            String message = finalAnnouncement;
                            List<String> atUserList = new ArrayList<>();
                            atUserList.add("AtAllTag");
                            List<AtUserInfo> atUserInfoList = new ArrayList<>();

                            AtUserInfo atUserInfo = new AtUserInfo();
                            atUserInfo.setAtUserID("AtAllTag");
                            atUserInfo.setGroupNickname(UIUtils.getString(R.string.all_men));
                            atUserInfoList.add(atUserInfo);
                            // The text is "@", the all-members label, a space, then the notice;
                            // the at-lists mark the mention with the "AtAllTag" id.
                            messageViewModel.sendAtTextMsg("@" + tt + " " + message,
                                    conversation, atUserList, atUserInfoList, null);
                        }
                    }, 300);
                }
                // Closes the screen after any success, whether the notice was updated or cleared.
                SetGroupAnnouncementActivity.this.finish();
            }
        });
    }

    /**
     * 设置键盘监听，确保键盘弹出后输入框不会被遮挡
     */
    private void setupKeyboardListener() {
        // 监听根视图的高度变化
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                android.graphics.Rect rect = new android.graphics.Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                // Keyboard height is the root view height minus the bottom of the visible frame;
                // e.g. 2400 − 1500 gives 900.
                int screenHeight = rootView.getRootView().getHeight();
                int visibleHeight = rect.bottom - rect.top;

                // 计算键盘高度
                int keyboardHeight = screenHeight - rect.bottom;

                // 如果可见高度变化超过100px，认为是键盘弹出/收起
                if (Math.abs(lastVisibleHeight - visibleHeight) > 100) {
                    if (keyboardHeight > 100) { // 键盘弹出
                        // 计算顶部提示布局的实际占用高度（包括margin）
                        int tipLayoutHeight = 0;
                        if (tipLayout != null) {
                            // 先测量提示布局
                            tipLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                            tipLayoutHeight = tipLayout.getMeasuredHeight();
                            // 加上底部margin
                            android.view.ViewGroup.MarginLayoutParams lp = (android.view.ViewGroup.MarginLayoutParams) tipLayout.getLayoutParams();
                            tipLayoutHeight += lp.bottomMargin;
                        }

                        // 动态调整占位视图高度，给键盘留出空间
                        // 减去提示布局的高度，因为提示布局可能会占据顶部空间
                        android.view.ViewGroup.LayoutParams layoutParams = keyboardSpacerView.getLayoutParams();
                        // 减去提示布局高度和固定50dp的缓冲空间，确保输入框可见
                        int bufferHeight = UIUtils.dip2px(50); // 50dp缓冲空间
                        // Example: keyboard 900, tip 150 and a 50 dp buffer of 150 px at density 3
                        // give a 600 px spacer; a negative result is clamped to 0.
                        layoutParams.height = Math.max(0, keyboardHeight - tipLayoutHeight - bufferHeight);
                        keyboardSpacerView.setLayoutParams(layoutParams);

                        // 键盘弹出后，自动滚动到输入框位置（仅在标志为true时）
                        if (shouldAutoScroll) {
                            // 延迟执行，确保布局完全调整完成
                            new android.os.Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // 滚动到输入框并获取焦点
                                    scrollToCursor();
                                    announcementEditText.requestFocus();
                                    // 保持当前光标位置
                                    int selection = announcementEditText.getSelectionStart();
                                    if (selection >= 0) {
                                        announcementEditText.setSelection(selection);
                                    }
                                    // 再次滚动到底部，确保EditText可见
                                    new android.os.Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                        }
                                    }, 200);
                                }
                            }, 200);
                        }
                    } else { // 键盘收起
                        // 恢复占位视图高度
                        android.view.ViewGroup.LayoutParams layoutParams = keyboardSpacerView.getLayoutParams();
                        // With the keyboard hidden, the spacer collapses, auto-scroll is turned
                        // off and the content returns to the top.
                        layoutParams.height = 0;
                        keyboardSpacerView.setLayoutParams(layoutParams);
                        // 重置标志
                        shouldAutoScroll = false;
                        // 恢复滚动位置到顶部
                        if (scrollView != null) {
                            scrollView.smoothScrollTo(0, 0);
                        }
                    }
                    // Updated only when the change passes the threshold, so smaller changes are
                    // measured against the last recorded height rather than the previous pass.
                    lastVisibleHeight = visibleHeight;
                }
            }
        });
    }

    /**
     * Fetches the user's membership again before saving; isManage is cleared first, so it becomes
     * true only if an owner or admin entry for the user is found. On error nothing is shown.
     */
    private void tip(String message) {
        this.isManage = false;
        groupViewModel.getGroupMember(groupInfo.getGroupID(), SPUtil.getImId(), new OnBase<List<GroupMembersInfo>>() {
            @Override
            public void onError(int code, String error) {
                g1.a(this, code, error);
            }

            @Override
            public void onSuccess(List<GroupMembersInfo> data) {
                g1.b(this, data);
                for (GroupMembersInfo groupMembersInfo : data) {
                    if (groupMembersInfo.getUserID().equals(SPUtil.getImId())) {
                        // 100：群主，60：管理员
                        if (groupMembersInfo.getRoleLevel() == 100 || groupMembersInfo.getRoleLevel() == 60) {
                            isManage = true;
                            break;
                        }
                    }
                }
                // Non-managers get no dialog. The dialog wording depends on whether the message is
                // empty, and confirming calls setGroupNotice, which reads the field again.
                if (isManage) {
                    MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,
                                    MyDialogManager.SimpleDialog,
                                    new SimpleDialogData(UIUtils.getString(CommonUtils.StringNotNull(message) ? R.string.whether_to_publish : R.string.sure_to_clean_group_announcements)
                                            , UIUtils.getString(CommonUtils.StringNotNull(message) ? R.string.publish : R.string.empty),
                                            v -> setGroupNotice()));
                }
            }

        });
    }


    @Override
    public int getViewId() {
        return R.layout.group_set_announcement_activity;
    }

    @Override
    public void afterViews() {
        // A missing group ends the activity before anything reads groupInfo.
        groupInfo = getIntent().getParcelableExtra("groupInfo");
        isManage = getIntent().getBooleanExtra("manage", false);
        tvFunction = commTitle.getTvFunction();
        if (groupInfo == null) {
            finish();
            return;
        }
        groupName = groupInfo.getGroupName();
        initDataView();
        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        // The view model is tied to this group's id.
        groupViewModel.groupId = groupInfo.getGroupID();
        // Closes the screen when the view model reports that the user was removed.
        groupViewModel.isKickOutLiveData().observe(this, isTrue -> {
            if (isTrue) {
                getActivity().finish();
            }
        });

        // Ignores updates for other groups or with no id. Otherwise it recomputes isManage from a
        // fresh member lookup, unlike tip without stopping at the first match, and rebuilds the
        // view.
        groupViewModel.groupMembersUpdateLiveData().observe(this, groupId -> {
            if (groupInfo == null || CommonUtils.isEmptyOrNull(groupId) || !groupInfo.getGroupID().equals(groupId)) {
                return;
            }

            SetGroupAnnouncementActivity.this.isManage = false;
            groupViewModel.getGroupMember(groupId, SPUtil.getImId(), new OnBase<List<GroupMembersInfo>>() {
                @Override
                public void onError(int code, String error) {
                    g1.a(this, code, error);
                }

                @Override
                public void onSuccess(List<GroupMembersInfo> data) {
                    g1.b(this, data);
                    if (CommonUtils.isListEmpty(data)) return;
                    for (GroupMembersInfo groupMembersInfo : data) {
                        if (groupMembersInfo.getUserID().equals(SPUtil.getImId())) {
                            // 100：群主，60：管理员
                            if (groupMembersInfo.getRoleLevel() == 100 || groupMembersInfo.getRoleLevel() == 60) {
                                isManage = true;
                            }
                        }
                    }
                    initDataView();
                }
            });
        });

        // 初始化键盘监听
        rootView = findViewById(android.R.id.content);
        scrollView = findViewById(com.lqr.emoji.R.id.scrollView);
        setupKeyboardListener();

    }

    /**
     * Managers get a title with an Edit action. With an existing notice, the field shows it
     * read-only and isEdit is false; managers get an enabled Edit button and others an empty
     * disabled one. With no notice, initNotice handles setup.
     */
    void initDataView() {
        if (isManage) {
            commTitle.init(UIUtils.getString(R.string.edit_group_notice), "", UIUtils.getString(R.string.edit), 0, this);
        } else {
            commTitle.init(UIUtils.getString(R.string.group_notice));
        }
        oldAnnouncement = groupInfo.getNotification();
        if (CommonUtils.StringNotNull(oldAnnouncement)) {
            if (isManage) {
                tvFunction.setText(UIUtils.getString(R.string.edit));
                tvFunction.setEnabled(true);
                tvFunction.setTextColor(UIUtils.getColor(R.color.color_txt_highlight));
                this.isEdit = false;
            } else {
                tvFunction.setText("");
                tvFunction.setEnabled(false);
                tvFunction.setTextColor(UIUtils.getColor(R.color.color_txt_not_clickable));
                this.isEdit = false;
            }
            // Newlines are shown as spaces, in line with the whitespace collapsing in
            // afterTextChanged.
            oldAnnouncement = oldAnnouncement.replace("\n", " ");
            announcementEditText.setText(oldAnnouncement);
            announcementEditText.setEnabled(false);
        } else {
            this.initNotice();
        }
        // Attached after the initial setText in this method, so the text written here does not run
        // the listener the first time.
        announcementEditText.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        // The first press while not editing unlocks the field, puts the caret at the end and turns
        // on auto-scroll. It then scrolls at 400 ms and again at 700 ms and returns. Any later
        // press passes the trimmed text to tip; managers opened through initNotice are already in
        // edit mode and go straight to saving.
        if (!this.isEdit) {
            tvFunction.setText(UIUtils.getString(R.string.save));
            tvFunction.setEnabled(false);
            tvFunction.setTextColor(UIUtils.getColor(R.color.color_bg_btn_not_clickable));
            // 设置自动滚动标志，但不要立即执行滚动
            shouldAutoScroll = true;
            announcementEditText.setEnabled(true);
            KeyBoardUtils.setEditTextState(announcementEditText);
            KeyBoardUtils.setCursorRight(announcementEditText);
            this.isEdit = true;
            // 点击后延迟处理键盘和滚动
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 先确保输入框可见
                    scrollToCursor();
                    // 再次延迟确保键盘完全弹出后再次调整位置
                    new android.os.Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }, 300);
                }
            }, 400);
            return;
        }
        String message = announcementEditText.getText().toString();
        tip(message.trim());
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @RequiresApi(api = 23)
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Nothing happens outside edit mode, so read-only display text never enables Save.
        if (this.isEdit) {
            String str = announcementEditText.getText().toString().trim();
            if (str.equals(this.oldAnnouncement)) {
                // 内容未变，不可保存
                tvFunction.setEnabled(false);
                tvFunction.setTextColor(UIUtils.getColor(R.color.color_bg_btn_not_clickable));
            } else {
                // 内容已变，可保存
                tvFunction.setEnabled(true);
                tvFunction.setTextColor(UIUtils.getColor(R.color.color_txt_highlight));
            }
            // 文本增长时，滚动容器设置为末尾便能看到增长部分
            if (count > 0) {
                announcementEditText.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }

        }

    }


    @Override
    public void afterTextChanged(Editable editable) {
        String old = announcementEditText.getText().toString();
        String now = announcementEditText.getText().toString();
        now.replace("\n", " ");
        // 将换行和多余空白合并为单个空格
        String str = now.replaceAll("\\s+", " ");
        // Example: "a\n\n b" becomes "a b". Text is rewritten only when it differs, and the
        // setText call re-enters this method with already-collapsed text, so the rewrite stops
        // after one round.
        if (!old.equals(str)) {
            announcementEditText.setText(str);
            KeyBoardUtils.setCursorRight(announcementEditText);
        }
    }


    /**
     * EventBus delivers this on the main thread; it closes the screen only when the event names
     * this group.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenLoss(GroupKickMeInfo groupKickMeInfo) {
        if (groupInfo != null && groupKickMeInfo.groupID.equals(groupInfo.getGroupID())) {
            finish();
        }
    }
}
