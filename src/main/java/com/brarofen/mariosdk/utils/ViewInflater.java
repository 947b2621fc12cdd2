package com.brarofen.mariosdk.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class ViewInflater {

  /** The layout inflated with no parent; its root is the returned view. */
  public static View inflate(Context context, int layoutId) {
    return LayoutInflater.from(context).inflate(layoutId, null);
  }
}
