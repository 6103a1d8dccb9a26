// Stand-in for Google Mobile Ads' interstitial: there is no ad server, so no ad ever loads and isLoaded stays false.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i("InterstitialAd", "interstitial requested for " + adUnitId + ", no ad server: nothing loads");
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
