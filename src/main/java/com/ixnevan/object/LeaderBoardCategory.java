package com.ixnevan.object;

import android.os.Parcel;
import android.os.Parcelable;

/** A leaderboard category row: its name; passed to the category screen as a Parcelable extra. */
public class LeaderBoardCategory implements Parcelable {
	private final String name;

	public LeaderBoardCategory(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
	}

	public static final Parcelable.Creator<LeaderBoardCategory> CREATOR = new LeaderBoardCategoryCreator();
}
