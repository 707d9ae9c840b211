/*
 * A callback whose type number, fixed at construction, selects one of three actions on
 * MainActivity. Type 0 shows a toast for a String argument. Type 1 stores a Float volume for the
 * activity's current volume type and applies it to the matching live audio component. Any other
 * type stores and applies a VoiceEffectEvent's effect type. When a needed activity field is still
 * null, an uninitialized-property exception is thrown; the preference write comes before the live
 * object is checked, so the value is saved even when that later check throws.
 */
package unnamed;

import android.media.AudioTrack;
import android.media.MediaPlayer;

import com.valrivex.hey.MainActivity;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class AudioControlAction implements Function1Like {
    public final int type;
    public final MainActivity activity;

    public AudioControlAction(MainActivity mainActivity, int i) {
        this.type = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any type other than 0 and 1 takes the default branch, so the argument must then be a
        // VoiceEffectEvent or the cast throws ClassCastException.
        switch (this.type) {
            case 0:
                String appName = (String) obj;
                MainActivity mainActivity = this.activity;
                // Dereferencing appName makes a null argument throw NullPointerException before
                // any toast is queued.
                appName.getClass();
                // runOnUiThread runs the toast at once on the UI thread and posts it from any
                // other thread.
                mainActivity.runOnUiThread(new ToastRunnable(mainActivity, appName, 0));
                return ScopeMarker.KIND_8;
            case 1:
                float f = ((Float) obj).floatValue();
                MainActivity mainActivity2 = this.activity;
                // Ordinals 0, 1 and 2 each write a different preference key. Any other ordinal
                // reaches the NoWhenBranchMatchedException below without storing anything.
                int ordinal = mainActivity2.volumeType.ordinal();
                if (ordinal == 0) {
                    AudioSettings config = mainActivity2.config;
                    if (config != null) {
                        // The stored gain is clamped to the config's gain limits, but the running
                        // engine gets the raw value. With limits of 0.5 and 2.0, a value of 3.0 is
                        // saved as 2.0 while gain is set to 3.0.
                        config.prefs.edit().putFloat("volume_gain", MathUtils.clamp(f, config.getMinGainLimit(), config.getMaxGainLimit())).apply();
                        TalkState talkState = mainActivity2.talkState;
                        // The engine is updated only in the two talking states; in any other state
                        // the new gain is only saved.
                        if (talkState == TalkState.TALKING_COUNTDOWN || talkState == TalkState.TALKING_CONTINUOUS) {
                            AudioEngine audioEngine = mainActivity2.audioEngine;
                            if (audioEngine != null) {
                                audioEngine.gain = f;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("audioEngine");
                                throw null;
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("config");
                        throw null;
                    }
                } else if (ordinal == 1) {
                    AudioSettings config2 = mainActivity2.config;
                    if (config2 != null) {
                        // As with gain, the 0.1 to 3.0 bounds apply only to the stored value. For
                        // example, 5.0 is saved as 3.0 while setVolume receives 5.0.
                        config2.prefs.edit().putFloat("tts_volume", MathUtils.clamp(f, 0.1f, 3.0f)).apply();
                        TtsPanel itemsPanel = mainActivity2.ttsPanel;
                        if (itemsPanel != null) {
                            try {
                                AudioTrack audioTrack = itemsPanel.audioTrack;
                                if (audioTrack != null) {
                                    audioTrack.setVolume(f);
                                }
                            } catch (Exception e) {
                                // volume changes are best effort
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("ttsPanel");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("config");
                        throw null;
                    }
                } else if (ordinal == 2) {
                    AudioSettings config3 = mainActivity2.config;
                    if (config3 != null) {
                        config3.prefs.edit().putFloat("music_volume", MathUtils.clamp(f, 0.1f, 3.0f)).apply();
                        MusicPlayerPanel musicPlayerPanel = mainActivity2.musicPlayerPanel;
                        if (musicPlayerPanel != null) {
                            MusicPlayerManager state = musicPlayerPanel.manager;
                            try {
                                // The soft-decoder path clamps its live volume to 0 to 1, while
                                // MediaPlayer gets the raw value on both channels. For example,
                                // 2.5 is saved as 2.5 and applied as 1.0 or 2.5 respectively.
                                if (state.useSoftDecoder) {
                                    SoftDecoder pcmPlayer = state.softDecoder;
                                    if (pcmPlayer != null) {
                                        AudioTrack audioTrack2 = pcmPlayer.audioTrack;
                                        if (audioTrack2 != null) {
                                            audioTrack2.setVolume(MathUtils.clamp(f, 0.0f, 1.0f));
                                        }
                                    }
                                } else {
                                    MediaPlayer mediaPlayer = state.mediaPlayer;
                                    if (mediaPlayer != null) {
                                        mediaPlayer.setVolume(f, f);
                                    }
                                }
                            } catch (Exception e2) {
                                // volume changes are best effort
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("musicPlayerPanel");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("config");
                        throw null;
                    }
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return ScopeMarker.KIND_8;
            default:
                VoiceEffectEvent voiceEffectEvent = (VoiceEffectEvent) obj;
                MainActivity mainActivity3 = this.activity;
                // A null event throws here before anything is stored.
                voiceEffectEvent.getClass();
                AudioSettings config4 = mainActivity3.config;
                if (config4 != null) {
                    // The stored effect type is clamped to 0 to 4, but voiceEffectType gets the
                    // raw effectType. For example, 7 is stored as 4 and applied as 7.
                    config4.prefs.edit().putInt("voice_effect_type", MathUtils.clamp(voiceEffectEvent.effectType, 0, 4)).apply();
                    AudioEngine audioEngine2 = mainActivity3.audioEngine;
                    if (audioEngine2 != null) {
                        // This engine field is set in every talk state, unlike the gain branch.
                        audioEngine2.voiceEffectType = voiceEffectEvent.effectType;
                        return ScopeMarker.KIND_8;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("audioEngine");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("config");
                throw null;
        }
    }
}
