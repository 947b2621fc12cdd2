/*
 * Accepts push entities whose message type is in a list fixed at construction, and separately
 * checks whether an entity's callback was seen recently. Recent callbacks are kept as MD5 digests
 * of their Gson JSON, joined with commas in one shared-preferences string that is trimmed to its
 * last 330 characters. The two checks share no state, and accept ignores its Context argument.
 */
package com.brarofen.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarofen.base.config.GlobalConfig;
import com.google.gson.Gson;
import com.brarofen.mariosdk.utils.Md5Util;
import com.brarofen.push.protocol.StandardPushEntity;

import java.util.Arrays;
import java.util.List;

public class RecentMessageFilter implements PushFilter {

  private final Context context;
  private List<Integer> msgTypes;

  /**
   * With no type arguments the list is empty; with an explicit null array it stays null; in both
   * cases accept returns false.
   */
  public RecentMessageFilter(Context context, Integer... msgTypes) {
    this.context = context;
    if (msgTypes != null) {
      this.msgTypes = Arrays.asList(msgTypes);
    }
  }

  @Override
  public boolean accept(Context context, StandardPushEntity pushEntity) {
    // Matching uses the list's equals-based contains on the entity's message type.
    return msgTypes != null && msgTypes.contains(pushEntity.getMsgType());
  }

  /**
   * Debug builds and callback-less entities are never reported as duplicates, and in those cases
   * nothing is stored; otherwise an unseen digest is appended and false is returned.
   */
  public boolean isDuplicate(StandardPushEntity pushEntity) {
    if (GlobalConfig.isDebug()) {
      return false;
    }
    StandardPushEntity.Callback callback = pushEntity.getCallback();
    if (callback == null) {
      return false;
    }
    String digest = digestOf(callback);
    String recent = loadRecent();
    if (recent.contains(digest)) {
      return true;
    } else {
      saveRecent(recent + digest + ",");
      return false;
    }
  }

  private String digestOf(StandardPushEntity.Callback callback) {
    Gson gson = new Gson();
    return Md5Util.md5(gson.toJson(callback));
  }

  private String loadRecent() {
    return prefs().getString("push_recent_messages", "");
  }

  private SharedPreferences prefs() {
    return context.getSharedPreferences("com.brarofen.push.config", Context.MODE_PRIVATE);
  }

  // Keeps only the last 330 characters of the recent digests list
  private void saveRecent(String recent) {
    // For example, a 340-character string keeps characters 10 through 339 and drops the oldest
    // start.
    if (recent.length() > 330) {
      recent = recent.substring(recent.length() - 330, recent.length());
    }
    SharedPreferences.Editor editor = prefs().edit();
    editor.putString("push_recent_messages", recent);
    editor.commit();
  }
}
