/*
 * Home screen listing states in a grid. Each state holds a display name, a web page url and an
 * icon. Tapping a cell opens LoadingActivity with that state's url. The adapter is given the same
 * list in the same order, so a grid position is also the list index used by the click handler. A
 * banner ad is built in code and added to the layout container only once an ad has loaded.
 */
package com.mp.vs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class StartActivity extends Activity {

	private AdView adView;
	RelativeLayout container;

	/**
	 * Filled in onCreate in display order; the click handler looks entries up by grid position, so
	 * the order must match the adapter's.
	 */
	private ArrayList<StateDetail> stateDetailList = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);

		container = (RelativeLayout) findViewById(R.id.bannerContainer);

		// A new list is built on each onCreate, so the grid always shows exactly the entries added
		// below.
		stateDetailList = new ArrayList<StateDetail>();
		final GridView stateList = (GridView) findViewById(R.id.listView1);

		StateDetail ap = new StateDetail();
		ap.setStateNmae("Andhra Pradesh");
		ap.setUrl("https://aptransport.in/APCFSTONLINE/Reports/VehicleRegistrationSearch.aspx");
		ap.setIconName(R.drawable.ic_launcher);
		stateDetailList.add(ap);

		StateDetail bag = new StateDetail();
		bag.setStateNmae("Banglore");
		bag.setUrl("http://www.btis.in/rto");
		bag.setIconName(R.drawable.ic_launcher);
		stateDetailList.add(bag);

		StateDetail chandigarh = new StateDetail();
		chandigarh.setStateNmae("Chandigarh");
		chandigarh
				.setUrl("http://chdtransport.gov.in/Webpages/CheckRegistrationDetails.aspx");
		chandigarh.setIconName(R.drawable.ic_launcher);
		stateDetailList.add(chandigarh);

		StateDetail cg = new StateDetail();
		cg.setStateNmae("Chhattisgarh");
		cg.setUrl("http://olps.cgtransport.org/MIS/eSewa/VehicleSpecialSearch.aspx");
		cg.setIconName(R.drawable.ic_launcher);
		stateDetailList.add(cg);

		StateDetail dehli = new StateDetail();
		dehli.setStateNmae("Delhi");
		dehli.setUrl("http://vahan.dl.nic.in/SRReports/");
		dehli.setIconName(R.drawable.ic_launcher);
		stateDetailList.add(dehli);

		StateDetail himachal = new StateDetail();
		himachal.setStateNmae("Himachal");
		himachal.setUrl("https://vahan.hp.nic.in/SRReports/vahan/report/jsp/Search.jsp");
		himachal.setIconName(R.drawable.ic_launcher);
		stateDetailList.add(himachal);

		StateDetail kerala = new StateDetail();
		kerala.setStateNmae("Kerala");
		kerala.setUrl("http://keralamvd.gov.in/index.php/fancy-numbers");
		kerala.setIconName(R.drawable.ic_launcher);
		stateDetailList.add(kerala);

		StateDetail mp = new StateDetail();
		mp.setStateNmae("Madhya Pradesh");
		mp.setUrl("http://mis.mptransport.org/MPLogin/eSewa/VehicleSearch.aspx");
		mp.setIconName(R.drawable.ic_launcher);
		stateDetailList.add(mp);

		StateDetail meghalaya = new StateDetail();
		meghalaya.setStateNmae("Meghalaya");
		meghalaya.setUrl("https://vahan.meg.nic.in/SRReports/vahan/report/jsp/Search.jsp");
		meghalaya.setIconName(R.drawable.ic_launcher);
		stateDetailList.add(meghalaya);

		StateDetail odisha = new StateDetail();
		odisha.setStateNmae("Odisha");
		odisha.setUrl("http://www.orissatransport.org/cps/ESEWA/RCINFOGP.aspx");
		odisha.setIconName(R.drawable.ic_launcher);
		stateDetailList.add(odisha);

		StateDetail rajasthan = new StateDetail();
		rajasthan.setStateNmae("Rajasthan");
		rajasthan
				.setUrl("http://www.transport.rajasthan.gov.in/RA_Info/rptRA_GenSearch.aspx");
		rajasthan.setIconName(R.drawable.ic_launcher);
		stateDetailList.add(rajasthan);

		StateDetail telangana = new StateDetail();
		telangana.setStateNmae("Telangana");
		telangana
				.setUrl("https://aptransport.in/TGCFSTONLINE/Reports/VehicleRegistrationSearch.aspx");
		telangana.setIconName(R.drawable.ic_launcher);
		stateDetailList.add(telangana);

		StateDetail tripura = new StateDetail();
		tripura.setStateNmae("Tripura");
		tripura
				.setUrl("http://tsu.trp.nic.in/transport/public/vahan/RegistrationSearch_citz.aspx");
		tripura.setIconName(R.drawable.ic_launcher);
		stateDetailList.add(tripura);

		StateListAdapter stateListAdapter = new StateListAdapter(StartActivity.this,
				stateDetailList);
		// The adapter and the click handler share stateDetailList, so adding or removing an entry
		// here changes both together.
		stateList.setAdapter(stateListAdapter);
		stateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				StateDetail stateDetail = stateDetailList.get(position);
				Intent intent = new Intent(StartActivity.this,
						LoadingActivity.class);
				// The url travels as the string extra "url" for LoadingActivity to read.
				intent.putExtra("url", stateDetail.getUrl().toString());
				startActivity(intent);
			}
		});

		// setup adsView
		setupAdmob();

	}

	/**
	 * No banner view is created when the ad unit string resource is empty; otherwise an AdView is
	 * built, a load is started and a listener places it on the screen.
	 */
	private void setupAdmob() {
		String adUnitId = getString(R.string.ad_small_unit_id);

		if (!adUnitId.equals("")) {
			adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(adUnitId);

			final AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			Log.d("MainActivity", "load ads");

			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					Log.d("MainActivity", "ad loaded");
					// The parent check keeps the view from being added twice when onAdLoaded fires
					// again. Adding a view that already has a parent throws IllegalStateException.
					if (adView.getParent() == null) {
						RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						// The banner is centred horizontally in bannerContainer at its own wrapped
						// size.
						lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
						container.addView(adView, lp);
					}
					super.onAdLoaded();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					// On failure nothing is added, so the container stays empty and the grid is
					// unaffected.
					Log.d("MainActivity", "ad failed");
					super.onAdFailedToLoad(errorCode);
				}
			});
		}
	}
}
