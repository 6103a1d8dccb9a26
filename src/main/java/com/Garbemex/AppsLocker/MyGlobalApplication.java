/*
 * Application subclass that holds three process-wide values: a string array, a theme id and a
 * screen width. Each sits in a field with a plain getter and setter and no other logic, and the
 * two int fields are public, so callers can also write them directly.
 */
package com.Garbemex.AppsLocker;

import android.app.Application;

public class MyGlobalApplication extends Application{

	 private String[] colors_Array;
	 public  int mythemeid_global;
	 public int screen_width_global_Value;
	public int getScreen_width_global_Value() {
		return screen_width_global_Value;
	}
	public void setScreen_width_global_Value(int screen_width_global_Value) {
		this.screen_width_global_Value = screen_width_global_Value;
	}
	public String[] getColors_Array() {
		return colors_Array;
	}
	public void setColors_Array(String[] colors_Array) {
		this.colors_Array = colors_Array;
	}
	public int getMythemeid_global() {
		return mythemeid_global;
	}
	public void setMythemeid_global(int mythemeid_global) {
		this.mythemeid_global = mythemeid_global;
	}
	 
	
	 
	
}
