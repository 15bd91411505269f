package live.renren.top.kit.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import live.renren.top.app.MyApp;
import live.renren.top.app.sendgift.bean.greedao.DbDaoDiyExpression;
import live.wildfire.chat.kit.bean.RedPackData;
import live.wildfire.chat.kit.greendao.DbDaoRedPack;

/**
 * The local database MyApp opens (greenDAO on "rrty.db") as the screens use it through their DbDao
 * classes: collected stickers and the last known state of red packets.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    @Before
    public void setUp() {
        // As a logout does: the next use starts from the session of the running app.
        DbDaoDiyExpression.release();
    }

    private static DiyExpressionData sticker(String id, String url) {
        DiyExpressionData data = new DiyExpressionData();
        data.setExpression_id(id);
        data.setExpression_url(url);
        data.setWidth(120);
        data.setHeight(80);
        return data;
    }

    @Test
    public void collectedStickersAreKeptInRrtyDb() {
        DbDaoDiyExpression store = DbDaoDiyExpression.getInstance();
        store.insertOrReplaceInTx(Arrays.asList(sticker("e1", "http://127.0.0.1/e1.png"), sticker("e2", "http://127.0.0.1/e2.png")));
        store.insertOrReplace(sticker("e1", "http://127.0.0.1/e1-new.png"));
        store.deleteByKeyInTx(Collections.singletonList("e2"));

        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app.getDatabasePath(MyApp.DB_NAME).exists());
        // Read back from the file through a session of its own, as after a restart.
        DaoSession fresh = new DaoMaster(new DaoMaster.DevOpenHelper(app, MyApp.DB_NAME).getWritableDatabase()).newSession();
        List<DiyExpressionData> stored = fresh.getDiyExpressionDataDao().loadAll();
        assertEquals(1, stored.size());
        assertEquals("e1", stored.get(0).getExpression_id());
        assertEquals("http://127.0.0.1/e1-new.png", stored.get(0).getExpression_url());
        assertEquals(120, stored.get(0).getWidth());

        // A logout drops the user's stickers, so the next user's collection is his own.
        DbDaoDiyExpression.release();
        assertNull(DbDaoDiyExpression.getInstance().searchById("e1"));
    }

    @Test
    public void redPacketStateIsReplacedPerPacketAndUser() {
        DbDaoRedPack store = DbDaoRedPack.getInstance();
        RedPackData opened = new RedPackData();
        opened.setRedPackId("88_7");
        opened.setStatus(1);
        opened.setReceive_status(0);
        store.insertOrReplace(opened);

        RedPackData taken = new RedPackData();
        taken.setRedPackId("88_7");
        taken.setStatus(2);
        taken.setReceive_status(1);
        taken.setRedPackToken("tok");
        store.insertOrReplace(taken);
        // A state without its key is not stored.
        store.insertOrReplace(new RedPackData());

        // One row per key (the query's unique() would fail on two).
        RedPackData found = store.searchByWhere("88_7");
        assertEquals(2, found.getStatus());
        assertEquals(1, found.getReceive_status());
        assertEquals("tok", found.getRedPackToken());
        assertNull(store.searchByWhere("88_8"));
    }
}
