/*
 * Runs a five-minute timer for a live room group. Unless it is stopped, the timer marks the group
 * as 2 and calls the listener with true. Values in currentFull: 1 while the timer runs, 2 once it
 * has fired, 0 once a fired group's room was left. start() calls back at once without a timer when
 * any group is at 0. destroy and reSet cancel the single pending runnable.
 */
package live.renren.top.kit.utils;

import java.util.LinkedHashMap;
import java.util.Map;

import live.renren.top.app.BaseApp;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.interfaces.SucceedCallBackListener;

public class LiveDefinitionUtils {

    private static boolean isStop;//直播间聊天室时

    private static final int FIVE_TIME = 5 * 60 * 1000; //五分钟

    /**
     * Group id to state 0, 1 or 2, as set by start, MyRunnable and destroy.
     */
    private static LinkedHashMap<String, Integer> currentFull =
            new LinkedHashMap<>(); //是否满了

    private static MyRunnable myRunnable;

    /**
     * A fired group (2) becomes 0, so a later start reports immediately; a group whose timer had
     * not fired (1) is forgotten.
     */
    public static void destroy(String group_id) {
        isStop = true;
        Integer integer = currentFull.get(group_id);
        if (integer != null) {
            if (integer == 2) {
                currentFull.put(group_id, 0);
            } else if (integer == 1) {
                currentFull.remove(group_id);
            }
        }

        if (myRunnable != null) {
            BaseApp.removeCallbacks(myRunnable);
            myRunnable = null;
        }
    }

    /**
     * A blank id clears every group's state.
     */
    public static void reSet(String group_id) {
        isStop = false;
        if (CommonUtils.StringNotNull(group_id)) {
            currentFull.remove(group_id);
        } else {
            currentFull.clear();
        }

        if (myRunnable != null) {
            BaseApp.removeCallbacks(myRunnable);
            myRunnable = null;
        }
    }

    public static void showDialog() {

        // Queues the definition dialog at level THREE with a new Object as its data.
        MyDialogManager.getManager()
                .putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,
                        MyDialogManager.LiveDefinitionDialog, new Object());

    }

    private static class MyRunnable implements Runnable {

        String group_id;

        SucceedCallBackListener<Boolean> listener;

        public MyRunnable(String group_id, SucceedCallBackListener<Boolean> listener) {
            this.group_id = group_id;
            this.listener = listener;
        }

        @Override
        public void run() {

            // Covers a run already dispatched before destroy removed the callback.
            if (isStop) {
                return;
            }

            currentFull.put(group_id, 2);
            if (listener != null) {
                listener.succeedCallBack(true);
            }


        }
    }

    public static void start(String group_id, SucceedCallBackListener<Boolean> listener) {

        // A state of 0 in any group, not only this one, triggers the immediate callback. With a
        // null listener the loop goes on and the timer is started.
        if (currentFull.size() > 0) {
            //遍历map
            for (Map.Entry<String, Integer> entry : currentFull.entrySet()) {
                Integer value = entry.getValue();
                if(value != null && value == 0){
                    if(listener != null){

                        listener.succeedCallBack(true); //已经要显示了 就不启动倒计时了
                        return;

                    }
                }
            }
        }

        isStop = false;
        currentFull.put(group_id, 1);
        myRunnable = new MyRunnable(group_id,   listener);
        // FIVE_TIME is 5 × 60 × 1000 = 300000 ms.
        BaseApp.postDelayed(myRunnable, FIVE_TIME);
    }


}
