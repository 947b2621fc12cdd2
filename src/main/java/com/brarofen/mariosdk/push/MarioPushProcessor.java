/*
 * Filters incoming push entities and examines only those of type 256 that are also
 * MarioSdkPushEntity instances. Repeats are dropped through a RecentMessageFilter, and new
 * entities are passed to every registered handler. The result is true for anything not of that
 * type or class, false for a duplicate, and otherwise true only if some handler returned true.
 */
package com.brarofen.mariosdk.push;

import android.content.Context;
import android.util.Log;

import com.brarofen.push.PushFilter;
import com.brarofen.push.RecentMessageFilter;
import com.brarofen.push.protocol.StandardPushEntity;

import java.util.LinkedList;
import java.util.List;

public class MarioPushProcessor implements PushFilter {
  private List<PushHandler> handlers = new LinkedList<PushHandler>();
  private RecentMessageFilter duplicateChecker;

  @Override
  public boolean accept(Context context, StandardPushEntity entity) {
    // 仅处理MarioSDK的Push消息
    if (!(entity.getMsgType() == 256)) {
      return true;
    }
    Log.d("MarioPushEntityProcessor", "mario get msg");
    if (!(entity instanceof MarioSdkPushEntity)) {
      Log.d("MarioPushEntityProcessor", "mario get wrong format msg");
      return true;
    }

    // A new filter is built on every call, using the context passed in.
    duplicateChecker = new RecentMessageFilter(context);
    // 拦截重复消息
    if (duplicateChecker.isDuplicate(entity)) {
      Log.d("MarioPushEntityProcessor", "mario get duplicated msg");
      return false;
    }
    Log.d("MarioPushEntityProcessor", "mario get new msg");

    // Once one handler returns true, the remaining handlers still run, but their results no longer
    // change the answer.
    boolean intercept = false;
    // 分发消息
    for (PushHandler processor : handlers) {
      if (!intercept) {
        intercept = processor.handle((MarioSdkPushEntity) entity);
      } else {
        processor.handle((MarioSdkPushEntity) entity);
      }
    }
    return intercept;
  }

  public MarioPushProcessor() {
    // The only handler is the one PushManager holds when this processor is constructed.
    handlers.add(PushManager.getInstance().getHandler());
  }

}
