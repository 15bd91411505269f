package live.renren.top.app.me;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.renren.top.R;
import live.renren.top.app.commonData.CommDataViewHolder;

/**
 * A friend the user invited (row of the invite page): the portrait, nickname and registration
 * time views, bound by ButterKnife, for the page's list to fill.
 */
public class FriendInvitedItemViewHolder extends CommDataViewHolder {

    @BindView(R.id.portrait)
    ImageView portrait;
    @BindView(R.id.name_TV)
    TextView name_TV;
    @BindView(R.id.regist_TV)
    TextView regist_TV;

    public FriendInvitedItemViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView);
        ButterKnife.bind(this, itemView);
    }
}
