package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The music play modes, stored by ordinal in "music_play_mode": 0 stops after the current track,
 * 1 loops the list, 2 repeats the current track.
 */
public enum PlayMode {
    STOP_AFTER_TRACK,
    LIST_LOOP,
    REPEAT_ONE;

    /** All modes in ordinal order. */
    public static final List MODES = Collections.unmodifiableList(Arrays.asList(values()));
}
