/*
 * Robolectric tests of what follows the splash screen. They cover the sync of installed packages
 * into the app database across two launches, and the PIN and pattern prompts shown when the locker
 * itself is marked locked. They also cover the fetch of promoted apps from a local promo server,
 * including a launch with the server stopped. device() gives every test the same three installed
 * apps and inline AsyncTasks.
 */
package com.Garbemex.AppsLocker;

import static com.Garbemex.AppsLocker.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;

import com.Britevan.ratesessions.AppSetting;
import com.Garbemex.databases.SqliteHelper;
import com.Garbemex.objects.AppsInfoCustom;
import com.Garbemex.objects.PromotedApps;

import group.pals.android.lib.ui.lockpattern.LockPatternActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import promo.PromoServer;

/** The launch's app-list sync, the locker's own lock, the promoted apps' fetch. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Before
	public void device() {
		runTasksInTurn();
		installApps();
	}

	private Map<String, String> storedApps() {
		Map<String, String> apps = new HashMap<String, String>();
		for (AppsInfoCustom app : new SqliteHelper(app()).getLIST_OF_ALL_APPLICATIONS()) {
			// Every stored row must carry an icon, including the adaptive-icon app added later.
			assertNotNull(app.getApplication_icon());
			apps.put(app.getPackage_name_application(), app.getApplication_status());
		}
		return apps;
	}

	@Test
	public void launchSyncsTheInstalledAppsWithTheStoredOnes() throws Exception {
		// With no PIN set, the first launch lands on PasswordActivity.
		assertEquals(PasswordActivity.class, start().getClass());
		Map<String, String> apps = storedApps();
		assertEquals("0", apps.get("com.example.mail"));
		assertEquals("0", apps.get("com.example.chat"));
		assertTrue(apps.containsKey(app().getPackageName()));

		// Before the second launch, mail is marked locked, chat is removed and maps is added. The
		// sync must keep mail's "1", drop chat and add maps as "0".
		new SqliteHelper(app()).update_status_value("com.example.mail", "1");
		shadowOf(app().getPackageManager()).removePackage("com.example.chat");
		installApp("com.example.maps", "Maps", Color.YELLOW);
		// an adaptive icon, as most current apps have
		Bitmap layer = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		shadowOf(app().getPackageManager()).setUnbadgedApplicationIcon("com.example.maps", new AdaptiveIconDrawable(new ColorDrawable(Color.WHITE), new BitmapDrawable(null, layer)));
		pinSet(1234);
		assertEquals(ListSelectionActivity.class, start().getClass());
		apps = storedApps();
		assertEquals("1", apps.get("com.example.mail"));
		assertEquals("0", apps.get("com.example.gallery"));
		assertEquals("0", apps.get("com.example.maps"));
		assertFalse(apps.containsKey("com.example.chat"));
	}

	private Activity lockedSplash() {
		AppSetting setting = settings();
		// Status 1 marks the locker itself as locked, so the splash asks for its own code before
		// the list.
		setting.setCurrent_application_status(1);
		store(setting);
		return Robolectric.buildActivity(SplashActivity.class).setup().get();
	}

	@Test
	public void theLockerAsksForItsOwnPin() throws Exception {
		pinSet(1234);
		Activity splash = lockedSplash();
		Intent asked = next(splash);
		assertEquals("currentapplication", asked.getStringExtra("comesfrom"));
		Activity pin = launch(asked);
		type(pin, "1234");
		assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());
		// The PIN screen's result is delivered to the splash by hand, as the system would. Only
		// then does the splash forward to the list.
		shadowOf(splash).receiveResult(asked, Activity.RESULT_OK, shadowOf(pin).getResultIntent());
		idle();
		assertEquals(ListSelectionActivity.class.getName(), next(splash).getComponent().getClassName());

		splash = lockedSplash();
		asked = next(splash);
		launch(asked).onBackPressed();
		// A cancelled PIN prompt sends the user home and finishes the splash.
		shadowOf(splash).receiveResult(asked, Activity.RESULT_CANCELED, null);
		assertHome(next(splash));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void theLockerAsksForItsOwnPattern() throws Exception {
		pinSet(1234);
		// With the pattern lock on and the PIN off, the splash asks through
		// ACTION_COMPARE_PATTERN.
		patternOn("0125");
		Activity splash = lockedSplash();
		Intent asked = next(splash);
		assertEquals(LockPatternActivity.ACTION_COMPARE_PATTERN, asked.getAction());
		Activity pattern = launch(asked);
		// The forgot tap's listener starts its screen through the splash, so the splash's next
		// started activity shows it.
		pattern.findViewById(R.id.pattern_forgot).performClick();
		assertEquals(AdnanMainScreen.class.getName(), next(splash).getComponent().getClassName());
		// Drawing the saved "0125" gives RESULT_OK on the first try.
		draw(pattern, "0125");
		assertEquals(Activity.RESULT_OK, shadowOf(pattern).getResultCode());
		shadowOf(splash).receiveResult(asked, Activity.RESULT_OK, null);
		idle();
		assertEquals(ListSelectionActivity.class.getName(), next(splash).getComponent().getClassName());
	}

	@Test
	public void launchFetchesThePromotedApps() throws Exception {
		PromoServer.start();
		try {
			start();
		} finally {
			PromoServer.stop();
		}
		ArrayList<PromotedApps> promoted = new SqliteHelper(app()).getPromotedAppsData();
		// The three entries are stored in the server's order, and the one with id 74 is stored
		// even though the exit dialog never shows it.
		assertEquals(3, promoted.size());
		assertEquals("com.example.pocketcalc", promoted.get(1).getPacakge_name());
		assertEquals("pocket_calc.png", promoted.get(1).getImage_path());
		assertEquals(74, promoted.get(2).getId());

		// with the server down the launch goes on and the stored list stays
		assertEquals(PasswordActivity.class, start().getClass());
		assertEquals(3, new SqliteHelper(app()).getPromotedAppsData().size());
	}
}
