package live.renren.top.kit.widgets;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.wildfire.chat.kit.bean.FunGamesConfig;

/**
 * The live room's panel of the quiz rules: the stake limits of the quiz config (FUN_GAMES_CONFIG,
 * read on each open) and how a stake pays at its odds.
 */
public class FunGameRuleView extends LivePlayWindowChildParentView {
    private View content;
    private TextView rules;

    public FunGameRuleView(Context context) {
        super(context);
    }

    @Override
    public int getViewId() {
        return R.layout.view_fun_game_rule;
    }

    @Override
    public void afterViews(View view) {
        content = view.findViewById(R.id.funGameRule_LL);
        rules = view.findViewById(R.id.funGameRule_TV);
    }

    @Override
    public View getRootContent() {
        return content;
    }

    @Override
    protected boolean otherCheck() {
        // The config is the user's own (his limits for today), as for a stake.
        return checkLogin() && super.otherCheck();
    }

    @Override
    protected void showStart() {
        super.showStart();
        AppService.Instance().commonGetRequest(AppService.FUN_GAMES_CONFIG, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                FunGamesConfig config = HandlerJsonUtils.handlerJson(result.toString(), FunGamesConfig.class);
                if (config != null) {
                    rules.setText(String.format(UIUtils.getString(R.string.fun_game_rule_text), config.getQuchai_min_amount(),
                            config.getQuchai_max_amount(), config.getSurplus_amount()));
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                toast(msg);
            }
        });
    }
}
