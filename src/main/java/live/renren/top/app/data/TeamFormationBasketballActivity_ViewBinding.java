/*
 * Connects the activity's annotated view fields to views in its layout and later clears them. The
 * one-argument constructor uses the window's decor view as the root. The two-argument constructor
 * looks up each id under source, and a missing view or a view of the wrong type fails with the
 * quoted field name. unbind nulls all seven fields and can only succeed once.
 */
package live.renren.top.app.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;

public class TeamFormationBasketballActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null means the bindings were already cleared.
     */
    private TeamFormationBasketballActivity target;

    @UiThread
    public TeamFormationBasketballActivity_ViewBinding(TeamFormationBasketballActivity target) {
        // Using the decor view as root lets the lookups reach any view in the window's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeamFormationBasketballActivity_ViewBinding(TeamFormationBasketballActivity target, View source) {
        this.target = target;

        target.coachView = Utils.findRequiredView(source, R.id.coachView, "field 'coachView'");
        target.tvCoachName = Utils.findRequiredViewAsType(source, R.id.tvCoachName, "field 'tvCoachName'", TextView.class);
        target.ivCoachIcon = Utils.findRequiredViewAsType(source, R.id.ivCoachIcon, "field 'ivCoachIcon'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.recyclerViewHead = Utils.findRequiredViewAsType(source, R.id.recyclerViewHead, "field 'recyclerViewHead'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        // The layout id is loading while the field is loadingLayout, so the two names differ here.
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamFormationBasketballActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second unbind call hits the check above and
        // throws IllegalStateException rather than nulling again.
        this.target = null;

        target.coachView = null;
        target.tvCoachName = null;
        target.ivCoachIcon = null;
        target.recyclerView = null;
        target.recyclerViewHead = null;
        target.refreshLayout = null;
        target.loadingLayout = null;
    }
}
