/*
 * Tests for HandlerJsonUtils.handlerJson, which parses a reply into the given bean class. A JSON
 * object gives one bean, a JSON array gives a list of beans, and empty, non-JSON, truncated or
 * mistyped input gives null rather than throwing.
 */
package live.renren.top.kit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import live.renren.top.kit.bean.ShopItem;

/**
 * A reply's data parsed into the screen's bean: an object into the bean, an array into a list of it,
 * and no bean (null) for the empty answers the server gives.
 */
@RunWith(RobolectricTestRunner.class)
public class HandlerJsonUtilsTest {

    @Test
    public void objectBecomesTheBean() {
        ShopItem item = HandlerJsonUtils.handlerJson(
                "{\"id\":\"g1\",\"title\":\"Jersey\",\"gold_num\":120,\"type\":3}", ShopItem.class);
        assertEquals("g1", item.getId());
        assertEquals("Jersey", item.getTitle());
        assertEquals(120, item.getGold_num());
        assertEquals(3, item.getType());
    }

    @Test
    public void arrayBecomesAListOfTheBean() {
        // The same call returns a List when the text is an array; its result type is inferred from
        // the assignment.
        List<?> list = HandlerJsonUtils.handlerJson(
                "[{\"id\":\"g1\",\"gold_num\":120},{\"id\":\"g2\",\"gold_num\":80}]", ShopItem.class);
        assertEquals(2, list.size());
        assertTrue(list.get(1) instanceof ShopItem);
        assertEquals("g2", ((ShopItem) list.get(1)).getId());
        assertEquals(80, ((ShopItem) list.get(1)).getGold_num());
        // An empty array gives an empty list, not null, unlike the empty object checked below.
        assertEquals(0, ((List<?>) HandlerJsonUtils.handlerJson("[]", ShopItem.class)).size());
    }

    @Test
    public void emptyOrBrokenRepliesGiveNull() {
        assertNull(HandlerJsonUtils.handlerJson(null, ShopItem.class));
        assertNull(HandlerJsonUtils.handlerJson("", ShopItem.class));
        assertNull(HandlerJsonUtils.handlerJson("null", ShopItem.class));
        // An object with no fields is treated as no answer and gives null, not an empty bean.
        assertNull(HandlerJsonUtils.handlerJson("{}", ShopItem.class));
        assertNull(HandlerJsonUtils.handlerJson("ok", ShopItem.class));
        assertNull(HandlerJsonUtils.handlerJson("{\"id\":", ShopItem.class));
        // A value of the wrong type for a number field gives null rather than an exception.
        assertNull(HandlerJsonUtils.handlerJson("{\"gold_num\":\"many\"}", ShopItem.class));
    }
}
