package live.wildfire.chat.kit.utils;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.Config;
import live.renren.top.app.sendgift.bean.greedao.DbDaoDiyExpression;
import live.renren.top.kit.bean.DiyExpressionData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.JSONUtils;

/**
 * The user's collected (DIY) stickers: the server's list (GET URL_GET_DIY_EXPRESSION, newest
 * first) kept in the local store (DbDaoDiyExpression) and in memory in display order. The screens
 * read the local list at once and refresh it from the server with loadList.
 */
public class DiyExpressionUtils {
    private static final DiyExpressionUtils INSTANCE = new DiyExpressionUtils();

    /** The outcome of loadList: status 1 with the server's list, or 0 when the request failed. */
    public static class ExpressionList {
        public int status;
        public List<DiyExpressionData> list = new ArrayList<>();
    }

    /** The stickers in display order, once read from the store or the server. */
    private List<DiyExpressionData> ordered;

    public static DiyExpressionUtils getInstance() {
        return INSTANCE;
    }

    /** Every collected sticker, in display order (read from the local store the first time). */
    public synchronized List<DiyExpressionData> getAllList(Context context) {
        if (ordered == null) {
            ordered = new ArrayList<>(DbDaoDiyExpression.getInstance().searchAll());
        }
        return new ArrayList<>(ordered);
    }

    /** Drops the list in memory (logout), so the next read takes the local store again. */
    public void forget() {
        ordered = null;
    }

    /** The collected sticker with this ID, or null when it is not collected. */
    public synchronized DiyExpressionData getDataById(Context context, String expressionId) {
        for (DiyExpressionData data : getAllList(context)) {
            if (data.getExpression_id() != null && data.getExpression_id().equals(expressionId)) {
                return data;
            }
        }
        return null;
    }

    /**
     * Fetches the list from the server and replaces the local one with it. callback (may be null)
     * gets an ExpressionList on the main thread.
     */
    public void loadList(Context context, SucceedCallBackListener<ExpressionList> callback) {
        AppService.Instance().commonGetRequest(Config.OPENIM_ZB + AppService.URL_GET_DIY_EXPRESSION, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                List<DiyExpressionData> list = obj == null ? null
                        : JSONUtils.fromJson(obj.toString(), new TypeToken<List<DiyExpressionData>>() {
                });
                if (list == null) {
                    list = new ArrayList<>();
                }
                replaceAll(list);
                ExpressionList result = new ExpressionList();
                result.status = 1;
                result.list = new ArrayList<>(list);
                if (callback != null) {
                    callback.succeedCallBack(result);
                }
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                if (callback != null) {
                    ExpressionList result = new ExpressionList();
                    result.status = 0;
                    callback.succeedCallBack(result);
                }
            }
        });
    }

    private synchronized void replaceAll(List<DiyExpressionData> list) {
        DbDaoDiyExpression store = DbDaoDiyExpression.getInstance();
        store.deleteAll();
        store.insertOrReplaceInTx(list);
        ordered = new ArrayList<>(list);
    }

    /** Removes the stickers with these IDs from the local list. */
    public synchronized void deleteByKeyInTx(Context context, String... expressionIds) {
        List<String> ids = Arrays.asList(expressionIds);
        DbDaoDiyExpression.getInstance().deleteByKeyInTx(ids);
        List<DiyExpressionData> list = getAllList(context);
        List<DiyExpressionData> kept = new ArrayList<>();
        for (DiyExpressionData data : list) {
            if (!ids.contains(data.getExpression_id())) {
                kept.add(data);
            }
        }
        ordered = kept;
    }

    /** Puts the sticker at the front of the local list (a new one, or one moved to the front). */
    public synchronized void localRefreshFirst(Context context, DiyExpressionData data) {
        List<DiyExpressionData> list = getAllList(context);
        List<DiyExpressionData> result = new ArrayList<>();
        result.add(data);
        for (DiyExpressionData item : list) {
            if (item.getExpression_id() == null || !item.getExpression_id().equals(data.getExpression_id())) {
                result.add(item);
            }
        }
        DbDaoDiyExpression.getInstance().insertOrReplace(data);
        ordered = result;
    }

    /**
     * Collects someone else's sticker by its ID (POST URL_ADD_DIY_EXPRESSION {expression_id});
     * the server answers with the sticker, which goes to the front of the local list. callback
     * runs only when it worked; a failure is shown as a toast.
     */
    public void addExpression(Context context, String expressionId, SucceedCallBackListener<DiyExpressionData> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("expression_id", expressionId);
        AppService.Instance().commonPostRequest(Config.OPENIM_ZB + AppService.URL_ADD_DIY_EXPRESSION, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                DiyExpressionData data = obj == null ? null : HandlerJsonUtils.handlerJson(obj.toString(), DiyExpressionData.class);
                if (data != null && data.getExpression_id() != null) {
                    localRefreshFirst(context, data);
                }
                if (callback != null) {
                    callback.succeedCallBack(data);
                }
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                BaseApp.toast(errorMsg);
            }
        });
    }
}
