package live.wildfire.chat.kit.bean;

import live.renren.top.app.AppService;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.utils.HandlerJsonUtils;

/**
 * Reply of /v19/concern/open: whether the follow button is offered in private chats.
 */
public class NormalConcernData {
    private boolean concern_open;

    public boolean isConcern_open() {
        return concern_open;
    }

    public void setConcern_open(boolean concern_open) {
        this.concern_open = concern_open;
    }

    /**
     * Asks the server and answers with the switch, or with null when the request fails. A bare JSON
     * boolean reply is accepted as well as {"concern_open": ...}.
     */
    public static void getNormalConcern(SucceedCallBackListener<Boolean> listener) {
        AppService.Instance().commonGetRequest(AppService.GET_NORMAL_CONCERN, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                if (listener == null) return;
                if (obj instanceof Boolean) {
                    listener.succeedCallBack((Boolean) obj);
                    return;
                }
                NormalConcernData data = obj == null ? null : HandlerJsonUtils.handlerJson(obj.toString(), NormalConcernData.class);
                listener.succeedCallBack(data == null ? null : data.isConcern_open());
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                if (listener != null) listener.succeedCallBack(null);
            }
        });
    }
}
