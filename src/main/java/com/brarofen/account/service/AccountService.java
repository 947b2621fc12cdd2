package com.brarofen.account.service;

import android.content.Intent;
import android.text.TextUtils;

import com.brarofen.account.AccountSettings;
import com.brarofen.account.dto.AccountError;
import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.dto.FIELDS;
import com.brarofen.account.util.AccountUtils;
import com.brarofen.base.config.ServerSetting;
import com.google.gson.Gson;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The account server's API. Each call blocks (run it off the main thread) and returns the server's
 * answer, or null when none came. A login or register answer sets the wdj_auth cookie, which is
 * kept in AccountSettings and sent with every later call.
 */
public class AccountService {

  static final String BASE_URL = "https://account.examplesoft.example/api/account/";

  /** Takes the result of a social network's sign-in activity. */
  public interface AuthHandler {
    void authorizeCallBack(int requestCode, int resultCode, Intent data);
  }

  private final Gson gson = new Gson();

  /** No social network sign-in runs in this edition, so there is no handler for its result. */
  public AuthHandler getAuthHandler() {
    return null;
  }

  public AccountResponse login(String username, String password, String code, String loginSource,
      String extra) {
    return post("login", true, "username", username, "password", password, "seccode", code,
        "source", loginSource, "extra", extra);
  }

  public AccountResponse register(String username, String password, String code, String extra) {
    return post("register", true, "username", username, "password", password, "code", code,
        "extra", extra);
  }

  /** Asks the server to send a verification SMS to the telephone. */
  public AccountResponse requestSmsCode(String telephone, String password, String code) {
    return post("sms/send", false, "telephone", telephone, "password", password, "seccode", code);
  }

  /** Opens the verification link that came in the SMS, which verifies the telephone. */
  public void submitSmsLink(final String url) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        execute(new HttpGet(ServerSetting.url(url)), false);
      }
    }).start();
  }

  /** The logged-in account's profile. */
  public AccountResponse queryProfile(String query) {
    return get("profile?q=" + encode(query));
  }

  /** Another account's public profile, by username or uid. */
  public AccountResponse queryUser(String query) {
    return get("user?q=" + encode(query));
  }

  /** The given fields of an account's profile. */
  public AccountResponse requestFields(String username, FIELDS[] fields) {
    return get("fields?username=" + encode(username) + "&fields=" + encode(TextUtils.join(",", fields)));
  }

  /** Marks the logged-in account's profile as complete. */
  public void complete() {
    AccountResponse response = post("profile/complete", false);
    if (response != null && response.getError() == AccountError.SUCCESS.getError())
      AccountSettings.setComplete(true);
  }

  public AccountResponse updateNick(String nick) {
    return post("profile/nick", false, "nick", nick);
  }

  /** Uploads a PNG image as the logged-in account's avatar. */
  public AccountResponse uploadAvatar(byte[] png) {
    HttpPost post = new HttpPost(ServerSetting.url(BASE_URL + "profile/avatar"));
    ByteArrayEntity entity = new ByteArrayEntity(png);
    entity.setContentType("image/png");
    post.setEntity(entity);
    return execute(post, false);
  }

  /** Ends the session on the server; the auth token is no longer valid after it. */
  public AccountResponse logout() {
    return post("logout", false);
  }

  private static String encode(String value) {
    try {
      return java.net.URLEncoder.encode(value == null ? "" : value, "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
  }

  private AccountResponse get(String path) {
    return execute(new HttpGet(ServerSetting.url(BASE_URL + path)), false);
  }

  private AccountResponse post(String path, boolean keepsAuth, String... params) {
    HttpPost post = new HttpPost(ServerSetting.url(BASE_URL + path));
    List<NameValuePair> pairs = new ArrayList<NameValuePair>();
    for (int i = 0; i < params.length; i += 2)
      pairs.add(new BasicNameValuePair(params[i], params[i + 1] == null ? "" : params[i + 1]));
    try {
      post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
    } catch (java.io.UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
    return execute(post, keepsAuth);
  }

  /**
   * Sends the request with the auth cookie; when keepsAuth, a successful answer's wdj_auth cookie
   * becomes the auth token.
   */
  private AccountResponse execute(HttpRequestBase request, boolean keepsAuth) {
    String auth = AccountSettings.getAuthToken();
    if (!TextUtils.isEmpty(auth))
      request.addHeader("Cookie", "wdj_auth=" + auth);
    HttpClient client = new DefaultHttpClient();
    HttpConnectionParams.setConnectionTimeout(client.getParams(), 15000);
    HttpConnectionParams.setSoTimeout(client.getParams(), 15000);
    try {
      HttpResponse httpResponse = client.execute(request);
      String body = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
      if (httpResponse.getStatusLine().getStatusCode() != 200)
        return null;
      AccountResponse response = gson.fromJson(body, AccountResponse.class);
      if (keepsAuth && response != null && response.getError() == AccountError.SUCCESS.getError()) {
        String cookie = AccountUtils.getAuthCookie(httpResponse);
        if (!TextUtils.isEmpty(cookie))
          AccountSettings.setAuthToken(cookie);
      }
      return response;
    } catch (IOException e) {
      return null;
    } catch (com.google.gson.JsonParseException e) {
      return null;
    } finally {
      client.getConnectionManager().shutdown();
    }
  }
}
