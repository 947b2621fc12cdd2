package com.brarofen.mariosdk.push;

class PushManagerHandler implements PushHandler {
    final PushManager manager;
    PushManagerHandler(PushManager pushManager) {
        manager = pushManager;
    }

    @Override
    public boolean handle(MarioSdkPushEntity pushEntity) {
        // No listener while none is registered (before the first, after the last).
        if (manager.listener == null) {
            return false;
        }
        manager.listener.onPushReceived(pushEntity);
        return true;
    }
}
