package live.renren.top.app.view;

import live.renren.top.kit.bean.LiveRoomDetailData;

/**
 * The live room's chat as ChatRoomPresent drives it.
 */
public interface IChatRoom {

    /**
     * The room data changed (for example the user's manager rights): the chat is set up again
     * from it.
     */
    void changeManage(LiveRoomDetailData data);
}
