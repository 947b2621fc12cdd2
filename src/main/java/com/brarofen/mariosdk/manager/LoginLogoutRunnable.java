package com.brarofen.mariosdk.manager;

import com.brarofen.mariosdk.api.model.LogoutFinishType;

class LoginLogoutRunnable implements Runnable {
    final LogoutRunnable loginManager;

    LoginLogoutRunnable(LogoutRunnable loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void run() {
        // Reports LOGOUT_SUCCESS through onLoginFinished of the held object's listener.
        loginManager.listener.onLoginFinished(LogoutFinishType.LOGOUT_SUCCESS);
    }
}
