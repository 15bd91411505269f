/*
 * A titled grid of title/value cells. setData copies the given items into dataList, which the
 * adapter reads directly. It builds the adapter on the first call and only notifies it afterwards.
 * A posted runnable then sets the GridView's height to rows × first cell height so every row shows
 * without scrolling. setStyle changes the title bar height and, for style 2, the column count used
 * by both the grid and that row calculation.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.bean.PlayerInfoItemData;
import live.renren.top.kit.third.utils.UIUtils;

public class PlayerDataItemView extends ViewBase {
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.title_LL)
    LinearLayout title_LL;
    @BindView(R.id.title_TV)
    TextView title_TV;
    @BindView(R.id.title2_TV)
    public TextView title2_TV;
    @BindView(R.id.recyclerView)
    GridView recyclerView;
    PlayDataItemGridAdapter adapter;
    /**
     * The adapter keeps this same list, so it is cleared and refilled rather than replaced; a new
     * list object would leave the adapter showing stale items.
     */
    List<PlayerInfoItemData> dataList = new ArrayList<>();
    /**
     * Must match the GridView's column count for the height math; setStyle(2) changes both
     * together.
     */
    int columnsNum = 4;

    public PlayerDataItemView(Context context) {
        super(context);
        init();
    }

    public void setData(String title, List<PlayerInfoItemData> dataList) {
        // An empty or null title leaves the previous title text in place.
        if (!TextUtils.isEmpty(title)) {
            title_TV.setText(title);
        }

        if (adapter == null) {
            this.dataList.clear();
            // The caller's list is copied, not kept; a null list throws NullPointerException from
            // addAll.
            this.dataList.addAll(dataList);
            adapter = new PlayDataItemGridAdapter(getContext(), this.dataList);
            recyclerView.setAdapter(adapter);
        } else {
            this.dataList.clear();
            this.dataList.addAll(dataList);
            adapter.notifyDataSetChanged();
        }

        // Size the grid so that all rows are shown without scrolling
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Before the grid has laid out any cell there is nothing to measure, and the
                // height is left as it was.
                if (recyclerView.getChildCount() > 0) {
                    View firstView = recyclerView.getChildAt(0);
                    // Holds the first cell's height despite its name; every row is assumed to be
                    // as tall as the first cell.
                    int w = firstView.getHeight();
                    int row = adapter.getCount() / columnsNum;
                    // Rounds up a partial row. Example: 10 items in 4 columns gives 10 / 4 = 2
                    // with remainder 2, so 3 rows and a height of 3 × cell height.
                    row = (adapter.getCount() % columnsNum > 0) ? (row + 1) : row;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                    layoutParams.height = row * w;
                    recyclerView.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * Style 1 gives a 40dp title bar; style 2 gives 10dp and five columns. Other values change
     * nothing. The posted runnable reads columnsNum when it runs, not when it is posted.
     */
    public void setStyle(int style) {
        if (style == 1) {
            title_LL.getLayoutParams().height = UIUtils.dip2px(40);
            title_LL.requestLayout();
        } else if (style == 2) {
            title_LL.getLayoutParams().height = UIUtils.dip2px(10);
            title_LL.requestLayout();
            columnsNum = 5;
            recyclerView.setNumColumns(5);
        }
    }

    public PlayerDataItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerDataItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    @Override
    public int getViewId() {
        return R.layout.player_data_item_view_layout;
    }

    @Override
    public void afterViews(View views) {

    }

    class PlayDataItemGridAdapter extends BaseAdapter {
        Context context;
        List<PlayerInfoItemData> playerList;

        PlayDataItemGridAdapter(Context context, List<PlayerInfoItemData> playerList) {
            this.context = context;
            this.playerList = playerList;
        }

        @Override
        public int getCount() {
            return playerList.size();
        }

        @Override
        public Object getItem(int position) {
            return playerList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Cells are recycled, with the ViewHolder stored in the view's tag so later calls skip
            // the lookup.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.player_data_item_view_item, parent, false);
                holder = new ViewHolder(context, convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            PlayerInfoItemData data = playerList.get(position);
            holder.setText(R.id.title_TV, data.title);
            holder.setText(R.id.value_TV, data.value);
            return convertView;
        }
    }
}
