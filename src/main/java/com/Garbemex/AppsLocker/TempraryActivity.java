/*
 * Requires the user to enter the stored lock pattern and, on success, restarts FirstService with
 * status 1 saved in the settings. onCreate launches LockPatternActivity in compare mode and
 * onActivityResult handles the outcome: a cancel sends the user to the home screen. The activity
 * registers itself as the pattern screen's review callback first, so that callback can open
 * AdnanMainScreen.
 */
package com.Garbemex.AppsLocker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.Britevan.ratesessions.AppSetting;
import com.Britevan.ratesessions.SettingDataManger;
import com.Garbemex.databases.SqliteHelper;
import com.Garbemex.objects.AppsInfoCustom;

import group.pals.android.lib.ui.lockpattern.LockPatternActivity;

import java.util.ArrayList;

public class TempraryActivity extends Activity implements LockPatternActivity.onReviewFragment {
	private static final int REQ_CREATE_PATTERN = 1;
	private static final int REQ_ENTER_PATTERN = 2;
	AppSetting appsetting;
	SettingDataManger datamanager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.setting_activity);
		datamanager = new SettingDataManger(TempraryActivity.this);
		appsetting=datamanager.getAppSetting();
		// Registered before the pattern screen is started, so its review-next click reaches
		// onreviewnextclick below.
		LockPatternActivity.setnReviewFragmentClick(this);
		Intent intent = new Intent(
				LockPatternActivity.ACTION_COMPARE_PATTERN,
				null, TempraryActivity.this, LockPatternActivity.class);
		intent.putExtra("topbar","notshow");
		intent.putExtra("wallpaperid",appsetting.getWallpaper_theme_id());
		intent.putExtra("forgotp","1");
		startActivityForResult(intent, REQ_ENTER_PATTERN);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {

		case REQ_ENTER_PATTERN: {
			switch (resultCode) {
			case RESULT_OK:
				SqliteHelper db = new SqliteHelper(TempraryActivity.this);
		
				ArrayList<AppsInfoCustom> protected_apps=db.getPassword_protected_Applications(String.valueOf(1));
				
				// If the query returns no rows, nothing is changed and the activity stays open,
				// because finish is only called inside this branch.
				if(protected_apps.size()>0){
				
				// Any running instance is stopped and its static timer cancelled before the new
				// status is stored and the service is started again.
				if(FirstService.isMyServiceRunning(FirstService.class,this)){
					stopService(new Intent(this,FirstService.class));
					FirstService.timer.cancel();
				}
				appsetting.setStatus(1);
				datamanager.storeAppSetting(appsetting);
				Intent continue_Start_Status=new Intent(TempraryActivity.this,FirstService.class);
				startService(continue_Start_Status);
				finish();
				}
				break;

			case RESULT_CANCELED: {
				// Cancelling the pattern leaves for the launcher's home screen instead of
				// returning to whatever was underneath.
				Intent startMain = new Intent(Intent.ACTION_MAIN);
				startMain.addCategory(Intent.CATEGORY_HOME);
				startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(startMain);
				finish();
				break;
			}
			}
		}
			break;
		}
	}
	@Override
	public void onreviewnextclick(int position) {
		Intent gotoQuestionClass=new Intent(TempraryActivity.this,AdnanMainScreen.class);
		startActivity(gotoQuestionClass);
	}
}
