/*
 * Shows a panel entry whose label comes from a RecreationWebsiteConfig supplied through setData.
 * Tapping it queues a dialog carrying that config and collapses the input panel. With no data set,
 * the title is empty and taps do nothing.
 */
package live.wildfire.chat.kit.conversation.ext;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import io.openim.android.sdk.models.ConversationInfo;

import live.feiqiu.top.R;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.RecreationWebsiteConfig;
import live.wildfire.chat.kit.annotation.ExtContextMenuItem;
import live.wildfire.chat.kit.conversation.ConversationInputPanel;
import live.wildfire.chat.kit.conversation.ext.core.ConversationExt;

public class RecreationWebsiteExt extends ConversationExt {
    @Override
    public boolean filter(ConversationInfo containerView) {
        // Always shown, unlike entries that defer to the base filter.
        return true;
    }

    /**
     * Set only through setData; title and pickRecreationWebsite both read it and handle the null
     * case.
     */
    RecreationWebsiteConfig data;

    @Override
    public String title(Context context) {
        String str = "";
        if (data != null && !TextUtils.isEmpty(data.getAgent_name())) {
            str = data.getAgent_name();
            // Names longer than five characters wrap after the fifth: "ABCDEFGH" becomes "ABCDE",
            // a line break, then "FGH". Names of five or fewer characters stay on one line.
            if (str.length() > 5) {
                str = str.substring(0, 5) + "\n" + str.substring(5, str.length());
            }
        }
        return str;
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_chart_recreation_website;
    }

    @Override
    public int priority() {
        return 98;
    }

    public void setData(RecreationWebsiteConfig data) {
        this.data = data;
    }

    @ExtContextMenuItem(title = "娱乐网址")
    public void pickRecreationWebsite(View containerView, ConversationInfo container) {
        // Needs a conversation, an RRActivity host and a config; if any is missing, the method
        // returns before the dialog is queued.
        if (container == null || !(containerView.getContext() instanceof RRActivity) || data == null) {
            return;
        }
        MyDialogManager manager = MyDialogManager.getManager();
        // The config is handed to the dialog manager under the recreation-website key at level
        // THREE.
        manager.putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.recreationWebsiteDialog, data);

        // containerLayout is cast to ConversationInputPanel so the panel can be collapsed after
        // the dialog is queued.
        if (extension != null) {
            FrameLayout frameLayout = extension.containerLayout;
            if (frameLayout != null) {
                ((ConversationInputPanel) frameLayout).collapse();
            }
        }
    }
}
