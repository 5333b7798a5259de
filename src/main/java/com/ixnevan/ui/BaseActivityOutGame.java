/*
 * Provides the shared frame for screens outside the game room. onCreate sets
 * base_outgame_activity, which holds the back and setting buttons and a ViewStub that subclasses
 * fill through inflateContent. Each setContentView reapplies the themed background to
 * activity_root. A language-change broadcast receiver is registered in onCreate and unregistered
 * in onDestroy. Server responses are posted to the handler. The preferences screen is opened with
 * request code 9003 and can end in logout when it returns.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.object.BuyChipSupplierData;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.theme.ThemeManager;
import com.xocdia88.usdeveloper.R;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Base activity for screens that reside outside the game room
 */
public abstract class BaseActivityOutGame extends BaseActivity {

    protected ImageView backButton, settingButton;
    protected RelativeLayout rootLayout;
    protected ViewStub contentStub;
    protected ImageButton toolbarButton;
    public Dialog feedbackDialog;

    /**
     * "ok" is checked first: it closes and clears the feedback dialog, then toasts the first
     * entry. "error" only toasts its first entry. A response with neither key returns silently. An
     * empty array makes getString(0) throw, and the catch logs it.
     */
    static void executeSendFeedbackResult(BaseActivityOutGame game, JsonResponse response)
    {
        try
        {
            JSONArray array;
            if (response.hasKey("ok"))
            {
                array = response.getJSONArray("ok");
                if (game.feedbackDialog != null)
                {
                    game.feedbackDialog.dismiss();
                    game.feedbackDialog = null;
                }
            }
            else
            {
                if (!response.hasKey("error"))
                {
                    return;
                }
                array = response.getJSONArray("error");
            }
            String message = array.getString(0);
            game.handler.post(new ShowToastRunnable(game, message));
        }
        catch (Exception e)
        {
            AppLog.logError("BaseActivity", "Error@executeSendFeedbackResult:" + e.getMessage(), e);
        }
    }

    /**
     * A ViewStub can be inflated only once, so this must be called a single time per activity; a
     * second call throws.
     */
    protected final void inflateContent(int layoutResId)
    {
        contentStub.setLayoutResource(layoutResId);
        contentStub.inflate();
    }
    
    /**
     * This changes supplier.smsBody in place, so sending the same supplier twice prefixes or
     * appends again. With useTvaSms, the body needs at least three characters, because
     * substring(3) runs outside the try. For example, "ABC 123" becomes "TVA  123@@" followed by
     * config.
     */
    public void sendSmsMessage( BuyChipSupplierData supplier )
    {
        if( AppConfig.useTvaSms )
        {

            supplier.smsBody = "TVA " + supplier.smsBody.substring(3) + "@@" + config;
        }
        else if (AppConfig.appendAppName)
        {

            supplier.smsBody = supplier.smsBody + " " + version;
        }
        try
        {
            Intent sms = new Intent(android.content.Intent.ACTION_VIEW);
            sms.setType("vnd.android-dir/mms-sms");

            sms.putExtra("address", supplier.smsNumber);
            sms.putExtra("sms_body", supplier.smsBody);

            startActivity(sms);
        }
        catch (Exception e)
        {
            // Any failure to launch the SMS screen is reported through the coming-soon message
            // instead of an exception.
            handler.post(new ShowComingSoonRunnable(this));
        }
    }
    
    @Override
    public void handleResponse( JsonResponse response ) throws JSONException {
        
        // Processing is handed to the handler, so the response is handled on the thread that owns
        // it rather than the caller's thread.
        handler.post(new ProcessServerResponseRunnable(this, response));
        
    }
    
    protected abstract void autoLogin();
    
    protected void showPendingDialog()
    {
        // The isFinishing check stops the dialog from being shown on an activity that is already
        // going away.
        if(!isFinishing())
        {
            createHelpDialog().show();
        }
    }
    
  protected final void openPreferences()
  {
      Intent intent = new Intent(getApplicationContext(), PreferencesActivity.class);       
      // Request code 9003 is the value onActivityResult matches to detect the preferences result.
      startActivityForResult(intent, 9003);
      overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      switch (requestCode) {
      case 9003:
          switch (resultCode) {
          case RESULT_OK:
              // Logout happens only when the result is RESULT_OK and the logout extra is true;
              // every other result is ignored.
              if (data.getBooleanExtra("com.ixnevan.preferences.logout", false)) {
                  logout();
              }
              break;

          default:
              break;
          }
          break;

      default:
          break;
      }
  }

    protected BroadcastReceiver languageReceiver = new ReloadBroadcastReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.base_outgame_activity);
        rootLayout = (RelativeLayout) findViewById(R.id.activity_root);
        settingButton = (ImageView) findViewById(R.id.btn_base_setting);
        contentStub = (ViewStub) findViewById(R.id.content);
        backButton = (ImageView) findViewById(R.id.btn_base_back);
        
        DimensUtils.scaleViewTree(backButton);
        DimensUtils.scaleViewTree(settingButton);
        
        settingButton.setOnClickListener(new RefreshClickListener(this));
        backButton.setOnClickListener(new BackPressClickListener(this));
        
        // Reload when change language
        IntentFilter intentFilter = new IntentFilter(
                "com.ixnevan.us.PrefenrecesActivity.ACTION_CHANGE_LANGUAGE");
        // Registering here and unregistering in onDestroy keeps the receiver's life tied to this
        // activity instance.
        registerReceiver(languageReceiver, intentFilter);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(languageReceiver);
    }

    @Override
    public void setContentView(int layoutResID){
        super.setContentView(layoutResID);
        setBackgroundImage();
    }

    @Override
    public final void setBackgroundImage() {
        // Both a missing activity_root and an out-of-memory failure while building the bitmap are
        // caught and printed, leaving the layout's own background in place.
        try{
        	BitmapDrawable bg = new BitmapDrawable(getResources(), ThemeManager
                .getInstance().getMainBackground());
        findViewById(R.id.activity_root).setBackgroundDrawable(bg);
        }catch(NullPointerException e){
        	e.printStackTrace();
        }catch(OutOfMemoryError e){
        	e.printStackTrace();
        }
        
    }
}
