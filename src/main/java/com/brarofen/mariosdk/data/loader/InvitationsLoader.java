/*
 * Fetches a page of invitations from the server using the config's index and size.
 */
package com.brarofen.mariosdk.data.loader;

import com.brarofen.mariosdk.model.InvitationsModel;
import com.brarofen.mariosdk.model.config.InviteConfig;
import com.brarofen.mariosdk.net.SDKServerHelper;

public class InvitationsLoader
  implements Loader<InvitationsModel, InviteConfig>
{
  @Override
  public InvitationsModel load(InviteConfig config)
  {
    // A missing config, index or size yields null, which CachedLoader treats as nothing loaded.
    if ((config == null) || (config.getIndex() == null) || (config.getSize() == null))
      return null;
    return SDKServerHelper.getInvitations(config.getIndex().longValue(), config.getSize().longValue());
  }
}
