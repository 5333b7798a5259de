package com.ixnevan.ui;

import android.content.DialogInterface;

/**
 * Selects "vi", closes the dialog, then updates the language label.
 */
final class SetVietnameseLanguageListener
	implements DialogInterface.OnClickListener
{

	final PreferencesActivity activity;

	SetVietnameseLanguageListener(PreferencesActivity preferencesactivity)
	{
		super();
		activity = preferencesactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		PreferencesActivity.changeLanguage(activity, "vi");
		dialoginterface.dismiss();
		// The label is set from a literal, not from a string resource.
		activity.currentLangText.setText("Ti\u1ebfng Vi\u1ec7t");
	}
}
