/*
 * Decides whether the helper app named by WANDOUJIA_PACKAGE_NAME must be installed or upgraded,
 * and stages its APK in the app's cache directory for the system installer. verifyVersion runs
 * checkUpdate on a new thread. checkUpdate copies the bundled asset APK into the cache if the
 * cache is empty or older, and reads the installed version through isPackageExists. It then asks
 * the update server for an online version, downloads that version if it is newer, and either
 * reports onSuccess or offers installation and reports onFailure. The chosen version is saved so
 * that hadBeenUpdate can later compare against it without network. Dialogs are posted to the main
 * looper because the check runs off the UI thread.
 */
package com.brarofen.wandoujiapaymentplugin.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brarofen.wandoujiapaymentplugin.WandoujiaPayment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 三方APK相关方法统一提供的类
 * 
 */
public class PackageUpdateManager {

		/**
		 * Package whose installed version is compared against the bundled or online APK.
		 */
		public static final String WANDOUJIA_PACKAGE_NAME = "com.brarofen.phoenix2";

		private static final String UPDATE_CHECK_URL = "https://pay.vendor.example/pay/config/update";
		private static final String PREFERENCE_KEY_LAST_CHECK_VERSION = "wandoujia_phoenix_last_check_version";

		private static final String INSTALL_MESSAGE = "已经准备好安装最新版豌豆荚游戏服务框架，立即安装以进入游戏。";

		private static final String INSTALL_TITLE = "安装提示";

		/**
		 * Version of the bundled asset APK; it is the baseline for refreshing the cache copy and
		 * the default last-checked version in hadBeenUpdate.
		 */
		private static final String PACKAGED_P4_VERSION = "4.4.1";
		private static final String P3_IN_ASSETS_FILE_NAME = "assets_wdj441.apk";
		/**
		 * Single staging file shared by the asset copy and downloads, so a download replaces the
		 * copied asset.
		 */
		private static final String P3_IN_CACHE_FILE_NAME = "cache_assets_wdj4410.apk";

		private static final String CONFIRM_BUTTON_DEFAULT_TEXT = "确定";
		private static final String INSTALL_BUTTON_TEXT = "立即安装";
		private static final String TAG = PackageUpdateManager.class.getSimpleName();
	
		private Context mContext;
		/**
		 * Stays "1.0.0" when the package is absent or has an empty versionName, so needUpdate
		 * treats it as older than "4.4.1".
		 */
		private String mCurrentVersion = "1.0.0";
		private ProgressDialog mProgressDialog;
		/**
		 * Invoked unconditionally at the end of checkUpdate, so it must be non-null.
		 */
		private PackageUpdateListener mPackageUpdateListener;

		public PackageUpdateManager(Context context) {
			mContext = context;
		}
		
		/**
		 * Builds a fresh instance on each call, each with its own dialog and version state.
		 */
		public static PackageUpdateManager getInstance(Context context){
			return new PackageUpdateManager(context);
		}
		
		/**
		 * Returns false on NameNotFoundException and leaves mCurrentVersion untouched; on success
		 * it also records the installed versionName as a side effect.
		 */
		public boolean isPackageExists(String packageName){
			boolean isExist = false;
			PackageManager pm = mContext.getPackageManager();
			try {
				PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
				if (!TextUtils.isEmpty(info.versionName)) {
					mCurrentVersion = info.versionName;
				}
				isExist = true;
			} catch (PackageManager.NameNotFoundException e) {
			}
			return isExist;
		}

		/**
		 * Posts the progress dialog and stores the listener before the thread starts, so
		 * checkUpdate always sees the listener; a null or empty resourceName becomes "p3".
		 */
		public void verifyVersion(PackageUpdateManager.PackageUpdateListener updateListener, final String resourceName, final boolean needConfirmed){
			LogInfo.send("plugin.update");
			showProgressDialog("豌豆荚版本检测中...");
			mPackageUpdateListener = updateListener;
			new Thread(new Runnable() {
				@Override
				public void run() {
					checkUpdate(mContext, TextUtils.isEmpty(resourceName)?"p3":resourceName, needConfirmed);
				}
			}).start();
		}
		
		/**
		 * p3在缓存中或者assets中都没有的话，说明需要下载P3(全量)
		 * @return true，代表asset和缓存都没有p3，需要下载
		 */
		public static boolean isNoAssetsAndNoCacheP3(final Context context){
			// True only when neither the staged cache file nor the bundled asset exists.
			String APK_CACHE_PATH = Utils.getCacheAbsolutePath(context, P3_IN_CACHE_FILE_NAME);
			File file = new File(APK_CACHE_PATH);
			return ((!file.exists()) && (!Utils.assetExists(context, P3_IN_ASSETS_FILE_NAME)));
		}
		
		/**
		 * 需要下载最新版本的P3
		 */
		public static void downloadLatestP3(final Context context){
			final String APK_CACHE_PATH = Utils.getCacheAbsolutePath(context, P3_IN_CACHE_FILE_NAME);
			Utils.showDialog(context, 
					INSTALL_TITLE, 
					"需要安装最新版豌豆荚游戏服务框架，立即下载安装以进入游戏。", 
					"立即下载", 
					new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The download and install run off the main thread once the user taps
							// the button.
							new Thread(new Runnable(){
								@Override
								public void run() {
									if (context!=null) {
										PackageUpdateManager pm = new PackageUpdateManager(context);
										boolean downloaded = pm.downloadWandoujia("https://dl.vendor.example/files/phoenix/latest/client.apk", APK_CACHE_PATH);
										// Dismisses the progress dialog that downloadWandoujia
										// shows on this same instance.
										pm.disMissProgressDialog();
										try {
											if (downloaded) {
												Utils.viewApkToInstall(context, APK_CACHE_PATH);
											}
										} catch (Exception e) {
											new Handler(Looper.getMainLooper()).post(new Runnable() {
												@Override
												public void run() {
													Toast.makeText(context, "安装出错，请重试", Toast.LENGTH_SHORT).show();
												}
											});
											// Removes the staged file after a failed install
											// launch, so a later attempt does not reuse it.
											new File(APK_CACHE_PATH).delete();
										}
									}
								}
							}).start();
						}
					});
		}
		
		
		/**
		 * Runs on the worker thread started by verifyVersion and ends with exactly one listener
		 * callback.
		 */
		private void checkUpdate(final Context context, final String resourceName, final boolean needConfirmed) {
			String APK_CACHE_PATH = Utils.getCacheAbsolutePath(context, P3_IN_CACHE_FILE_NAME);
			PackageInfo packageInfo = Utils.getApkInfo(context, APK_CACHE_PATH);
			// Recopies the asset when the cache has no readable APK or holds an older one; for
			// example, cached "4.3.0" against "4.4.1" compares 4-4=0, then 3-4=-1, so it recopies.
			if (packageInfo == null || Utils.needUpdate(packageInfo.versionName, PACKAGED_P4_VERSION)) {
				// If pre-packaged p3's version is higher than the one in cache, use the packaged one.
				Log.i(TAG, "No apk had been copied to cache dir or the packaged is with higher version.");
				Utils.retrieveApkFromAssets(context, P3_IN_ASSETS_FILE_NAME, APK_CACHE_PATH);
				packageInfo = Utils.getApkInfo(context, APK_CACHE_PATH);
			}

			// Null when even the asset copy could not be read, in which case it is sent as an
			// empty packaged_version.
			String packagedVersion = packageInfo != null ? packageInfo.versionName : null;
			// Called only to refresh mCurrentVersion; the boolean result is not needed here.
			isPackageExists(PackageUpdateManager.WANDOUJIA_PACKAGE_NAME);
			Log.i(TAG, "Current installed p3's version: " + mCurrentVersion);

			String onlineVersion = null;
			String downloadUrl = null;
			// The server is queried for "p3" every time, and for other resources only on Wi‑Fi.
			if ("p3".equals(resourceName) || NetworkManager.isWifiConnected(context)) {
				HashMap<String, String> params = new HashMap<String, String>();
				String appKeyId = WandoujiaPayment.getInstance().getAppKeyId();
				if (!TextUtils.isEmpty(appKeyId)) {
					params.put("appKey_id", appKeyId);
				}
				params.put("installed_version", mCurrentVersion);
				params.put("packaged_version", packagedVersion);
				params.put("resource", resourceName);
				try {
					// Any failure leaves both values null. If "version" parses but "url" is
					// missing, onlineVersion is set while downloadUrl stays null.
					String response = HttpUtil.post(UPDATE_CHECK_URL, params, null);
					if (!TextUtils.isEmpty(response)) {
						JSONObject json = new JSONObject(response);
						onlineVersion = json.getString("version");
						downloadUrl = json.getString("url");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Log.d(TAG, "Local-Game with 2G/3G network, no need to check version online.");
			}

			// False when onlineVersion is null. For packaged "4.4.1" and online "4.5.0", 4-4=0,
			// then 4-5=-1, so the online version wins.
			boolean onlineIsHigher = Utils.needUpdate(packagedVersion, onlineVersion);
			String waitForCheck = onlineIsHigher?onlineVersion:packagedVersion;
			// Saved before any install, so hadBeenUpdate later compares the installed version
			// against this target.
			LocalStorageHelper.putString(context, PREFERENCE_KEY_LAST_CHECK_VERSION, waitForCheck);
			Log.i(TAG, "online: " + onlineVersion + " vs assets: " + packagedVersion);
			// For example, the default "1.0.0" against "4.4.1" gives 1-4<0, so an update is
			// needed.
			boolean needUpdate = Utils.needUpdate(mCurrentVersion, waitForCheck);

			if (!needUpdate) {
				// 已安装版本不低于检测到的版本，无需更新。
				Log.i(TAG, "Perfect! No need to update, " + mCurrentVersion + " had been installed.");
				LogInfo.send("plugin.updated.already.p3");
				disMissProgressDialog();
				mPackageUpdateListener.onSuccess();
				return;
			}

			if (onlineIsHigher) {
				// 需要下载
				// 检查一下，如果在线的P3比apk里面的高，则开始下载高版本的P3
				if(!downloadWandoujia(downloadUrl, APK_CACHE_PATH)){
					LogInfo.send("plugin.failed.download.p3");
					Utils.retrieveApkFromAssets(mContext, P3_IN_ASSETS_FILE_NAME, APK_CACHE_PATH);
				}
			}
			
			// Without confirmation, no installer is offered, but onFailure is still reported.
			if (needConfirmed) {
				Utils.showDialog(context, INSTALL_TITLE, INSTALL_MESSAGE, INSTALL_BUTTON_TEXT, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							// Runs on the main thread after the user taps the button, by which
							// time onFailure has already been delivered.
							Utils.viewApkToInstall(context, APK_CACHE_PATH);
						} catch (Exception e) {
							Toast.makeText(context, "安装出错，请重试", Toast.LENGTH_SHORT);
							e.printStackTrace();
							//安装出错，可能是缓存中的p3.apk有问题，删除这个apk
							try {
								String APK_CACHE_PATH = Utils.getCacheAbsolutePath(context, P3_IN_CACHE_FILE_NAME);
								File file = new File(APK_CACHE_PATH);
								file.delete();
							} catch (Exception e2) {
								e2.printStackTrace();
							}
						}
					}
				});
			}
			disMissProgressDialog();
			// Here onFailure means the installed version is still older, not necessarily that a
			// request failed.
			mPackageUpdateListener.onFailure();
		}

		/**
		 * Leaves the progress dialog showing for the caller to dismiss. An empty URL returns false
		 * without deleting anything.
		 */
		private boolean downloadWandoujia(String url, String filePath) {
			Log.w("Wandou", "download " + url + ",filepath:" + filePath);
			LogInfo.send("plugin.start.download.p3");
			if (!TextUtils.isEmpty(url)) {
				showProgressDialog("游戏使用豌豆荚帐号登录，正在下载豌豆荚游戏服务框架，请稍候。");
				new File(filePath).delete();
				if (Utils.fetchApkOnline(mContext, url, filePath)) {
					LogInfo.send("plugin.done.download.p3");
					return true;
				} else {
					return false;
				}
			}
			return false;
		}

		/**
		 * Decides synchronously from stored state. When the package is missing or older than the
		 * saved target, it starts verifyVersion with a no-op listener and confirmation, and
		 * returns false without waiting.
		 */
		public static  boolean hadBeenUpdate(Context context){
			boolean hadBeenUpdate = false;
			PackageUpdateManager packageUpdateManager = new PackageUpdateManager(context);
			if(packageUpdateManager.isPackageExists(PackageUpdateManager.WANDOUJIA_PACKAGE_NAME)){//P3包已经存在
				Log.i(TAG, "current-version VS last-check-version:");
				String lastCheckedVersion = LocalStorageHelper.getString(
						context, PREFERENCE_KEY_LAST_CHECK_VERSION, PACKAGED_P4_VERSION);
				// For example, installed "4.4.1" against a stored "4.5.0" gives -1, so the package
				// is not yet updated.
				boolean needUpdate = Utils.needUpdate(packageUpdateManager.mCurrentVersion, lastCheckedVersion);
				if (!needUpdate) { //P3已经更新
					hadBeenUpdate = true;
				}
			}
			
			//未更新到上次检测的版本时，再次检测并提示更新
			if(!hadBeenUpdate){
				packageUpdateManager.verifyVersion(new PackageUpdateListener() {
					@Override
					public void onSuccess() {}
					
					@Override
					public void onFailure() {}
				}, WandoujiaPayment.getDownloadResourceName(), true);
			}
			
			if(hadBeenUpdate){
				Log.i(TAG, "Perfect! No need to update, " + packageUpdateManager.mCurrentVersion + " had been installed.");
				LogInfo.send("plugin.updated.already.p3");
			}
			
			return hadBeenUpdate;
		}
		
		private void showProgressDialog(final String message) {
			Handler mainHandler = new Handler(Looper.getMainLooper());
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					// Reuses a dialog that is already visible and only changes its text; otherwise
					// it creates a non-cancelable one.
					if (mProgressDialog != null && mProgressDialog.isShowing()) {
						mProgressDialog.setMessage(message);
					} else {
						mProgressDialog = ProgressDialog.show(mContext, "", message);
						mProgressDialog.setCancelable(false);
						mProgressDialog.show();
					}
				};
			});
		}

		private void disMissProgressDialog() {
			Handler mainHandler = new Handler(Looper.getMainLooper());
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					// Does nothing if no dialog was ever shown or it is already gone.
					if (mProgressDialog != null && mProgressDialog.isShowing()) {
						mProgressDialog.dismiss();
					}
				}
			});
		}
		
		/**
		 * onSuccess means the installed version is at least the checked one; onFailure means the
		 * APK was staged instead.
		 */
		public interface PackageUpdateListener{
			public void onSuccess();
			public void onFailure();
		}
	
	static class Utils {

		static PackageInfo getApkInfo(Context context, String archiveFilePath) {
			PackageManager pm = context.getPackageManager();
			// Returns null when the file is missing or is not a parseable APK.
			PackageInfo info = pm.getPackageArchiveInfo(archiveFilePath, PackageManager.GET_META_DATA);
			return info;
		}

		/**
		 * Copies in 1 KB chunks, overwriting any existing file. Returns false on IOException.
		 */
		static boolean retrieveApkFromAssets(Context context, String assetsFileName, String destination) {
			Log.i(TAG, "Retrieve p3 from assets, from " + assetsFileName + " to " + destination);
			try {
				InputStream is = context.getAssets().open(assetsFileName);
				File file = new File(destination);
				file.createNewFile();
				FileOutputStream fos = new FileOutputStream(file);
				byte[] temp = new byte[1024];
				int i = 0;
				// read returns -1 at the end of the stream, which ends the loop.
				while ((i = is.read(temp)) > 0) {
					fos.write(temp, 0, i);
				}
				fos.close();
				is.close();
				return true;
			} catch (IOException e) {
				e.printStackTrace();
			}
			return false;
		}

		static void viewApkToInstall(Context context, String filePath) {
			// The installer runs as another app and must read a file inside this app's private
			// cache directory, so the file is made world-readable.
			chmod("644", filePath);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
			context.startActivity(intent);
		}

		private static void chmod(String permission, String path) {
			try {
				String command = "chmod " + permission + " " + path;
				Runtime runtime = Runtime.getRuntime();
				runtime.exec(command);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Posted to the main looper so it can be called from worker threads; an empty button text
		 * falls back to the default.
		 */
		static void showDialog(final Context context, final String title, final String message, final String confirmButtonText, final DialogInterface.OnClickListener onClickListener) {
			Handler mainHandler = new Handler(Looper.getMainLooper());
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					new AlertDialog.Builder(context)
							.setTitle(title)
							.setMessage(message)
							.setPositiveButton(TextUtils.isEmpty(confirmButtonText) ? CONFIRM_BUTTON_DEFAULT_TEXT : confirmButtonText,
									onClickListener).show();
				}
			});
		}

		/**
		 * Lists the asset's parent folder and matches the file name. A bare name such as
		 * "assets_wdj441.apk" has a null parent, so the asset root "" is listed. An IOException
		 * counts as absent.
		 */
		static boolean assetExists(Context context, String name) {
			try {
				AssetManager mgr = context.getAssets();
				File file = new File(name);
				String parent = file.getParent();
				if (parent == null) {
					parent = "";
				}
				String fileName = file.getName();
				String[] filenames = mgr.list(parent);
				if (filenames != null && filenames.length > 0) {
					for (String name1 : filenames) {
						if (fileName.equals(name1)) {
							return true;
						}
					}
				}
				return false;
			} catch (IOException e) {
				// Something went wrong, assume no such asset file
				return false;
			}
		}

		static String getCacheAbsolutePath(Context context, String cache_file_name) {
			return context.getCacheDir().getAbsolutePath() + "/" + cache_file_name;
		}

		/**
		 * Same request as checkUpdate but with only the resource parameter; returns the version,
		 * or null on any failure.
		 */
		static String checkVersionOnline(String resourceName) {
			String version = null;
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("resource", resourceName);
			try {
				String response = HttpUtil.post(UPDATE_CHECK_URL, params, null);
				if (!TextUtils.isEmpty(response)) {
					JSONObject json = new JSONObject(response);
					version = json.getString("version");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return version;
		}

		/**
		 * Returns true only when newVersion is numerically higher, compared segment by segment
		 * until the first difference. For example, "4.10" against "4.9" gives 10-9=1, which is
		 * false. An empty newVersion gives false and an empty curVersion gives true.
		 */
		static boolean needUpdate(String curVersion, String newVersion) {
			if (TextUtils.isEmpty(newVersion)) {
				return false;
			}
			if (TextUtils.isEmpty(curVersion)) {
				return true;
			}
			Log.w(TAG, curVersion + "?" + newVersion);
			int ret = 0;
			String[] cur, target;
			int max, i;
			try {
				cur = curVersion.split("\\.");
				target = newVersion.split("\\.");
				max = 0;
				i = 0;
				if (cur != null)
					max = cur.length;
				if (target != null && target.length > max)
					max = target.length;

				while (0 == ret && i < max && i < cur.length && i < target.length) {
					// A non-numeric segment throws; ret keeps its last value, so failing on the
					// first segment yields false.
					ret = Integer.valueOf(cur[i]) - Integer.valueOf(target[i]);
					i++;
				}
				// An equal prefix with fewer segments counts as older. A longer curVersion with an
				// equal prefix keeps 0, which is false.
				if (0 == ret && cur.length < target.length) {
					ret = -1; // "4.4" is older than "4.4.1"
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			if (ret < 0) {
				// target version is high or not equil.
				return true;
			}

			return false;
		}

		/**
		 * Any exception from the download is turned into false.
		 */
		static boolean fetchApkOnline(Context context, String url, String newFilePath) {
			boolean result = false;
			Log.i("Dex", "saveNewVersion");
			try {
				NetworkManager nm = new NetworkManager(context);
				result = nm.urlDownloadToFile(context, url, newFilePath);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	}
}
