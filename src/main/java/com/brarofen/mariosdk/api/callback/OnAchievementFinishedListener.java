package com.brarofen.mariosdk.api.callback;

/**
 * 显示Achievements之后接收回调
 */
public interface OnAchievementFinishedListener {

    /**
     * 查看完成回调
     */
    void onAchievementFinished();

}
