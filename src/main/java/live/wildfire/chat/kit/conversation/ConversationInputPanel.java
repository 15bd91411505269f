/*
 * Runs the input bar of a chat screen: init builds the sticker pager from four page fragments, and
 * setupConversation then binds a conversation, restores its draft and binds the extension panel,
 * which a later config reply may rebind with one more entry. Text edits pass through
 * onInputTextChanged and afterInputTextChanged, which open the mention picker on a typed "@", send
 * a typing status at most once per five seconds and swap the send button for the extension icon.
 * sendMessage reads the shared mention map and reply message to choose an @-message, a quote or
 * plain text, then clears both and the draft. init must run before setupConversation, since the
 * latter uses the sticker fragment and the parent fragment that init sets.
 */
package live.wildfire.chat.kit.conversation;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import io.openim.android.sdk.models.AtUserInfo;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;
import live.feiqiu.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.im.IMUtil;
import live.renren.top.kit.bean.RecreationWebsiteConfig;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.KeyBoardUtils;
import live.renren.top.kit.widgets.CommIndicator;
import live.renren.top.kit.widgets.ImageButtonIndicator;
import live.renren.top.kit.widgets.SecurityEditText;
import live.renren.top.kit.widgets.emotion.EmojiSpanBuilder;
import live.wildfire.chat.kit.conversation.ext.ImageExt;
import live.wildfire.chat.kit.conversation.ext.RecreationWebsiteExt;
import live.wildfire.chat.kit.conversation.ext.RedPackageExt;
import live.wildfire.chat.kit.conversation.ext.ShootExt;
import live.wildfire.chat.kit.conversation.ext.core.ConversationExt;
import live.wildfire.chat.kit.conversation.ext.core.ConversationExtension;
import live.wildfire.chat.kit.viewmodel.MessageViewModel;
import live.wildfire.chat.kit.widget.KeyboardHeightFrameLayout;
import live.wildfire.chat.kit.widget.ViewPagerFixed;

/**
 * The input bar of a chat (layout conversation_input_panel): the text field with emoji, the
 * send button (shown once there is text), the sticker panel (emoji, the two built-in sticker sets,
 * the user's collected stickers) and the extension panel (photo album, camera, red packet, the
 * recreation website when the server names one). It keeps the draft of the conversation, the
 * message being replied to, and the members mentioned with "@" in a group.
 */
public class ConversationInputPanel extends FrameLayout {
    /** Request code of the member picker opened by typing "@" in a group. */
    public static final int REQUEST_PICK_MENTION = 0x66;

    LinearLayout inputContainerLinearLayout;
    View disableInputTipTextViewContent;
    View replyLy;
    TextView replyTv;
    TextView disableInputTipTextView;
    ImageView audioImageView;
    Button audioButton;
    SecurityEditText editText;
    ImageView emotionImageView;
    ImageView extImageView;
    ImageView newFunction_IM;
    RelativeLayout sendButton;
    KeyboardHeightFrameLayout emotionContainerFrameLayout;
    KeyboardHeightFrameLayout extContainerFrameLayout;
    ViewPagerFixed extViewPager;
    CommIndicator selectItemTag;
    live.renren.top.kit.widgets.ViewPagerFixed viewPager;
    ImageButtonIndicator emojiIndicator;
    ImageButton faceDelete_IB;

    /**
     * Parent chat screen set by init; used for the child fragment manager, the mention picker,
     * scrolling and the extension binding.
     */
    private ConversationFragment fragment;
    private ConversationInfo conversation;
    private MessageViewModel messageViewModel;
    /**
     * Rebuilt by each setupConversation and null before the first one, which handleActivityResult
     * checks.
     */
    private ConversationExtension extension;
    /**
     * Collected-stickers page, kept so setupConversation and refreshDiyExpression can reach it
     * after the pager is built.
     */
    private DiyExpressionFragment diyExpressionFragment;
    /**
     * Created on the first usable config and then reused with new data for later conversations.
     */
    private RecreationWebsiteExt recreationWebsiteExt;
    /**
     * Message quoted by the next send; cleared by setupConversation, cancelReply and every
     * successful sendMessage.
     */
    private Message replyMessage;
    /** User ID to the name inserted after "@", in the order they were picked. */
    private final Map<String, String> mentions = new LinkedHashMap<>();
    /**
     * Time of the last typing status in milliseconds; it starts at 0, so the first text typed in a
     * type 1 conversation sends one at once.
     */
    private long lastTypingTime;
    /** True while the draft is put into the field, which is not typing. */
    private boolean restoringDraft;

    public ConversationInputPanel(@NonNull Context context) {
        super(context);
        inflate(context);
    }

    public ConversationInputPanel(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
    }

    /**
     * Inflates into this view itself, then hides everything shown only on demand: the send button,
     * the extra function icon, the audio button, both panels, the reply bar and the disabled-input
     * tip.
     */
    private void inflate(Context context) {
        LayoutInflater.from(context).inflate(R.layout.conversation_input_panel, this, true);
        ButterKnife.bind(this);
        sendButton.setVisibility(GONE);
        newFunction_IM.setVisibility(GONE);
        audioButton.setVisibility(GONE);
        emotionContainerFrameLayout.setVisibility(GONE);
        extContainerFrameLayout.setVisibility(GONE);
        replyLy.setVisibility(GONE);
        disableInputTipTextViewContent.setVisibility(GONE);
    }

    /** Ties the panel to its chat; the sticker pages become child fragments of fragment. */
    public void init(ConversationFragment fragment) {
        // Must come before setupConversation, which uses the diyExpressionFragment created here
        // and this fragment's child fragment manager.
        this.fragment = fragment;
        setupEmotionPanel();
    }

    private void setupEmotionPanel() {
        // The page order fixes the tab order below: index 0 is the emoji page, 1 and 2 the
        // built-in sets, 3 the collected stickers.
        List<Fragment> pages = new ArrayList<>();
        InputPanelEmoji1Fragment emojiFragment = new InputPanelEmoji1Fragment();
        emojiFragment.setInputPanel(this);
        pages.add(emojiFragment);
        pages.add(InsideExpressionFragment.newInstance(0));
        pages.add(InsideExpressionFragment.newInstance(1));
        diyExpressionFragment = new DiyExpressionFragment();
        diyExpressionFragment.setType(0);
        pages.add(diyExpressionFragment);
        for (Fragment page : pages) {
            if (page instanceof InsideExpressionFragment) {
                ((InsideExpressionFragment) page).setViewPager(viewPager);
            }
        }
        diyExpressionFragment.setViewPager(viewPager);

        FragmentManager fm = fragment.getChildFragmentManager();
        // The offscreen limit equals the page count, 4, so the pager keeps every page alive
        // instead of recreating them on swipe.
        viewPager.setOffscreenPageLimit(pages.size());
        // getItem returns the instances built above, so the later getItem calls in
        // setPagesConversation reach those same fragments.
        viewPager.setAdapter(new FragmentPagerAdapter(fm) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });

        // One tab per page under the panel: emoji, the two built-in sets, the collected stickers.
        int[] icons = {0, R.drawable.sticker_01, R.drawable.sticker_09, R.drawable.icon_add_expression};
        selectItemTag.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            View tab;
            // An icon of 0 marks the emoji page, which gets a 20sp text tab instead of an image.
            if (icons[i] == 0) {
                TextView text = new TextView(getContext());
                text.setText("\uD83D\uDE00");
                text.setGravity(Gravity.CENTER);
                text.setTextSize(20);
                tab = text;
            } else {
                ImageView image = new ImageView(getContext());
                image.setImageResource(icons[i]);
                int padding = UIUtils.dip2px(8);
                image.setPadding(padding, padding, padding, padding);
                tab = image;
            }
            // Copied into an effectively final local so the lambda captures this tab's index
            // rather than the loop variable.
            int page = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(page, false));
            selectItemTag.addView(tab, new LinearLayout.LayoutParams(UIUtils.dip2px(48), UIUtils.dip2px(40)));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // onPageSelected fires only on a change, so the first tab is highlighted here by hand.
        selectTab(0);
    }

    /**
     * Colors the tab at position with the page background and all others white. Example: position
     * 2 colors tab 2, whitens tabs 0, 1 and 3, and hides both emoji controls.
     */
    private void selectTab(int position) {
        for (int i = 0; i < selectItemTag.getChildCount(); i++) {
            selectItemTag.getChildAt(i).setBackgroundColor(UIUtils.getColor(i == position ? R.color.color_page_bg : R.color.white));
        }
        // The delete key only applies to the emoji page.
        faceDelete_IB.setVisibility(position == 0 ? VISIBLE : GONE);
        emojiIndicator.setVisibility(position == 0 ? VISIBLE : GONE);
    }

    /** Sets the panel up for a conversation: its draft, its extensions and sticker sending. */
    public void setupConversation(ConversationInfo conversation, MessageViewModel messageViewModel) {
        this.conversation = conversation;
        this.messageViewModel = messageViewModel;
        // Reset first so mentions and a quoted message from the previous conversation do not carry
        // over.
        mentions.clear();
        replyMessage = null;
        replyLy.setVisibility(GONE);
        diyExpressionFragment.setConversation(conversation);
        diyExpressionFragment.setMessageViewModel(messageViewModel);
        setPagesConversation();

        String draft = IMUtil.buildDraftMsg(conversation);
        // The flag makes onInputTextChanged ignore the draft being set, so a draft holding "@"
        // opens no picker and sends no typing status.
        restoringDraft = true;
        editText.setText(EmojiSpanBuilder.identifyFaceExpression(getContext(), editText, draft));
        restoringDraft = false;
        // Cursor goes to the end of the restored draft so typing continues after it.
        editText.setSelection(editText.getText().length());

        // Three built-in entries are bound right away; loadRecreationWebsite may rebind with a
        // fourth once its request answers.
        extension = new ConversationExtension(fragment, this, extViewPager, messageViewModel);
        List<ConversationExt> exts = new ArrayList<>();
        exts.add(new ImageExt());
        exts.add(new ShootExt());
        exts.add(new RedPackageExt());
        extension.bind(conversation, exts);
        loadRecreationWebsite(exts);
    }

    private void setPagesConversation() {
        // Does nothing before init has set the adapter; otherwise hands the current conversation
        // and view model to the two built-in sticker pages.
        if (viewPager.getAdapter() == null) {
            return;
        }
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment page = adapter.getItem(i);
            if (page instanceof InsideExpressionFragment) {
                ((InsideExpressionFragment) page).setConversation(conversation);
                ((InsideExpressionFragment) page).setMessageViewModel(messageViewModel);
            }
        }
    }

    /** Adds the recreation website entry when the server configures one (GET_RECREATION_WEBSITE_CONFIG). */
    private void loadRecreationWebsite(List<ConversationExt> exts) {
        // Captured so a reply arriving after the panel has switched conversations is dropped
        // instead of rebinding the newer one.
        ConversationInfo boundConversation = conversation;
        AppService.Instance().commonGetRequest(AppService.GET_RECREATION_WEBSITE_CONFIG, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                RecreationWebsiteConfig config = obj == null ? null : HandlerJsonUtils.handlerJson(obj.toString(), RecreationWebsiteConfig.class);
                // A null body, a null config or one with an empty agent name leaves the three
                // entries bound earlier.
                if (config == null || TextUtils.isEmpty(config.getAgent_name()) || boundConversation != conversation) {
                    return;
                }
                if (recreationWebsiteExt == null) {
                    recreationWebsiteExt = new RecreationWebsiteExt();
                }
                recreationWebsiteExt.setData(config);
                // A copy, so the list passed in keeps its three entries while the rebind gets
                // four.
                List<ConversationExt> withWebsite = new ArrayList<>(exts);
                withWebsite.add(recreationWebsiteExt);
                extension.bind(conversation, withWebsite);
            }

            // On failure the entries bound in setupConversation stay as they are.
            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
            }
        });
    }

    /** Reloads the collected stickers page from the local store. */
    public void refreshDiyExpression() {
        if (diyExpressionFragment != null) {
            diyExpressionFragment.refreshData();
        }
    }

    /** Shows the message being replied to above the input; null clears it. */
    public void setReplyMessage(Message message) {
        // Stored even when null; sendMessage reads it to decide on a quote.
        replyMessage = message;
        if (message == null) {
            replyLy.setVisibility(GONE);
            replyTv.setText("");
            return;
        }
        replyLy.setVisibility(VISIBLE);
        replyTv.setText(IMUtil.getMsgParse(message, 1));
        KeyBoardUtils.setEditTextState(editText);
    }

    /** Replaces the input by a tip (e.g. the user left the group, or the group is muted). */
    public void disableInput(String tip) {
        // Keyboard and panels are closed first so none stays open behind the tip.
        collapse();
        inputContainerLinearLayout.setVisibility(GONE);
        disableInputTipTextViewContent.setVisibility(VISIBLE);
        disableInputTipTextView.setText(tip);
    }

    public void enableInput() {
        // Only undoes disableInput's visibility changes; the tip text stays set but hidden.
        inputContainerLinearLayout.setVisibility(VISIBLE);
        disableInputTipTextViewContent.setVisibility(GONE);
    }

    /** Adds a mention picked after typing "@": the name follows the "@" already typed. */
    public void addMention(String userId, String name) {
        // An empty id or name is ignored, so no blank mention reaches sendMessage.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(name)) {
            return;
        }
        mentions.put(userId, name);
        // getSelectionStart can be -1, which the max turns into 0. The trailing space ends the
        // name: picking "Ann" after "hi @" gives "hi @Ann ".
        int cursor = editText.getSelectionStart();
        editText.getText().insert(Math.max(cursor, 0), name + " ");
        KeyBoardUtils.setEditTextState(editText);
    }

    void onEditTextViewClick() {
        // Tapping the field closes both panels so only the keyboard is left.
        hidePanels();
        KeyBoardUtils.setEditTextState(editText);
    }

    void onInputTextChanged(CharSequence s, int start, int before, int count) {
        if (conversation == null || restoringDraft) {
            return;
        }
        // Only a single inserted "@" in a type 3 conversation opens the picker; pasting "@x"
        // (count 2) does not. start < s.length() keeps charAt in range.
        if (conversation.getConversationType() == 3 && count == 1 && start < s.length() && s.charAt(start) == '@') {
            fragment.pickMentionMember();
        }
        // Added text in a type 1 conversation sends a typing status only if more than 5000 ms have
        // passed since the last one; deletions (count 0) send none.
        if (conversation.getConversationType() == 1 && count > 0 && System.currentTimeMillis() - lastTypingTime > 5000) {
            lastTypingTime = System.currentTimeMillis();
            messageViewModel.setTypingStatus(conversation);
        }
    }

    void afterInputTextChanged(Editable editable) {
        // Whitespace-only text counts as empty, so "  " keeps the extension icon and hides send.
        boolean hasText = editable.toString().trim().length() > 0;
        sendButton.setVisibility(hasText ? VISIBLE : GONE);
        extImageView.setVisibility(hasText ? GONE : VISIBLE);
    }

    void onEmotionImageViewClick() {
        // A second tap on an open panel's icon goes back to the keyboard; otherwise the keyboard
        // hides, the other panel closes, this one opens and the chat scrolls to its end.
        if (emotionContainerFrameLayout.getVisibility() == VISIBLE) {
            onEditTextViewClick();
            return;
        }
        KeyBoardUtils.hideInput(getContext(), editText);
        extContainerFrameLayout.setVisibility(GONE);
        emotionContainerFrameLayout.setVisibility(VISIBLE);
        fragment.scrollToBottom();
    }

    void onExtImageViewClick() {
        // Same as onEmotionImageViewClick with the two panels swapped, so at most one of them is
        // open.
        if (extContainerFrameLayout.getVisibility() == VISIBLE) {
            onEditTextViewClick();
            return;
        }
        KeyBoardUtils.hideInput(getContext(), editText);
        emotionContainerFrameLayout.setVisibility(GONE);
        extContainerFrameLayout.setVisibility(VISIBLE);
        fragment.scrollToBottom();
    }

    /** Voice messages can't be recorded in this app yet. */
    void showRecordPanel() {
        BaseApp.toast(UIUtils.getString(R.string.in_research_and_development));
    }

    /** Inserts an emoji picked in the emoji page at the cursor. */
    public void onSelectedEmoji(String key) {
        // Clamped as in addMention; the key is turned into its emoji span before it is inserted.
        int cursor = Math.max(editText.getSelectionStart(), 0);
        editText.getText().insert(cursor, EmojiSpanBuilder.identifyFaceExpression(getContext(), editText, key));
    }

    /** Deletes the character (or emoji) before the cursor. */
    void faceDelete_IB() {
        // A DEL down and up pair lets the field apply its own delete handling to whatever precedes
        // the cursor.
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    void cancelReply() {
        setReplyMessage(null);
    }

    /**
     * Sends the text: as an @-message when members mentioned are still named in it, as a reply
     * when a message is being replied to, else as plain text.
     */
    void sendMessage() {
        String text = editText.getText().toString();
        // Blank text or no conversation sends nothing and leaves the field as it is.
        if (TextUtils.isEmpty(text.trim()) || conversation == null) {
            return;
        }
        List<String> atUserIds = new ArrayList<>();
        List<AtUserInfo> atUserInfos = new ArrayList<>();
        // Only mentions whose "@name" is still in the text are sent. Example: mentions {u1: Ann,
        // u2: Bob} with text "@Ann hi" yields ids [u1], and Bob is dropped.
        for (Map.Entry<String, String> mention : mentions.entrySet()) {
            if (text.contains("@" + mention.getValue())) {
                atUserIds.add(mention.getKey());
                AtUserInfo info = new AtUserInfo();
                info.setAtUserID(mention.getKey());
                info.setGroupNickname(mention.getValue());
                atUserInfos.add(info);
            }
        }
        if (!atUserIds.isEmpty()) {
            // The reply message, possibly null, goes with the @-message too, so mentions take
            // precedence over a plain quote.
            messageViewModel.sendAtTextMsg(text, conversation, atUserIds, atUserInfos, replyMessage);
        } else if (replyMessage != null) {
            messageViewModel.sendQuoteMsg(text, conversation, replyMessage, null);
        } else {
            messageViewModel.sendTextMsg(text, conversation, null);
        }
        // After any send, mentions, reply, field and stored draft are all reset.
        mentions.clear();
        setReplyMessage(null);
        editText.setText("");
        messageViewModel.saveDraft(conversation, "");
    }

    private void hidePanels() {
        emotionContainerFrameLayout.setVisibility(GONE);
        extContainerFrameLayout.setVisibility(GONE);
    }

    /** Closes the keyboard and the sticker and extension panels. */
    public void collapse() {
        KeyBoardUtils.hideInput(getContext(), editText);
        hidePanels();
    }

    /** Closes an open panel; false when none was open. */
    public boolean onBackPressed() {
        // Returns true, consuming the back press, only when a panel was open and has been closed.
        if (emotionContainerFrameLayout.getVisibility() == VISIBLE || extContainerFrameLayout.getVisibility() == VISIBLE) {
            hidePanels();
            return true;
        }
        return false;
    }

    /** Results of the activities the extensions started; false when none of theirs. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A result the extension handled also closes the keyboard and panels.
        if (extension != null && extension.onActivityResult(requestCode, resultCode, data)) {
            collapse();
            return true;
        }
        return false;
    }

    /** Keeps what is typed as the conversation's draft. */
    public void onDestroy() {
        if (conversation == null || messageViewModel == null) {
            return;
        }
        String text = editText.getText().toString();
        // Saves only when the text differs from the stored draft, so an unchanged chat writes
        // nothing, and an emptied field saves an empty draft.
        if (!text.equals(IMUtil.buildDraftMsg(conversation))) {
            messageViewModel.saveDraft(conversation, text);
        }
    }
}
