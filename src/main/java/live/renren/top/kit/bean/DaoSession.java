/*
 * Gives one database session its own DAO for each of the four tables. The constructor clones each
 * registered config so that every session has a separate identity scope, builds a DAO on the
 * clone, and maps each entity class to its DAO so the session's generic calls find the right one.
 * clear() empties those per-session caches.
 */
package live.renren.top.kit.bean;

import live.renren.top.app.sendgift.bean.greedao.SendGiftData;
import live.wildfire.chat.kit.bean.RedPackData;
import live.wildfire.chat.kit.bean.SendMessageFailData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig sendGiftDataDaoConfig;
    private final DaoConfig redPackDataDaoConfig;
    private final DaoConfig sendMessageFailDataDaoConfig;
    private final DaoConfig diyExpressionDataDaoConfig;

    private final SendGiftDataDao sendGiftDataDao;
    private final RedPackDataDao redPackDataDao;
    private final SendMessageFailDataDao sendMessageFailDataDao;
    private final DiyExpressionDataDao diyExpressionDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's cached entities out of the shared config in DaoMaster;
        // without it every session would share one cache.
        sendGiftDataDaoConfig = daoConfigMap.get(SendGiftDataDao.class).clone();
        // With IdentityScopeType.Session the DAO returns the same object for the same key; with
        // None every load builds a fresh object.
        sendGiftDataDaoConfig.initIdentityScope(type);

        redPackDataDaoConfig = daoConfigMap.get(RedPackDataDao.class).clone();
        redPackDataDaoConfig.initIdentityScope(type);

        sendMessageFailDataDaoConfig = daoConfigMap.get(SendMessageFailDataDao.class).clone();
        sendMessageFailDataDaoConfig.initIdentityScope(type);

        diyExpressionDataDaoConfig = daoConfigMap.get(DiyExpressionDataDao.class).clone();
        diyExpressionDataDaoConfig.initIdentityScope(type);

        sendGiftDataDao = new SendGiftDataDao(sendGiftDataDaoConfig, this);
        redPackDataDao = new RedPackDataDao(redPackDataDaoConfig, this);
        sendMessageFailDataDao = new SendMessageFailDataDao(sendMessageFailDataDaoConfig, this);
        diyExpressionDataDao = new DiyExpressionDataDao(diyExpressionDataDaoConfig, this);

        // Maps each entity class to its DAO so generic calls such as insert or load on the session
        // reach the right table.
        registerDao(SendGiftData.class, sendGiftDataDao);
        registerDao(RedPackData.class, redPackDataDao);
        registerDao(SendMessageFailData.class, sendMessageFailDataDao);
        registerDao(DiyExpressionData.class, diyExpressionDataDao);
    }

    /**
     * Only empties the identity caches, so the next load reads from the database; no rows are
     * deleted.
     */
    public void clear() {
        sendGiftDataDaoConfig.clearIdentityScope();
        redPackDataDaoConfig.clearIdentityScope();
        sendMessageFailDataDaoConfig.clearIdentityScope();
        diyExpressionDataDaoConfig.clearIdentityScope();
    }

    public SendGiftDataDao getSendGiftDataDao() {
        return sendGiftDataDao;
    }

    public RedPackDataDao getRedPackDataDao() {
        return redPackDataDao;
    }

    public SendMessageFailDataDao getSendMessageFailDataDao() {
        return sendMessageFailDataDao;
    }

    public DiyExpressionDataDao getDiyExpressionDataDao() {
        return diyExpressionDataDao;
    }
}
