/*
 * Small working replacement of zxing-lite (com.king.zxing), written from the app's calls: ties the
 * activity's lifecycle to the camera on a SurfaceView and decodes its preview frames, one at a time on
 * a background thread, with ZXing core (CodeDecoder). A result beeps and vibrates if asked, then goes to
 * the OnCaptureCallback; unless that returns true, the activity finishes with it as "SCAN_RESULT".
 * Without continuous scanning, decoding pauses after a result until the next onResume(). Auto zoom
 * zooms in and looks again when a found code is small in the frame; pinch zoom goes through
 * onTouchEvent. The camera is a device (see camera.CameraManager): under Robolectric no frames arrive.
 */
package com.king.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.king.zxing.camera.CameraManager;

/**
 * Calls must go in order: onCreate starts the decode thread, then onResume and onPause, and
 * finally onDestroy. Frames pass one at a time: requestFrame asks the camera for a frame, the
 * decode thread decodes it, and handleResult on the main thread asks for the next one, so clearing
 * the scanning flag stops the loop. surfaceCreated opens the camera once a surface exists and
 * scanning is on.
 */
public class CaptureHelper implements SurfaceHolder.Callback {

    public static final String SCAN_RESULT = "SCAN_RESULT";

    private final Activity activity;
    private final SurfaceView surfaceView;
    private final ViewfinderView viewfinderView;
    private final CameraManager cameraManager = new CameraManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SurfaceHolder surfaceHolder;
    private boolean hasSurface;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private CodeDecoder decoder;
    private ToneGenerator toneGenerator;
    private boolean scanning;
    private float oldDistance;

    private boolean vibrate;
    private boolean playBeep;
    private boolean fullScreenScan;
    private boolean supportVerticalCode;
    private boolean continuousScan;
    private boolean supportZoom = true;
    private boolean supportAutoZoom = true;
    private OnCaptureCallback onCaptureCallback;

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.viewfinderView = viewfinderView;
    }

    public void onCreate() {
        surfaceHolder = surfaceView.getHolder();
        hasSurface = false;
        decoder = new CodeDecoder();
        decodeThread = new HandlerThread("CaptureDecode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
    }

    public void onResume() {
        scanning = true;
        if (cameraManager.isOpen()) {
            requestFrame();
        } else if (hasSurface) {
            openCamera();
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    public void onPause() {
        scanning = false;
        cameraManager.close();
        if (!hasSurface) {
            surfaceHolder.removeCallback(this);
        }
    }

    public void onDestroy() {
        scanning = false;
        cameraManager.close();
        surfaceHolder.removeCallback(this);
        decodeHandler.removeCallbacksAndMessages(null);
        decodeThread.quitSafely();
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }

    /** Pinch zoom, when supported: spreading two fingers zooms in, pinching zooms out. */
    public boolean onTouchEvent(MotionEvent event) {
        if (!supportZoom || !cameraManager.isOpen() || event.getPointerCount() < 2) {
            return false;
        }
        float distance = spacing(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDistance = distance;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (distance > oldDistance + 6) {
                    cameraManager.zoom(1);
                    oldDistance = distance;
                } else if (distance < oldDistance - 6) {
                    cameraManager.zoom(-1);
                    oldDistance = distance;
                }
                return true;
            default:
                return false;
        }
    }

    private static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public CaptureHelper vibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public CaptureHelper playBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CaptureHelper fullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
        return this;
    }

    public CaptureHelper supportVerticalCode(boolean supportVerticalCode) {
        this.supportVerticalCode = supportVerticalCode;
        return this;
    }

    public CaptureHelper continuousScan(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }

    public CaptureHelper supportZoom(boolean supportZoom) {
        this.supportZoom = supportZoom;
        return this;
    }

    public CaptureHelper supportAutoZoom(boolean supportAutoZoom) {
        this.supportAutoZoom = supportAutoZoom;
        return this;
    }

    public CaptureHelper setOnCaptureCallback(OnCaptureCallback onCaptureCallback) {
        this.onCaptureCallback = onCaptureCallback;
        return this;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            if (scanning) {
                openCamera();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void openCamera() {
        if (cameraManager.open(surfaceHolder, isPortrait(), surfaceView.getWidth(), surfaceView.getHeight())) {
            requestFrame();
        }
    }

    private boolean isPortrait() {
        return surfaceView.getHeight() >= surfaceView.getWidth();
    }

    private void requestFrame() {
        if (scanning) {
            cameraManager.requestFrame((data, width, height) -> {
                boolean portrait = isPortrait();
                Rect crop = fullScreenScan ? null : cropRect(portrait ? height : width, portrait ? width : height);
                decodeHandler.post(() -> {
                    Result result = decoder.decode(data, width, height, portrait, crop, supportVerticalCode);
                    int frameWidth = portrait ? height : width;
                    mainHandler.post(() -> handleResult(result, frameWidth));
                });
            });
        }
    }

    /** The viewfinder's scan frame, scaled from the view to an upright frame of the given size. */
    private Rect cropRect(int frameWidth, int frameHeight) {
        Rect frame = viewfinderView.getFramingRect();
        if (frame.isEmpty() || viewfinderView.getWidth() == 0 || viewfinderView.getHeight() == 0) {
            return null;
        }
        float sx = (float) frameWidth / viewfinderView.getWidth();
        float sy = (float) frameHeight / viewfinderView.getHeight();
        return new Rect((int) (frame.left * sx), (int) (frame.top * sy), (int) (frame.right * sx), (int) (frame.bottom * sy));
    }

    private void handleResult(Result result, int frameWidth) {
        if (!scanning) {
            return;
        }
        if (result == null) {
            requestFrame();
            return;
        }
        if (supportAutoZoom && isSmall(result, frameWidth) && cameraManager.zoom(1)) {
            requestFrame();
            return;
        }
        if (playBeep) {
            beep();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(200L);
            }
        }
        String text = result.getText();
        if (onCaptureCallback != null && onCaptureCallback.onResultCallback(text)) {
            if (continuousScan) {
                requestFrame();
            }
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(SCAN_RESULT, text);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /** A code spanning less than a fifth of the frame's width. */
    private static boolean isSmall(Result result, int frameWidth) {
        ResultPoint[] points = result.getResultPoints();
        if (points == null || points.length < 2) {
            return false;
        }
        float max = 0;
        for (int i = 0; i < points.length; i++) {
            for (int j = i + 1; j < points.length; j++) {
                if (points[i] != null && points[j] != null) {
                    max = Math.max(max, ResultPoint.distance(points[i], points[j]));
                }
            }
        }
        return max > 0 && max < frameWidth / 5f;
    }

    private void beep() {
        if (toneGenerator == null) {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
        }
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
    }
}
