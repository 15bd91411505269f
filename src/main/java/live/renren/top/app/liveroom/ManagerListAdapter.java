/*
 * Turns a view type code into an inflated row layout and its holder for the manager screens; type
 * 14 is the selectable user row that ManagerAddActivity checks for.
 */
package live.renren.top.app.liveroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.renren.top.R;
import live.renren.top.app.commonData.BlankItemViewHolder;
import live.renren.top.app.commonData.CommRecyclerViewAdapter;
import live.renren.top.app.matchs.TitleViewHolder;

public class ManagerListAdapter extends CommRecyclerViewAdapter {

    private Context context;

    public ManagerListAdapter(Context context) {
        // The context is used to inflate every row.
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 98:
                // Inflating with the parent but attachToRoot false gives the row the parent's
                // layout params and leaves attaching it to RecyclerView.
                View addView = LayoutInflater.from(context).inflate(R.layout.item_add, parent, false);
                return new AddViewHolder(context, this, addView);
            case 99:
                View blankView = LayoutInflater.from(context).inflate(R.layout.item_blank, parent, false);
                return new BlankItemViewHolder(context, this, blankView);
            case 80:
                View nickView = LayoutInflater.from(context).inflate(R.layout.title_item_shut_up, parent, false);
                TitleViewHolder titleViewHolder =  new TitleViewHolder(context, this, nickView);
                return titleViewHolder;
            case 13:
                View settingView = LayoutInflater.from(context).inflate(R.layout.item_manager_setting, parent, false);
                return new ManagerSettingViewHolder(context, this, settingView);
            case 14:
                View usersView = LayoutInflater.from(context).inflate(R.layout.item_manager_add, parent, false);
                return new ManagerAddViewHolder(context, this, usersView);
            // Unlisted codes fall back to a blank holder built without a view.
            default:
                return new BlankItemViewHolder( context,  this, null);
        }
    }
}
