/*
 * Subclassing TypeToken fixes its type argument, so getType returns NeighboursConfig for Gson
 * serialization.
 */
package com.brarofen.mariosdk.data.loader;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.config.NeighboursConfig;

class NeighboursConfigTypeToken extends TypeToken<NeighboursConfig>
{
  final NeighboursLoader loader;

  NeighboursConfigTypeToken(NeighboursLoader loader)
  {
    this.loader = loader;
  }
}
