package com.brarofen.mariosdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

/**
 * Values kept in the SDK's shared preferences file: strings, numbers and booleans as themselves,
 * Serializable objects (putObject) as Base64 of their serialized form.
 */
public class SharedPrefsUtil {
  private static final String FILE = "com.brarofen.mariosdk.prefs";

  private static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
  }

  public static boolean contains(Context context, String key) {
    return prefs(context).contains(key);
  }

  public static Object get(Context context, String key) {
    return prefs(context).getAll().get(key);
  }

  public static void put(Context context, String key, Object value) {
    SharedPreferences.Editor editor = prefs(context).edit();
    if (value == null || value instanceof String) {
      editor.putString(key, (String) value);
    } else if (value instanceof Integer) {
      editor.putInt(key, (Integer) value);
    } else if (value instanceof Long) {
      editor.putLong(key, (Long) value);
    } else if (value instanceof Float) {
      editor.putFloat(key, (Float) value);
    } else if (value instanceof Boolean) {
      editor.putBoolean(key, (Boolean) value);
    } else {
      editor.putString(key, String.valueOf(value));
    }
    editor.commit();
  }

  public static void removeByPrefix(Context context, String prefix) {
    SharedPreferences.Editor editor = prefs(context).edit();
    for (Map.Entry<String, ?> e : prefs(context).getAll().entrySet()) {
      if (e.getKey().startsWith(prefix)) {
        editor.remove(e.getKey());
      }
    }
    editor.commit();
  }

  public static Object getObject(Context context, String key) {
    String data = prefs(context).getString(key, null);
    if (data == null) {
      return null;
    }
    try {
      ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64Util.decode(data)));
      try {
        return in.readObject();
      } finally {
        in.close();
      }
    } catch (Exception e) {
      return null;
    }
  }

  public static void putObject(Context context, String key, Object value) {
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(bytes);
      out.writeObject(value);
      out.close();
      prefs(context).edit().putString(key, Base64Util.encode(bytes.toByteArray())).commit();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}
