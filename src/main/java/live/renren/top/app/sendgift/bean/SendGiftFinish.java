package live.renren.top.app.sendgift.bean;

/**
 * Result of sending a gift (socket reply, posted on the EventBus). code is the reply code
 * (SocketMessageData.Type.MESS_GIFT_SUCCESS on success, 130002/130003/230003 errors), with the new balances and, for bag
 * gifts (gift_type 1 and 2), the remaining gift_num.
 */
public class SendGiftFinish {
    public String code;
    public String message;
    public int gift_type;
    public String gift_id;
    public int gift_num;
    public int coin_num;
    public int diamond_num;
}
