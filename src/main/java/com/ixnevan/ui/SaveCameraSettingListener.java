package com.ixnevan.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.xocdia88.usdeveloper.R;

/**
 * Saves the advanced-camera checkbox state to preferences.
 */
final class SaveCameraSettingListener
    implements View.OnClickListener
{

    SaveCameraSettingListener(PreferencesActivity preferencesactivity)
    {
        super();
        activity = preferencesactivity;
    }

    public void onClick(View view)
    {
        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putBoolean(activity.getString(R.string.pref_using_advance_camera_key), activity.cameraCheckBox.isChecked());
        // commit writes synchronously, so the value is stored before onClick returns.
        editor.commit();
    }

    final PreferencesActivity activity;
}
