/*
 * Binds the views of a MyLiveActivity layout to its fields and wires eight clickable views to its
 * handler methods. Each constructor looks up views under a root view and stores them in the
 * activity. It also keeps every view that got a click listener in a private field of its own.
 * unbind reverses this once: it nulls the activity's view fields, removes each stored listener and
 * nulls those fields. So the constructor must run before unbind, and unbind may run at most once.
 */
package live.renren.top.app.liveroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

public class MyLiveActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value is what marks the bindings as
     * already released.
     */
    private MyLiveActivity target;

    /**
     * These views are kept only so unbind can detach their click listeners; the fields the
     * activity itself holds are cleared separately.
     */
    private View view7f080404;
    private View view7f080403;
    private View view7f080471;
    private View view7f080467;
    private View view7f080460;
    private View view7f080468;
    private View view7f080454;
    private View view7f080517;

    @UiThread
    public MyLiveActivity_ViewBinding(MyLiveActivity target) {
        // Uses the window's decor view as the lookup root, so a view anywhere in the activity's
        // window can be found; the content must already be in place, or the required lookups below
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyLiveActivity_ViewBinding(final MyLiveActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener, or a listener alone.
        View view;
        // Each required lookup throws if the id is missing under source or, for the AsType form,
        // if the view has another class; the quoted text only names the member in that error.
        target.liveId_tv = Utils.findRequiredViewAsType(source, R.id.liveId_tv, "field 'liveId_tv'", TextView.class);
        target.liveTitle_tv = Utils.findRequiredViewAsType(source, R.id.liveTitle_tv, "field 'liveTitle_tv'", TextView.class);
        target.livePlan_ll = Utils.findRequiredViewAsType(source, R.id.livePlan_ll, "field 'livePlan_ll'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.announcement_tv = Utils.findRequiredViewAsType(source, R.id.announcement_tv, "field 'announcement_tv'", TextView.class);
        target.noPermission_tv = Utils.findRequiredViewAsType(source, R.id.noPermission_tv, "field 'noPermission_tv'", TextView.class);
        target.noCover_tv = Utils.findRequiredViewAsType(source, R.id.noCover_tv, "field 'noCover_tv'", TextView.class);
        target.cover_IV = Utils.findRequiredViewAsType(source, R.id.cover_IV, "field 'cover_IV'", ImageView.class);
        // Looked up once, then cast, stored in the activity field, kept for unbind and given a
        // listener, so one view serves as both field and click target.
        view = Utils.findRequiredView(source, R.id.liveAnnouncement_ll, "field 'liveAnnouncement_ll' and method 'setLiveAnnouncement'");
        target.liveAnnouncement_ll = Utils.castView(view, R.id.liveAnnouncement_ll, "field 'liveAnnouncement_ll'", LinearLayout.class);
        view7f080404 = view;
        // The debouncing listener ignores further clicks until the first one has been handled, so
        // a quick double tap calls the handler once; the anonymous class captures target, which is
        // why unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setLiveAnnouncement();
            }
        });
        // This row and the one above call the same handler, setLiveAnnouncement.
        view = Utils.findRequiredView(source, R.id.noAnnouncement_ll, "field 'noAnnouncement_ll' and method 'setLiveAnnouncement'");
        target.noAnnouncement_ll = Utils.castView(view, R.id.noAnnouncement_ll, "field 'noAnnouncement_ll'", LinearLayout.class);
        view7f080403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setLiveAnnouncement();
            }
        });
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
        // Bound as a plain View, so only its presence is checked, not its class.
        target.allPlanLine = Utils.findRequiredView(source, R.id.allPlanLine, "field 'allPlanLine'");
        target.myFansStatus_tv = Utils.findRequiredViewAsType(source, R.id.myFansStatus_tv, "field 'myFansStatus_tv'", TextView.class);
        // From here on the views are needed only for clicks: the activity gets no field for them,
        // and the local reference is kept solely so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.liveTitle_ll, "method 'setLiveTitle'");
        view7f080471 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setLiveTitle();
            }
        });
        view = Utils.findRequiredView(source, R.id.liveCover_ll, "method 'showCoverPicker'");
        view7f080467 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showCoverPicker();
            }
        });
        view = Utils.findRequiredView(source, R.id.liveManager_ll, "method 'setLiveManager'");
        view7f080460 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setLiveManager();
            }
        });
        // The call on the next lines is to a method on the activity that shares the view id's
        // name, not to a field.
        view = Utils.findRequiredView(source, R.id.myFans_ll, "method 'myFans_ll'");
        view7f080468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myFans_ll();
            }
        });
        view = Utils.findRequiredView(source, R.id.addPlan_ll, "method 'addPlan'");
        view7f080454 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addPlan();
            }
        });
        view = Utils.findRequiredView(source, R.id.planAll_LL, "method 'planAll'");
        view7f080517 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.planAll();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the reference into a local first, so the field can be cleared before the views
        // are.
        MyLiveActivity target = this.target;
        // A second call finds target already null and throws instead of touching views that were
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Dropping these references lets the views be collected even if the activity object lives
        // on.
        target.liveId_tv = null;
        target.liveTitle_tv = null;
        target.livePlan_ll = null;
        target.recyclerView = null;
        target.announcement_tv = null;
        target.noPermission_tv = null;
        target.noCover_tv = null;
        target.cover_IV = null;
        target.liveAnnouncement_ll = null;
        target.noAnnouncement_ll = null;
        target.mLoadingLayout = null;
        target.refreshLayout = null;
        target.allPlanLine = null;
        target.myFansStatus_tv = null;
        // Removing each listener releases the anonymous class and, through it, the activity it
        // captured; each view field is then nulled so this binding holds no views.
        view7f080404.setOnClickListener(null);
        view7f080404 = null;
        view7f080403.setOnClickListener(null);
        view7f080403 = null;
        view7f080471.setOnClickListener(null);
        view7f080471 = null;
        view7f080467.setOnClickListener(null);
        view7f080467 = null;
        view7f080460.setOnClickListener(null);
        view7f080460 = null;
        view7f080468.setOnClickListener(null);
        view7f080468 = null;
        view7f080454.setOnClickListener(null);
        view7f080454 = null;
        view7f080517.setOnClickListener(null);
        view7f080517 = null;
    }
}
