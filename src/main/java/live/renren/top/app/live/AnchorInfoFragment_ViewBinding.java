/*
 * Connects AnchorInfoFragment's annotated fields to views in the inflated layout and wires four
 * click handlers. The constructor looks up each id in source, casts the view to the field's type
 * and stores it in target. For each clickable view it also keeps the View in a field, so unbind
 * can detach the listener later. unbind nulls every field and listener and may run only once per
 * binding.
 */
package live.renren.top.app.live;

import android.view.View;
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

import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;

public class AnchorInfoFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and then marks the binding as already cleared.
   */
  private AnchorInfoFragment target;

  /**
   * Each of these four fields holds one clickable view, so its listener can be removed in unbind.
   */
  private View view7f090806;

  private View view7f0900dd;

  private View view7f090971;

  private View view7f090578;

  @UiThread
  public AnchorInfoFragment_ViewBinding(final AnchorInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.portrait, "field 'portrait' and method 'portrait'");
    // Utils.castView：将原始视图（view）转换为特定类型（R.id.portrait）的ImageView，并将其对应的成员变量（target.portrait）设置为该视图。
    target.portrait = Utils.castView(view, R.id.portrait, "field 'portrait'", ImageView.class);
    view7f090806 = view;
    // 设置点击事件监听器
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // 在点击事件监听器中，调用target.portrait()方法，这个方法在AnchorInfoFragment中定义。
        target.portrait();
      }
    });
    // Views without click handlers use findRequiredViewAsType, which does the lookup and cast in
    // one step.
    target.AnchorName_TV = Utils.findRequiredViewAsType( source, R.id.AnchorName_TV, "field 'AnchorName_TV'", TextView.class);
    target.roomId_TV = Utils.findRequiredViewAsType(source, R.id.roomId_TV, "field 'roomId_TV'", TextView.class);
    target.fansNum_TV = Utils.findRequiredViewAsType(source, R.id.fansNum_TV, "field 'fansNum_TV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.becomeFan_IB, "field 'becomeFan_IB' and method 'becomeFan_IB'");
    target.becomeFan_IB = Utils.castView(view, R.id.becomeFan_IB, "field 'becomeFan_IB'", ImageButton.class);
    view7f0900dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.becomeFan_IB();
      }
    });
    target.notice_LL = Utils.findRequiredViewAsType(source, R.id.notice_LL, "field 'notice_LL'", LinearLayout.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.qrCode_LL = Utils.findRequiredViewAsType(source, R.id.qrCode_LL, "field 'qrCode_LL'", LinearLayout.class);
    target.groupName_TV = Utils.findRequiredViewAsType(source, R.id.groupName_TV, "field 'groupName_TV'", TextView.class);
    target.qrCode_IM = Utils.findRequiredViewAsType(source, R.id.qrCode_IM, "field 'qrCode_IM'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.saveImage_TV, "field 'saveImage_TV' and method 'saveImage_TV'");
    target.saveImage_TV = Utils.castView(view, R.id.saveImage_TV, "field 'saveImage_TV'", TextView.class);
    view7f090971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveImage_TV();
      }
    });
    view = Utils.findRequiredView(source, R.id.joinGroup_RL, "field 'joinGroup_RL' and method 'joinGroup_RL'");
    target.joinGroup_RL = Utils.castView(view, R.id.joinGroup_RL, "field 'joinGroup_RL'", RelativeLayout.class);
    view7f090578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinGroup_RL();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorInfoFragment target = this.target;
    // A second call to unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so a repeated call fails fast even if one of
    // the steps below throws.
    this.target = null;

    target.portrait = null;
    target.AnchorName_TV = null;
    target.roomId_TV = null;
    target.fansNum_TV = null;
    target.becomeFan_IB = null;
    target.notice_LL = null;
    target.contentTextView = null;
    target.loadingLayout = null;
    target.qrCode_LL = null;
    target.groupName_TV = null;
    target.qrCode_IM = null;
    target.saveImage_TV = null;
    target.joinGroup_RL = null;

    // Removing each listener stops the views from keeping the anonymous listeners, and through
    // them the fragment, reachable.
    view7f090806.setOnClickListener(null);
    view7f090806 = null;
    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
    view7f090971.setOnClickListener(null);
    view7f090971 = null;
    view7f090578.setOnClickListener(null);
    view7f090578 = null;
  }
}
