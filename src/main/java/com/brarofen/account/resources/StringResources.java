package com.brarofen.account.resources;

import android.content.res.Resources;

import com.brarofen.account.AccountSettings;

public class StringResources {

  private static Resources resources;

  public StringResources() {
  }

  public static boolean hasResources() {
    return resources != null;
  }

  public static String getString(int id, Object... objects) {
    if (hasResources())
      return objects != null && objects.length > 0 ? resources.getString(id, objects) : resources
          .getString(id);
    else
      return AccountSettings.getContext() != null ? objects != null && objects.length > 0 ? AccountSettings
          .getContext().getString(id, objects) : AccountSettings.getContext().getString(id) : null;

  }

}
