package live.renren.top.app.sendgift;

import android.view.View;

/**
 * Told when a gift of the gift panel's grid is tapped.
 */
public interface ISendGiftListListener {

    void onItemClick(View view, int position);
}
