/*
 * Shop screen that shows product categories as pages in a view pager with a tab indicator.
 * onCreate reads the player id and the optional list of all player ids from the intent extras, and
 * finishes if there are no extras. Otherwise it renders any category JSON cached in default
 * preferences under the listcates path, then requests fresh data from the same path with a
 * ShopCategoryCallback. loadCategories fills the title, switches the progress bar and message
 * view, builds one ShopCatePage per category and posts a ShopListRefresher to the handler.
 */
package com.ixnevan.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.customviews.BlackPagerSlidingIndicator;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.object.ShopCate;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopActivity
  extends BaseActivityOutGame
{
  BlackPagerSlidingIndicator tabIndicator;
  ViewPager viewPager;
  ShopCatePagerAdapter pagerAdapter;
  private TextView titleView;
  private ProgressBarChipSilver progressBar;
  private TextView messageView;
  private String playerId;
  private String[] allPlayerIds = null;
  SharedPreferences preferences;
  
  /**
   * Static entry point that lets other classes call the private loadCategories with a response
   * object.
   */
  static void access$2500(ShopActivity activity, JSONObject response)
    throws JSONException
  {
    activity.loadCategories(response);
  }
  
  private void loadCategories(JSONObject response)
    throws JSONException
  {
    // A null response shows the load error and stops here.
    if (response == null) {
      showLoadError();
      return;
    }
    // These lookups are outside the try, so a missing "data" or "content" key throws JSONException
    // to the caller instead of showing the load error.
    JSONObject responseData = response.getJSONObject("data");
    JSONObject content = responseData.getJSONObject("content");
    if (content == null) {
      showLoadError();
      return;
    }
    try
    {
      // Inside this try, a missing title or "cates" array, or a malformed category entry, is
      // logged and shown as the load error.
      String title = content.getString("title");
      titleView.setText(title);
      JSONArray cates = content.getJSONArray("cates");
      int cateCount = cates.length();
      // With at least one category, both indicators are hidden. With zero categories, the message
      // view shows the nothing-loaded text. In both cases a page list, possibly empty, is still
      // posted below.
      if (cateCount > 0)
      {
        progressBar.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
      }
      else
      {
        progressBar.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(getString(R.string.shop_loadnone));
      }
      ArrayList<ShopCatePage> categories = new ArrayList<>();
      for (int i = 0; i < cateCount; )
      {
        ShopCate category = new ShopCate(cates.getJSONObject(i));
        categories.add(new ShopCatePage(this, category));i++;
      }
      // Posting hands the built pages to ShopListRefresher, which runs after this method returns.
      handler.post(new ShopListRefresher(this, categories));
    }
    catch (JSONException e)
    {
      AppLog.logError("ShopActivity_DUYNT", "Error@onComplete:" + e.getMessage(), e);
      showLoadError();
    }
  }
  
  private void showLoadError()
  {
    progressBar.setVisibility(View.GONE);
    messageView.setVisibility(View.VISIBLE);
    messageView.setText(getString(R.string.shop_loaderror));
  }
  
  @Override
  public final void onJsonArray(JSONArray response) {}
  
  @Override
  protected final void autoLogin()
  {
    // onCreate calls this last, so it replaces any title that loadCategories set from the cached
    // data.
    titleView.setText(R.string.shop_title);
  }
  
  public final String getPlayerId()
  {
    return playerId;
  }
  
  public final String[] getAllPlayerIds()
  {
    return allPlayerIds;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    inflateContent(R.layout.base_buychip2);
    findViewById(R.id.btn_base_setting).setVisibility(View.GONE);
    viewPager = ((ViewPager)findViewById(R.id.buychip_viewpager));
    tabIndicator = ((BlackPagerSlidingIndicator)findViewById(R.id.tab_indicator));
    titleView = ((TextView)findViewById(R.id.title));
    progressBar = ((ProgressBarChipSilver)findViewById(R.id.progressbar));
    messageView = ((TextView)findViewById(R.id.message));
    DimensUtils.scaleViewTree((View) titleView);
    tabIndicator.setTextSize(DimensUtils.dpToScaledPixels(app, 14));
    tabIndicator.getLayoutParams().height = DimensUtils.dpToScaledPixels(app, 32);
    
    preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    Bundle extras = getIntent().getExtras();
    // With no extras the activity finishes without loading anything, but autoLogin below still
    // runs.
    if (extras == null)
    {
      finish();
    }
    else
    {
      playerId = extras.getString("com.ixnevan.us.ShopActivity.EXTRA_PLAYER");
      // allPlayerIds stays null unless this extra is present, so getAllPlayerIds can return null.
      if (extras.containsKey("com.ixnevan.us.ShopActivity.EXTRA_ALLPLAYERID")) {
        allPlayerIds = extras.getStringArray("com.ixnevan.us.ShopActivity.EXTRA_ALLPLAYERID");
      }
      pagerAdapter = new ShopCatePagerAdapter(this, getSupportFragmentManager());
      
      // Show the cached categories first, then refresh them from the server.
      String jsonStr = preferences.getString("/apis/shopping/listcates", "");
      // An empty or malformed cache makes the JSONObject constructor throw. That is only logged,
      // and the server request below still goes out.
      try {
        JSONObject jsonObj = new JSONObject(jsonStr);
        loadCategories(jsonObj);
      } catch (JSONException e) {
        AppLog.logError("ShopActivity_DUYNT", "Error@loadShopCateProxy:" + e.getMessage(), e);
      }
      
      try
      {
        ServerRequests.sendPathRequest("/apis/shopping/listcates", null, null, new ShopCategoryCallback(this));
      }
      catch (JSONException e)
      {
        AppLog.logError("ShopActivity_DUYNT", "Error@loadShopCateProxy:" + e.getMessage(), e);
      }
    }
    autoLogin();
  }
}
