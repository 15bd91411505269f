/*
 * Builds share texts and opens third-party apps so the user can pass on invite, live-room, match
 * and activity links. A single ShareUtils instance wires a ShareDialog's click listener so that
 * each share button copies the text to the clipboard. The text then goes to Facebook or Zalo when
 * MyApp.language is 1, and to WeChat or QQ otherwise; the optional callback is then told and the
 * dialog is dismissed. The dialog is queued with MyDialogManager rather than shown directly. The
 * getShare methods build query strings from bean fields and the stored user id and format them
 * into string resources, while PlatformUtil checks installed packages before each app launch and
 * launch failures end in a toast.
 */
package live.renren.top.kit.widgets.umengshare;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.MyApp;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.AnswerActivityShareData;
import live.renren.top.kit.bean.MatchDetailData;
import live.renren.top.kit.bean.RoomShareData;
import live.renren.top.kit.bean.ShareAcitveData;
import live.renren.top.kit.bean.UMShareDialogData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.MSUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.testjumptowechat.Constant;

public class ShareUtils {

    /**
     * Returns the one instance held by Holder, which is created the first time Holder is loaded,
     * so every caller shares the same object.
     */
    public static ShareUtils getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Only sets the listener and queues the dialog; nothing is shared until a button is clicked.
     * Any of the three share buttons reports 0 to the callback, which may be null, and clicks on
     * other views only dismiss the dialog.
     */
    public void doCustomShareText(final Activity mContext, final String shareUrl,
                                  final ShareDialog uMShareDialog, final SucceedCallBackListener<Integer> callBack) {
        uMShareDialog.setOnListener(v -> {
            int id = v.getId();
            if (id == R.id.custom_share_wechat_view) {
                // The copy comes before the app launch because the Facebook and Zalo paths only
                // open the app and put no text in the intent, so the clipboard is the only way the
                // text reaches them.
                CommonUtils.copyText(mContext.getApplicationContext(), shareUrl, "");
                if (MyApp.language == 1) {
                    shareFacebook(mContext, shareUrl);
                } else {
                    shareWechatFriend(mContext, shareUrl);
                }
            } else if (id == R.id.custom_share_qq_view) {
                CommonUtils.copyText(mContext.getApplicationContext(), shareUrl, "");
                if (MyApp.language == 1) {
                    shareZALO(mContext, shareUrl);
                } else {
                    shareQQ(mContext, shareUrl);
                }
            } else if (id == R.id.custom_share_copy_view) {
                CommonUtils.copyText(mContext.getApplicationContext(), shareUrl);
            }

            // The callback fires after the platform method returns, whether or not that app was
            // installed, since those methods report failure only by toast.
            if ((id == R.id.custom_share_copy_view || id == R.id.custom_share_wechat_view || id == R.id.custom_share_qq_view)) {
                if (callBack != null) {
                    callBack.succeedCallBack(0);
                }
            }

            // The isShowing check skips dismiss for a dialog the manager has not shown yet or that
            // is already closed.
            if (uMShareDialog.isShowing()) {
                uMShareDialog.dismiss();
            }
        });
        // The dialog goes to MyDialogManager at level THREE under the ShareDialog key; when it
        // actually appears is decided by the manager, not here.
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.ShareDialog, new UMShareDialogData(uMShareDialog));
    }

    public void doInvitationShareText(final Activity mContext, final String shareUrl,
                                      final ShareDialog uMShareDialog, final SucceedCallBackListener<Integer> callBack) {
        // A blank shareUrl returns before the listener is set or the dialog is queued, so the
        // caller sees nothing happen and the callback is never called.
        if (!CommonUtils.StringNotNull(shareUrl)) {
            return;
        }
        uMShareDialog.setOnListener(v -> {
            int id = v.getId();
            if (id == R.id.custom_share_wechat_view) {
                CommonUtils.copyText(mContext.getApplicationContext(), shareUrl, "");
                if (MyApp.language == 1) {
                    shareFacebook(mContext, shareUrl);
                } else {
                    shareWechatFriend(mContext, shareUrl);
                }
            } else if (id == R.id.custom_share_qq_view) {
                CommonUtils.copyText(mContext.getApplicationContext(), shareUrl, "");
                if (MyApp.language == 1) {
                    shareZALO(mContext, shareUrl);
                } else {
                    shareQQ(mContext, shareUrl);
                }
            } else if (id == R.id.custom_share_copy_view) {
                CommonUtils.copyText(mContext.getApplicationContext(), shareUrl);
            }

            // Unlike doCustomShareText, the result code tells the buttons apart: 0 for the copy
            // button and -1 for either app button.
            if (callBack != null) {
                if (id == R.id.custom_share_copy_view) {
                    callBack.succeedCallBack(0);
                } else if (id == R.id.custom_share_wechat_view || id == R.id.custom_share_qq_view) {
                    callBack.succeedCallBack(-1);
                }
            }

            if (uMShareDialog.isShowing()) {
                uMShareDialog.dismiss();
            }
        });
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.ShareDialog, new UMShareDialogData(uMShareDialog));
    }

    public String getActivityShare(AnswerActivityShareData shareData, ShareAcitveData acitveData) {
        // This value is kept for any type outside 1 to 5, so an unknown type still gets the
        // description text.
        String shareUrl = shareData.getDesc() + "下载APP参与答题赢钱：" + shareData.getShare_url();
        // Types 1 and 2 use the description. Type 3 uses the resurrection count, type 4 uses the
        // round and the amount, and type 5 uses the amount alone; every branch ends with the same
        // download phrase and share_url.
        switch (acitveData.getType()) {
            case 1:
            case 2:
                shareUrl = shareData.getDesc() + "下载APP参与答题赢钱：" + shareData.getShare_url();
                break;
            case 5:
                shareUrl =
                        "《人人大赢家》所有场次闯关成功获得“终极大奖”，我赚了" + acitveData.getWinAmount() + " 奖金！下载APP参与答题赢钱：" + shareData.getShare_url();
                break;
            case 4:
                shareUrl =
                        "《人人大赢家》第 " + acitveData.getWinRounds() + " 场活动闯关成功，我赚了 " + acitveData.getWinAmount() + " 奖金！下载APP参与答题赢钱：" + shareData.getShare_url();
                break;
            case 3:
                shareUrl =
                        "我在《人人大赢家》领了 " + acitveData.getResurrectionNum() + " 张复活卡，快来助我闯关答题吧！下载APP参与答题赢钱：" + shareData.getShare_url();
                break;
        }

        // The invite parameter goes on the end of the whole text, not inside the URL alone; for
        // user 42 the text ends in "share_url/?invit_code=42".
        String userId = SPUtil.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            shareUrl += ("/?invit_code=" + userId);
        }

        return shareUrl;
    }

    /**
     * Formats share_app_invite with the app name and the invite URL in that order; URL "u" with
     * user 42 becomes "u/?invit_code=42".
     */
    public String getShareInvite(String inviteUrl) {
        Context mContext = BaseApp.getContext();
        String defaultContent = mContext.getResources().getString(R.string.share_app_invite);
        String appName = mContext.getResources().getString(R.string.app_name_1);
        String url = inviteUrl;
        String userId = SPUtil.getUserId();
        if (CommonUtils.StringNotNull(userId)) {
            url += ("/?invit_code=" + userId);
        }

        // If formatting throws, for example because the resource's placeholders do not match the
        // arguments, the unformatted resource text is returned instead.
        try {
            defaultContent = String.format(defaultContent, appName, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultContent;
    }

    public String getShareLive(RoomShareData data) {
        // A null bean or a blank room title gives an empty string rather than a partial text.
        if (data == null || !CommonUtils.StringNotNull(data.getRoom_title())) {
            return "";
        }
        String url = data.getApp_url();
        String roomCode = data.getRoom_code();
        String title = data.getRoom_title();
        String host = data.getUser_nickname();
        String userId = SPUtil.getUserId();

        Context mContext = BaseApp.getContext();
        String defaultContent = mContext.getResources().getString(R.string.share_app_live);

        String content = title + " - " + host;
        String appName = mContext.getResources().getString(R.string.app_name_1);

        // room_id, match_id and sport_id are added only when room_id is present, but invit_code is
        // added on its own, so roomInfo can hold just the invite part.
        String roomInfo = "";
        if (CommonUtils.StringNotNull(data.getRoom_id())) {
            roomInfo = "&room_id=" + data.getRoom_id();
            if (CommonUtils.StringNotNull(data.getMatch_id())) {
                roomInfo += ("&match_id=" + data.getMatch_id());
            }
            if (CommonUtils.StringNotNull(data.getSport_id())) {
                roomInfo += ("&sport_id=" + data.getSport_id());
            }
        }
        if (CommonUtils.StringNotNull(userId)) {
            roomInfo += ("&invit_code=" + userId);
        }

        // Every part begins with "&", so the first one is stripped before joining with "/?". Room
        // 7, match 9 and user 42 give url + "/?room_id=7&match_id=9&invit_code=42"; a blank url is
        // left as is.
        if (CommonUtils.StringNotNull(url) && CommonUtils.StringNotNull(roomInfo)) {
            url += ("/?" + (roomInfo.startsWith("&") ? roomInfo.substring(1, roomInfo.length()) : roomInfo));
        }

        try {
            // The resource takes three arguments: the "title - host" content, the app name, then
            // the URL.
            defaultContent = String.format(defaultContent, content, appName, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultContent;
    }

    public String getShareMatch(MatchDetailData data, String url) {
        String content;
        // Without match data there is nothing to describe, so an empty string is returned.
        if (data == null) {
            return "";
        }
        int status = data.getMatch_status();
        String title = data.getHome_name();
        String gusest = data.getAway_name();
        int home_score = data.getHome_score();
        int away_score = data.getAway_score();
        String score = "";
        // A real score appears only once MSUtils reports the status as started or ended; for
        // example, 2 and 1 give "2 - 1", and any other status shows "VS".
        if (MSUtils.isStart(status) || MSUtils.isEnd(status)) {
            score = home_score + " - " + away_score;
        } else {
            score = "VS";
        }
        content = data.getAlias_name() + " " + title + " " + score + " " + gusest;

        Context mContext = BaseApp.getContext();
        String defaultContent = mContext.getResources().getString(R.string.share_app_match);
        // match_time is in seconds; the 1000L makes the multiplication long, because a time such
        // as 1700000000 times 1000 would overflow an int.
        String time = DateUtils.covertDateToString(data.getMatch_time() * 1000L, DateUtils.SIMPLE_DATE_FORMAT);
        String appName = mContext.getResources().getString(R.string.app_name_1);

        String matchInfo = "";
        if (CommonUtils.StringNotNull(data.getMatch_id())) {
            matchInfo = "&match_id=" + data.getMatch_id();
        }
        if (CommonUtils.StringNotNull(data.getSport_id())) {
            matchInfo += ("&sport_id=" + data.getSport_id());
        }
        // schedule=1 is always appended, so matchInfo is never empty and only a blank url stops
        // the query from being added.
        matchInfo += "&schedule=1";
        if (CommonUtils.StringNotNull(SPUtil.getUserId())) {
            matchInfo += ("&invit_code=" + SPUtil.getUserId());
        }

        if (CommonUtils.StringNotNull(url) && CommonUtils.StringNotNull(matchInfo)) {
            // Match 9 and sport 1 with no stored user give url +
            // "/?match_id=9&sport_id=1&schedule=1".
            url += ("/?" + (matchInfo.startsWith("&") ? matchInfo.substring(1, matchInfo.length()) : matchInfo));
        }

        try {
            // Four arguments in order: the content line, the formatted time, the app name and the
            // URL.
            defaultContent = String.format(defaultContent, content, time, appName, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultContent;
    }

    public void gotoAddQQ(Context mContext, String qq) {
        try {
            // A null context or a blank number does nothing; otherwise the number is copied before
            // the chat URI is opened.
            if (mContext != null && CommonUtils.StringNotNull(qq)) {
                CommonUtils.copyText(mContext, qq, "");

                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
                // If no installed app handles the mqqwpa scheme, startActivity throws and the
                // catch shows the install-QQ toast.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            BaseApp.toast(UIUtils.getString(R.string.please_install_qq));
        }
    }

    public void gotoAddWechat(Context mContext, String wechat) {
        try {
            if (mContext != null && CommonUtils.StringNotNull(wechat)) {
                CommonUtils.copyText(mContext, wechat, "");

                // Opens WeChat's launcher screen and not a chat; NEW_TASK lets this start from a
                // non-Activity context.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                mContext.startActivity(intent);

                // These are set only after startActivity returns, so a failed launch leaves the
                // shared static values in Constant unchanged.
                Constant.flag = 1;
                Constant.wechatId = wechat;
            }
        } catch (Exception e) {
            e.printStackTrace();
            BaseApp.toast(UIUtils.getString(R.string.please_install_wechat));
        }
    }

    /**
     * 分享详情
     */
    public void shareDetail(RRActivity activity) {
        if (activity == null) {
            return;
        }
        // The dialog is built before the request so the async callback can use it. Its label asks
        // the user to paste the text to a friend.
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.setShowTypeText(UIUtils.getString(R.string.invite_share_paste_to_friend));
        // The share URL comes back asynchronously; with no data only an empty toast is shown,
        // otherwise the invite text is built and the dialog is queued with no callback.
        AppService.Instance().getShareUrl(activity, "", shareData -> {
            if (shareData == null) {
                activity.toast("");
            } else {
                getInstance().doCustomShareText(activity, getInstance().getShareInvite(shareData.getShare_url()), shareDialog, null);
            }
        });
    }

    //分享到脸书
    public void shareFacebook(Context mContext, String shareContent) {
        // Only opens Facebook through its launch intent; the text reaches it through the clipboard
        // copy made by the dialog listener.
        if (!PlatformUtil.isInstallApp(mContext, PlatformUtil.FACE_BOOK)) {
            BaseApp.toast(UIUtils.getString(R.string.please_install_facebook));
            return;
        }
        // Any exception from the launch ends in the same toast as a missing app.
        try {
            Intent it = mContext.getPackageManager()
                    .getLaunchIntentForPackage(PlatformUtil.FACE_BOOK);
            mContext.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
            BaseApp.toast(UIUtils.getString(R.string.please_install_facebook));
        }
    }

    //分享到qq
    public void shareQQ(Context mContext, String shareText) {
        if (PlatformUtil.isInstallApp(mContext, PlatformUtil.PACKAGE_MOBILE_QQ)) {
            // Sends plain text straight to QQ's JumpActivity through an explicit component, with
            // the share string as the subject; a missing app and a failed launch give the same
            // toast.
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, UIUtils.getString(R.string.share));
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName(PlatformUtil.PACKAGE_MOBILE_QQ, "com.tencent.mobileqq.activity.JumpActivity"));
            try {
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                BaseApp.toast(UIUtils.getString(R.string.please_install_qq));
            }
        } else {
            BaseApp.toast(UIUtils.getString(R.string.please_install_qq));
        }
    }

    //分享到微信好友
    public void shareWechatFriend(Context mContext, String shareText) {
        if (PlatformUtil.isInstallApp(mContext, PlatformUtil.PACKAGE_WECHAT)) {
            // Targets WeChat's ShareImgUI explicitly and sends the text both as EXTRA_TEXT and as
            // the "Kdescription" extra, which gets an empty string instead of null.
            Intent intent = new Intent();
            ComponentName comp = new ComponentName(PlatformUtil.PACKAGE_WECHAT,
                    "com.tencent.mm.ui.tools.ShareImgUI");
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            intent.putExtra("Kdescription", TextUtils.isEmpty(shareText) ? "" : shareText);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                BaseApp.toast(UIUtils.getString(R.string.please_install_wechat));
            }
        } else {
            BaseApp.toast(UIUtils.getString(R.string.please_install_wechat));
        }
    }

    //分享到ZALO
    public void shareZALO(Context mContext, String shareContent) {
        // Same pattern as shareFacebook: it checks the install, then only opens Zalo, and any
        // launch error becomes the install-Zalo toast.
        if (!PlatformUtil.isInstallApp(mContext, PlatformUtil.ZALO)) {
            BaseApp.toast(UIUtils.getString(R.string.please_install_zalo));
            return;
        }
        try {
            Intent it = mContext.getPackageManager()
                    .getLaunchIntentForPackage(PlatformUtil.ZALO);
            mContext.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
            BaseApp.toast(UIUtils.getString(R.string.please_install_zalo));
        }
    }

    //发送图片到QQ
    public void shareImageToQQ(Context mContext, Bitmap bitmap) {
        if (PlatformUtil.isInstallApp(mContext, PlatformUtil.PACKAGE_MOBILE_QQ)) {
            try {
                // insertImage writes the bitmap into the media store and returns its URI as a
                // string. Any failure, including a null result there, is caught and shown as the
                // install-QQ toast. A missing QQ is silent, unlike in shareQQ.
                Uri imageUri = Uri.parse(MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, null, null));
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("image/*");
                intent.setComponent(new ComponentName(PlatformUtil.PACKAGE_MOBILE_QQ,
                        "com.tencent.mobileqq.activity.JumpActivity"));
                // The chooser wraps an intent already pinned to QQ's component, with "Share" as
                // its title.
                mContext.startActivity(Intent.createChooser(intent, "Share"));
            } catch (Exception e) {
                e.printStackTrace();
                BaseApp.toast(UIUtils.getString(R.string.please_install_qq));
            }
        }
    }

    /**
     * The nested holder gives lazy creation: INSTANCE is built when getInstance first touches
     * Holder, and class initialization runs only once.
     */
    private static class Holder {
        private static ShareUtils INSTANCE = new ShareUtils();
    }

    /**
     * The private constructor leaves getInstance as the only way for other classes to get an
     * instance.
     */
    private ShareUtils() {
    }


    /**
     * Holds the package names used to target each platform and the install check that every share
     * method runs before launching.
     */
    static class PlatformUtil {


        public static final String FACE_BOOK = "com.facebook.katana";
        /** qq空间 */
        public static final String PACKAGE_QZONE = "com.qzone";
        /** 新浪微博 */
        public static final String PACKAGE_SINA = "com.sina.weibo";
        /** 微信 */
        public static final String PACKAGE_WECHAT = "com.tencent.mm";
        /** 手机QQ */
        public static final String PACKAGE_MOBILE_QQ = "com.tencent.mobileqq";
        /** Zalo */
        public static final String ZALO = "com.zing.zalo";

        /**
         * 判断是否安装某应用
         */
        public static boolean isInstallApp(Context context, String app_package) {
            // 获取所有已安装程序的包信息
            List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
            // Compares each installed package name with equals; a null list or no match returns
            // false, and the first match returns true.
            if (packageInfos != null) {
                for (int i = 0; i < packageInfos.size(); i++) {
                    String packName = packageInfos.get(i).packageName;
                    if (app_package.equals(packName)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
