/*
 * Shows the second emoji page: it hides the send-content row and fills the emotion pager with the
 * emotions list. The pager is built into the given EditText only once the host calls setEditText
 * with a non-null field.
 */
package live.wildfire.chat.kit.conversation;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import live.feiqiu.top.R;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.widgets.emotion.EmotionPagerView;
import live.renren.top.kit.widgets.emotion.Emotions;

// 表情2
public class InputPanelEmoji2Fragment extends PageBaseFragment {

    @BindView(R.id.ll_send_content)
    LinearLayout ll_send_content;

    @BindView(R.id.view_pager)
    EmotionPagerView view_pager;

    /**
     * Target of the emotion pager; it is kept even when null.
     */
    EditText editText;

    @Override
    public int getViewId() {
        return R.layout.input_panel_emoji_2;
    }

    @Override
    protected void afterViews() {
        // The send row is hidden whenever the views are set up.
        ll_send_content.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {

    }

    /**
     * view_pager must already be bound, so this must be called after the fragment's views exist. A
     * null EditText is stored but builds nothing.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
        if (editText != null) {
            // Uses the full screen width for the pager pages.
            view_pager.buildEmotionViews(editText, Emotions.getEmotions(), UIUtils.getScreenWidth(getContext()), 768);
        }
    }
}
