/*
 * Shows the signed-in user's profile (portrait, nickname, masked phone and email, level badge) and
 * opens the screens that change each item. setData fills the views from values cached in SPUtil.
 * getUserInfo runs on each onResume, fetches the profile from the server, writes id, nickname and
 * photo back to SPUtil and then calls setData again. A picked portrait returns through
 * onActivityResult under request code 188: a dialog is shown, getCosConfig uploads the file, and
 * updateUserPortrait patches the user record, closing the dialog on success or failure. When
 * SPUtil holds a room id, portrait and nickname clicks show a toast, and phone and email clicks do
 * nothing.
 */
package live.renren.top.app.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.yalantis.ucrop.util.StartActivityUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.Config;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.present.HandlerphoneEmailPresentKt;
import live.renren.top.app.present.socket.SocketPresent;
import live.renren.top.kit.events.TokenTimeOutEvent;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.BadgeImageUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.PickImageUtils;
import live.renren.top.kit.utils.ProcessUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.wildfire.chat.kit.qrcode.MyQRCodeActivity;
import live.wildfire.chat.kit.user.UserViewModel;

import org.json.JSONObject;

public class UserInfoSettingActivity extends RRActivity {


    @BindView(R.id.portraitImageView)
    ImageView portraitImageView;
    @BindView(R.id.nickName_tv)
    TextView nickName_tv;
    @BindView(R.id.phoneNum_tv)
    TextView phoneNum_tv;

    @BindView(R.id.phoneNum_LL)
    LinearLayout phoneNum_LL;

    @BindView(R.id.userBadge_LL)
    LinearLayout userBadge_LL;

    @BindView(R.id.userBadge_IV)
    ImageView userBadge_IV;

    @BindView(R.id.userBadge_TV)
    TextView userBadge_TV;

    @BindView(R.id.iv_phone_arrow)
    ImageView ivPhoneArrow;
    @BindView(R.id.email_LL)
    LinearLayout email_LL;

    @BindView(R.id.email_tv)
    TextView email_tv;

    @BindView(R.id.iv_email_arrow)
    ImageView ivemailArrow;


    /**
     * Log tag used by getUserInfo when parsing the server response fails.
     */
    String TAG = "UserInfoSettingActivity";
    /**
     * Last nickname and portrait URL read by setData; getUserInfo overwrites portrait before
     * setData reads it back from SPUtil.
     */
    String nickname = "";
    String portrait = "";


    private UserViewModel userViewModel;


    /**
     * Builds the remote path portrait/<app_platform>/<date>/<user id>/<upload file name>, then
     * asks AppService to upload the file at localPath under it. On success it hands the returned
     * image path to updateUserPortrait. The caller must have shown the dialog, because both
     * callbacks rely on it being closed later.
     */
    private void getCosConfig(String localPath) {
        File file = new File(localPath);
        // SocketPresent.now is multiplied by 1000L, so the product is computed in long and cannot
        // overflow int arithmetic before it is formatted as a date.
        String serverPath = "portrait" + File.separator + UIUtils.getString(R.string.app_platform) + File.separator + DateUtils.covertDateToString(SocketPresent.now * 1000L, DateUtils.DATE_NO_SEPARATOR) + File.separator + SPUtil.getUserId() + File.separator + CommonUtils.getUploadFileName(file);
        Log.e("uploadPic","serverPath  1 ="+serverPath);

        Map<String, String> params = new HashMap<>();
        params.put("type", "2");

        AppService.Instance().getUploadToken(localPath, serverPath, params, new AppService.CommonCallback() {

            @Override
            public void onUiFailure(int code, String msg) {
                toast(msg);
                // Without this the progress dialog opened in onActivityResult would stay on screen
                // after a failed upload.
                closeDialog();
            }

            @Override
            public void onUiSuccess(Object obj) {
               // The success object is cast directly, so anything other than a String here throws
               // ClassCastException on the UI callback.
               String imagePath = (String) obj;
               updateUserPortrait(false,imagePath,localPath);
            }
        });
    }


    // 设置个人信息
    private void setData() {
        // Reads only cached values and makes no network call, so it can run both before and after
        // getUserInfo answers.
        nickname = SPUtil.getNickName();
        portrait = SPUtil.getUserPhoto();
        String phoneNum = SPUtil.getMobile();
        String email = SPUtil.getEmail();
        int userLevel = SPUtil.getUserLevel();

        // A non-empty room id marks phone and email as read-only: the text is greyed and the
        // arrows are hidden, matching the early returns in phoneNum_LL and email_LL.
        if (CommonUtils.StringNotNull(SPUtil.getUserRoomId())) {

            phoneNum_tv.setTextColor(BaseApp.getMyColor(R.color.color_txt_3));
            ivPhoneArrow.setVisibility(View.INVISIBLE);

            email_tv.setTextColor(BaseApp.getMyColor(R.color.color_txt_3));
            ivemailArrow.setVisibility(View.INVISIBLE);
        }


        GlideUtil.loadCircleImage(portrait, portraitImageView);
        nickName_tv.setText(nickname);

        // Keeps the first 3 characters and everything from index 7, replacing indexes 3 to 6 with
        // four stars. For example, "12345678901" becomes "123****8901". A null number, or one of 8
        // characters or fewer, leaves the text view unchanged.
        if (phoneNum != null && phoneNum.length() > 8) {
            String start = phoneNum.substring(0, 3);
            String end = phoneNum.substring(7, phoneNum.length());

            phoneNum = start + "****" + end;
            phoneNum_tv.setText(phoneNum);
        }

        if (CommonUtils.StringNotNull(email)) {
            email = ProcessUtils.emailMasking(email);
            email_tv.setText(email);
        }

        // Only levels 1 to 35 show a badge. The number is padded to two digits, so 7 shows as "07"
        // and 12 stays "12".
        if (userLevel > 0 && userLevel < 36) {
            userBadge_LL.setVisibility(View.VISIBLE);
            userBadge_IV.setImageBitmap(BadgeImageUtils.getUserBadgeImageBackground(getActivity().getApplicationContext(), userLevel));

            String levelStr = userLevel + "";
            levelStr = levelStr.length() == 1 ? "0" + levelStr : levelStr;
            userBadge_TV.setText(levelStr);
            email_LL.setBackgroundResource(R.drawable.selector_common_item);
        } else {
            userBadge_LL.setVisibility(View.GONE);
            email_LL.setBackgroundResource(R.drawable.selector_common_item);
        }
    }

    /**
     * Sends a PATCH to Config.OPENIM_ZB + URL_updateUser with the uploaded image path as
     * "portrait". On success it shows that image in the portrait view and closes the dialog; on
     * failure it shows the server message as a toast.
     */
    private void updateUserPortrait(boolean isReset, String imagePath,String localPath) {
        Map<String, Object> params = new HashMap<>();
        params.put("portrait", imagePath);
        AppService.Instance().commonPatchRequest(Config.OPENIM_ZB + AppService.URL_updateUser, params, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                toast(msg);
                closeDialog();
            }

            @Override
            public void onUiSuccess(Object obj) {

                GlideUtil.loadCircleImage(imagePath,portraitImageView);

                closeDialog();
            }
        });
    }


    @Override
    public int getViewId() {
        return R.layout.activity_user_info_setting;
    }

    @Override
    public void afterViews() {

        // Fills the views from cache right after layout, so they are not blank while getUserInfo
        // is still waiting for the server.
        commTitle.init(UIUtils.getString(R.string.personal_information));

        setData();

    }


    @OnClick(R.id.portraitSetting_ll)
    void setPortrait() {

        // Accounts with a room id cannot change the portrait here; they get a toast and the picker
        // never opens.
        if (!TextUtils.isEmpty(SPUtil.getUserRoomId())) {
            toast(UIUtils.getString(R.string.please_goto_anchor_client_to_modify));
            return;
        }

        // The cropped result is handled in onActivityResult under request code 188, which reads
        // the crop path of the first item.
        PickImageUtils.selectCirclePic(this);
    }


    @OnClick(R.id.nickNameSetting_ll)
    void setNickName() {

        if (!TextUtils.isEmpty(SPUtil.getUserRoomId())) {
            toast(UIUtils.getString(R.string.please_goto_anchor_client_to_modify));
            return;
        }

        // Request code 300 makes onActivityResult reload the profile from the server once the
        // nickname screen returns OK.
        startClassForResult(getString(R.string.NickNameSettingActivity), null, 300);
    }


    @OnClick(R.id.phoneNum_LL)
    void phoneNum_LL() {

        // Returns silently, matching the greyed-out row that setData draws for room-id accounts.
        if (CommonUtils.StringNotNull(SPUtil.getUserRoomId())) return;

        String phone = SPUtil.getMobile();

        Bundle bundle = new Bundle();
        // Opens the shared phone/email screen in modify mode when a phone is cached, and in set
        // mode otherwise.
        bundle.putParcelable("data", CommonUtils.StringNotNull(phone) ? HandlerphoneEmailPresentKt.ModifyPhone : HandlerphoneEmailPresentKt.SetPhone);
        // Request code 1001 is shared with email_LL; onActivityResult tells the outcomes apart
        // only by the REFRESH and RELOGIN extras.
        startClassForResult(getString(R.string.HandlerPhoneEmailActivity), null, 1001, true, bundle);
    }


    @OnClick(R.id.email_LL)
    void email_LL() {

        if (CommonUtils.StringNotNull(SPUtil.getUserRoomId())) return;

        String email = SPUtil.getEmail();

        Bundle bundle = new Bundle();
        bundle.putParcelable("data", CommonUtils.StringNotNull(email) ? HandlerphoneEmailPresentKt.ModifyEmail : HandlerphoneEmailPresentKt.SetEmail);
        startClassForResult(getString(R.string.HandlerPhoneEmailActivity), null, 1001, true, bundle);
    }

    @OnClick(R.id.myQRcode_LL)
    void myQRcode_LL() {

        StartActivityUtils.startActivity(this, MyQRCodeActivity.buildQRCodeIntent(getActivity(),
                SPUtil.getUserId(),
                SPUtil.getNickName(),
                SPUtil.getUserPhoto(),
                1));
    }

    @OnClick(R.id.userBadge_LL)
    void userBadge_LL() {

        startClass(getString(R.string.UserLevelInfoActivity));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // -1 is Activity.RESULT_OK. Cancelled results, or results without an Intent, are ignored
        // for every request code.
        if (resultCode == -1 && data != null) {
            if (requestCode == 300) {
                getUserInfo();
            } else if (requestCode == 1001) {
                // Both extras default to false, so a result that carries neither changes nothing.
                boolean refresh = data.getBooleanExtra("REFRESH", false);
                boolean reLogin = data.getBooleanExtra("RELOGIN", false);

                if (refresh) {
                    String phone = SPUtil.getMobile();
                    String email = SPUtil.getEmail();

                    phoneNum_tv.setText(ProcessUtils.phoneMasking(phone));
                    email_tv.setText(ProcessUtils.emailMasking(email));
                }
                if (reLogin) {
                    // 通知登录模块重新登录
                    EventBusUtil.post(new TokenTimeOutEvent(true, false, ""));
                }
            } else if (requestCode == 188) {

                // Only the first selected item is used, and only if it has a crop path; otherwise
                // no dialog is shown and nothing is uploaded.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (CommonUtils.ListNotNull(selectList)) {
                    LocalMedia media = selectList.get(0);

                    if (media != null && CommonUtils.StringNotNull(media.getCutPath())) {
                        showDialog();
                        getCosConfig(media.getCutPath());
                    }
                }
            }
        }

        // The superclass is called for every result, after this method's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same label; the two strings must stay equal.
        onPageStart("个人资料");
        // Runs on every resume, so edits made in child screens show up on return.
        getUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd("个人资料");
    }

    /**
     * GET with no parameters. The response fields "portrait", "user_nickname" and "userid" are
     * cached in SPUtil, and the views are then refreshed through setData.
     */
    public void getUserInfo() {

        HashMap<String, String> params = new HashMap<>();
        AppService.Instance().commonGetRequest(AppService.URL_getUserInfo, params, new AppService.CommonCallback() {

            @Override
            public void onUiFailure(int code, String msg) {
                // Code 28 posts a token-timeout event whose message says the account has been
                // disabled and to contact an administrator. Other failure codes are dropped
                // without any message.
                if (code == 28) {
                    EventBusUtil.post(new TokenTimeOutEvent(true, true, "该账号已被禁用，请联系管理员"));
                }
            }

            @Override
            public void onUiSuccess(Object obj) {
                try {
                    JSONObject responseObj = (JSONObject) obj;
                    // getString throws if a key is missing. The catch only logs, so any steps
                    // after the missing key are skipped; for example, if "userid" is missing, the
                    // nickname text is already set but nothing is saved to SPUtil.
                    portrait = responseObj.getString("portrait");
                    String nickNamee = responseObj.getString("user_nickname");
                    nickName_tv.setText(nickNamee);
                    SPUtil.setUserId(responseObj.getString("userid"));
                    SPUtil.setNickName(nickNamee);
                    SPUtil.setUserPhoto(portrait);

                    // setData re-reads SPUtil, so the new nickname and photo appear. Phone and
                    // email still show their cached values, since this method does not update
                    // them.
                    setData();

                } catch (Exception e) {
                    LogUtils.e(TAG, "getUserInfo e = " + e.toString());
                }
            }
        });
    }
}
