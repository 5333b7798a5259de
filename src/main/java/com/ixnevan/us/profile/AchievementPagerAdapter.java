/*
 * Holds the list of Achievement objects behind the profile pager and builds a new
 * AchievementFragment from it for each requested position.
 */
package com.ixnevan.us.profile;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class AchievementPagerAdapter
	extends FragmentStatePagerAdapter
{
	/**
	 * This is a raw list, and getItem casts each element to Achievement.
	 */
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
	
	// shows one page per achievement present
	@Override
	public final int getCount()
	{
		return achievements.size();
	}
	
	@Override
	public final int getItemPosition(Object object)
	{
		// -2 is PagerAdapter.POSITION_NONE. Every existing page is treated as gone and rebuilt on
		// notifyDataSetChanged, which lets a clear followed by new adds refresh the pager.
		return -2;
	}
	
	/**
	 * The caller must call notifyDataSetChanged afterwards, as ProfilePanelNew.reset does.
	 */
	public final void clearAchievements()
	{
		achievements.clear();
	}
}
