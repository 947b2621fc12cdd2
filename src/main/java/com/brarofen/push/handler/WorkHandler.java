package com.brarofen.push.handler;

import android.os.Handler;
import android.os.Message;

import com.brarofen.push.protocol.StandardPushEntity;

import java.util.List;

class WorkHandler extends Handler {

  final PushEntityHandler.WorkThread worker;

  WorkHandler(PushEntityHandler.WorkThread worker) {
    super();
    this.worker = worker;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      // 10000: dispatch a list of push entities
      case 10000:
        worker.getOwner().dispatchAll((List<StandardPushEntity>) msg.obj);
        break;
      default:
        break;
    }
  }
}
