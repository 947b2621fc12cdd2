/*
 * Matches friend-related API paths and reports each match through
 * SDKServerHelper.onFriendApiCalled.
 */
package com.brarofen.mariosdk.net.interceptor.handler;

import android.text.TextUtils;

import com.brarofen.mariosdk.net.SDKServerHelper;

public class InvitationPathHandler implements PathHandler{
  private static final String[] pathPrefixes = new String[] {
    "/api/v1/game/invitation/friend/", "/api/v1/game/player/friend/"};

  @Override
  public Object handle(String path) {
    return handleInvitation(path);
  }

  @Override
  public boolean matches(String path) {
    if (!TextUtils.isEmpty(path)) {
      for (String pathPrefix : pathPrefixes) {
        // This uses contains, not startsWith, so the prefix may sit anywhere in the path; the
        // friend list path ".../game/player/friend/list" and the availables path both match.
        if (path.contains(pathPrefix)) {
          return true;
        }
      }
    }
    return false;
  }

  public Void handleInvitation(String path) {
    SDKServerHelper.onFriendApiCalled();
    return null;
  }

}
