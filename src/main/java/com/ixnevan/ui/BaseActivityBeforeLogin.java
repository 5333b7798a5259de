/*
 * Serves as the base for screens shown before login. onCreate loads the channel, retail,
 * activation mode and, when configured, the app version from raw resources into static fields,
 * only while they are still empty, so the loading happens once per process. It then applies the
 * saved language and registers this instance's push and response listeners, which onDestroy
 * unregisters. The class also provides dialog factories, helpers that move loading and message
 * work onto the UI thread, a tabbed help dialog, navigation into a game screen, and
 * saveServerConfig, which stores server lists and sets the connection host. Every startActivity,
 * startActivityForResult and finish plays the same slide transition.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.BaseGameActivity;
import com.ixnevan.activation.ActivationHelper;
import com.ixnevan.transport.ConnectionManager;
import com.ixnevan.transport.ListenerRegistry;
import com.ixnevan.transport.PushListener;
import com.ixnevan.api.request.NotificationCenter;
import com.ixnevan.api.request.UserRequest;
import com.ixnevan.customviews.DialogBuilder;
import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.customviews.TimedDialog;
import com.ixnevan.object.GameInfo;
import com.ixnevan.object.ImageLoader;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.EncoderHelper;
import com.xocdia88.usdeveloper.R;

import java.io.InputStream;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivityBeforeLogin extends FragmentActivity
	implements BaseGameActivity
{
	protected TimedDialog progressDialog;
	/**
	 * Both listeners are built with this activity and stay in ListenerRegistry only between
	 * onCreate and onDestroy.
	 */
	public PushListener eventListener = new LoginPushCallback(this);
	private PushListener responseListener = new LoginResponseCallback(this);

	/**
	 * Returns the dialog without showing it; the caller decides when to show it. Its only button
	 * is a neutral close button.
	 */
	static Dialog createCloseDialog(BaseActivityBeforeLogin activity, String message)
	{
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setMessage(message);
		builder.setNeutralButton(activity.getString(R.string.general_close), new LoginDismissListener(activity));
		return builder.create();
	}

	/**
	 * The cancel listener is attached only for a non-null callback, so cancelling the dialog by
	 * back press runs the callback the same way the close button does.
	 */
	static Dialog createCallbackDialog(BaseActivityBeforeLogin activity, String message, OnCompleteCallback callback)
	{
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setMessage(message);
		builder.setNeutralButton(activity.getString(R.string.general_close), new DismissCallbackClickListener(activity, callback));
		if (callback != null)
		{
			builder.setOnCancelListener(new DismissCallbackCancelListener(activity, callback));
		}
		return builder.create();
	}

	// Stores the received location and DNS lists in encoded form and applies the server address
	static void saveServerConfig(BaseActivityBeforeLogin activity, JSONObject object) throws JSONException
	{
		// The steps run in order, and each getJSONArray, getJSONObject, getString or getInt throws
		// JSONException when its key is missing. For example, an object without "dns" leaves the
		// location list already stored and passed to loadRemoteStrings, while the DNS list and
		// host stay unchanged.
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
		JSONArray ipLocations = object.getJSONArray("ip2location");
		String encodedIpLocations = EncoderHelper.encryptToBase64(ipLocations.toString());
		// commit writes synchronously, so the encoded list is on disk before the next step runs.
		pref.edit().putString("0FH2394HJ0R2J3JRNIEOHGW8YT928TR4J0", encodedIpLocations).commit();
		LoadingActivity.loadRemoteStrings(ipLocations);
		JSONArray dnsServers = object.getJSONArray("dns");
		String encodedDnsServers = EncoderHelper.encryptToBase64(dnsServers.toString());
		pref.edit().putString("092U3JFW4F904H09JOFGM340JG292T", encodedDnsServers).commit();
		ConnectionManager.setLinkGetDNS(dnsServers);
		JSONObject server = object.getJSONObject("server");
		String ip = server.getString("ip");
		int port = server.getInt("port");
		((MyApplication) activity.getApplication()).setHost(ip, port);
		AppLog.logDebug("BaseActivityBeforeLogin", "-----------------Saved UDT5-----------------");
	}

	@Override
	public void navigate(GameInfo gameInfo)
	{
		// The target screen class comes from the GameInfo, and the same GameInfo travels as an
		// extra. finish runs after startActivity, and both apply the overridden slide animation.
		Intent intentNew = new Intent(getApplicationContext(),
				gameInfo.getActivityClass());
		UserRequest.sendDefault(gameInfo.getCode());
		intentNew.putExtra("com.iwin.homegalleryitem.id", gameInfo);
		this.startActivity(intentNew);
		this.finish();
		
	}
	@Override
	public final void showMessage(String message, int id)
	{
		
	}
	@Override
	public final void setLoading(boolean isLoading)
	{
		// runOnUiThread lets network threads toggle the loading state safely; it runs at once when
		// already on the UI thread.
		this.runOnUiThread(new LoginLoadingRunnable(this, isLoading));
	}
	/**
	 * The Handler is created during field initialisation. Activities are constructed on the main
	 * thread, so it posts to the main looper.
	 */
	protected Handler uiHandler = new Handler();
	public final void showMessage(String message)
	{
		// Unlike showAlert, posting through uiHandler always queues the dialog, even when called
		// from the UI thread.
		uiHandler.post(new ShowLoginDialogRunnable(this, message));
	}
	
	public MyApplication app;
	protected Dialog currentDialog;
	public final void showAlert(String message)
	{
		this.runOnUiThread(new LoginProgressRunnable(this, message));
	}
	protected TimedDialog messageDialog;
	/**
	 * Builds a three-tab help dialog. The tab listeners swap the about, chat and contact views
	 * inside the content container. The about tab starts selected and its view is added first, and
	 * the chat tab is hidden. The dialog is not cancelable, so it is closed through the close
	 * listener set here.
	 */
	protected final void showHelpDialog()
	{
		DialogBuilder builder = new DialogBuilder(this);
		builder.setCloseListener(new DismissOnClickListener(this));
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		LinearLayout lo =   (LinearLayout)inflater.inflate(R.layout.dialog_help, null);
		final TextView t1 = (TextView) lo.findViewById(R.id.dialoghelp_about);
		final TextView t2 = (TextView) lo.findViewById(R.id.dialoghelp_chatwithcenter);
		final TextView t3 = (TextView) lo.findViewById(R.id.dialoghelp_contact);
		RelativeLayout content = (RelativeLayout) lo.findViewById(R.id.content);
		RelativeLayout layout2 = (RelativeLayout) inflater.inflate(R.layout.help_chat_with_sp, null);
		
		layout2.findViewById(R.id.chat_log);
		layout2.findViewById(R.id.chatlog_content);
		Button btnSend = (Button)layout2.findViewById(R.id.btn_send);
		
		final EditTextWithClear editChat=(EditTextWithClear) layout2.findViewById(R.id.edtext_chat);
		t2.setVisibility(View.GONE);
		t1.setText(R.string.dialoghelp_about_title);
		btnSend.setOnClickListener(new SubmitInputClickListener(this, editChat));
		RelativeLayout layout3 = (RelativeLayout) inflater.inflate(R.layout.help_contact, null);
		
		TextView about_view = (TextView) inflater.inflate(R.layout.about, null);
		about_view.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The eleven format arguments must match the placeholder order in R.string.about;
		// BaseActivity.channel fills the fifth slot. Html.fromHtml then renders the markup.
		about_view.setText(Html.fromHtml(String.format(
				this.getString(R.string.about),
				getString(R.string.update),
				getString(R.string.version),
				getString(R.string.build),
				getString(R.string.filesize),
				BaseActivity.channel,
				getString(R.string.viber_number),
				getString(R.string.customer_email),
				getString(R.string.customer_care),
				getString(R.string.customer_price), getString(R.string.app_copyright))));
		about_view.setGravity(Gravity.CENTER_HORIZONTAL);
		about_view.setMovementMethod(new ScrollingMovementMethod());
		View viber = layout3.findViewById(R.id.viber);
		View phone = layout3.findViewById(R.id.phone);
		View mail = layout3.findViewById(R.id.mail);
		viber.findViewById(R.id.ic_viber).setOnClickListener(new ViberClickListener(this));
		phone.findViewById(R.id.ic_phone).setOnClickListener(new PhoneClickListener(this));
		mail.findViewById(R.id.ic_mail).setOnClickListener(new MailClickListener(this));
		//Set Text for view
		((TextView)viber.findViewById(R.id.txt_viber)).setText(Html.fromHtml(
				getString(R.string.help_contact_viber,getString(R.string.viber_number))));
		((TextView)phone.findViewById(R.id.txt_phone)).setText(Html.fromHtml(
				getString(R.string.help_contact_phone,
						getString(R.string.customer_price),
						getString(R.string.customer_care))));
		((TextView)mail.findViewById(R.id.txt_mail)).setText(Html.fromHtml(
				getString(R.string.help_contact_email,getString(R.string.customer_email))));
		//Add click listener
		t1.setOnClickListener(new LoginTabOneListener(this, content, about_view, t1, t3, t2));
		t2.setOnClickListener(new LoginTabTwoListener(this, content, layout2, t1, t2, t3));
		t3.setOnClickListener(new LoginTabThreeListener(this, content, layout3, t1, t2, t3));
		// These starting backgrounds match the about view added to the content below; the tab
		// listeners take over the highlighting after that.
		t1.setBackgroundResource(R.drawable.dialoghelp_title_selected);
		t2.setBackgroundResource(R.drawable.blank);
		t3.setBackgroundResource(R.drawable.blank);
		
		
		content.addView(about_view);

		builder.setCancelable(false);
		builder.setContentView(lo);
		Dialog dialog = builder.create();
		dialog.show();
	}
	

	/**
	 * Opens the launcher as a new task, then tears down the session state: the connection, the
	 * image cache, the NETWORK_NOTIFICATION listeners and the saved session, which is set to an
	 * empty string.
	 */
	public final void goToHomeScreen() {
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(startMain);
		ConnectionManager.getInstance().disconnect();
		ImageLoader.getInstance().clearCache();
		NotificationCenter.getInstance().clearListeners(
				"NETWORK_NOTIFICATION");
		((MyApplication)this.getApplication()).saveSession("");
		finish();
	}
	@Override
	public void finish()
	{
		super.finish();
		overridePendingTransition(R.anim.android_push_right_in,
				R.anim.android_push_left_out);
	}
	/**
	 * Reads the language preference, defaulting to "vi", and sets both the process default locale
	 * and the base context resources. Subclasses that call setContentView after super.onCreate
	 * therefore inflate strings in this language.
	 */
	protected void applyLanguage()
	{
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String language = pref.getString(getString(R.string.pref_lang), "vi");
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		app = (MyApplication)getApplication();
		// The channel is a static field, so it is read only while empty. The finally block runs
		// after both success and the catch, so a read that yields only whitespace also falls back
		// to R.string.channel.
		if (BaseActivity.channel.length() == 0)
			try
			{
				InputStream in = getResources().openRawResource(R.raw.channel);
				try
				{
					byte[] inData;
					inData = new byte[in.available()];
					in.read(inData);
					BaseActivity.channel = new String(inData);
				}
				finally
				{
					in.close();
				}

			}
			catch (Exception e)
			{
				BaseActivity.channel = getString(R.string.channel);
			}
			finally
			{
				if (BaseActivity.channel.trim().length() == 0)
				{
					BaseActivity.channel = getString(R.string.channel);
				}
			}
		// Unlike the channel, retail has no resource fallback and stays empty when the raw file
		// cannot be read.
		if (BaseActivity.retail.length() == 0)
			try
			{
				InputStream in = getResources().openRawResource(R.raw.retail);
				try
				{
					byte[] inData;
					inData = new byte[in.available()];
					in.read(inData);
					BaseActivity.retail = new String(inData);
				}
				finally
				{
					in.close();
				}

			}
			catch (Exception e)
			{
				BaseActivity.retail = "";
			}
		// On failure the mode becomes "-1". That value is non-empty, so later activities do not
		// try the resource again.
		if (ActivationHelper.activationMode.length() == 0)
		{
			try
			{
				InputStream in = getResources().openRawResource(R.raw.activate);
				try
				{
					byte[] inData;
					inData = new byte[in.available()];
					in.read(inData);
					ActivationHelper.activationMode = new String(inData);
				}
				finally
				{
					in.close();
				}

			}
			catch (Exception e)
			{
	            e.printStackTrace();
				ActivationHelper.activationMode = "-1";
			}
			AppLog.logDebug("Active", ActivationHelper.activationMode);
		}
		// The version is loaded only when AppConfig.appendAppName is set. The raw value is then
		// replaced by the result of AppHelper.cacheConfigValue, called with the channel and the
		// key "app".
		if (AppConfig.appendAppName && BaseActivity.version.length() == 0)
		{
			try
			{
				InputStream in = getResources().openRawResource(R.raw.app);
				try
				{
					byte[] inData;
					inData = new byte[in.available()];
					in.read(inData);
					BaseActivity.version = new String(inData);
				}
				finally
				{
					in.close();
				}

			}
			catch (Exception e)
			{
				BaseActivity.version = "";
			}
			BaseActivity.version = AppHelper.cacheConfigValue(BaseActivity.channel,
					"app", BaseActivity.version);
		}
		applyLanguage();
		
		// Both callbacks are unregistered in onDestroy.
		ListenerRegistry.getInstance()
				.register(responseListener);
		ListenerRegistry.getInstance().register(eventListener);
		
	}
	
	
	@Override
	protected void onDestroy()
	{
		// Dismissing a dialog that is still showing before destruction keeps its window from
		// outliving the activity.
		if (currentDialog != null && currentDialog.isShowing())
		{
			currentDialog.dismiss();
		}
		ListenerRegistry.getInstance().unregister(eventListener);
		ListenerRegistry.getInstance().unregister(responseListener);
		super.onDestroy();
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		// Both dialogs are null-checked because a screen may never have created them.
		if (progressDialog != null)
		{
			progressDialog.dismiss();
		}
		if (messageDialog != null)
		{
			messageDialog.dismiss();
		}
		
	}

	@Override
	protected void onStart(){
		super.onStart();
		
		// The analytics session opened here is paired with the onEndSession call in onStop.
		AppLog.logDebug("BaseActivityBeforeLogin","--------------------Flurry StartSession----------------------"+this.toString());
		com.flurry.android.FlurryAgent.b();
		com.flurry.android.FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		com.flurry.android.FlurryAgent.c();
		
	}
	@Override
	protected void onStop(){
	   // The open dialog is dismissed before super.onStop, so nothing is left showing while the
	   // activity is stopped.
	   if (currentDialog != null && currentDialog.isShowing())
		{
			currentDialog.dismiss();
		}
	   super.onStop(); 
	   AppLog.logDebug("BaseActivityBeforeLogin","--------------------Flurry EndSession----------------------"+this.toString());
	   com.flurry.android.FlurryAgent.onEndSession(this);
		
	}

	@Override
	public void startActivity(Intent intent)
	{
		// All launches from these screens get the same push transition as finish, unless a caller
		// sets its own transition afterwards.
		super.startActivity(intent);
		overridePendingTransition(R.anim.android_push_right_in,
				R.anim.android_push_left_out);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode)
	{
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.android_push_right_in,
				R.anim.android_push_left_out);
	}
	
}
