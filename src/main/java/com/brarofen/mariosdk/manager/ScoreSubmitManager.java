/*
 * Submits leaderboard scores and keeps unsent scores in a JSON list cache named after the device's
 * UDID. Each submission first loads pending scores and, if there are any, sends them together with
 * the new one in a single request; retryPendingScores resends the pending list alone. Both calls
 * must run off the main thread, and a listener, when given, gets exactly one success or failure
 * callback on the UI thread.
 */
package com.brarofen.mariosdk.manager;

import android.os.Looper;

import com.brarofen.mariosdk.api.WandouGames;
import com.brarofen.mariosdk.api.callback.OnScoreSubmittedListener;
import com.brarofen.mariosdk.cache.JsonListCache;
import com.brarofen.mariosdk.cache.store.ScoreListStore;
import com.brarofen.mariosdk.model.BaseErrorModel;
import com.brarofen.mariosdk.model.ScoreModel;
import com.brarofen.mariosdk.net.SDKServerHelper;
import com.brarofen.mariosdk.utils.UiUtils;
import com.brarofen.udid.UDIDUtil;

import java.util.ArrayList;
import java.util.List;

public class ScoreSubmitManager {

    private static ScoreSubmitManager instance;
    /**
     * Created once in the constructor, so every call on the singleton shares one cache.
     */
    private JsonListCache<ScoreModel> scoreCache;

    private ScoreSubmitManager() {
        scoreCache = new JsonListCache<ScoreModel>(UDIDUtil.getUDID(WandouGames.getAppContext()), new ScoreListStore(),
                new ScoreListTypeToken(this));
    }

    public synchronized static ScoreSubmitManager getInstance() {
        if (instance == null) {
            instance = new ScoreSubmitManager();
        }
        return instance;
    }

    public void submitScore(ScoreModel score, boolean saveScoreOnFailed, OnScoreSubmittedListener listener) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException("Cannot call in UI thread.");
        }
        BaseErrorModel model = null;
        List<ScoreModel> pendingScores = scoreCache.load();
        // Example: with two scores pending, the request carries three; on success only the new
        // score is reported and no further cache call is made.
        if (pendingScores != null && pendingScores.size() > 0) {
            pendingScores.add(score);
            model = SDKServerHelper.submitScores(pendingScores);
            if (model != null && model.getError() == 0) {
                if (listener != null) {
                    UiUtils.runOnUiThread(new ScoreSubmitSuccessRunnable(this, listener, score));
                }
                return;
            }
            if (!saveScoreOnFailed) {
                // Removes the new score by equals so only the earlier pending scores are handed
                // back to the cache.
                pendingScores.remove(score);
            }
        } else {
            List<ScoreModel> scoreList = new ArrayList<ScoreModel>();
            scoreList.add(score);
            model = SDKServerHelper.submitScores(scoreList);
            if (model != null && model.getError() == 0) {
                if (listener != null) {
                    UiUtils.runOnUiThread(new ScoreSubmitSuccessNotifier(this, listener, score));
                }
                return;
            }
            if (saveScoreOnFailed) {
                pendingScores = new ArrayList<ScoreModel>();
                pendingScores.add(score);
            } else {
                // Null is passed to append when the score should not be kept and nothing else was
                // pending.
                pendingScores = null;
            }
        }
        // Reached only on failure: a null response or a non-zero error code.
        scoreCache.append(pendingScores);
        if (listener != null) {
            // model may be null here, which the failure runnable reports as a network error.
            UiUtils.runOnUiThread(new ScoreSubmitFailureRunnable(this, model, listener, score));
        }
    }

    public void retryPendingScores() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException("Cannot call in UI thread.");
        }
        List<ScoreModel> pendingScores = scoreCache.load();
        if (pendingScores != null && pendingScores.size() > 0) {
            BaseErrorModel model = SDKServerHelper.submitScores(pendingScores);
            // On failure the whole list is handed back to append; success makes no further cache
            // call.
            if (model == null || model.getError() != 0) {
                scoreCache.append(pendingScores);
            }
        }
    }

}
