/*
 * Launches TakePhotoActivity once camera, microphone and storage permissions are all granted, then
 * sends the returned photo as an image message with a generated thumbnail. shoot starts the
 * permission chain, and onActivityResult uses the path that the capture screen returns. Both rely
 * on the activity, conversation and messageViewModel fields from ConversationExt.
 */
package live.wildfire.chat.kit.conversation.ext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import io.openim.android.sdk.models.ConversationInfo;

import java.io.File;

import live.feiqiu.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.third.utils.ImageUtils;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.MyDataManager;
import live.wildfire.chat.kit.annotation.ExtContextMenuItem;
import live.wildfire.chat.kit.conversation.ext.core.ConversationExt;
import live.wildfire.chat.kit.mm.TakePhotoActivity;

public class ShootExt extends ConversationExt {
    @Override
    public String title(Context context) {

        return UIUtils.getString(R.string.shot);
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_chart_func_shot;
    }

    @Override
    public int priority() {
        return 100;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            // The capture screen reports its file through the path extra; an empty value ends with
            // the photo-error toast.
            String imgPath = intent.getStringExtra("path");
            if (TextUtils.isEmpty(imgPath)) {
                BaseApp.toast(UIUtils.getString(R.string.photo_error));
                return;
            }
            // take_photo defaults to true, so a result without the flag is treated as a photo.
            // When the flag is false, nothing is sent here.
            if (intent.getBooleanExtra("take_photo", true)) {
                File thumbImg = ImageUtils.genThumbImgFile(imgPath);
                messageViewModel.sendImgMsg(conversation, thumbImg, new File(imgPath));
            }
        }
    }

    @ExtContextMenuItem(title = "拍摄")
    public void shoot(View containerView, ConversationInfo container) {

        // Same fallback as the image picker, except that the context must be an RRActivity.
        if (activity == null && containerView != null && containerView.getContext() != null && containerView.getContext() instanceof RRActivity) {
            activity = (RRActivity) containerView.getContext();
        }
        if (activity != null) {
            // Permissions are requested one after another, each only after the previous one was
            // granted. A null or false result at any step stops the chain, so the capture screen
            // opens only when all three are granted.
            MyDataManager.getCameraPermission(activity, aBoolean -> {
                if (aBoolean == null || !aBoolean) {
                    return;
                }
                MyDataManager.getMicrophonePermission(activity, aBoolean1 -> {
                    if (aBoolean1 == null || !aBoolean1) {
                        return;
                    }
                    MyDataManager.getStoragePermission(activity, aBoolean2 -> {
                        if (aBoolean2 == null || !aBoolean2) {
                            return;
                        }
                        startActivityForResult(new Intent(activity, TakePhotoActivity.class), 100);
                        messageViewModel.setTypingStatus(container);
                    });
                });
            });
        }

    }

}
