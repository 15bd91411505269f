/*
 * Creates the row holders for the task list by mapping each view type to a layout and holder
 * class: 99 to a blank row, 80 to a section title and 7 to a regular task row. Binding data to
 * each holder is handled by the CommRecyclerViewAdapter superclass.
 */
package live.renren.top.app.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.renren.top.R;
import live.renren.top.app.commonData.BlankItemViewHolder;
import live.renren.top.app.commonData.CommRecyclerViewAdapter;

public class TaskListAdapter extends CommRecyclerViewAdapter {

    private Context context;
    public TaskListAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each case inflates with attachToRoot false, so RecyclerView attaches the row itself. The
        // parent is still used for the layout parameters.
        switch (viewType) {
            // blank
            case 99:
                View blank = LayoutInflater.from(context).inflate(R.layout.item_blank, parent, false);
                return new BlankItemViewHolder(context, TaskListAdapter.this, blank);
            // task title
            case 80:
                View titleView = LayoutInflater.from(context).inflate(R.layout.task_title, parent, false);
                return new TitleViewHolder(context, TaskListAdapter.this, titleView);
            // task item
            case 7:
                View taskItemView = LayoutInflater.from(context).inflate(R.layout.task_item, parent, false);
                return new TaskItemViewHolder(context, TaskListAdapter.this, taskItemView);

            default:
            break;
        }

        // Any view type other than 99, 80 or 7 falls through to here. It gets a
        // BlankItemViewHolder built with a null view instead of an inflated layout.
        return new BlankItemViewHolder(context, TaskListAdapter.this, null);
    }

}
