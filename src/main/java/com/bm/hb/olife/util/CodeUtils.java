/*
 * Turns text into bitmaps through zxing. createQRImage and creatBarcode each pass the encoder's
 * BitMatrix to toBitmap, which turns each set module into a black pixel and each other module into
 * a white one. createQRImage returns null on a WriterException and creatBarcode on any exception,
 * so callers must check the result.
 */
package com.bm.hb.olife.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.oned.Code128Writer;

import java.util.HashMap;
import java.util.Map;

/** QR codes and bar codes drawn as black on white bitmaps (zxing). */
public class CodeUtils {

    public static Bitmap createQRImage(String content, int width, int height) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // A margin of 1 leaves only a thin quiet zone, so more of width and height goes to the
        // modules.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            return toBitmap(new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints));
        } catch (WriterException e) {
            return null;
        }
    }

    /** A Code 128 bar code; with displayCode the content is written under it. */
    public static Bitmap creatBarcode(Context context, String content, int width, int height, boolean displayCode) {
        Bitmap barcode;
        try {
            // Encoding runs without hints, and the catch takes any exception, not only
            // WriterException.
            barcode = toBitmap(new Code128Writer().encode(content, BarcodeFormat.CODE_128, width, height));
        } catch (Exception e) {
            return null;
        }
        if (!displayCode) {
            return barcode;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(height / 5f);
        paint.setTextAlign(Paint.Align.CENTER);
        // With displayCode, the bitmap grows by 1.5 text heights below the bar code: for height
        // 100, the text size is 20 and the bitmap is 130 pixels tall.
        Bitmap result = Bitmap.createBitmap(width, height + (int) (paint.getTextSize() * 1.5f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(barcode, 0, 0, null);
        // The text baseline sits one text size below the bar code (y = 120 for height 100), with
        // half a text size left under it.
        canvas.drawText(content, width / 2f, height + paint.getTextSize(), paint);
        return result;
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Pixels go row by row at index y * w + x, the layout Bitmap.createBitmap expects
                // for a row stride of w.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
