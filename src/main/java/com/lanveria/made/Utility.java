/*
 * Acts as a single bridge between the game's script layer and native Android features: overlay
 * WebViews and a back button placed in design coordinates and scaled to the real screen, a loading
 * spinner, dialogs, picture picking and upload, notifications, screen brightness, composed share
 * images, and zipping and unzipping files. init must run first, because it sets up the vibrator,
 * the view maps, the landscape screen size and the letterbox scale and offsets that every
 * positioning method reads, and it registers the battery receiver that onResume and onPause later
 * re-register and unregister. Results of asynchronous work, such as page loads, picture picks,
 * uploads, unzips and share-image composition, go back to the script through static LuaEvent
 * calls. A picture request's state is kept in mActivityActionCode and mActivityActionValues, which
 * are written when the request starts, read in onActivityResult, and carried across activity
 * recreation by onSaveInstanceState and onRestoreInstanceState.
 */
package com.lanveria.made;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanveria.entity.common.Log;
import com.lanveria.entity.common.SDTools;
import com.lanveria.entity.common.utils.UtilTool;
import com.lanveria.entity.core.HandMachine;
import com.lanveria.entity.file.UploadFile;
import com.lanveria.entity.images.UploadImage;
import com.lanveria.lordland.wdj.R;
import com.lanveria.util.ZipUtil;
import com.lanveria.wx.WXShare;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * Geometry, battery level, network info and the pending picture request are static, so they are
 * shared by every instance, while the view maps and the vibrator live on the instance that init
 * was called on.
 */
public class Utility {
    /**
     * Shared instance; mViews, mViewsReleaseFunc and mVibrator are created only by init, so calls
     * on this object need init on it first.
     */
    public static Utility instance = new Utility();
    
    /**
     * Static counter behind newViewHandle; it only ever goes up and is never reset, so handles are
     * not reused after delView.
     */
    private static int mHandleCount = 0;
    /**
     * Base added to the counter, so the first handle is 4097, then 4098 and so on.
     */
    private static int mHandleStart = 4096;
    
    protected Vibrator mVibrator; // 震动库变量
    /**
     * Handle to view map, filled by newWebView and newFullScreenWebView and read by show, hide,
     * resize, delete and the WebView helpers; unknown handles are ignored by those methods.
     */
    public Map<Integer, View> mViews;
    /**
     * Per-handle action run by delView instead of removing the view through WindowManager; both
     * WebView creators store an empty Runnable here.
     */
    public Map<Integer, Runnable> mViewsReleaseFunc;
    
    /**
     * Design resolution read from AppGame when the class loads; every x, y, width and height
     * passed to the positioning methods is in this coordinate space.
     */
    public static int mViewWidth = AppGame.OutScreenWidth;
    public static int mViewHeight = AppGame.OutScreenHeight;
    /**
     * Physical display size, set by init and swapped there if needed so that width is never
     * smaller than height.
     */
    public static int mScreenWidth;
    public static int mScreenHeight;
    /**
     * Letterbox transform set by init: a screen coordinate is design coordinate times mViewScale
     * plus mViewLeft or mViewTop.
     */
    public static int mViewLeft = 0;
    public static int mViewTop = 0;
    public static float mViewScale = 1.0f;
    
    /**
     * Fraction level/scale from the latest battery broadcast, e.g. 45/100 gives 0.45; starts at 1
     * until init reads the first value.
     */
    public static float mBatteryLevel = 1;
    
    /** loading 条 */
    private ImageView mProgress;
    /** loading条显示状态 */
    private boolean mProgressShow;
    /** 返回按钮 */
    private Button mBackButton;
    /** 返回按钮容器 */
    private RelativeLayout mBackButtonlayout;
    /** WebView容器 */
    private RelativeLayout mInnerlayout;
    
    /**
     * Created once in init and shared across pause and resume, which register and unregister this
     * same object.
     */
    private static BroadcastReceiver mBroadcastReceiver;
    
    public static boolean mIsExiting = false;

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    public static final int PHOTO_PICKED_WITH_DATA = 1001; // 带数据返回，即拍照等
    public static final int PHOTO_PICKED_WITHOUT_DATA = 1002; // 不带数据返回，即图库等
    /**
     * Code of the most recently started picture request; onActivityResult only processes a result
     * whose requestCode equals it.
     */
    public static int mActivityActionCode = 0;
    /**
     * Holds the "url" and "data" that the portrait upload uses after the picker returns; they
     * survive activity recreation through the instance-state methods.
     */
    public static Map<String, String> mActivityActionValues = new HashMap<String, String>();
    
    public static int defaultBrightness = -1;
    /**
     * Both are refreshed by isNetworkAvailable from the active network and keep their last values
     * when there is none.
     */
    public static String mNetworkTypeName = "unknow";
    public static int mNetworkType = 0;
    
    /**
     * URLs starting with this prefix are intercepted in shouldOverrideUrlLoading and their
     * remainder is handed to the script.
     */
    public static String lanveriaSchemes="lanveria://ddz/";
    
    /**
     * Must run before any method that uses the vibrator, the view maps, the spinner or the scale
     * values, and on the UI thread, since it looks up views and registers a receiver.
     */
    public void init(final AppActivity activity) {
        mVibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        mViews = new HashMap<Integer, View>();
        mViewsReleaseFunc = new HashMap<Integer, Runnable>();
        Display display = activity.getWindowManager().getDefaultDisplay(); 
        mScreenWidth = display.getWidth();
        mScreenHeight = display.getHeight();
        // Forces landscape dimensions so the aspect comparison below always assumes width is at
        // least height.
        if (mScreenWidth < mScreenHeight) {
            Log.d("Marlow", "Marlow: mScreenWidth < mScreenHeight. now switch them");
            int temp = mScreenWidth;
            mScreenWidth = mScreenHeight;
            mScreenHeight = temp;
        }
        // Compares screen and design aspect to pick which axis fits exactly; the other axis is
        // centred with an offset.
        float aspect = (float)mScreenWidth/mScreenHeight;
        float view_aspect = (float)mViewWidth/mViewHeight;
        if (aspect == view_aspect) {
            mViewScale = (float)mScreenHeight/mViewHeight;
            mViewLeft = 0;
            mViewTop = 0;
        } else if (aspect > view_aspect) {
            mViewScale = (float)mScreenHeight/mViewHeight;
            mViewTop = 0;
            mViewLeft = (int)((mScreenWidth-(mViewWidth*mViewScale))/2);
        } else {
            mViewScale = (float)mScreenWidth/mViewWidth;
            mViewTop = (int)((mScreenHeight-(mViewHeight*mViewScale))/2);
            mViewLeft = 0;
        }
        
        // The spinner view comes from the activity's own layout; showLoading and hideLoading
        // animate and toggle it.
        mProgress = AppActivity.mActivity.findViewById(AppGame.GetId("progressBar1"));
        mProgressShow = false;
        //友盟统计
        MobclickAgent.setDebugMode(true);
        MobclickAgent.updateOnlineConfig(AppActivity.mActivity);
        
        // Updates mBatteryLevel on every battery change while registered.
        mBroadcastReceiver = new BroadcastReceiver(){
 
            @Override
            public void onReceive(Context context, Intent intent) {
                    int level = intent.getIntExtra("level", 0);
                    int scale = intent.getIntExtra("scale", 0);
                    mBatteryLevel = ((float) level) / scale; 
            }
        
        };
        
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Battery-change broadcasts are sticky, so registerReceiver hands back the last one at
        // once and gives a level without waiting for the next change.
        Intent batteryStatus = AppActivity.mActivity.registerReceiver(mBroadcastReceiver, filter);
        int level = batteryStatus.getIntExtra("level", 0);
        int scale = batteryStatus.getIntExtra("scale", 0);
        mBatteryLevel = ((float) level) / scale; 
    }
    
    /**
     * Re-registers the receiver that onPause removed and reads the sticky battery intent again,
     * then passes code 1006 to HandMachine.
     */
    public void onResume() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = AppActivity.mActivity.registerReceiver(mBroadcastReceiver, filter);
        int level = batteryStatus.getIntExtra("level", 0);
        int scale = batteryStatus.getIntExtra("scale", 0);
        mBatteryLevel = ((float) level) / scale; 
        HandMachine.getHandMachine().handle(1006, "");
    }
    
    /**
     * Must follow a registration by init or onResume, because unregistering a receiver that is not
     * registered throws IllegalArgumentException.
     */
    public void onPause() {
        AppActivity.mActivity.unregisterReceiver(mBroadcastReceiver);
    }
    
    /**
     * Dispatches the result of uploadImage or choosePicture; when the codes differ and the pending
     * request was a portrait upload, the script is told the upload failed so it does not keep
     * waiting.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent in) {
        if (requestCode == mActivityActionCode) {
            switch (mActivityActionCode) {
            // Portrait pick: a non-null result intent is uploaded with the url and data saved by
            // uploadImage; success reports the name "upload.png" plus the server's result string.
            case PHOTO_PICKED_WITH_DATA: {
                if (in != null) {
                    String url = mActivityActionValues.get("url");
                    String data = mActivityActionValues.get("data");
                    UploadImage upload = new UploadImage();
                    upload.setCallback(new UploadImage.UploadImageCallback() {

                        @Override
                        public void onSuccessed(String result) {
                            LuaEvent.onImageUploadComplete(1, "upload.png", result);
                        }

                        @Override
                        public void onFailed() {
                            LuaEvent.onImageUploadComplete(0, null, "");
                        }
                        
                    });
                    upload.uploadPhoto(AppActivity.mActivity, in, data, url);
                } else {
                    LuaEvent.onImageUploadComplete(0, null, "");
                }
                break;
            }
            // Feedback pick: a null intent produces no callback to the script at all.
            case PHOTO_PICKED_WITHOUT_DATA: {
                if (in == null) {
                    break;
                }
                String img_path = "";
                Bitmap bmp = null;
                Bitmap photo = in.getParcelableExtra("data");
                // A picker that returns a bitmap in the "data" extra has it saved as feedback.png
                // under mImagePath, and a 50x50 thumbnail is decoded from that file, falling back
                // to the full bitmap if decoding fails.
                if (photo != null) {
                    SDTools.saveBitmap(AppActivity.mActivity, AppActivity.mActivity.mImagePath, "feedback", photo);
                    img_path = AppActivity.mActivity.mImagePath + "/" + "feedback.png";
                    bmp = getImageThumbnail(img_path,50,50);
                    if (bmp == null) {
                        bmp = photo;
                    }
                } else {
                    // Otherwise the picture arrives as a content URI, which is resolved to a file
                    // path through the media store; a missing URI ends without a callback.
                    Uri uri = in.getData();
                    if (uri == null) {
                        break;
                    }
                    img_path = getRealPathFromURI(uri);
                    bmp = getImageThumbnail(img_path,50,50);
                }
                // The thumbnail is written as feedback_thumbnail.png and recycled, but the script
                // receives the full image path; a null bitmap ends without a callback.
                if (bmp != null) {
                    try {
                        String destFilePath = AppActivity.mActivity.mImagePath + "/" + "feedback_thumbnail.png";
                        File file = new File(destFilePath);
                        FileOutputStream bos = new FileOutputStream(file);
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
                        bmp.recycle();
                        bos.flush();
                        bos.close();
                        LuaEvent.onChoosePictureComplete(1, img_path);
                    } catch (FileNotFoundException e) {
                        LuaEvent.onChoosePictureComplete(0, "");
                        e.printStackTrace();
                    } catch (IOException e) {
                        LuaEvent.onChoosePictureComplete(0, "");
                        e.printStackTrace();
                    }
                }
                break;
            }
            }
        } else {
            switch (mActivityActionCode) {
            case PHOTO_PICKED_WITH_DATA:
                LuaEvent.onImageUploadComplete(0, null, "");
                break;
            }
        }
    }

    /**
     * Returns mHandleStart plus the incremented counter, e.g. 4097 on the first call.
     */
    public int newViewHandle() {
        int handle = 0;
        mHandleCount++;
        handle = mHandleCount + mHandleStart;
        return handle;
    }

    /**
     * 创建WebView
     */
    public int newWebView(int handle, int x, int y, int width, int height) {
        WebView webview = new WebView(AppActivity.mActivity){
            // Back key presses go to the GL view so the game handles back even while the page has
            // focus.
            public boolean onKeyDown(int keyCode, KeyEvent event){
                if (keyCode == KeyEvent.KEYCODE_BACK && AppActivity.mActivity.mGLView != null) { 
                    AppActivity.mActivity.mGLView.onKeyDown(keyCode, event);
                    return true; 
                } else
                    return super.onKeyDown(keyCode, event);
            }        
        };
        // Downloads are handed to whatever activity handles ACTION_VIEW for the URL instead of
        // being fetched inside the WebView.
        webview.setDownloadListener(new DownloadListener(){
            @Override
            public void onDownloadStart(String url, String userAgent,
            String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                AppActivity.mActivity.startActivity(intent);
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        mInnerlayout = new RelativeLayout(AppActivity.mActivity);
        // Added without layout params, so the WebView gets RelativeLayout's default size inside
        // the padded area, unlike newFullScreenWebView.
        mInnerlayout.addView(webview);
        // Maps the design rectangle to screen pixels, e.g. with scale 1.125 and mViewLeft 100,
        // x=100, y=50, w=400, h=300 give left 212, top 56, width 450, height 337.
        int left = (int)(((float)x)*mViewScale)+mViewLeft;
        int top = (int)(((float)y)*mViewScale)+mViewTop;
        int scaledWidth = (int)(((float)width)*mViewScale);
        int scaledHeight = (int)(((float)height)*mViewScale);
        // Padding shrinks the full-screen inner layout to the rectangle; with the numbers above
        // right padding is 1280-450-212 = 618 and bottom is 720-337-56 = 327.
        // changeWebViewPosAndSize later rewrites this padding through the WebView's parent.
        mInnerlayout.setPadding(left, top, mScreenWidth-scaledWidth-left, mScreenHeight-scaledHeight-top);
        RelativeLayout outerLayout = new RelativeLayout(AppActivity.mActivity);
        outerLayout.addView(mInnerlayout, lp);
        AppActivity.mActivity.addContentView(outerLayout, lp);
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setVisibility(View.INVISIBLE);
        // Transparent background so the game shows through until the page paints.
        webview.setBackgroundColor(0);
        mViews.put(handle, webview);
        // The empty release action is non-null, so delView only hides this WebView and skips the
        // WindowManager removal path.
        mViewsReleaseFunc.put(handle, new Runnable(){
            public void run() {
            }
        });
        return handle;
    }
    
    /**
     * 创建适应Activity的全屏WebView
     */
    public int newFullScreenWebView(int handle, int x, int y, int width, int height){
        WebView webview = new WebView(AppActivity.mActivity){
            public boolean onKeyDown(int keyCode, KeyEvent event){
                if (keyCode == KeyEvent.KEYCODE_BACK && AppActivity.mActivity.mGLView != null) { 
                    AppActivity.mActivity.mGLView.onKeyDown(keyCode, event);
                    return true; 
                } else
                    return super.onKeyDown(keyCode, event);
            }        
        };
        webview.setDownloadListener(new DownloadListener(){
            @Override
            public void onDownloadStart(String url, String userAgent,
            String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                AppActivity.mActivity.startActivity(intent);
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        mInnerlayout = new RelativeLayout(AppActivity.mActivity);
        mInnerlayout.addView(webview, lp);
        int left = (int)(((float)x)*mViewScale)+mViewLeft;
        int top = (int)(((float)y)*mViewScale)+mViewTop;
        int scaledWidth = (int)(((float)width)*mViewScale);
        int scaledHeight = (int)(((float)height)*mViewScale);
        mInnerlayout.setPadding(left, top, mScreenWidth-scaledWidth-left, mScreenHeight-scaledHeight-top);
        RelativeLayout outerLayout = new RelativeLayout(AppActivity.mActivity);
        outerLayout.addView(mInnerlayout, lp);
        AppActivity.mActivity.addContentView(outerLayout, lp);
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setVisibility(View.INVISIBLE);
        webview.setBackgroundColor(0);
        mViews.put(handle, webview);
        mViewsReleaseFunc.put(handle, new Runnable(){
            public void run() {
            }
        });
        return handle;
    }
    
    /**
     * 创建返回主菜单的按钮
     */
    public void newBackButton(int x,int y,int width,int height){
        int left = (int)(((float)x)*mViewScale)+mViewLeft;
        int top = (int)(((float)y)*mViewScale)+mViewTop;
        int scaledWidth = (int)(((float)width)*mViewScale);
        int scaledHeight = (int)(((float)height)*mViewScale);
        //清空之前的button
        hideBackButton();
        mBackButtonlayout = new RelativeLayout(AppActivity.mActivity);
        mBackButtonlayout.setPadding(left, top, mScreenWidth-scaledWidth-left, mScreenHeight-scaledHeight-top);
        mBackButton = new Button(AppActivity.mActivity);
        // Button size is the scaled rectangle; clicks are forwarded to the script through
        // LuaEvent.onBackButtonClick.
        mBackButton.setBackgroundResource(R.drawable.bt_back);
        mBackButton.setWidth(scaledWidth);
        mBackButton.setHeight(scaledHeight);
        mBackButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                LuaEvent.onBackButtonClick();
            }
        });
        if(mBackButtonlayout!=null){
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            mBackButtonlayout.addView(mBackButton);
            AppActivity.mActivity.addContentView(mBackButtonlayout, lp);
        }
    }
    
    /**
     * 销毁返回主菜单的按钮
     */
    public void hideBackButton(){
        if (mBackButton!=null&&mBackButtonlayout!=null) { 
            mBackButtonlayout.removeView(mBackButton);
            mBackButton = null;
        }
    }
    
    /**
     * 修改WebView位置和大小
     */
    public void changeWebViewPosAndSize(int handle, int x, int y, int width, int height) {
        int left = (int)(((float)x)*mViewScale)+mViewLeft;
        int top = (int)(((float)y)*mViewScale)+mViewTop;
        int scaledWidth = (int)(((float)width)*mViewScale);
        int scaledHeight = (int)(((float)height)*mViewScale);
        View view = mViews.get(handle);
        if (view != null) {
            ((View) view.getParent()).setPadding(left, top, mScreenWidth-scaledWidth-left, mScreenHeight-scaledHeight-top);
        }
    }


    /**
     * Hides the view, then runs its release action or, without one, removes it from the
     * WindowManager; both map entries are removed even when the handle was unknown.
     */
    public void delView(int handle) {
        View view = mViews.get(handle);
        Runnable func = mViewsReleaseFunc.get(handle);
        if (view != null) {
            view.setVisibility(View.GONE);
            if (func != null) {
                func.run();
            } else {
                AppActivity.mActivity.getWindowManager().removeView(view);
            }
        }
        mViews.remove(handle);
        mViewsReleaseFunc.remove(handle);
    }
    
    /**
     * 动作监听
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void setWebViewUrl(final int handle, String url) {
        WebView view = (WebView)mViews.get(handle);
        if (view != null) {
            
            view.setWebViewClient(new WebViewClient(){
                /**
                 * WebView加载结束
                 */
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Reports success as 1 and only hides the spinner when this WebView is
                    // visible, so pages loading in a hidden view never touch it.
                    LuaEvent.onWebViewDidFinishLoad(handle, 1);
                    if (view.getVisibility()==View.VISIBLE) {
                        LuaEvent.HideLoading();
                    }
                    view.requestFocus();
                }
                
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    if (view.getVisibility()==View.VISIBLE) {
                        LuaEvent.ShowLoading();
                    }
                }

                // Errors report 0 and hide the spinner whether or not the view is visible.
                public void onReceivedError(WebView view, int errorCode,
                        String description, String failingUrl) {
                    LuaEvent.onWebViewDidFinishLoad(handle, 0);
                    LuaEvent.HideLoading();
                }
                
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // For a URL that begins with the prefix, only the text after it reaches the
                    // script, e.g. the prefix followed by "open?id=3" yields "open?id=3".
                    if (url.indexOf(lanveriaSchemes)==0) {
                        LuaEvent.onWebViewShouldStartLoad(handle, url.substring(lanveriaSchemes.length()));
                        return true;
                    } else if((url.indexOf("jump")>=1)||url.contains("buy=")){
                        Log.d("Activity Goto", "Now  here is Utility shouldOverrideUrlLoading");
                        LuaEvent.shouldOverrideUrlLoading(handle, url);
                    } else {
                        view.loadUrl(url);
                        LuaEvent.shouldOverrideUrlLoading(handle, url);
                    }
                    // Returning true in every case means the WebView never loads a navigation by
                    // itself; each load comes from this method or from setWebViewUrl.
                    return true;
                }

            });
            view.setWebChromeClient(new WebChromeClient());
            view.setScrollBarStyle(0);
            WebSettings setting = view.getSettings();
            setting.setJavaScriptEnabled(true);
            setting.setSupportZoom(false);
            setting.setLoadWithOverviewMode(true);
            setting.setBuiltInZoomControls(false);
            setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            view.loadUrl(url);
        }
    }
    
    /**
     * WebView是否可以返回
     */
    public boolean canGoBackWebView(int handle) {
        WebView view = (WebView)mViews.get(handle);
        if (view != null)
            return view.canGoBack();
        return false;
    }
    
    /**
     * WebView返回
     */
    public void goBackWebView(int handle) {
        WebView view = (WebView)mViews.get(handle);
        if (view != null)
            view.goBack();
    }
    
    /**
     * Creators start views INVISIBLE, so a view stays unseen until this is called; hideView uses
     * GONE instead.
     */
    public void showView(int handle) {
        View view = mViews.get(handle);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
    
    public void hideView(int handle) {
        View view = mViews.get(handle);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
    /**
     * 震动功能
     */
    public void deviceShake() {
        mVibrator.vibrate(300);
    }
    
    /**
     * loading是否显示
     */
    public boolean isLoading() {
        return mProgressShow;
    }
    
    /**
     * loading显示
     */
    public void showLoading(final boolean mask) {
        AppActivity.mActivity.runOnLuaThreadPost(new Runnable(){
            public void run() {
                Log.d("Utility","showLoading, mProgressShow = "+mProgressShow);
                if (!mProgressShow) {
                    // With mask true, touches on the GL view are disabled until hideLoading.
                    if (mask && AppActivity.mActivity.mGLView != null)
                        AppActivity.mActivity.mGLView.setCanTouch(false);
                    mProgressShow = true;
                    // One turn about the view's centre every 800 ms, repeating forever.
                    RotateAnimation animation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                    animation.setDuration(800);
                    animation.setRepeatCount(Animation.INFINITE);
                    // Quantises the turn into 12 steps, so the spinner jumps about 30 degrees at a
                    // time, e.g. input 0.49 gives floor(5.88)/12 = 0.4167 and input 0.5 gives 0.5.
                    animation.setInterpolator(new Interpolator(){
                        public float getInterpolation(float input) {
                            return (float)Math.floor(input*12.0f)/12;
                        }
                    });
                    mProgress.setAnimation(animation);
                    animation.start();
                    mProgress.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    
    /**
     * loading隐藏
     */
    public void hideLoading() {
        AppActivity.mActivity.runOnLuaThreadPost(new Runnable(){
            public void run() {
                Log.d("Utility","hideLoading");
                if (AppActivity.mActivity.mGLView != null)
                    AppActivity.mActivity.mGLView.setCanTouch(true);
                if (mProgressShow) {
                    mProgressShow = false;
                    mProgress.setAnimation(null);
                    mProgress.setVisibility(View.GONE);
                }
            }
        });
    }
    
    /**
     * 获取电池电量信息
     */
    public float getBatteryInfo() {
        return mBatteryLevel;
    }

    /**
     * Passes code 1005 to HandMachine before terminating; killProcess below terminates without
     * that step.
     */
    public void exitApp() {
        HandMachine.getHandMachine().handle(1005, "");
        AppGame.terminateProcess();
    }
    
    public void killProcess() {
        AppGame.terminateProcess();
    }

    /**
     * With force true the process is terminated right after the viewer activity is started.
     */
    public void updateApp(String url, boolean force) {
        Uri uri = Uri.parse(url);
        if (uri != null) {
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            AppActivity.mActivity.startActivity(it);
        }
        if (force) {
            AppActivity.terminateProcess();
        }
    }
    
    /**
     * The alarm fires the launch intent two seconds later, after this process has been terminated,
     * which starts the app again.
     */
    public void rebootApp(){
        // 2秒后重新启动应用，然后结束当前进程
        Intent it = AppActivity.mActivity.getPackageManager().getLaunchIntentForPackage(AppActivity.mActivity.getPackageName());
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT keeps a single pending intent for request code 0 and updates its
        // extras.
        PendingIntent startit = PendingIntent.getActivity(AppActivity.mActivity, 0, it ,PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager mgr = (AlarmManager) AppActivity.mActivity.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 2000, startit);
        AppActivity.terminateProcess();
    }
    
    /**
     * 软件弹窗
     */
    public void showAlert(String title, String content, String cancelBut, String okBut, boolean close) {
        class OnOkAction implements Runnable {
            public void run() {
                LuaEvent.onAlertButtonClick(1);
            }
        }
        
        class OnCancelAction implements Runnable {
            public void run(){
                LuaEvent.onAlertButtonClick(0);
            }
        }
        AppActivity.mActivity.showDialog(title, content, okBut, new OnOkAction(),null, cancelBut, new OnCancelAction());
    }
    
    /**
     * Dismisses whatever dialog the activity is currently showing.
     */
    public void hitAlert() {
        AppActivity.mActivity.dismissDialog();
    }
    
    public interface IOkOnUIDo {
        public void okOnUIDo();
    }
    
    /**
     * Shows a single-button dialog titled from the "error_title" string; its button, labelled from
     * "reboot", calls rebootApp.
     */
    public void popupErrorDialog(String msg){
        String okText = AppActivity.mActivity.getString(AppGame.GetString("reboot"));
        String errorTitleMsg = AppActivity.mActivity.getString(AppGame.GetString("error_title"));
        AppActivity.mActivity.showDialog(errorTitleMsg, msg, okText, new Runnable(){
            public void run() {
                rebootApp();
            }
            
        }, null, null, null);
    }
    
    /**
     * 上传用户登录界面的头像图片
     * @param url
     */
    public void uploadImage(String url, String data) 
    {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 256);
        intent.putExtra("outputY", 256);
        intent.putExtra("return-data", true);
        mActivityActionValues.put("url", url);
        mActivityActionValues.put("data", data);
        mActivityActionCode = PHOTO_PICKED_WITH_DATA;
        String msg = UtilTool.getMsg(AppGame.GetString("selportrait_title"));
        AppActivity.mActivity.startActivityForResult(Intent.createChooser(intent, msg), PHOTO_PICKED_WITH_DATA);
    }
    
    /**
     * Delegates to UploadFile with no callback to the script here.
     */
    public void upDumpFile(String url, String data,String filepath) {
        UploadFile uploadFile = new UploadFile();
        uploadFile.onThreadRun(AppActivity.mActivity, filepath, data, url);
    }
    
    /**
     * 开始通知计划
     */
    public void startNotification(String key, String content, int time)
    { 
        Intent it = new Intent(AppActivity.mActivity, AppActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      
        if (time==0) {
            // 创建通知对象，加入状态栏  
            Notification n = new Notification();  
            int icon = AppGame.GetDrawable("icon");
            // time is 0 in this branch, so when is simply now.
            long when = System.currentTimeMillis() + time*1000;  
            n.icon = icon;   
            n.tickerText = content;
            n.when = when;
            n.flags |= Notification.FLAG_AUTO_CANCEL;
            PendingIntent pi = PendingIntent.getActivity(AppActivity.mActivity,0,it,PendingIntent.FLAG_UPDATE_CURRENT);
            n.setLatestEventInfo(AppActivity.mActivity, AppActivity.mActivity.getString(AppGame.GetString("app_name")), content, pi); 
            NotificationManager nm = (NotificationManager)AppActivity.mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
            // Tagged by key with id 1, so a later notification with the same key replaces the
            // earlier one.
            nm.notify(key,1,n);  
        }else{
            Calendar calendar=
            Calendar.getInstance();
            // The 1000L makes the multiplication long, so large delays do not overflow int; with
            // the extra 10 seconds below, time 60 fires about 70 seconds from now.
            calendar.setTimeInMillis(System.currentTimeMillis()+time*1000L);
            calendar.add(Calendar.SECOND, 10);
            // Request code 0 and no flags, so a later schedule can reuse the existing pending
            // intent for the same intent.
            PendingIntent pi = PendingIntent.getBroadcast(AppActivity.mActivity, 0, it,0);
            AlarmManager am = (AlarmManager) AppActivity.mActivity.getSystemService(Context.ALARM_SERVICE);
            am.set(android.app.AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),pi);
        }
    }
    
    /**
     * True only when an active network exists and is both available and connected; as a side
     * effect it records that network's type name and type in the statics.
     */
    public boolean isNetworkAvailable() {
        boolean available = false;
        ConnectivityManager cm = (ConnectivityManager)AppActivity.mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netinfo = cm.getActiveNetworkInfo();
            if (netinfo != null) {
                mNetworkTypeName = netinfo.getTypeName();
                mNetworkType = netinfo.getType();
                String subtypeName = netinfo.getSubtypeName();
                if (netinfo.isAvailable() && netinfo.isConnected()) {
                    available = true;
                }
            }
        }
        return available;
    }
    
    /**
     * 增加桌面图标
     */
    public void addShortcut() {
        // The stored flag makes the install broadcast go out once per app data, and it is set
        // after sending whether or not the launcher accepted it.
        SharedPreferences settings = AppActivity.mActivity.getSharedPreferences("InstallShortcut",Context.MODE_PRIVATE);
        boolean isInstallShortcut = settings.getBoolean("InstallShortcut", false);

        if (isInstallShortcut == false) 
        {
            //增加桌面快捷方式
            Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
 
            //快捷方式名称
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, AppActivity.mActivity.getString(R.string.app_name));
            Parcelable icon = Intent.ShortcutIconResource.fromContext(AppActivity.mActivity, R.drawable.icon);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
            // Asks the launcher not to create a second shortcut with the same name.
            shortcut.putExtra("duplicate", false);
            //安装启动，指定桌面快捷图标跳转路径
            Intent mainIntent = new Intent(Intent.ACTION_MAIN);
            mainIntent.setClass(AppActivity.mActivity, AppActivity.mActivity.getClass());
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mainIntent);
            //发送广播
            AppActivity.mActivity.sendBroadcast(shortcut);
 
            //添加成功后，记录
            SharedPreferences.Editor e = settings.edit();
            e.putBoolean("InstallShortcut", true);
            e.commit();
        }
    }
    
    /**
     * Failures to find an app for the URL are swallowed silently.
     */
    public void openUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                AppActivity.mActivity.startActivity(it);
            }
        }catch(ActivityNotFoundException e){
           
        }
    }
    
    /**
     * Returns the system brightness on its 0 to 255 scale, or 255 when the setting cannot be read.
     */
    public int getBrightness(){
        ContentResolver resolver = AppActivity.mActivity.getContentResolver();
        int value = 0;
        try {  
            value = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            //获取失败则设置为默认255
            value = 255;
            e.printStackTrace();
        }  
        return value;
    }
    
    /**
     * Switches the system to manual brightness, sets this window's brightness to value/255 (e.g.
     * 128 gives about 0.502), then writes the system value and notifies observers; writing system
     * settings requires the WRITE_SETTINGS permission.
     */
    public void setBrightness(int value){
        ContentResolver resolver = AppActivity.mActivity.getContentResolver();
        Settings.System.putInt(resolver,
        Settings.System.SCREEN_BRIGHTNESS_MODE,
        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

        //设置window亮度
        WindowManager.LayoutParams lp = AppActivity.mActivity.getWindow().getAttributes();  
        lp.screenBrightness = Float.valueOf(value) * (1f / 255f);
        AppActivity.mActivity.getWindow().setAttributes(lp);
        
        //设置系统亮度
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS,
        value);
        resolver.notifyChange(uri, null);
    }
    
    /**
     * 按view的尺寸生成图片，保存为私有文件并返回该文件
     */
    public static File screenshot(Activity context,View view) 
    {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Config.ARGB_8888);
        String realName = "screenshot_." + CompressFormat.PNG.toString().toLowerCase();
        byte[] temp = bitmapToBytes(bitmap);
        if (temp != null) {
            try {
                BufferedOutputStream bos = new BufferedOutputStream(context.openFileOutput(realName, Activity.MODE_PRIVATE));
                bos.write(temp, 0, temp.length);
                bos.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The path is returned even when writing failed.
        String filePath = context.getFilesDir().getAbsolutePath() + "/" + realName;
        return new File(filePath);
    }
    
    /**
     * Returns null for a null bitmap; PNG is lossless, so the quality of 100 has no effect.
     */
    private static byte[] bitmapToBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(CompressFormat.PNG, 100, os);
        return os.toByteArray();
    }
    
    
    public static String getPhoneNum(){
        TelephonyManager tm = (TelephonyManager)AppActivity.mActivity.getSystemService(Activity.TELEPHONY_SERVICE);
        return tm.getLine1Number(); 
    }
    
    /**
     * Walks interfaces in enumeration order and returns the first non-loopback IPv4 address;
     * returns null if none exists or enumeration throws.
     */
    public static String GetIPAddress() {
        try {
            List<NetworkInterface> nilist = Collections.list(NetworkInterface
                    .getNetworkInterfaces());
            for (NetworkInterface ni : nilist) {
                List<InetAddress> ialist = Collections.list(ni
                        .getInetAddresses());
                for (InetAddress address : ialist) {
                    if (!address.isLoopbackAddress()) {
                        String ipv4 = address.getHostAddress();
                        if (InetAddressUtils.isIPv4Address(ipv4)) {
                            return ipv4;
                        }
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return null;
    }
    
    /**
     * 将逗号分隔路径列表中的最后一个文件压缩为zip
     * @param filepath 需要压缩的文件路径
     * @return 压缩后的文件路径
     */
    public static String zipFile(String filepath){
        String[] endFilePathArr = filepath.split(",");
        String endFilePath = endFilePathArr[endFilePathArr.length-1];
        File f = new File(endFilePath);
        String fileName = ""; 
        // lastIndexOf searches the whole path, so a dot in a directory name also counts when the
        // file name has none.
        int lenName = endFilePath.lastIndexOf(".");
        if(lenName!=-1){
            fileName = endFilePath.substring(0,lenName);
        }
        String zipFilePath = fileName+".zip";
        try {
            // Create input stream.
            FileInputStream fis = new FileInputStream(f);
            BufferedInputStream bis = new BufferedInputStream(fis);
            byte[] buf = new byte[1024];

            // Create output stream.
            FileOutputStream fos = new FileOutputStream(zipFilePath);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            ZipOutputStream zos = new ZipOutputStream(bos);

            // Create zip entry
            ZipEntry ze = new ZipEntry(f.getName());
            zos.putNextEntry(ze);

            // Read from input stream and write out.
            while (true) {
                int len = bis.read(buf);
                if (len == -1) {
                    break;
                }
                zos.write(buf, 0, len);
                zos.flush();
            }

            // Close input and output streams.
            bis.close();
            zos.close();
         } catch (Exception e) {
        }
        return zipFilePath;
    }
    
    /**
     * Falls back to the URI's own path when the query fails or returns no cursor; otherwise reads
     * the DATA column of the first row.
     */
    private String getRealPathFromURI(Uri contentURI) {
        String result;
        Cursor cursor = null;
        try {
            cursor = AppActivity.mActivity.getContentResolver().query(contentURI, null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.getString(idx);
            cursor.close();
        }
        return result;
    }
    
    /**
     * Decodes bounds first, then samples by the smaller of the width and height ratios, at least
     * 1, and centre-crops to exactly width x height; returns null if the file cannot be decoded.
     */
    private Bitmap getImageThumbnail(String imagePath, int width, int height) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // 获取这个图片的宽和高，注意此处的bitmap为null
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        options.inJustDecodeBounds = false;
        int h = options.outHeight;
        int w = options.outWidth;
        // e.g. 2000x1500 to 50x50 gives ratios 40 and 30, so be is 30; the decoder then rounds the
        // sample size down to a power of two, 16. An unreadable file gives negative sizes, so be
        // falls back to 1.
        int beWidth = w / width;
        int beHeight = h / height;
        int be = 0;
        if (beWidth < beHeight) {
            be = beWidth;
        } else {
            be = beHeight;
        }
        if (be <= 0) {
            be = 1;
        }
        options.inSampleSize = be;
        // 重新读入图片，读取缩放后的bitmap，注意这次要把options.inJustDecodeBounds 设为 false
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            bitmap = null;
        } else {
            // OPTIONS_RECYCLE_INPUT frees the intermediate decoded bitmap once it has been
            // cropped.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }
    
    /**
     * Same sampling and crop as getImageThumbnail, applied to a bundled resource.
     */
    private Bitmap getImageResThumbnail(int resId, int width, int height) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // 获取这个图片的宽和高，注意此处的bitmap为null
        bitmap = BitmapFactory.decodeResource(AppActivity.mActivity.getResources(), resId, options);
        options.inJustDecodeBounds = false;
        int h = options.outHeight;
        int w = options.outWidth;
        int beWidth = w / width;
        int beHeight = h / height;
        int be = 0;
        if (beWidth < beHeight) {
            be = beWidth;
        } else {
            be = beHeight;
        }
        if (be <= 0) {
            be = 1;
        }
        options.inSampleSize = be;
        // 重新读入图片，读取缩放后的bitmap，注意这次要把options.inJustDecodeBounds 设为 false
        bitmap = BitmapFactory.decodeResource(AppActivity.mActivity.getResources(), resId, options);
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
    
    /**
     * 用户选择一张图片作为反馈中的一张图片
     */
    public void choosePicture()
    {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.putExtra("return-data", true);
        mActivityActionCode = PHOTO_PICKED_WITHOUT_DATA;
        String msg = UtilTool.getMsg(AppGame.GetString("select_feedback_pic"));
        AppActivity.mActivity.startActivityForResult(Intent.createChooser(intent, msg), PHOTO_PICKED_WITHOUT_DATA);
    }
    
    /**
     * Reports 1 with the server result on success and 0 with an empty string on failure.
     */
    public void sendFeedbackPicture(String url, String method, String data, String filePath)
    {
        UploadImage upload = new UploadImage();
        upload.setCallback(new UploadImage.UploadImageCallback() {

            @Override
            public void onSuccessed(String result) {
                LuaEvent.onSendFeedbackPicComplete(1, result);
            }

            @Override
            public void onFailed() {
                LuaEvent.onSendFeedbackPicComplete(0, "");
            }
            
        });
        upload.sendFeedbackPicture(AppActivity.mActivity, url, method, data, filePath);
    }

    /**
     * 保存与恢复选图请求的状态，以便Activity重建后仍能处理返回结果
     */
    public void onSaveInstanceState(Bundle outState)
    {
        outState.putInt("mActivityActionCode", mActivityActionCode);
        String url = mActivityActionValues.get("url");
        String data = mActivityActionValues.get("data");
        if (url != null) outState.putString("mActivityActionValues.url", url);
        if (data != null) outState.putString("mActivityActionValues.data", data);
    }
    
    /**
     * A bundle without the code key restores 0, which matches neither picture request code.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        mActivityActionCode = savedInstanceState.getInt("mActivityActionCode");
        String url = savedInstanceState.getString("mActivityActionValues.url");
        String data = savedInstanceState.getString("mActivityActionValues.data");
        if (url != null) mActivityActionValues.put("url", url);
        if (data != null) mActivityActionValues.put("data", data);
    }
    
    /**
     * 合成带有头像的分享图片
     * type=0 : 对局结果
     *      =1 : 比赛结果
     *      =2 : 元宝兑换结果
     */
    public void composeSharePic(int type, String headPicPath, Bundle bundle)
    {
        Bitmap bmp = null;
        switch (type)
        {
        case 0:
            bmp = BitmapFactory.decodeResource(AppActivity.mActivity.getResources(), R.drawable.game_result_share);
            break;
        case 1:
            bmp = BitmapFactory.decodeResource(AppActivity.mActivity.getResources(), R.drawable.match_result_share);
            break;
        case 2:
            bmp = BitmapFactory.decodeResource(AppActivity.mActivity.getResources(), R.drawable.yuanbao_result_share);
            break;
        default:
            break;
        }
        String coins = "";
        int multiplier = 0;
        int rank = 1;
        switch (type)
        {
        case 0:
            // the arg is coins
            coins = bundle.getString("coins");
            multiplier = bundle.getInt("multiplier");
            break;
        case 1:
            rank = bundle.getInt("rank");
            break;
        default:
            break;
        }
        Bitmap headBmp;
        String headFullPath = headPicPath;
        Log.d("Marlow", "Marlow: headFullPath = "+headFullPath);
        if (headFullPath.endsWith("defaultPlayer_Boy.png"))
        {
            headBmp = getImageResThumbnail(R.drawable.defaultplayer_boy, 141, 141);
        }
        else if (headFullPath.endsWith("defaultPlayer_Girl.png"))
        {
            headBmp = getImageResThumbnail(R.drawable.defaultplayer_girl, 141, 141);
        }
        else
        {
            headBmp = getImageThumbnail(headFullPath, 141, 141);
        }
        if (headBmp != null) {
            // The result canvas takes the background's size, and all positions below are pixels in
            // that image.
            Bitmap targetBmp = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Config.ARGB_8888);
            Canvas canvas = new Canvas(targetBmp);
            switch (type) {
            case 0:
                canvas.drawBitmap(headBmp, 399f, 131f, null); // 141, 141 
                canvas.drawBitmap(bmp, 0, 0, null);
                Paint paint = new Paint();
                paint.setTextSize(40);
                paint.setColor(Color.WHITE);
                // Coins and multiplier come from the bundle keys "coins" and "multiplier", drawn
                // in white at size 40.
                canvas.drawText(coins+"金币", 75, 365, paint);
                canvas.drawText(multiplier+"倍", 400, 365, paint);
                break;
            case 1:
                Bitmap rankBmp = null;
                // Ranks 1 to 3 pick a badge drawn at (80, 0); any other rank gets none.
                if (rank == 1) {
                    rankBmp = BitmapFactory.decodeResource(AppActivity.mActivity.getResources(), R.drawable.champion);
                } else if (rank == 2) {
                    rankBmp = BitmapFactory.decodeResource(AppActivity.mActivity.getResources(), R.drawable.second);
                } else if (rank == 3) {
                    rankBmp = BitmapFactory.decodeResource(AppActivity.mActivity.getResources(), R.drawable.third);
                }
                canvas.drawBitmap(headBmp, 399f, 58f, null); // 141, 141
                canvas.drawBitmap(bmp, 0, 0, null);
                if (rankBmp != null) {
                    canvas.drawBitmap(rankBmp, 80f, 0f, null);
                }
                break;
            case 2:
                canvas.drawBitmap(headBmp, 386f, 50f, null); // 141, 141
                canvas.drawBitmap(bmp, 0, 0, null);
                break;
            }
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
    
            // The directory name is appended to mImagePath without a separator, so mImagePath
            // needs a trailing slash for "sns_share" to sit inside it.
            File dir = new File(AppActivity.mActivity.mImagePath + "sns_share");
            if (!dir.exists()) {
                dir.mkdirs();
            } else {
                // 清空以前的输出文件
                File[] files = dir.listFiles();
                // Earlier outputs are deleted, so only the newest composed image remains.
                for (File file : files) {
                    file.delete();
                }
            }
    
            // A millisecond timestamp keeps each new file name distinct.
            String fileName = System.currentTimeMillis() + "." + CompressFormat.PNG.toString().toLowerCase();
            try {
                File file = new File(AppActivity.mActivity.mImagePath + "sns_share/" + fileName);
                FileOutputStream fos = new FileOutputStream(file);
                targetBmp.compress(CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
    
            // The script gets a path relative to mImagePath, and this is called even if writing
            // the file failed.
            LuaEvent.onComposeSharePicComplete("sns_share/"+fileName);
        }
    }
    
    /**
     * 分享到QQ
     */
    public void shareToQQ(String title, String summary, String targetUrl, String imageLocalUrl) {
    }
     
    /**
     * 分享到QZone
     */
    public void shareToQzone(String title, String imageLocalUrl) {
    }
      
    /**
     * 分享到微信
     */
    public void shareToWeixin(String appid, int type, String text, String imgPath, String webpageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("appid", appid);
        bundle.putInt("type", type);
        bundle.putString("text", text);
        bundle.putString("imgPath", imgPath);
        bundle.putString("webpageUrl", webpageUrl);
        WXShare.instance().shareToWeixin(bundle);
    }

    /**
     * 分享到微信朋友圈
     */
    public void shareToWeixinTimeline(String appid, int type, String text, String imgPath, String webpageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("appid", appid);
        bundle.putInt("type", type);
        bundle.putString("text", text);
        bundle.putString("imgPath", imgPath);
        bundle.putString("webpageUrl", webpageUrl);
        WXShare.instance().shareToWeixinTimeline(bundle);
    }
    
    /**
     * 分享到微博
     */
    public void shareToWeibo(String text, String imgPath) {
    }
    
    /**
     * 分享到人人网
     */
    public void shareToRenRen(String text, String imgPath) {
    }
    
    /**
     * 判断应用是否安装
     */
    public void isPackageInstalled(String packageName, String startVersion) {
        boolean ret = false;
        try {
            PackageInfo packageInfo = AppActivity.mActivity.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                String version = packageInfo.versionName;
                if (version == null || startVersion == null) {
                    ret = true;
                } else {
                    String[] vals1 = version.split("\\.");
                    String[] vals2 = startVersion.split("\\.");
                    int i = 0;
                    // Skips equal leading dot-separated parts; e.g. "2.10.1" against "2.9" stops
                    // at index 1.
                    while (i < vals1.length && i < vals2.length && vals1[i].equals(vals2[i])) {
                        i++;
                    }
                    if (i < vals1.length && i < vals2.length) {
                        // Parts are compared as integers, so 10 beats 9 and "2.10.1" passes where
                        // a string comparison would fail.
                        ret = (Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i])) > 0 ? true : false);
                    } else {
                        // When one version is a prefix of the other, the longer or equal one wins,
                        // e.g. "2.1" against "2.1.0" is false and equal versions are true.
                        ret = (vals1.length - vals2.length >= 0 ? true : false);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (ret) {
            LuaEvent.onIsPackageInstalled(true);
        } else {
            LuaEvent.onIsPackageInstalled(false);
        }
    }
    
    /**
     * 解压文件
     */
    public void unzipFile(final String srcPath, final String destPath) {
        new Thread(new Runnable() {
            public void run() {
                final File destDir = new File(destPath);
                if (!destDir.exists())
                {
                    destDir.mkdirs();
                }
                boolean ret = ZipUtil.Unzip(srcPath, destPath);
                LuaEvent.onUnzipFileComplete(srcPath, ret ? 1 : 0);
            }
        }).start();
    }
    
    /**
     * Builds an install intent for the APK at the given file path, posts an insistent notification
     * with id 2 that opens it, and also starts the installer directly.
     */
    public static void updateReplaceVersion(Context context, String uri) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.parse("file://" + uri), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String tagString = "下载完成";
        int icon = R.drawable.icon;
        long when = System.currentTimeMillis() ;
        Notification noti = new Notification(icon , tagString, when);
        // Assignment replaces any existing flags; FLAG_INSISTENT repeats the notification sound
        // until it is cancelled or opened.
        noti.flags = Notification.FLAG_INSISTENT;
        String fileName = uri.substring(uri.lastIndexOf("/") + 1);
        // The notification shows the last path segment URL-decoded, e.g. "game%20v2.apk" becomes
        // "game v2.apk".
        fileName = URLDecoder.decode(fileName);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
        noti.setLatestEventInfo(context, "下载完成", fileName, contentIntent);

        NotificationManager mgr = (NotificationManager)AppActivity.mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        mgr.notify(2, noti);
        context.startActivity(intent);
    }
    
}
