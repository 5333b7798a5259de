/*
 * Holds process-wide user state and mirrors it into default SharedPreferences. The user record,
 * mark id, cash and session string are written with commit and lazily read back on first access.
 * Most methods re-fetch the preferences while the field is null. saveUser and saveSession also
 * update ConnectionManager's lost-session flag. onCreate loads the theme, two typefaces and, when
 * both config flags are set, referrer values into static fields of other screens. onTerminate
 * removes the stored session and user keys.
 */
package com.ixnevan.ui;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import com.facebook.Session;
import com.ixnevan.object.UserInfo;
import com.ixnevan.transport.ConnectionManager;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.theme.ThemeManager;
import com.xocdia88.usdeveloper.R;

import java.util.Arrays;
import java.util.List;

/**
 * MyApllication - custome Application class
 * to handle public global data 
 * to be use inside app
 */
public class MyApplication extends Application{
	public static final List FACEBOOK_PERMISSIONS = Arrays.asList("public_profile", "email","user_birthday", "user_friends");
	SharedPreferences preferences;
	public static boolean ready = true;
	
	/**
	 * Static so any view can share them; null until onCreate loads them from assets.
	 */
	public static Typeface boldTypeface = null;
	public static Typeface regularTypeface = null;
	
	public final String getUserName() {
		return userName;
	}
	public final void updateCash(long c){
		// Does nothing, not even a save, when no user is cached; getUserInfo or saveUser must run
		// first.
		if (user != null){
			user.cash = c;
			if (preferences == null){
				preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			}
			SharedPreferences.Editor editor = preferences.edit();
			editor.putLong(getString(R.string.pref_user_cash), user.cash);
			editor.commit();
		}
	}
    public final void saveUser(UserInfo user){
		if (preferences == null){
			preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		}
		SharedPreferences.Editor editor = preferences.edit();
		// The mark id written is the userMarkId field, not part of UserInfo, so setUserMarkId must
		// be called before saveUser for the new value to be stored.
		if (user != null){
			editor.putString(getString(R.string.pref_user_name), user.name);
			
			editor.putLong(getString(R.string.pref_user_cash), user.cash);
			editor.putString(getString(R.string.pref_user_avatar_uri), user.avatarUri);
			editor.putString(getString(R.string.pref_user_markid), userMarkId);
		}else {
			editor.remove(getString(R.string.pref_user_name));
			editor.remove(getString(R.string.pref_user_cash));
			editor.remove(getString(R.string.pref_user_avatar_uri));
			editor.remove(getString(R.string.pref_user_markid));
			
		}
		editor.commit();
		ConnectionManager.getInstance().setLostSession(user != null);
		this.user = user;
	}
    
    public final void setUserName(String un) {
		this.userName = un;
	}
    
 
	public final void setHost(String h, int p) {
		// Writes through the preferences field without the lazy fetch, relying on onCreate having
		// set it.
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("PREF_HOST", h);
		editor.putInt("PREF_PORT", p);
		editor.commit();
		AppLog.logMessage("setNewHost: " + h+" "+p);
	}
	public final String getUserMarkId() {
		return userMarkId;
	}
	public final void setUserMarkId(String userMarkId) {
		this.userMarkId = userMarkId;
	}
	public final void setVipHost(String h, int p) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("PREF_HOST_VIP", h);
		editor.putInt("PREF_PORT_VIP", p);
		editor.commit();
		
		
		
	}
	public final UserInfo getUserInfo(){
		if (preferences == null){
			preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		}
		// The first call builds the record from preferences and also loads userMarkId as a side
		// effect. With no stored keys it yields name "", cash 0 and avatar "". The result is never
		// null.
		if (user == null){
			user = new UserInfo();
			user.name = preferences.getString(getString(R.string.pref_user_name), "");
			user.cash = preferences.getLong(getString(R.string.pref_user_cash), 0L);
			user.avatarUri = preferences.getString(getString(R.string.pref_user_avatar_uri), "");
			userMarkId = preferences.getString(getString(R.string.pref_user_markid), "");
		}
		return user;
	}
	public final void setSavedPassword(String s){
		savedPassword = s;
	}
	
	public final String getSavedPassword(){
		// Only an empty in-memory value falls back to the stored key; setSavedPassword changes
		// memory only and writes nothing.
		if (savedPassword.length() == 0){
			savedPassword = preferences.getString(getString(R.string.pref_saved_password_key), "");
		}
		return savedPassword;
	}
	public final void saveSession(String s){
		if(preferences == null){
			preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		}
		SharedPreferences.Editor editor = preferences.edit();
		// A non-empty session sets the flag true and is stored; "" sets it false and removes the
		// key.
		ConnectionManager.getInstance().setLostSession(s.length() > 0);
		if (s.length() > 0){
			editor.putString(getString(R.string.pref_session), s);
		}else {
			editor.remove(getString(R.string.pref_session));
		}
		editor.commit();
		this.session = s;
	}
	
	/**
	 * Return the current session
	 * @return the stored session, or "" when none is stored
	 */
	public final String getSession(){
		if (session.length() == 0){
			if (preferences == null){
				preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			}
			if (session.length() == 0){
				// "-1" serves as the missing-key sentinel, so a stored value of exactly "-1" is
				// also reported as no session.
				session = preferences.getString(getString(R.string.pref_session), "-1");
				if (session.equals("-1")){
					session = "";
				}
			}
		}
		
		return session;
	}
	private String session = "";

	private String savedPassword = "";
	private String userName = "";
	private UserInfo user = null;
	public Session facebookSession = null;
	public  String appToken = null;
	private String userMarkId = "";
	@Override
	public void onCreate(){
		AppLog.logMessage("APPLICATION ONCREATE: ");
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		ThemeManager.getInstance().init(getApplicationContext());
		boldTypeface = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Bold.ttf");
		regularTypeface = Typeface.createFromAsset(getAssets(),"fonts/roboto.ttf");
		// Both flags must be true. BaseActivity.channel then carries the referrer source, which
		// appears elsewhere as the channel parameter of the new-games URL.
		if (AppConfig.FIXED_LANGUAGE && AppConfig.TRACK_REFERRER){
			BaseActivity.channel = DbtorReceiver.getUtmSource(getApplicationContext());
			LoadingActivity.sharedText = DbtorReceiver.getUtmMedium(getApplicationContext());
			
		}
	}
	@Override
	public void onTerminate(){
		if (preferences == null){
			preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		}
		SharedPreferences.Editor editor = preferences.edit();
		// Only the session and user keys are removed. The saved password, language and other
		// settings remain, and the in-memory fields keep their values.
		editor.remove(getString(R.string.pref_session));
		editor.remove(getString(R.string.pref_user_name));
		editor.remove(getString(R.string.pref_user_cash));
		editor.remove(getString(R.string.pref_user_avatar_uri));
		editor.remove(getString(R.string.pref_user_markid));
		editor.commit();
		AppLog.logMessage("APPLICATION ONTERMINATE");
	}
}
