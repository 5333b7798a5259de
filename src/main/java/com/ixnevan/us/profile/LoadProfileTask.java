/*
 * Rebuilds the panel's achievement list from a JSON object whose keys are game entries. run()
 * clears the adapter, adds the entry for the chosen key first if there is one, then adds every
 * other entry whose game name resolves. It then refreshes the adapter, resets the pager and hides
 * the loading bar. It changes views held by the panel, so it must run on the UI thread.
 */
package com.ixnevan.us.profile;

import android.view.View;

import com.ixnevan.games.GameInfoManager;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

final class LoadProfileTask implements Runnable {
    final ProfilePanelNew panel;
    final String key;
    final JSONObject data;

    LoadProfileTask(ProfilePanelNew panel, String key, JSONObject data) {
        this.panel = panel;
        this.key = key;
        this.data = data;
    }

    @Override public final void run() {
        panel.achievementAdapter.clearAchievements();
        // With an empty key, the lookup is skipped and the loop below fills the adapter on its
        // own.
        if (key.length() > 0)
            try {
                // A missing or null entry adds nothing. This entry's title is looked up by key and
                // is added even when the name is null, unlike the entries added by the loop.
                if (!data.isNull(key)) {
                    JSONObject match_data = data.getJSONObject(key);
                    Achievement achievement = new Achievement(match_data,key);
                    achievement.gameTitle = GameInfoManager.getGameName(key, panel.getContext());
                    panel.achievementAdapter.addAchievement(achievement);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        Iterator<?> cur_game_keys = data.keys();
        while (cur_game_keys.hasNext()) {
            String cur_game_key = (String) cur_game_keys.next();
            // Skips the chosen key so its entry is not added twice.
            if (!cur_game_key.equals(key)) {
                try {
                    // Here there is no isNull check, so a null or non-object value throws
                    // JSONException. The stack trace is printed and the loop moves on to the next
                    // key.
                    JSONObject match_data = data.getJSONObject(cur_game_key);
                    Achievement achievement = new Achievement(match_data,cur_game_key);
                    // Only entries whose game type (playerName) gives a non-null game name are added, under that name.
                    achievement.gameTitle = GameInfoManager.getGameName(achievement.playerName, panel.getContext());
                    if (achievement.gameTitle != null)
                    panel.achievementAdapter.addAchievement(achievement);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        panel.achievementAdapter.notifyDataSetChanged();
        // Page 0 holds the chosen key's entry whenever one was added above.
        if (panel.achievementAdapter.getCount() > 0)
            panel.achievementPager.setCurrentItem(0);
        if (panel.achievementAdapter.getCount() == 0){
            panel.achievementMessage.setText("Chưa có dữ liệu");
            panel.achievementMessage.setVisibility(View.VISIBLE);
        }
        panel.achievementAdapter.notifyDataSetChanged();
        panel.loadingBar.setVisibility(View.GONE);
    }
}
