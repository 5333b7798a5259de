/*
 * Profile dialog view that shows a user's name, avatar, chip balances, an achievements pager and a
 * gift grid with at least eight slots. Each constructor inflates the layout, binds the views and
 * then attaches the listeners. The achievement adapter is created when a BaseActivity is supplied,
 * through the four-argument constructor or through setup. Updates from network callbacks reach the
 * views through post, so their Runnable tasks run on the UI thread. The package-visible fields are
 * shared with those tasks and with the click listeners.
 */
package com.ixnevan.us.profile;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.games.GameActivity;
import com.ixnevan.object.ImageLoader;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.MoneyFormat;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfilePanelNew extends RelativeLayout {
    private ImageView avatar;
    private Button closeButton;
    private TextView chipGoldText;
    private ImageButton addFriendButton;
    /**
     * The username last passed to showUser; KickClickListener reports it.
     */
    String currentUsername = "";
    private MyApplication app;
    private GridView giftGrid;
    private GiftAdapter giftAdapter;
    /**
     * May be null; KickClickListener checks it before use.
     */
    ProfilePanelActionListener listener;
    BaseActivity baseActivity;
    private RelativeLayout parentLayout;
    ProgressBarChipSilver loadingBar;
    private ImageButton sendChipButton;
    private ImageButton notificationButton;
    private TextView kickText;
    private TextView reportText;
    TextView achievementMessage;
    ViewPager achievementPager = null;
    private TextView usernameText;
    AchievementPagerAdapter achievementAdapter;
    TextView chipSilverText;
    private ImageButton sendGiftButton;

    public ProfilePanelNew(Context paramContext) {
        super(paramContext);
        // The order matters: bindViews looks up children that inflateLayout adds, and
        // bindListeners uses fields that bindViews sets.
        inflateLayout();
        bindViews();
        bindListeners();
    }

    public ProfilePanelNew(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        inflateLayout();
        bindViews();
        bindListeners();
    }

    public ProfilePanelNew(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        inflateLayout();
        bindViews();
        bindListeners();
    }

    /**
     * The fields are set before inflating, so bindViews already sees baseActivity and creates the
     * achievement adapter and the banned row.
     */
    public ProfilePanelNew(BaseActivity paramBaseActivity, ProfilePanelActionListener paramListener, Application paramApplication, RelativeLayout paramRelativeLayout) {
        // The view is built on the application context, not on the activity.
        super(paramBaseActivity.getApplicationContext());
        this.baseActivity = paramBaseActivity;
        this.listener = paramListener;
        this.app = ((MyApplication) paramApplication);
        this.parentLayout = paramRelativeLayout;
        inflateLayout();
        bindViews();
        bindListeners();
    }

    private void bindListeners() {
        this.closeButton.setOnClickListener(new ProfileRefreshClickListener(this));
        this.achievementPager.setOnPageChangeListener(new ProfilePageChangeListener(this));
        this.notificationButton.setOnClickListener(new NotificationClickListener(this));
        this.avatar.setOnClickListener(new ProfileActionOneClickListener(this));
        this.sendGiftButton.setOnClickListener(new ProfileActionTwoClickListener(this));
        this.addFriendButton.setOnClickListener(new ProfileRequestClickListener(this));
        this.kickText.setOnClickListener(new KickClickListener(this));
    }

    private void bindViews() {
        this.closeButton = ((Button) findViewById(R.id.profile_closetop_btn));
        this.addFriendButton = ((ImageButton) findViewById(R.id.dialog_profile_make_friend_btn));
        this.sendChipButton = ((ImageButton) findViewById(R.id.dialog_profile_send_chip_btn));
        // The send-chip button stays disabled and gets no click listener in this class.
        this.sendChipButton.setEnabled(false);
        this.sendGiftButton = ((ImageButton) findViewById(R.id.dialog_profile_send_gift_btn));
        this.notificationButton = ((ImageButton) findViewById(R.id.dialog_profile_notification_btn));
        this.avatar = ((ImageView) findViewById(R.id.profile_avatar));
        this.usernameText = ((TextView) findViewById(R.id.profile_username));
        this.chipGoldText = ((TextView) findViewById(R.id.profile_chipgold_txt));
        this.chipSilverText = ((TextView) findViewById(R.id.profile_chipsilver_txt));
        this.achievementMessage = ((TextView) findViewById(R.id.profile_achievement_message));
        this.achievementPager = ((ViewPager) findViewById(R.id.profile_achivement_viewpager));
        // In the three plain view constructors, baseActivity is still null at this point, so the
        // pager gets a null adapter until setup runs.
        if (this.baseActivity != null) {
            this.achievementAdapter = new AchievementPagerAdapter(this.baseActivity.getSupportFragmentManager());
        }
        this.achievementPager.setAdapter(this.achievementAdapter);
        this.loadingBar = ((ProgressBarChipSilver) findViewById(R.id.profile_loading));
        this.kickText = ((TextView) findViewById(R.id.profile_kick_txt));
        this.reportText = ((TextView) findViewById(R.id.profile_report_txt));
        // The report text is disabled and not clickable, and showUser hides it in both of its
        // branches.
        this.reportText.setEnabled(false);
        this.reportText.setClickable(false);
        // The banned-controls row is shown only when a GameActivity is present at binding time,
        // which needs the four-argument constructor; setup does not check this again.
        if ((this.baseActivity != null) && ((this.baseActivity instanceof GameActivity))) {
            findViewById(R.id.profile_banned_layout).setVisibility(View.VISIBLE);
        }
        this.giftGrid = ((GridView) findViewById(R.id.profile_gift_grid));
        // The list starts empty and is filled with eight empty items right below.
        this.giftAdapter = new GiftAdapter(getContext(), new ArrayList<>());
        this.giftGrid.setAdapter(this.giftAdapter);
        // fill the grid with empty slots
        for (int i = 0; i < 8; i++) {
            this.giftAdapter.add(new GiftItem());
        }
        this.giftAdapter.notifyDataSetChanged();
    }

    /**
     * Inflating with this as the root attaches the layout's views as children of the panel.
     */
    private void inflateLayout() {
        ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.dialog_profile_new, this);
    }

    /**
     * Clears the achievements and shows the loading animation. achievementAdapter must already
     * exist, so a BaseActivity has to have been supplied. removeAllViews drops the current pager
     * pages at once.
     */
    public final void reset() {
        this.achievementAdapter.clearAchievements();
        this.achievementAdapter.notifyDataSetChanged();
        this.achievementPager.removeAllViews();
        this.achievementMessage.setVisibility(View.GONE);
        this.loadingBar.setVisibility(View.VISIBLE);
        this.loadingBar.loadAnimation();
    }

    /**
     * Posts the update, so a network thread can call this; SetChipsTask formats the value and
     * treats -1 as unknown.
     */
    public final void setChipSilver(long paramlong) {
        post(new SetChipsTask(this, paramlong));
    }

    public final void setAvatar(Bitmap avatarBitmap) {
        this.avatar.setImageBitmap(avatarBitmap);
    }

    /**
     * Meant for panels made with the view constructors. It creates the achievement adapter for the
     * given activity and attaches it; with a null activity, the previous adapter stays.
     */
    public final void setup(BaseActivity paramBaseActivity, Application paramApplication, RelativeLayout paramRelativeLayout) {
        this.baseActivity = paramBaseActivity;
        if (this.baseActivity != null) {
            this.achievementAdapter = new AchievementPagerAdapter(this.baseActivity.getSupportFragmentManager());
            this.achievementPager.setAdapter(this.achievementAdapter);
        }
        this.app = ((MyApplication) paramApplication);
        this.parentLayout = paramRelativeLayout;
    }

    public final void setListener(ProfilePanelActionListener paramListener) {
        this.listener = paramListener;
    }

    /**
     * Needs app to be set by setup or the four-argument constructor, because it compares the name
     * with app.getUserInfo().
     */
    public final void showUser(String paramString1, long paramlong, String paramString2) {
        this.currentUsername = paramString1;
        // On your own profile, friend requests are off, the avatar is clickable and shows its edit
        // badge, and notifications are enabled; other users get the reverse.
        if (paramString1.equals(this.app.getUserInfo().name)) {
            this.addFriendButton.setEnabled(false);
            this.avatar.setClickable(true);
            this.notificationButton.setEnabled(true);
            findViewById(R.id.profile_avatar_edit).setVisibility(View.VISIBLE);
            this.reportText.setVisibility(View.GONE);
        } else {
            this.addFriendButton.setEnabled(true);
            this.avatar.setClickable(false);
            this.notificationButton.setEnabled(false);
            findViewById(R.id.profile_avatar_edit).setVisibility(View.GONE);
            this.reportText.setVisibility(View.GONE);
        }
        this.usernameText.setText(paramString1.toUpperCase());
        // Every call to showUser resets the gold text to 0.
        this.chipGoldText.setText(String.valueOf(0));
        // -1 marks an unknown balance and clears the text, the same rule SetChipsTask uses.
        if (paramlong != -1L) {
            this.chipSilverText.setText(MoneyFormat.formatCoinsAlt(paramlong));
        } else {
            this.chipSilverText.setText("");
        }
        // Only image bytes already held by ImageLoader are used here; a null result falls back to
        // the default avatar.
        byte[] arrayOfByte = ImageLoader.getInstance().getImageData(paramString2);
        // If decoding runs out of memory, the avatar keeps whatever it showed before.
        try {
            if (arrayOfByte != null) {
                this.avatar.setImageBitmap(AppHelper.toCircleBitmap(BitmapFactory.decodeByteArray(arrayOfByte, 0, arrayOfByte.length)));
            } else {
                this.avatar.setImageDrawable(getContext().getResources().getDrawable(R.drawable.avatar_default));
            }
        } catch (OutOfMemoryError localOutOfMemoryError) {
        }
    }

    /**
     * Replaces the grid contents and is reached through SetGiftsTask on the UI thread. For
     * example, 3 gifts become 3 items plus 5 empty slots; 10 gifts are all kept, with no padding.
     */
    public final void setGifts(JSONArray paramJSONArray) {
        // A malformed entry throws into the empty catch below: the entries added so far stay, with
        // no padding and no notifyDataSetChanged from here.
        try {
            this.giftAdapter.clear();
            for (int i = 0; i < paramJSONArray.length(); i++) {
                JSONObject localJSONObject = paramJSONArray.getJSONObject(i);
                this.giftAdapter.add(new GiftItem(localJSONObject));
            }
            // pad with empty slots up to 8
            if (this.giftAdapter.getCount() < 8) {
                int j = 8 - this.giftAdapter.getCount();
                for (int k = 0; k < j; k++) {
                    this.giftAdapter.add(new GiftItem());
                }
            }
            this.giftAdapter.notifyDataSetChanged();
            return;
        } catch (JSONException localJSONException) {
        }
    }

    /**
     * Posts a LoadProfileTask with the username and the content, so the views are filled on the UI
     * thread.
     */
    public final void loadProfile(JSONObject paramJSONObject, String paramString) {
        post(new LoadProfileTask(this, paramString, paramJSONObject));
    }

    public final void hideKickControls() {
        this.kickText.setEnabled(false);
        this.kickText.setVisibility(View.GONE);
    }

    public final void hideAvatarEdit() {
        this.avatar.setClickable(false);
        findViewById(R.id.profile_avatar_edit).setVisibility(View.GONE);
    }

    /**
     * Does nothing without a parent layout; otherwise the view is set to GONE and then the dismiss
     * animation starts.
     */
    public final void hidePanel() {
        if (this.parentLayout != null) {
            setVisibility(View.GONE);
            startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dialog_dismiss));
        }
    }
}
