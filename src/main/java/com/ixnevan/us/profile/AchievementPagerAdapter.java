package com.ixnevan.us.profile;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class AchievementPagerAdapter
	extends FragmentStatePagerAdapter
{
	private ArrayList achievements = new ArrayList();
	
	public AchievementPagerAdapter(FragmentManager paraml)
	{
		super(paraml);
	}
	
	@Override
	public final Fragment getItem(int paramInt)
	{
		return AchievementFragment.newInstance((Achievement)achievements.get(paramInt));
	}
	
	public final void addAchievement(Achievement paramAchievement)
	{
		achievements.add(paramAchievement);
	}
	
	// shows a single page once any achievement is present
	@Override
	public final int getCount()
	{
		if (achievements.isEmpty()) {
			return 0;
		}
		return 1;
	}
	
	@Override
	public final int getItemPosition(Object object)
	{
		return -2;
	}
	
	public final void clearAchievements()
	{
		achievements.clear();
	}
}
