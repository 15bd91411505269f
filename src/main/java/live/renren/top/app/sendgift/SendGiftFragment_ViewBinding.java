/*
 * Wires SendGiftFragment to its layout: the constructor finds the list, the loading view and the
 * content container in source and stores them in the fragment's fields, and unbind() sets those
 * fields back to null.
 */
package live.renren.top.app.sendgift;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.MyRecyclerView;
import live.renren.top.kit.widgets.RRLoadView;

/**
 * Binds SendGiftFragment's views, written in the form ButterKnife's compiler gives.
 */
public class SendGiftFragment_ViewBinding implements Unbinder {
  private SendGiftFragment target;

  @UiThread
  public SendGiftFragment_ViewBinding(final SendGiftFragment target, View source) {
    this.target = target;

    // Each required lookup throws when the id is not in source or the view has another type, so a
    // layout change surfaces here and not later in the fragment.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    target.ivImageLoading = Utils.findRequiredViewAsType(source, R.id.iv_image_loading, "field 'ivImageLoading'", RRLoadView.class);
    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGiftFragment target = this.target;
    // target is cleared just below, so a second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivImageLoading = null;
    target.llContent = null;
  }
}
