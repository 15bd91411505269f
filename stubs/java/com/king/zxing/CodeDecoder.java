/*
 * Small working replacement of zxing-lite (com.king.zxing), written from the app's calls: decodes a
 * camera frame with the ZXing core library (MultiFormatReader: QR, Data Matrix, Aztec, PDF 417 and the
 * common 1D formats). Portrait frames are turned upright first, and with vertical codes supported the
 * frame is also tried the other way round.
 */
package com.king.zxing;

import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

final class CodeDecoder {

    private final MultiFormatReader reader = new MultiFormatReader();

    CodeDecoder() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX,
                BarcodeFormat.AZTEC, BarcodeFormat.PDF_417, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
                BarcodeFormat.CODE_93, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A,
                BarcodeFormat.UPC_E, BarcodeFormat.ITF, BarcodeFormat.CODABAR));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    /**
     * Decodes the luminance plane of a frame (the first width * height bytes of NV21 data). crop is
     * in the upright frame's coordinates, or null for the whole frame. Returns null when no code is found.
     */
    Result decode(byte[] data, int width, int height, boolean portrait, Rect crop, boolean supportVerticalCode) {
        byte[] upright = data;
        int w = width;
        int h = height;
        if (portrait && width > height) {
            upright = rotate(data, width, height);
            w = height;
            h = width;
        }
        Result result = decode(upright, w, h, crop);
        if (result == null && supportVerticalCode) {
            result = decode(rotate(upright, w, h), h, w, crop == null ? null : new Rect(h - crop.bottom, crop.left, h - crop.top, crop.right));
        }
        return result;
    }

    private Result decode(byte[] data, int width, int height, Rect crop) {
        Rect area = crop == null ? new Rect(0, 0, width, height) : new Rect(crop);
        if (!area.intersect(0, 0, width, height)) {
            return null;
        }
        LuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, area.left, area.top,
                area.width(), area.height(), false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            try {
                return reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            } catch (ReaderException again) {
                return null;
            }
        } finally {
            reader.reset();
        }
    }

    /** Turns a luminance plane 90 degrees clockwise. */
    static byte[] rotate(byte[] data, int width, int height) {
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        return rotated;
    }
}
