/*
 * Shares to WeChat through one static IWXAPI. On HandMachine event 142, a web page share is built
 * from a JSON string. On event 143, the Lua side is told whether WeChat is installed and supports
 * the API. isWxAvailable creates and registers the API on first use, and every share method calls
 * it first, so wxApi is set before sendReq. shareToWeixin and shareToWeixinTimeline take a Bundle
 * and choose the content by its type field.
 */
package com.lanveria.wx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Toast;

import com.lanveria.entity.common.Log;
import com.lanveria.entity.common.utils.UtilTool;
import com.lanveria.entity.core.HandMachine;
import com.lanveria.made.AppActivity;
import com.lanveria.made.AppGame;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WXShare {
	private static IWXAPI wxApi;
	private static WXShare mInstance = null;
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
	public static WXShare instance() {
		if (mInstance == null) {
			mInstance = new WXShare();
		}
		return mInstance;
	}
	public void init() {
		HandMachine.getHandMachine().addEventListener(142,
				new HandMachine.EventFunc() {
					public void run(Object data) {
						sendWeixin((String) data);
					}
				});
		HandMachine.getHandMachine().addEventListener(143,
				new HandMachine.EventFunc() {
					public void run(Object data) {
						checkWxAvailable((String) data);
					}
				});
	}
	/**
	 * Expects JSON with appid. On the Lua thread it stores "1" or "0" under
	 * isWxAvailable/Available and then calls NativeEvent.isWxAvailable. JSON that does not parse
	 * sends no answer.
	 */
	public void checkWxAvailable(String data){
		try {
			JSONObject jsonResult = new JSONObject(data);
			String appid = jsonResult.getString("appid");
			final boolean isvisible = WXShare.isWxAvailable(appid);
			AppActivity.mActivity.runOnLuaThread(new Runnable() {
				public void run() {
					AppActivity.dict_set_string("isWxAvailable", "Available", isvisible ? "1" : "0");
					AppActivity.call_lua("NativeEvent.isWxAvailable");
					System.out.println("Call NativeEvent.isWxAvailable");
				}
			});
		} catch (JSONException e) {
		}
	}
	/**
	 * Only the first call creates and registers the API. Later calls with another appid keep the
	 * existing one.
	 */
	public static void regToWx(String appid) {
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(AppGame.mActivity.getApplication(), appid);
			wxApi.registerApp(appid);
		}
	}
	public static boolean isWxAvailable(String appid) {
		regToWx(appid);
		// True only when WeChat is installed and also supports the SDK API.
		return wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI();
	}

	// 用于状态的conf参数，多次分享的时候要保证唯一性
	private static final String generateTransaction(String type) {
		// Appends the current milliseconds to the prefix: "studio_ddz" at 12345 ms gives
		// "studio_ddz12345". A null prefix gives the digits alone.
		return type == null ? String.valueOf(System.currentTimeMillis()) : type
				+ System.currentTimeMillis();
	}

	/**
	 * 发送到微信
	 * */
	private static final int THUMB_SIZE = 100;	//微信分享图标
	/**
	 * Reads appid, message and url from the JSON. The message becomes the description, the title
	 * comes from the wx_shareTx string, the full app icon is the thumbnail, and the share goes to
	 * a chat session. An empty url falls back to a built-in page address. A JSONException is only
	 * printed.
	 */
	public void sendWeixin(String data) {
		try {
			JSONObject jsonResult = new JSONObject(data);
			String appid = jsonResult.getString("appid");
			String status = jsonResult.getString("message");
			String url = jsonResult.getString("url");
			if (!WXShare.isWxAvailable(appid)) {
				Toast.makeText(AppGame.mActivity, UtilTool.getMsg(AppGame.GetString("no_support_wx")),Toast.LENGTH_LONG).show();
			} else {
				WXWebpageObject webpage = new WXWebpageObject();				
				if(url == null || "".equals(url)){
					webpage.webpageUrl = "http://share.example/click.php?c=1&l=1&a=11";
				}else{
					webpage.webpageUrl = url;
				}
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = UtilTool.getMsg(AppGame.GetString("wx_shareTx"));
				msg.description = status;
				Drawable d = AppGame.mActivity.getApplication().getApplicationContext().getResources().getDrawable(AppGame.GetDrawable("icon"));  
				BitmapDrawable bd = (BitmapDrawable) d;  
				Bitmap bmp = bd.getBitmap();  
				msg.setThumbImage(bmp);
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = generateTransaction("studio_ddz");
				req.message = msg;
				req.scene = SendMessageToWX.Req.WXSceneSession;
				boolean ret = wxApi.sendReq(req);
				Log.d("Alex", "Alex: ret = " + ret);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 分享到微信
	 */
	public void shareToWeixin(Bundle data) {
		// Type 0 shares a local image file. Type 1 shares a web page with text as the description
		// and a 100x100 copy of the app icon as the thumbnail. Both go to a chat session, and any
		// other type sends nothing.
		int type = data.getInt("type");
		Log.d("Alex", "Alex: type = " + type);
		String appid = data.getString("appid");
		if (!WXShare.isWxAvailable(appid)) {
			Toast.makeText(AppGame.mActivity, UtilTool.getMsg(AppGame.GetString("no_support_wx")),Toast.LENGTH_LONG).show();
		} else {
			String text = data.getString("text");
			WXMediaMessage msg = new WXMediaMessage();
			 
			boolean ret = false;
			switch (type) {
			case 0:
				String imgPath = data.getString("imgPath");
				Bitmap bmp = BitmapFactory.decodeFile(imgPath);
				// If the image file cannot be decoded, the result is null and nothing is sent.
				if (bmp != null) {
					WXImageObject imgObj = new WXImageObject(bmp);
					msg.mediaObject = imgObj;
					// The full bitmap goes into the image object before it is recycled. The
					// thumbnail is a 100x100 copy compressed into thumbData.
					Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
			        bmp.recycle();
			        msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);
			        
			        SendMessageToWX.Req req = new SendMessageToWX.Req();
			        req.transaction = buildTransaction("img");
			        req.message = msg;
			        req.scene = SendMessageToWX.Req.WXSceneSession;
			        if (wxApi == null) {
						wxApi = WXAPIFactory.createWXAPI(AppGame.mActivity.getApplication(), appid);
					}
			        ret = wxApi.sendReq(req);
			        Log.d("Alex", "Alex: ret = " + ret);
				}
				break;

			case 1:
				String webpageUrl = data.getString("webpageUrl");
				Log.d("Alex", "Alex: webpageUrl = " + webpageUrl);
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = webpageUrl;
				msg = new WXMediaMessage(webpage);
				msg.title = UtilTool.getMsg(AppGame.GetString("wx_shareTx"));
				msg.description = text;
				Log.d("Alex", "Alex: title = " + msg.title);
				Log.d("Alex", "Alex: description = " + msg.description);
				Drawable d = AppGame.mActivity.getApplication().getApplicationContext().getResources().getDrawable(AppGame.GetDrawable("icon"));  
				BitmapDrawable bd = (BitmapDrawable) d;  
				Bitmap bmp2 = bd.getBitmap();
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp2, THUMB_SIZE, THUMB_SIZE, true);
				msg.setThumbImage(thumbBmp);
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = generateTransaction("studio_ddz");
				req.message = msg;
				req.scene = SendMessageToWX.Req.WXSceneSession;
				ret = wxApi.sendReq(req);
				Log.d("Alex", "Alex: ret = " + ret);
				break;
			}
		}
	}
	
	/**
	 * 分享到微信朋友圈
	 */
	public void shareToWeixinTimeline(Bundle data) {
		// Handles only type 0, an image sent to the timeline scene. The image is passed by file
		// path rather than by pixels, with a 100x100 thumbnail. Any other type sends nothing.
		int type = data.getInt("type");
		String appid = data.getString("appid");
		if (!WXShare.isWxAvailable(appid)) {
			Toast.makeText(AppGame.mActivity, UtilTool.getMsg(AppGame.GetString("no_support_wx")),Toast.LENGTH_LONG).show();
		} else {
			switch (type) {
			case 0:
				data.getString("text");
				String imgPath = data.getString("imgPath");
				WXImageObject imgObj = new WXImageObject();
				 // imagePath 是本地的图片路径
				imgObj.setImagePath(imgPath);
				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = imgObj;
				Bitmap bmp = BitmapFactory.decodeFile(imgPath);
				if (bmp != null) {
					Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
			        bmp.recycle();
			        msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);
			        
			        SendMessageToWX.Req req = new SendMessageToWX.Req();
			        req.transaction = buildTransaction("img");
			        req.message = msg;
			        req.scene = SendMessageToWX.Req.WXSceneTimeline;
			        if (wxApi == null) {
						wxApi = WXAPIFactory.createWXAPI(AppGame.mActivity.getApplication(), appid);
					}
					boolean ret = wxApi.sendReq(req);
					Log.d("Alex", "Alex: ret = " + ret);
				}
				break;
			}
		}
	}
	private String buildTransaction(String type) {
		// Uses the same format as generateTransaction: "img" at 42 ms gives "img42".
		return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	/**
	 * Returns null until isWxAvailable or regToWx has run.
	 */
	public IWXAPI getWxapi() {
		return wxApi;
	}
}
