package com.Garbemex.AppsLocker;

import static com.Garbemex.AppsLocker.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.Britevan.ratesessions.AppSetting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 4: the lock service watches the app in front. */
@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {

	@After
	public void stopService() {
		if (FirstService.timer != null)
			FirstService.timer.cancel();
	}

	private void runService() {
		if (FirstService.timer != null)
			FirstService.timer.cancel();
		Robolectric.buildService(FirstService.class).create().startCommand(0, 1);
	}

	/** Waits for the service's next check to start a screen, up to two seconds. */
	private Intent started() throws InterruptedException {
		for (int wait = 0; wait < 20; wait++) {
			Intent intent = shadowOf(app()).getNextStartedActivity();
			if (intent != null)
				return intent;
			Thread.sleep(100);
		}
		return null;
	}

	@Test
	public void aLockedAppInFrontAsksForThePinOrThePattern() throws Exception {
		pinSet(1234);
		locked("com.example.notes", "Notes");
		foreground("com.example.gallery");
		runService();
		// an app locked after the service started is locked too
		locked("com.example.mail", "Mail");
		assertNull(started());
		foreground("com.example.mail");
		Intent asked = started();
		assertEquals(PasswordActivity.class.getName(), asked.getComponent().getClassName());
		assertEquals("otherapplication", asked.getStringExtra("comesfrom"));

		// once unlocked the app goes through, until another app comes up
		AppSetting setting = settings();
		setting.setStatus(1);
		store(setting);
		runService();
		Thread.sleep(700);
		shadowOf(app()).clearNextStartedActivities();
		assertNull(started());
		foreground("com.example.gallery");
		for (int wait = 0; wait < 30 && settings().getStatus() != 0; wait++)
			Thread.sleep(100);
		assertEquals(0, settings().getStatus());

		patternOn("0125");
		foreground("com.example.mail");
		runService();
		assertEquals(TempraryActivity.class.getName(), started().getComponent().getClassName());
	}
}
