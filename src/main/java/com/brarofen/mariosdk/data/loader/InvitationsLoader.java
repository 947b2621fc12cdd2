package com.brarofen.mariosdk.data.loader;

import com.brarofen.mariosdk.model.InvitationsModel;
import com.brarofen.mariosdk.model.config.InviteConfig;
import com.brarofen.mariosdk.net.SDKServerHelper;

public class InvitationsLoader
  implements Loader<InvitationsModel, InviteConfig>
{
  @Override
  public InvitationsModel load(InviteConfig paramInviteConfig)
  {
    // Returns null with no request when the config, index or size is missing, so CachedLoader
    // stores nothing.
    if ((paramInviteConfig == null) || (paramInviteConfig.getIndex() == null) || (paramInviteConfig.getSize() == null))
      return null;
    return SDKServerHelper.getInvitations(paramInviteConfig.getIndex().longValue(), paramInviteConfig.getSize().longValue());
  }
}
