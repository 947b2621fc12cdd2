package com.brarofen.mariosdk.api.callback;

import com.brarofen.mariosdk.api.model.result.CloudDataResult;
import com.brarofen.mariosdk.api.model.result.WandouGamesError;

/**
 * 从云端读取数据结果监听
 */
public interface OnCloudDataLoadedListener {

  /**
   * 读取成功回调
   *
   * @param key 读取的key值
   * @param cloudDataResult 读取结果
   */
  void onLoadedSuccess(String key, CloudDataResult cloudDataResult);

  /**
   * 读取失败回调
   *
   * @param key 读取的key值
   * @param wandouGamesError 错误信息
   */
  void onLoadedFailed(String key, WandouGamesError wandouGamesError);
}
