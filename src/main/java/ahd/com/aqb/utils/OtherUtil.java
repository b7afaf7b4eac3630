/*
 * Copies two counters between static fields of Const and SharedPreferences: reading loads both,
 * using 0 when a key is absent, and saving writes both together.
 */
package ahd.com.aqb.utils;

import ad.slot.constants.Const;

import android.content.SharedPreferences;

/**
 * Keeps the reward-ad play counters (Const.playCount, Const.curPlayCount) in the "myTime"
 * preferences, so the ad mix goes on where it stopped after a restart.
 */
public class OtherUtil {

    public static void readPlayCounts(SharedPreferences preferences) {
        Const.playCount = preferences.getInt("playCount", 0);
        Const.curPlayCount = preferences.getInt("cur_playCount", 0);
    }

    public static void savePlayCounts(SharedPreferences.Editor editor) {
        editor.putInt("playCount", Const.playCount);
        editor.putInt("cur_playCount", Const.curPlayCount);
        // commit writes synchronously on the calling thread; the caller supplies the editor, and
        // with it the target file.
        editor.commit();
    }
}
