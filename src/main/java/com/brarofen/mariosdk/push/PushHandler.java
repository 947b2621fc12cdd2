package com.brarofen.mariosdk.push;

/**
 * Consumer of incoming push entities; handle reports whether one was taken.
 */
public interface PushHandler {

    boolean handle(MarioSdkPushEntity pushEntity);

}
