package com.brarofen.account.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brarofen.base.view.NonLeakingWebView;
import com.brarofen.mariosdk.utils.ResourceUtil;

/** Shows a web page of the account portal (e.g. finding a forgotten password). */
public class WebViewFragment extends Fragment {

  private NonLeakingWebView webView;
  private View progress;

  public static WebViewFragment newInstance(String url) {
    WebViewFragment fragment = new WebViewFragment();
    Bundle args = new Bundle();
    args.putString("url", url);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(ResourceUtil.getLayoutId("account_sdk_webview"), container, false);
    webView = (NonLeakingWebView) root.findViewById(ResourceUtil.getIdId("account_sdk_web"));
    progress = root.findViewById(ResourceUtil.getIdId("account_sdk_web_loading_progress"));
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
      }
    });
    webView.loadUrl(getArguments().getString("url"));
    return root;
  }

  public WebView getWebView() {
    return webView;
  }

  @Override
  public void onDestroyView() {
    webView.destroy();
    super.onDestroyView();
  }
}
