/*
 * Holds invite settings fetched from the server in a process-wide singleton. loadInviteConfig must
 * run off the main thread and replaces the whole map; the getters read that map and return
 * defaults until a load has stored one.
 */
package com.brarofen.mariosdk.manager;

import android.os.Looper;
import android.text.TextUtils;

import com.brarofen.mariosdk.net.SDKServerHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InviteConfigManager {

    private static InviteConfigManager instance;
    private Map<String, String> inviteConfig;

    private InviteConfigManager() {
    }

    public synchronized static InviteConfigManager getInstance() {
        if (instance == null) {
            instance = new InviteConfigManager();
        }
        return instance;
    }

    public void loadInviteConfig() {
        // The fetch below runs synchronously on the caller's thread, so the main thread is
        // rejected.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException("Cannot call in UI thread.");
        }
        List<String> keys = new ArrayList<String>();
        keys.add("MARIO_INVITE_SMS_ENABLE");
        keys.add("MARIO_INVITE_DECLARATION_SEND_LOCALLY");
        keys.add("MARIO_INVITE_DECLARATION_SEND_BY_SERVER");
        this.inviteConfig = SDKServerHelper.fetchConfigs(keys);
    }

    public boolean isSmsInviteDisabled() {
        // False before any load or when the fetch returned null; once loaded, true unless the
        // value is exactly "TRUE", so a missing key or "true" in lower case also disables SMS
        // invites.
        return inviteConfig != null && !TextUtils.equals(inviteConfig.get("MARIO_INVITE_SMS_ENABLE"), "TRUE");
    }

    public String getDeclarationSendLocally() {
        return inviteConfig != null ? inviteConfig.get("MARIO_INVITE_DECLARATION_SEND_LOCALLY") : null;
    }

    public String getDeclarationSendByServer() {
        return inviteConfig != null ? inviteConfig.get("MARIO_INVITE_DECLARATION_SEND_BY_SERVER") : null;
    }

}
