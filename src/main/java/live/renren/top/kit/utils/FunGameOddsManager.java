/*
 * Keeps a set of game entries keyed by quchai id, polls the server for their odds every 5 s, and
 * broadcasts the entries whose data changed over the event bus. addOdds registers an entry and,
 * for the first one, starts the poll chain. LoopRunnable sleeps, queues itself again and calls
 * getOdds(), which sends the joined ids and passes the parsed reply to handlerResult. The map is
 * shared by the pool threads and callers through the synchronized methods of the single instance,
 * and destroy() empties it and clears the loop flag so the chain ends.
 */
package live.renren.top.kit.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import live.renren.top.app.AppService;
import live.wildfire.chat.kit.bean.FunGameListData;

public class FunGameOddsManager {

    /**
     * Set by the first accepted addOdds and cleared only by destroy, so a second poll chain is not
     * started while one runs.
     */
    private boolean isLooping; //是否开启轮询
    /**
     * Holds the last bean seen for each id, in insertion order; getOddsIds sends the keys in that
     * order.
     */
    private LinkedHashMap<String, FunGameListData.QuchaiListBean> map = new LinkedHashMap<>();
    private final BigDecimal zeroBigDecimal = new BigDecimal("0"); //0
    private final BigDecimal smallBigDecimal = new BigDecimal("1.01"); //1.01
    private final LoopRunnable loopRunnable = new LoopRunnable(); //循环轮询

    /**
     * The holder class is initialised on first use, so the one instance is created lazily by the
     * JVM's class initialisation.
     */
    public static FunGameOddsManager getManager() {
        return OddsManagerHolder.INSTANCE;
    }

    private static class OddsManagerHolder {
        private static final FunGameOddsManager INSTANCE = new FunGameOddsManager();
    }

    //获取map所有id 拼成字符串
    private synchronized String getOddsIds() {
        if (CommonUtils.MapNotNull(map)) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, FunGameListData.QuchaiListBean> entry
                    : map.entrySet()) {
                String key = entry.getKey();
                if (CommonUtils.StringNotNull(key)) {
                    builder.append(key).append(",");
                }
            }
            // Drops the trailing separator, e.g. keys "a" and "b" build "a,b," and return "a,b".
            return builder.substring(0, builder.length() - 1);
        }
        return "";
    }

    //处理返回的数据
    private synchronized void handlerResult(List<FunGameListData.QuchaiListBean> list) {
        if (!CommonUtils.ListNotNull(list)) {
            return;
        }
        // An empty map, e.g. after destroy(), makes a late reply a no-op, so it cannot bring
        // entries back.
        if (!CommonUtils.MapNotNull(map)) {
            return;
        }
        Map<String, FunGameListData.QuchaiListBean> map2 = new LinkedHashMap<>();
        for (FunGameListData.QuchaiListBean listBean : list) {
            if (listBean != null) {
                String quchai_id = listBean.getQuchai_id();
                if (CommonUtils.StringNotNull(quchai_id)) {
                    FunGameListData.QuchaiListBean quchaiListBean = map.get(quchai_id);
                    int status = listBean.getStatus();
                    // A returned bean equal to the stored one is only checked for status 3 and
                    // removed without an event. A different bean replaces the stored one and is
                    // collected for broadcast. With status 3 it stays in the map and a
                    // RemoveQuchaiBean is posted, so a later poll that returns the same finished
                    // bean removes it.
                    if (listBean.equals(quchaiListBean)) {
                        //如果值一样  status已完结的 也要删除掉


                        //1进行中;2封盘中;3已完结
                        if (status == 3) {
                            LogUtils.d("remove qucaiyichu id = " + quchai_id);
                            map.remove(quchai_id);
                        }
                    } else {
                        //如果值不一样 替换值

                        map2.put(quchai_id, listBean);
                        map.put(quchai_id, listBean);
                        if (status == 3) {
                            LogUtils.d("remove update qucaiyichu id = " + quchai_id);
                            EventBusUtil.post(new FunGameListData.RemoveQuchaiBean());
                        }
                    }
                }

            }
        }

        if (CommonUtils.MapNotNull(map2)) {
            LogUtils.d("send qucai  " + map2.size());
            // Subscribers receive only the changed beans, keyed by id in reply order.
            EventBusUtil.post(map2);
        }

    }

    /**
     * Queues one run of the loop; LoopRunnable calls this again before each poll, which keeps the
     * chain going.
     */
    private void threadRunnable() {
        ThreadManager.getThreadPool().execute(loopRunnable);
    }

    /**
     * Ignores a blank id, a null bean, a finished entry (status 3) and an id already present, so
     * the first bean stored for an id is kept until a poll replaces it.
     */
    public synchronized void addOdds(String quchai_id, FunGameListData.QuchaiListBean bean) {
        if (!CommonUtils.StringNotNull(quchai_id)) {
            return;
        }
        if (bean == null) {
            return;
        }
        if (map == null) {
            return;
        }

        //status 1进行中;2封盘中;3已完结
        if (bean.getStatus() == 3) {
            //已完结不再获取数据
            return;
        }

        //如果key已经存在 不覆盖 因为存的是初始化的值 如果status变了 不存了
        if (map.containsKey(quchai_id)) {
            return;
        }

        map.put(quchai_id, bean);

        if (!isLooping) {
            isLooping = true;
            threadRunnable();
        }


    }


    /**
     * Static, so it reaches the manager's state only through getManager(); one shared instance is
     * queued and cancelled.
     */
    private static class LoopRunnable implements Runnable {

        @Override
        public void run() {

            try {

                // Waits 5 s, then reposts itself and polls while isLooping is set. destroy() clears the
                // flag, so the chain stops at its next wake-up.
                Thread.sleep(5000);
                if (getManager().isLooping) {
                    getManager().threadRunnable();
                    getManager().getOdds();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Because the flag ends up false, the next accepted addOdds starts a new poll chain.
     */
    public synchronized void destroy() {
        if (map != null) {
            map.clear();
        }
        ThreadManager.getThreadPool().cancel(loopRunnable);
        isLooping = false;
    }

    /**
     * Formats an odds string: "-" for zero, negative or unparsable input, "1.00" below 1.01,
     * otherwise the DF_8 pattern with HALF_DOWN rounding. For example "-2" gives "-" and "0.5"
     * gives "1.00".
     */
    public String getOdds(String odds) {

        if (NumberUtils.stringToDouble(odds) <= 0) {
            return "-";
        }

        BigDecimal bd = null;
        try {
            // The BigDecimal parse catches text that stringToDouble let through but BigDecimal
            // rejects, and returns "-" for it.
            bd = new BigDecimal(odds);
        } catch (Exception e) {
            e.printStackTrace();
            return "-";
        }

        if (bd.compareTo(zeroBigDecimal) <= 0) {
            return "-";
        }

        // Positive values below 1.01 are shown as "1.00", e.g. "1.008" returns "1.00" without
        // going through the format.
        if (bd.compareTo(smallBigDecimal) < 0) {
            return "1.00";
        }


        DecimalFormat decimalFormat = NumberUtils.getDecimalFormat(NumberUtils.DF_8);
        decimalFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        return decimalFormat.format(bd);

    }

    //保留某个数据
    public synchronized void keepIdAndRemoveAll(String id) {
        if (CommonUtils.MapNotNull(map)) {
            Set<Map.Entry<String, FunGameListData.QuchaiListBean>> entries = map.entrySet();
            Iterator<Map.Entry<String, FunGameListData.QuchaiListBean>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, FunGameListData.QuchaiListBean> next = iterator.next();
                String key = next.getKey();
                if (CommonUtils.StringNotNull(id) && id.equals(key)) {
                    continue;
                }
                iterator.remove();
            }
        }
    }

    private FunGameOddsManager() {

    }

    /**
     * Runs one poll at once on the pool, outside the 5 s cycle, without touching the loop flag.
     */
    public void notifyNow() {
        ThreadManager.getThreadPool().execute(this::getOdds);
    }

    /**
     * Skips the request when no ids are stored. A failure reply is ignored, and the loop keeps
     * polling on its own schedule.
     */
    private void getOdds() {
        String oddsIds = getOddsIds();
        if (!CommonUtils.StringNotNull(oddsIds)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("quchai_id", oddsIds);
        AppService.Instance().commonGetThreadRequest(AppService.GET_FUN_GAME_ODDS, params
                , null, true, new AppService.CommonCallback() {
                    @Override
                    public void onUiSuccess(Object obj) {
                        // handlerJson returns null for empty, "null" or "{}" text; handlerResult
                        // returns early on a null or empty list.
                        List<FunGameListData.QuchaiListBean> list =
                                (List) HandlerJsonUtils.handlerJson(obj.toString(), FunGameListData.QuchaiListBean.class);
                        handlerResult(list);

                    }

                    @Override
                    public void onUiFailure(int code, String msg) {

                    }
                });
    }


}
