/*
 * Shows an emoji picker with the add button, settings button and stickers hidden, and passes each
 * picked emoji key to a ConversationInputPanel. The host supplies that panel through
 * setInputPanel; until it does, picks are dropped.
 */
package live.wildfire.chat.kit.conversation;

import android.view.View;

import butterknife.BindView;

import com.lqr.emoji.EmotionLayout;
import com.lqr.emoji.IEmotionExtClickListener;
import com.lqr.emoji.IEmotionSelectedListener;

import live.feiqiu.top.R;
import live.renren.top.app.base.PageBaseFragment;

//表情1
public class InputPanelEmoji1Fragment extends PageBaseFragment {

    /**
     * Filled by view binding before afterViews runs.
     */
    @BindView(R.id.emotionLayout)
    public EmotionLayout emotionLayout;

    /**
     * May be null; emoji picks are ignored until setInputPanel supplies a panel.
     */
    ConversationInputPanel inputPanel;

    @Override
    public int getViewId() {
        return R.layout.input_panel_emoji_1;
    }

    @Override
    protected void afterViews() {
        // 是否展示加号
        emotionLayout.setEmotionAddVisiable(false);
        // 是否展示设置按钮
        emotionLayout.setEmotionSettingVisiable(false);
        // 是否展示贴图
        emotionLayout.setStickerVisible(false);
        emotionLayout.setEmotionSelectedListener(new IEmotionSelectedListener() {
            @Override
            public void onEmojiSelected(String key) {
                // Guards against picks made before the host has called setInputPanel.
                if (inputPanel != null) {
                    inputPanel.onSelectedEmoji(key);
                }
            }

            // Left empty because stickers are hidden above.
            @Override
            public void onStickerSelected(String categoryName, String stickerName, String stickerBitmapPath) {

            }
        });

        // 表情底部加号和设置按钮的点击事件
        emotionLayout.setEmotionExtClickListener(new IEmotionExtClickListener() {
            // The add and settings buttons are hidden, so both handlers do nothing.
            @Override
            public void onEmotionAddClick(View view) {
            }

            @Override
            public void onEmotionSettingClick(View view) {
            }
        });
    }

    /**
     * Can be called before or after the views exist, since the listener reads the field at click
     * time.
     */
    public void setInputPanel(ConversationInputPanel inputPanel) {
        this.inputPanel = inputPanel;
    }

    /**
     * Nothing to load; all setup happens in afterViews.
     */
    @Override
    protected void loadData() {

    }
}
