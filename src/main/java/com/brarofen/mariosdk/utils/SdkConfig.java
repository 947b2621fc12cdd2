package com.brarofen.mariosdk.utils;

import android.graphics.Bitmap;

/**
 * Process-wide static settings. The setters store values as given, with no checks.
 */
public class SdkConfig {

    /**
     * Stays -1 until setAppKey is called, and is logged as the appkey header.
     */
    private static long appKey = -1;
    private static String appName;
    private static String userToken;
    private static String uid;
    private static String gamePackageName;
    private static String gameName;
    /**
     * Stays 0 until set, and is passed as the image size when achievement icons load.
     */
    private static int defaultImageSize = 0;
    private static Bitmap defaultBitmap;

    /**
     * @return Sdk版本号
     */
    public static String getSdkVersion() {
        // Sent with every log line as sdk_version.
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


    public static void setUserToken(String userToken) {
        SdkConfig.userToken = userToken;
    }

    public static String getUserToken() {
        return userToken;
    }

    public static void setUid(String uid) {
        SdkConfig.uid = uid;
    }

    public static String getUid() {
        return uid;
    }


    public static void setAppName(String name) {
        appName = name;
    }

    public static String getAppName() {
        return appName;
    }

    public static void setGamePackageName(String name) {
        gamePackageName = name;
    }

    public static String getGamePackageName() {
        return gamePackageName;
    }

    public static void setGameName(String name) {
        gameName = name;
    }

    public static String getGameName() {
        return gameName;
    }

    public static int getDefaultImageSize() {
        return defaultImageSize;
    }

    public static void setDefaultImageSize(int defaultImageSize) {
        SdkConfig.defaultImageSize = defaultImageSize;
    }

    public static void setDefaultBitmap(Bitmap defaultBitmap) {
        SdkConfig.defaultBitmap = defaultBitmap;
    }
}
