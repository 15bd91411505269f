package live.wildfire.chat.kit.greendao;

import live.renren.top.app.MyApp;
import live.renren.top.kit.bean.DaoSession;
import live.renren.top.kit.bean.RedPackDataDao;
import live.wildfire.chat.kit.bean.RedPackData;

/**
 * Local store of the last known state of each red packet, keyed by "&lt;red packet id&gt;_&lt;user id&gt;",
 * so a chat shows opened/expired packets without asking the server.
 */
public class DbDaoRedPack {
    private static DbDaoRedPack instance;

    private final RedPackDataDao dao;

    private DbDaoRedPack(RedPackDataDao dao) {
        this.dao = dao;
    }

    public static synchronized DbDaoRedPack getInstance() {
        if (instance == null || instance.dao == null) {
            DaoSession session = MyApp.getDaoSession();
            instance = new DbDaoRedPack(session == null ? null : session.getRedPackDataDao());
        }
        return instance;
    }

    /**
     * The stored state of a red packet, or null.
     */
    public RedPackData searchByWhere(String redPackId) {
        if (dao == null || redPackId == null) return null;
        return dao.queryBuilder().where(RedPackDataDao.Properties.RedPackId.eq(redPackId)).unique();
    }

    public void insertOrReplace(RedPackData data) {
        if (dao == null || data == null || data.getRedPackId() == null) return;
        dao.insertOrReplace(data);
    }
}
