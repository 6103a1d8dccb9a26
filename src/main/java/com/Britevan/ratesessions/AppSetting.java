/*
 * Holds one snapshot of the app's stored settings in memory, with a getter and setter for each
 * value and no checks of its own. SettingDataManger fills a fresh instance from storage and writes
 * one back whole. The lock screens and the background checker read it to pick a lock mode and
 * decide when to lock. Changes reach storage only when an instance is passed to storeAppSetting.
 */
package com.Britevan.ratesessions;

public class AppSetting {
	
	private String showdialog;
	private String falut;
	private int lockscreen_check;
	/**
	 * A value of 0 turns on PIN mode: FirstService then opens PasswordActivity, and the recovery
	 * screen reveals the PIN. A fresh install loads -1, which selects no mode.
	 */
	private int MyPassword;
	private int current_image_ID_count;
	/**
	 * The stored PIN as a number, so leading zeros are not kept. The recovery dialog pads it to
	 * four digits, so 42 is shown as 0042.
	 */
	private int myPasswordValue;
	private int current_image_ID_selection;
	private int time_visibility;
	private int date_visibility;
	private int battery_visibility;
	private int battery_icon_visibility;
	private int theme_id;
	/**
	 * FirstService locks a protected app only while this is 0. It writes 0 again when the user
	 * moves to another app, and the recovery screen writes 0 before it restarts the service.
	 */
	private int status;
	private int intent_From_Splash;
	/**
	 * Compared against the user's typed answer ignoring case. When nothing is stored it loads as
	 * "", so the recovery screen shows an empty question.
	 */
	private String secuirty_answer_selected;
	private String secuirty_question_selected;
	private int question_No;
	/**
	 * A value of 0 selects pattern mode. It is read only when MyPassword is not 0, so PIN mode
	 * wins when both are 0.
	 */
	private int pattern_lock_Status;
	private int current_application_status;
	
	/**
	 * Passed to the pattern screen as the "wallpaperid" extra. It loads as -1 when nothing is
	 * stored.
	 */
	private int wallpaper_theme_id;
	
	public int getWallpaper_theme_id() {
		return wallpaper_theme_id;
	}
	public void setWallpaper_theme_id(int wallpaper_theme_id) {
		this.wallpaper_theme_id = wallpaper_theme_id;
	}
	public int getCurrent_application_status() {
		return current_application_status;
	}
	public void setCurrent_application_status(int current_application_status) {
		this.current_application_status = current_application_status;
	}
	public int getPattern_lock_Status() {
		return pattern_lock_Status;
	}
	public void setPattern_lock_Status(int pattern_lock_Status) {
		this.pattern_lock_Status = pattern_lock_Status;
	}
	public String getSecuirty_answer_selected() {
		return secuirty_answer_selected;
	}
	public void setSecuirty_answer_selected(String secuirty_answer_selected) {
		this.secuirty_answer_selected = secuirty_answer_selected;
	}
	public int getQuestion_No() {
		return question_No;
	}
	
	public int getIntent_From_Splash() {
		return intent_From_Splash;
	}
	public void setIntent_From_Splash(int intent_From_Splash) {
		this.intent_From_Splash = intent_From_Splash;
	}
	public void setQuestion_No(int question_No) {
		this.question_No = question_No;
	}
	public int getStatus() {
		return status;
	}
	public String getSecuirty_question_selected() {
		return secuirty_question_selected;
	}
	public void setSecuirty_question_selected(String secuirty_question_selected) {
		this.secuirty_question_selected = secuirty_question_selected;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getTheme_id() {
		return theme_id;
	}
	public void setTheme_id(int theme_id) {
		this.theme_id = theme_id;
	}
	public int getBattery_icon_visibility() {
		return battery_icon_visibility;
	}
	public void setBattery_icon_visibility(int battery_icon_visibility) {
		this.battery_icon_visibility = battery_icon_visibility;
	}
	public int getTime_visibility() {
		return time_visibility;
	}
	public void setTime_visibility(int time_visibility) {
		this.time_visibility = time_visibility;
	}
	public int getDate_visibility() {
		return date_visibility;
	}
	public void setDate_visibility(int date_visibility) {
		this.date_visibility = date_visibility;
	}
	public int getBattery_visibility() {
		return battery_visibility;
	}
	public void setBattery_visibility(int battery_visibility) {
		this.battery_visibility = battery_visibility;
	}
	public int getMyPasswordValue() {
		return myPasswordValue;
	}
	
	public int getCurrent_image_ID_selection() {
		return current_image_ID_selection;
	}
	public void setCurrent_image_ID_selection(int current_image_ID_selection) {
		this.current_image_ID_selection = current_image_ID_selection;
	}
	public void setMyPasswordValue(int myPasswordValue) {
		this.myPasswordValue = myPasswordValue;
	}
	public int getCurrent_image_ID_count() {
		return current_image_ID_count;
	}
	public void setCurrent_image_ID_count(int current_image_ID_count) {
		this.current_image_ID_count = current_image_ID_count;
	}
	public int getMyPassword() {
		return MyPassword;
	}
	public void setMyPassword(int myPassword) {
		MyPassword = myPassword;
	}
	public int getLockscreen_check() {
		return lockscreen_check;
	}
	public void setLockscreen_check(int lockscreen_check) {
		this.lockscreen_check = lockscreen_check;
	}
	public String getShowdialog() {
		return showdialog;
	}
	public void setShowdialog(String showdialog) {
		this.showdialog = showdialog;
	}
	public String getFalut() {
		return falut;
	}
	public void setFalut(String falut) {
		this.falut = falut;
	}
	public String getCheckedvalue() {
		return checkedvalue;
	}
	public void setCheckedvalue(String checkedvalue) {
		this.checkedvalue = checkedvalue;
	}
	public String getArabicFontColor() {
		return arabicFontColor;
	}
	public void setArabicFontColor(String arabicFontColor) {
		this.arabicFontColor = arabicFontColor;
	}
	public int getArabicFont() {
		return arabicFont;
	}
	public void setArabicFont(int arabicFont) {
		this.arabicFont = arabicFont;
	}
	/**
	 * storeAppSetting writes none of these three. After getAppSetting they hold null, null and 0,
	 * whatever was set before the last store.
	 */
	private String checkedvalue;
	private String arabicFontColor;
	private int arabicFont;

}
