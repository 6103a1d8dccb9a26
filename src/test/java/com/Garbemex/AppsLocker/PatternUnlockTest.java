/*
 * Drives the pattern unlock under Robolectric. TempraryActivity asks for a pattern screen, the
 * test draws on that screen and hands the result back with receiveResult, then reads the stored
 * settings and the service started next. The other tests take the forgot, cancel and missed-draw
 * paths, and answer the security question at AdnanMainScreen, which leads either to drawing a new
 * pattern or to a dialog showing the PIN. Each test starts from the state patternLock sets and
 * cancels the FirstService timer afterwards.
 */
package com.Garbemex.AppsLocker;

import static com.Garbemex.AppsLocker.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.Britevan.ratesessions.AppSetting;

import group.pals.android.lib.ui.lockpattern.LockPatternActivity;
import group.pals.android.lib.ui.lockpattern.prefs.SecurityPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Unlocking with the pattern, and the forgotten PIN or pattern. */
@RunWith(RobolectricTestRunner.class)
public class PatternUnlockTest {

	@Before
	public void patternLock() {
		runTasksInTurn();
		pinSet(427);
		patternOn("0125");
		locked("com.example.mail", "Mail");
	}

	/**
	 * The timer is held in a static field of FirstService, not by the test, so it is cancelled
	 * here after each test.
	 */
	@After
	public void stopService() {
		if (FirstService.timer != null)
			FirstService.timer.cancel();
	}

	@Test
	public void theRightPatternLetsTheLockedAppThrough() throws Exception {
		serviceRunning();
		Activity temporary = Robolectric.buildActivity(TempraryActivity.class).setup().get();
		// The request must be a pattern compare rather than the PIN screen, since setup called
		// patternOn.
		Intent asked = next(temporary);
		assertEquals(LockPatternActivity.ACTION_COMPARE_PATTERN, asked.getAction());
		Activity pattern = launch(asked);
		// 0124 differs from the set 0125 only in its last dot, so the screen stays open and shows
		// wrong_pattern.
		draw(pattern, "0124");
		assertEquals(string(R.string.wrong_pattern), text(pattern, R.id.pattern_info));
		assertFalse(pattern.isFinishing());
		draw(pattern, "0125");
		assertEquals(Activity.RESULT_OK, shadowOf(pattern).getResultCode());
		// The pattern screen's result is not routed back by Robolectric on its own, so the test
		// hands RESULT_OK to TempraryActivity before checking status 1 and the restarted service.
		shadowOf(temporary).receiveResult(asked, Activity.RESULT_OK, null);
		assertEquals(1, settings().getStatus());
		assertEquals(FirstService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
		assertTrue(temporary.isFinishing());
	}

	@Test
	public void cancellingGoesHomeAndMissesEndTheScreen() throws Exception {
		Activity temporary = Robolectric.buildActivity(TempraryActivity.class).setup().get();
		Intent asked = next(temporary);
		Activity pattern = launch(asked);
		pattern.findViewById(R.id.pattern_forgot).performClick();
		assertEquals(AdnanMainScreen.class.getName(), next(temporary).getComponent().getClassName());
		pattern.findViewById(R.id.pattern_cancel).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(pattern).getResultCode());
		shadowOf(temporary).receiveResult(asked, Activity.RESULT_CANCELED, null);
		assertHome(next(temporary));
		assertTrue(temporary.isFinishing());

		// Five draws in all, the short 01 among them: the screen is still open after the fourth
		// and finishes with RESULT_FAILED after the fifth.
		pattern = launch(asked);
		draw(pattern, "01");
		draw(pattern, "0124");
		draw(pattern, "0124");
		draw(pattern, "0124");
		assertFalse(pattern.isFinishing());
		draw(pattern, "0124");
		assertEquals(LockPatternActivity.RESULT_FAILED, shadowOf(pattern).getResultCode());
		assertTrue(pattern.isFinishing());
	}

	/**
	 * Each call launches a fresh AdnanMainScreen, so a toast or field read afterwards belongs to
	 * this answer only.
	 */
	private Activity answer(String answer) throws Exception {
		Activity forgot = launch(new Intent(app(), AdnanMainScreen.class));
		((EditText) forgot.findViewById(R.id.answer_input)).setText(answer);
		forgot.findViewById(R.id.ok_click_button).performClick();
		return forgot;
	}

	@Test
	public void theRightAnswerShowsThePinOrLetsANewPatternBeDrawn() throws Exception {
		Activity forgot = answer("");
		assertEquals("In which city were you born?", text(forgot, R.id.question_info));
		assertEquals(string(R.string.answer_of_sequirty_question), toast());
		forgot = answer("Karachi");
		assertEquals(string(R.string.enter_right_answer_of_secuirt_q), toast());
		assertEquals("", text(forgot, R.id.answer_input));

		SecurityPrefs.setAutoSavePattern(app(), true);
		// The lower-case lahore passes here and Lahore passes at the end, so the answer is
		// accepted in either case.
		forgot = answer("lahore");
		Intent asked = next(forgot);
		assertEquals(LockPatternActivity.ACTION_CREATE_PATTERN, asked.getAction());
		Activity pattern = launch(asked);
		draw(pattern, "3678");
		draw(pattern, "3678");
		shadowOf(forgot).receiveResult(asked, shadowOf(pattern).getResultCode(), shadowOf(pattern).getResultIntent());
		assertEquals(string(R.string.successfuly_changed_password), toast());
		assertEquals("3678", SecurityPrefs.getPattern(app()));

		// With myPassword set to 0 the right answer shows a dialog instead of a pattern screen,
		// and the PIN 427 appears in it padded to four digits as 0427.
		AppSetting setting = settings();
		setting.setMyPassword(0);
		store(setting);
		answer("Lahore");
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(shown).getMessage().toString().endsWith("\n0427"));
	}
}
