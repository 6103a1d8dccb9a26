/*
 * Runs a background check every 500 ms that finds the app at the top of the task stack. If that
 * app is in the protected list and the unlock status is 0, it launches the lock screen for the
 * chosen mode. When the top app is neither the last matched protected app nor this app, it stores
 * status 0 again, so the next visit locks once more. Settings and the protected list are read
 * afresh on every tick. The Timer is static, so the recovery screen can cancel it, and a repeated
 * start replaces it.
 */
package com.Garbemex.AppsLocker;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.Britevan.ratesessions.AppSetting;
import com.Britevan.ratesessions.SettingDataManger;
import com.Garbemex.databases.SqliteHelper;
import com.Garbemex.objects.AppsInfoCustom;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FirstService extends Service {
	
	/**
	 * Milliseconds between checks, giving two checks per second.
	 */
	private final int INTERVAL = 500;
	public static Timer timer;
	SqliteHelper database_obj;
	ArrayList<AppsInfoCustom> password_protected_apps;
	Boolean locked_app_found = false;
	/**
	 * The protected package matched most recently. It is cleared once the user is in some other
	 * app.
	 */
	private String package_name="";
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
        final SettingDataManger datamanager = new SettingDataManger(this);
		database_obj=new SqliteHelper(this);
		

		// a repeated start replaces the check that is running
		if(timer!=null)
			timer.cancel();
		timer = new Timer();
		// A zero delay runs the first check at once. Fixed-rate scheduling tries to keep ticks on
		// a 500 ms grid even when one tick runs late.
		timer.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {
				// the locked apps and the settings as they are stored now
				AppSetting appsetting=datamanager.getAppSetting();
				// An empty list skips everything below, including the status reset.
				password_protected_apps = database_obj.getPassword_protected_Applications(String.valueOf(1));
                if (!password_protected_apps.isEmpty())
                {
                    ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    // Asking for one task returns only the task in the foreground, and element 0
                    // is that task.
                    List<ActivityManager.RunningTaskInfo> running_tasks = mActivityManager.getRunningTasks(1);
                    ActivityManager.RunningTaskInfo top_task = running_tasks.get(0);

                    System.out.println("  "+appsetting.getStatus()+"  Adnan Running at the Time= "+top_task.topActivity.getPackageName());
                    for (int i=0;i<password_protected_apps.size();i++)
                    {
                        if (top_task.topActivity.getPackageName().equals(password_protected_apps.get(i).getPackage_name_application()))
                        {
                            package_name=password_protected_apps.get(i).getPackage_name_application();
                            locked_app_found = true;
                            break;
                        }
                    }
                    // While status is non-zero, a protected app stays open and each tick launches
                    // nothing.
                    if (locked_app_found==true && top_task.topActivity.getPackageName().equals(package_name) && appsetting.getStatus()==0)
                    {
                        // If both modes are 0, only the PIN screen is shown.
                        if (appsetting.getMyPassword()==0)
                        {
                            Intent dialogIntent = new Intent(FirstService.this,
                                    PasswordActivity.class);
                            // A Service is not an Activity context, so starting an activity from
                            // it needs FLAG_ACTIVITY_NEW_TASK.
                            dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            dialogIntent.putExtra("comesfrom", "otherapplication");

                            startActivity(dialogIntent);
                        }
                        else if (appsetting.getPattern_lock_Status()==0)
                        {
                            Intent dialogIntent = new Intent(FirstService.this,
                                    TempraryActivity.class);
                            dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(dialogIntent);

                        }
                    }
                    // Leaving the locked app (and not into this app) resets the unlock status
                    if (!top_task.topActivity.getPackageName().equals(package_name) && !top_task.topActivity.getPackageName().equals("com.Garbemex.AppsLocker"))
                    {
                        appsetting.setStatus(0);
                        datamanager.storeAppSetting(appsetting);
                        package_name="";
                    }
                }
			}
		}, 0, INTERVAL);

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		// the stopped service checks no more
		timer.cancel();
		super.onDestroy();
	}
	
	/**
	 * Returns true if any running service has the given class's full name. Integer.MAX_VALUE asks
	 * for the full list, not just the first few entries.
	 */
	public static boolean isMyServiceRunning(Class<?> serviceClass,Context mContext) {
	    ActivityManager manager = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	        if (serviceClass.getName().equals(service.service.getClassName())) {
	            return true;
	        }
	    }
	    
	    return false;
	}

}
