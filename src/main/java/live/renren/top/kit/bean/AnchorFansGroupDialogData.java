package live.renren.top.kit.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog listing the anchor's fan groups of a room.
 */
public class AnchorFansGroupDialogData {
    public String room_id;
    public List<AnchorGroup> groups = new ArrayList<>();
}
