/* Stand-in for seamless-util's MimeType (org.seamless.util), which can't be had here: a MIME type,
 * type/subtype, as used by the Cling stand-in's DIDL resources. */
package org.seamless.util;

public class MimeType {
    private final String type;
    private final String subtype;

    public MimeType(String type, String subtype) {
        this.type = type;
        this.subtype = subtype;
    }

    public String getType() {
        return type;
    }

    public String getSubtype() {
        return subtype;
    }

    @Override
    public String toString() {
        return type + "/" + subtype;
    }
}
