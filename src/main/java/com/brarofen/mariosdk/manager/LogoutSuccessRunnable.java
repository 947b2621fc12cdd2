package com.brarofen.mariosdk.manager;

import com.brarofen.mariosdk.api.model.LogoutFinishType;

class LogoutSuccessRunnable implements Runnable {
    final LogoutRunnable logoutRunnable;

    LogoutSuccessRunnable(LogoutRunnable logoutRunnable) {
        this.logoutRunnable = logoutRunnable;
    }

    @Override
    public void run() {
        // Reports LOGOUT_SUCCESS through onLoginFinished of the held object's listener.
        logoutRunnable.listener.onLoginFinished(LogoutFinishType.LOGOUT_SUCCESS);
    }
}
