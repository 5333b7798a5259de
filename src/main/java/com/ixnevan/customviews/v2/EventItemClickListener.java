/*
 * Click handler for one event tile. A click does not open the event directly: it starts the
 * folder's shrink animation and passes along a dismiss listener that holds this tile's event.
 */
package com.ixnevan.customviews.v2;

import android.view.View;

import com.ixnevan.object.EventInfo;

final class EventItemClickListener
 implements android.view.View.OnClickListener
{

final ListGameView listView;
final EventInfo eventInfo;

 EventItemClickListener(ListGameView listView, EventInfo gameInfo)
 {
     this.listView = listView;
     eventInfo = gameInfo;
 }

 @Override
 public final void onClick(View view)
 {
     // The dismiss listener reads listView and eventInfo back through this object.
     EventItemDismissListener onDismissListener = new EventItemDismissListener(this);
     listView.hideWithCallback(onDismissListener);
 }
}
