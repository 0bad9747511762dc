/*
 * Each id getter hands a fixed resource type to one lookup in the running package, and Android
 * gives 0 when no resource matches, so callers should check for 0 before using the id. getLayout
 * and getLayoutId return the same values, as do getId and getViewId. The class also draws a QR
 * code into a bitmap and fetches a bitmap over HTTP, and both give null on failure.
 */
package com.cyvatix.sdk.inner.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Finds resources by name, so the SDK works inside any host package.
 */
public class ResourceUtils {

    private static int find(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayout(Context context, String name) {
        return find(context, name, "layout");
    }

    public static int getLayoutId(Context context, String name) {
        return find(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return find(context, name, "id");
    }

    public static int getViewId(Context context, String name) {
        return find(context, name, "id");
    }

    public static int getStringId(Context context, String name) {
        return find(context, name, "string");
    }

    public static int getColorId(Context context, String name) {
        return find(context, name, "color");
    }

    public static int getDrawableId(Context context, String name) {
        return find(context, name, "drawable");
    }

    public static int getStyle(Context context, String name) {
        return find(context, name, "style");
    }

    /**
     * Window animations are set as a style, so this is a style id too.
     */
    public static int getAnimId(Context context, String name) {
        return find(context, name, "style");
    }

    public static void showToast(Context context, String text) {
        // Toast.makeText needs a thread with a Looper, so call this from the main thread.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * A QR code of text, black on white.
     */
    public static Bitmap getBitmap(String text) {
        try {
            // The matrix is at least 300 by 300 whatever the text length, since the writer fits
            // the code and its margin into the requested size.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Pixels are in row-major order, so pixel (x, y) goes to y * width + x; in a 300-wide
            // matrix, (2, 1) lands at index 302.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Downloads an image; null when it can't be had.
     */
    public static Bitmap loadBitmap(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            // decodeStream also returns null when the body is not an image, so null covers both a
            // failed download and undecodable content.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
