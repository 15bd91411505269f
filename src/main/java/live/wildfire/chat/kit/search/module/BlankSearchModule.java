/*
 * Adds one placeholder row to the search results for any non-empty keyword. search returns a
 * single empty SearchResultItem, onCreateViewHolder inflates item_blank for it, and onBind passes
 * the inherited keyword, the item and the last-position flag to BlankViewHolder. Its priority of 0
 * is below the 70 to 100 of every other module in this package.
 */
package live.wildfire.chat.kit.search.module;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.openim.android.sdk.models.SearchResultItem;

import java.util.ArrayList;
import java.util.List;

import live.feiqiu.top.R;
import live.wildfire.chat.kit.search.SearchableModule;
import live.wildfire.chat.kit.search.viewHolder.BlankViewHolder;

public class BlankSearchModule extends SearchableModule<SearchResultItem, BlankViewHolder> {

    @Override
    public String[] category() {
        return null;
    }

    @Override
    public List<SearchResultItem> search(String keyword) {
        // A null or empty keyword returns null instead of a list, so the placeholder appears only
        // once something has been typed.
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }
        List<SearchResultItem> list = new ArrayList<>();
        // The item is created with its defaults and nothing is filled in, so for any keyword, such
        // as "ab", the result is exactly one row that carries no data.
        list.add(new SearchResultItem());
        return list;
    }

    @Override
    public void onBind(Fragment fragment, BlankViewHolder holder, SearchResultItem conversationSearchResult, boolean isLastPosition) {
        // keyword here is the field inherited from SearchableModule, not a parameter of this
        // method.
        holder.onBind(keyword,conversationSearchResult,isLastPosition);
    }

    @Override
    public BlankViewHolder onCreateViewHolder(Fragment fragment, @NonNull ViewGroup parent, int type) {
        android.view.View itemView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_blank, parent, false);
        return new BlankViewHolder(fragment, itemView);
    }

    @Override
    public int getViewType(SearchResultItem conversationSearchResult) {
        // The view type is the layout resource id itself, so the type that reaches
        // onCreateViewHolder always corresponds to item_blank.
        return R.layout.item_blank;
    }

    @Override
    public int priority() {
        return 0;
    }

}
