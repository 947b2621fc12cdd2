/*
 * Loads the device contacts as a map of ContactPair values by querying the application's content
 * resolver; the config argument is not read, so any value gives the same query.
 */
package com.brarofen.mariosdk.data.loader;

import com.brarofen.contacts.model.ContactPair;
import com.brarofen.contacts.util.ContactDataUtils;
import com.brarofen.mariosdk.api.WandouGames;
import com.brarofen.mariosdk.model.config.BaseCacheConfig;

import java.util.Map;

public class ContactsLoader
  implements Loader<Map<String, ContactPair>, BaseCacheConfig>
{
  @Override
  public Map<String, ContactPair> load(BaseCacheConfig config)
  {
    return ContactDataUtils.queryContactPairs(WandouGames.getAppContext().getContentResolver());
  }
}
