/*
 * Builds a WebView on the application context instead of the one passed in, so the view keeps no
 * reference to an Activity. Every constructor ends in configure, which installs a client, turns
 * off password saving and puts scroll bars inside the content. On each navigation the client asks
 * shouldOpenExternally whether the URL should go to another app.
 */
package com.brarofen.base.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class NonLeakingWebView extends WebView {

  public NonLeakingWebView(Context context) {
    // From here on getContext() returns the application context, which is why the external intent
    // below needs FLAG_ACTIVITY_NEW_TASK.
    super(context.getApplicationContext());
    configure();
  }

  public NonLeakingWebView(Context context, AttributeSet attrs) {
    super(context.getApplicationContext(), attrs);
    configure();
  }

  public NonLeakingWebView(Context context, AttributeSet attrs, int defStyle) {
    super(context.getApplicationContext(), attrs, defStyle);
    configure();
  }

  @SuppressWarnings("deprecation")
  private void configure() {
    setWebViewClient(new NonLeakingWebViewClient());
    WebSettings settings = getSettings();
    settings.setSavePassword(false);
    setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
  }

  /**
   * Subclasses override this to send a URL out as an ACTION_VIEW intent; returning true stops the
   * WebView from loading it.
   */
  protected boolean shouldOpenExternally(String url) {
    return false; // by default, let the WebView load the url itself
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // Failures of these two kinds are printed and swallowed, so that frame is skipped instead of
    // crashing the app.
    try {
      super.onDraw(canvas);
    } catch (WindowManager.BadTokenException e) {
      e.printStackTrace();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
  }

  protected class NonLeakingWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
      if (shouldOpenExternally(url)) {
        try {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          // Needed because the context is not an Activity; without this flag starting the activity
          // throws.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
          Log.e("NonLeakingWebView",
              "fail to go to url in NonLeakingWebViewClient.shouldOverrideUrlLoading", e);
        } catch (RuntimeException e) {
          Log.e("NonLeakingWebView",
              "fail to go to url in NonLeakingWebViewClient.shouldOverrideUrlLoading", e);
        }
        // True is returned even when no app took the intent, so the WebView never loads such a URL
        // itself.
        return true; // handle this url ourselves
      } else {
        return false; // allow the default WebView to handle this url as normal
      }
    }
  }

}
