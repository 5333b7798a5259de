package com.ixnevan.object;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds a LeaderBoardCategory from a Parcel. */
final class LeaderBoardCategoryCreator implements Parcelable.Creator<LeaderBoardCategory> {
	@Override
	public LeaderBoardCategory createFromParcel(Parcel source) {
		return new LeaderBoardCategory(source.readString());
	}

	@Override
	public LeaderBoardCategory[] newArray(int size) {
		return new LeaderBoardCategory[size];
	}
}
