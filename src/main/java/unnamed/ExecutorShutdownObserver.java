/*
 * Decorates an ArraySetIndex by forwarding onNext and onError to the delegate, then shutting down
 * the given executor. Because the shutdown sits in a finally block, the executor shuts down after
 * either callback even if the delegate throws.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorShutdownObserver extends ArraySetIndex {
    public final ArraySetIndex delegate;
    public final ThreadPoolExecutor executor;

    public ExecutorShutdownObserver(ArraySetIndex arraySetIndex, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = arraySetIndex;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void onNext(Subscriber subscriber) {
        ThreadPoolExecutor executor = this.executor;
        try {
            this.delegate.onNext(subscriber);
        }
        finally {
            // Runs after the first delivered signal, so any later signal finds the executor
            // already shut down.
            executor.shutdown();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        ThreadPoolExecutor executor = this.executor;
        try {
            this.delegate.onError(throwable);
        }
        finally {
            executor.shutdown();
        }
    }
}
