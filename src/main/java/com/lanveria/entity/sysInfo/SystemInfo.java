/*
 * Publishes the app's version and a private update-directory path into string dictionaries through
 * AppActivity.dict_set_string, and hands update URLs to an external viewer. getInternalUpdatePath
 * creates the "apkUpdate" directory on first use, runs chmod 755 on it and caches its path with a
 * trailing separator in a static field. Later calls, including getInternalUpdatePathForLua, reuse
 * that cached value.
 */
package com.lanveria.entity.sysInfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lanveria.made.AppActivity;
import com.lanveria.made.AppGame;

import java.io.File;

public class SystemInfo {

    /**
     * app版本号
     */
    public static int versionCode = 0;

    /**
     * app版本名称
     */
    public static String versionName = "";
    private static final String DICT_NAME = "TerminalInfoTable";
    
    private static final String DICT_KEY_INTERNAL_UPDATE_PATH = "internal_update_path";
    private static String internalUpdatePath = null;
    
    public void setVersion() {
        // Reads AppGame's version fields, not this class's own static ones; the code is
        // concatenated with "" to make it a string.
        AppActivity.dict_set_string("Version_sync", "versionCode", ""
                + AppGame.versionCode);
        AppActivity.dict_set_string("Version_sync", "versionName",
                AppGame.versionName);
    }

    public void updateVersion(String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // NEW_TASK lets the viewer start outside this activity's task, and the activity is
        // finished right after so the app closes once the URL is handed off.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppActivity.mActivity.startActivity(intent);
        AppActivity.mActivity.finish();
    }
    
    /**
     * 将内部更新目录写入lua字典
     * 
     * @param context
     */
    public static void getInternalUpdatePathForLua(Context context) {
    	String path = getInternalUpdatePath(context);
    	 AppActivity.dict_set_string(DICT_NAME, DICT_KEY_INTERNAL_UPDATE_PATH,
                 path);
    }


    public static String getInternalUpdatePath(Context context) {
    	// An empty cached path counts as unset, so the directory lookup and chmod run again in
    	// that case.
    	if (TextUtils.isEmpty(internalUpdatePath)) {
    		File dir = context.getDir("apkUpdate", Context.MODE_PRIVATE);
            if (!dir.exists()){
            	dir.mkdirs();
            }
            // the package installer reads the update packages here, but only the app writes them
            chmod("755", dir.getAbsolutePath());
            internalUpdatePath = dir.getAbsolutePath();
            // Callers can append a file name directly, because the cached path always ends with a
            // separator: "/x/dir" becomes "/x/dir/".
            if (!internalUpdatePath.endsWith(File.separator)) {
            	internalUpdatePath += File.separator;
            }
    	}
        return internalUpdatePath;
    }
    
    /**
     * 修改文件权限
     * 
     * @param permission
     *            权限
     * @param path
     *            路径
     */
    public static void chmod(String permission, String path) {
        try {
            String command = "chmod " + permission + " " + path;
            Runtime runtime = Runtime.getRuntime();
            // The process is started but not awaited, and any exception is ignored, so the caller
            // never learns whether chmod ran.
            runtime.exec(command);
        } catch (Exception e) {
        }
    }
}
