/*
 * Makes a thread for each task it is given, numbering the thread names from 0 in the order they
 * are created.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the disk I/O threads arch_disk_io_0, arch_disk_io_1, ...
 */
public final class WorkerThreadFactory implements ThreadFactory {
    private final AtomicInteger threadId = new AtomicInteger(0);

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        // getAndIncrement gives each thread its own number even when several callers ask at the
        // same time.
        thread.setName("arch_disk_io_" + threadId.getAndIncrement());
        return thread;
    }
}
