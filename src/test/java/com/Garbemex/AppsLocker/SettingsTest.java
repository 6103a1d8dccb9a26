/*
 * Exercises SettingActivity, which is reached by tapping setting_click on the screen start() opens
 * after installApps and pinSet(1234). Tests tap rows, answer the PIN dialog or the pattern screen
 * the activity asked for, and hand results back with receiveResult. Each then checks the toggle
 * image a row shows, the values settings() reads back and the toast. The pinDialog and pattern
 * helpers carry the shared steps, and later tests open PasswordActivity or TempraryActivity to
 * check that a change made here reaches the lock screens.
 */
package com.Garbemex.AppsLocker;

import static com.Garbemex.AppsLocker.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import group.pals.android.lib.ui.lockpattern.LockPatternActivity;
import group.pals.android.lib.ui.lockpattern.prefs.SecurityPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen's pattern, PIN, device admin, theme and wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * The controller is kept so tests can pause and resume SettingActivity around another screen
	 * or an incoming result.
	 */
	ActivityController<SettingActivity> controller;
	SettingActivity setting;

	@Before
	public void settingsScreen() throws Exception {
		installApps();
		pinSet(1234);
		Activity list = start();
		list.findViewById(R.id.setting_click).performClick();
		// SettingActivity is built from the intent the list screen started, so it gets the extras
		// a real tap would give it.
		controller = Robolectric.buildActivity(SettingActivity.class, next(list)).setup();
		setting = controller.get();
	}

	/**
	 * Gives the resource id the background drawable was created from, so a toggle reads as on_btn
	 * or off_btn without checking pixels.
	 */
	private int shown(int id) {
		return shadowOf(setting.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/** Taps a row that opens PasswordProtectionDialog, and confirms it with the PIN. */
	private Dialog pinDialog(int row, String pin) {
		// Only the confirm field is filled, and the dialog is returned so a caller can retry
		// another PIN on the same dialog.
		setting.findViewById(row).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.confirm_password_field)).setText(pin);
		dialog.findViewById(R.id.ok_click_button).performClick();
		return dialog;
	}

	/** Opens the pattern screen that SettingActivity asked for, draws, and returns its result. */
	private Activity pattern(String... drawings) throws Exception {
		Intent asked = next(setting);
		Activity screen = launch(asked);
		for (String dots : drawings)
			draw(screen, dots);
		// The result is passed back even when nothing was drawn, so pattern() with no arguments
		// returns an untouched screen's result code, which for an Activity is RESULT_CANCELED by
		// default.
		shadowOf(setting).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		return screen;
	}

	@Test
	public void patternLockTurnsOnChangesAndTurnsOff() throws Exception {
		assertEquals(R.drawable.off_btn, shown(R.id.pin_lock_check));
		pinDialog(R.id.pin_lock_layout, "1234");
		assertEquals(LockPatternActivity.ACTION_CREATE_PATTERN, shadowOf(setting).peekNextStartedActivity().getAction());
		// 012 has only three dots and 0124 does not confirm 0125, so only the last matching pair
		// is saved and the stored pattern is 0125.
		Activity create = pattern("012", "0125", "0124", "0125", "0125");
		assertEquals(string(R.string.draw_pattern_again), text(create, R.id.pattern_info));
		assertEquals("0125", SecurityPrefs.getPattern(setting));
		assertEquals(string(R.string.pattern_saved_succesfuly), toast());
		// Turning the pattern on sets its status to 0 and myPassword to -1, and the PIN toggle
		// shows off, so the two locks are not on together.
		assertEquals(0, settings().getPattern_lock_Status());
		assertEquals(-1, settings().getMyPassword());
		assertEquals(R.drawable.on_btn, shown(R.id.pin_lock_check));
		assertEquals(R.drawable.off_btn, shown(R.id.lock_enable));

		// This row first asks for the old pattern 0125 to be compared, then opens a create screen
		// where 3456 is drawn twice.
		setting.findViewById(R.id.battery_status_click).performClick();
		pattern("0125");
		pattern("3456", "3456");
		assertEquals(string(R.string.pattern_changed_succesfuly), toast());
		assertEquals("3456", SecurityPrefs.getPattern(setting));
		// a change left at the old pattern's check does not stay pending
		setting.findViewById(R.id.battery_status_click).performClick();
		pattern();

		// The old 0125 fails, then 3456 passes and the lock turns off; the info text still shows
		// wrong_pattern from the failed draw.
		setting.findViewById(R.id.pin_lock_layout).performClick();
		Activity compare = pattern("0125", "3456");
		assertEquals(string(R.string.wrong_pattern), text(compare, R.id.pattern_info));
		assertEquals(-1, settings().getPattern_lock_Status());
		assertEquals(string(R.string.disable_secuirty_protection_of_apps), toast());
		assertEquals(R.drawable.off_btn, shown(R.id.pin_lock_check));
	}

	@Test
	public void pinLockTurnsOffAndOnAndChanges() throws Exception {
		assertEquals(R.drawable.on_btn, shown(R.id.lock_enable));
		// An empty PIN shows only the confirm field (the first input is GONE) and asks for four
		// digits.
		Dialog dialog = pinDialog(R.id.zipper_lock_enable, "");
		assertEquals(View.GONE, dialog.findViewById(R.id.first_input_parent_layout).getVisibility());
		assertEquals(string(R.string.please_enter_four_Digit_pin_value), toast());
		((EditText) dialog.findViewById(R.id.confirm_password_field)).setText("1243");
		dialog.findViewById(R.id.ok_click_button).performClick();
		assertEquals(string(R.string.invalid_password), toast());
		((EditText) dialog.findViewById(R.id.confirm_password_field)).setText("1234");
		dialog.findViewById(R.id.ok_click_button).performClick();
		assertEquals(1, settings().getMyPassword());
		assertEquals(R.drawable.off_btn, shown(R.id.lock_enable));
		assertEquals(string(R.string.disable_secuirty_protection_of_apps), toast());

		pinDialog(R.id.zipper_lock_enable, "1234");
		assertEquals(0, settings().getMyPassword());
		assertEquals(R.drawable.on_btn, shown(R.id.lock_enable));

		// The first dialog checks the current PIN, and a second one then opens with both fields
		// visible for the new PIN.
		pinDialog(R.id.change_pin_click, "1234");
		Dialog change = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, change.findViewById(R.id.first_input_parent_layout).getVisibility());
		EditText first = (EditText) change.findViewById(R.id.password_field);
		EditText again = (EditText) change.findViewById(R.id.confirm_password_field);
		// 56 is too short, 5678 and 5679 do not match, and only the matching pair is stored as
		// 5678.
		first.setText("56");
		again.setText("56");
		change.findViewById(R.id.ok_click_button).performClick();
		assertEquals(string(R.string.please_enter_four_Digit_pin_value), toast());
		first.setText("5678");
		again.setText("5679");
		change.findViewById(R.id.ok_click_button).performClick();
		assertEquals(string(R.string.pins_dont_match_try_again), toast());
		again.setText("5678");
		change.findViewById(R.id.ok_click_button).performClick();
		assertEquals(string(R.string.successfuly_changed_password), toast());
		assertEquals(5678, settings().getMyPasswordValue());

		// the lock screen and the mode 2 dialog take the new PIN and refuse the old one
		controller.pause();
		// In the currentapplication mode the test reads the result code, not finishing; the old
		// 1234 leaves the screen open and 5678 gives RESULT_OK.
		Activity pin = launch(new Intent(app(), PasswordActivity.class).putExtra("comesfrom", "currentapplication"));
		type(pin, "1234");
		assertFalse(pin.isFinishing());
		type(pin, "5678");
		assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());
		controller.resume();
		Dialog old = pinDialog(R.id.change_pin_click, "1234");
		assertEquals(string(R.string.invalid_password), toast());
		((EditText) old.findViewById(R.id.confirm_password_field)).setText("5678");
		old.findViewById(R.id.ok_click_button).performClick();
		// After the new PIN the latest dialog is no longer the confirm dialog, so the change
		// dialog opened, while the old PIN only gave a toast.
		assertNotSame(old, ShadowDialog.getLatestDialog());
	}

	@Test
	public void preventUninstallGrantsAndRemovesDeviceAdmin() throws Exception {
		DevicePolicyManager policy = (DevicePolicyManager) setting.getSystemService(Context.DEVICE_POLICY_SERVICE);
		ComponentName admin = new ComponentName(setting, MyAdmin.class);
		assertEquals(R.drawable.off_btn, shown(R.id.application_preserve_imageview));
		setting.findViewById(R.id.application_preserve_click).performClick();
		Intent asked = next(setting);
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, asked.getAction());
		assertEquals(admin, asked.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
		// The admin is made active in the shadow and the result is delivered between pause and
		// resume, so the screen finds the admin active when it resumes.
		controller.pause();
		shadowOf(policy).setActiveAdmin(admin);
		shadowOf(setting).receiveResult(asked, Activity.RESULT_OK, null);
		controller.resume();
		assertEquals(R.drawable.on_btn, shown(R.id.application_preserve_imageview));

		// With the admin active, the row asks for the PIN, and the right PIN removes the admin and
		// turns the toggle off.
		pinDialog(R.id.application_preserve_click, "1234");
		assertFalse(policy.isAdminActive(admin));
		assertEquals(R.drawable.off_btn, shown(R.id.application_preserve_imageview));
	}

	@Test
	public void themeIsSavedOnOkAndColoursTheKeypad() throws Exception {
		setting.findViewById(R.id.theme_view_click).performClick();
		Dialog themes = ShadowDialog.getLatestDialog();
		int highlight = setting.getResources().getColor(R.color.high_light_color);
		assertEquals(highlight, ((TextView) themes.findViewById(R.id.theme0)).getCurrentTextColor());
		// The fifth theme is highlighted but Cancel keeps theme id 0.
		themes.findViewById(R.id.fifth_theme).performClick();
		assertEquals(highlight, ((TextView) themes.findViewById(R.id.theme5)).getCurrentTextColor());
		themes.findViewById(R.id.cancel_click_button).performClick();
		assertEquals(0, settings().getTheme_id());

		setting.findViewById(R.id.theme_view_click).performClick();
		themes = ShadowDialog.getLatestDialog();
		themes.findViewById(R.id.theme2_button).performClick();
		themes.findViewById(R.id.ok_click_button).performClick();
		assertEquals(2, settings().getTheme_id());

		// Theme id 2 takes its colours from the array theme_3: entry 0 colours the key text and
		// entry 5 the key background.
		String colours[] = setting.getResources().getStringArray(R.array.theme_3);
		Activity pin = launch(new Intent(app(), PasswordActivity.class).putExtra("comesfrom", "otherapplication"));
		Button one = (Button) pin.findViewById(R.id.one_number);
		assertEquals(Color.parseColor(colours[0]), one.getCurrentTextColor());
		assertEquals(Color.parseColor(colours[5]), ((GradientDrawable) one.getBackground()).getColor().getDefaultColor());
	}

	@Test
	public void wallpaperShowsBehindBothLockScreens() throws Exception {
		setting.findViewById(R.id.theme_wallpaper_click).performClick();
		Activity gallery = launch(next(setting));
		// Picking wallpaper2 stores 2, shows a toast and closes the gallery, and both lock screens
		// then show theme2 behind them.
		gallery.findViewById(R.id.wallpaper2).performClick();
		assertEquals(2, settings().getWallpaper_theme_id());
		assertEquals(string(R.string.wallpaper_saved), toast());
		assertTrue(gallery.isFinishing());

		Activity pin = launch(new Intent(app(), PasswordActivity.class).putExtra("comesfrom", "otherapplication"));
		assertEquals(R.drawable.theme2, shadowOf(pin.findViewById(R.id.wallpaper_theme).getBackground()).getCreatedFromResId());
		Activity pattern = launch(next(Robolectric.buildActivity(TempraryActivity.class).setup().get()));
		assertEquals(R.drawable.theme2, shadowOf(pattern.findViewById(R.id.pattern_wallpaper).getBackground()).getCreatedFromResId());
	}
}
