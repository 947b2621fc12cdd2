/*
 * Keeps one process-wide store of the user's invitation state: a set of friend ids kept in the
 * SharedPreferences-backed cache, an invitation list loaded through a cached loader with hourly
 * expiry, and a contact map with daily expiry. getInvitations loads the list and then filters its
 * mobile-account friends against the contact map, recording how many it dropped for
 * getInviteCount. Invitee and inviter history are fetched from the server on every call and filled
 * in from the profile maps in the response. Every method that loads data throws
 * IllegalStateException on the main thread. Friend-id changes live only in memory until
 * saveFriendIds writes them.
 */
package com.brarofen.mariosdk.manager;

import android.content.Context;
import android.os.Looper;

import com.brarofen.contacts.model.ContactPair;
import com.google.gson.Gson;
import com.brarofen.mariosdk.UserPrefs;
import com.brarofen.mariosdk.api.WandouGames;
import com.brarofen.mariosdk.api.model.AccountType;
import com.brarofen.mariosdk.api.model.InvitedStatus;
import com.brarofen.mariosdk.api.model.InviteeHistory;
import com.brarofen.mariosdk.api.model.InviterHistory;
import com.brarofen.mariosdk.cache.Cache;
import com.brarofen.mariosdk.data.CachedLoader;
import com.brarofen.mariosdk.data.loader.ContactsLoader;
import com.brarofen.mariosdk.data.loader.InvitationsLoader;
import com.brarofen.mariosdk.data.expiry.DailyExpiryPolicy;
import com.brarofen.mariosdk.data.expiry.ExpiryPolicy;
import com.brarofen.mariosdk.data.expiry.HourlyExpiryPolicy;
import com.brarofen.mariosdk.model.FriendModel;
import com.brarofen.mariosdk.model.InvitationsModel;
import com.brarofen.mariosdk.model.InviteInfoModel;
import com.brarofen.mariosdk.model.RequestInvitationModel;
import com.brarofen.mariosdk.model.config.BaseCacheConfig;
import com.brarofen.mariosdk.model.config.DefaultConfig;
import com.brarofen.mariosdk.model.config.InviteConfig;
import com.brarofen.mariosdk.net.SDKServerHelper;
import com.brarofen.mariosdk.utils.InviteHistoryUtil;
import com.brarofen.mariosdk.utils.InviteRequestUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class InviteManager {
    
    /**
     * Created lazily by getInstance with the application context from WandouGames.
     */
    private static InviteManager instance = null;
    
    private Context appContext = null;
    
    /**
     * Cache key INVITE_HISTORY; loadFriendIds and saveFriendIds read and write the friend-id set
     * under it.
     */
    private BaseCacheConfig historyCacheConfig = null;
    
    /**
     * Cache key CONTACTS_MAP under which loadContacts stores the contact map.
     */
    private BaseCacheConfig contactsCacheConfig = null;
    
    private boolean inviteStorageReady = false;
    
    /**
     * Count of friends removed by the last filtering pass. getInvitations resets it to 0 on every
     * call, so it stays 0 when the held list is reused or nothing is removed.
     */
    private int inviteCount = 0;
    
    /**
     * Null until loaded or first added to; containsFriendId treats null as an empty set.
     */
    private HashSet<String> friendIds = null;
    
    private InvitationsModel invitations = null;
    
    /**
     * Keyed by the same id that FriendModel.getId returns. It is null until loadContacts runs,
     * then loaded once and reloaded only after clearInviteStorage sets it back to null.
     */
    private Map<String, ContactPair> contactsByFriendId = null;
    
    /**
     * Holds the key of the config behind the current invitations; getInvitations compares it with
     * equals and updates it with copyKey after each load.
     */
    private InviteConfig lastInviteConfig = new InviteConfig(BaseCacheConfig.CacheKey.INVITE_LIST);
    
    /**
     * Monitor for the lazy contact load only, separate from the instance monitor, so the
     * unsynchronized getContactPhone can load contacts too. Locks are always taken instance first,
     * then this one, never the reverse.
     */
    private byte[] lock = new byte[0];
    
    private InviteManager(Context appContext) {
        this.appContext = appContext;
        historyCacheConfig = new DefaultConfig(BaseCacheConfig.CacheKey.INVITE_HISTORY);
        contactsCacheConfig = new DefaultConfig(BaseCacheConfig.CacheKey.CONTACTS_MAP);
    }
    
    public static synchronized InviteManager getInstance() {
        
        if (instance == null) {
            instance = new InviteManager(WandouGames.getAppContext());
        }
        return instance;
    }
    
    /**
     * Passes null for the loader and the expiry policy and reads the set stored under
     * historyCacheConfig in the prefs cache, the same cache and key that saveFriendIds writes.
     */
    public synchronized void loadFriendIds() {
        
        if (android.os.Looper.getMainLooper() == android.os.Looper.myLooper()) {
            throw new IllegalStateException("Cannot call in UI thread.");
        }
        Cache cache = InviteCacheManager.getInstance().getPrefsCache();
        CachedLoader<HashSet<String>, BaseCacheConfig> loader = new CachedLoader<HashSet<String>, BaseCacheConfig>(cache,
                null, null, new HashSetStringTypeToken(this), new BaseCacheConfigTypeToken(this), true);
        friendIds = loader.load(historyCacheConfig);
    }
    
    public synchronized InvitationsModel getInvitations(InviteConfig inviteConfig, boolean forceRefresh) {
        
        if (android.os.Looper.getMainLooper() == android.os.Looper.myLooper()) {
            throw new IllegalStateException("Cannot call in UI thread.");
        }
        inviteCount = 0;
        // One policy object serves both the reuse check below and the loader, so both judge expiry
        // by the same hourly rule.
        ExpiryPolicy policy = new HourlyExpiryPolicy();
        // Reuse the in-memory result only for the same config, no forced refresh and an unexpired cache.
        if (!lastInviteConfig.equals(inviteConfig) || forceRefresh || this.invitations == null
                || policy.isExpired(new Gson().toJson(inviteConfig, new InviteConfigTypeToken(this)
                        .getType()))) {
            // The namespace INVITE_STORAGE is shared with the contact cache, which is why
            // clearInviteStorage can drop both at once.
            Cache cache = InviteCacheManager.getInstance().createSimpleCache("INVITE_STORAGE");
            CachedLoader<InvitationsModel, InviteConfig> loader = new CachedLoader<InvitationsModel, InviteConfig>(
                    cache, new InvitationsLoader(), policy, new InvitationsTypeToken(this),
                    new InviteConfigTypeToken(this), true);
            // InvitationsLoader is the source the cached loader falls back to; the cache and the
            // policy sit in front of it.
            this.invitations = loader.load(inviteConfig);
            // Recording the key after the load lets a later call with an equal config reuse the
            // held list.
            lastInviteConfig.copyKey(inviteConfig);
            // Filtering runs only after a new load, so a reused list keeps the result of its
            // earlier pass.
            filterMobileFriends();
        }
        return this.invitations;
    }
    
    /**
     * Reflects only the most recent getInvitations call.
     */
    public synchronized int getInviteCount() {
        
        return inviteCount;
    }
    
    /**
     * Not synchronized, so it can run alongside the synchronized mutators.
     */
    public boolean containsFriendId(String friendId) {
        
        return friendIds != null && friendIds.contains(friendId);
    }
    
    /**
     * Creating the set here means saveFriendIds writes a set even if loadFriendIds never ran.
     */
    public synchronized void addFriendId(String friendId) {
        
        if (friendIds == null) {
            friendIds = new HashSet<String>();
        }
        friendIds.add(friendId);
    }
    
    /**
     * On a null set this leaves an empty set, and removing an absent id does nothing.
     */
    public synchronized void removeFriendId(String friendId) {
        
        if (friendIds == null) {
            friendIds = new HashSet<String>();
        }
        friendIds.remove(friendId);
    }
    
    public synchronized void saveFriendIds() {
        
        Cache cache = InviteCacheManager.getInstance().getPrefsCache();
        CachedLoader<HashSet<String>, BaseCacheConfig> loader = new CachedLoader<HashSet<String>, BaseCacheConfig>(cache,
                null, null, new HashSetStringTypeToken(this), new BaseCacheConfigTypeToken(this), true);
        // Writes the current set as held in memory, which is null if it was never loaded or added
        // to.
        loader.saveResult(historyCacheConfig, friendIds);
    }
    
    public String getContactPhone(String friendId) {
        
        // Loading contacts first makes this throw on the main thread. It returns null when the map
        // failed to load or has no entry for the id.
        loadContacts();
        if (contactsByFriendId != null && contactsByFriendId.get(friendId) != null) {
            return contactsByFriendId.get(friendId).getPhoneNum();
        }
        return null;
    }
    
    /**
     * start and length page through the records in which the user is the inviter. It returns null
     * when the response or its inviter-role data is null, and otherwise a list, possibly empty.
     */
    public List<InviteeHistory> getInviteeHistory(long start, long length, InvitedStatus filter) {
        
        List<InviteeHistory> list = null;
        if (android.os.Looper.getMainLooper() == android.os.Looper.myLooper()) {
            throw new IllegalStateException("Cannot call in UI thread.");
        }
        RequestInvitationModel request = InviteRequestUtil.createRequest();
        // SUCCESS sends true as the first filter value and NO_RESPONSE sends false; any other
        // status, null included, sends null for that filter.
        if (filter == InvitedStatus.SUCCESS) {
            request.setInviterRoleOptions(new RequestInvitationModel.InviterRoleOptions(
                    new RequestInvitationModel.InviterRoleOptions.Filters(true, null, start,
                            length)));
        } else if (filter == InvitedStatus.NO_RESPONSE) {
            request.setInviterRoleOptions(new RequestInvitationModel.InviterRoleOptions(
                    new RequestInvitationModel.InviterRoleOptions.Filters(false, null, start,
                            length)));
        } else {
            request.setInviterRoleOptions(new RequestInvitationModel.InviterRoleOptions(
                    new RequestInvitationModel.InviterRoleOptions.Filters(null, null, start,
                            length)));
        }
        InviteInfoModel inviteInfoModel = SDKServerHelper.fetchInviteInfo(request);
        if (inviteInfoModel != null && inviteInfoModel.getInviterRoleData() != null) {
            list = new ArrayList<InviteeHistory>();
            for (InviteInfoModel.InviteResult inviteResult : inviteInfoModel.getInviterRoleData()) {
                InviteeHistory history = null;
                // Mobile invitees are looked up by phone number in the mobile profiles through
                // their binding account, and all other types by uid in the wdj profiles. A missing
                // profile leaves avatar and nickname null.
                if (inviteResult.getInviteeIdType() == AccountType.MOBILE) {
                    String phoneNumber = inviteResult.getInviteeId();
                    String avatar = null;
                    String nickName = null;
                    if (inviteInfoModel.getMobileProfiles() != null
                            && inviteInfoModel.getMobileProfiles().get(phoneNumber) != null
                            && inviteInfoModel.getMobileProfiles().get(phoneNumber)
                                    .getBindingAccount() != null) {
                        avatar = inviteInfoModel.getMobileProfiles().get(phoneNumber)
                                .getBindingAccount().getBindingWdjAvatar();
                        nickName = inviteInfoModel.getMobileProfiles().get(phoneNumber)
                                .getBindingAccount().getBindingWdjNickName();
                    }
                    history = InviteHistoryUtil.createInviteeHistory(inviteResult.getInviteeIdType(), phoneNumber,
                            avatar, nickName);
                } else {
                    String uid = inviteResult.getInviteeId();
                    String avatar = null;
                    String nickName = null;
                    if (inviteInfoModel.getWdjProfiles() != null
                            && inviteInfoModel.getWdjProfiles().get(uid) != null
                            && inviteInfoModel.getWdjProfiles().get(uid).getWdjAccount() != null) {
                        avatar = inviteInfoModel.getWdjProfiles().get(uid).getWdjAccount()
                                .getWdjAvatar();
                        nickName = inviteInfoModel.getWdjProfiles().get(uid).getWdjAccount()
                                .getWdjNickName();
                    }
                    history = InviteHistoryUtil.createInviteeHistory(inviteResult.getInviteeIdType(), uid, avatar,
                            nickName);
                }
                list.add(history);
            }
        }
        return list;
    }
    
    /**
     * Reads the records in which the user is the invitee and looks up each inviter's uid in the
     * wdj profiles. It returns null when the response or its invitee-role data is null.
     */
    public List<InviterHistory> getInviterHistory(long start, long length) {
        
        List<InviterHistory> list = null;
        if (android.os.Looper.getMainLooper() == android.os.Looper.myLooper()) {
            throw new IllegalStateException("Cannot call in UI thread.");
        }
        RequestInvitationModel request = InviteRequestUtil.createRequest();
        request.setInviteeRoleOptions(new RequestInvitationModel.InviteeRoleOptions(
                new RequestInvitationModel.InviteeRoleOptions.Filters(start, length)));
        
        InviteInfoModel inviteInfoModel = SDKServerHelper.fetchInviteInfo(request);
        if (inviteInfoModel != null && inviteInfoModel.getInviteeRoleData() != null) {
            list = new ArrayList<InviterHistory>();
            for (InviteInfoModel.InviteResult inviteResult : inviteInfoModel.getInviteeRoleData()) {
                String uid = inviteResult.getInviterId();
                String avatar = null;
                String nickName = null;
                if (inviteInfoModel.getWdjProfiles() != null
                        && inviteInfoModel.getWdjProfiles().get(uid) != null
                        && inviteInfoModel.getWdjProfiles().get(uid).getWdjAccount() != null) {
                    avatar = inviteInfoModel.getWdjProfiles().get(uid).getWdjAccount()
                            .getWdjAvatar();
                    nickName = inviteInfoModel.getWdjProfiles().get(uid).getWdjAccount()
                            .getWdjNickName();
                }
                
                InviterHistory history = InviteHistoryUtil.createInviterHistory(
                        inviteResult.getInviteeIdType(), uid, avatar, nickName);
                list.add(history);
            }
        }
        return list;
    }
    
    // Drops mobile friends that are not in the local contacts and sets contact names as remarks.
    private void filterMobileFriends() {
        
        if (invitations == null || invitations.getFriends() == null) {
            return;
        }
        boolean canUploadContacts = UserPrefs.canUploadContacts();
        // Removals are collected and applied after the loop, since removing while iterating the
        // list would fail.
        List<FriendModel> removals = new ArrayList<FriendModel>();
        loadContacts();
        for (FriendModel friend : invitations.getFriends()) {
            if (friend == null) {
                continue;
            }
            if (!canUploadContacts && friend.getIdtype() == AccountType.MOBILE) {
                removals.add(friend);
            } else if (friend.getIdtype() == AccountType.MOBILE && contactsByFriendId == null) {
                removals.add(friend);
            } else if (friend.getIdtype() == AccountType.MOBILE && contactsByFriendId != null
                    && !contactsByFriendId.containsKey(friend.getId())) {
                removals.add(friend);
            } else if (friend.getIdtype() == AccountType.MOBILE && contactsByFriendId != null
                    && contactsByFriendId.get(friend.getId()) != null) {
                friend.setRemark(contactsByFriendId.get(friend.getId()).getName());
            }
        }
        // When nothing is removed the count stays at the 0 that getInvitations set.
        if (removals != null && !removals.isEmpty()) {
            inviteCount = removals.size();
        }
        invitations.getFriends().removeAll(removals);
    }
    
    public void loadContacts() {
        
        if (android.os.Looper.getMainLooper() == android.os.Looper.myLooper()) {
            throw new IllegalStateException("Cannot call in UI thread.");
        }
        // The null check inside the lock keeps two threads from loading the map twice.
        synchronized (lock) {
            if (contactsByFriendId == null) {
                // The composite pairs the shared memory cache with the INVITE_STORAGE prefs
                // namespace, so a reload after a restart reads the stored map, subject to daily
                // expiry, before asking ContactsLoader.
                Cache cache = InviteCacheManager.getInstance().createCompositeCache("INVITE_STORAGE");
                CachedLoader<Map<String, ContactPair>, BaseCacheConfig> loader = new CachedLoader<Map<String, ContactPair>, BaseCacheConfig>(
                        cache, new ContactsLoader(), new DailyExpiryPolicy(),
                        new ContactPairMapTypeToken(this), new BaseCacheConfigTypeToken(this), true);
                contactsByFriendId = loader.load(contactsCacheConfig);
            }
        }
    }
    
    /**
     * Forgets the invitations and contacts, stored and held, then reads the contacts anew.
     */
    public synchronized void clearInviteStorage() {
        
        // The new composite covers the shared memory cache and the INVITE_STORAGE namespace that
        // both getInvitations and loadContacts use.
        InviteCacheManager.getInstance().createCompositeCache("INVITE_STORAGE")
                .clear();
        invitations = null;
        contactsByFriendId = null;
        // The reload runs on the calling thread, so a main-thread call throws only after the
        // storage has already been cleared.
        loadContacts();
    }
}
