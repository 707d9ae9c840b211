package unnamed;

/**
 * Where the talk button stands: idle, charging (held down, the ring filling), or talking, either
 * counting down (a tap) or continuous (after a full charge).
 */
public enum TalkState {
    IDLE,
    CHARGING,
    TALKING_COUNTDOWN,
    TALKING_CONTINUOUS
}
