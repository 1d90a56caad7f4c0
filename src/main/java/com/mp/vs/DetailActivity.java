package com.mp.vs;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Shows the "title : value" strings of the "result" extra, one a row. The RTO classes leave null
 * slots in the array where a cell gave no row, and those are skipped.
 */
public class DetailActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.vehicle_detials);
		ArrayList<String> rows = new ArrayList<String>();
		for (String row : getIntent().getStringArrayExtra("result"))
			if (row != null)
				rows.add(row);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
}
