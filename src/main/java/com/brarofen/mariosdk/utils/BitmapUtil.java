/*
 * Crops a bitmap to a centred circle, and paints a grey wash with a white wedge for unfinished
 * progress over a bitmap. toCircle draws into a new square bitmap and leaves its input unchanged.
 * drawProgressRing paints onto the bitmap it is given and returns that same object, so that bitmap
 * must be mutable.
 */
package com.brarofen.mariosdk.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 各类Bitmap工具方法.
 */
public class BitmapUtil {

    /**
     * 把Bitmap裁切为圆形图片.
     */
    public static Bitmap toCircle(Bitmap bitmap) {

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int radius;

        float startX = 0, startY = 0, endX, endY, dX, dY;
        // The square side is the shorter edge. A wide image is cut from its middle: 300x200 gives
        // radius 100, a source of x 50..250 and y 0..200, and a 200x200 output. A tall image keeps
        // its top rows, because startY stays 0.
        if (w <= h) {
            radius = w / 2;
            endX = endY = dX = dY = w;
        } else {
            radius = h / 2;
            startX = (w - h) / 2;
            endX = w - startX;
            endY = dX = dY = h;
        }

        Bitmap output = Bitmap.createBitmap((int) dX, (int) dY, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect src = new Rect((int) startX, (int) startY, (int) endX, (int) endY);
        final Rect dst = new Rect(0, 0, (int) dX, (int) dY);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // SRC_IN keeps bitmap pixels only where the circle mask was painted, so the corners stay
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);

        return output;
    }

    /**
     * 在Bitmap上加层半透明黑色层，并绘制进度环形。.
     *
     * @param percent 进度已完成百分比 [0,1]
     */
    public static Bitmap drawProgressRing(Bitmap bmp, float percent) {
        if (bmp == null) {
            return null;
        }
        // gap is the unfinished angle in degrees: percent 0.25 gives 270. Percent 1 or more gives
        // 0 or less, and the bitmap comes back untouched.
        float gap = 360 * (1 - percent);
        if (gap <= 0) {
            return bmp;
        }

        int width = bmp.getWidth(), height = bmp.getHeight();
        RectF oval = new RectF(0, 0, width, height);

        Paint paint = new Paint();
        paint.setColor(0x19000000); // 加一层半透明黑色层，起到灰色的效果
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        Canvas canvas = new Canvas(bmp);

        canvas.drawArc(oval, 0f, 360f, true, paint); // 在图片上方加一层灰色层

        // 满100%就不画白色阴影了
        if (gap < 360) {
            // 在灰色层内圈用半透明白色扇形画出未完成的部分
            paint.setColor(0xE5FFFFFF);

            // The wedge is inset 4% on each side, so a grey rim stays visible. Percent 0 or below
            // gives a gap of 360 or more, and the wedge is skipped.
            oval.set((float) (width * 0.04), (float) (height * 0.04),
                    (float) (width * 0.96), (float) (height * 0.96));
            // Angles run clockwise from 3 o'clock, so starting at 270 minus gap makes the wedge
            // end at 12 o'clock. With gap 270 it covers 0 to 270, which leaves the done quarter,
            // clockwise from the top, grey only.
            canvas.drawArc(oval, 360 - (int) gap - 90, (int) gap, true, paint);
        }

        return bmp;
    }
}
