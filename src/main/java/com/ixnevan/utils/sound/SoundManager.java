/*
 * A process-wide singleton that plays short sounds through a SoundPool and vibrates, each gated by
 * a flag kept in the default shared preferences. getInstance builds everything on the first call
 * with the given context and reads both flags, which default to true; later calls ignore their
 * context. loadSound maps a caller-chosen ref to the pool's sample id, and playSound looks that
 * ref up and plays it at the music stream's current volume.
 */
package com.ixnevan.utils.sound;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.SparseIntArray;

import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

public final class SoundManager {

    // SINGLETON PATTERN
    private static SoundManager instance = null;
    /**
     * Set by getInstance; both setters commit through it.
     */
    private static SharedPreferences prefs;

    private Context context;
    private SoundPool soundPool;
    private SparseIntArray soundIds;
    private AudioManager audioManager;
    private Vibrator vibrator;
    private boolean soundEnabled = true;
    private boolean vibrationEnabled = true;
    private boolean loaded = false;

    public static SoundManager getInstance(Context context) {
        if (instance == null) {
            instance = new SoundManager();
            instance.context = context;
            // Up to 10 sounds can play at once on the music stream.
            instance.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
            instance.soundIds = new SparseIntArray();
            instance.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            instance.vibrator = (Vibrator) context
                    .getSystemService(Context.VIBRATOR_SERVICE);
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
            instance.soundEnabled = prefs.getBoolean(
                    context.getString(R.string.pref_enable_sound), true);
            instance.vibrationEnabled = prefs.getBoolean(
                    context.getString(R.string.pref_enable_vibration), true);
            instance.loaded = true;
        }

        return instance;
    }

    public final void playSound(int selectedSound) {
        if (soundEnabled)
            try {
                float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Scales the current volume to 0..1; for example, 7 of 15 gives about 0.47,
                // applied to both channels.
                float volume = actualVolume / maxVolume;
                // A ref that was never loaded gives 0 from SparseIntArray.get; priority is 1, with
                // no loop and normal playback rate.
                soundPool.play(soundIds.get(selectedSound), volume, volume, 1, 0, 1f);
            } catch (Exception e) {
                // Failures are logged and not rethrown, so callers never see them.
                AppLog.logError("SoundManager_ALEXK", "Error@playSound:" + e.getMessage(), e);
            }
    }

    public final void loadSound(int ref, int soundId) {
        if (loaded) {
            // Loading the same ref again replaces its stored sample id.
            soundIds.put(ref, soundPool.load(context, soundId, 1));
        }
    }

    public final void setSoundEnabled(boolean enable) {
        this.soundEnabled = enable;
        // The preference is committed synchronously, so the choice is kept across restarts.
        prefs.edit().putBoolean(context.getString(R.string.pref_enable_sound), soundEnabled)
                .commit();
    }

    public final boolean isSoundEnabled() {
        return soundEnabled;
    }

    public final void setVibrationEnabled(boolean enable) {
        this.vibrationEnabled = enable;
        prefs.edit().putBoolean(context.getString(R.string.pref_enable_vibration), vibrationEnabled)
                .commit();
    }

    public final boolean isVibrationEnabled() {
        return vibrationEnabled;
    }

    public final void vibrate() {
        if (vibrationEnabled)
            vibrator.vibrate(4800L);
    }

    public final void cancelVibration() {
        // Cancels only while vibration is enabled, so this call does nothing after vibration has
        // been turned off.
        if (vibrationEnabled)
            vibrator.cancel();
    }
}
