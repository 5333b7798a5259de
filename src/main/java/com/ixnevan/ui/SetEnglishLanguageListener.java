package com.ixnevan.ui;

import android.content.DialogInterface;

/**
 * Selects "en", closes the dialog, then updates the language label.
 */
final class SetEnglishLanguageListener
    implements DialogInterface.OnClickListener
{

    SetEnglishLanguageListener(PreferencesActivity preferencesactivity)
    {
        super();
        activity = preferencesactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        PreferencesActivity.changeLanguage(activity, "en");
        dialoginterface.dismiss();
        activity.currentLangText.setText("English");
    }

    final PreferencesActivity activity;
}
