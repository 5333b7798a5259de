/*
 * Runs the pre-login screen. onCreate sizes the layout in scaled dp, adds FacebookLoginFragment
 * under the tag "FragmentHome" and requests a logo image. onStart checks the connection first.
 * When it is down, the activity hands off to LoadingActivity with a reconnect flag and finishes.
 * Otherwise it registers for "NETWORK_NOTIFICATION" events, which onStop unregisters. Every
 * startActivity from here also clears the loading state and plays the push animation.
 */
package com.ixnevan.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.ixnevan.customviews.cashout.FacebookLoginFragment;
import com.ixnevan.transport.ConnectionManager;
import com.ixnevan.api.request.NotificationCenter;
import com.ixnevan.api.request.NotificationListener;
import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.EncoderHelper;
import com.ixnevan.utils.HttpHelper;
import com.ixnevan.utils.theme.ThemeManager;
import com.xocdia88.usdeveloper.R;

import java.util.Locale;

public class LoginOptionsActivity extends BaseActivityBeforeLogin implements NotificationListener
{
    private SharedPreferences preferences;
    ImageView splashImage;
    private final String tag = "LoginOptionsActivity";
    public static String NEW_TASK_KEY = "com.ixnevan.us.LoginOptionsActivity.NEW_TASK";
    /**
     * Stays false when the launching intent has no extras; see onStart for the default when extras
     * exist.
     */
    private boolean newTask = false;
    
    private ImageView helpButton;
    private ImageView backButton;
    
    @Override
    public final void onNotification(String action, int code, String data){
    	if (action.equals("NETWORK_NOTIFICATION")){
    		AppLog.logWithoutException(tag, "receiveNotification "+NotificationCenter.describeNetworkEvent(code));
    		switch (code) {
    		case 0: // connected
    			ServerRequests.initDevice(getApplicationContext());
    			setLoading(false);
    			break;
    		case 2: // connection not found
    			// Posted to uiHandler rather than run inline, so the runnable executes on that
    			// handler's thread.
    			uiHandler.post(new LoginOptionsConnectionLostRunnable(LoginOptionsActivity.this));
    			break;
    		case 1: // disconnected; shows the connecting text
    			showAlert(getString(R.string.general_connecting));
    			break;
    		case 3: // reconnected
    			setLoading(false);
    			break;
    		
    		}
    	}
    }
    @Override
    public void finish() {
    	super.finish();
    }
    
   
    @Override
    protected final void applyLanguage(){
    	// Reads the language code from default preferences, falling back to "vi". It makes that
    	// Locale both the JVM default and the base context's resource configuration, so later
    	// getString calls, such as the connecting alert, resolve in that language.
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String lang = sp.getString(getString(R.string.pref_lang), "vi");
    
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        
    }
    
    @Override
    public void onBackPressed() {
    	// The home fragment is added under this tag in onCreate. While it exists, backing out
    	// hides the back button before the default handling runs.
    	if(getSupportFragmentManager().findFragmentByTag("FragmentHome") != null){
			backButton.setVisibility(View.INVISIBLE);
		}
    	super.onBackPressed();
    	
    }
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_options);
        
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        applyLanguage();
        
        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new LoginOptionsBackClickListener(this));
        helpButton = (ImageView) findViewById(R.id.login_help);
        helpButton.setOnClickListener(new LoginOptionsHelpClickListener(this));
        BitmapDrawable background = new BitmapDrawable(this.getResources(),ThemeManager.getInstance().getBackground());
       
        findViewById(R.id.activity_root).setBackgroundDrawable(background);
        //@ SPLASH IMAGE
        splashImage = (ImageView) findViewById(R.id.splash_img);
        DimensUtils.scaleViewTree(splashImage);
        
        DimensUtils.scaleViewTree(findViewById(R.id.panel_top));
        // Layout params are changed in place, so the requestLayout calls below are needed for the
        // new sizes to apply: a 480 by 320 scaled dp container and a 240 wide fragment column.
        findViewById(R.id.container).getLayoutParams().width = DimensUtils.dpToScaledPixels(getApplicationContext(), 480);
        findViewById(R.id.fragment_container).getLayoutParams().width = DimensUtils.dpToScaledPixels(getApplicationContext(), 240);
        findViewById(R.id.container).getLayoutParams().height = DimensUtils.dpToScaledPixels(getApplicationContext(), 320);
        findViewById(R.id.container).requestLayout();
        findViewById(R.id.fragment_container).requestLayout();
        findViewById(R.id.panel_top).getLayoutParams().width = LayoutParams.MATCH_PARENT;
     
        DimensUtils.scaleViewTree(findViewById(R.id.layout_copyright));
        findViewById(R.id.layout_copyright).getLayoutParams().width = LayoutParams.WRAP_CONTENT;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		 
		 transaction.add(R.id.fragment_container, new FacebookLoginFragment(), "FragmentHome");
		 transaction.commit();
        // The host URL goes through EncoderHelper.resolveCachedUrl before HttpHelper fetches the
        // bytes; LoginOptionsAvatarCallback receives the result along with this activity.
        HttpHelper.fetchBytes(EncoderHelper.resolveCachedUrl(getApplicationContext(), "http://203.0.113.10/logo/"), new LoginOptionsAvatarCallback(this));
        
        AppLog.logMessage("ON CREATE LOGIN ACTIVITY");
        
    }
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	AppLog.logMessage("ON DESTROY LOGIN ACTIVITY");
    }
     public void onHelpBtnClicked(View v) {
    	showHelpDialog();
    }
    @Override
    protected void onStart(){
    	super.onStart();
    	// Not connected: LoadingActivity starts with its reconnect extra and this activity
    	// finishes, so no notification listener is registered on this path.
    	if (!ConnectionManager.getInstance().isConnected()) {
            Intent i = new Intent(getApplicationContext(), LoadingActivity.class);
            i.putExtra("com.ixnevan.loadingActiviy.reconnect", true);
            startActivity(i);
            finish();
        }else {
        	NotificationCenter.getInstance().register("NETWORK_NOTIFICATION", this);
        	Bundle extras = getIntent().getExtras();
        	if (extras != null) {
        		// Defaults to true when extras exist but lack the key. An intent carrying only
        		// unrelated extras gives newTask true, while one with no extras leaves it false.
        		newTask = extras.getBoolean(NEW_TASK_KEY, true);
        	}        	
        }
    }
    
    @Override
    protected void onStop(){
    	super.onStop();
    	// Unregisters unconditionally, including after onStart took the disconnected path and
    	// never registered.
    	NotificationCenter.getInstance().unregister("NETWORK_NOTIFICATION", this);
    }   
    
    @Override
    public void startActivity(Intent intent) {
    	// Also covers the LoadingActivity hand-off in onStart. Each launch clears the loading
    	// state and replaces the default transition with the push-right/push-left pair.
    	super.startActivity(intent);
    	setLoading(false);
    	overridePendingTransition(R.anim.android_push_right_in, R.anim.android_push_left_out);
    }

}
