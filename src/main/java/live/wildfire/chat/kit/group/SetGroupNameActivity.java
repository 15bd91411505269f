/*
 * Lets a group member rename a group and hands the new name back to the caller. afterViews reads
 * the GroupInfo extra, prefills the editor and asks the view model for the current user's
 * membership, closing the screen unless the role level is 100 or 60. While the user types,
 * onTextChanged caps the length and afterTextChanged folds whitespace, then updateInputStatus
 * decides whether the title's complete button is enabled. Pressing that button runs setGroupName,
 * which sends the changed GroupInfo and, on success, finishes with result code 100.
 */
package live.wildfire.chat.kit.group;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.List;

import live.feiqiu.top.R;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.im.IMUtil;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.KeyBoardUtils;
import live.renren.top.kit.utils.SPUtil;
import live.wildfirechat.remote.ChatManager;

/**
 * 修改会话的名字
 */
public class SetGroupNameActivity extends RRActivity implements View.OnClickListener, TextWatcher {

    /**
     * Result code set on success; the result intent also carries the new name under the
     * "groupName" extra.
     */
    public static final int RESULT_SET_GROUP_NAME_SUCCESS = 100;


    @BindView(R.id.nameEditText)
    EditText nameEditText;

    private GroupViewModel groupViewModel;
    private GroupInfo groupInfo;
    private TextView tvFunction;


    private String oldName;

    /**
     * This limit is measured with CommonUtils.getChineseLength and is separate from the character
     * cap installed as an InputFilter in afterViews.
     */
    int maxLength = 20;


    /**
     * Sends the trimmed editor text as the new name. The name is written into the shared groupInfo
     * object itself, so onSuccess reads the new value back from it for the result intent; the
     * dialog shown here is closed on both the error and the success path.
     */
    private void setGroupName() {
        String newName = nameEditText.getText().toString().trim();
        showDialog();
        IMUtil.setGroupInfoPrepare(groupInfo);
        groupInfo.setGroupName(newName);
        groupViewModel.modifyGroupInfo(groupInfo, new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                OnBase.super.onError(code, error);
                closeDialog();
                toast(UIUtils.getString(R.string.group_name_update_fail));
            }

            @Override
            public void onSuccess(String data) {
                OnBase.super.onSuccess(data);
                closeDialog();
                toast(UIUtils.getString(R.string.group_name_update_success));
                Intent intent = new Intent();
                intent.putExtra("groupName", groupInfo.getGroupName());
                setResult(RESULT_SET_GROUP_NAME_SUCCESS, intent);
                finish();
            }
        });
    }

    /**
     * Only disables the complete button and greys its text; it does nothing while tvFunction is
     * still null.
     */
    private void setTvFunctionEn() {
        if (tvFunction != null) {
            tvFunction.setEnabled(false);
            tvFunction.setTextColor(UIUtils.getColor(R.color.color_txt_not_clickable));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String temp = s.toString();
        //判断是否大于最大字符 并没算入表情长度
        if (CommonUtils.getChineseLength(temp) > maxLength) {
            if (temp.length() > maxLength) {
                temp = temp.substring(0, maxLength);
            } else {
                temp = temp.substring(0, temp.length() - 1);
            }
        }

        String trim = nameEditText.getText().toString();
        // Rewrites the editor only when trimming changed something; this comparison also stops the
        // re-entered callback from setting the text again without end.
        if (!trim.equals(temp)) {
            nameEditText.setText(temp);
            //光标定位靠右
            KeyBoardUtils.setCursorRight(nameEditText);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String normalized = nameEditText.getText().toString();
        // Newlines become spaces and every whitespace run collapses to one space, so "a\n\n b"
        // becomes "a b"; the equality check again keeps the re-triggered watcher from looping.
        normalized = normalized.replace("\n", " ");
        normalized = normalized.replaceAll("\\s+", " ");
        if (!text.equals(normalized)) {
            nameEditText.setText(normalized);
            //光标定位靠右
            KeyBoardUtils.setCursorRight(nameEditText);
        }
        updateInputStatus();
    }


    @Override
    public void onClick(View view) {
        setGroupName();
    }

    @Override
    public int getViewId() {
        return R.layout.group_set_name_activity;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.set_group_name), "", UIUtils.getString(R.string.complete), 0, this);
        tvFunction = commTitle.getTvFunction();

        nameEditText.addTextChangedListener(this);
        setTvFunctionEn();
        groupInfo = getIntent().getParcelableExtra("groupInfo");
        if (groupInfo == null) {
            finish();
            return;
        }

        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        groupViewModel.groupId = groupInfo.getGroupID();
        groupViewModel.isKickOutLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                getActivity().finish();
            }
        });

        // oldName is set before setText because setText fires the watcher attached above, which
        // reaches updateInputStatus and calls oldName.equals.
        this.oldName = groupInfo.getGroupName();
        nameEditText.setText(groupInfo.getGroupName());
        nameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(UIUtils.getInteger(R.integer.group_name_max_length))});
        //光标定位靠右
        KeyBoardUtils.setCursorRight(nameEditText);
        KeyBoardUtils.setEditTextState(nameEditText);


        //判断权限
        groupViewModel.getGroupMember(groupInfo.getGroupID(), SPUtil.getImId(), new OnBase<List<GroupMembersInfo>>() {
            @Override
            public void onError(int code, String error) {
                OnBase.super.onError(code, error);
            }

            @Override
            public void onSuccess(List<GroupMembersInfo> data) {
                OnBase.super.onSuccess(data);
                boolean have = false;
                if (!CommonUtils.isListEmpty(data)) {
                    // Only the first returned entry is checked, and it is cached in ChatManager
                    // whatever its role.
                    GroupMembersInfo member = data.get(0);
                    if (member.getRoleLevel() == 100 || member.getRoleLevel() == 60) {
                        have = true;
                    }
                    ChatManager.Instance().cacheGroupIdentity(member.getGroupID(), member);
                }
                if (!have) {
                    toast(UIUtils.getString(R.string.sorry_you_dont_have_permission));
                    getActivity().finish();
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void updateInputStatus() {
        String name = nameEditText.getText().toString().trim();
        // The button is enabled only when the trimmed name is non-empty, differs from the original
        // name and measures at least 2.
        if (!CommonUtils.StringNotNull(name) || oldName.equals(name) || CommonUtils.getChineseLength(name) < 2) {
            setTvFunctionEn();
        } else {
            tvFunction.setEnabled(true);
            tvFunction.setTextColor(UIUtils.getColor(R.color.color_txt_highlight));
        }
    }


}
