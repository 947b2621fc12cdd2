/*
 * Looks up Android resource IDs by name and type in the app's own package. Cached statics hold the
 * context, package name and Resources. The context comes from init or, failing that, from
 * WandouGames.getAppContext on first lookup, and the Resources found first are kept for the rest
 * of the process.
 */
package com.brarofen.mariosdk.utils;

import android.content.Context;
import android.content.res.Resources;

import com.brarofen.mariosdk.api.WandouGames;

/**
 * 资源工具类.
 *
 */
public class  ResourceUtil {

    /**
     * Holds the application context instead of the caller's, so this static does not keep an
     * Activity alive.
     */
    private static Context context;
    private static String packageName;
    private static Resources resources;

    public static void init(Context context) {
        ResourceUtil.context = context.getApplicationContext();
    }

    /**
     * Checks only WandouGames's context, not whether init ran.
     */
    public static boolean isInitialized(){
    	 return WandouGames.getAppContext() == null ? false : true;
    }
    
    private static final String getPackageName() {
        if (packageName == null)
            packageName = context.getPackageName();

        return packageName;
    }

    /**
     * If init was never called, the context comes from WandouGames. A later init does not replace
     * Resources that are already cached.
     */
    private static final Resources getResources() {
        if (resources == null) {
            if (context != null) {
                resources = context.getResources();
            } else {
                context = WandouGames.getAppContext();
                resources = context.getResources();
            }
        }

        return resources;
    }

    private static final int getIdentifier(String name, String type) {

        // getResources runs before getPackageName, so the context is filled in before the package
        // name needs it. An unknown name gives 0.
        return resources != null ? resources.getIdentifier(name, type, getPackageName()) :
                getResources().getIdentifier(name, type, getPackageName());
    }

    public static final int getStringId(String name) {
        return getIdentifier(name, "string");
    }

    public static final int getDrawableId(String name) {
        return getIdentifier(name, "drawable");
    }


    public static final int getIdId(String name) {
        return getIdentifier(name, "id");
    }


    public static final int getAttrId(String name) {
        return getIdentifier(name, "attr");
    }

    public static final int getLayoutId(String name) {
        return getIdentifier(name, "layout");
    }

    public static int getColorId(String name) {
        return getIdentifier(name, "color");
    }

     public static int getArrayId(String name) {
        return getIdentifier(name, "array");
    }

    public static int getDimenId(String name) {
        return getIdentifier(name, "dimen");
    }
}
