/*
 * Adds an always-visible panel entry that opens the send-red-packet screen. The screen's class
 * name comes from a string resource, and it is started through RRActivity.startClass with a Bundle
 * that describes the conversation.
 */
package live.wildfire.chat.kit.conversation.ext;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import io.openim.android.sdk.models.ConversationInfo;

import live.feiqiu.top.R;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.third.utils.UIUtils;
import live.wildfire.chat.kit.annotation.ExtContextMenuItem;
import live.wildfire.chat.kit.conversation.ConversationActivity;
import live.wildfire.chat.kit.conversation.ext.core.ConversationExt;

public class RedPackageExt extends ConversationExt {
    @Override
    public boolean filter(ConversationInfo containerView) {
        return true;
    }

    @Override
    public String title(Context context) {
        return UIUtils.getString(R.string.red_packet_u);
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_chart_red_pack;
    }

    @Override
    public int priority() {
        return 99;
    }

    @ExtContextMenuItem(title = "红包")
    public void pickRedPackage(View containerView, ConversationInfo container) {
        // Returns unless a conversation is given and the view sits in an RRActivity; the cast
        // below relies on this check.
        if (container == null || !(containerView.getContext() instanceof RRActivity)) {
            return;
        }
        RRActivity activity = (RRActivity) containerView.getContext();
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", container);
            // Only a ConversationActivity host adds its user info and the getNewStranger value
            // under news_status. Other RRActivity hosts pass just the conversation under data.
            if (activity instanceof ConversationActivity) {
                ConversationActivity chat = ((ConversationActivity) activity);
                bundle.putParcelable("user_info", chat.getUserViewInfo());
                bundle.putInt("news_status", chat.getNewStranger());
            }
            activity.startClass(activity.getResources().getString(R.string.SendRedPackActivity), null, false, bundle);
        }
    }
}
