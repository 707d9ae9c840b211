package unnamed;

/**
 * A voice effect chosen on the main screen, by the id the engine takes (voice_effect_type).
 */
public final class VoiceEffectEvent {
    public final int effectType;

    public VoiceEffectEvent(int effectType) {
        this.effectType = effectType;
    }
}
