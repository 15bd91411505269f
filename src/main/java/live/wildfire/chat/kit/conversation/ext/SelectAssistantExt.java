/*
 * Declares a conversation panel entry with priority 99. Its visibility defers to the base filter,
 * and tapping it only shows the in-research-and-development toast string.
 */
package live.wildfire.chat.kit.conversation.ext;

import android.content.Context;
import android.view.View;

import io.openim.android.sdk.models.ConversationInfo;

import live.feiqiu.top.R;
import live.renren.top.app.BaseApp;
import live.wildfire.chat.kit.annotation.ExtContextMenuItem;
import live.wildfire.chat.kit.conversation.ext.core.ConversationExt;
import live.wildfirechat.UIUtils;

public class SelectAssistantExt extends ConversationExt {
    @Override
    public boolean filter(ConversationInfo containerView) {
        return super.filter(containerView);
    }

    @Override
    public String title(Context context) {
        return "挑码助手";
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_select_assis;
    }

    @Override
    public int priority() {
        return 99;
    }

    @ExtContextMenuItem(title = "挑码助手")
    public void pickRedPackage(View containerView, ConversationInfo container) {
        BaseApp.toast(UIUtils.getString(R.string.in_research_and_development));
    }

}
