/*
 * Checks the PIN screens under Robolectric: the three-step first run that stores a PIN, a security
 * question and its answer; unlocking a locked app with the PIN; and leaving by Exit or Back. Tests
 * press keys through type and read outcomes from toasts, started intents and the AppSetting that
 * settings() returns.
 */
package com.Garbemex.AppsLocker;

import static com.Garbemex.AppsLocker.Host.*;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.Britevan.ratesessions.AppSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first-run PIN setup and unlocking with the PIN. */
@RunWith(RobolectricTestRunner.class)
public class PinTest {

	@Before
	public void device() {
		runTasksInTurn();
		installApps();
	}

	@After
	public void stopService() {
		if (FirstService.timer != null)
			FirstService.timer.cancel();
	}

	/**
	 * The comesfrom extra picks the screen's mode; otherapplication is the value LockServiceTest
	 * expects when a locked app is in front.
	 */
	private PasswordActivity check(String comesfrom) throws Exception {
		return launch(new Intent(app(), PasswordActivity.class).putExtra("comesfrom", comesfrom));
	}

	@Test
	public void firstRunSetsPinQuestionAndAnswer() throws Exception {
		Activity pin = start();
		assertTrue(pin instanceof PasswordActivity);
		assertEquals("1/3", text(pin, R.id.step_number));
		type(pin, "0427");
		assertEquals("2/3", text(pin, R.id.step_number));
		// The confirm entry 0428 differs from 0427, so a toast shows, nothing is started and the
		// step can be retried.
		type(pin, "0428");
		assertEquals(string(R.string.wrong_password), toast());
		assertNull(next(pin));
		type(pin, "0427");
		assertTrue(pin.isFinishing());

		// The same intent is launched twice: Cancel ends the first copy, and the second is used to
		// go on.
		Intent asked = next(pin);
		Activity cancelled = launch(asked);
		cancelled.findViewById(R.id.cancel_click_button).performClick();
		assertTrue(cancelled.isFinishing());
		Activity question = launch(asked);
		assertEquals("3/3", text(question, R.id.step_number));
		// OK with no question chosen gives the answer toast and starts nothing.
		question.findViewById(R.id.ok_click_button).performClick();
		assertEquals(string(R.string.answer_of_sequirty_question), toast());
		assertNull(next(question));
		((RadioButton) question.findViewById(R.id.question_city)).setChecked(true);
		((EditText) question.findViewById(R.id.answer_box)).setText("Lahore");
		question.findViewById(R.id.ok_click_button).performClick();
		assertEquals(ListSelectionActivity.class.getName(), next(question).getComponent().getClassName());

		AppSetting setting = settings();
		// The typed 0427 is stored as the integer 427, its leading zero dropped, and the question
		// is stored as its full text.
		assertEquals(0, setting.getMyPassword());
		assertEquals(427, setting.getMyPasswordValue());
		assertEquals("In which city were you born?", setting.getSecuirty_question_selected());
		assertEquals("Lahore", setting.getSecuirty_answer_selected());
		// the next launch goes to the app list
		assertEquals(ListSelectionActivity.class, start().getClass());
	}

	@Test
	public void rightPinLetsTheLockedAppThrough() throws Exception {
		pinSet(427);
		serviceRunning();
		PasswordActivity pin = check("otherapplication");
		// step_number is hidden while unlocking and comes back after a wrong PIN as the forgot
		// link.
		assertEquals(View.GONE, pin.findViewById(R.id.step_number).getVisibility());
		type(pin, "0426");
		assertEquals(string(R.string.wrong_password), toast());
		assertEquals(View.VISIBLE, pin.findViewById(R.id.step_number).getVisibility());
		assertEquals(string(R.string.forgot_passwrod), text(pin, R.id.step_number));
		assertEquals("", text(pin, R.id.password_check_edittext));
		pin.findViewById(R.id.step_number_click).performClick();
		assertEquals(AdnanMainScreen.class.getName(), next(pin).getComponent().getClassName());

		// Typing 049 and deleting once leaves 04, so the third box is empty and the second shows
		// *; adding 27 makes 0427, which matches pinSet(427).
		type(pin, "049");
		pin.findViewById(R.id.delete_number).performClick();
		assertEquals("", text(pin, R.id.password_check_edittext3));
		assertEquals("*", text(pin, R.id.password_check_edittext2));
		type(pin, "27");
		assertTrue(pin.isFinishing());
		assertEquals(1, settings().getStatus());
		assertEquals(FirstService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void exitAndBackGoHome() throws Exception {
		pinSet(1234);
		PasswordActivity pin = check("otherapplication");
		// Exit and Back both start the home screen and finish the PIN screen.
		pin.findViewById(R.id.exit_number).performClick();
		assertHome(next(pin));
		assertTrue(pin.isFinishing());
		pin = check("otherapplication");
		pin.onBackPressed();
		assertHome(next(pin));
		assertTrue(pin.isFinishing());
	}
}
