package unnamed;

/**
 * Abstract so it cannot be instantiated; it only holds constants.
 */
public abstract class SchedulerConstants {

    public static final kotlinx.coroutines.scheduling.new_ DISPATCHER = kotlinx.coroutines.scheduling.new_.case__2;

    // Reading the field makes sure SchedulerHolder is initialized.
    static {
        int workerCount = SchedulerHolder.workerCount;
    }
}
