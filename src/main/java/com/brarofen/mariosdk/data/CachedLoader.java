package com.brarofen.mariosdk.data;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.cache.Cache;
import com.brarofen.mariosdk.data.expiry.ExpiryPolicy;
import com.brarofen.mariosdk.data.loader.Loader;

/**
 * Wraps a Loader with a string cache keyed by the request's JSON; cacheFirst picks cache-then-load
 * or load-then-cache.
 */
public class CachedLoader<T, V>
  implements Loader<T, V>
{
  private static final Gson gson = createGson();
  private boolean cacheFirst;
  private Cache cache;
  private ExpiryPolicy expiryPolicy;
  private TypeToken keyType;
  private Loader<T, V> loader;
  private TypeToken valueType;
  /**
   * Holds the key of the latest load; all calls on one instance share it.
   */
  private String key;

  public CachedLoader(Cache paramCache, Loader<T, V> paramLoader, ExpiryPolicy paramExpiryPolicy, TypeToken paramTypeToken1, TypeToken paramTypeToken2, boolean paramBoolean)
  {
    this.cache = paramCache;
    this.loader = paramLoader;
    this.expiryPolicy = paramExpiryPolicy;
    this.valueType = paramTypeToken1;
    // Arguments arrive as value type, then key type; swapping them serializes with the wrong
    // types.
    this.keyType = paramTypeToken2;
    this.cacheFirst = paramBoolean;
  }

  private static Gson createGson()
  {
    return new Gson();
  }

  private T fetchAndStore(V paramV)
  {
    T localObject = null;
    if (this.loader != null)
    {
      T localResult = this.loader.load(paramV);
      // Null results are neither cached nor recorded, so the expiry time only moves on a real
      // value.
      if (localResult != null)
      {
        String str = gson.toJson(localResult, this.valueType.getType());
        if (this.cache != null)
          this.cache.put(this.key, str);
        if (this.expiryPolicy != null)
          this.expiryPolicy.recordFetch(this.key);
        localObject = localResult;
      }
    }
    return localObject;
  }

  // Serves the cached value unless it has expired or is missing.
  private T fetchIfExpired(V paramV)
  {
    // Must run off the main thread; calling it there throws.
    if (Looper.getMainLooper() == Looper.myLooper())
      throw new IllegalStateException("Cannot call in UI thread.");
    if ((this.expiryPolicy != null) && (this.expiryPolicy.isExpired(this.key)))
      return fetchThenFallback(paramV);
    T localObject = null;
    if (this.cache != null)
      localObject = gson.fromJson((String)this.cache.get(this.key), this.valueType.getType());
    if (localObject == null)
      localObject = fetchAndStore(paramV);
    return localObject;
  }

  // Loads fresh data and falls back to the cached value if that yields nothing.
  private T fetchThenFallback(V paramV)
  {
    if (Looper.getMainLooper() == Looper.myLooper())
      throw new IllegalStateException("Cannot call in UI thread.");
    T localObject = fetchAndStore(paramV);
    // An empty load returns the older cached value instead of null.
    if ((localObject == null) && (this.cache != null))
      localObject = gson.fromJson((String)this.cache.get(this.key), this.valueType.getType());
    return localObject;
  }

  public void saveResult(V paramV, T paramT)
  {
    if (this.cache != null)
      this.cache.put(toKey(paramV), gson.toJson(paramT, this.valueType.getType()));
    if (this.expiryPolicy != null)
      this.expiryPolicy.recordFetch(this.key);
  }

  private String toKey(V paramV)
  {
    this.key = gson.toJson(paramV, this.keyType.getType());
    return this.key;
  }

  @Override
  public T load(V paramV)
  {
    this.key = toKey(paramV);
    if (this.cacheFirst)
      return fetchIfExpired(paramV);
    return fetchThenFallback(paramV);
  }
}
