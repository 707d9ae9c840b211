package unnamed;

public final class VoiceEffects {
    /** The effect with this id; an id out of range gives ORIGINAL. */
    public static VoiceEffect getById(int id) {
        VoiceEffect[] all = VoiceEffect.values();
        return id >= 0 && id < all.length ? all[id] : VoiceEffect.ORIGINAL;
    }
}
