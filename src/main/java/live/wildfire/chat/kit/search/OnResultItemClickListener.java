package live.wildfire.chat.kit.search;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Told when a search result row is tapped: the row (itemView), the view tapped (v) and the result.
 */
public interface OnResultItemClickListener<R> {
    void onResultItemClick(Fragment fragment, View itemView, View v, R result);
}
