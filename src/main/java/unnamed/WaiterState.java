/*
 * Enumerates five waiter states, declared from CPU_ACQUIRED through TERMINATED.
 */
package unnamed;

public enum WaiterState {
    CPU_ACQUIRED,
    BLOCKING,
    PARKING,
    DORMANT,
    TERMINATED
}
