/*
 * Small working replacement of zxing-lite's camera handling (com.king.zxing), written from the app's
 * calls: opens the back camera (android.hardware.Camera) on the preview surface, hands one preview
 * frame at a time to a listener, and zooms. The camera is a device: frames arrive only on a real
 * phone; under Robolectric the camera opens but its preview never delivers any.
 */
package com.king.zxing.camera;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

@SuppressWarnings("deprecation")
public class CameraManager {

    private static final String TAG = "CameraManager";

    public interface FrameListener {
        /** A preview frame in the camera's NV21 format, width x height (landscape, as the sensor gives it). */
        void onFrame(byte[] data, int width, int height);
    }

    private Camera camera;
    private boolean previewing;

    public boolean isOpen() {
        return camera != null;
    }

    /** Opens the camera on the surface; false when there is no usable camera. */
    public boolean open(SurfaceHolder holder, boolean portrait, int viewWidth, int viewHeight) {
        if (camera != null) {
            return true;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                return false;
            }
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            Camera.Size size = bestPreviewSize(parameters, portrait ? viewHeight : viewWidth, portrait ? viewWidth : viewHeight);
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            camera.setParameters(parameters);
            camera.setDisplayOrientation(portrait ? 90 : 0);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            previewing = true;
            return true;
        } catch (RuntimeException | IOException e) {
            Log.w(TAG, "camera not available", e);
            close();
            return false;
        }
    }

    private static Camera.Size bestPreviewSize(Camera.Parameters parameters, int width, int height) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        float ratio = (float) width / height;
        Camera.Size best = null;
        float bestScore = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float score = Math.abs((float) size.width / size.height - ratio) * 10
                    + Math.abs(size.width * size.height - width * height) / (float) (width * height);
            if (score < bestScore) {
                bestScore = score;
                best = size;
            }
        }
        return best;
    }

    public void requestFrame(FrameListener listener) {
        if (camera == null || !previewing) {
            return;
        }
        camera.setOneShotPreviewCallback((data, cam) -> {
            Camera.Size size = cam.getParameters().getPreviewSize();
            if (data != null && size != null) {
                listener.onFrame(data, size.width, size.height);
            }
        });
    }

    /** Zooms by steps tenths of the camera's range; false when zoom is unsupported or at its limit. */
    public boolean zoom(int steps) {
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return false;
        }
        int max = parameters.getMaxZoom();
        int step = Math.max(1, max / 10);
        int zoom = Math.max(0, Math.min(max, parameters.getZoom() + steps * step));
        if (zoom == parameters.getZoom()) {
            return false;
        }
        parameters.setZoom(zoom);
        camera.setParameters(parameters);
        return true;
    }

    public void close() {
        if (camera != null) {
            if (previewing) {
                camera.setOneShotPreviewCallback(null);
                camera.stopPreview();
                previewing = false;
            }
            camera.release();
            camera = null;
        }
    }
}
