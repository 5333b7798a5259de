package com.ixnevan.us.profile;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

public final class AchievementPagerAdapter
	extends android.support.v4.app.s
{
	private ArrayList achievements = new ArrayList();
	
	public AchievementPagerAdapter(android.support.v4.app.l paraml)
	{
		super(paraml);
	}
	
	@Override
	public final Fragment a(int paramInt)
	{
		return AchievementFragment.newInstance((Achievement)achievements.get(paramInt));
	}
	
	public final void addAchievement(Achievement paramAchievement)
	{
		achievements.add(paramAchievement);
	}
	
	// shows a single page once any achievement is present
	@Override
	public final int c()
	{
		if (achievements.isEmpty()) {
			return 0;
		}
		return 1;
	}
	
	@Override
	public final int d()
	{
		return -2;
	}
	
	public final void clearAchievements()
	{
		achievements.clear();
	}
}
