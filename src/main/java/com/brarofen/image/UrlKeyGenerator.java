/*
 * Volley URL rewriter for HurlStack: each request URL is replaced by KeyUtils.encode of it.
 */
package com.brarofen.image;

import com.android.volley.toolbox.HurlStack;
import com.brarofen.base.utils.KeyUtils;

final class UrlKeyGenerator implements HurlStack.UrlRewriter {

  @Override
  public String rewriteUrl(String url) {
    return KeyUtils.encode(url);
  }

}
