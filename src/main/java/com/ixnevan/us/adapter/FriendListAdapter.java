/*
 * Binds FriendInfo rows whose button and texts depend on a mode fixed at construction: 0 shows a
 * join button for friends with status 1, 1 an invite button, 2 a phone number from the device
 * contacts plus a click on the whole row, and 4 a right-aligned coin amount. ArrayAdapter's own
 * list holds the rows shown and allItems the full set; add, insert and clear change both, and the
 * filterBy methods build new lists from allItems. Avatars that loadImage cannot return at once
 * arrive later through AvatarLoadObserver, the handler and AvatarUpdateTask.
 */
package com.ixnevan.us.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.games.data.FriendDetail;
import com.ixnevan.games.data.FriendInfo;
import com.ixnevan.games.GameInfoManager;
import com.ixnevan.object.GameInfo;
import com.ixnevan.object.ImageLoader;
import com.ixnevan.object.UserInfo;
import com.ixnevan.ui.FriendListActivity;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.MoneyFormat;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class FriendListAdapter extends ArrayAdapter {
   /**
    * Shared by all instances and decoded by the first constructor call; it is the placeholder for
    * rows without a loaded avatar.
    */
   public static Bitmap defaultAvatar = null;
   /**
    * Bound to the constructing thread's Looper; AvatarLoadObserver posts loaded avatars here.
    */
   Handler handler = new Handler();
   private int mode = 0;
   FriendListListener listener;
   FriendListCallback callback;
   private LayoutInflater inflater;
   ContentResolver resolver;
   private FriendListFilter filter;
   /**
    * Full item set that every filterBy method searches.
    */
   ArrayList allItems = new ArrayList();

   public FriendListAdapter(Context context, ArrayList objects, FriendListListener listener, int mode, FriendListCallback callback) {
      super(context, R.layout.friendlist_item, objects);
      this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
      this.listener = listener;
      // Copies the initial items into allItems; each must be a UserInfo or the cast throws.
      this.addItems(objects);
      this.mode = mode;
      this.callback = callback;
      if(defaultAvatar == null) {
         defaultAvatar = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar_default);
      }

      if(mode == 2) {
         this.resolver = context.getContentResolver();
      }

   }

   private void addItems(ArrayList items) {
      Iterator iterator = items.iterator();

      while(iterator.hasNext()) {
         UserInfo item = (UserInfo)iterator.next();
         this.allItems.add(item);
      }

   }

   // Splits a filter query at "@@@" into its first part and its lower-cased second part.
   static String[] splitFilterQuery(CharSequence query) {
      // Examples: "bob@@@Ann" gives {"bob", "ann"}, "bob" gives {"bob", ""}, "@@@Ann" gives {"",
      // "ann"} and "@@@" gives {"", ""}; anything after a second "@@@" is dropped.
      String text = query.toString().trim();
      String[] parts = text.split("@@@");
      String first = "";
      String second = "";
      if(!text.equals("@@@")) {
         if(parts.length == 1) {
            if(text.startsWith("@@@")) {
               first = "";
               second = parts[0].toLowerCase();
            } else {
               first = parts[0];
               second = "";
            }
         } else {
            first = parts[0];
            second = parts[1].toLowerCase();
         }
      }

      return new String[]{first, second};
   }

   // Clears only the shown items, keeping the full list.
   void clearShownItems() {
      // Calls ArrayAdapter's clear directly because this class's clear also empties allItems.
      super.clear();
   }

   /**
    * Returns a new list: PREFIX_ALL keeps every item, PREFIX_ONLINE keeps status 0, PREFIX_OFFLINE
    * -1 and PREFIX_PLAYING 1; any other key gives an empty list. The shown rows are untouched.
    */
   public final ArrayList filterByStatus(String key) {
      ArrayList users = new ArrayList();
      ArrayList users1 = new ArrayList();
      users1.addAll(this.allItems);
      Iterator iterator = users1.iterator();

      while(iterator.hasNext()) {
         UserInfo ui = (UserInfo)iterator.next();
         if(key.equals(FriendListActivity.PREFIX_ALL)) {
            users.add(ui);
         } else if(key.equals(FriendListActivity.PREFIX_ONLINE)) {
            if(((FriendInfo)ui).status == 0) {
               users.add(ui);
            }
         } else if(key.equals(FriendListActivity.PREFIX_OFFLINE)) {
            if(((FriendInfo)ui).status == -1) {
               users.add(ui);
            }
         } else if(key.equals(FriendListActivity.PREFIX_PLAYING) && ((FriendInfo)ui).status == 1) {
            users.add(ui);
         }
      }

      return users;
   }

   /**
    * Applies filterByStatus's selection, then matches name against lower-cased names, so name must
    * be lower-case: "an" keeps "Ann" and "Dan", "An" keeps none, and "" keeps all.
    */
   public final ArrayList filterByStatusAndName(String key, String name) {
      ArrayList usersByState = new ArrayList();
      ArrayList usersByBoth = new ArrayList();
      ArrayList users = new ArrayList();
      users.addAll(this.allItems);
      Iterator iterator = users.iterator();

      while(iterator.hasNext()) {
         UserInfo ui = (UserInfo)iterator.next();
         if(key.equals(FriendListActivity.PREFIX_ALL)) {
            usersByState.add(ui);
         } else if(key.equals(FriendListActivity.PREFIX_ONLINE)) {
            if(((FriendInfo)ui).status == 0) {
               usersByState.add(ui);
            }
         } else if(key.equals(FriendListActivity.PREFIX_OFFLINE)) {
            if(((FriendInfo)ui).status == -1) {
               usersByState.add(ui);
            }
         } else if(key.equals(FriendListActivity.PREFIX_PLAYING) && ((FriendInfo)ui).status == 1) {
            usersByState.add(ui);
         }
      }

      Iterator nameIterator = usersByState.iterator();

      while(nameIterator.hasNext()) {
         UserInfo user = (UserInfo)nameIterator.next();
         if(user.name.toString().toLowerCase().contains(name)) {
            usersByBoth.add(user);
         }
      }

      return usersByBoth;
   }

   /**
    * Adds to both lists so that later filterBy calls find the item.
    */
   public final void addItem(UserInfo item) {
      super.add(item);
      this.allItems.add(item);
   }

   @Override
   public final void add(Object item) {
      this.addItem((UserInfo)item);
   }

   /**
    * Matches key against lower-cased names over allItems, as the second step of
    * filterByStatusAndName does.
    */
   public final ArrayList filterByName(String key) {
      ArrayList users = new ArrayList();
      ArrayList users1 = new ArrayList();
      users1.addAll(this.allItems);
      Iterator iterator = users1.iterator();

      while(iterator.hasNext()) {
         UserInfo ui = (UserInfo)iterator.next();
         if(ui.name.toString().toLowerCase().contains(key)) {
            users.add(ui);
         }
      }

      return users;
   }

   @Override
   public final void clear() {
      // Empties both lists; use clearShownItems to hide rows while keeping allItems for filtering.
      super.clear();
      this.allItems.clear();
   }

   @Override
   public final Filter getFilter() {
      if(this.filter == null) {
         this.filter = new FriendListFilter(this, (byte) 0);
      }

      return this.filter;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      final FriendViewHolder holder;
      if(convertView == null) {
         holder = new FriendViewHolder(this);
         convertView = this.inflater.inflate(R.layout.friendlist_item, (ViewGroup)null);
         holder.avatar = (ImageView)convertView.findViewById(R.id.avatar);
         holder.nameView = (TextView)convertView.findViewById(R.id.name);
         holder.cashView = (TextView)convertView.findViewById(R.id.cash);
         holder.statusView = (TextView)convertView.findViewById(R.id.status);
         holder.joinButton = (Button)convertView.findViewById(R.id.btn_join);
         DimensUtils.scaleViewTree(convertView);
         convertView.setTag(holder);
      } else {
         holder = (FriendViewHolder)convertView.getTag();
         // Clears the previous item's texts and avatar, since later steps may set nothing, for
         // example when a game title is not cached.
         holder.nameView.setText("");
         holder.cashView.setText("");
         holder.statusView.setText("");
         holder.avatar.setImageBitmap(defaultAvatar);
      }

      final FriendInfo item = (FriendInfo)this.getItem(position);
      // The avatar is tagged with the image it shows now; a late load of a recycled row's earlier
      // image is not set (AvatarUpdateTask).
      holder.avatar.setTag(item.avatarUri);
      holder.nameView.setText(item.name);
      // Cash shows only when positive, though its text is always filled; mode 4 then also shows
      // zero, so cash 0 there goes GONE and then VISIBLE, and only negative cash stays hidden.
      if(item.cash <= 0L) {
         holder.cashView.setVisibility(View.GONE);
         holder.cashView.setText(MoneyFormat.formatCoins(item.cash));
      } else {
         holder.cashView.setVisibility(View.VISIBLE);
         holder.cashView.setText(MoneyFormat.formatCoins(item.cash));
      }

      if(this.mode == 4 && item.cash >= 0L) {
         holder.cashView.setVisibility(View.VISIBLE);
      }

      // With no avatarUri the default avatar stays. Otherwise bytes from loadImage are decoded and
      // rounded now; null shows the default, and the AvatarLoadObserver handed to the loader can
      // set the image later.
      if(item.avatarUri != null && !item.avatarUri.equals("")) {
         byte[] data = ImageLoader.getInstance().loadImage(new AvatarLoadObserver(this, holder, item.avatarUri), item.avatarUri);
         if(data != null) {
            try {
               holder.avatar.setImageBitmap(AppHelper.toCircleBitmap(BitmapFactory.decodeByteArray(data, 0, data.length)));
            } catch (OutOfMemoryError error) {
                AppLog.logMessage("OUT OF MEMORY: " + item.name + " " + item.avatarUri + " " + data.length);
               error.printStackTrace();
            }
         } else {
            holder.avatar.setImageBitmap(defaultAvatar);
         }
      } else {
         holder.avatar.setImageBitmap(defaultAvatar);
      }

      GameInfo g;
      // Modes 2 and 4 put other content in the status view, so only the other modes set status
      // text. Status 1 needs the game cached in GameInfoManager under the friend's tag; an
      // uncached game, or any status other than -1, 0 and 1, leaves the text unset.
      if(this.mode != 2 && this.mode != 4) {
         switch(item.status) {
         case -1:
            holder.statusView.setText(this.getContext().getString(R.string.friendlist_filter_offline));
            break;
         case 0:
            holder.statusView.setText(this.getContext().getString(R.string.friendlist_filter_online));
            break;
         case 1:
            g = GameInfoManager.getInstance().getCachedObject(item.tag);
            if(g != null) {
               holder.statusView.setText(this.getContext().getString(R.string.friendlist_filter_playing) + "\n" + g.getTitle());
            }
            break;
         }
      }

      if(this.mode == 0) {
         holder.joinButton.setText(this.getContext().getString(R.string.friendlist_item_join));
         // Join is offered only for status 1; INVISIBLE, unlike GONE, keeps the button's space.
         if(item.status == 1) {
            holder.joinButton.setOnClickListener(new JoinClickListener(this, item));
            holder.joinButton.setVisibility(View.VISIBLE);
         } else {
            holder.joinButton.setVisibility(View.INVISIBLE);
         }
      } else if(this.mode == 4) {
         holder.joinButton.setVisibility(View.INVISIBLE);
         // Moves the status view to the right edge, centred vertically, with a scaled 10dp margin,
         // so that it can show coins.
         RelativeLayout.LayoutParams statusViewDetail = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         statusViewDetail.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
         statusViewDetail.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
         statusViewDetail.setMargins(0, 0, DimensUtils.dpToScaledPixels(this.getContext(), 10), 0);
         holder.statusView.setLayoutParams(statusViewDetail);
         holder.statusView.setText(MoneyFormat.formatCoins(item.coins));
      } else if(this.mode == 1) {
         holder.joinButton.setText(this.getContext().getString(R.string.friendlist_item_invite));
         holder.joinButton.setOnClickListener(new InviteClickListener(this, item));
         holder.joinButton.setVisibility(View.VISIBLE);
      } else if(this.mode == 2) {
         final FriendDetail contact = (FriendDetail)item;
         // Contacts are queried only while email is empty, for phone rows whose contact_id equals
         // contact.address.
         if(contact.email.length() == 0) {
            Cursor cursor = this.resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{"data1"}, "contact_id = ?", new String[]{contact.address}, (String)null);

            String phone;
            // Each row overwrites contact.email, and numbers not starting with "+" or "0" become
            // "", so the last row decides: "0912" then "555" leaves "". A non-empty result stays
            // on the contact and skips later queries.
            for(; cursor != null && cursor.moveToNext(); contact.email = phone) {
               phone = cursor.getString(cursor.getColumnIndex("data1"));
               if(!phone.startsWith("+") && !phone.startsWith("0")) {
                  phone = "";
               }
            }

            if(cursor != null) {
               cursor.close();
            }
         }

         holder.cashView.setText(contact.email);
         holder.joinButton.setVisibility(View.GONE);
         holder.statusView.setVisibility(View.GONE);
         holder.cashView.setVisibility(View.VISIBLE);
         convertView.setOnClickListener(new ContactClickListener(this, contact));
      }

      convertView.setBackgroundColor(position % 2 == 0?0:553648127);
      return convertView;
   }

   @Override
   public final void insert(Object object, int index) {
      UserInfo ui = (UserInfo)object;
      // Maps the index into allItems before inserting, because afterwards getItem(index) is the
      // new item. Example: allItems [A, B, C, D] showing [B, D]; insert(X, 1) finds D at 3, giving
      // [A, B, C, X, D] and [B, X, D]. An index past the shown rows appends.
      int fullIndex = index < this.getCount() ? this.allItems.indexOf(this.getItem(index)) : this.allItems.size();
      super.insert(ui, index);
      this.allItems.add(fullIndex, ui);
   }
}
