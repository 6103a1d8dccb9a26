package com.Garbemex.AppsLocker;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.Britevan.ratesessions.AppSetting;
import com.Britevan.ratesessions.SettingDataManger;
import com.Garbemex.databases.SqliteHelper;
import com.Garbemex.objects.AppsInfoCustom;

import group.pals.android.lib.ui.lockpattern.prefs.SecurityPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part, as the phone would do it: apps installed on the device, the launch of a
 * screen from an intent, the main thread's queue run, and a screen drawn to a PNG.
 */
public class Host {

	public static void installApp(String pkg, String label, int color) {
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.nonLocalizedLabel = label;
		pm.installPackage(info);
		ComponentName main = new ComponentName(pkg, pkg + ".Main");
		pm.addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(main, filter);
		Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		icon.eraseColor(color);
		pm.setUnbadgedApplicationIcon(pkg, new BitmapDrawable(null, icon));
	}

	/** Three launchable apps on the device, as on a phone in use. */
	public static void installApps() {
		installApp("com.example.mail", "Mail", Color.RED);
		installApp("com.example.gallery", "Gallery", Color.GREEN);
		installApp("com.example.chat", "Chat", Color.BLUE);
	}

	/** Background work of AsyncTasks runs in turn, where the task is started. */
	public static void runTasksInTurn() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Runs the main thread's queue, delayed posts included. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** Launches the screen that an intent names, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T launch(Intent intent) throws Exception {
		Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	/** Launches SplashActivity and then the screen it forwarded to. */
	public static Activity start() throws Exception {
		runTasksInTurn();
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		idle();
		return launch(shadowOf(splash).getNextStartedActivity());
	}

	public static void savePng(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	public static AppSetting settings() {
		return new SettingDataManger(app()).getAppSetting();
	}

	public static void store(AppSetting setting) {
		new SettingDataManger(app()).storeAppSetting(setting);
	}

	/** The settings as the first-run setup leaves them, with the given PIN. */
	public static void pinSet(int pin) {
		AppSetting setting = settings();
		setting.setMyPassword(0);
		setting.setMyPasswordValue(pin);
		setting.setIntent_From_Splash(0);
		setting.setSecuirty_question_selected("In which city were you born?");
		setting.setSecuirty_answer_selected("Lahore");
		store(setting);
	}

	/** The pattern lock on, with the given pattern saved, and the PIN off. */
	public static void patternOn(String pattern) {
		AppSetting setting = settings();
		setting.setMyPassword(-1);
		setting.setPattern_lock_Status(0);
		store(setting);
		SecurityPrefs.setPattern(app(), pattern);
	}

	/** An app stored as locked, as a tap on the app list leaves it. */
	public static void locked(String pkg, String name) {
		AppsInfoCustom app = new AppsInfoCustom();
		app.setPackage_name_application(pkg);
		app.setApplication_name(name);
		app.setApplication_status("1");
		ArrayList<AppsInfoCustom> apps = new ArrayList<AppsInfoCustom>();
		apps.add(app);
		new SqliteHelper(app()).add_or_update_existing_record(apps);
	}

	/** Taps the PIN screen's digit buttons. */
	public static void type(Activity pin, String digits) {
		int keys[] = { R.id.zero_number, R.id.one_number, R.id.two_number, R.id.three_number,
				R.id.four_number, R.id.five_number, R.id.six_number, R.id.seven_number,
				R.id.eight_number, R.id.nine_number };
		for (char digit : digits.toCharArray())
			pin.findViewById(keys[digit - '0']).performClick();
	}

	/** Draws across the pattern screen's dots, in order, with one touch. */
	public static void draw(Activity screen, String dots) {
		View grid = screen.findViewById(R.id.pattern_view);
		long now = SystemClock.uptimeMillis();
		float x = 0, y = 0;
		for (int i = 0; i < dots.length(); i++) {
			int dot = dots.charAt(i) - '0';
			x = (dot % 3 + 0.5f) * grid.getWidth() / 3;
			y = (dot / 3 + 0.5f) * grid.getHeight() / 3;
			grid.dispatchTouchEvent(MotionEvent.obtain(now, now, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
		}
		grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	public static String string(int id) {
		return app().getString(id);
	}

	/** The text of the last toast, a CustomToast or a plain one. */
	public static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null)
			return null;
		if (toast.getView() == null)
			return ShadowToast.getTextOfLatestToast();
		return ((TextView) toast.getView().findViewById(R.id.textView1)).getText().toString();
	}

	public static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	public static void assertHome(Intent intent) {
		assertEquals(Intent.ACTION_MAIN, intent.getAction());
		assertTrue(intent.hasCategory(Intent.CATEGORY_HOME));
	}

	/** The app in front, as the activity manager tells it. */
	public static void foreground(String pkg) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(pkg, pkg + ".Main");
		ActivityManager manager = (ActivityManager) app().getSystemService(Application.ACTIVITY_SERVICE);
		shadowOf(manager).setTasks(Collections.singletonList(task));
	}

	/** FirstService runs, with the locker in front, and the activity manager lists it as running. */
	public static void serviceRunning() {
		foreground(app().getPackageName());
		Robolectric.buildService(FirstService.class).create().startCommand(0, 1);
		ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
		info.service = new ComponentName(app(), FirstService.class);
		ActivityManager manager = (ActivityManager) app().getSystemService(Application.ACTIVITY_SERVICE);
		shadowOf(manager).setServices(Collections.singletonList(info));
	}
}
