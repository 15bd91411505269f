package live.renren.top.kit.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.RRFragment;
import live.renren.top.kit.bean.BetLoginSuccessEvent;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.SPUtil;

/**
 * The panel shown over the betting page (in BetWebFragment's fl_dialog_content) while the page
 * can't be used yet: the user is logged out (view type 1), has no betting account (type 2), or
 * has just opened one (type 3). initBetDialog decides which one is due; type 0 shows none.
 * The argument "web_dialog_style" is the page's style: 0 the main screen's betting overlay (the
 * panel can be closed, which leaves the overlay), 1 a betting tab (no close button).
 */
public class BetDialogFragment extends RRFragment {

    public BetLoginView betLoginView;

    private IBetDialogInterface betDialogInterface;
    private BetWebFragment betWebFragment;
    private int dialogStyle;
    /**
     * The type asked for before the views existed; applied once they do.
     */
    private int pendingType = 0;

    public BetDialogFragment() {
    }

    public BetDialogFragment(IBetDialogInterface betDialogInterface) {
        this.betDialogInterface = betDialogInterface;
    }

    public void setBetWebFragment(BetWebFragment betWebFragment) {
        this.betWebFragment = betWebFragment;
        if (betDialogInterface == null) {
            betDialogInterface = betWebFragment;
        }
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_bet_dialog;
    }

    @Override
    protected void afterViews() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            dialogStyle = arguments.getInt("web_dialog_style", 0);
        }
        FrameLayout content = view.findViewById(R.id.fl_bet_login);
        betLoginView = new BetLoginView(getContext());
        content.addView(betLoginView);
        betLoginView.ivClose.setVisibility(dialogStyle == 0 ? View.VISIBLE : View.GONE);
        betLoginView.ivClose.setOnClickListener(v -> {
            if (betDialogInterface != null) {
                betDialogInterface.closeBetDialog(true);
            }
        });
        betLoginView.tvLogin.setOnClickListener(v -> {
            if (betWebFragment != null) {
                // Remembers the button so it is pressed again after the login.
                betWebFragment.checkLogin(v);
            } else {
                checkLogin(v);
            }
        });
        betLoginView.tvOpenAccount.setOnClickListener(v -> openAccount());
        betLoginView.tvStartBet.setOnClickListener(v -> {
            if (betDialogInterface != null) {
                betDialogInterface.reLogin(true, true, null);
            }
        });
        betLoginView.setType(pendingType);
    }

    /**
     * Checks what the page needs: logged out gives the login view; logged in without a betting
     * token the account is fetched, and if the server has none the "open an account" view shows.
     * With a token nothing is shown.
     */
    public void initBetDialog() {
        if (betDialogInterface == null) {
            return;
        }
        if (!SPUtil.isLogin()) {
            betDialogInterface.showBetDialog(1);
            return;
        }
        if (CommonUtils.StringNotNull(BetWebFragment.betToken)) {
            return;
        }
        betDialogInterface.reLogin(false, false, ok -> {
            if (ok != null && ok && !CommonUtils.StringNotNull(BetWebFragment.betToken)) {
                betDialogInterface.showBetDialog(2);
            }
        });
    }

    public void showLoginViewType(int type) {
        pendingType = type;
        if (betLoginView != null) {
            betLoginView.setType(type);
        }
    }

    /**
     * Opens a betting account for the logged-in user. On success the success view shows and the
     * other betting pages are told (BetLoginSuccessEvent); "start betting" then fetches the token.
     */
    private void openAccount() {
        if (!checkLogin()) {
            return;
        }
        showDialog();
        AppService.Instance().commonPostRequest(AppService.URL_BETTING_REGISTER, new HashMap<>(), new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object o) {
                closeDialog();
                showLoginViewType(3);
                EventBusUtil.post(new BetLoginSuccessEvent());
            }

            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                toast(msg);
            }
        });
    }

    /**
     * The panel's content: one view per type (1 log in, 2 open an account, 3 account opened), all
     * hidden for type 0.
     */
    public static class BetLoginView extends FrameLayout {

        public int type;

        View ivClose;
        View llLogin;
        View llOpenAccount;
        View llOpenSuccess;
        View tvLogin;
        View tvOpenAccount;
        View tvStartBet;

        public BetLoginView(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.view_bet_login, this, true);
            ivClose = findViewById(R.id.iv_close);
            llLogin = findViewById(R.id.ll_bet_login);
            llOpenAccount = findViewById(R.id.ll_bet_open_account);
            llOpenSuccess = findViewById(R.id.ll_bet_open_success);
            tvLogin = findViewById(R.id.tv_bet_login);
            tvOpenAccount = findViewById(R.id.tv_bet_open_account);
            tvStartBet = findViewById(R.id.tv_bet_start);
        }

        void setType(int type) {
            this.type = type;
            llLogin.setVisibility(type == 1 ? VISIBLE : GONE);
            llOpenAccount.setVisibility(type == 2 ? VISIBLE : GONE);
            llOpenSuccess.setVisibility(type == 3 ? VISIBLE : GONE);
            setVisibility(type == 0 ? GONE : VISIBLE);
        }
    }
}
