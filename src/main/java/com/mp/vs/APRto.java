package com.mp.vs;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The AP site answers in the same "Grid" table as the MP site, so the post and the parsing are
 * MPRto's; only the form pairs differ: the search type code (R, E or C) and the number.
 */
public class APRto extends MPRto {
	private List<NameValuePair> valuePairs;

	@Override
	public List<NameValuePair> getValuePairs() {
		return valuePairs;
	}

	// Each call starts a fresh list, as in MPRto.
	@Override
	public void setValuePairs(String name, String number) {
		valuePairs = new ArrayList<NameValuePair>();
		addValuePair(name, number);
	}

	public void addValuePair(String name, String value) {
		valuePairs.add(new BasicNameValuePair(name, value));
	}
}
