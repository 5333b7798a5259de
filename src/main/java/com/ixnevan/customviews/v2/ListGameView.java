/*
 * Folder popup that fetches a list of events from a server and shows one tappable tile per event
 * in the inherited view pager. loadEvents sends the request, and ListGameLoadCallback stores the
 * JSON array in events. ListGameRefreshTask then calls showGameList on the handler, which inflates
 * each tile, loads its icon and appends the tiles to the pager adapter. Tapping a tile hides the
 * folder and then opens the event through EventItemDismissListener, which needs setActivity to
 * have been called. release() nulls the state those callbacks read, including handler and
 * activity.
 */
package com.ixnevan.customviews.v2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.object.GameInfo;
import com.ixnevan.object.ImageLoader;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.EncoderHelper;
import com.ixnevan.object.EventInfo;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListGameView extends PopupFolder
{

    /**
     * The tag is the decimal text of the string's hashCode; String.hashCode is fixed by the
     * language, so the tag is the same on every run.
     */
    public static final String GAME_LIST_TAG = ("" + "ib_game_list".hashCode());
    public static final String BETTING_LIST_TAG = ("" + "ib_betting_list".hashCode());
    private static final HashMap ICONS = new HashMap();
    GameInfo gameInfo;
    JSONArray events;
    BaseActivity activity;
    Handler handler;
    SharedPreferences prefs;

    public ListGameView(Context context)
    {
        super(context);
        // The Handler binds to the Looper of the thread that builds the view, so every task posted
        // to it runs on that thread.
        handler = new Handler();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public ListGameView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        handler = new Handler();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public ListGameView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        handler = new Handler();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    protected final void initViews()
    {
        super.initViews();
        // Runs after the base initViews has found viewPager, which the scaling needs.
        DimensUtils.scaleViewTree(viewPager);
    }

    public final void setActivity(BaseActivity activity)
    {
        this.activity = activity;
    }

    public final void loadEvents()
    {
        try
        {
            JSONObject params = null;
            ResponseCallback callback = new ListGameLoadCallback(this);
            // The reply comes back through ListGameLoadCallback, which fills events and posts the
            // refresh.
            ServerRequests.sendPathRequest(EncoderHelper.resolveCachedUrl(getContext(), "http://games.example/services/event/services.php"), params, null, callback);
        }
        catch(JSONException e) { }
    }

    @Override
    protected final void release()
    {
        super.release();
        // Callbacks that arrive after this see nulls; ListGameLoadCallback then skips posting
        // because handler is null.
        gameInfo = null;
        events = null;
        activity = null;
        prefs = null;
        handler = null;
    }

    public final void showGameList() throws JSONException
    {
        if(events.length() == 0)
        {
            loadingView.setVisibility(View.GONE);
            return;
        }
        // Tiles are collected first and added to the adapter in one batch, followed by a single
        // notifyDataSetChanged.
        ArrayList views = new ArrayList();
        for(int i = 0; i < events.length(); i++)
        {
            // Each entry must itself be a JSON array for EventInfo. Any other entry throws
            // JSONException and aborts the build before any tile reaches the adapter.
            JSONArray map = events.getJSONArray(i);
            EventInfo event = new EventInfo(map);
            View view = View.inflate(getContext(), R.layout.view_event, null);
            DimensUtils.scaleViewTree(view);
            view.setOnClickListener(new EventItemClickListener(this, event));
            ImageView icon = (ImageView)view.findViewById(R.id.event_icon);
            // The local resource shows first and is replaced if a remote icon is loaded.
            icon.setImageResource(event.iconResId);
            TextView stitle = (TextView)view.findViewById(R.id.event_name);
            stitle.setText(event.title);
            views.add(view);
            if(event.iconUrl != null && event.iconUrl.length() > 0)
            {
               ImageLoadObserver observer = new ImageLoadObserver(this, icon);
            // A non-null result means bytes are available now and are applied at once; the
            // observer registered here is the route for a bitmap delivered later.
            byte bytes[] = ImageLoader.getInstance().loadImage(observer, event.iconUrl);
            if(bytes != null)
            {
                // decodeByteArray returns null for bytes it cannot decode, which leaves the icon
                // empty.
                Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                icon.setImageBitmap(bmp);
            }}
        }

        ((SeatPagerAdapter)viewPager.getAdapter()).views.addAll(views);
        ((SeatPagerAdapter)viewPager.getAdapter()).notifyDataSetChanged();
        indicator.setPageCount(((SeatPagerAdapter)viewPager.getAdapter()).getCount());
        // Indicator and arrows are shown only while the folder is not hidden and there is more
        // than one page. Page 0 shows only the next arrow, the last page only the previous arrow,
        // and middle pages leave the arrows as they were.
        if(!isHidden && viewPager.getAdapter().getCount() > 1)
        {
            indicator.setVisibility(View.VISIBLE);
            if(viewPager.getCurrentItem() == 0)
            {
                nextArrow.setVisibility(View.VISIBLE);
                prevArrow.setVisibility(View.GONE);
            } else
            if(viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1)
            {
                nextArrow.setVisibility(View.GONE);
                prevArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    static 
    {
        ICONS.put("XOCDIA", Integer.valueOf(R.drawable.icon_xocdia));
    }
}
