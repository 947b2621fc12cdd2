/*
 * Public setup for push: init registers the push entity type and starts the alarm service, while
 * setEnabled stores the keep-connection choice and starts or stops PushService to match it.
 */
package com.brarofen.mariosdk.push;

import android.content.Context;
import android.content.Intent;

import com.brarofen.push.handler.PushEntityHandler;

public class PushBootstrap {

    public static void init(Context context) {
        // Incoming entities registered under key 256 are built as MarioSdkPushEntity.
        PushEntityHandler.register(256, MarioSdkPushEntity.class);
        PushService.startAlarmService(context, "APPLICATION_INIT");
    }

    public static void setEnabled(Context context, boolean enabled) {
        // The preference is stored before the service is started or stopped.
        PushPreferences.setKeepConnection(context, enabled);
        if (enabled) {
            context.startService(new Intent(context, PushService.class));
        } else {
            context.stopService(new Intent(context, PushService.class));
        }
    }


}
