/*
 * Turns a request of type V into a result of type T.
 */
package com.brarofen.mariosdk.data.loader;

public abstract interface Loader<T, V>
{
  public abstract T load(V request);
}
