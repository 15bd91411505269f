/* Stand-in for the Cling UPnP control point's support models (org.fourthline.cling.support), which can't be
 * had here; only what the app's DLNA sender calls. a DIDL-Lite item: id, parent, title, creator, UPnP class and resources. */
package org.fourthline.cling.support.model.item;

import org.fourthline.cling.support.model.Res;

import java.util.Arrays;
import java.util.List;

public class Item {
    private final String id;
    private final String parentID;
    private final String title;
    private final String creator;
    private final String upnpClass;
    private final List<Res> resources;

    public Item(String id, String parentID, String title, String creator, String upnpClass, Res... resources) {
        this.id = id;
        this.parentID = parentID;
        this.title = title;
        this.creator = creator;
        this.upnpClass = upnpClass;
        this.resources = Arrays.asList(resources);
    }

    public String getId() {
        return id;
    }

    public String getParentID() {
        return parentID;
    }

    public String getTitle() {
        return title;
    }

    public String getCreator() {
        return creator;
    }

    /**
     * e.g. object.item.videoItem
     */
    public String getUpnpClass() {
        return upnpClass;
    }

    public List<Res> getResources() {
        return resources;
    }
}
