package com.brarofen.mariosdk.manager;

import android.content.Context;

import com.brarofen.mariosdk.UserPrefs;
import com.brarofen.mariosdk.api.WandouGames;
import com.brarofen.mariosdk.cache.Cache;
import com.brarofen.mariosdk.cache.CompositeCache;
import com.brarofen.mariosdk.cache.MemoryCache;
import com.brarofen.mariosdk.cache.SharedPrefsCache;
import com.brarofen.mariosdk.cache.TaggedSharedPrefsCache;
import com.brarofen.mariosdk.utils.SharedPrefsUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Lazily created singleton that builds the caches used by the invite code.
 */
public class InviteCacheManager {
    
    private static InviteCacheManager instance = null;
    
    private byte[] lock = new byte[0];
    
    private Context context;
    
    private MemoryCache memoryCache;
    
    /**
     * getPrefsCache returns this SharedPrefsCache, not memoryCache.
     */
    private SharedPrefsCache prefsCache;
    
    private CompositeCache cacheGroup;
    
    // Per ranking list id, the keys whose last update time must be reset; persisted under
    // "need_clear_map".
    private Map<Long, Set<String>> pendingClearKeys;
    
    /**
     * The group and every composite made later share this one MemoryCache instance.
     */
    private InviteCacheManager() {
        context = WandouGames.getAppContext();
        memoryCache = new MemoryCache(10);
        prefsCache = new SharedPrefsCache();
        cacheGroup = new CompositeCache();
        cacheGroup.addCache(memoryCache);
        cacheGroup.addCache(prefsCache);
    }
    
    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized InviteCacheManager getInstance() {
        
        if (instance == null) {
            instance = new InviteCacheManager();
        }
        return instance;
    }
    
    public Cache getCacheGroup() {
        return cacheGroup;
    }
    
    public Cache getPrefsCache() {
        return prefsCache;
    }
    
    public Cache createSimpleCache(String namespace) {
        return new TaggedSharedPrefsCache(namespace);
    }
    
    /**
     * Each call builds a new composite over the shared memoryCache and a new namespaced prefs
     * cache.
     */
    public Cache createCompositeCache(String namespace) {
        CompositeCache cache = new CompositeCache();
        cache.addCache(memoryCache);
        cache.addCache(new TaggedSharedPrefsCache(namespace));
        return cache;
    }
    
    /**
     * Loads the stored map on first use, then writes the whole map back after every add. A key
     * added twice is kept once by the set.
     */
    public void addPendingClear(String key, long rankingListId) {
        
        synchronized (lock) {
            if (pendingClearKeys == null) {
                // The stored object must be a HashMap, or this cast throws ClassCastException.
                pendingClearKeys = (HashMap<Long, Set<String>>) SharedPrefsUtil.getObject(context,
                        "need_clear_map");
                if (pendingClearKeys == null) {
                    pendingClearKeys = new HashMap<Long, Set<String>>();
                }
            }
            Set<String> keys = pendingClearKeys.get(rankingListId);
            if (keys == null) {
                keys = new HashSet<String>();
            }
            keys.add(key);
            pendingClearKeys.put(rankingListId, keys);
            SharedPrefsUtil.putObject(context, "need_clear_map", pendingClearKeys);
        }
    }
    
    /**
     * Resets the last rank-list update time to 0 for each pending key of rankingListId, then drops
     * it from the map and writes the map back.
     */
    public void clearPendingKeys(long rankingListId) {
        
        synchronized (lock) {
            if (pendingClearKeys == null) {
                if (SharedPrefsUtil.contains(context, "need_clear_map")) {
                    pendingClearKeys = (HashMap<Long, Set<String>>) SharedPrefsUtil.getObject(context,
                            "need_clear_map");
                }
                // Nothing was stored, so there are no pending keys to reset.
                if (pendingClearKeys == null) {
                    return;
                }
            }
            Set<String> keys = pendingClearKeys.get(rankingListId);
            if (keys != null) {
                for (String key : keys) {
                    UserPrefs.setLastUpdateRankListTime(key, 0L);
                }
                pendingClearKeys.remove(rankingListId);
                SharedPrefsUtil.putObject(context, "need_clear_map", pendingClearKeys);
            }
        }
    }
}
