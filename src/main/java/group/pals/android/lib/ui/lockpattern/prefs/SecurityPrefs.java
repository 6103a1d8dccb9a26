package group.pals.android.lib.ui.lockpattern.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The pattern screen's settings in the app's preferences: whether a new pattern is saved, and
 * the saved pattern itself, the dots' indices (0 to 8) in drawing order.
 */
public class SecurityPrefs {

	private static final String PREF_NAME = "lockpattern_security";
	private static final String KEY_AUTO_SAVE = "auto_save_pattern";
	private static final String KEY_PATTERN = "pattern";

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static void setAutoSavePattern(Context context, boolean autoSave) {
		getPrefs(context).edit().putBoolean(KEY_AUTO_SAVE, autoSave).commit();
	}

	public static boolean isAutoSavePattern(Context context) {
		return getPrefs(context).getBoolean(KEY_AUTO_SAVE, false);
	}

	/**
	 * Null until a pattern has been saved.
	 */
	public static String getPattern(Context context) {
		return getPrefs(context).getString(KEY_PATTERN, null);
	}

	public static void setPattern(Context context, String pattern) {
		getPrefs(context).edit().putString(KEY_PATTERN, pattern).commit();
	}
}
