package com.lanveria.made;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Text measuring for the engine's labels.
 */
public class AppBitmap {
	/**
	 * Bounds of the text drawn in the given font and size. A positive widthLimit wraps the text at
	 * that width; the bounds are then those of the wrapped block.
	 */
	public static Rect getTextBounds(String text, String font, int size, int widthLimit) {
		TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		paint.setTypeface(Typeface.create(font, Typeface.NORMAL));
		paint.setTextSize(size);
		if (text == null) {
			text = "";
		}
		int width = (int) Math.ceil(paint.measureText(text));
		if (widthLimit <= 0 || width <= widthLimit) {
			Paint.FontMetricsInt fm = paint.getFontMetricsInt();
			return new Rect(0, 0, width, fm.descent - fm.ascent);
		}
		StaticLayout layout = new StaticLayout(text, paint, widthLimit, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
		int maxLine = 0;
		for (int i = 0; i < layout.getLineCount(); i++) {
			maxLine = Math.max(maxLine, (int) Math.ceil(layout.getLineWidth(i)));
		}
		return new Rect(0, 0, maxLine, layout.getHeight());
	}
}
