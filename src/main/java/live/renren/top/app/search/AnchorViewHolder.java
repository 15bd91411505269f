/*
 * Fills one anchor row of the search results from a SearchUserData. It loads the circular portrait
 * through GlideUtil, writes the display name with the query words highlighted, shows the follower
 * count, and shows the live mark only while isOpen() is true. The highlight words are read from
 * the owning adapter when it is a SearchRecyclerViewAdapter.
 */
package live.renren.top.app.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.renren.top.R;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommDataViewHolder;
import live.renren.top.kit.bean.SearchUserData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.SpannableStringUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * An anchor in the search results: portrait, name with the searched words in the highlight
 * colour, followers, and a "live" mark while the anchor is on air.
 */
public class AnchorViewHolder extends CommDataViewHolder {

    /**
     * These views are looked up once in the constructor and reused on every bind of a recycled
     * row.
     */
    ImageView portrait_IM;
    TextView name_TV;
    TextView fans_TV;
    TextView live_TV;

    public AnchorViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView);
        portrait_IM = itemView.findViewById(R.id.portrait_IM);
        name_TV = itemView.findViewById(R.id.name_TV);
        fans_TV = itemView.findViewById(R.id.fans_TV);
        live_TV = itemView.findViewById(R.id.live_TV);
    }

    @Override
    protected void onBind(CommData data) {
        // The cast assumes this holder receives only SearchUserData; any other CommData throws
        // ClassCastException here.
        SearchUserData user = (SearchUserData) data;
        GlideUtil.loadCircleImage(user.getPortrait(), portrait_IM, R.drawable.ic_default_header);
        // With any other adapter type, an empty keyword string is passed instead of reading a
        // field.
        String keyWords = adapter instanceof SearchRecyclerViewAdapter ? ((SearchRecyclerViewAdapter) adapter).keyWords : "";
        name_TV.setText(SpannableStringUtils.matcherSearchTitle(UIUtils.getColor(R.color.color_txt_highlight), user.getShowName(), keyWords));
        // The count is joined to the localized fans label with a single space between them.
        fans_TV.setText(UIUtils.getString(R.string.fans) + " " + user.getFollow_num());
        // GONE rather than INVISIBLE releases the mark's space in the row when the anchor is not
        // on air.
        live_TV.setVisibility(user.isOpen() ? View.VISIBLE : View.GONE);
    }
}
