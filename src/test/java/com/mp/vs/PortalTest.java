/*
 * Robolectric tests for the state grid in StartActivity and for the path from a tapped state
 * through LoadingActivity to the portal WebView. gridStates builds each adapter row to read its
 * state name, and VehicleSearchStart uses it to print the grid. When no ad has loaded,
 * LoadingActivity starts WebViewActivity with the same url, or StartActivity when it has no url,
 * and finishes in both cases.
 */
package com.mp.vs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The state grid, and a state's portal opened through LoadingActivity. */
@RunWith(RobolectricTestRunner.class)
public class PortalTest {
	/**
	 * The expected grid order. Index 7, Madhya Pradesh, is the item tapped in
	 * gridListsStatesAndTapOpensLoading.
	 */
	static final String[] STATES = { "Andhra Pradesh", "Banglore", "Chandigarh", "Chhattisgarh", "Delhi", "Himachal",
			"Kerala", "Madhya Pradesh", "Meghalaya", "Odisha", "Rajasthan", "Telangana", "Tripura" };

	static String[] gridStates(StartActivity activity) {
		GridView grid = (GridView) activity.findViewById(R.id.listView1);
		String[] names = new String[grid.getAdapter().getCount()];
		for (int i = 0; i < names.length; i++)
			names[i] = ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.state_name)).getText().toString();
		return names;
	}

	@Test
	public void gridListsStatesAndTapOpensLoading() {
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		// Runs the tasks posted to the main looper, such as the AdView's onAdFailedToLoad, so the
		// banner check sees the state after those callbacks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.bannerContainer)).getChildCount());
		assertEquals(java.util.Arrays.asList(STATES), java.util.Arrays.asList(gridStates(activity)));

		GridView grid = (GridView) activity.findViewById(R.id.listView1);
		// Position 7 is Madhya Pradesh, so the started intent must carry the MP search page.
		grid.performItemClick(null, 7, 7);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoadingActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("http://mis.mptransport.org/MPLogin/eSewa/VehicleSearch.aspx", started.getStringExtra("url"));
	}

	@Test
	public void loadingOpensWebViewWhenNoAdLoadsAndStartWithoutUrl() {
		String url = "https://aptransport.in/APCFSTONLINE/Reports/VehicleRegistrationSearch.aspx";
		Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("url", url);
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The InterstitialAd never loads, so LoadingActivity is expected to go straight on to the
		// WebView.
		Intent started = shadowOf(loading).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(url, started.getStringExtra("url"));
		assertTrue(loading.isFinishing());

		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
		// WebViewActivity makes the WebView its whole content view, so it is the first child of
		// android.R.id.content.
		WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(url, shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertNotNull(shadowOf(webView).getWebViewClient());

		LoadingActivity noUrl = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		assertEquals(StartActivity.class.getName(), shadowOf(noUrl).getNextStartedActivity().getComponent().getClassName());
		assertTrue(noUrl.isFinishing());
	}
}
