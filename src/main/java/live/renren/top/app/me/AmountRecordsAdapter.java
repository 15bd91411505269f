/*
 * Builds row holders for a RecyclerView of amount records, picking the layout by view type. View
 * type 11 inflates a record row, 99 inflates a blank row, and any other value gets a
 * BlankItemViewHolder with no view. The type given to the constructor is passed unchanged to each
 * AmountRecordsItemViewHolder.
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

public class AmountRecordsAdapter extends CommRecyclerViewAdapter {

	private Context context;
	private int type;

	public AmountRecordsAdapter(Context mContext, int type) {
		this.context = mContext;
		this.type = type;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view;
		switch (viewType) {
			case 11:
				view = LayoutInflater.from(context).inflate(R.layout.amount_record_item, parent, false);
				return new AmountRecordsItemViewHolder(context, this, view, type);
			case 99:
				view = LayoutInflater.from(context).inflate(R.layout.item_blank, parent, false);
				return new BlankItemViewHolder(context, this, view);
			default:
				return new BlankItemViewHolder(context, this, null);
		}
	}

}
