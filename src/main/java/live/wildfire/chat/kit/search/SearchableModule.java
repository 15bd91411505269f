package live.wildfire.chat.kit.search;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One kind of search result (contacts, groups, chats, messages, ...) shown by SearchFragment as a
 * section under its category title. search runs off the main thread and may block (network);
 * keyword holds the text searched for while the results are shown. Sections are ordered by
 * priority, highest first. An expandable section first shows a few results and a row that shows
 * the rest.
 */
public abstract class SearchableModule<R, V extends RecyclerView.ViewHolder> {
    protected String keyword;
    private OnResultItemClickListener<R> onResultItemClickListener;

    /** The section title: one text, or a text and a second one after it; null for none. */
    public abstract String[] category();

    /** The results for keyword; null or empty for none. Runs off the main thread. */
    public abstract List<R> search(String keyword);

    public abstract V onCreateViewHolder(Fragment fragment, @NonNull ViewGroup parent, int type);

    public abstract void onBind(Fragment fragment, V holder, R result, boolean isLastPosition);

    /** The view type (the row's layout) of the result. */
    public abstract int getViewType(R result);

    public abstract int priority();

    /** A tap on a result; nothing by default. The result listener is told as well. */
    public void onClick(Fragment fragment, V holder, View itemView, R result) {
    }

    /** Tells the result listener, if any, of a tap on a result. */
    void notifyResultItemClick(Fragment fragment, View itemView, View v, R result) {
        if (onResultItemClickListener != null) {
            onResultItemClickListener.onResultItemClick(fragment, itemView, v, result);
        }
    }

    public void setOnResultItemListener(OnResultItemClickListener<R> listener) {
        this.onResultItemClickListener = listener;
    }

    /** Whether the section first shows a few results only. */
    public boolean expandable() {
        return true;
    }

    /** The search screen closes. */
    public void destroy() {
    }
}
