/*
 * Presents a successful cloud load to the listener as a CloudDataResult. The slot id comes from
 * the original request, and the game data is Base64-decoded from the CloudData on every call.
 */
package com.brarofen.mariosdk.cloud;

import com.brarofen.mariosdk.api.model.result.CloudDataResult;
import com.brarofen.mariosdk.utils.Base64Util;

/**
 * 用于把数据包装程CloudDataResult接口 返回给调用程序
 */
class CloudDataResultWrapper implements CloudDataResult {

  final LoadSuccessTask task;

  CloudDataResultWrapper(LoadSuccessTask task) {
    this.task = task;
  }

  @Override
  public byte[] getGameData() {
    return Base64Util.decode(task.data.getGameData());
  }

  @Override
  public String getSlotId() {
    return task.request.slotId;
  }
}
