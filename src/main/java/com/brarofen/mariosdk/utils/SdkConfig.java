/*
 * Holds the SDK's settings in statics for the whole process, with nothing saved: app key, security
 * key, version strings, game package, UDID and default images. Setup code writes them; readers
 * such as the log headers read them. Until set, strings are null, the app key is -1 and the icon
 * resource is 0. The SDK version and name are constants.
 */
package com.brarofen.mariosdk.utils;

import android.graphics.Bitmap;

public class SdkConfig {

    /**
     * -1 means not set; a log line built before setAppKey carries "-1".
     */
    private static long appKey = -1;
    private static String versionName;
    private static String securityKey;
    /**
     * The version code is held as a String, unlike the int that Android reports.
     */
    private static String versionCode;
    private static String gamePackageName;
    private static String udid;
    /**
     * Stays 0 until set, and is the picture shown while achievement icons load.
     */
    private static int iconResource = 0;
    private static Bitmap defaultBitmap;

    /**
     * @return Sdk版本号
     */
    public static String getSdkVersion() {
        // Sent as sdk_version on every log line.
        return "1.3.0";
    }

    public static String getSdkName() {
        return "mario_sdk_manual";
    }

    public static void setAppKey(long appKey) {
        SdkConfig.appKey = appKey;
    }

    public static long getAppKey() {
        return appKey;
    }


    public static void setSecurityKey(String securityKey) {
        SdkConfig.securityKey = securityKey;
    }

    public static String getSecurityKey() {
        return securityKey;
    }

    public static void setVersionCode(String versionCode) {
        SdkConfig.versionCode = versionCode;
    }

    public static String getVersionCode() {
        return versionCode;
    }


    public static void setVersionName(String name) {
        versionName = name;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static void setGamePackageName(String name) {
        gamePackageName = name;
    }

    public static String getGamePackageName() {
        return gamePackageName;
    }

    public static void setUdid(String udid) {
        SdkConfig.udid = udid;
    }

    public static String getUdid() {
        return udid;
    }

    public static int getIconResource() {
        return iconResource;
    }

    public static void setIconResource(int iconResource) {
        SdkConfig.iconResource = iconResource;
    }

    public static void setDefaultBitmap(Bitmap defaultBitmap) {
        SdkConfig.defaultBitmap = defaultBitmap;
    }
}
