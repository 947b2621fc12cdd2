package com.brarofen.mariosdk.push;

class PushManagerHandler implements PushHandler {
    final PushManager manager;
    PushManagerHandler(PushManager pushManager) {
        manager = pushManager;
    }

    @Override
    public boolean handle(MarioSdkPushEntity pushEntity) {
        manager.listener.onPushReceived(pushEntity);
        return true;
    }
}
