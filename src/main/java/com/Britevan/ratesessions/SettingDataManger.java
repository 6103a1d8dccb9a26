/*
 * Saves and loads the whole AppSetting in one private SharedPreferences file, with one key per
 * persisted field. storeAppSetting replaces the file's contents and commits them. getAppSetting
 * builds a new AppSetting and puts a fixed default in for any key that is absent. Both methods
 * open the file through the Context given to the constructor, and clear their cached handle when
 * they finish.
 */
package com.Britevan.ratesessions;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingDataManger {
	
	/**
	 * Set only inside storeAppSetting and nulled before it returns, so no editor outlives a call.
	 */
	private android.content.SharedPreferences.Editor prefEditor;
	
	private SharedPreferences pref;
	private Context mContext;
	
	public SettingDataManger(Context context)
	{
		mContext=context;
	}
	
	/**
	 * The whole file is cleared, then all 20 persisted fields are written. A caller that wants to
	 * change one value should load with getAppSetting, change that value and store it, or every
	 * other field is replaced by whatever the passed object holds.
	 */
	public void storeAppSetting(AppSetting appsetting) {

		prefEditor = getSharedPrefEditor("Appsetting_pref");
		// Clearing first drops any key that is not rewritten below. In effect the file matches the
		// object exactly.
		prefEditor.clear();
		prefEditor.putString("SHOW-Dialog", appsetting.getShowdialog());
		prefEditor.putString("Faltus", appsetting.getFalut());
		prefEditor.putInt("checklock", appsetting.getLockscreen_check());
		prefEditor.putInt("passswrodcheck", appsetting.getMyPassword());
		prefEditor.putInt("imagecounter", appsetting.getCurrent_image_ID_count());
		prefEditor.putInt("passwordvalue", appsetting.getMyPasswordValue());
		prefEditor.putInt("currentimageselection", appsetting.getCurrent_image_ID_selection());
		prefEditor.putInt("timevisibility", appsetting.getTime_visibility());
		prefEditor.putInt("datevisibility", appsetting.getDate_visibility());
		prefEditor.putInt("batteryvisibility", appsetting.getBattery_visibility());
		prefEditor.putInt("batteryicon", appsetting.getBattery_icon_visibility());
		prefEditor.putInt("themeid", appsetting.getTheme_id());
		prefEditor.putInt("wallpaperid", appsetting.getWallpaper_theme_id());
		prefEditor.putInt("patternlock", appsetting.getPattern_lock_Status());
		prefEditor.putInt("statusid", appsetting.getStatus());
		prefEditor.putInt("questionno", appsetting.getQuestion_No());
		prefEditor.putInt("intentsplash", appsetting.getIntent_From_Splash());
		prefEditor.putString("sequirtyanswer", appsetting.getSecuirty_answer_selected());
		prefEditor.putString("secuirtyquestion", appsetting.getSecuirty_question_selected());
		prefEditor.putInt("currentapp", appsetting.getCurrent_application_status());
		// commit writes synchronously, so a getAppSetting call made right after this one sees the
		// new values.
		prefEditor.commit();
		prefEditor = null;
	}
	/**
	 * Each call reads storage again and returns a new object, so two callers never share one
	 * instance.
	 */
	public AppSetting getAppSetting() {
		AppSetting appsetting = new AppSetting();
		pref = getSharedPref("Appsetting_pref");
		appsetting.setShowdialog(pref.getString("SHOW-Dialog", "DontShow"));
		appsetting.setFalut(pref.getString("Faltus", "ullo"));
		appsetting.setLockscreen_check(pref.getInt("checklock", 1));
		// With nothing stored, both lock switches are -1 (here and patternlock below).
		// FirstService tests each one for 0, so no lock screen is launched until one of them is
		// saved as 0.
		appsetting.setMyPassword(pref.getInt("passswrodcheck", -1));
		appsetting.setCurrent_image_ID_count(pref.getInt("imagecounter", 0));
		appsetting.setMyPasswordValue(pref.getInt("passwordvalue", -1));
		appsetting.setCurrent_image_ID_selection(pref.getInt("currentimageselection", 0));
		appsetting.setTime_visibility(pref.getInt("timevisibility", 1));
		appsetting.setDate_visibility(pref.getInt("datevisibility", 1));
		appsetting.setBattery_visibility(pref.getInt("batteryvisibility", 1));
		appsetting.setBattery_icon_visibility(pref.getInt("batteryicon", 1));
		appsetting.setTheme_id(pref.getInt("themeid", 0));
		appsetting.setStatus(pref.getInt("statusid",0));
		appsetting.setCurrent_application_status(pref.getInt("currentapp",0));
		appsetting.setQuestion_No(pref.getInt("questionno",-1));
		appsetting.setWallpaper_theme_id(pref.getInt("wallpaperid",-1));
		appsetting.setIntent_From_Splash(pref.getInt("intentsplash",-1));
		appsetting.setPattern_lock_Status(pref.getInt("patternlock",-1));
		// Missing answer and question load as "" rather than null, so the recovery screen's
		// comparison and setText calls get a non-null string.
		appsetting.setSecuirty_answer_selected(pref.getString("sequirtyanswer",""));
		appsetting.setSecuirty_question_selected(pref.getString("secuirtyquestion",""));
		pref = null;
		return appsetting;
	}
	
	private SharedPreferences getSharedPref(String prefname) {

		// MODE_PRIVATE keeps the file readable only by this app. Both helpers open the same named
		// file.
		return mContext.getSharedPreferences(prefname, Context.MODE_PRIVATE);
	}
	
	private SharedPreferences.Editor getSharedPrefEditor(String prefname) {

		return mContext.getSharedPreferences(prefname, Context.MODE_PRIVATE).edit();
	}

}
