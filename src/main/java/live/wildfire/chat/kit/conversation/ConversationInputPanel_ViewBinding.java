/*
 * Binds a ConversationInputPanel's input row, reply strip, disabled-input tip, emoji and extension
 * pagers to its fields. It wires debounced clicks to the record, emoji, extension, emoji-delete,
 * cancel-reply and send handlers. The edit text gets a click handler and two text-change
 * callbacks. unbind nulls the fields, then detaches every listener and the text watcher through
 * saved references, and throws if called twice.
 */
package live.wildfire.chat.kit.conversation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiqiu.top.R;
import live.renren.top.kit.widgets.CommIndicator;
import live.renren.top.kit.widgets.ImageButtonIndicator;
import live.renren.top.kit.widgets.SecurityEditText;
import live.wildfire.chat.kit.widget.KeyboardHeightFrameLayout;
import live.wildfire.chat.kit.widget.ViewPagerFixed;

public class ConversationInputPanel_ViewBinding implements Unbinder {
  private ConversationInputPanel target;

  private View audioImageViewRef;

  private View editTextRef;

  /**
   * Kept so unbind can remove this exact watcher instance from the edit text.
   */
  private TextWatcher editTextWatcher;

  private View emotionImageViewRef;

  private View extImageViewRef;

  private View faceDeleteIBRef;

  private View cancelReplyRef;

  private View sendButtonRef;

  @UiThread
  public ConversationInputPanel_ViewBinding(ConversationInputPanel target) {
    // The panel is both the target and the view searched, so its children must already be inflated
    // when this runs.
    this(target, target);
  }

  @UiThread
  public ConversationInputPanel_ViewBinding(final ConversationInputPanel target, View source) {
    this.target = target;

    target.inputContainerLinearLayout = Utils.findRequiredViewAsType(source, R.id.inputContainerLinearLayout, "field 'inputContainerLinearLayout'", LinearLayout.class);
    // Bound as a plain View with no cast, the same as replyLy below.
    target.disableInputTipTextViewContent = Utils.findRequiredView(source, R.id.disableInputTipTextView_content, "field 'disableInputTipTextViewContent'");
    target.replyLy = Utils.findRequiredView(source, R.id.replyLy, "field 'replyLy'");
    target.replyTv = Utils.findRequiredViewAsType(source, R.id.replyContent, "field 'replyTv'", TextView.class);
    target.disableInputTipTextView = Utils.findRequiredViewAsType(source, R.id.disableInputTipTextView, "field 'disableInputTipTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.audioImageView, "field 'audioImageView' and method 'showRecordPanel'");
    target.audioImageView = Utils.castView(view, R.id.audioImageView, "field 'audioImageView'", ImageView.class);
    audioImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRecordPanel();
      }
    });
    // Bound as a field only; no click handler is attached to this button here.
    target.audioButton = Utils.findRequiredViewAsType(source, R.id.audioButton, "field 'audioButton'", Button.class);
    // The same view carries three bindings, one click and two text-change callbacks. Its
    // description lists all of them, so a failure message names every binding that needed it.
    view = Utils.findRequiredView(source, R.id.editText, "field 'editText', method 'onEditTextViewClick', method 'onInputTextChanged', and method 'afterInputTextChanged'");
    target.editText = Utils.castView(view, R.id.editText, "field 'editText'", SecurityEditText.class);
    editTextRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditTextViewClick();
      }
    });
    // Forwards the onTextChanged arguments (text, start, before, count) and the afterTextChanged
    // Editable unchanged. beforeTextChanged is left empty, so the target is never told about it.
    // The view is then cast to TextView to attach the watcher.
    editTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInputTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterInputTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(editTextWatcher);
    view = Utils.findRequiredView(source, R.id.emotionImageView, "field 'emotionImageView' and method 'onEmotionImageViewClick'");
    target.emotionImageView = Utils.castView(view, R.id.emotionImageView, "field 'emotionImageView'", ImageView.class);
    emotionImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmotionImageViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.extImageView, "field 'extImageView' and method 'onExtImageViewClick'");
    target.extImageView = Utils.castView(view, R.id.extImageView, "field 'extImageView'", ImageView.class);
    extImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExtImageViewClick();
      }
    });
    target.newFunction_IM = Utils.findRequiredViewAsType(source, R.id.newFunction_IM, "field 'newFunction_IM'", ImageView.class);
    // The sendMessage click is wired to the separate send_Button id near the end, not to this
    // view.
    target.sendButton = Utils.findRequiredViewAsType(source, R.id.sendButton, "field 'sendButton'", RelativeLayout.class);
    target.emotionContainerFrameLayout = Utils.findRequiredViewAsType(source, R.id.emotionContainerFrameLayout, "field 'emotionContainerFrameLayout'", KeyboardHeightFrameLayout.class);
    target.extContainerFrameLayout = Utils.findRequiredViewAsType(source, R.id.extContainerContainerLayout, "field 'extContainerFrameLayout'", KeyboardHeightFrameLayout.class);
    target.extViewPager = Utils.findRequiredViewAsType(source, R.id.conversationExtViewPager, "field 'extViewPager'", ViewPagerFixed.class);
    target.selectItemTag = Utils.findRequiredViewAsType(source, R.id.select_item_tag, "field 'selectItemTag'", CommIndicator.class);
    // Fully qualified because the simple name ViewPagerFixed is already imported from another
    // package for extViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", live.renren.top.kit.widgets.ViewPagerFixed.class);
    target.emojiIndicator = Utils.findRequiredViewAsType(source, R.id.emoji_indicator, "field 'emojiIndicator'", ImageButtonIndicator.class);
    view = Utils.findRequiredView(source, R.id.faceDelete_IB, "field 'faceDelete_IB' and method 'faceDelete_IB'");
    target.faceDelete_IB = Utils.castView(view, R.id.faceDelete_IB, "field 'faceDelete_IB'", ImageButton.class);
    faceDeleteIBRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.faceDelete_IB();
      }
    });
    // Bound for its click only; no target field holds this view.
    view = Utils.findRequiredView(source, R.id.cancelReply, "method 'cancelReply'");
    cancelReplyRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelReply();
      }
    });
    // The click goes to sendMessage on the send_Button id, which differs from the sendButton field
    // bound above.
    view = Utils.findRequiredView(source, R.id.send_Button, "method 'sendMessage'");
    sendButtonRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationInputPanel target = this.target;
    // Throws on a second call, before any field or listener is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputContainerLinearLayout = null;
    target.disableInputTipTextViewContent = null;
    target.replyLy = null;
    target.replyTv = null;
    target.disableInputTipTextView = null;
    target.audioImageView = null;
    target.audioButton = null;
    // Only the field is cleared here; editTextRef still holds the view so its click listener and
    // watcher can be detached below.
    target.editText = null;
    target.emotionImageView = null;
    target.extImageView = null;
    target.newFunction_IM = null;
    target.sendButton = null;
    target.emotionContainerFrameLayout = null;
    target.extContainerFrameLayout = null;
    target.extViewPager = null;
    target.selectItemTag = null;
    target.viewPager = null;
    target.emojiIndicator = null;
    target.faceDelete_IB = null;

    audioImageViewRef.setOnClickListener(null);
    audioImageViewRef = null;
    // The watcher is removed while editTextWatcher still refers to it. Nulling the reference first
    // would leave the original watcher attached.
    editTextRef.setOnClickListener(null);
    ((TextView) editTextRef).removeTextChangedListener(editTextWatcher);
    editTextWatcher = null;
    editTextRef = null;
    emotionImageViewRef.setOnClickListener(null);
    emotionImageViewRef = null;
    extImageViewRef.setOnClickListener(null);
    extImageViewRef = null;
    // Each saved reference is nulled right after its listener is cleared, so this binding holds no
    // views once unbind returns.
    faceDeleteIBRef.setOnClickListener(null);
    faceDeleteIBRef = null;
    cancelReplyRef.setOnClickListener(null);
    cancelReplyRef = null;
    sendButtonRef.setOnClickListener(null);
    sendButtonRef = null;
  }
}
