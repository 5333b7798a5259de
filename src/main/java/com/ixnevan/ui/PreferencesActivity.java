/*
 * Runs the settings screen. onCreate loads the camera and sound checkboxes (both default true),
 * the current language label and the locale from default preferences. It hides the password button
 * for facebook accounts and the language row when the language is fixed, then wires each control
 * to a listener. Choosing a language ends in changeLanguage, which stores it, reapplies the
 * locale, broadcasts the change and reports it to the server. Logout goes through a confirmation
 * dialog.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevan.customviews.ButtonDialogBuilder;
import com.ixnevan.customviews.DialogBuilder;
import com.ixnevan.customviews.ButtonHelp;
import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.DimensUtils;
import com.xocdia88.usdeveloper.R;

import org.json.JSONArray;

public class PreferencesActivity extends BaseActivityOutGame{
	private Button changePasswordButton, logoutButton;
	CheckBox cameraCheckBox, soundCheckBox;
	
	
	SharedPreferences preferences;
	private LinearLayout changeLangLayout;
	TextView currentLangText;

	/**
	 * The code is committed before applyLocale and the broadcast, so anything reading pref_lang
	 * after them sees the new value; the server is told last.
	 */
	static void changeLanguage(PreferencesActivity activity, String lang){
		SharedPreferences.Editor editor = activity.preferences.edit();
		editor.putString(activity.getString(R.string.pref_lang), lang);
		editor.commit();
		activity.applyLocale();
		activity.sendBroadcast(new Intent("com.ixnevan.us.PrefenrecesActivity.ACTION_CHANGE_LANGUAGE"));
		ServerRequests.sendLanguage(new NoOpApiCallback(activity), lang);
	}
	
	@Override
	public final void onJsonArray(JSONArray arr) {
	}
	/**
	 * Reassigns every label from its resource id so the texts follow the locale in force;
	 * autoLogin calls it too.
	 */
	private void applyLabels(){
		((TextView)findViewById(R.id.preferences_title)).setText(R.string.preferences_title);
		((TextView)findViewById(R.id.using_default_camera_title)).setText(R.string.pref_using_advance_camera_title);
		((TextView)findViewById(R.id.enable_sound_title)).setText(R.string.preferences_enable_sound);
		((TextView)findViewById(R.id.change_lang_title)).setText(R.string.preferences_change_lang_title);
		((Button)findViewById(R.id.change_password)).setText(R.string.preferences_change_password);
		((Button)findViewById(R.id.logout)).setText(R.string.preferences_logout);
		
	}

	@Override
	protected final void autoLogin() {
		applyLabels();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState)  {
		
		super.onCreate(savedInstanceState);
		
		inflateContent(R.layout.base_preferences);
		
		ButtonHelp helpButton = (ButtonHelp)findViewById(R.id.login_help);
		helpButton.setOnClickListener(new PreferencesClickListener(this));
		changePasswordButton = (Button)findViewById(R.id.change_password);
		logoutButton = (Button)findViewById(R.id.logout);
		cameraCheckBox = (CheckBox)findViewById(R.id.using_default_camera);
		
		soundCheckBox = (CheckBox)findViewById(R.id.enable_sound);
		changeLangLayout = (LinearLayout)findViewById(R.id.change_lang);
		
		
		settingButton.setVisibility(View.GONE);
		
		
		currentLangText = (TextView)findViewById(R.id.change_lang_current);
		if (AppConfig.FIXED_LANGUAGE){
			changeLangLayout.setVisibility(View.GONE);
		}
		
		DimensUtils.scaleViewTree(helpButton);
		
		DimensUtils.scaleViewTree(findViewById(R.id.preferences_title));
		findViewById(R.id.preferences_title).getLayoutParams().width = LayoutParams.MATCH_PARENT;
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		boolean usingAdvanceCamera = preferences.getBoolean(getString(R.string.pref_using_advance_camera_key), true);
		cameraCheckBox.setChecked(usingAdvanceCamera);
		boolean enableSound = preferences.getBoolean(getString(R.string.pref_enable_sound), true);
		soundCheckBox.setChecked(enableSound);
		// Accounts with no stored type count as "ibet"; only "facebook" hides the password change.
		String accountType = preferences.getString(getString(R.string.pref_saved_acc_type), "ibet");
		if (accountType.equals("facebook")){
			changePasswordButton.setVisibility(View.GONE);
		}
		
		String lang = preferences.getString(getString(R.string.pref_lang), "vi");
		// Only "vi" and "en" get a label; any other stored code leaves the text as inflated.
		if (lang.equals("vi")){
			currentLangText.setText("Ti\u1ebfng Vi\u1ec7t");
		}else if (lang.equals("en")){
			currentLangText.setText("English");
		}
		// Locale first, then labels, so the labels resolve against the stored language.
		applyLocale();
		applyLabels();
		changePasswordButton.setOnClickListener(new OpenChangePasswordListener(this));
		
		findViewById(R.id.change_info).setOnClickListener(new OpenAccountInfoListener(this));
		
		logoutButton.setOnClickListener(new ShowPreferencesDialogListener(this));
		
		cameraCheckBox.setOnClickListener(new SaveCameraSettingListener(this));
		changeLangLayout.setOnClickListener(new PreferencesActionListener(this));
		
		soundCheckBox.setOnClickListener(new SaveSoundSettingListener(this));
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent){
		super.onActivityResult(requestCode, resultCode, intent);
		// A successful return from the screen launched with request code 4 closes this one too;
		// any other code or result keeps it open.
		if (requestCode == 4 && resultCode == RESULT_OK){
			finish();
		}
		
	}
	/**
	 * Asks to confirm the logout; yes returns to the caller with the logout extra set.
	 */
	final Dialog createPreferencesDialog() {
		DialogBuilder builder = new DialogBuilder(this);
		builder.setMessage(getString(R.string.dialoglogout_message));
		builder.setPositiveButton(getString(R.string.general_yes), new LogoutAcceptListener(this));
		builder.setNegativeButton(getString(R.string.general_no), new PreferencesCancelListener(this));
		return builder.create();
	}

	/**
	 * Two language choices, each with its own listener, plus a cancel button that shares the
	 * logout dialog's cancel listener.
	 */
	protected final void showLanguageDialog(){
		ButtonDialogBuilder builder = new ButtonDialogBuilder(this);
		builder.addWhiteButton("Ti\u1ebfng Vi\u1ec7t", new SetVietnameseLanguageListener(this));
		builder.addWhiteButton("English", new SetEnglishLanguageListener(this));
		builder.addRedButton(getString(R.string.general_cancel), new PreferencesCancelListener(this));
		builder.create().show();
	}



	@Override
	public void finish() {
		// Runs after super.finish, so the bottom-out animation replaces the default exit
		// transition, with no enter animation.
		super.finish();
		overridePendingTransition(0, R.anim.push_bottom_out);
	}
	
}
