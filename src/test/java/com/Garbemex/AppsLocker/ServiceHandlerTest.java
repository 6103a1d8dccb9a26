/*
 * Calls makeServiceCall three times on the promoted-apps list and checks the string returned: an
 * I/O !Error! prefix while PromoServer is down, a JSON array of three once it is up, and Network
 * Connection !Error! once Robolectric reports no active network. The finally stops the server even
 * when an assertion fails.
 */
package com.Garbemex.AppsLocker;

import static com.Garbemex.AppsLocker.Host.app;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.Garbemex.handlers.ServiceHandler;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import promo.PromoServer;

/** The promoted-apps fetch's error strings: no network, no server, and the list when it answers. */
@RunWith(RobolectricTestRunner.class)
public class ServiceHandlerTest {

	static final String LIST = "https://apps-server.example/admin/our_other_apps/our_other_apps_process.php?action=Ads2";

	@Test
	public void failuresComeBackAsErrorStrings() throws Exception {
		ServiceHandler handler = new ServiceHandler(app());
		assertTrue(handler.makeServiceCall(LIST, ServiceHandler.GET).startsWith("I/O !Error! "));
		PromoServer.start();
		try {
			assertEquals(3, new JSONArray(handler.makeServiceCall(LIST, ServiceHandler.GET)).length());
			shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
			assertEquals("Network Connection !Error!", handler.makeServiceCall(LIST, ServiceHandler.GET));
		} finally {
			PromoServer.stop();
		}
	}
}
