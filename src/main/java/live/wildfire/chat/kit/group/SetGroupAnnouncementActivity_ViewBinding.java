/*
 * Binds the announcement screen's views for ButterKnife: the constructor finds each required view
 * in the source, the window's decor view by default, and stores it in the activity's fields.
 * unbind clears those fields and throws if it is called a second time.
 */
package live.wildfire.chat.kit.group;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiqiu.top.R;

public class SetGroupAnnouncementActivity_ViewBinding implements Unbinder {
  private SetGroupAnnouncementActivity target;

  @UiThread
  public SetGroupAnnouncementActivity_ViewBinding(SetGroupAnnouncementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetGroupAnnouncementActivity_ViewBinding(SetGroupAnnouncementActivity target, View source) {
    this.target = target;

    target.announcementEditText = Utils.findRequiredViewAsType(source, R.id.announcementEditText, "field 'announcementEditText'", EditText.class);
    target.announcementLayout = Utils.findRequiredViewAsType(source, R.id.announcementLayout, "field 'announcementLayout'", LinearLayout.class);
    target.announcementTipTextView = Utils.findRequiredViewAsType(source, R.id.announcementTipTextView, "field 'announcementTipTextView'", TextView.class);
    // keyboardSpacerView is a plain View, so it is found without a type cast.
    target.keyboardSpacerView = Utils.findRequiredView(source, R.id.keyboardSpacerView, "field 'keyboardSpacerView'");
    target.tipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'tipLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetGroupAnnouncementActivity target = this.target;
    // The target is cleared before the fields are, so a second unbind call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.announcementEditText = null;
    target.announcementLayout = null;
    target.announcementTipTextView = null;
    target.keyboardSpacerView = null;
    target.tipLayout = null;
  }
}
