/*
 * Creates the view holders for the events list: the item view type picks one of four layouts
 * (blank, event, title or bottom) and its matching holder, each given the context and this
 * adapter.
 */
package live.renren.top.app.matchs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.renren.top.R;
import live.renren.top.app.commonData.BlankItemViewHolder;
import live.renren.top.app.commonData.CommRecyclerViewAdapter;

public class EventsListAdapter extends CommRecyclerViewAdapter {
    private Context context;

    public EventsListAdapter(Context context) {
        // This stored context is used for every inflation below; the events fragment passes its
        // getContext().
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each layout is inflated with attachToRoot false, leaving the RecyclerView to attach the
        // view to the parent.
        switch (viewType) {
            case 99:
                View itemView99 = LayoutInflater.from(context).inflate(R.layout.item_blank, parent, false);
                return new BlankItemViewHolder(context, this, itemView99);
            case 5:
                View itemView = LayoutInflater.from(context).inflate(R.layout.event_item, parent, false);
                return new EventViewHolder(context, this, itemView);
            case 80:
                View itemView80 = LayoutInflater.from(context).inflate(R.layout.event_title, parent, false);
                return new TitleViewHolder(context, this, itemView80);
            case 90:
                View itemView90 = LayoutInflater.from(context).inflate(R.layout.event_bottom, parent, false);
                return new BottomViewHolder(context, this, itemView90);
        }
        return null;
    }

}
