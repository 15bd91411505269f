/*
 * Hosts an EventsFragment for one sport under a title bar and opens search from its button.
 * afterViews reads the sport's name and id from the launch parameters and titles the page with the
 * name. It hands both to the fragment with type 3, then places the fragment in the frame layout.
 */
package live.renren.top.app.matchs;

import android.os.Bundle;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import live.renren.top.R;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.IntentUtils;

public class EventListActivity extends RRActivity {

    @BindView(R.id.eventSearch_IB)
    ImageButton eventSearch_IB;

    @Override
    public int getViewId() {
        return R.layout.fragment_event_list_activity;
    }

    @Override
    public void afterViews() {
        String name = this.getStringParam("sport_name");
        String id = this.getStringParam("sport_id");

        commTitle.init(name);


        EventsFragment eventsFragment = new EventsFragment();

        Bundle bundle = new Bundle();
        // Type 3 goes in as a bundle argument, while the name and id are set as plain fields on
        // the fragment.
        bundle.putInt("type", 3);
        eventsFragment.setArguments(bundle);
        eventsFragment.eventName = name;
        eventsFragment.eventId = id;        // sport_id

           replace(R.id.frameLayout, eventsFragment);
    }

    @OnClick(R.id.eventSearch_IB)
    void eventSearch_IB() {

        // Starts the screen named by the SearchActivity string resource with page_type "2".
        startClass(
                R.string.SearchActivity,
                IntentUtils.getHashObj(new String[]{"page_type", "2"}));

    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd("全部频道列表");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same label, so each visible stretch of the
        // page is opened and closed once.
        onPageStart("全部频道列表");
    }

}
