package com.brarofen.mariosdk.api.callback;

import com.brarofen.mariosdk.api.model.result.ConflictResult;
import com.brarofen.mariosdk.api.model.result.WandouGamesError;

/**
 * 保存云数据回调接收接口
 */
public interface OnCloudDataSavedListener {

  /**
   * 保存成功回调
   *
   * @param key 保存的key值
   */
  void onSavedSuccess(String key);

  /**
   * 保存失败回调
   *
   * @param key 保存的key值
   * @param wandouGamesError 错误信息
   * @param conflictResult 保存遇到的冲突
   */
  void onSavedFailed(String key, WandouGamesError wandouGamesError, ConflictResult conflictResult);
}
