package live.renren.top.kit.bean;

import java.util.List;

/**
 * Result of a favourite-events call: code 1 = done (data holds the list for a read), 0 = failed with msg.
 */
public class CollectCallbackData {
    public int code;
    public String msg;
    public List<CollectionData> data;
}
