/*
 * A bottom-anchored dialog where the user types or quick-adds a coin amount to bet on one of two
 * options of a question, sees the odds and the possible winnings, and posts the bet.
 * showDialogView must run first: it stores the config and question, builds the sorted cap list in
 * initError and shows the window; before that, checkInput and notifyData do nothing. Every text
 * change, quick-add tap, odds refresh from notifyData or rejected-bet reply runs checkInput again,
 * which may overwrite num and the field with a cap and redraws the winnings line. submit checks
 * room, status and minimum, then posts; a reply without bet success reloads the limits and balance
 * from the server. onTouchEvent tracks short, near-still taps on the dialog as single or double
 * clicks, and both kinds hide the keyboard.
 */
package live.renren.top.kit.mydialogkit;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.kit.base.DialogCommBase;
import live.renren.top.kit.bean.ErrorTextNum;
import live.renren.top.kit.bean.FunGameBetDialogData;
import live.renren.top.kit.bean.FunGameCommitData;
import live.renren.top.kit.bean.SocketParams;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.ArithUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.FunGameOddsManager;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.KeyBoardUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.MoneyUtils;
import live.renren.top.kit.utils.NumberUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.SpannableStringUtils;
import live.renren.top.kit.widgets.DialogEditTextView;
import live.wildfire.chat.kit.bean.FunGameListData;
import live.wildfire.chat.kit.bean.FunGamesConfig;
import live.wildfire.chat.kit.widget.shadowLayout.ShadowLayout;

import org.jetbrains.annotations.NotNull;

public class FunGameBetDialog extends DialogCommBase implements TextWatcher {

    /**
     * Delay handed to BaseApp.postDelayed after a first click; a second click before
     * mTimerForSecondClick runs counts as a double click.
     */
    private static final int MAX_DOUBLE_CLICK_INTERVAL = 150;
    /**
     * Delay after ACTION_DOWN before mTimerForUpEvent stops waiting for the up event, so a press
     * held longer than this is not treated as a click.
     */
    private static final int MAX_INTERVAL_FOR_CLICK = 250;
    /**
     * Largest offset in x or in y, in view pixels from MotionEvent, allowed between the down point
     * and a later move or up for the gesture to still count as a click.
     */
    private static final int MAX_DISTANCE_FOR_CLICK = 100;
    @BindView(R.id.ll_fun_game_bet_dialog_content)
    LinearLayout ll_fun_game_bet_dialog_content;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_i_guess)
    TextView tvIGuess;
    @BindView(R.id.edit_bet_num)
    DialogEditTextView editBetNum;
    @BindView(R.id.sl_input_content)
    ShadowLayout slInputContent;
    @BindView(R.id.tv_error_text)
    TextView tvErrorText;
    @BindView(R.id.tv_odds)
    TextView tvOdds;
    @BindView(R.id.tv_win_get_num)
    TextView tvWinGetNum;
    @BindView(R.id.tv_my_gold)
    TextView tvMyGold;
    @BindView(R.id.btn_bet)
    Button btnBet;
    /**
     * Source of the coin balance and of the minimum, per-bet maximum and surplus amounts; it is
     * replaced in showDialogView and its limits are overwritten in place after a bet the server
     * did not accept.
     */
    private FunGamesConfig config;
    private FunGameListData.QuchaiListBean quchaiListBean;
    /**
     * Odds string from FunGameOddsManager for the chosen side; it is parsed to a double only when
     * the winnings line is drawn.
     */
    private String betOdds;
    /**
     * Upper caps paired with their error texts, kept in ascending order by initError so that
     * checkInput meets the lowest exceeded cap first.
     */
    private ArrayList<ErrorTextNum> list = new ArrayList<>();
    /**
     * num mirrors the amount in the field; limit is the bound last chosen by checkInput, either
     * the minimum amount or the cap that was exceeded.
     */
    private int num, limit;
    /**
     * Data from showDialogView; while it is null, checkInput and notifyData return early.
     */
    private FunGameBetDialogData dialogDialog;

    public FunGameBetDialog(Context mContext) {
        super(mContext);
    }

    @Override
    public void initView() {
        this.setView(R.layout.dialog_fun_game_bet);
        this.setCancelable(true);
        // The back key can still cancel the dialog, but a tap outside it cannot; a tap inside the
        // content instead hides the keyboard through onViewClicked.
        this.setCanceledOnTouchOutside(false);
        editBetNum.addTextChangedListener(this);
        // Whatever the edit view triggers through this callback closes the dialog by way of the
        // overridden dismiss, so the keyboard is hidden first.
        editBetNum.setCallBack(this::dismiss);
        CommonUtils.setCommClickable(btnBet, true, R.color.colorPrimary, R.color.color_bg_btn_not_clickable);
        // Clearing FLAG_ALT_FOCUSABLE_IM once the field gains focus lets the soft keyboard work
        // with this dialog window.
        editBetNum.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && getWindow() != null) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        });
    }

    @Override
    protected int getWindowManagerWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The amount is read from the edit view itself, not from s; stringToInt turns the text
        // into num.
        String inputString = editBetNum.getEditText();
        num = NumberUtils.stringToInt(inputString);
        // Strips leading zeros: "0500" gives num 500 and the field is rewritten to "500". The
        // listener is detached so this rewrite does not call onTextChanged again; a lone "0" is
        // left alone because its length is 1.
        if (CommonUtils.StringNotNull(inputString) && inputString.startsWith("0") && inputString.length() >= 2) {
            editBetNum.removeTextChangedListener(this);
            setInput(num);
            editBetNum.addTextChangedListener(this);
        }
        // Text size 16 when there is input and 12 when the field is empty.
        editBetNum.setTextSize(CommonUtils.StringNotNull(inputString) ? 16 : 12);
        // false means caps are enforced while typing, but the minimum-bet message is not shown.
        checkInput(false);
    }

    @Override
    public void afterTextChanged(Editable s) {
        editBetNum.setDrawable();
    }


    /**
     * Refreshes the held question from a map keyed by quchai id and takes new odds for the side
     * the user picked. Nothing happens before showDialogView, on an empty map, or when the
     * question is absent from the map.
     */
    public void notifyData(LinkedHashMap<String, FunGameListData.QuchaiListBean> quchaiListDataHashMap) {
        if (CommonUtils.MapNotNull(quchaiListDataHashMap) && dialogDialog != null) {
            if (quchaiListBean != null) {
                FunGameListData.QuchaiListBean mapBean = quchaiListDataHashMap.get(quchaiListBean.getQuchai_id());
                if (mapBean != null) {
                    quchaiListBean.setNewData(mapBean);
                    // The home side uses odds_one and the other side odds_two, matching the option
                    // text in showDialogView and bet_option 1 or 2 in submit.
                    if (dialogDialog.isHome()) {
                        betOdds = FunGameOddsManager.getManager().getOdds(mapBean.getOdds_one());
                    } else {
                        betOdds = FunGameOddsManager.getManager().getOdds(mapBean.getOdds_two());
                    }
                    tvOdds.setText(betOdds);
                    // Runs the check again so the winnings line uses the new odds.
                    checkInput(false);
                }
            }
        }
    }

    /**
     * The listener stays attached here, so onTextChanged parses the new text and clamps it.
     * Example: num 900 with a lowest cap of 1000, a tap on +500 writes 1400, and checkInput puts
     * the field back to 1000.
     */
    private void addNum(int num) {
        this.num += num;
        setInput(this.num);
    }

    // Caps the input at the lowest exceeded limit, or reports the minimum bet on submit
    private void checkInput(boolean isClick) {
        if (dialogDialog == null) return;
        if (config == null) return;
        // Example: a maximum of 5000, coins 2000 and surplus 3000 sort to [2000, 3000, 5000]; num
        // 4000 first exceeds 2000, so limit becomes 2000 with the not-enough-gold text.
        limit = config.getQuchai_min_amount();
        String errorText = "";
        for (ErrorTextNum textNum : list) {
            if (num > textNum.getLimit()) {
                limit = textNum.getLimit();
                errorText = textNum.getError();
                break;
            }
        }
        // The minimum message appears only on the submit path and only when no cap was hit; it
        // passes false so the field is not overwritten with the minimum. Otherwise an empty
        // errorText clears the error state and just redraws the winnings.
        if (isClick && !CommonUtils.StringNotNull(errorText) && num < limit) {
            setErrorText(String.format(UIUtils.getString(R.string.bet_min_num), limit), false);
        } else {
            setErrorText(errorText, true);
        }
    }

    /**
     * Marks the input container as selected to show the error state, shows the text or clears it
     * on null or empty, and reports whether there was an error.
     */
    private boolean setErrorText(String string) {
        boolean error = CommonUtils.StringNotNull(string);
        slInputContent.setSelected(error);
        tvErrorText.setText(!CommonUtils.StringNotNull(string) ? "" : string);
        return error;
    }

    /**
     * On an error with setInput true, writes limit into both the field and num with the listener
     * detached. Any pending clear is removed and a new one is posted, so repeated errors restart
     * the 3 * 1000 delay. The winnings line is then rebuilt in every case.
     */
    private void setErrorText(String string, boolean setInput) {
        boolean error = setErrorText(string);
        if (error) {
            if (setInput) {
                editBetNum.removeTextChangedListener(this);
                setInput(limit);
                num = limit;
                editBetNum.addTextChangedListener(this);
            }
            BaseApp.removeCallbacks(errorStatus);
            BaseApp.postDelayed(errorStatus, 3 * 1000);
        }
        SpannableStringUtils spannableStringUtils = new SpannableStringUtils();
        spannableStringUtils.addText(12, UIUtils.getColor(R.color.color_txt_4), UIUtils.getString(R.string.if_win_get_num));
        // Winnings are num times the parsed odds through ArithUtils.mul, formatted by MoneyUtils;
        // for example 200 at "1.85" gives 370.
        spannableStringUtils.addText(12, UIUtils.getColor(R.color.colorPrimary), MoneyUtils.rahToStrNum(ArithUtils.mul(num, NumberUtils.stringToDouble(betOdds))));
        tvWinGetNum.setText(spannableStringUtils.toSpannableString());
    }


    /**
     * Clears only the message and the selected state; num, the field and the winnings line stay as
     * they are.
     */
    private Runnable errorStatus = () -> setErrorText("");


    /**
     * Writes the amount and moves the cursor to the end; each caller decides whether the text
     * listener stays attached during the write.
     */
    private void setInput(int num) {
        editBetNum.setText(String.valueOf(num));
        KeyBoardUtils.setCursorRight(editBetNum);
        editBetNum.setDrawable();
    }


    /**
     * Returns without showing anything if the data, its config or its question is null, so callers
     * get this back in every case.
     */
    public FunGameBetDialog showDialogView(FunGameBetDialogData dialogDialog) {
        if (dialogDialog == null) return this;
        if (dialogDialog.getConfig() == null) return this;
        if (dialogDialog.getQuchaiListBean() == null) return this;
        this.dialogDialog = dialogDialog;
        config = dialogDialog.getConfig();
        int myCoin = config.getCoin_num();
        // The balance is stored in SPUtil before initError, which reads it back from there for the
        // coin cap.
        SPUtil.setUserCoinNum(myCoin);
        quchaiListBean = dialogDialog.getQuchaiListBean();
        tvQuestion.setText(CommonUtils.StringNotNull(quchaiListBean.getTheme()) ? quchaiListBean.getTheme() : "");
        String iGuess = dialogDialog.isHome() ? quchaiListBean.getOption_one() : quchaiListBean.getOption_two();
        tvIGuess.setText(UIUtils.getString(R.string.i_guess) + iGuess);
        betOdds = FunGameOddsManager.getManager().getOdds(dialogDialog.isHome() ? quchaiListBean.getOdds_one() : quchaiListBean.getOdds_two());
        tvOdds.setText(betOdds);
        SpannableStringUtils spannableStringUtils = new SpannableStringUtils();
        spannableStringUtils.addText(12, UIUtils.getColor(R.color.color_txt_4), UIUtils.getString(R.string.my_gold_coins_2));
        spannableStringUtils.addText(12, UIUtils.getColor(R.color.colorPrimary), MoneyUtils.rahToStrNum(myCoin));
        tvMyGold.setText(spannableStringUtils.toSpannableString());
        // The caps must be built before checkInput; with an empty list, only the minimum would
        // apply.
        initError();
        checkInput(false);
        show();
        return this;
    }

    /**
     * Builds three caps: the per-bet maximum, the stored coin balance and the surplus amount, then
     * sorts them ascending. Because Collections.sort is stable, equal caps keep this insertion
     * order, so the per-bet message takes priority.
     */
    private void initError() {
        if (config == null) return;
        list.clear();
        list.add(new ErrorTextNum(config.getQuchai_max_amount(), UIUtils.getString(R.string.bet_exceed_every_time)));
        list.add(new ErrorTextNum(SPUtil.getUserCoinNum(), UIUtils.getString(R.string.not_gold)));
        list.add(new ErrorTextNum(config.getSurplus_amount(), UIUtils.getString(R.string.bet_exceed_the_day)));
        Collections.sort(list, (c1, c2) -> Integer.compare(c1.getLimit(), c2.getLimit()));
    }

    @OnClick({R.id.btn_bet, R.id.iv_close, R.id.sl_add_100, R.id.sl_add_500, R.id.sl_add_1000, R.id.sl_add_all, R.id.ll_fun_game_bet_dialog_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A tap on the content background only hides the keyboard.
            case R.id.ll_fun_game_bet_dialog_content:
                hideInput();
                break;
            case R.id.btn_bet:
                submit();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.sl_add_100:
                addNum(100);
                break;
            case R.id.sl_add_500:
                addNum(500);
                break;
            case R.id.sl_add_1000:
                addNum(1000);
                break;
            case R.id.sl_add_all:
                // Writes the whole balance; onTextChanged then clamps it to the lowest cap, which
                // may be the per-bet maximum or the surplus.
                setInput(SPUtil.getUserCoinNum());
                break;
        }
    }

    private void submit() {
        // A non-empty stored room id blocks betting with a toast, and the dialog stays open.
        if (CommonUtils.StringNotNull(SPUtil.getUserRoomId())) {
            toast(UIUtils.getString(R.string.anchor_not_fun_game));
            return;
        }
        // Any status other than 1 closes the dialog after a toast.
        if (quchaiListBean.getStatus() != 1) {
            toast(UIUtils.getString(R.string.fun_game_is_stop));
            dismiss();
            return;
        }
        // Example: with zero coins, typing 100 is clamped to 0 and limit becomes 0, so this branch
        // shows the configured minimum instead of a minimum of 0.
        if (num == 0 && limit == 0) {
            setErrorText(String.format(UIUtils.getString(R.string.bet_min_num), config.getQuchai_min_amount()), false);
            return;
        }
        // limit here is whatever the last checkInput left, normally the minimum amount.
        if (num < limit) {
            setErrorText(String.format(UIUtils.getString(R.string.bet_min_num), limit), false);
            return;
        }
        // A progress dialog is shown here; both callbacks close it first.
        if (getInterface() != null) {
            getInterface().showDialog("", false, false);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("room_id", dialogDialog.getRoom_id());
        params.put("quchai_id", quchaiListBean.getQuchai_id());
        params.put("bet_option", dialogDialog.isHome() ? 1 : 2);
        params.put("amount", num);
        params.put("platform", SocketParams.getPlatform());
        AppService.Instance().commonPostRequest(AppService.COMMIT_FUN_GAME, params, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                if (getInterface() != null) {
                    getInterface().closeDialog();
                }
                toast(msg);
                // Only failure code 10 closes the bet dialog; with any other code the user can
                // change the amount and try again.
                if (code == 10) {
                    dismiss();
                }
            }

            @Override
            public void onUiSuccess(Object data) {
                if (getInterface() != null) {
                    getInterface().closeDialog();
                }
                // A reply that cannot be parsed goes to the failure path with code -1, which
                // leaves the dialog open.
                FunGameCommitData funGameCommitData = HandlerJsonUtils.handlerJson(data.toString(), FunGameCommitData.class);
                if (funGameCommitData != null) {
                    // The new balance is stored before the success check so that initError below
                    // builds the coin cap from it.
                    SPUtil.setUserCoinNum(funGameCommitData.getCoin_num());
                    if (funGameCommitData.getBet_succeed() == 1) {
                        toast(UIUtils.getString(R.string.bet_succeed));
                        dismiss();
                        return;
                    }
                    // When the bet was not accepted, the server's limits replace those in config
                    // and the balance line is redrawn. The caps are rebuilt, and checkInput(true)
                    // either clamps num or shows the minimum message.
                    if (config != null) {
                        config.setQuchai_max_amount(funGameCommitData.getQuchai_max_amount());
                        config.setQuchai_min_amount(funGameCommitData.getQuchai_min_amount());
                        config.setSurplus_amount(funGameCommitData.getSurplus_amount());
                        SpannableStringUtils spannableStringUtils = new SpannableStringUtils();
                        spannableStringUtils.addText(12, UIUtils.getColor(R.color.color_txt_4), UIUtils.getString(R.string.my_gold_coins_2));
                        spannableStringUtils.addText(12, UIUtils.getColor(R.color.colorPrimary), MoneyUtils.rahToStrNum(funGameCommitData.getCoin_num()));
                        tvMyGold.setText(spannableStringUtils.toSpannableString());
                        initError();
                        checkInput(true);
                    }
                } else {
                    onUiFailure(-1, "");
                }

            }
        });
    }

    @Override
    public void dismiss() {
        // Hides the keyboard while the window and the field still exist, before super.dismiss
        // runs.
        hideInput();
        super.dismiss();
    }

    /**
     * Does nothing unless both the bound field and the host interface are present, since the
     * keyboard call needs the interface's activity.
     */
    private void hideInput() {
        if (editBetNum == null) return;
        if (getInterface() == null) return;
        KeyBoardUtils.hideInput(getInterface().getActivity(), editBetNum);
    }


    /**
     * Coordinates of the last ACTION_DOWN, measured against MAX_DISTANCE_FOR_CLICK.
     */
    private int mDownX = 0, mDownY = 0;
    /**
     * True from a down until the up, a cancel, a move that goes too far, or mTimerForUpEvent.
     */
    private boolean mIsWaitUpEvent = false;
    /**
     * True after one click while a second click is still awaited.
     */
    private boolean mIsWaitDoubleClick = false;

    private Runnable mTimerForUpEvent = () -> {
        if (mIsWaitUpEvent) {
            LogUtils.d("The mTimerForUpEvent has executed, so set the mIsWaitUpEvent as false");
            mIsWaitUpEvent = false;
        } else
            LogUtils.d("The mTimerForUpEvent has executed, mIsWaitUpEvent is false,so do nothing");
    };

    /**
     * A click inside the waiting window becomes a double click and cancels the timer; otherwise it
     * opens the window. Both paths end in hideInput.
     */
    private void onSingleClick() {
        if (mIsWaitDoubleClick) {
            onDoubleClick();
            mIsWaitDoubleClick = false;
            BaseApp.removeCallbacks(mTimerForSecondClick);
        } else { // we are not waiting for double click, set the status
            mIsWaitDoubleClick = true;
            BaseApp.postDelayed(mTimerForSecondClick, MAX_DOUBLE_CLICK_INTERVAL);
        }
    }

    /**
     * Runs when no second click came in time and treats the first one as a single click.
     */
    private Runnable mTimerForSecondClick = () -> {
        if (mIsWaitDoubleClick) {
            LogUtils.d("The mTimerForSecondClick has executed,so as a singleClick");
            // we do the single click event and set the status as false
            mIsWaitDoubleClick = false;
            hideInput();
        } else {
            LogUtils.d("The mTimerForSecondClick has executed, the doubleclick has executed ,so do thing");
        }
    };

    private void onDoubleClick() {
        hideInput();
        LogUtils.d("we can do sth for double click here");
    }

    @Override
    public boolean onTouchEvent(@NotNull MotionEvent event) {
        // Only a new down, or any event while a click is being awaited, is examined; after a
        // cancelled wait, moves and ups are ignored until the next down. Every event still goes on
        // to super.
        if (mIsWaitUpEvent || event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = (int) event.getX();
                    mDownY = (int) event.getY();
                    mIsWaitUpEvent = true;
                    BaseApp.postDelayed(mTimerForUpEvent,
                            MAX_INTERVAL_FOR_CLICK);
                    break;
                case MotionEvent.ACTION_MOVE:
                    int moveX = (int) event.getX();
                    int moveY = (int) event.getY();
                    // Example: a down at (10, 10) and a move to (150, 20) give an x offset of 140,
                    // which is more than 100 and cancels the click.
                    if ((Math.abs(moveX - mDownX) > MAX_DISTANCE_FOR_CLICK)
                            || (Math.abs(moveY - mDownY) > MAX_DISTANCE_FOR_CLICK)) {
                        mIsWaitUpEvent = false;
                        BaseApp.removeCallbacks(mTimerForUpEvent);
                        LogUtils.d("The move distance too far:cancel the click");
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    int upX = (int) event.getX();
                    int upY = (int) event.getY();
                    if ((Math.abs(upX - mDownX) > MAX_DISTANCE_FOR_CLICK)
                            || (Math.abs(upY - mDownY) > MAX_DISTANCE_FOR_CLICK)) {
                        mIsWaitUpEvent = false;
                        BaseApp.removeCallbacks(mTimerForUpEvent);
                        LogUtils.d("The touch down and up distance too far:cancel the click");
                        return super.onTouchEvent(event);
                    }
                    // The up came close enough and in time, so the pending timer is dropped before
                    // the click is handled.
                    mIsWaitUpEvent = false;
                    BaseApp.removeCallbacks(mTimerForUpEvent);
                    // do onSingleClick operation
                    onSingleClick();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mIsWaitUpEvent = false;
                    BaseApp.removeCallbacks(mTimerForUpEvent);
                    LogUtils.d("The touch cancel state:cancel the click");
                    break;
                default:
                    LogUtils.d("irrelevant MotionEvent state:" + event.getAction());
            }
        }
        return super.onTouchEvent(event);
    }
}
