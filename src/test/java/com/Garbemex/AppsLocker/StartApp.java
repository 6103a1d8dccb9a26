package com.Garbemex.AppsLocker;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import promo.PromoServer;

/**
 * The start: puts three apps on the device, launches SplashActivity with the promotion server's
 * stand-in up, opens the screen it forwards to, prints its name and saves target/start.png.
 * Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		PromoServer.start();
		try {
			Host.installApps();
			Activity screen = Host.start();
			System.out.println("Opened: " + screen.getClass().getSimpleName());
			Host.savePng(screen, new File("target/start.png"));
		} finally {
			PromoServer.stop();
		}
	}
}
