/*
 * Builds lists of installed apps for display. get_System_Apps asks the PackageManager for every
 * installed application, keeps those with a launch intent, and wraps each one in an AppsInfoCustom
 * carrying its package name, label, status "0" and a Bitmap icon. accurate_apps_result then
 * matches two such lists by package name, so entries from an older list survive only where their
 * package is still present in a newer one.
 */
package com.Garbemex.handlers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.Garbemex.objects.AppsInfoCustom;

import java.util.ArrayList;
import java.util.List;

public class MethodsHandlerClass {

	Context mContext;

	public MethodsHandlerClass(Context con) {
		this.mContext = con;
	}

	public ArrayList<AppsInfoCustom> get_System_Apps() {

		ArrayList<AppsInfoCustom> applications_array_list = new ArrayList<AppsInfoCustom>();

		PackageManager pm = mContext.getPackageManager();
		List<ApplicationInfo> packages = pm
				.getInstalledApplications(PackageManager.GET_META_DATA);

		for (ApplicationInfo packageInfo : packages) {

			// Packages without a launch intent are skipped.
			if (pm.getLaunchIntentForPackage(packageInfo.packageName) != null
					&& !pm.getLaunchIntentForPackage(packageInfo.packageName)
							.equals("")) {

				AppsInfoCustom appOBJ = new AppsInfoCustom();

				appOBJ.setPackage_name_application(packageInfo.packageName);
				appOBJ.setApplication_name(packageInfo.loadLabel(pm).toString());
				appOBJ.setApplication_status(String.valueOf(0));
				Drawable drawable_icon = packageInfo.loadIcon(mContext
						.getPackageManager());
				// A BitmapDrawable hands over its bitmap directly; any other drawable is rendered
				// into a new ARGB_8888 bitmap below.
				if (drawable_icon instanceof BitmapDrawable)
				appOBJ.setApplication_icon(((BitmapDrawable) drawable_icon)
						.getBitmap());
				else {
					// an adaptive or vector icon is drawn into a bitmap of its own size
					Bitmap icon = Bitmap.createBitmap(drawable_icon.getIntrinsicWidth(),
							drawable_icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(icon);
					drawable_icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
					drawable_icon.draw(canvas);
					appOBJ.setApplication_icon(icon);
				}
				applications_array_list.add(appOBJ);

			}
		}

		return applications_array_list;

	}

	/**
	 * For each entry of newapps_list in order, every entry of oldapps_list with the same package
	 * name, ignoring case, is added, so the old objects and their status are kept. Example: new
	 * [a, b] and old [b, c] give [old b]; an old list holding b twice would give b twice.
	 */
	public ArrayList<AppsInfoCustom> accurate_apps_result(
			ArrayList<AppsInfoCustom> oldapps_list,
			ArrayList<AppsInfoCustom> newapps_list) {
		ArrayList<AppsInfoCustom> accurate_apps = new ArrayList<AppsInfoCustom>();
		for (int i = 0; i < newapps_list.size(); i++) {

			for (int j = 0; j < oldapps_list.size(); j++) {
				if (newapps_list
						.get(i)
						.getPackage_name_application()
						.equalsIgnoreCase(
								oldapps_list.get(j)
										.getPackage_name_application())) {

					accurate_apps.add(oldapps_list.get(j));

				}
			}
		}
		return accurate_apps;

	}

}
