package com.Garbemex.AppsLocker;

import static com.Garbemex.AppsLocker.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.Britevan.ratesessions.AppSetting;

import java.util.Timer;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The lock service watches the app in front. */
@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {

	@After
	public void stopService() {
		if (FirstService.timer != null)
			FirstService.timer.cancel();
	}

	private void runService() {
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

	private void assertCancelled(Timer timer) {
		try {
			timer.schedule(new TimerTask() {
				public void run() {
				}
			}, 0);
			fail("the timer still runs");
		} catch (IllegalStateException cancelled) {
		}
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

		// a second start and the stop leave no earlier check running
		ServiceController<FirstService> service = Robolectric.buildService(FirstService.class).create().startCommand(0, 1);
		Timer first = FirstService.timer;
		service.startCommand(0, 2);
		assertCancelled(first);
		Timer second = FirstService.timer;
		service.destroy();
		assertCancelled(second);
		// a check under way when its timer stopped still stores the settings it read, once
		Thread.sleep(500);

		patternOn("0125");
		foreground("com.example.mail");
		runService();
		assertEquals(TempraryActivity.class.getName(), started().getComponent().getClassName());
	}
}
