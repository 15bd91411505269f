/*
 * Supplies a RecyclerView adapter base for two-part tables: row 0 is a header and every later row
 * is a content row, and both are bound from the same dataList. onCreateViewHolder inflates the
 * header or content layout from the subclass's resource ids. onBindViewHolder fills the shared
 * side title, then hands the bean to the subclass hooks. clickType holds sort state shared by a
 * subclass's header click handlers and its sorting, and notifyUpdateInfo resets it to 0 before
 * rerunning updateBottomPresenter and rebinding everything.
 */
package live.renren.top.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.present.EventDetailDataBottomPresenter;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.widgets.hrecycleview.CommonViewHolder;

public abstract class FootballDataTabsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> dataList;
    protected Context mContext;
    protected EventDetailDataBottomPresenter bottomPresenter;
    private LayoutInflater layoutInflater;
    /**
     * Current sort mode; the base only resets it to 0, and each subclass decides what the values
     * mean.
     */
    public int clickType = 0;
    /**
     * The header's first column: the side's title, 轮次 or 球队.
     */
    public String sideTitle;

    public FootballDataTabsAdapter(Context mContext, List<T> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
        layoutInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is type 0, the header, so an empty list shows no rows at all, not even a
        // header.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The click casts mContext to ActivityIntentInterface, so the Context given to the constructor
     * must implement it or the tap throws ClassCastException; a null or empty teamId makes the tap
     * do nothing.
     */
    public void itemClickGoTeamPage(View view, String teamId) {

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(teamId)) return;

                ((ActivityIntentInterface) mContext).startClass(BaseApp.getMyString(R.string.TeamDetailActivity), IntentUtils.getHashObj(new String[]{"sport_id", "1",
                        "team_id", teamId}));
            }
        });
    }


    public abstract int getHeadResId();

    public abstract int getContentResId();

    public abstract void onBindContentHolder(T t, int position, ContentHolder helper);

    public abstract void onBindHeadHolder(T t, int position, HeadHolder helper);


    /**
     * Stores the presenter before calling updateBottomPresenter, so overrides that use
     * bottomPresenter see the new value.
     */
    public void setBottomPresenter(EventDetailDataBottomPresenter bottomPresenter) {
        this.bottomPresenter = bottomPresenter;
        updateBottomPresenter();
    }

    public void updateBottomPresenter() {
    }

    /**
     * Calls updateBottomPresenter, so with overrides that dereference bottomPresenter this must
     * not run before setBottomPresenter.
     */
    public void notifyUpdateInfo() {
        clickType = 0;
        updateBottomPresenter();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T bean = dataList.get(position);
        if (holder instanceof HeadHolder) {
            ((HeadHolder) holder).setText(R.id.tvSide, sideTitle);
            onBindHeadHolder(bean, position, (HeadHolder) holder);
        } else if (holder instanceof ContentHolder) {
            onBindContentHolder(bean, position, (ContentHolder) holder);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new HeadHolder(layoutInflater.inflate(getHeadResId(), parent, false));
        } else {
            return new ContentHolder(layoutInflater.inflate(getContentResId(), parent, false));
        }
    }


    public static class HeadHolder extends CommonViewHolder {

        public HeadHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class ContentHolder extends CommonViewHolder {

        public ContentHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Returns 0 for null, empty or unparseable input, e.g. "abc" gives 0 while "2.5" gives 2.5.
     */
    public double parseDouble(String value) {
        double ret = 0;
        try {
            if (TextUtils.isEmpty(value)) return ret;
            ret = Double.parseDouble(value);
        } catch (NumberFormatException e) {
        }
        return ret;
    }

    /**
     * Same fallback to 0 as parseDouble; a decimal string such as "2.5" also gives 0 because
     * Integer.parseInt rejects it.
     */
    public int parseInt(String value) {
        int ret = 0;
        try {
            if (TextUtils.isEmpty(value)) return ret;
            ret = Integer.parseInt(value);
        } catch (NumberFormatException e) {
        }
        return ret;
    }
}
