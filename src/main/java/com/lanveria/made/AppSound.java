/*
 * Plays sound effects from file paths through one SoundPool and keys each sound by its path.
 * preloadEffect2 loads a path once and caches its sound id. playEffect either plays a loaded sound
 * at once, or starts the load and queues the sound in mAutoplaySoundIDMap, and the pool's
 * load-complete callback later runs soundLoadComplete to play it. Stop, pause, resume and volume
 * act only on the stream ids kept in mSoundIdStreamIdMap. end and Release free the pool, and only
 * end builds a new one with initData.
 */
package com.lanveria.made;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.lanveria.entity.common.Log;
import com.lanveria.entity.common.SdkVersion;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Sound effects on a SoundPool. Every method that goes through RunOnThread runs on its own new
 * thread while holding this object's lock. playEffect and preloadEffect2 run on the caller's
 * thread and take the same lock; createSoundIdFromAsset runs without it.
 */
public class AppSound {
	private final static String TAG = "AppSound";
	/**
	 * Passed to the SoundPool as the number of streams that may play at the same time.
	 */
	private final static int MAX_SIMULTANEOUS_STREAMS_DEFAULT = 5;
	/**
	 * Every play call uses this priority, so no sound outranks another.
	 */
	private final static int SOUND_PRIORITY = 1;
	private final static int SOUND_QUALITY = 5;
	private final static float SOUND_RATE = 1.0f;

	/**
	 * Both markers are -1, so sound ids and stream ids are compared against either one
	 * interchangeably.
	 */
	private final int INVALID_SOUND_ID = -1;
	private final int INVALID_STREAM_ID = -1;

	private SoundPool mSoundPool;
	/**
	 * Holds only loads that succeeded, so a path that failed is loaded again the next time it is
	 * requested.
	 */
	private HashMap<String, Integer> mPathSoundIDMap;
	/**
	 * Maps each sound id to its latest stream id. The value is -1 until the first play and 0 when
	 * play could not start a stream.
	 */
	private HashMap<Integer, Integer> mSoundIdStreamIdMap;
	/**
	 * Holds sound ids whose load has not finished yet: 1 means play once, 2 means loop.
	 */
	private HashMap<Integer, Integer> mAutoplaySoundIDMap;
	private float mLeftVolume;
	private float mRightVolume;
	private Context mContext;

	/**
	 * initData runs on a separate thread, so the pool and maps stay null until that thread has
	 * taken the lock.
	 */
	public AppSound() {
		RunOnThread(new Runnable() {
			@Override
			public void run() {
				initData();
			}
		});
	}

	/**
	 * Each call starts a new thread and runs the runnable under this object's lock. Runnables
	 * therefore never overlap each other or the synchronized methods, but two calls may run in
	 * either order.
	 */
	void RunOnThread(final Runnable runnable) {
		new Thread(new Runnable() {
			Runnable mRunnable = runnable;

			@Override
			public void run() {
				synchronized (AppSound.this) {
					mRunnable.run();
					AppSound.this.notifyAll();
				}
			}
		}).start();
	}

	/**
	 * For a new path the pool returns, say, id 3, which is stored with stream -1 and cached. A
	 * second call returns 3 without loading again. A failed load returns -1 and caches nothing.
	 */
	public synchronized int preloadEffect2(final String path) {
		int soundID = INVALID_SOUND_ID;
		if (mPathSoundIDMap.get(path) != null) {
			soundID = mPathSoundIDMap.get(path);
		} else {
			soundID = createSoundIdFromAsset(path);
			if (soundID != INVALID_SOUND_ID) {
				mSoundIdStreamIdMap.put(soundID, INVALID_STREAM_ID);
				mPathSoundIDMap.put(path, soundID);
			}
		}
		return soundID;
	}

	/**
	 * Loads on a background thread and drops the id. A later playEffect on the same path finds the
	 * sound in the cache.
	 */
	public void preloadEffect(final String path) {
		RunOnThread(new Runnable() {
			@Override
			public void run() {
				preloadEffect2(path);
			}
		});
	}

	public void unloadEffect(final String path) {

	}

	public synchronized int playEffect(final String path, final boolean loop) {
		int handle = INVALID_SOUND_ID;
		Integer soundId = mPathSoundIDMap.get(path);
		Log.v("sound", "sound: " + path);
		if (soundId != null) {
			// Stopping the sound's previous stream makes a replay restart the sound instead of
			// overlapping it. For a sound never played, this stops stream -1.
			mSoundPool.stop(mSoundIdStreamIdMap.get(soundId));
			// A loop value of -1 repeats until stopped, and 0 plays once. The handle returned is
			// the sound id, not the stream id, and that is the id stopEffect and pauseEffect
			// expect.
			int streamId = mSoundPool.play(soundId, mLeftVolume, mRightVolume,
					SOUND_PRIORITY, (loop ? -1 : 0), SOUND_RATE);
			mSoundIdStreamIdMap.put(soundId, streamId);
			handle = soundId;			
		} else {
			// Starts the load for a path not yet known. Playback then waits for soundLoadComplete.
			soundId = preloadEffect2(path);
			// -1 means the load failed. Nothing is queued and -1 is returned.
			if (soundId == INVALID_STREAM_ID)
				return handle;
			// played once loading completes: 1 plays once, 2 loops
			mAutoplaySoundIDMap.put(soundId, (loop ? 2 : 1));
			handle = soundId;
		}
		return handle;
	}

	public void stopEffect2(final int soundId) {
		RunOnThread(new Runnable() {
			public void run() {
				Integer streamId = mSoundIdStreamIdMap.get(soundId);					
				// A sound still loading is no longer played once loaded; sounds never played (stream -1)
				// or unknown ids are not stopped.
				mAutoplaySoundIDMap.remove(soundId);
				if (streamId != null && streamId != INVALID_STREAM_ID) {
					Log.i("sound", String.format("stop [%d]%d", soundId, streamId));
					mSoundPool.stop(streamId);
					mPathSoundIDMap.remove(soundId);
				}
			}
		});		
	}
	
	/**
	 * Goes through two threads: this one only schedules stopEffect2, and stopEffect2 schedules the
	 * actual stop.
	 */
	public void stopEffect(final int soundId) {
		RunOnThread(new Runnable() {
			public void run() {
				stopEffect2(soundId);
			}
		});		
	}

	/**
	 * Pauses only sounds that have a recorded stream. A sound still loading or never played is
	 * left alone.
	 */
	public void pauseEffect(final int soundId) {
		RunOnThread(new Runnable() {
			public void run() {
				Integer streamId = mSoundIdStreamIdMap.get(soundId);
				if (streamId != null && streamId != INVALID_STREAM_ID) {
					mSoundPool.pause(streamId);
					mPathSoundIDMap.remove(soundId);
				}
			}
		});
	}

	public void resumeEffect(final int soundId) {
		RunOnThread(new Runnable() {
			public void run() {
				Integer streamId = mSoundIdStreamIdMap.get(soundId);
				if (streamId != null && streamId != INVALID_STREAM_ID) {
					mSoundPool.resume(streamId);
					mPathSoundIDMap.remove(soundId);
				}
			}
		});
	}

	/**
	 * Each effect is paused by its own queued thread, so pausing finishes some time after this
	 * method returns.
	 */
	public void pauseAllEffects() {
		RunOnThread(new Runnable() {
			@Override
			public void run() {
				pauseOrResumeAllEffects(true);
			}
		});
	}

	public void resumeAllEffects() {
		RunOnThread(new Runnable() {
			@Override
			public void run() {
				pauseOrResumeAllEffects(false);
			}
		});
	}

	public void stopAllEffects() {
		RunOnThread(new Runnable() {
			public void run() {
				// The loop runs under the lock, and stopEffect2 only starts threads that wait for
				// that lock. The map therefore does not change while it is walked.
				Iterator<?> iter = mSoundIdStreamIdMap.entrySet().iterator();
				while (iter.hasNext()) {
					@SuppressWarnings("unchecked")
					Map.Entry<Integer, Integer> entry = (Map.Entry<Integer, Integer>) iter
							.next();
					int soundID = entry.getKey();
					stopEffect2(soundID);
				}
			}
		});		
	}

	/**
	 * setEffectsVolume and initData always give both channels the same value, so this returns the
	 * last volume set, which is 0.5 by default.
	 */
	public float getEffectsVolume() {
		return (mLeftVolume + mRightVolume) / 2;
	}

	public void setEffectsVolume(final float volume) {
		// Clamps the value to 0..1: 1.7 becomes 1.0 and -0.2 becomes 0. The fields change at once
		// on the caller's thread, and streams that already exist get the new volume later on a
		// background thread.
		float vv = volume;
		if (vv < 0) {
			vv = 0.0f;
		}
		if (vv > 1) {
			vv = 1.0f;
		}
		mRightVolume = mLeftVolume = vv;
		
		RunOnThread(new Runnable() {
			public void run() {
				Iterator<?> iter = mSoundIdStreamIdMap.entrySet().iterator();
				while (iter.hasNext()) {
					@SuppressWarnings("unchecked")
					Map.Entry<Integer, Integer> entry = (Map.Entry<Integer, Integer>) iter
					.next();
					mSoundPool.setVolume(entry.getValue(), mLeftVolume, mRightVolume);								
				}
			}
		});		
	}

	public void end() {
		RunOnThread(new Runnable() {
			public void run() {
				// Releases the pool and clears the maps, then initData builds a fresh pool at
				// volume 0.5, so the object can still be used.
				mSoundPool.release();
				mPathSoundIDMap.clear();
				mSoundIdStreamIdMap.clear();
				mAutoplaySoundIDMap.clear();
				initData();
			}
		});		
	}
	
	public void Release(){
		RunOnThread(new Runnable() {
			public void run() {
				// Unlike end, rebuilds nothing, so the pool stays released afterwards.
				mSoundPool.release();
				mPathSoundIDMap.clear();
				mSoundIdStreamIdMap.clear();
				mAutoplaySoundIDMap.clear();
			}
		});		
	}

	/**
	 * A failed load (0 from the pool, or an exception, which is logged) is turned into -1.
	 */
	public int createSoundIdFromAsset(final String path) {
		int soundId = INVALID_SOUND_ID;
		try {
			soundId = mSoundPool.load(path, 0);
			if (soundId == 0)
				soundId = INVALID_SOUND_ID;
		} catch (Exception e) {
			soundId = INVALID_SOUND_ID;
			Log.e("AppSound", "error: " + e.getMessage(), e);
		}

		return soundId;
	}
	/**
	 * Reached from the load-complete listener through RunOnThread. It plays only sounds that
	 * playEffect queued, and it removes the entry afterwards, so a second completion for the same
	 * id plays nothing.
	 */
	public void soundLoadComplete(int soundId){

		if (!mAutoplaySoundIDMap.containsKey(soundId)){
			Log.i("sound", "no auto play");
			return;
		}

		int playflag = mAutoplaySoundIDMap.get(soundId);
		if (playflag <= 0)
			return;
		
		// Flag 2 loops (-1) and flag 1 plays once (0). A stream of 0 means the pool could not play
		// the sound, and that 0 is still stored.
		int streamId = mSoundPool.play(soundId, mLeftVolume, mRightVolume,
				SOUND_PRIORITY, (playflag == 2 ? -1 : 0), SOUND_RATE);
		if (streamId != 0)
			Log.i("sound", String.format("play[%d]%d", soundId, streamId));
		else
			Log.i("sound", String.format("can not play[%d]", soundId));
		mSoundIdStreamIdMap.put(soundId, streamId);
		mAutoplaySoundIDMap.remove(soundId);
	}

	/**
	 * The listener is set only on SDK 8 and above. Below that, soundLoadComplete is never called,
	 * so sounds queued during loading never start.
	 */
	private void initData() {
		mSoundIdStreamIdMap = new HashMap<Integer, Integer>();
		mAutoplaySoundIDMap = new HashMap<Integer, Integer>();
		mSoundPool = new SoundPool(MAX_SIMULTANEOUS_STREAMS_DEFAULT,
				AudioManager.STREAM_MUSIC, SOUND_QUALITY);
		if (SdkVersion.getSdkVersion() >= 8) {
			mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool soundPool, final int sampleId, int status) {
					Log.i("sound", String.format("%d", sampleId));
					// Hands the work to a new thread so that soundLoadComplete runs under the lock
					// like the other methods.
					RunOnThread(new Runnable() {
						public void run() {
							soundLoadComplete(sampleId);
						}
					});
				}
			});
		}
		mPathSoundIDMap = new HashMap<String, Integer>();
		mLeftVolume = 0.5f;
		mRightVolume = 0.5f;
	}

	/**
	 * Called inside a RunOnThread runnable, so the map stays stable while it is iterated. Each
	 * sound's pause or resume is scheduled on its own thread.
	 */
	private void pauseOrResumeAllEffects(boolean pause) {
		Iterator<?> iter = mSoundIdStreamIdMap.entrySet().iterator();
		while (iter.hasNext()) {
			@SuppressWarnings("unchecked")
			Map.Entry<Integer, Integer> entry = (Map.Entry<Integer, Integer>) iter
					.next();
			int soundID = entry.getKey();
			if (pause) {
				pauseEffect(soundID);
			} else {
				resumeEffect(soundID);
			}
		}
	}
}
