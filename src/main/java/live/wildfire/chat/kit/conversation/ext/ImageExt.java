/*
 * Lets the user pick photos through the ImagePicker library and sends each one as an image message
 * in the current conversation. pickImage finds an activity, asks for storage permission, then
 * launches the picker with request code 100. onActivityResult reads the selected items and the
 * compression choice from the returned Intent and does the file work on the chat manager's work
 * handler. The activity, conversation and messageViewModel fields come from ConversationExt.
 */
package live.wildfire.chat.kit.conversation.ext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lqr.imagepicker.ImagePicker;
import com.lqr.imagepicker.bean.ImageItem;

import io.openim.android.sdk.models.ConversationInfo;

import java.io.File;
import java.util.ArrayList;

import live.feiqiu.top.R;
import live.renren.top.kit.third.utils.ImageUtils;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.MyDataManager;
import live.wildfire.chat.kit.ChatManagerHolder;
import live.wildfire.chat.kit.annotation.ExtContextMenuItem;
import live.wildfire.chat.kit.conversation.ext.core.ConversationExt;

public class ImageExt extends ConversationExt {

    @Override
    public String title(Context context) {

        return UIUtils.getString(R.string.photo_album);
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_chart_func_pic;
    }

    @Override
    public int priority() {
        return 100;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled pick or a null Intent returns without posting any work.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ChatManagerHolder.getChatManager().getWorkHandler().post(() -> {
                // A missing extra counts as compression requested, so every image then goes
                // through compressImage.
                boolean compress = intent.getBooleanExtra("extra_compress", true);
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) intent.getSerializableExtra("extra_result_items");
                for (ImageItem item : images) {
                    File file;
                    // Declining compression still has a size cap. A 2,000,000-byte file exceeds
                    // 1024 * 1024 = 1,048,576 bytes and is compressed, while a 900,000-byte file
                    // is used as is.
                    if (!compress) {
                        file = new File(item.path);
                        if (file.length() > 1024 * 1024) {
                            file = ImageUtils.compressImage(item.path);
                        }
                    } else {
                        file = ImageUtils.compressImage(item.path);
                    }
                    // A null file skips only that image. The rest of the batch is still sent.
                    if (file == null) {
                        continue;
                    }
                    // The thumbnail is built from the file that is actually sent, which is the
                    // compressed copy whenever compression ran.
                    File thumbImg = ImageUtils.genThumbImgFile(file.getAbsolutePath());
                    // Without a view model, the image is still prepared but no message is sent.
                    if (messageViewModel != null) {
                        messageViewModel.sendImgMsg(conversation, thumbImg, file);
                    }
                }
            });
        }

    }

    @ExtContextMenuItem(title = "照片")
    public void pickImage(View containerView, ConversationInfo container) {

        // When no activity is attached, this falls back to the view's context, but only if that
        // context is a FragmentActivity; otherwise the method does nothing.
        if (activity == null && containerView != null && containerView.getContext() != null && containerView.getContext() instanceof FragmentActivity) {
            activity = (FragmentActivity) containerView.getContext();
        }
        if (activity != null) {
            MyDataManager.getStoragePermission(activity, aBoolean -> {
                // A null or false value means the permission was not granted, so the picker is not
                // opened.
                if (aBoolean == null || !aBoolean) {
                    return;
                }
                ImagePicker imagePicker = ImagePicker.picker();
                // 设置是否显示照相功能
                imagePicker.showCamera(true);
                // 设置是否显示gif图片
                imagePicker.showGif(false);
                // 设置选择模式为单选还是多选
                imagePicker.enableMultiMode(1);
                // 跳转页面
                Intent intent = imagePicker.buildPickIntent(activity);
                startActivityForResult(intent, 100);
                messageViewModel.setTypingStatus(container);
            });

        }

    }

}
