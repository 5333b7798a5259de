package com.ixnevan.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.ixnevan.utils.sound.SoundManager;
import com.xocdia88.usdeveloper.R;

/**
 * Saves the sound checkbox and applies it at once.
 */
final class SaveSoundSettingListener
    implements View.OnClickListener
{

    SaveSoundSettingListener(PreferencesActivity preferencesactivity)
    {
        super();
        activity = preferencesactivity;
    }

    public void onClick(View view)
    {
        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putBoolean(activity.getString(R.string.pref_enable_sound), activity.soundCheckBox.isChecked());
        editor.commit();
        // The saved preference takes effect here, without waiting for a restart.
        SoundManager.getInstance(activity.getApplicationContext()).setSoundEnabled(activity.soundCheckBox.isChecked());
    }

    final PreferencesActivity activity;
}
