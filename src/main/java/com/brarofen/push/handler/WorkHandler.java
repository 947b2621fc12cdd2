/*
 * Runs on the shared work thread's looper and, for message 10000, hands the queued entity list
 * back to the PushEntityHandler that parsed it, so each batch uses that instance's filters.
 */
package com.brarofen.push.handler;

import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import com.brarofen.push.protocol.StandardPushEntity;

import java.util.List;

class WorkHandler extends Handler {

  final PushEntityHandler.WorkThread worker;

  WorkHandler(PushEntityHandler.WorkThread worker) {
    // Binds to the current thread's looper, so it must be built on the work thread after
    // Looper.prepare.
    super();
    this.worker = worker;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      // 10000: dispatch a list of push entities through the handler that parsed them
      case 10000:
        Pair<PushEntityHandler, List<StandardPushEntity>> batch =
            (Pair<PushEntityHandler, List<StandardPushEntity>>) msg.obj;
        batch.first.dispatchAll(batch.second);
        break;
      // Any other message code is ignored.
      default:
        break;
    }
  }
}
