/*
 * Attaches TeamInfoFragment's view fields to the views found by id in source, and sends taps on
 * the formation and transfer title rows to gotoFormationPage and gotoTransferPage. One instance is
 * built per inflated view. unbind sets every bound field to null and detaches both click
 * listeners, and it may be called only once per instance.
 */
package live.renren.top.app.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MyRecyclerView;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

public class TeamInfoFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind treats null as already cleared.
     */
    private TeamInfoFragment target;
    /**
     * The two clickable views are kept so unbind can remove the listeners it set here.
     */
    private View view7f090387;
    private View view7f090bcc;

    @UiThread
    public TeamInfoFragment_ViewBinding(final TeamInfoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type. The quoted string names the field in that error message.
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
        target.baseInfo_LL = Utils.findRequiredViewAsType(source, R.id.baseInfo_LL, "field 'baseInfo_LL'", LinearLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.data1_TV = Utils.findRequiredViewAsType(source, R.id.data1_TV, "field 'data1_TV'", TextView.class);
        target.data2_TV = Utils.findRequiredViewAsType(source, R.id.data2_TV, "field 'data2_TV'", TextView.class);
        target.data3_TV = Utils.findRequiredViewAsType(source, R.id.data3_TV, "field 'data3_TV'", TextView.class);
        target.data4_TV = Utils.findRequiredViewAsType(source, R.id.data4_TV, "field 'data4_TV'", TextView.class);
        target.data5_TV = Utils.findRequiredViewAsType(source, R.id.data5_TV, "field 'data5_TV'", TextView.class);
        target.data6_TV = Utils.findRequiredViewAsType(source, R.id.data6_TV, "field 'data6_TV'", TextView.class);
        target.data7_TV = Utils.findRequiredViewAsType(source, R.id.data7_TV, "field 'data7_TV'", TextView.class);
        target.data8_TV = Utils.findRequiredViewAsType(source, R.id.data8_TV, "field 'data8_TV'", TextView.class);
        target.dataItem6_TV = Utils.findRequiredViewAsType(source, R.id.dataItem6_TV, "field 'dataItem6_TV'", TextView.class);
        target.data3_IM = Utils.findRequiredViewAsType(source, R.id.data3_IM, "field 'data3_IM'", ImageView.class);
        target.formation_LL = Utils.findRequiredViewAsType(source, R.id.formation_LL, "field 'formation_LL'", LinearLayout.class);
        target.squads_LL = Utils.findRequiredViewAsType(source, R.id.squads_LL, "field 'squads_LL'", LinearLayout.class);
        target.transfer_LL = Utils.findRequiredViewAsType(source, R.id.transfer_LL, "field 'transfer_LL'", LinearLayout.class);
        target.transfer1_title = Utils.findRequiredViewAsType(source, R.id.transfer1_title, "field 'transfer1_title'", LinearLayout.class);
        target.transfer2_title = Utils.findRequiredViewAsType(source, R.id.transfer2_title, "field 'transfer2_title'", LinearLayout.class);
        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.transfer1_recyclerView, "field 'recyclerView1'", MyRecyclerView.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.transfer2_recyclerView, "field 'recyclerView2'", MyRecyclerView.class);
        target.Honor_LL = Utils.findRequiredViewAsType(source, R.id.Honor_LL, "field 'Honor_LL'", LinearLayout.class);
        target.teamHonorList_LL = Utils.findRequiredViewAsType(source, R.id.teamHonorList_LL, "field 'teamHonorList_LL'", LinearLayout.class);
        // The local view is reused for both click targets before each one is stored in its own
        // field.
        view = Utils.findRequiredView(source, R.id.formationTitle_LL, "method 'gotoFormationPage'");
        view7f090387 = view;
        // DebouncingOnClickListener collapses rapid repeat taps, so a double tap opens the
        // formation screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoFormationPage();
            }
        });
        view = Utils.findRequiredView(source, R.id.transferTitle_LL, "method 'gotoTransferPage'");
        view7f090bcc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoTransferPage();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamInfoFragment target = this.target;
        // A second unbind throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the fragment's view fields are null. That is why loadDone, loadData,
        // onClick, setInit and the failure callback check views for null before using them.
        target.mLoadingLayout = null;
        target.refreshLayout = null;
        target.baseInfo_LL = null;
        target.nestedScrollView = null;
        target.data1_TV = null;
        target.data2_TV = null;
        target.data3_TV = null;
        target.data4_TV = null;
        target.data5_TV = null;
        target.data6_TV = null;
        target.data7_TV = null;
        target.data8_TV = null;
        target.dataItem6_TV = null;
        target.data3_IM = null;
        target.formation_LL = null;
        target.squads_LL = null;
        target.transfer_LL = null;
        target.transfer1_title = null;
        target.transfer2_title = null;
        target.recyclerView1 = null;
        target.recyclerView2 = null;
        target.Honor_LL = null;
        target.teamHonorList_LL = null;

        // Removing the listeners stops the two views from keeping a reference to the fragment
        // after unbinding.
        view7f090387.setOnClickListener(null);
        view7f090387 = null;
        view7f090bcc.setOnClickListener(null);
        view7f090bcc = null;
    }
}
