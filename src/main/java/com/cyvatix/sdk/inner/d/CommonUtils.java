/*
 * Helpers for building requests: a heuristic emulator check from Build fields, a request
 * signature, and the MD5 hex digest the signature rests on. sign reads the app key from the shared
 * SdkConfig, so that config must be filled before any request is signed.
 */
package com.cyvatix.sdk.inner.d;

import android.content.Context;
import android.os.Build;

import com.cyvatix.sdk.inner.platform.PlatformManager;

import org.json.JSONObject;

import java.security.MessageDigest;

public class CommonUtils {

    public static boolean isEmulator(Context context) {
        // Any single match marks the device as an emulator. The context argument is not read.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("emulator")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    /**
     * MD5 hex of service, appid, channel, the data text and the app key, in that order.
     */
    public static String sign(String service, String appid, String channel, JSONObject data) {
        // The fields are joined with no separator. Callers post the same data.toString() text as
        // their data field.
        String text = service + appid + channel + data.toString() + PlatformManager.getInstance().getSdkConfig().appKey;
        return md5(text);
    }

    public static String md5(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xFF keeps negative bytes positive, so -1 gives "ff" and 10 gives
                // "0a". The 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a missing MD5 provider, gives an empty signature instead of an
            // exception.
            return "";
        }
    }
}
