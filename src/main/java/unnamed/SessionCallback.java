/*
 * Completes loading once a subscriber arrives. It stores the subscriber, builds the processing
 * handler from the loader's config, then marks the load done and hands the queued callbacks to the
 * main thread. A failure goes to the loader's onLoadFailed instead.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class SessionCallback extends SubscriptionCallback {
    public final ConfigHolder holder;

    public SessionCallback(ConfigHolder configHolder) {
        this.holder = configHolder;
    }

    @Override
    public final void onSubscribe(Subscriber subscriber) {
        this.holder.state = subscriber;
        ConfigHolder configHolder = this.holder;
        // API 34 and later take their default from GlyphChecker.
        configHolder.owner = new TaskHandler(configHolder.state, configHolder.source.processorConfig, configHolder.source.processorFlags, Build.VERSION.SDK_INT >= 34 ? GlyphChecker.createDefault() : EmojiHelpers.createDefaultGlyphChecker());
        LoadCoordinator coordinator = this.holder.source;
        ArrayList arrayList = new ArrayList();
        ((ReadWriteLock) coordinator.lock).writeLock().lock();
        try {
            coordinator.loadState = 1;
            arrayList.addAll(coordinator.pendingCallbacks);
            coordinator.pendingCallbacks.clear();
        } finally {
            ((ReadWriteLock) coordinator.lock).writeLock().unlock();
        }
        coordinator.mainHandler.post(new CallbackDispatch(arrayList, coordinator.loadState, null));
    }

    @Override
    public final void onError(java.lang.Throwable th) {
        this.holder.source.onLoadFailed(th);
    }
}
