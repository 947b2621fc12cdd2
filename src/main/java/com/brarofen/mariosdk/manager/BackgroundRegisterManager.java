package com.brarofen.mariosdk.manager;

import com.brarofen.mariosdk.api.model.Inviter;
import com.brarofen.mariosdk.model.BaseErrorModel;
import com.brarofen.mariosdk.model.InviteDetail;
import com.brarofen.mariosdk.model.InvitesModel;
import com.brarofen.mariosdk.net.SDKServerHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds who invited this phone: the invitation codes that MessageScanManager found are looked up
 * on the server, and each one is registered as received through its channel.
 */
public class BackgroundRegisterManager {

  public enum RegisterChannel {
    SMS
  }

  private static BackgroundRegisterManager instance;

  private BackgroundRegisterManager() {
  }

  public static synchronized BackgroundRegisterManager getInstance() {
    if (instance == null) {
      instance = new BackgroundRegisterManager();
    }
    return instance;
  }

  /** The inviters of the codes found so far, or null when there are none or no answer. */
  public List<Inviter> getInviters() {
    List<String> codes = MessageScanManager.getInstance().getInviteCodes();
    InviteDetail detail = SDKServerHelper.getInviteDetail(codes);
    if (detail == null || detail.getError() != 0 || detail.getInviters() == null) {
      return null;
    }
    List<Inviter> inviters = new ArrayList<Inviter>();
    for (InvitesModel model : detail.getInviters()) {
      inviters.add(new InvitesModelInviter(this, model));
    }
    return inviters;
  }

  /** Registers the codes found so far with the server; the ones it accepted are not sent again. */
  public void start() {
    MessageScanManager scan = MessageScanManager.getInstance();
    for (String code : scan.getInviteCodes()) {
      if (!scan.isRegistered(code)) {
        BaseErrorModel result = SDKServerHelper.register(code, true, RegisterChannel.SMS);
        if (result != null && result.getError() == 0) {
          scan.setRegistered(code);
        }
      }
    }
  }
}
