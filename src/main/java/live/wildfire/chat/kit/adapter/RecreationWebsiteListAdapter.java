/*
 * Lists website entries, each with a circular logo (falling back to a default portrait drawable),
 * a name and an intro line. Tapping a row opens the entry's URL with the intent built by
 * IntentUtils.getWebIntent.
 */
package live.wildfire.chat.kit.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import live.feiqiu.top.R;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.base.SimpleAdapter3;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.bean.RecreationWebsiteData;
import live.renren.top.kit.utils.glide.GlideUtil;

public class RecreationWebsiteListAdapter extends SimpleAdapter3<RecreationWebsiteData> {

    public RecreationWebsiteListAdapter(Context mContext, List<RecreationWebsiteData> list) {
        super(mContext, list, R.layout.item_recreation_website);
    }

    @Override
    public void convert(ViewHolder holder, final RecreationWebsiteData item, int position) {
        GlideUtil.loadCircleImage(item.getLogo(),(ImageView) holder.getView(R.id.logo_IM),R.drawable.ic_data_team_portrait);
        holder.setText(R.id.title_TV, item.getName());
        // The subtitle uses GONE rather than INVISIBLE, so a null or empty intro takes no space in
        // the row.
        if (!TextUtils.isEmpty(item.getIntro())) {
            holder.setText(R.id.subTitle_TV, item.getIntro());
            holder.setVisible(R.id.subTitle_TV, View.VISIBLE);
        } else {
            holder.setVisible(R.id.subTitle_TV, View.GONE);
        }

        holder.setOnClickListener(com.king.zxing.R.id.rootView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent webIntent = IntentUtils.getWebIntent(item.getUrl());
                // Nothing starts when getWebIntent returns null or the context is null.
                if (webIntent != null && mContext != null) {
                    mContext.startActivity(webIntent);
                }

            }
        });

    }
}
