package com.mp.vs;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import sites.StateSites;

/**
 * Starts the app under Robolectric against the stand-in state sites:
 * mvn -q test -Dtest=VehicleSearchStart -Dnumber=KA01GH3456
 * It prints the states of StartActivity's grid, then searches the number as a registration number
 * through MainActivity and prints the rows that DetailActivity shows, or the message given instead.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleSearchStart {

	@Test
	public void run() throws Exception {
		StateSites.start();
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("States: " + String.join(", ", PortalTest.gridStates(start)));

		String number = System.getProperty("number", "MP09AB1234");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		VehicleSearchTest.search(main, 0, number);
		System.out.println("Search " + number + ":");
		Intent detail = shadowOf(main).getNextStartedActivity();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (detail != null)
			System.out.println("  " + String.join("\n  ", VehicleSearchTest.detailRows(detail)));
		else
			System.out.println("  " + (dialog != null ? VehicleSearchTest.text(shadowOf(dialog).getView()) : ShadowToast.getTextOfLatestToast()));
	}
}
