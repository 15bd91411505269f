/*
 * Wraps the greenDAO dao for DiyExpressionData in one shared instance. Each query or write turns
 * into an empty list, null or a no-op while there is no dao, that is while MyApp has no
 * DaoSession, so callers need no null checks.
 */
package live.renren.top.app.sendgift.bean.greedao;

import live.renren.top.app.MyApp;
import live.renren.top.kit.bean.DaoSession;
import live.renren.top.kit.bean.DiyExpressionData;
import live.renren.top.kit.bean.DiyExpressionDataDao;
import live.wildfire.chat.kit.utils.DiyExpressionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Local store of the user's own (DIY) expressions. One instance is kept while a user is logged in;
 * {@link #release()} drops it with the user's rows and DiyExpressionUtils' list (logout), so the
 * next use starts from the current session.
 */
public class DbDaoDiyExpression {
    private static DbDaoDiyExpression instance;

    private final DiyExpressionDataDao dao;

    private DbDaoDiyExpression(DiyExpressionDataDao dao) {
        this.dao = dao;
    }

    public static synchronized DbDaoDiyExpression getInstance() {
        // An instance made before a session existed holds a null dao, so it is replaced as soon as
        // a session can give one.
        if (instance == null || instance.dao == null) {
            DaoSession session = MyApp.getDaoSession();
            instance = new DbDaoDiyExpression(session == null ? null : session.getDiyExpressionDataDao());
        }
        return instance;
    }

    public static synchronized void release() {
        // Goes through getInstance() so the rows are deleted even when no instance was made yet.
        getInstance().deleteAll();
        DiyExpressionUtils.getInstance().forget();
        if (instance != null && instance.dao != null) {
            // Clears the dao's cache of loaded entities, so objects from this user do not come
            // back from later queries.
            instance.dao.detachAll();
        }
        // The next getInstance() builds a new wrapper from the session current at that time.
        instance = null;
    }

    public List<DiyExpressionData> searchAll() {
        if (dao == null) return new ArrayList<>();
        return dao.loadAll();
    }

    public DiyExpressionData searchById(String expressionId) {
        if (dao == null || expressionId == null) return null;
        // greenDAO's unique() gives null when nothing matches and throws when more than one row
        // has this expression id.
        return dao.queryBuilder().where(DiyExpressionDataDao.Properties.Expression_id.eq(expressionId)).unique();
    }

    public void insertOrReplace(DiyExpressionData data) {
        if (dao == null || data == null) return;
        dao.insertOrReplace(data);
    }

    public void insertOrReplaceInTx(List<DiyExpressionData> list) {
        if (dao == null || list == null) return;
        dao.insertOrReplaceInTx(list);
    }

    public void deleteByKeyInTx(List<String> expressionIds) {
        if (dao == null || expressionIds == null) return;
        // The ids go in as the entity's String keys, and all rows are deleted in one transaction.
        dao.deleteByKeyInTx(expressionIds);
    }

    public void deleteAll() {
        if (dao == null) return;
        dao.deleteAll();
    }
}
