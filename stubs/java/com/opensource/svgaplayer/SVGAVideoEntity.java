/* Stand-in for the SVGA player (com.opensource.svgaplayer), written from the app's calls. Nothing here shows an SVGA
 * animation, so files are loaded but not parsed or drawn:
 * what a parse gives: the loaded file's bytes and where they came from. */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    private final String source;
    private final byte[] data;

    SVGAVideoEntity(String source, byte[] data) {
        this.source = source;
        this.data = data;
    }

    public String getSource() {
        return source;
    }

    public byte[] getData() {
        return data;
    }
}
