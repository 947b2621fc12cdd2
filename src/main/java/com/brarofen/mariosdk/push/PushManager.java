/*
 * Lazily created singleton that is the app-facing entry for push messaging: it keeps one listener
 * for incoming pushes and runs each send or status update as a task on a small thread pool, and
 * the tasks report back through their own listeners.
 */
package com.brarofen.mariosdk.push;

import com.brarofen.mariosdk.api.callback.OnMessageSentListener;
import com.brarofen.mariosdk.api.callback.OnMessageStatusUpdatedListener;
import com.brarofen.mariosdk.api.model.MessageStatusModel;
import com.brarofen.mariosdk.api.model.WandouMessage;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PushManager {

    private static PushManager instance;
    /**
     * Forwards each entity to listener and returns false while none is set.
     */
    private PushHandler handler = new PushManagerHandler(this);
    /**
     * At most three requests run at once; later ones wait in the pool's queue.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Package-private so PushManagerHandler can read it; only one slot, so setting a listener
     * replaces the previous one.
     */
    PushListener listener;

    public void setListener(PushListener listener) {
        this.listener = listener;
    }

    public void removeListener(PushListener listener) {
        // The listener is cleared only when it is the same instance, so removing an old listener
        // keeps a newer one.
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    private PushManager() {}

    /**
     * Synchronized so that concurrent first calls still create just one instance.
     */
    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * Returns at once; a null listener still sends the message but gets no result.
     */
    public void sendMessage(final WandouMessage message, final OnMessageSentListener listener) {
        executor.execute(new SendMessageTask(this, message, listener));
    }

    public void updateMessageStatus(final List<MessageStatusModel> statuses, OnMessageStatusUpdatedListener listener) {
        executor.execute(new UpdateStatusTask(this, statuses, listener));
    }

    public PushHandler getHandler() {
        return handler;
    }

    public interface PushListener {
        void onPushReceived(MarioSdkPushEntity pushEntity);
    }
}
