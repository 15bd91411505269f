/*
 * Wires FunGameBetDialog's annotated fields and clicks to its views. The constructor finds each
 * view by id in the given source, or in the dialog window's decor view, casts it onto the dialog's
 * field, and attaches debouncing listeners that all forward to onViewClicked. unbind nulls those
 * fields and detaches each listener, once only.
 */
package live.renren.top.kit.mydialogkit;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.DialogEditTextView;
import live.wildfire.chat.kit.widget.shadowLayout.ShadowLayout;

public class FunGameBetDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null there marks the bindings as cleared.
   */
  private FunGameBetDialog target;

  /**
   * Each click-bound view is kept only so that unbind can remove its listener.
   */
  private View llContentView;

  private View btnBetView;

  private View slAdd100View;

  private View slAdd500View;

  private View slAdd1000View;

  private View slAddAllView;

  private View ivCloseView;

  @UiThread
  public FunGameBetDialog_ViewBinding(FunGameBetDialog target) {
    // Binds against the decor view of the dialog's window, so the window must exist and the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunGameBetDialog_ViewBinding(final FunGameBetDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string only goes into that
    // error message.
    view = Utils.findRequiredView(source, R.id.ll_fun_game_bet_dialog_content, "field 'll_fun_game_bet_dialog_content' and method 'onViewClicked'");
    target.ll_fun_game_bet_dialog_content = Utils.castView(view, R.id.ll_fun_game_bet_dialog_content, "field 'll_fun_game_bet_dialog_content'", LinearLayout.class);
    llContentView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvIGuess = Utils.findRequiredViewAsType(source, R.id.tv_i_guess, "field 'tvIGuess'", TextView.class);
    target.editBetNum = Utils.findRequiredViewAsType(source, R.id.edit_bet_num, "field 'editBetNum'", DialogEditTextView.class);
    target.slInputContent = Utils.findRequiredViewAsType(source, R.id.sl_input_content, "field 'slInputContent'", ShadowLayout.class);
    target.tvErrorText = Utils.findRequiredViewAsType(source, R.id.tv_error_text, "field 'tvErrorText'", TextView.class);
    target.tvOdds = Utils.findRequiredViewAsType(source, R.id.tv_odds, "field 'tvOdds'", TextView.class);
    target.tvWinGetNum = Utils.findRequiredViewAsType(source, R.id.tv_win_get_num, "field 'tvWinGetNum'", TextView.class);
    target.tvMyGold = Utils.findRequiredViewAsType(source, R.id.tv_my_gold, "field 'tvMyGold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bet, "field 'btnBet' and method 'onViewClicked'");
    target.btnBet = Utils.castView(view, R.id.btn_bet, "field 'btnBet'", Button.class);
    btnBetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add and close views have only a click handler, so they are not stored on the dialog.
    view = Utils.findRequiredView(source, R.id.sl_add_100, "method 'onViewClicked'");
    slAdd100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sl_add_500, "method 'onViewClicked'");
    slAdd500View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sl_add_1000, "method 'onViewClicked'");
    slAdd1000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sl_add_all, "method 'onViewClicked'");
    slAddAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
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
    FunGameBetDialog target = this.target;
    // A second call fails here instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, dialog code that touches its views must not run; hideInput checks
    // editBetNum for this.
    target.ll_fun_game_bet_dialog_content = null;
    target.tvQuestion = null;
    target.tvIGuess = null;
    target.editBetNum = null;
    target.slInputContent = null;
    target.tvErrorText = null;
    target.tvOdds = null;
    target.tvWinGetNum = null;
    target.tvMyGold = null;
    target.btnBet = null;

    // Removing each listener drops the views' references back to the dialog through target.
    llContentView.setOnClickListener(null);
    llContentView = null;
    btnBetView.setOnClickListener(null);
    btnBetView = null;
    slAdd100View.setOnClickListener(null);
    slAdd100View = null;
    slAdd500View.setOnClickListener(null);
    slAdd500View = null;
    slAdd1000View.setOnClickListener(null);
    slAdd1000View = null;
    slAddAllView.setOnClickListener(null);
    slAddAllView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
