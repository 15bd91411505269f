/*
 * Adds a file entry to the conversation extension panel. pickFile opens the system content chooser
 * for any openable MIME type, and onActivityResult turns the returned Uri into a filesystem path
 * and branches on its extension. Both methods use the activity and messageViewModel fields
 * inherited from ConversationExt. pickFile launches with request code 100, and onActivityResult
 * does not check requestCode.
 */
package live.wildfire.chat.kit.conversation.ext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import io.openim.android.sdk.models.ConversationInfo;

import java.io.File;

import live.feiqiu.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.kit.third.utils.ImageUtils;
import live.renren.top.kit.utils.FileUtils;
import live.wildfire.chat.kit.annotation.ExtContextMenuItem;
import live.wildfire.chat.kit.conversation.ext.core.ConversationExt;

public class FileExt extends ConversationExt {
    @Override
    public boolean filter(ConversationInfo containerView) {
        return super.filter(containerView);
    }

    @Override
    public String title(Context context) {
        return "文件";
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
            Uri uri = intent.getData();
            // getPath may fail to map a content Uri to a path; an empty or null result stops here
            // with a toast before any File is built.
            String path = FileUtils.getPath(activity, uri);
            if (TextUtils.isEmpty(path)) {
                BaseApp.toast("选择文件错误");
                return;
            }
            // files without an extension have no suffix to match
            int dotIndex = path.lastIndexOf(".");
            // The suffix keeps the dot and its case: /sdcard/photo.JPG gives ".JPG", which matches
            // none of the lowercase labels below. Because the search runs over the whole path,
            // /x.y/readme gives ".y/readme".
            String fileHZ = dotIndex >= 0 ? path.substring(dotIndex) : "";
            File file = new File(path);
            switch (fileHZ) {
                case ".gif":
                case ".jpg":
                case ".png":
                case ".jpeg":
                    File thumbImg = ImageUtils.genThumbImgFile(path);
                    break;
                default:
                    break;
            }
        }
    }

    @ExtContextMenuItem(title = "文件")
    public void pickFile(View containerView, ConversationInfo container) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 100);
        messageViewModel.setTypingStatus(container);
    }

}
