/*
 * Exchanges gold coins for diamonds. The cached coin and diamond balances are read from SPUtil,
 * and getData loads the offered amounts into a three-column grid and preselects the first. The
 * user pays either the chosen option or an amount typed in a dialog: picking a grid item clears
 * customNum, and confirming a typed amount sets selected to -1, so only one mode is active.
 * Balances returned by either request are stored in SPUtil before being redrawn. A successful
 * exchange posts DiamondPayParentData on the event bus.
 */
package live.renren.top.app.sendgift;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.NumberUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.widgets.LoadingLayout;
import live.wildfire.chat.kit.bean.DiamondPayParentData;

/**
 * Exchange of gold coins for diamonds (the live room's diamond panel): the user's balances, the
 * diamond amounts on offer with their price in coins, or an amount of the user's own (typed in a
 * dialog). A done exchange updates the balances and tells the app (DiamondPayParentData).
 */
public class DiamondPayView extends LinearLayout {

    /**
     * An amount on offer.
     */
    private static class Option {
        /**
         * Sent with the exchange; "" when the item has no id.
         */
        String id;
        int diamondNum;
        int coinNum;
    }

    private final TextView tvMyGold;
    private final TextView tvMyDiamond;
    private final LoadingLayout loadingLayout;
    private final List<Option> options = new ArrayList<>();
    private final OptionAdapter adapter = new OptionAdapter();
    /**
     * Index into options of the chosen amount, -1 for none; exchange uses it only when customNum
     * is 0 and the index is in range.
     */
    private int selected = -1;
    /**
     * An amount the user typed, used instead of the options when above 0.
     */
    private int customNum;
    /**
     * At most one dialog is kept: showInputDialog closes the previous one before building another.
     */
    private AlertDialog inputDialog;

    public DiamondPayView(Context context) {
        this(context, null);
    }

    public DiamondPayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiamondPayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_diamond_pay, this, true);
        tvMyGold = findViewById(R.id.tv_my_gold);
        tvMyDiamond = findViewById(R.id.tv_my_diamond);
        loadingLayout = findViewById(R.id.loading);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);
        loadingLayout.setRetryListener(v -> getData());
        findViewById(R.id.tv_custom).setOnClickListener(v -> showInputDialog());
        findViewById(R.id.btn_pay).setOnClickListener(v -> exchange());
        // Shows the cached balances at once; the options wait for getData.
        showBalances();
    }

    private void showBalances() {
        tvMyGold.setText(UIUtils.getString(R.string.diamond_my_gold, CommonUtils.convertNumber(SPUtil.getUserCoinNum())));
        tvMyDiamond.setText(UIUtils.getString(R.string.diamond_my_diamond, CommonUtils.convertNumber(SPUtil.getUserDiamondNum())));
    }

    /**
     * Loads the amounts on offer (and the balances the server knows).
     */
    public void getData() {
        showBalances();
        loadingLayout.showLoading();
        // No query parameters are sent.
        AppService.Instance().commonGetRequest(AppService.GET_PAY_DIAMOND, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                Object list = obj;
                // The reply may be an object carrying balances plus the options under "list", or
                // the options as a bare array with no balances.
                if (obj instanceof JSONObject) {
                    readBalances((JSONObject) obj);
                    list = ((JSONObject) obj).opt("list");
                }
                options.clear();
                if (list instanceof JSONArray) {
                    JSONArray array = (JSONArray) list;
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        if (item == null) {
                            continue;
                        }
                        Option option = new Option();
                        option.id = item.optString("id", "");
                        // Each value falls back to a second key, then 0:
                        // {"num":100,"gold_num":1000} gives an option of 100 diamonds for 1000
                        // coins.
                        option.diamondNum = item.optInt("diamond_num", item.optInt("num", 0));
                        option.coinNum = item.optInt("coin_num", item.optInt("gold_num", 0));
                        options.add(option);
                    }
                }
                // Preselecting the first option lets pay work without a tap; with no options, -1
                // makes exchange ask the user to choose.
                selected = options.isEmpty() ? -1 : 0;
                adapter.notifyDataSetChanged();
                if (options.isEmpty()) {
                    loadingLayout.showEmpty();
                } else {
                    loadingLayout.showContent();
                }
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                loadingLayout.showError();
            }
        });
    }

    private void readBalances(JSONObject object) {
        // has() keeps the stored balance when the key is missing, instead of letting optInt write
        // its default of 0.
        if (object.has("coin_num")) {
            SPUtil.setUserCoinNum(object.optInt("coin_num"));
        }
        if (object.has("diamond_num")) {
            SPUtil.setUserDiamondNum(object.optInt("diamond_num"));
        }
        // Redraws from SPUtil, so the text shows the values just stored.
        showBalances();
    }

    /**
     * Forgets the amounts and the choice (the panel closed).
     */
    public void clearData() {
        // The loading view and an open dialog are left as they are.
        options.clear();
        selected = -1;
        customNum = 0;
        adapter.notifyDataSetChanged();
    }

    public void closeInputDialog() {
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }
        // Cleared even when the dialog was already dismissed, so no stale reference remains.
        inputDialog = null;
    }

    private void showInputDialog() {
        closeInputDialog();
        EditText editText = new EditText(getContext());
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setHint(R.string.diamond_input_hint);
        inputDialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.diamond_custom)
                .setView(editText)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    // Only a positive number is used: it drops the grid choice and starts the
                    // exchange at once. Zero, or anything that converts to 0 or less, leaves the
                    // previous choice unchanged.
                    int num = NumberUtils.stringToInt(editText.getText().toString().trim());
                    if (num > 0) {
                        customNum = num;
                        selected = -1;
                        adapter.notifyDataSetChanged();
                        exchange();
                    }
                })
                .create();
        inputDialog.show();
    }

    private void exchange() {
        HashMap<String, Object> params = new HashMap<>();
        // A typed amount wins over the grid and is sent without an id. The range check covers a
        // stale index after clearData or a reload emptied options.
        if (customNum > 0) {
            params.put("diamond_num", customNum);
        } else if (selected >= 0 && selected < options.size()) {
            Option option = options.get(selected);
            params.put("id", option.id);
            params.put("diamond_num", option.diamondNum);
        } else {
            BaseApp.toast(UIUtils.getString(R.string.diamond_choose));
            return;
        }
        AppService.Instance().commonPostRequest(AppService.SAVE_PAY_DIAMOND, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                // Reset on success and failure alike. After a typed amount, selected is still -1,
                // so the next pay asks the user to choose an option.
                customNum = 0;
                if (obj instanceof JSONObject) {
                    readBalances((JSONObject) obj);
                }
                BaseApp.toast(UIUtils.getString(R.string.diamond_exchange_success));
                // Posted after every success, whether or not the reply carried balances.
                EventBusUtil.post(new DiamondPayParentData());
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                customNum = 0;
                BaseApp.toast(errorMsg);
            }
        });
    }

    private class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diamond_option, parent, false);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Option option = options.get(position);
            View itemView = holder.itemView;
            ((TextView) itemView.findViewById(R.id.tv_diamond)).setText(UIUtils.getString(R.string.diamond_option, option.diamondNum));
            ((TextView) itemView.findViewById(R.id.tv_price)).setText(UIUtils.getString(R.string.diamond_option_price, option.coinNum));
            // Only the item at selected is highlighted; the typed-amount mode highlights none.
            itemView.setBackgroundResource(position == selected ? R.drawable.selector_common_item_on : R.drawable.selector_common_item_off);
            itemView.setOnClickListener(v -> {
                // getAdapterPosition gives the holder's current position rather than the one it
                // was bound at. The full redraw moves the highlight from the old item to the new
                // one, and clearing customNum returns to grid mode.
                selected = holder.getAdapterPosition();
                customNum = 0;
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return options.size();
        }
    }
}
