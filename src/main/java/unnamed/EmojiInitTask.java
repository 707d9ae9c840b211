/*
 * Runs as a task that looks up a font result for the Android context held by a NodeProviderCompat
 * and starts loading it. On success, the loader gets the thread pool executor while holding its
 * lock. It is then told to load with an observer built from the callback and that executor. If no
 * result exists or any step throws, the callback receives onError and the executor is shut down.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ThreadPoolExecutor;

public final class EmojiInitTask implements Runnable {
    public final NodeProviderCompat context;
    public final ArraySetIndex callback;
    public final ThreadPoolExecutor executor;

    public EmojiInitTask(NodeProviderCompat nodeProviderCompat, ArraySetIndex arraySetIndex, ThreadPoolExecutor threadPoolExecutor) {
        this.context = nodeProviderCompat;
        this.callback = arraySetIndex;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void run() {
        NodeProviderCompat nodeProviderCompat = this.context;
        ArraySetIndex arraySetIndex = this.callback;
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            SessionHolder queryFontResult = SupportUtils.queryFontResult((Context) nodeProviderCompat.context);
            if (queryFontResult != null) {
                EmojiFontLoader peekOptions = (EmojiFontLoader) queryFontResult.owner;
                Object lock = peekOptions.lock;
                // The executor is written while holding the loader's own lock object, before load
                // is called.
                synchronized (lock) {
                    peekOptions.executor = threadPoolExecutor;
                }
                queryFontResult.owner.load(new ExecutorShutdownObserver(arraySetIndex, threadPoolExecutor));
                return;
            }
            // A missing result is thrown so it takes the same catch path as any other failure.
            throw new RuntimeException("EmojiCompat font provider not available on this device.");
        } catch (Throwable throwable) {
            // Catching Throwable routes errors as well as exceptions to onError.
            arraySetIndex.onError(throwable);
            // The executor is shut down only on failure; on the success path it stays running and
            // is passed on to the loader and the observer.
            threadPoolExecutor.shutdown();
        }
    }
}
