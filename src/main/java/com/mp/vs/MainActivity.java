/*
 * Main search screen. It reads one of three input fields, checks it, and looks the vehicle up on a
 * background thread. The lookup is sent to a state-specific class picked by the first two
 * characters of the number. A non-empty result opens DetailActivity; otherwise a dialog is shown.
 * The screen also loads a banner ad and an interstitial ad, and offers a contact dialog from the
 * options menu. hsNetworkService is set on the UI thread in onPreExecute before doInBackground
 * passes it to the state class.
 */
package com.mp.vs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainActivity extends Activity implements View.OnClickListener {
	private EditText registrationNo, engineNo, chassisNo;
	private Button submit, cancel;
	private ScrollView sv;
	private LinearLayout ll;
	private ProgressBar pb;
	private InterstitialAd mInterstitial;
	private AdView adViewHeader;
	private HS_NetworkService hsNetworkService;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		adViewHeader = (AdView) findViewById(R.id.adViewHeader);
		
		pb = (ProgressBar) findViewById(R.id.progressBar1);
		
		// The interstitial's ad unit id is set further down, before its first loadAd call.
		mInterstitial = new InterstitialAd(MainActivity.this);

		registrationNo = (EditText) findViewById(R.id.registrationNo);
		engineNo = (EditText) findViewById(R.id.engineNo);
		chassisNo = (EditText) findViewById(R.id.chassisNo);

		submit = (Button) findViewById(R.id.submitButton);
		submit.setOnClickListener(MainActivity.this);

		cancel = (Button) findViewById(R.id.cancelButton);
		cancel.setOnClickListener(MainActivity.this);

		adViewHeader.setAdListener(new ToastAdListener(this));

		// On an emulator this request asks for test ads.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adViewHeader.loadAd(adRequest);
		
		mInterstitial.setAdUnitId(getResources().getString(R.string.ad_big_unit_id));
		mInterstitial.setAdListener(new ToastAdListener(MainActivity.this) {

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}
		});

		mInterstitial.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Called before every search so that hsNetworkService is set by the time the background step
	 * reads it. The headers make requests look like a browser form post.
	 */
	public void setNetworkLibraryConfig() {

		HS_Config hsConfig = new HS_Config(null);

		hsConfig.setUserAgent("Mozilla/5.0");
		hsConfig.setAccept("text/javascript, text/xml, */*,text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
		hsConfig.setAcceptLanguage("en-US,en;q=0.5");
		hsConfig.setConnection("keep-alive");
		hsConfig.setContentType("application/x-www-form-urlencoded");
		hsNetworkService = HS_NetworkService.getInstance(
				getApplicationContext(), hsConfig);
	}

	/**
	 * fieldNo indexes the tag lists built in getRTO: 0 for registration, 1 for engine and 2 for
	 * chassis.
	 */
	public void webServiceCall(final byte fieldNo, final String value) {

		new AsyncTask<Void, Void, String[]>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				pb.setVisibility(View.VISIBLE);
				mInterstitial.loadAd(new AdRequest.Builder().build());
				// This must stay in onPreExecute: getRTO runs next, off the UI thread, and uses
				// the service this sets.
				setNetworkLibraryConfig();
				// The interstitial is shown only if isLoaded already reports true at this point;
				// otherwise the search goes on without it.
				if (mInterstitial.isLoaded()) {
			        mInterstitial.show();
			    }
			}

			@Override
			protected String[] doInBackground(Void... arg0) {
				return getRTO(fieldNo,value);
			}

			@Override
			protected void onPostExecute(final String[] result) {
				super.onPostExecute(result);
				try {
					pb.setVisibility(View.GONE);

					// A null or empty array both mean nothing was found, whichever state class
					// produced it.
					if (result != null && result.length > 0) {
						Intent intent = new Intent(MainActivity.this, DetailActivity.class);
						intent.putExtra("result", result);
						startActivity(intent);
					} else {
						AlertDialog.Builder alertDialog = getAlertBox(getString(R.string.vehicle_detials));
						sv = new ScrollView(MainActivity.this);
						ll = new LinearLayout(MainActivity.this);
						ll.setOrientation(LinearLayout.VERTICAL);
						ll.setPadding(5, 0, 5, 5);
						
						TextView rowTextView = new TextView(MainActivity.this);
						rowTextView.setText("No Information found.Please check inserted number.");
						rowTextView.setTextColor(Color.WHITE);
						ViewGroup.LayoutParams lparam = new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						rowTextView.setLayoutParams(lparam);
						ll.addView(rowTextView);
						// finally, add the linearLayout so it will show
						sv.addView(ll);
						alertDialog.setView(sv);
						alertDialog.show();
						
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.execute(null, null);
	}

	private AlertDialog.Builder getAlertBox(String title) {
		return new AlertDialog.Builder(this).setTitle(title).setPositiveButton(
				"Back", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		return true;
	}

	// check network connection
	private boolean isNetworkAvailable() {
		// isConnectedOrConnecting makes a network that is still connecting count as available.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null
				&& activeNetworkInfo.isConnectedOrConnecting();
	}

	// common method for show error/success message
	public void showMsg(Context activity, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	// get tag of the field
	public String getTag(EditText edittext) {
		// onClick parses this tag with Byte.valueOf, so each field's tag must be a decimal number
		// in byte range. A field with no tag makes getTag() return null here.
		return edittext.getTag().toString().trim();
	}

	// get value of the field with special characters and whitespace removed
	public String getValue(EditText edittext) {
		// Example: " mp 09-ab 1234 " trims to "mp 09-ab 1234". Dropping characters other than
		// letters, digits and spaces gives "mp 09ab 1234", and removing whitespace gives
		// "mp09ab1234".
		return edittext.getText().toString().trim()
				.replaceAll("[^\\dA-Za-z ]", "").replaceAll("\\s+", "");
	}

	/**
	 * The state is chosen from the number's first two letters, ignoring case, whichever field it
	 * came from. An unmatched prefix returns null, which is shown as "no information found".
	 */
	private String[] getRTO(byte fieldNo, String number) {
		// Math.min keeps a one-character value from throwing; "m" matches no branch.
		String state = number.substring(0,Math.min(number.length(), 2));
		String[] vehicleDetials = null;
		if(state.equalsIgnoreCase("mp")){
			MPRto mpRto = new MPRto();
			ArrayList<String> tagsName = new ArrayList<String>();
			tagsName.add("ctl00$ContentPlaceHolder1$txtRegNo");
			tagsName.add("ctl00$ContentPlaceHolder1$txtEngineNo");
			tagsName.add("ctl00$ContentPlaceHolder1$txtchassis");
			mpRto.setTags(tagsName);
			mpRto.setUrl(getString(R.string.mp_rto_url));
			mpRto.setValuePairs(mpRto.getTagName(fieldNo), number);
			vehicleDetials = mpRto.getVehicleDetials(hsNetworkService);
		}else if(state.equalsIgnoreCase("ap")){
			APRto apRto = new APRto();
			ArrayList<String> tagsName = new ArrayList<String>();
			tagsName.add("R");
			tagsName.add("E");
			tagsName.add("C");
			apRto.setTags(tagsName);
			apRto.setUrl(getString(R.string.ap_rto_url));
			
			// Here the field index picks the value "R", "E" or "C" of a selector field rather than
			// a field name, and the number goes in a separate pair.
			apRto.setValuePairs("ctl00$OnlineContent$ddlInput", apRto.getTagName(fieldNo));
			apRto.addValuePair("ctl00$OnlineContent$txtInput", number);
			
			vehicleDetials = apRto.getVehicleDetials(hsNetworkService);
		}else if (state.equalsIgnoreCase("cg")){
			// series part and the last four digits are sent separately; a number of four
			// characters or fewer is sent whole as the last part
			String part2 = number.substring(Math.max(0, number.length() - 4));
			// Example: "CG04AB1234" gives part1 "CG04AB" and part2 "1234".
			String part1 = number.substring(0, Math.max(0, number.length() - 4));
			CGRto cgRto = new CGRto();
			cgRto.setUrl(getString(R.string.cg_rto_url));
			cgRto.setValuePairs("ctl00$ContentPlaceHolder1$RegnNo_Control1$txtSerie", part1);
			cgRto.addValuePair("ctl00$ContentPlaceHolder1$RegnNo_Control1$txtvehno", part2);
			vehicleDetials = cgRto.getVehicleDetials(hsNetworkService);
		} else if (state.equalsIgnoreCase("ka")){
			KARto kaRto = new KARto();
			kaRto.setUrl(getString(R.string.ka_rto_url));
			// This branch takes only the number, so fieldNo has no effect for this prefix.
			kaRto.setNumber(number);
			vehicleDetials = kaRto.getVehicleDetials(hsNetworkService);
		}
		return vehicleDetials;
	}

	@Override
	public void onClick(View view) {
		if (view == submit) {

			boolean isValidationCompleted = true;
			String value = null;
			String fieldNo = null;

			// If several fields are filled, only the first non-empty one is searched, in the order
			// registration, engine, chassis.
			if (getValue(registrationNo).equals("")
					&& getValue(engineNo).equals("")
					&& getValue(chassisNo).equals("")) {
				showMsg(MainActivity.this, "Fields can't be blank.");
			} else {
				if (!getValue(registrationNo).equals("")) {
					// The length is counted after cleaning: "MP09AB12" (8) passes, while "MP09AB1"
					// (7) is refused.
					if (getValue(registrationNo).length() > 7) {
						fieldNo = getTag(registrationNo);
						value = getValue(registrationNo);
					} else {
						isValidationCompleted = false;
						showMsg(MainActivity.this,
								"Please check inserted number. It must be greater then 7 characters.");
					}
				} else if (!getValue(engineNo).equals("")) {
					fieldNo = getTag(engineNo);
					value = getValue(engineNo);
				} else if (!getValue(chassisNo).equals("")) {
					fieldNo = getTag(chassisNo);
					value = getValue(chassisNo);
				}

				// The network is checked even after a failed length check. In that case no call is
				// made, and when offline both messages appear.
				if (isNetworkAvailable()) {
					// fieldNo is non-null whenever this is true, because some field was non-empty
					// and a branch above set it.
					if (isValidationCompleted)
						webServiceCall(Byte.valueOf(fieldNo), value);
				} else {
					showMsg(MainActivity.this,
							"Please check your internet connection.");
				}
			}

		} else if (view == cancel) {
			engineNo.setText("");
			registrationNo.setText("");
			chassisNo.setText("");
		}

	}

	/**
	 * The message is HTML, and LinkMovementMethod makes its links clickable inside the dialog.
	 */
	public void contactUs() {
		AlertDialog.Builder alertDialog = getAlertBox(getString(R.string.contact_us_label));
		ll = new LinearLayout(MainActivity.this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setPadding(5, 0, 5, 5);
		
		TextView rowTextView = new TextView(MainActivity.this);
		rowTextView.setText(Html.fromHtml(getString(R.string.contact_us_msg)));
		rowTextView.setTextColor(Color.WHITE);
		rowTextView.setMovementMethod(LinkMovementMethod.getInstance());
		ViewGroup.LayoutParams lparam = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		rowTextView.setLayoutParams(lparam);
		ll.addView(rowTextView);
		alertDialog.setView(ll);
		alertDialog.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.contact_us: {
			contactUs();
			return true;
		}
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
