/*
 * Renders text as QR code bitmaps with ZXing, optionally with a logo in the centre. Each variant
 * encodes with UTF-8, error-correction level H and a one-module margin, then converts the
 * BitMatrix row by row into opaque black and white ARGB pixels. createScreenQrCode sizes the code
 * from the display width and draws the logo on top through a Canvas. createQrCodeWithLogo instead
 * writes scaled logo pixels straight into the pixel array, over a square centred on the code. The
 * static logoSize is shared by every call, and createQrCodeWithLogo rewrites it before each use.
 */
package com.lanlanex.ubchat.user.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class QrCodeGenerator {

    /**
     * Half the side of the logo square, in pixels; each createQrCodeWithLogo call overwrites it
     * with qrCodeSize / 10.
     */
    private static int logoSize = 50;


    public static Bitmap createQrCode(String url) {
        // Uses a 200 px square by default.
        return createQrCode(url, 200);
    }

    public static Bitmap createQrCode(String url, int qrCodeSize) {

        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            //图像数据转换，使用了矩阵转换
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //容错级别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            //设置空白边距的宽度
            hints.put(EncodeHintType.MARGIN, 1);
            // Returns null if encoding throws WriterException; otherwise the bitmap is qrCodeSize
            // pixels on each side.
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, qrCodeSize,
                    qrCodeSize, hints);
            int[] pixels = new int[qrCodeSize * qrCodeSize];
            for (int y = 0; y < qrCodeSize; y++) {
                for (int x = 0; x < qrCodeSize; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Set modules become opaque black and clear modules opaque white. The
                        // array is row-major, so pixel (x, y) sits at index y * qrCodeSize + x.
                        pixels[y * qrCodeSize + x] = 0xff000000;
                    } else {
                        pixels[y * qrCodeSize + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(qrCodeSize, qrCodeSize, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, qrCodeSize, 0, 0, qrCodeSize, qrCodeSize);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap createQrCodeWithLogo(String url, Bitmap logoBitmap) {
        // Uses a 500 px square by default, which makes logoSize 50 and the logo 100 px across.
        return createQrCodeWithLogo(url, 500, logoBitmap);
    }

    public static Bitmap createScreenQrCode(Context context,String url, Bitmap logoBitmap) {
        try {
            // Null or empty text returns null before any encoding happens.
            if (url == null||TextUtils.equals("",url)) return null;
            // The division happens first; for example, a 1080 px wide display gives 1080 / 5 * 3 =
            // 648 px. A context that is not an Activity throws ClassCastException, which the catch
            // turns into a null result.
            int qrCodeSize= ((Activity) context).getWindowManager().getDefaultDisplay().getWidth()/5*3;//让二维码是屏幕的3/5
            Map<EncodeHintType, Object> hst = new HashMap<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hst.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, qrCodeSize, qrCodeSize, hst);
            int[] pixels = new int[qrCodeSize * qrCodeSize];
            for (int y = 0; y < qrCodeSize; y++) {
                for (int x = 0; x < qrCodeSize; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * qrCodeSize + x] = 0xff000000;
                    } else {
                        pixels[y * qrCodeSize + x] = 0xffffffff;
                    }
                }
            }
            Bitmap codeBitmap = Bitmap.createBitmap(qrCodeSize, qrCodeSize, Bitmap.Config.ARGB_8888);
            codeBitmap.setPixels(pixels, 0, qrCodeSize, 0, 0, qrCodeSize,qrCodeSize);

            // Without a logo, the plain code bitmap is returned.
            return logoBitmap != null ? overlayBitmap(codeBitmap, logoBitmap) : codeBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将coverDrawable缩放后覆盖到baseBitmap的中间
     */
    private static Bitmap overlayBitmap(Bitmap baseBitmap, Bitmap coverDrawable) {


        // A missing or zero-sized base gives null, while a missing or zero-sized cover returns the
        // base unchanged.
        if (baseBitmap == null) {

            return null;
        }

        if (coverDrawable == null) {

            return baseBitmap;
        }

        int width = baseBitmap.getWidth();

        int height = baseBitmap.getHeight();

        int coverWidth = coverDrawable.getWidth();

        int coverHeight = coverDrawable.getHeight();

        if (width == 0 || height == 0) {

            return null;
        }

        if (coverWidth == 0 || coverHeight == 0) {

            return baseBitmap;
        }

        // Makes the cover end up one fifth of the base width; for example, a 600 px base and a 300
        // px cover give 0.4, which draws a 120 px logo.
        float scaleRate = 1.0f * width / 5 / coverWidth;

        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try {

            Canvas canvas = new Canvas(newBitmap);

            canvas.drawBitmap(baseBitmap, 0, 0, null);

            // Scaling around the centre, then drawing the cover centred in unscaled coordinates,
            // keeps the cover centred after scaling.
            canvas.scale(scaleRate, scaleRate, width / 2, height / 2);
            canvas.drawBitmap(coverDrawable, (width - coverWidth) / 2, (height - coverHeight) / 2, null);

            canvas.save();

            canvas.restore();
        } catch (Exception e) {

            newBitmap = null;
            e.getStackTrace();
        }
        return newBitmap;
    }

    /**
     * 生成带logo的二维码
     */
    public static Bitmap createQrCodeWithLogo(String url, int qrCodeSize, Bitmap logoBitmap) {

        try {
            // Set from this call's size before the logo is scaled.
            logoSize = qrCodeSize / 10;
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H lets a reader recover roughly 30% of damaged modules, which leaves room for
            // the logo pixels drawn over the centre.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, qrCodeSize, qrCodeSize, hints);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // These hold the centre x and y of the matrix, 250 each for a 500 px code.
            int halfLogoSize = width / 2;
            int halfLogoSize1 = height / 2;
            Matrix matrix = new Matrix();
            // Scales the logo to a square 2 * logoSize on each side; for example, a 400 x 300 logo
            // at logoSize 50 gets sx 0.25 and sy about 0.333, and becomes 100 x 100. A null logo
            // throws NullPointerException, which the WriterException catch does not handle.
            float sx = 2f * logoSize / logoBitmap.getWidth();
            float sy = 2f * logoSize / logoBitmap.getHeight();
            matrix.setScale(sx, sy);
            //重新绘制logo图片
            logoBitmap = Bitmap.createBitmap(logoBitmap, 0, 0, logoBitmap.getWidth(), + logoBitmap.getHeight(), matrix, false);

            int[] pixels = new int[qrCodeSize * qrCodeSize];
            for (int y = 0; y < qrCodeSize; y++) {
                for (int x = 0; x < qrCodeSize; x++) {
                    // The strict comparisons make the logo window 2 * logoSize - 1 wide; for a 500
                    // px code, x runs from 201 to 299.
                    if (x > halfLogoSize - logoSize && x < halfLogoSize + logoSize &&
                            y > halfLogoSize1 - logoSize && y < halfLogoSize1 + logoSize) {

                        // Shifts into logo coordinates, so x = 201 reads logo column 1 and x = 299
                        // reads column 99, inside the 100 px scaled logo.
                        pixels[y * width + x] = logoBitmap.getPixel(x - halfLogoSize + logoSize, y - halfLogoSize1 + logoSize);
                    } else {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * qrCodeSize + x] = 0xff000000;
                        } else {
                            pixels[y * qrCodeSize + x] = 0xffffffff;
                        }
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(qrCodeSize, qrCodeSize, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, qrCodeSize, 0, 0, qrCodeSize, qrCodeSize);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }


}
