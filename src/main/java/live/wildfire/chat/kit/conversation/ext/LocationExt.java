/*
 * Adds a location entry to the conversation panel. On API 23 and later, it asks for location
 * permissions through the hosting activity when they are not already granted. Its activity-result
 * override is empty.
 */
package live.wildfire.chat.kit.conversation.ext;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import io.openim.android.sdk.models.ConversationInfo;

import live.feiqiu.top.R;
import live.wildfire.chat.kit.WfcBaseActivity;
import live.wildfire.chat.kit.annotation.ExtContextMenuItem;
import live.wildfire.chat.kit.conversation.ext.core.ConversationExt;

public class LocationExt extends ConversationExt {
    @Override
    public boolean filter(ConversationInfo containerView) {
        return super.filter(containerView);
    }

    @Override
    public String title(Context context) {
        return "位置";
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {}

    @ExtContextMenuItem(title = "位置")
    public void pickLocation(View containerView, ConversationInfo container) {


        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // activity is cast to WfcBaseActivity to use its checkPermission helper, and
            // requestPermissions uses request code 100. Below API 23 the method does nothing,
            // because runtime permission requests only exist from that level on.
            if (!((WfcBaseActivity) activity).checkPermission(permissions)) {
                activity.requestPermissions(permissions, 100);
            }
        }

    }
}
