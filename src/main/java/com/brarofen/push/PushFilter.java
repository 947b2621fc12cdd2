/*
 * Decides, given an Android context, whether a push entity should be processed.
 */
package com.brarofen.push;

import android.content.Context;

import com.brarofen.push.protocol.StandardPushEntity;

public interface PushFilter {

  boolean accept(Context context, StandardPushEntity pushEntity);

}
