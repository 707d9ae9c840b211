package unnamed;

/** The voice effects by the id the native library takes (settings' voice_effect_type, 0..4). */
public enum VoiceEffect {
    ORIGINAL(0, "原声"),
    PITCH_UP(1, "升调"),
    PITCH_DOWN(2, "降调"),
    ROBOT(3, "机器人"),
    ECHO(4, "回声");

    public final int id;
    public final String displayName;

    VoiceEffect(int id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }
}
