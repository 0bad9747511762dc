/*
 * Keeps UI state shared by the SDK screens: an orientation flag set by ActivityHelper.init, and a
 * lazily filled cache of bitmaps decoded from the app's PNG assets.
 */
package com.cyvatix.sdk.inner.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyvatix.sdk.inner.platform.PlatformManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class UiAssets {
    /**
     * 0 landscape, anything else portrait.
     */
    public static int orientation = 0;
    /**
     * Null until the first getImages call. After that it holds the map for the life of the
     * process, even if the map came out empty.
     */
    private static Map<String, Bitmap> images;

    /**
     * The PNG images of the assets folder by name without ".png", decoded once.
     */
    public static Map<String, Bitmap> getImages() {
        if (images == null) {
            images = new HashMap<>();
            // Uses the context last stored in PlatformManager, so a context must have been set
            // before the first call.
            Context context = PlatformManager.getInstance().getContext();
            try {
                for (String file : context.getAssets().list("")) {
                    if (file.endsWith(".png")) {
                        InputStream in = context.getAssets().open(file);
                        // A file named "close_btn.png" becomes the key "close_btn". Only the asset
                        // root is listed, so subfolders are not searched.
                        images.put(file.substring(0, file.length() - 4), BitmapFactory.decodeStream(in));
                        in.close();
                    }
                }
            } catch (IOException e) {
                // An I/O error stops the scan and keeps the images read so far. Because the map is
                // no longer null, later calls do not scan again.
                e.printStackTrace();
            }
        }
        return images;
    }
}
