/*
 * Wraps the generated DAO for failed-send records behind a lazily built singleton. Each operation
 * does nothing, or returns null, when the DAO, the ID or the record is missing.
 */
package live.wildfire.chat.kit.greendao;

import live.renren.top.app.MyApp;
import live.renren.top.kit.bean.DaoSession;
import live.renren.top.kit.bean.SendMessageFailDataDao;
import live.wildfire.chat.kit.bean.SendMessageFailData;

/**
 * Local store of IM messages whose sending failed (with the reason shown under them), keyed by
 * "&lt;target&gt;_&lt;client message id&gt;".
 */
public class DbDaoSendFail {
    private static DbDaoSendFail instance;

    private final SendMessageFailDataDao dao;

    private DbDaoSendFail(SendMessageFailDataDao dao) {
        this.dao = dao;
    }

    public static synchronized DbDaoSendFail getInstance() {
        // Rebuilt while dao is null, so a call made before the DaoSession exists does not leave a
        // dead instance in place. The next call retries.
        if (instance == null || instance.dao == null) {
            DaoSession session = MyApp.getDaoSession();
            instance = new DbDaoSendFail(session == null ? null : session.getSendMessageFailDataDao());
        }
        return instance;
    }

    /**
     * The stored failure of a message, or null.
     */
    public SendMessageFailData searchByWhere(String messageId) {
        if (dao == null || messageId == null) return null;
        return dao.queryBuilder().where(SendMessageFailDataDao.Properties.MessageId.eq(messageId)).unique();
    }

    public void insertOrReplace(SendMessageFailData data) {
        if (dao == null || data == null || data.getMessageId() == null) return;
        // A record with the same message ID replaces the stored one, so only the latest failure of
        // a message is kept.
        dao.insertOrReplace(data);
    }

    public void delete(String messageId) {
        if (dao == null || messageId == null) return;
        dao.deleteByKey(messageId);
    }
}
