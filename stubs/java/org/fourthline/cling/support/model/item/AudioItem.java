/* Stand-in for the Cling UPnP control point's support models (org.fourthline.cling.support), which can't be
 * had here; only what the app's DLNA sender calls. a DIDL-Lite audioItem. */
package org.fourthline.cling.support.model.item;

import org.fourthline.cling.support.model.Res;

public class AudioItem extends Item {

    public AudioItem(String id, String parentID, String title, String creator, Res... resources) {
        super(id, parentID, title, creator, "object.item.audioItem", resources);
    }
}
