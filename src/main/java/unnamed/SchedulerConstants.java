package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Abstract so it cannot be instantiated; it only holds constants.
 */
public abstract class SchedulerConstants {

    public static final CoroutineDispatcher DISPATCHER = Dispatchers.getDefault();

    // Reading the field makes sure SchedulerHolder is initialized.
    static {
        int workerCount = SchedulerHolder.workerCount;
    }
}
