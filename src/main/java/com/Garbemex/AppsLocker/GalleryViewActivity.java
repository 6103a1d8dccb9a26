/*
 * Shows six wallpaper tiles full screen and, on a tap, saves the tapped tile's position as the
 * wallpaper theme, shows a confirming toast and closes. The settings object is loaded once in
 * onCreate and written back whole through the same data manager on the tap.
 */
package com.Garbemex.AppsLocker;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.Britevan.ratesessions.AppSetting;
import com.Britevan.ratesessions.SettingDataManger;
import com.Garbemex.objects.CustomToast;

/**
 * Wallpaper picker. A tap stores that wallpaper's index (0 to 5, R.drawable.theme0 to theme5),
 * which PasswordActivity and the pattern screen show behind the lock.
 */
public class GalleryViewActivity extends Activity implements View.OnClickListener {

	/**
	 * The position of an id here is the theme index saved, so a tap on wallpaper3 stores 3;
	 * reordering this array changes which wallpaper each tile selects.
	 */
	int wallpaper_views[] = { R.id.wallpaper0, R.id.wallpaper1, R.id.wallpaper2,
			R.id.wallpaper3, R.id.wallpaper4, R.id.wallpaper5 };
	SettingDataManger datamanager;
	AppSetting appsetting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.gallery_view);
		datamanager = new SettingDataManger(this);
		appsetting = datamanager.getAppSetting();
		for (int i = 0; i < wallpaper_views.length; i++)
			findViewById(wallpaper_views[i]).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < wallpaper_views.length; i++) {
			// The ids are distinct, so at most one entry matches.
			if (v.getId() == wallpaper_views[i]) {
				appsetting.setWallpaper_theme_id(i);
				datamanager.storeAppSetting(appsetting);
				CustomToast.settoastcustom(getResources().getString(R.string.wallpaper_saved), this);
				finish();
			}
		}
	}
}
