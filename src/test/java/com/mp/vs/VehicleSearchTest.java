/*
 * Drives MainActivity's search form under Robolectric while the StateSites server runs. It covers
 * search by each field, the no-information dialog, input and network checks, clearing the fields
 * and the contact menu. search, detailRows and text are static because VehicleSearchStart reuses
 * them. Each test reads its outcome from the next started intent, the latest AlertDialog or the
 * latest toast.
 */
package com.mp.vs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import sites.StateSites;

/** Search, clear and contact us through MainActivity, with the stand-in state sites running. */
@RunWith(RobolectricTestRunner.class)
public class VehicleSearchTest {
	/**
	 * The field argument of search indexes this array: 0 is registration, 1 is engine and 2 is
	 * chassis.
	 */
	static final int[] FIELDS = { R.id.registrationNo, R.id.engineNo, R.id.chassisNo };

	@BeforeClass
	public static void startSites() throws Exception {
		// StateSites.start does nothing after the first call, so this class and VehicleSearchStart
		// can share one server on its fixed port.
		StateSites.start();
	}

	/** Types number into the field at index field, taps submit and waits for the search to end. */
	static void search(MainActivity activity, int field, String number) throws InterruptedException {
		((EditText) activity.findViewById(FIELDS[field])).setText(number);
		activity.findViewById(R.id.submitButton).performClick();
		View progress = activity.findViewById(R.id.progressBar1);
		// Waits at most 500 × 20 ms = 10 s while the progress bar shows, idling the main looper
		// each turn so the results it is posted can run. When input is rejected and the bar never
		// shows, the loop ends at once.
		for (int i = 0; i < 500 && progress.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The rows that DetailActivity shows for the intent. */
	static String[] detailRows(Intent intent) {
		// DetailActivity drops the null slots of the result array, so this count can be smaller
		// than the array's length.
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
		String[] rows = new String[detail.getListAdapter().getCount()];
		for (int i = 0; i < rows.length; i++)
			rows[i] = (String) detail.getListAdapter().getItem(i);
		return rows;
	}

	/** All the text that a view and its children show. */
	static String text(View view) {
		// A group's text joins its children's text in child order, with no separator.
		if (view instanceof TextView)
			return ((TextView) view).getText().toString();
		StringBuilder text = new StringBuilder();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				text.append(text(((ViewGroup) view).getChildAt(i)));
		return text.toString();
	}

	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private List<String> found(MainActivity activity) {
		// getNextStartedActivity takes the intent off the queue, which is why
		// registrationSearchFindsEachState peeks first and then calls found.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
		return Arrays.asList(intent.getStringArrayExtra("result"));
	}

	@Test
	public void registrationSearchFindsEachState() throws Exception {
		// The MP number is typed in lower case with a hyphen and spaces and is still expected to
		// match. The KA owner is in Kannada, so non-ASCII text must arrive intact.
		String[][] cases = { { "mp-09 ab 1234", "Owner Name : TEST OWNER ONE" },
				{ "AP28CD5678", "Owner Name : TEST OWNER THREE" }, { "CG04EF9012", "Owner Name : TEST OWNER FOUR" },
				{ "KA01GH3456", "Owner Name : ಪರೀಕ್ಷೆ ಐದು" } };
		for (String[] c : cases) {
			MainActivity activity = start();
			search(activity, 0, c[0]);
			// Each reply gives the seven columns of the data, the owner fourth.
			assertEquals(c[0], 7, detailRows(shadowOf(activity).peekNextStartedActivity()).length);
			assertEquals(c[0], c[1], found(activity).get(3));
		}
	}

	@Test
	public void engineAndChassisSearchesShowDetails() throws Exception {
		MainActivity activity = start();
		search(activity, 1, "MPE4471023");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// An engine number search on the MP site gives all seven rows in the data's column order.
		assertEquals(Arrays.asList("Registration No : MP09AB1234", "Engine No : MPE4471023",
				"Chassis No : ME4JC851KF8012345", "Owner Name : TEST OWNER ONE", "Model : SPLENDOR PLUS",
				"Vehicle Class : Motor Cycle", "Registration Date : 12-03-2015"), Arrays.asList(detailRows(intent)));

		activity = start();
		search(activity, 2, "APX1FTB2K7H998877");
		assertTrue(found(activity).contains("Registration No : AP28CD5678"));
	}

	@Test
	public void unknownNumberShowsNoInformationDialog() throws Exception {
		// A CG engine number of under four characters has no separate series part.
		int[] fields = { 0, 1 };
		String[] numbers = { "MP01ZZ0000", "CG1" };
		for (int i = 0; i < numbers.length; i++) {
			MainActivity activity = start();
			search(activity, fields[i], numbers[i]);
			assertNull(shadowOf(activity).getNextStartedActivity());
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(numbers[i], dialog.isShowing());
			assertEquals("No Information found.Please check inserted number.", text(shadowOf(dialog).getView()));
			dialog.dismiss();
		}
	}

	@Test
	public void invalidInputOrNoNetworkPostsNothing() throws Exception {
		MainActivity activity = start();
		// Spaces and hyphens alone are expected to count as blank.
		search(activity, 1, " -- ");
		assertEquals("Fields can't be blank.", ShadowToast.getTextOfLatestToast());
		// MP09AB1 has seven characters, one short of the eight needed, so a toast is shown and the
		// progress bar stays gone.
		search(activity, 0, "MP09AB1");
		assertEquals("Please check inserted number. It must be greater then 7 characters.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());

		activity = start();
		// With no active network the search stops at the connectivity check, so no detail screen
		// opens.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		search(activity, 0, "MP09AB1234");
		assertEquals("Please check your internet connection.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void cancelClearsFieldsAndContactUsShowsMessage() {
		MainActivity activity = start();
		for (int field : FIELDS)
			((EditText) activity.findViewById(field)).setText("MP09AB1234");
		activity.findViewById(R.id.cancelButton).performClick();
		for (int field : FIELDS)
			assertEquals("", ((EditText) activity.findViewById(field)).getText().toString());

		// clickMenuItem returns true only when the activity handles the item.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.contact_us));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog is expected to show the contact string rendered from HTML, so its tags are
		// gone and only the text is compared.
		assertEquals(Html.fromHtml(activity.getString(R.string.contact_us_msg)).toString(), text(shadowOf(dialog).getView()));
	}
}
