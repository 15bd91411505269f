package live.renren.top.kit.interfaces;

import android.view.View;

/**
 * Click on a list item: the clicked view and the adapter position.
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
