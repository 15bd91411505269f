/*
 * Fills a centred, fixed-width dialog from a FunGameResultDialogData and shows it. The base class
 * calls initView, which looks up the five text views and makes the OK button close the dialog.
 * showDialog then writes the data into those views, so it relies on initView having run. The
 * signed result amount and its colour are picked by bet_status.
 */
package live.renren.top.kit.mydialogkit;

import android.content.Context;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.base.DialogCommBase;
import live.renren.top.kit.bean.FunGameResultDialogData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.MoneyUtils;

/**
 * The outcome of a quiz the user bet on: the question, the option picked, the stake and the result
 * (bet_status 1 won: "+" in red, 2 lost: "-" in green, 3 stake returned: "+" in red).
 */
public class FunGameResultDialog extends DialogCommBase {

    private TextView tvTheme;
    private TextView tvOption;
    private TextView tvAmount;
    private TextView tvResultStatus;
    private TextView tvResultNum;

    public FunGameResultDialog(Context context) {
        super(context, R.style.CenterDialog);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_fun_game_result);
        tvTheme = findViewById(R.id.tv_theme);
        tvOption = findViewById(R.id.tv_option);
        tvAmount = findViewById(R.id.tv_amount);
        tvResultStatus = findViewById(R.id.tv_result_status);
        tvResultNum = findViewById(R.id.tv_result_num);
        findViewById(R.id.tv_ok).setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getWindowManagerWidth() {
        // 280 dp converted to pixels for the dialog window's width.
        return UIUtils.dip2px(280);
    }

    /**
     * Returns this for chaining. Null data returns at once without showing anything.
     */
    public FunGameResultDialog showDialog(FunGameResultDialogData data) {
        if (data == null) {
            return this;
        }
        tvTheme.setText(data.getTheme());
        tvOption.setText(data.getOption_name());
        // The stake and, below, the result amount both go through MoneyUtils.rahToStrNum, so they
        // are formatted the same way.
        tvAmount.setText(MoneyUtils.rahToStrNum(data.getAmount()));
        // Each known status shows loss_amount with a sign prefix. The sign, label and colour
        // depend on the case.
        switch (data.getBet_status()) {
            case 1:
                tvResultStatus.setText(UIUtils.getString(R.string.profit_and_loss));
                tvResultNum.setText("+" + MoneyUtils.rahToStrNum(data.getLoss_amount()));
                tvResultNum.setTextColor(UIUtils.getColor(R.color.color_red));
                break;
            case 2:
                tvResultStatus.setText(UIUtils.getString(R.string.profit_and_loss));
                tvResultNum.setText("-" + MoneyUtils.rahToStrNum(data.getLoss_amount()));
                tvResultNum.setTextColor(UIUtils.getColor(R.color.color_green));
                break;
            case 3:
                tvResultStatus.setText(UIUtils.getString(R.string.fun_game_flat_back));
                tvResultNum.setText("+" + MoneyUtils.rahToStrNum(data.getLoss_amount()));
                tvResultNum.setTextColor(UIUtils.getColor(R.color.color_red));
                break;
            // Any other status keeps the profit-and-loss label but shows a bare "-" in the normal
            // text colour instead of an amount.
            default:
                tvResultStatus.setText(UIUtils.getString(R.string.profit_and_loss));
                tvResultNum.setText("-");
                tvResultNum.setTextColor(UIUtils.getColor(R.color.color_txt_1));
                break;
        }
        // Shown only after every field is set, so the dialog never appears half filled.
        show();
        return this;
    }
}
