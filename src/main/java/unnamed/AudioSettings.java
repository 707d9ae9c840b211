/*
 * Wraps the "hey_config" SharedPreferences with typed getters for audio-processing settings, most
 * of which pass the stored value through MathUtils.clamp with fixed bounds and fall back to a
 * default when the key is absent. The constructor first seeds these preferences from a bundled
 * JSON resource keyed by device model, with a "_default" entry as fallback. It writes only keys
 * the user has not set, then records a marker so seeding is skipped until the marker string
 * changes. Getters read prefs on every call, so later edits show up at once. getVolumeGain takes
 * its bounds from getMinGainLimit and getMaxGainLimit.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Environment;

import com.valrivex.hey.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class AudioSettings {

    /**
     * Built once at class load from the public Downloads directory, so it does not follow later
     * storage changes during the process lifetime.
     */
    public static final java.lang.String musicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/Hey/music";
    /**
     * Every getter reads through this field on each call; no values are cached in the object.
     */
    public final SharedPreferences prefs;

    // Once per device model, copies the bundled device config into any preferences that are not set yet.
    public AudioSettings(Context context) {
        context.getClass();
        final SharedPreferences sharedPreferences = context.getSharedPreferences("hey_config", Context.MODE_PRIVATE);
        sharedPreferences.getClass();
        this.prefs = sharedPreferences;
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        // For a model reported as "X1" the marker is "1:X1"; on first run the stored value is
        // null, so any mismatch, including none at all, triggers seeding.
        final java.lang.String marker = 1 + ":" + Build.MODEL;
        final java.lang.String storedMarker = this.prefs.getString("local_config_marker", (java.lang.String) null);
        if (!Intrinsics.areEqual(storedMarker, marker)) {
            java.lang.Object parsed;
            try {
                // The whole raw resource is read into a string in 8192-char chunks before parsing;
                // read returns -1 at end of stream, which ends the loop.
                InputStream stream = applicationContext.getResources().openRawResource(R.raw.device_configs);
                stream.getClass();
                InputStreamReader streamReader = new InputStreamReader(stream, Encodings.DEFAULT_CHARSET);
                BufferedReader reader = new BufferedReader(streamReader, 8192);

                try {
                    StringWriter writer = new StringWriter();
                    char[] buffer = new char[8192];
                    int read = reader.read(buffer);

                    while (read >= 0) {
                        writer.write(buffer, 0, read);
                        read = reader.read(buffer);
                    }

                    java.lang.String text = writer.toString();
                    parsed = new JSONObject(Objects.requireNonNull(text));
                } catch (java.lang.Throwable readError) {
                    // The reader and the error go to MathUtils.closeSuppressed before rethrowing,
                    // so the outer catch turns the error into a LoadFailure.
                    MathUtils.closeSuppressed(reader, readError);
                    throw readError;
                }
                reader.close();
            } catch (java.lang.Throwable loadError) {
                // A missing resource, an I/O error or invalid JSON all end here, and the next step
                // reduces them to null, so no keys are seeded.
                parsed = new LoadFailure(loadError);
            }

            if (parsed instanceof LoadFailure) {
                parsed = null;
            }

            JSONObject allConfigs = (JSONObject) parsed;
            JSONObject deviceConfig = null;
            if (allConfigs != null) {
                // A model-specific entry wins over "_default"; if neither object exists,
                // deviceConfig stays null and only the marker is written.
                JSONObject modelConfig = allConfigs.optJSONObject(Build.MODEL);
                if (modelConfig != null) {
                    deviceConfig = modelConfig;
                } else {
                    deviceConfig = allConfigs.optJSONObject("_default");
                }
            }

            final SharedPreferences.Editor editor = this.prefs.edit();

            if (deviceConfig != null) {
                // Each map pairs a JSON field name with a preference key, grouped by the type the
                // value is stored as.
                final Map intMap = MapBuilder.mapOf(new Pair[]{new Pair("audioUsage", "audio_usage_custom"), new Pair("ampTransactionCode", "amp_transaction_code"), new Pair("audioSource", "audio_source"), new Pair("inputDeviceId", "input_device_id"), new Pair("outputDeviceId", "output_device_id"), new Pair("dspMode", "dsp_mode"), new Pair("reverbMode", "reverb_mode"), new Pair("voiceEffectType", "voice_effect_type"), new Pair("floatingWindowSize", "floating_size"), new Pair("highPassCutoff", "high_pass_cutoff"), new Pair("lowPassCutoff", "low_pass_cutoff"), new Pair("launchAction", "launch_action")});
                final Map floatMap = MapBuilder.mapOf(new Pair[]{new Pair("volumeGain", "volume_gain"), new Pair("minGainLimit", "min_gain_limit"), new Pair("maxGainLimit", "max_gain_limit"), new Pair("rippleThreshold", "ripple_threshold"), new Pair("floatingWindowAlpha", "floating_alpha"), new Pair("noiseGateStrength", "noise_gate_strength"), new Pair("freqShiftHz", "freq_shift_hz")});
                final Map boolMap = MapBuilder.mapOf(new Pair[]{new Pair("enableNoiseGate", "enable_noise_gate"), new Pair("enableAgc", "enable_agc"), new Pair("enableLowPass", "enable_bandpass"), new Pair("enableBandpass", "enable_bandpass"), new Pair("enableFreqShift", "enable_freq_shift"), new Pair("enableFloatingWindow", "enable_floating"), new Pair("enableAutoTalkOnForeground", "enable_auto_talk_on_foreground")});
                final Map stringMap = Collections.singletonMap("outputDeviceAddress", "output_device");
                stringMap.getClass();

                Iterator iterator = intMap.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    final java.lang.String key = (java.lang.String) entry.getKey();
                    final java.lang.String prefKey = (java.lang.String) entry.getValue();
                    // A key is written only when the JSON has it and prefs lack it, so values the
                    // user changed survive reseeding; optInt truncates numbers, so 2.7 becomes 2.
                    if (deviceConfig.has(key) && !this.prefs.contains(prefKey)) {
                        editor.putInt(prefKey, deviceConfig.optInt(key));
                    }
                }

                iterator = floatMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    final java.lang.String key = (java.lang.String) entry.getKey();
                    final java.lang.String prefKey = (java.lang.String) entry.getValue();
                    if (deviceConfig.has(key) && !this.prefs.contains(prefKey)) {
                        // The JSON double is narrowed to float, since SharedPreferences stores
                        // only float precision.
                        editor.putFloat(prefKey, (float) deviceConfig.optDouble(key));
                    }
                }

                iterator = boolMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    final java.lang.String key = (java.lang.String) entry.getKey();
                    final java.lang.String prefKey = (java.lang.String) entry.getValue();
                    if (deviceConfig.has(key) && !this.prefs.contains(prefKey)) {
                        editor.putBoolean(prefKey, deviceConfig.optBoolean(key));
                    }
                }

                iterator = stringMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    final java.lang.String key = (java.lang.String) entry.getKey();
                    final java.lang.String prefKey = (java.lang.String) entry.getValue();
                    if (deviceConfig.has(key) && !this.prefs.contains(prefKey)) {
                        // optString falls back to "" only if the value is missing; has() already
                        // ensured it exists.
                        editor.putString(prefKey, deviceConfig.optString(key, ""));
                    }
                }
            }

            // The seeded values and the marker go out in one apply, which updates memory at once
            // and writes to disk in the background; the marker is written even when loading
            // failed, so a failed load is not retried until the marker changes.
            editor.putString("local_config_marker", marker).apply();
        }
    }

    public final int getAudioUsage() {
        // Returns 73 when unset; the value is not range-checked here, which is why
        // getAudioUsageForTts validates it.
        return this.prefs.getInt("audio_usage_custom", 73);
    }

    // TTS speech and recordings play on the configured usage when AudioAttributes accepts it; a
    // vendor usage it rejects (such as 72 or 73) falls back to USAGE_MEDIA, as audio focus does.
    public final int getAudioUsageForTts() {
        int usage = this.getAudioUsage();
        try {
            // The builder is thrown away; it serves only as a check, because setUsage throws
            // IllegalArgumentException for usages it rejects.
            new AudioAttributes.Builder().setUsage(usage);
            return usage;
        } catch (IllegalArgumentException e) {
            return AudioAttributes.USAGE_MEDIA;
        }
    }

    public final int getHighPassCutoff() {
        // The default of 300 lies inside the bounds 50 and 2000 given to MathUtils.clamp.
        return MathUtils.clamp(this.prefs.getInt("high_pass_cutoff", 300), 50, 2000);
    }

    public final int getOutputDeviceId() {
        // Returns 0 when no output device id has been stored or seeded.
        return this.prefs.getInt("output_device_id", 0);
    }

    public final int getLowPassCutoff() {
        return MathUtils.clamp(this.prefs.getInt("low_pass_cutoff", 4000), 200, 8000);
    }

    public final boolean isBandpassEnabled() {
        // Defaults to true when the key was neither stored nor seeded.
        return this.prefs.getBoolean("enable_bandpass", true);
    }

    public final float getVolumeGain() {
        // Both bounds are read fresh, so the default 5.0 falls inside the default limits of 1.0
        // and 30.0.
        return MathUtils.clamp(this.prefs.getFloat("volume_gain", 5.0F), this.getMinGainLimit(), this.getMaxGainLimit());
    }

    public final float getMinGainLimit() {
        float value = this.prefs.getFloat("min_gain_limit", 1.0F);
        // Only a lower floor applies: a stored 0.0 returns 0.1, and large values pass through
        // unchanged.
        return value < 0.1F ? 0.1F : value;
    }

    public final float getMaxGainLimit() {
        // The default of 30.0 lies inside the bounds 3.0 and 100.0.
        return MathUtils.clamp(this.prefs.getFloat("max_gain_limit", 30.0F), 3.0F, 100.0F);
    }

    public final float getMusicVolume() {
        // music_volume is not in the seeding maps, so it comes only from user edits or this
        // default of 1.0.
        return MathUtils.clamp(this.prefs.getFloat("music_volume", 1.0F), 0.1F, 3.0F);
    }

    public final float getFreqShiftHz() {
        // The default of 5.0 lies inside the bounds 1.0 and 10.0 given to MathUtils.clamp.
        return MathUtils.clamp(this.prefs.getFloat("freq_shift_hz", 5.0F), 1.0F, 10.0F);
    }

    public final float getNoiseGateStrength() {
        // The bounds 0.0 and 1.0 treat the strength as a fraction; the default is 0.5.
        return MathUtils.clamp(this.prefs.getFloat("noise_gate_strength", 0.5F), 0.0F, 1.0F);
    }

    public final int getLaunchAction() {
        // Seeded through the int map; the value is returned as stored, with no range check.
        return this.prefs.getInt("launch_action", 0);
    }
}
