package com.brarofen.mariosdk.utils;

import com.brarofen.mariosdk.model.BaseRequestProfileModel;
import com.brarofen.mariosdk.model.RequestInvitationModel;

/**
 * The invitation query, asking for the profiles (nickname, avatar) of the players in it.
 */
public class InviteRequestUtil {

  public static RequestInvitationModel createRequest() {
    RequestInvitationModel request = new RequestInvitationModel();
    request.setWdjAccountOptions(new BaseRequestProfileModel.WdjAccountOptions());
    request.setMobileAccountOptions(new BaseRequestProfileModel.MobileAccountOptions());
    return request;
  }
}
