/*
 * Gson TypeToken that captures NeighboursConfig for deserializing JSON into it.
 */
package com.brarofen.mariosdk.fragment;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.config.NeighboursConfig;

class NeighboursConfigTypeToken extends TypeToken<NeighboursConfig> {
}
