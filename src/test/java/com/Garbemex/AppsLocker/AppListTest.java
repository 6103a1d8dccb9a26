/*
 * Robolectric tests of the app-list screen reached from the splash with a PIN set. They cover
 * per-row lock toggling, the dropdown menu's outgoing intents, the back-button dialogs and the
 * settings they write, the promoted app in the exit dialog served by a local promo server, and the
 * ad and analytics log entries. Every test starts from the device prepared in device(). Helpers
 * find rows by their shown name, and results are read back from the app database and settings.
 */
package com.Garbemex.AppsLocker;

import static com.Garbemex.AppsLocker.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Britevan.ratesessions.AppSetting;
import com.Garbemex.databases.SqliteHelper;
import com.Garbemex.objects.AppsInfoCustom;
import com.Garbemex.objects.PromotedApps;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import promo.PromoServer;

/** The app list, its menu, leaving it, the promoted app, ads and analytics. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppListTest {

	@Before
	public void device() {
		// AsyncTask work runs inline, so the list is loaded before any assertion reads it.
		runTasksInTurn();
		installApps();
	}

	private Activity appList() throws Exception {
		// With a PIN stored, the splash forwards to the app list instead of the PIN setup screen
		// that a fresh launch gets.
		pinSet(1234);
		return start();
	}

	private View row(Activity list, String name) {
		ListView rows = (ListView) list.findViewById(R.id.application_selection_listview);
		// Makes the ListView create its adapter's rows; without this getChildCount is 0 and no row
		// is found.
		shadowOf(rows).populateItems();
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			if (name.equals(((TextView) row.findViewById(R.id.application_name)).getText().toString()))
				return row;
		}
		throw new AssertionError("no row " + name);
	}

	private int icon(Activity list, String name) {
		// Reads which drawable resource the status image's background came from, so a test can
		// tell on_btn from off_btn.
		return shadowOf(row(list, name).findViewById(R.id.selection_status).getBackground()).getCreatedFromResId();
	}

	private String status(String pkg) {
		// Stored status is "1" for locked and "0" for unlocked in these tests, and null means the
		// package is not stored.
		for (AppsInfoCustom app : new SqliteHelper(app()).getLIST_OF_ALL_APPLICATIONS())
			if (app.getPackage_name_application().equals(pkg))
				return app.getApplication_status();
		return null;
	}

	@Test
	public void aTapLocksAndUnlocksAnApp() throws Exception {
		Activity list = appList();
		assertEquals(R.drawable.off_btn, icon(list, "Mail"));
		row(list, "Mail").findViewById(R.id.parent_click_list_row).performClick();
		assertEquals("Locked:Mail", toast());
		assertEquals("1", status("com.example.mail"));
		assertEquals(R.drawable.on_btn, icon(list, "Mail"));
		// Locking an app also starts FirstService.
		assertEquals(FirstService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
		row(list, "Mail").findViewById(R.id.parent_click_list_row).performClick();
		assertEquals("Unlocked:Mail", toast());
		assertEquals("0", status("com.example.mail"));

		// The locker's own row is handled apart: the tap sets current_application_status in the
		// settings to 1, while its database row stays "0" and its icon still shows on.
		row(list, "AppsLocker").findViewById(R.id.parent_click_list_row).performClick();
		assertEquals(1, settings().getCurrent_application_status());
		assertEquals("0", status(app().getPackageName()));
		assertEquals(R.drawable.on_btn, icon(list, "AppsLocker"));
	}

	/**
	 * Opens the dropdown, taps one item, checks that the dropdown closed again, and returns the
	 * intent that item started.
	 */
	private Intent menu(Activity list, int item) {
		View menu = list.findViewById(R.id.dropdowncontainer);
		list.findViewById(R.id.dropdownImage).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		list.findViewById(item).performClick();
		assertEquals(View.GONE, menu.getVisibility());
		return next(list);
	}

	@Test
	public void theMenuOpensRateMoreAppsFacebookAndInvite() throws Exception {
		Activity list = appList();
		View menu = list.findViewById(R.id.dropdowncontainer);
		assertEquals(View.GONE, menu.getVisibility());
		// Two taps toggle the dropdown open and shut, so it ends hidden.
		list.findViewById(R.id.dropdownImage).performClick();
		list.findViewById(R.id.dropdownImage).performClick();
		assertEquals(View.GONE, menu.getVisibility());

		assertEquals("market://details?id=" + app().getPackageName(), menu(list, R.id.rateus).getDataString());
		assertTrue(menu(list, R.id.moreapp).getDataString().startsWith("market://search?q="));
		assertTrue(menu(list, R.id.facebooklike).getDataString().startsWith("https://www.facebook.com/"));
		// Invite wraps the share intent in a chooser, and the inner intent's text must carry the
		// store link.
		Intent chooser = menu(list, R.id.invitefriends);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app().getPackageName()));
	}

	private Dialog back(Activity list) {
		list.onBackPressed();
		// Returns the latest dialog, whichever one back showed.
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void backOffersTheExitDialogThenTheRateDialog() throws Exception {
		Activity list = appList();
		Dialog exit = back(list);
		exit.findViewById(R.id.ExitDialog_return_btn).performClick();
		assertFalse(exit.isShowing());
		// Exit goes home, finishes the list and sets showdialog to "showDialog", which makes the
		// next list offer the rate dialog first.
		back(list).findViewById(R.id.ExitDialog_Exit_btn).performClick();
		assertHome(next(list));
		assertTrue(list.isFinishing());
		assertEquals("showDialog", settings().getShowdialog());

		// a new list offers the rate dialog first: later, then the exit dialog
		list = Robolectric.buildActivity(ListSelectionActivity.class).setup().get();
		Dialog rate = back(list);
		rate.findViewById(R.id.later).performClick();
		assertFalse(rate.isShowing());
		assertNotNull(back(list).findViewById(R.id.ExitDialog_Exit_btn));

		list = Robolectric.buildActivity(ListSelectionActivity.class).setup().get();
		// Rate opens the store page and sets "DontShow", so the rate dialog is not offered again.
		back(list).findViewById(R.id.rateapp).performClick();
		assertEquals("market://details?id=" + app().getPackageName(), next(list).getDataString());
		assertEquals("DontShow", settings().getShowdialog());

		// after never, back goes straight to the exit dialog
		AppSetting setting = settings();
		// Puts the settings back into the state in which back offers the rate dialog, so the never
		// button can be tested.
		setting.setShowdialog("showDialog");
		setting.setFalut("ullo");
		store(setting);
		list = Robolectric.buildActivity(ListSelectionActivity.class).setup().get();
		back(list).findViewById(R.id.never).performClick();
		list = Robolectric.buildActivity(ListSelectionActivity.class).setup().get();
		assertNotNull(back(list).findViewById(R.id.ExitDialog_Exit_btn));
	}

	@Test
	public void theExitDialogShowsAPromotedAppButNeverId74() throws Exception {
		// The finally block stops the server even when an assertion fails.
		PromoServer.start();
		try {
			appList();
			ActivityController<ListSelectionActivity> list = Robolectric.buildActivity(ListSelectionActivity.class).setup();
			// back drops the image that the first list cached, so the next resume downloads its pick's
			back(list.get()).dismiss();
			list.pause().resume();
			// Eight resumes each pick a promoted app. Only the two example apps are accepted, so
			// the entry with id 74 never appears.
			for (int pick = 0; pick < 8; pick++) {
				assertTrue(new File(app().getCacheDir(), "image.jpg").exists() || new File(Environment.getExternalStorageDirectory(), "PromotedApps/image.jpg").exists());
				Dialog exit = back(list.get());
				Bitmap image = ((BitmapDrawable) ((ImageView) exit.findViewById(R.id.img_downloaded)).getDrawable()).getBitmap();
				exit.findViewById(R.id.img_downloaded).performClick();
				String store = next(list.get()).getDataString();
				boolean calc = store.equals("market://details?id=com.example.pocketcalc");
				assertTrue(store, calc || store.equals("market://details?id=com.example.quicknotes"));
				// the image shown is the one downloaded for the app its tap opens
				assertEquals(calc ? Color.rgb(0, 137, 123) : Color.rgb(255, 179, 0), image.getPixel(0, 0));
				exit.findViewById(R.id.More_apps).performClick();
				assertEquals(calc ? "market://search?q=\\Example Tools\\" : "market://search?q=\\Example Notes\\", next(list.get()).getData().toString());
				exit.dismiss();
				list.pause().resume();
			}
		} finally {
			PromoServer.stop();
		}
	}

	@Test
	public void aPromotedListOfOnlyId74PromotesNothing() throws Exception {
		PromotedApps hidden = new PromotedApps();
		hidden.setId(74);
		ArrayList<PromotedApps> promoted = new ArrayList<PromotedApps>();
		promoted.add(hidden);
		new SqliteHelper(app()).addPromotedAppsData(promoted);
		Dialog exit = back(appList());
		// A null bitmap means the exit dialog shows no promoted image at all.
		assertNull(((BitmapDrawable) ((ImageView) exit.findViewById(R.id.img_downloaded)).getDrawable()).getBitmap());
	}

	@Test
	public void theListRequestsAdsAndSendsAnalyticsHits() throws Exception {
		appList();
		// Ads and analytics are checked only through their log tags.
		assertFalse(ShadowLog.getLogsForTag("AdView").isEmpty());
		assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
		String hits = ShadowLog.getLogsForTag("Tracker").toString();
		assertTrue(hits.contains("screen ListSelectionActivity"));
		assertTrue(hits.contains("someButtonName"));
	}
}
