/* Stand-in for the SVGA player (com.opensource.svgaplayer), written from the app's calls. Nothing here shows an SVGA
 * animation, so files are loaded but not parsed or drawn:
 * told how an SVGAImageView's playing goes. */
package com.opensource.svgaplayer;

public interface SVGACallback {

    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
