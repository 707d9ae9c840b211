/*
 * Routes SeekBar callbacks to one of five behaviours chosen by the mode passed at construction,
 * casting the shared target to whatever that mode expects. Modes 0 to 3 treat the target as a
 * DebugActivity and update a label in its left binding. Modes 0 and 1 also push the new value into
 * its audio engine, and mode 2 rebuilds the floating overlay. Any other mode treats the target as
 * a MusicPlayerPanel: it shows the time under the thumb during drags and seeks the player when the
 * touch ends.
 */
package unnamed;

import android.media.MediaExtractor;
import android.media.MediaPlayer;
import android.widget.SeekBar;

import com.valrivex.hey.DebugActivity;
import com.valrivex.hey.FloatingWindowService;
import com.valrivex.hey.R;

import java.util.Arrays;

public final class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {
    /**
     * Selects the branch in every callback, and values other than 0 to 3 fall to the music player
     * branch. The target's type must match the mode, or the cast throws ClassCastException.
     */
    public final int mode;

    public final Object target;

    public SeekBarChangeHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    private final void ignoreBreak(SeekBar seekBar) {
    }

    private final void ignoreCase(SeekBar seekBar) {
    }

    private final void ignoreElse(SeekBar seekBar) {
    }

    private final void ignoreFor(SeekBar seekBar) {
    }

    private final void ignoreGoto(SeekBar seekBar) {
    }

    private final void ignoreNew(SeekBar seekBar) {
    }

    private final void ignoreThis(SeekBar seekBar) {
    }

    private final void ignoreTry(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0:
                if (fromUser) {
                    ActivityBinding keywordBindings = ((DebugActivity) this.target).bindingLeft;
                    if (keywordBindings == null) {
                        SupportUtils.throwUninitialized("bindingLeft");
                        // If throwUninitialized ever returns, throw null still ends the method
                        // with a NullPointerException, so a missing binding never gets past this
                        // point.
                        throw null;
                    }
                    keywordBindings.gateStrengthText.setText(progress + "%");
                    ((DebugActivity) this.target).updateViews();
                    AudioEngine audioEngine = ((DebugActivity) this.target).audioEngine;
                    if (audioEngine != null) {
                        // Maps the percent to a fraction; for example, progress 75 sets a gate
                        // strength of 0.75.
                        audioEngine.noiseGateStrength = ((float) progress) / 100.0f;
                    } else {
                        SupportUtils.throwUninitialized("audioEngine");
                        throw null;
                    }
                }
                return;
            case 1:
                if (fromUser) {
                    // The shift moves in half-hertz steps starting at 1 Hz, so progress 7 gives 1
                    // + 3.5 = 4.5, shown as "4.5Hz".
                    float frequency = 1.0f + (((float) progress) / 2.0f);
                    ActivityBinding keywordBindings = ((DebugActivity) this.target).bindingLeft;
                    if (keywordBindings == null) {
                        SupportUtils.throwUninitialized("bindingLeft");
                        throw null;
                    }
                    String format = String.format("%.1fHz", Arrays.copyOf(new Object[]{Float.valueOf(frequency)}, 1));
                    keywordBindings.freqShiftText.setText(format);
                    ((DebugActivity) this.target).updateViews();
                    AudioEngine audioEngine = ((DebugActivity) this.target).audioEngine;
                    if (audioEngine != null) {
                        audioEngine.freqShiftHz = frequency;
                    } else {
                        SupportUtils.throwUninitialized("audioEngine");
                        throw null;
                    }
                }
                return;
            case 2:
                if (fromUser) {
                    Integer seekBarId;
                    if (seekBar != null) {
                        seekBarId = Integer.valueOf(seekBar.getId());
                    } else {
                        seekBarId = null;
                    }
                    // The seek bar's id picks which label to change. A null bar or any other id
                    // changes no label, but views and the overlay are still refreshed.
                    if (seekBarId != null && seekBarId.intValue() == R.id.seekFloatingSize) {
                        ActivityBinding keywordBindings = ((DebugActivity) this.target).bindingLeft;
                        if (keywordBindings == null) {
                            SupportUtils.throwUninitialized("bindingLeft");
                            throw null;
                        }
                        // Size labels start at 32dp, so progress 16 reads "48dp".
                        keywordBindings.floatingSizeText.setText((progress + 32) + "dp");
                    } else if (seekBarId != null && seekBarId.intValue() == R.id.seekFloatingAlpha) {
                        ActivityBinding keywordBindings = ((DebugActivity) this.target).bindingLeft;
                        if (keywordBindings == null) {
                            SupportUtils.throwUninitialized("bindingLeft");
                            throw null;
                        }
                        // Alpha moves in tenths starting at 0.1, so progress 4 gives 0.5, shown as
                        // "0.5".
                        float alpha = (((float) progress) * 0.1f) + 0.1f;
                        String format = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(alpha)}, 1));
                        keywordBindings.floatingAlphaText.setText(format);
                    }
                    ((DebugActivity) this.target).updateViews();
                    // When a service instance exists, its overlay is torn down and rebuilt from
                    // freshly read settings. The position is saved before removal, and the config
                    // is replaced before colors load and the overlay is shown.
                    FloatingWindowService floatingWindowService = FloatingWindowService.instance;
                    if (floatingWindowService != null) {
                        floatingWindowService.savePosition();
                        floatingWindowService.removeOverlay();
                        floatingWindowService.config = new AudioSettings(floatingWindowService);
                        floatingWindowService.loadColors();
                        floatingWindowService.showOverlay();
                    }
                }
                return;
            case 3:
                // Unlike the other modes, this label also updates for programmatic changes,
                // because fromUser is not checked.
                ActivityBinding keywordBindings = ((DebugActivity) this.target).bindingLeft;
                if (keywordBindings != null) {
                    keywordBindings.groupVolumeText.setText(String.valueOf(progress));
                    return;
                } else {
                    SupportUtils.throwUninitialized("bindingLeft");
                    throw null;
                }
            default:
                MusicPlayerPanel musicPlayerPanel = (MusicPlayerPanel) this.target;
                MusicPlayerManager musicPlayerManager = musicPlayerPanel.manager;
                // Progress is read as thousandths of the duration; when there is no positive
                // duration, the label is left alone.
                if (fromUser && musicPlayerManager.getDuration() > 0) {
                    // Widening progress to long keeps the product from overflowing int; for
                    // example, progress 250 of a 200000 duration gives 50000, which formatTime
                    // renders.
                    musicPlayerPanel.currentTimeView.setText(MusicPlayerPanel.formatTime((int) ((((long) progress) * musicPlayerManager.getDuration()) / 1000)));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
                return;
            default:
                ((MusicPlayerPanel) this.target).userSeeking = true;
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
                return;
            default:
                MusicPlayerPanel musicPlayerPanel = (MusicPlayerPanel) this.target;
                MusicPlayerManager musicPlayerManager = musicPlayerPanel.manager;
                musicPlayerPanel.userSeeking = false;
                if (seekBar != null) {
                    int progress = seekBar.getProgress();
                    long factor = 1000;
                    // Uses the same thousandths scaling as onProgressChanged, giving a position in
                    // getDuration's units; for example, progress 500 of 180000 gives 90000.
                    int duration = (int) ((((long) progress) * musicPlayerManager.getDuration()) / factor);
                    if (musicPlayerManager.useSoftDecoder) {
                        SoftDecoder audioTrackHolder = musicPlayerManager.softDecoder;
                        if (audioTrackHolder != null) {
                            try {
                                MediaExtractor mediaExtractor = audioTrackHolder.extractor;
                                if (mediaExtractor != null) {
                                    // MediaExtractor.seekTo takes microseconds, hence the extra
                                    // factor of 1000. Mode 2 is SEEK_TO_CLOSEST_SYNC, which lands
                                    // on the sync sample nearest the target.
                                    mediaExtractor.seekTo(((long) duration) * factor, 2);
                                    return;
                                }
                                return;
                            } catch (Exception e) {
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        MediaPlayer mediaPlayer = musicPlayerManager.mediaPlayer;
                        if (mediaPlayer != null) {
                            // The platform player takes the position unscaled, in milliseconds.
                            mediaPlayer.seekTo(duration);
                            return;
                        }
                        return;
                    }
                } else {
                    // No seek happens, but userSeeking was already cleared above.
                    return;
                }
        }
    }
}
