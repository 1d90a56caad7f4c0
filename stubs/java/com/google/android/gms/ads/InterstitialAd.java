// Stand-in for the ads SDK (not served here): never has an ad. loadAd answers onAdFailedToLoad on
// the main looper, as the stand-in AdView does, and isLoaded stays false.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private final AdView adView;

	public InterstitialAd(Context context) {
		adView = new AdView(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		adView.setAdListener(adListener);
	}

	public void loadAd(AdRequest adRequest) {
		adView.loadAd(adRequest);
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
