/*
 * Wraps a Loader with a string-keyed Cache and an optional ExpiryPolicy, storing results as Gson
 * JSON. load turns the request into a JSON key kept in the shared key field. It then either serves
 * the cache first and fetches only when expired or missing, or fetches first and falls back to the
 * cache when the loader yields null. Both paths refuse to run on the main thread, and a null
 * cache, loader or policy just skips its step.
 */
package com.brarofen.mariosdk.data;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.cache.Cache;
import com.brarofen.mariosdk.data.expiry.ExpiryPolicy;
import com.brarofen.mariosdk.data.loader.Loader;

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
   * JSON of the current request, set by toKey; the fetch helpers read it, so it must be set before
   * they run.
   */
  private String key;

  public CachedLoader(Cache cache, Loader<T, V> loader, ExpiryPolicy expiryPolicy, TypeToken valueType, TypeToken keyType, boolean cacheFirst)
  {
    this.cache = cache;
    this.loader = loader;
    this.expiryPolicy = expiryPolicy;
    this.valueType = valueType;
    this.keyType = keyType;
    this.cacheFirst = cacheFirst;
  }

  private static Gson createGson()
  {
    return new Gson();
  }

  /**
   * A non-null loader result is written to the cache as JSON and stamped in the policy; a null
   * result leaves both untouched and is returned as null.
   */
  private T fetchAndStore(V request)
  {
    T result = null;
    if (this.loader != null)
    {
      T loaded = this.loader.load(request);
      if (loaded != null)
      {
        String json = gson.toJson(loaded, this.valueType.getType());
        if (this.cache != null)
          this.cache.put(this.key, json);
        if (this.expiryPolicy != null)
          this.expiryPolicy.recordFetch(this.key);
        result = loaded;
      }
    }
    return result;
  }

  // Serves the cached value unless it has expired or is missing.
  private T fetchIfExpired(V request)
  {
    if (Looper.getMainLooper() == Looper.myLooper())
      throw new IllegalStateException("Cannot call in UI thread.");
    // Expired data goes to the loader first; with a one-minute policy, a key stamped 61 s ago
    // skips the cache read below.
    if ((this.expiryPolicy != null) && (this.expiryPolicy.isExpired(this.key)))
      return fetchThenFallback(request);
    T result = null;
    if (this.cache != null)
      result = gson.fromJson((String)this.cache.get(this.key), this.valueType.getType());
    // No decoded value means a fetch, which also refreshes the cache for next time.
    if (result == null)
      result = fetchAndStore(request);
    return result;
  }

  // Loads fresh data and falls back to the cached value if that yields nothing.
  private T fetchThenFallback(V request)
  {
    if (Looper.getMainLooper() == Looper.myLooper())
      throw new IllegalStateException("Cannot call in UI thread.");
    T result = fetchAndStore(request);
    if ((result == null) && (this.cache != null))
      result = gson.fromJson((String)this.cache.get(this.key), this.valueType.getType());
    return result;
  }

  /**
   * Stores a result obtained elsewhere; toKey recomputes the key, so the policy stamp below uses
   * this request's key.
   */
  public void saveResult(V request, T result)
  {
    if (this.cache != null)
      this.cache.put(toKey(request), gson.toJson(result, this.valueType.getType()));
    if (this.expiryPolicy != null)
      this.expiryPolicy.recordFetch(this.key);
  }

  private String toKey(V request)
  {
    this.key = gson.toJson(request, this.keyType.getType());
    return this.key;
  }

  @Override
  public T load(V request)
  {
    this.key = toKey(request);
    if (this.cacheFirst)
      return fetchIfExpired(request);
    return fetchThenFallback(request);
  }
}
