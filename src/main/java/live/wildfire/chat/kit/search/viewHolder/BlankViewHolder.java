/*
 * Spacer row whose view is bound once in the constructor and shown on every bind.
 */
package live.wildfire.chat.kit.search.viewHolder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import io.openim.android.sdk.models.SearchResultItem;

/**
 * The blank row (layout item_blank) closing the search results: space under the last section.
 */
public class BlankViewHolder extends ResultItemViewHolder<SearchResultItem> {
    LinearLayout blank;

    public BlankViewHolder(Fragment fragment, @NonNull View itemView) {
        super(fragment, itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The keyword, value and last-position flag are ignored, so every bind gives the same visible
     * blank.
     */
    @Override
    public void onBind(String keyword, SearchResultItem value, boolean isLastPosition) {
        blank.setVisibility(View.VISIBLE);
    }
}
