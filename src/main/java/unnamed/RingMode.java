package unnamed;

/**
 * What the countdown ring shows; CountdownRingView branches on the ordinal.
 */
public enum RingMode {
    IDLE,
    CHARGING,
    COUNTDOWN,
    CONTINUOUS
}
