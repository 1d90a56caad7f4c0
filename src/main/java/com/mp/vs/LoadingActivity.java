/*
 * Shows an interstitial ad over a progress bar, then opens WebViewActivity with the same "url"
 * extra once the ad fails to load or is closed; with no "url" extra it opens StartActivity
 * instead. Each of those paths finishes this activity after starting the next one.
 */
package com.mp.vs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class LoadingActivity extends Activity {

	private ProgressBar pb;
	private InterstitialAd mInterstitial;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loding);
		
		url = getIntent().getStringExtra("url");
		// Only a non-null url loads the ad, and the listener below forwards this field.
		if(url!=null){
			pb = (ProgressBar)findViewById(R.id.pb);

			mInterstitial = new InterstitialAd(this);
			mInterstitial.setAdUnitId(getResources().getString(R.string.ad_big_unit_id));

			mInterstitial.setAdListener(new ToastAdListener(this) {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					// Showing the ad defers navigation until onAdClosed.
					if (mInterstitial.isLoaded()) {
						mInterstitial.show();
					}
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					// A failed load goes straight to the page with no ad.
					Intent intent = new Intent(LoadingActivity.this,WebViewActivity.class);
					intent.putExtra("url", url);
					startActivity(intent);
					finish();
				}
				@Override
				public void onAdOpened() {
				}

				@Override
				public void onAdClosed() {
					super.onAdClosed();
					Intent intent = new Intent(LoadingActivity.this,WebViewActivity.class);
					intent.putExtra("url", url);
					startActivity(intent);
					finish();
				}
			});

			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitial.loadAd(adRequest);
		}
		else{
			Intent intent = new Intent(LoadingActivity.this,StartActivity.class);
			startActivity(intent);
			finish();
		}


	}

}
