package unnamed;

/**
 * Scheduler sizing: the number of core worker threads, at least two.
 */
public final class SchedulerHolder {
    public static final int workerCount = Math.max(2, Runtime.getRuntime().availableProcessors());

    private SchedulerHolder() {
    }
}
