/*
 * Keeps one list per user in a key-value store as encrypted JSON, so items can be built up through
 * append and handed back through load. Writing goes list to Gson JSON to encrypted string; reading
 * goes back through decrypt and Gson. The store key is the user id taken at construction. Both
 * public methods are synchronized on the instance, and both delete the stored entry right after
 * reading it, so load empties the cache.
 */
package com.brarofen.mariosdk.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.account.UserHelper;
import com.brarofen.mariosdk.cache.store.KeyValueStore;
import com.brarofen.mariosdk.utils.StringCrypter;

import java.util.List;

public class JsonListCache<T> {

  private static final Gson GSON = new Gson();

  private KeyValueStore store;
  private TypeToken<List<T>> typeToken;
  private StringCrypter crypter;
  private String userId;

  public JsonListCache(String key, KeyValueStore store, TypeToken<List<T>> typeToken) {
    this.store = store;
    this.typeToken = typeToken;
    this.crypter = new StringCrypter(key);
    // The id is read only once, so a later change of signed-in user does not change which entry
    // this instance uses; when the uid is null the key is "-1".
    userId = UserHelper.getUid() == null ? "-1" : UserHelper.getUid();
  }

  public synchronized List<T> load() {
    String list = readStored();
    // Removing before returning makes load a one-shot read that empties this user's entry.
    store.remove(userId);
    return deserialize(list);
  }

  public synchronized void append(List<T> newList) {
    String oldList = readStored();
    // The old entry is removed first and rewritten only if the merged list is non-empty, so
    // appending an empty list to an empty cache leaves no entry.
    store.remove(userId);
    if (TextUtils.isEmpty(oldList)) {
      save(serialize(newList));
    } else {
      List<T> oldAchievements = deserialize(oldList);
      oldAchievements.addAll(newList);
      save(serialize(oldAchievements));
    }
  }

  private String encrypt(String raw) {
    if (TextUtils.isEmpty(raw)) {
      return null;
    }
    return crypter.encrypt(raw);
  }

  private String decrypt(String encrypted) {
    if (TextUtils.isEmpty(encrypted)) {
      return null;
    }
    return crypter.decrypt(encrypted);
  }

  private String serialize(List<T> list) {
    String listString = null;
    // Null and empty lists serialize to null rather than "[]", and save then skips them.
    if (list != null && list.size() >= 1) {
      listString = GSON.toJson(list, typeToken.getType());
    }
    return listString;
  }

  private List<T> deserialize(String s) {
    List<T> list = null;
    if (!TextUtils.isEmpty(s)) {
      list = GSON.fromJson(s, typeToken.getType());
    }
    return list;
  }

  private void save(String listString) {
    if (!TextUtils.isEmpty(listString)) {
      store.put(userId, encrypt(listString));
    }
  }

  private String readStored() {
    return decrypt(store.get(userId));
  }

}
