/*
 * Holds one installed app for a list: its label, package name, icon bitmap and a status string,
 * all filled in through setters by MethodsHandlerClass.get_System_Apps.
 */
package com.Garbemex.objects;

import android.graphics.Bitmap;

public class AppsInfoCustom {

	private String application_name;

	// Application Icon
	private Bitmap application_icon;

	/**
	 * Kept as a String; get_System_Apps sets it to "0".
	 */
	private String application_status;

	// Package name of the application
	private String package_name_application;

	public String getApplication_name() {
		return application_name;
	}

	public Bitmap getApplication_icon() {
		return application_icon;
	}

	public void setApplication_icon(Bitmap application_icon) {
		this.application_icon = application_icon;
	}

	public void setApplication_name(String application_name) {
		this.application_name = application_name;
	}

	public String getPackage_name_application() {
		return package_name_application;
	}

	public void setPackage_name_application(String package_name_application) {
		this.package_name_application = package_name_application;
	}

	public String getApplication_status() {
		return application_status;
	}

	public void setApplication_status(String application_status) {
		this.application_status = application_status;
	}

}
