package live.renren.top.kit.utils.testjumptowechat;

/**
 * State of the last jump to WeChat to add a contact: ShareUtils copies the WeChat id, opens
 * WeChat and then sets flag to 1 and wechatId to the id that was copied.
 */
public class Constant {

    /**
     * 1 after WeChat was opened to add wechatId; 0 before.
     */
    public static int flag = 0;

    public static String wechatId = "";
}
