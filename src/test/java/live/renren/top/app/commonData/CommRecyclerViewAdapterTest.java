/*
 * Shows a mall list of two goods rows parsed from JSON and one blank spacer row, driven by hand
 * inside a plain activity. setUp fills the shared rows list, hands it to the adapter and lays the
 * list out; each test then reads holders by adapter position. Any change to the adapter or its
 * data must be followed by layout() before rows are looked up or clicked. The second test edits
 * rows itself before notifying the adapter.
 */
package live.renren.top.app.commonData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.me.MallListAdapter;
import live.renren.top.kit.bean.BlankItemData;
import live.renren.top.kit.bean.ShopItem;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;

/**
 * A mixed CommData list as the exchange mall shows it (MallListAdapter over CommRecyclerViewAdapter):
 * each row's getCommDataType picks its holder, and a click on a registered view id reports the row's
 * current position and data.
 */
@RunWith(RobolectricTestRunner.class)
public class CommRecyclerViewAdapterTest {

    /**
     * layout() fixes this list at 480 by 2000 px, which is tall enough for all three rows to be
     * bound at once, so eachRowTypeGetsItsHolder can expect exactly 3 children.
     */
    private RecyclerView list;
    private MallListAdapter adapter;
    private final List<CommData> rows = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The two goods differ in gold_num and type, and the two price_TV texts asserted later
        // tell these cases apart.
        List<?> goods = HandlerJsonUtils.handlerJson("[{\"id\":\"g1\",\"title\":\"Jersey\",\"gold_num\":120,\"type\":3},"
                + "{\"id\":\"g2\",\"title\":\"Scarf\",\"gold_num\":0,\"type\":2}]", ShopItem.class);
        rows.add((ShopItem) goods.get(0));
        rows.add((ShopItem) goods.get(1));
        // The height is in dip: the test expects the row's layout height to equal
        // UIUtils.dip2px(10).
        BlankItemData blank = new BlankItemData();
        blank.setHeight(10);
        rows.add(blank);

        adapter = new MallListAdapter(activity);
        adapter.setData(rows);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        layout();
    }

    private void layout() {
        // Pending main-looper work runs first so that posted adapter updates land before the
        // manual measure and layout; without a layout pass, findViewHolderForAdapterPosition finds
        // no holders.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    private View row(int position) {
        // This gives null, so the call throws, for a position that is not laid out; call layout()
        // first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void eachRowTypeGetsItsHolder() {
        assertEquals(3, list.getChildCount());
        assertEquals("Jersey", ((TextView) row(0).findViewById(R.id.title_TV)).getText().toString());
        assertEquals("120金币 / 支持兑换券", ((TextView) row(0).findViewById(R.id.price_TV)).getText().toString());
        assertEquals("仅支持兑换券", ((TextView) row(1).findViewById(R.id.price_TV)).getText().toString());
        assertTrue(list.findViewHolderForAdapterPosition(2) instanceof BlankItemViewHolder);
        assertEquals(UIUtils.dip2px(10), row(2).getLayoutParams().height);
    }

    @Test
    public void clickOnARegisteredViewReportsTheRowsCurrentPositionAndData() {
        final Object[] clicked = new Object[3];
        // The lambda cannot assign locals, so it stores the view id, position and data in the
        // array for the assertions.
        adapter.setOnItemListClickListener(new Integer[]{R.id.item_LL, R.id.buy_Button}, (view, position, data) -> {
            clicked[0] = view.getId();
            clicked[1] = position;
            clicked[2] = data;
        });
        // The rows are rebound and laid out again after the listener is set, before any click.
        adapter.notifyDataSetChanged();
        layout();

        row(1).findViewById(R.id.buy_Button).performClick();
        assertEquals(R.id.buy_Button, clicked[0]);
        assertEquals(1, clicked[1]);
        assertSame(rows.get(1), clicked[2]);

        // The row itself carries item_LL. After the first goods is removed, the same row is now row 0.
        View scarfRow = row(1);
        rows.remove(0);
        adapter.notifyItemRemoved(0);
        layout();
        scarfRow.performClick();
        assertEquals(R.id.item_LL, clicked[0]);
        assertEquals(0, clicked[1]);
        assertEquals("g2", ((ShopItem) clicked[2]).getId());
    }
}
