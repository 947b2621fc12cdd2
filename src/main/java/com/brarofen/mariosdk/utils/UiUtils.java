package com.brarofen.mariosdk.utils;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.Toast;

import com.brarofen.mariosdk.account.AccountStore;
import com.brarofen.mariosdk.api.WandouGames;

import java.text.DecimalFormat;

/**
 * Main-thread posting, toasts and text formatting for the SDK screens.
 */
public class UiUtils {
  private static final Handler HANDLER = new Handler(Looper.getMainLooper());

  public static void post(Runnable runnable) {
    HANDLER.post(runnable);
  }

  /** Runs at once on the main thread, otherwise posts to it. */
  public static void runOnUiThread(Runnable runnable) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      runnable.run();
    } else {
      HANDLER.post(runnable);
    }
  }

  public static void postOnUiThread(Runnable runnable) {
    HANDLER.post(runnable);
  }

  public static void showToast(final String text) {
    post(new Runnable() {
      @Override
      public void run() {
        Toast.makeText(WandouGames.getAppContext(), text, Toast.LENGTH_SHORT).show();
      }
    });
  }

  public static void showToastRes(int resId) {
    showToast(WandouGames.getAppContext().getString(resId));
  }

  /** 1234.0 gives "1234", 12.5 gives "12.5": at most two decimals, no grouping. */
  public static String formatDouble(double value) {
    return new DecimalFormat("0.##").format(value);
  }

  public static String formatLong(long value) {
    return String.valueOf(value);
  }

  public static String getAvatarUrl() {
    return AccountStore.getAvatar();
  }

  /** text with the first occurrence of key set at px pixels, and bold if asked. */
  public static CharSequence highlight(String text, String key, int px, boolean bold) {
    SpannableString span = new SpannableString(text);
    int start = text.indexOf(key);
    if (start >= 0) {
      int end = start + key.length();
      span.setSpan(new AbsoluteSizeSpan(px), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      if (bold) {
        span.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
    return span;
  }

  public static CharSequence makeBold(String text) {
    SpannableString span = new SpannableString(text);
    span.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return span;
  }
}
