/*
 * Sets LiveFragment's player view from its layout and clears it on unbind; a second unbind throws.
 */
package live.renren.top.app.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.liteav.demo.play.SuperPlayerView;
import live.renren.top.R;

/**
 * Binds LiveFragment's views, written in the form ButterKnife's compiler gives.
 */
public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  @UiThread
  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no R.id.playerView or that view is not a
    // SuperPlayerView.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", SuperPlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first marks the binding as cleared for any later unbind call.
    this.target = null;

    target.playerView = null;
  }
}
