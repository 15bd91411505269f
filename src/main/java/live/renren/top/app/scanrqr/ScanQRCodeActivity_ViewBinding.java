/*
 * Binds a ScanQRCodeActivity to its layout. The finder frame, scan line, loading and error views
 * and the function area go into the activity's fields. Back, my QR code and gallery get debouncing
 * listeners that pass the tapped view to onViewClicked(View). Two of those three controls are only
 * listened to and never stored on the activity, so this binding keeps every listened-to view
 * itself for unbind to detach. unbind runs once; a second call throws.
 */
package live.renren.top.app.scanrqr;

import android.view.View;
import android.widget.FrameLayout;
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
import live.renren.top.kit.widgets.RRLoadView;

/**
 * Binds the scan screen's finder, loading and error views; back, my QR code and gallery reach
 * onViewClicked.
 */
public class ScanQRCodeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is nulled by unbind to detect a repeated call.
   */
  private ScanQRCodeActivity target;

  /**
   * This field and the next two hold the three clickable views so unbind can clear their
   * listeners. For my QR code and the gallery they are the only references kept.
   */
  private View viewIvBack;

  private View viewIvMyQrcode;

  private View viewIvOpenGallery;

  @UiThread
  public ScanQRCodeActivity_ViewBinding(ScanQRCodeActivity target) {
    // With no root given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanQRCodeActivity_ViewBinding(final ScanQRCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field or method if the id is
    // missing, so a layout without any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The tapped view is forwarded so that onViewClicked can tell the three controls apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flLineContent = Utils.findRequiredViewAsType(source, R.id.fl_line_content, "field 'flLineContent'", FrameLayout.class);
    target.flFinderView = Utils.findRequiredViewAsType(source, R.id.fl_finder_view, "field 'flFinderView'", FrameLayout.class);
    target.ivScanLine = Utils.findRequiredViewAsType(source, R.id.iv_scan_line, "field 'ivScanLine'", ImageView.class);
    // ivImageLoading must be an RRLoadView in the layout; any other class makes the cast throw.
    target.ivImageLoading = Utils.findRequiredViewAsType(source, R.id.iv_image_loading, "field 'ivImageLoading'", RRLoadView.class);
    target.ivErrorImage = Utils.findRequiredViewAsType(source, R.id.iv_error_image, "field 'ivErrorImage'", ImageView.class);
    target.llErrorContent = Utils.findRequiredViewAsType(source, R.id.ll_error_content, "field 'llErrorContent'", LinearLayout.class);
    target.tvErrorText = Utils.findRequiredViewAsType(source, R.id.tv_error_text, "field 'tvErrorText'", TextView.class);
    target.rlFunContent = Utils.findRequiredViewAsType(source, R.id.rl_fun_content, "field 'rlFunContent'", RelativeLayout.class);
    // This lookup names only the method, so the view is not written to any activity field.
    view = Utils.findRequiredView(source, R.id.iv_my_qrcode, "method 'onViewClicked'");
    viewIvMyQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_gallery, "method 'onViewClicked'");
    viewIvOpenGallery = view;
    // The debounce flag is shared by every listener set here, so a tap on one control blocks taps
    // on the others until the main thread's next pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanQRCodeActivity target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the nine typed fields set in the constructor exist on the activity, so only these are
    // nulled.
    target.ivBack = null;
    target.flLineContent = null;
    target.flFinderView = null;
    target.ivScanLine = null;
    target.ivImageLoading = null;
    target.ivErrorImage = null;
    target.llErrorContent = null;
    target.tvErrorText = null;
    target.rlFunContent = null;

    // The three listeners are removed through the saved views, because two of them have no field
    // on the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvMyQrcode.setOnClickListener(null);
    viewIvMyQrcode = null;
    viewIvOpenGallery.setOnClickListener(null);
    viewIvOpenGallery = null;
  }
}
