/*
 * Lets the script layer open a live camera QR scanner over a given screen rectangle and decode QR
 * codes from image files, with results reported through LuaEvent. init registers HandMachine
 * listeners for the open and close string events and the numeric pause and resume events, and
 * nothing reacts to those events until init has run. The singleton keeps at most one scanner view
 * in mZxingView. A successful scan or a close event stops that view and clears the field, so the
 * next open builds a fresh one. File decoding runs on a ThreadTask worker, then reports code 1
 * with the text or code 0 with a message on the UI thread.
 */
package com.lanveria.zxing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.lanveria.entity.common.OnThreadTask;
import com.lanveria.entity.common.ThreadTask;
import com.lanveria.entity.core.HandMachine;
import com.lanveria.made.AppActivity;
import com.lanveria.made.LuaEvent;
import com.lanveria.zxinglib.Zxing;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Reader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.Hashtable;

import org.json.JSONObject;

public class ZxingManager {
    /**
     * Created on the first getInstance call, with no locking.
     */
    private static ZxingManager instance;
    /**
     * Non-null only while a scanner is open; the pause and resume handlers forward to it only in
     * that case.
     */
    private Zxing mZxingView;

    public static ZxingManager getInstance() {
        if (instance == null) {
            instance = new ZxingManager();
        }
        return instance;
    }

    /**
     * Does nothing when a view already exists, so a second open event keeps the first view and its
     * rectangle.
     */
    private void openZxingView(int x, int y, int w, int h) {
        if (this.mZxingView == null) {
            this.mZxingView = new Zxing();
            this.mZxingView.init(AppActivity.mActivity);
            this.mZxingView.create(x, y, w, h);
            CameraManager.get().setDrawRect(null);
            this.mZxingView.setZingDecodeListener(new Zxing.ZingDecodeListener() {
                @Override
                public void onDecodeSuccess(String result, Bitmap bitmap) {
                    // The view is stopped and the field cleared before Lua hears the result, so a
                    // Lua handler that reopens the scanner gets a new view.
                    ZxingManager.this.closeZingView();
                    LuaEvent.onZxingDecodeSuccess(result);
                }
            });
        }
    }

    /**
     * A repeated close does nothing, because the field is already null.
     */
    private void closeZingView() {
        if (this.mZxingView != null) {
            this.mZxingView.stop();
            this.mZxingView = null;
        }
    }

    public void init() {
        HandMachine.getHandMachine().addEventListener("kOpenZxingView", new HandMachine.EventFunc() {
            @Override
            public void run(Object data) {
                // Expects a Bundle whose "data" string is JSON such as
                // {"x":10,"y":20,"w":300,"h":300}. optInt gives 0 for a missing key. A parse error
                // is only printed, and no view opens.
                String datajson = ((Bundle) data).getString("data");
                try {
                    JSONObject jsonResult = new JSONObject(datajson);
                    int x = jsonResult.optInt("x");
                    int y = jsonResult.optInt("y");
                    int w = jsonResult.optInt("w");
                    int h = jsonResult.optInt("h");
                    ZxingManager.this.openZxingView(x, y, w, h);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        HandMachine.getHandMachine().addEventListener("kCloseZxingView", new HandMachine.EventFunc() {
            @Override
            public void run(Object data) {
                ZxingManager.this.closeZingView();
            }
        });
        // 1001: app paused
        HandMachine.getHandMachine().addEventListener(1001, new HandMachine.EventFunc() {
            @Override
            public void run(Object data) {
                System.err.println("ZingManager HANDLER_APP_PAUSE");
                if (ZxingManager.this.mZxingView != null) {
                    ZxingManager.this.mZxingView.onPause();
                }
            }
        });
        // 1002: app resumed
        HandMachine.getHandMachine().addEventListener(1002, new HandMachine.EventFunc() {
            @Override
            public void run(Object data) {
                System.err.println("ZingManager HANDLER_APP_RESUME");
                if (ZxingManager.this.mZxingView != null) {
                    ZxingManager.this.mZxingView.onResume();
                }
            }
        });
    }

    public void requestParseQRCodePic(String path) {
        // onThreadRun runs on the worker. onAfterUIRun then reads the result and flag fields it
        // set.
        ThreadTask.start(AppActivity.mActivity, null, false, new OnThreadTask() {
            private String result = null;
            private boolean sizeTooBigFlag = false;

            @Override
            public void onThreadRun() {
                // A null or empty path leaves result null and the flag false, which leads to the
                // generic failure message.
                if (path != null && !path.equals("")) {
                    File file = new File(path);
                    // Files larger than 512000 bytes are not decoded
                    if (file == null || !file.exists() || file.length() <= 512000) {
                        this.result = ZxingManager.this.parseQRCodePic(path, "UTF-8");
                    } else {
                        this.sizeTooBigFlag = true;
                    }
                }
            }

            @Override
            public void onAfterUIRun() {
                // A decoded result is checked first, then the size flag, then the generic failure.
                if (this.result != null) {
                    LuaEvent.onParseQRCodePicComplete(1, this.result);
                } else if (this.sizeTooBigFlag) {
                    this.sizeTooBigFlag = false;
                    LuaEvent.onParseQRCodePicComplete(0, "解析失败，图片太大！");
                } else {
                    LuaEvent.onParseQRCodePicComplete(0, "识别二维码失败！");
                }
            }

            @Override
            public void onUIBackPressed() {
            }
        });
    }

    /**
     * Returns the decoded text, or null when any exception or OutOfMemoryError occurs, for example
     * when no code is found in the image.
     */
    private String parseQRCodePic(String qrCodePicPath, String characterSet) {
        String text = null;
        try {
            Reader reader = new MultiFormatReader();
            Bitmap srcBitmap = BitmapFactory.decodeFile(qrCodePicPath);
            int w = srcBitmap.getWidth();
            int h = srcBitmap.getHeight();
            // Holds one int per pixel. A 1000x1000 image needs 1,000,000 ints, about 4 MB, on top
            // of the bitmap.
            int[] pixels = new int[w * h];
            srcBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            // The pixels are already copied into the array that the luminance source reads, so the
            // bitmap's memory can be freed before decoding.
            srcBitmap.recycle();
            RGBLuminanceSource source = new RGBLuminanceSource(w, h, pixels);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            Hashtable<DecodeHintType, String> hints = new Hashtable<>();
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
            Result rawResult = reader.decode(binaryBitmap, hints);
            text = rawResult.getText();
            return text;
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            return text;
        }
    }
}
