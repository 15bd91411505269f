/*
 * A full-width bottom sheet that shows at once with the empty hint hidden, then requests the site
 * list. The list and adapter are created once in initView. The request callback only clears and
 * refills that list, then notifies the adapter. On failure a toast shows and the rows already
 * loaded stay. In both cases the empty hint appears only when the list has nothing.
 */
package live.renren.top.kit.mydialogkit;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.kit.base.DialogBase;
import live.renren.top.kit.bean.RecreationWebsiteConfig;
import live.renren.top.kit.bean.RecreationWebsiteData;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.wildfire.chat.kit.adapter.RecreationWebsiteListAdapter;

/**
 * Bottom sheet of the chat panel's "recreation websites": titled with the config's agent name,
 * it loads the site list (GET_RECREATION_WEBSITE_CONFIG); a row opens its site in the browser.
 */
public class RecreationWebsiteDialog extends DialogBase {

    private TextView tvTitle;
    private TextView tvEmpty;
    private RecyclerView recyclerView;
    /**
     * The same list object is handed to the adapter in initView. The callback only mutates it and
     * never reassigns it.
     */
    private List<RecreationWebsiteData> list;
    private RecreationWebsiteListAdapter adapter;

    public RecreationWebsiteDialog(ActivityIntentInterface ctrl) {
        super(ctrl, R.style.SignInDialog);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_recreation_website);
        tvTitle = findViewById(R.id.tv_title);
        tvEmpty = findViewById(R.id.tv_empty);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // initView runs from the DialogBase constructor, before this class's field initialisers.
        list = new ArrayList<>();
        adapter = new RecreationWebsiteListAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getWindowManagerWidth() {
        // Full width, combined with the bottom gravity below, makes the dialog a bottom sheet.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    public RecreationWebsiteDialog showDialog(RecreationWebsiteConfig config) {
        // A null config leaves the title as it was.
        if (config != null) {
            tvTitle.setText(config.getAgent_name());
        }
        // Hidden while loading, so the hint from an earlier empty result does not show before the
        // new reply.
        tvEmpty.setVisibility(View.GONE);
        show();
        // Sent after show() with no parameters, so the sheet is visible while the list loads.
        AppService.Instance().commonGetRequest(AppService.GET_RECREATION_WEBSITE_CONFIG, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object o) {
                // Cleared on every success, so reopening replaces the sites instead of adding to
                // them.
                list.clear();
                if (o != null) {
                    // The config holds its sites under "list".
                    Object array = o instanceof JSONObject ? ((JSONObject) o).optJSONArray("list") : o;
                    List<RecreationWebsiteData> sites = array == null ? null : HandlerJsonUtils.handlerArray(array.toString(), RecreationWebsiteData.class);
                    if (sites != null) {
                        list.addAll(sites);
                    }
                }
                adapter.notifyDataSetChanged();
                // An empty or unparsable reply shows the empty hint.
                tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                toast(msg);
                // A failure keeps any sites from an earlier load and shows the hint only if there
                // are none.
                tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        return this;
    }
}
