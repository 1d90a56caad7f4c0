/*
 * Builds the form fields for one vehicle search on a web form page, posts them and reads the first
 * result grid back as "title : value" strings. A caller sets the url and the list of field names,
 * then calls setValuePairs with the chosen field name and the number, then getVehicleDetials.
 * getVehicleDetials sends whatever list the last setValuePairs call built, so setValuePairs must
 * run first. The HTML is parsed with jsoup, and the first header row is paired with the first data
 * row.
 */
package com.mp.vs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MPRto implements RTO {
	private String url;
	private ArrayList<String> tagsName;
	private List<NameValuePair> valuePairs;

	public List<NameValuePair> getValuePairs() {
		return valuePairs;
	}
	
	/**
	 * The index is a position in the list given to setTags. The caller passes 0, 1 or 2 for its
	 * three names, and any index outside the list throws IndexOutOfBoundsException.
	 */
	public String getTagName(byte index){
		return tagsName.get(index);
	}
	
	public void setTags(ArrayList<String> tagsName){
		this.tagsName = tagsName;
	}
	
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public void setValuePairs(String name, String number) {

		// A new list is made on each call, so pairs from an earlier search are never sent again.
		valuePairs = new ArrayList<NameValuePair>();
		valuePairs.add(new BasicNameValuePair("__EVENTTARGET", ""));
		valuePairs.add(new BasicNameValuePair("__EVENTARGUMENT", ""));
		valuePairs
				.add(new BasicNameValuePair(
						"__VIEWSTATE",
						"/cgx4cB8DhvD3SzC1DjqsJz9vdXUqIa5HZnA+J0o8Le1akaXwlGK8QIPQt1vz/bLbb2XGlFpv3VuNHZuSFgqBd2stBIjbAZ4QapEpkbu+GCDczn9N9GgbYowZdTfZdW4ivfRk18qcFub7PynsrthTx1JCWJCOaTb+atw4LhhdVUPWXg+XmHU99k12Ox+BmNkJYN67apY62IJjD1wbtWpz8fmCljlcC2A5waXk8kbFpyoCKcHAHb7h1irW29F7W59lzM3+ugZhtjdNXjXenXF+gu3dqAnibGdn9iLOEhnqqP4n90I1Y5LZtHLs4+aM/tV9mGh5UdPqbq2oRyrYPOD695HcswuKdp8wQxcvnB8lfxxMmUV8g+3IIFJNb6NpNvlHU+ostrYTm14krxEIPerLNIphhXnCfsyAx3QhAescYvdDWIIC/odpYUOD5H6ETMYcCF7h8aJYHnt6gcfYtwQOyFrD6Xpj9I5jq7CnVstfQnMPK5XMMprXlHajO4MP1Gqw3kKrVGqJ2ZWOBeFYeWZCGHSpyqPRU9K1HPiDL5w1Oo6Zgy7I/vTXC2s53y8YYLi9m4i3NKjyYTemvJG3QxvKC+6ixX7OJpNzZWw0R5brHsT0OyQIWkFL5QWCoD7SRWu4lWuer9KYEDem5mLOgURMyQuiRae6r2onOtRaTGE9NpZ6YfJiMjn9Sn5YpermTPoJBYgPuW0FgEbjQLL6rjRF+Od80c/idtYrVsAPgG+H8CVyINHe7wZcdicPp/x+3MqRgtAI/ZSR/jLCnpu6t4oCGUiZ4kUa+WZ5mVzQbEAUh7T4g92nwsTaDiisn5pxjT4rzucukaGgpk01eycoARd4w6TINrtfFugw1IYHdR5vbaFk7xp0Q1AIl7UI/vg8t/jxLhI6BRyIdDY7MO+2VjaemfI64QJndFqwUdWVmtHK9QjimgNgNGpppASYk9/gfpSVXcRZnjvG95QtTZ5/RMqk5BshkAbodEB1rVUD2Hi0M7Up/UPky4mcOg+7kw2Otb4z9xKlF2B379IsYNS7bNhVoGW7x5zByHWk6HiFLgWk94="));
		valuePairs.add(new BasicNameValuePair("__VIEWSTATEENCRYPTED", ""));
		valuePairs
				.add(new BasicNameValuePair(
						"__EVENTVALIDATION",
						"\tEoG8cEoaB0tNIto712ERZe+HPaM5MPv4QC9t+gO/f23Iakq+mgv4qolSNeBUQS/DkUIP5R84l84xHs6hL5JJwYrl8lJ7T0ESD1IdWJ04SDZg4wwU9ZyoV3f3DTd1JnNduvE3tub25pmGSUeMMeosebzdjB1bdxIwZLACJZu5mMVnMMmcBCcMuBG8lFAXcRyN"));
		
		// This is the only caller-chosen pair, such as the registration field name with the typed
		// number; all other pairs are fixed.
		valuePairs.add(new BasicNameValuePair(name, number));

		valuePairs
				.add(new BasicNameValuePair(
						"ctl00$ContentPlaceHolder1$RadioButtonList1",
						"EXT"));
		valuePairs.add(new BasicNameValuePair("ctl00$ScriptManager1",
				"ctl00$ContentPlaceHolder1$updatePanel|ctl00$ContentPlaceHolder1$btnShow"));
		valuePairs.add(new BasicNameValuePair(
				"ctl00$ContentPlaceHolder1$ddlNavigationPage",
				"GenericDetails"));
		valuePairs.add(new BasicNameValuePair("ctl00$ContentPlaceHolder1$hdSortBy",
				"VEH_REGN_NO"));
		valuePairs.add(new BasicNameValuePair("ctl00$ContentPlaceHolder1$hdSortOrd",
				"Asc"));
		valuePairs.add(new BasicNameValuePair("ctl00$ContentPlaceHolder1$btnShow",
				"Submit"));
	}

	@Override
	public String[] getVehicleDetials(HS_NetworkService hsNetworkService) {
		try {

			String html = hsNetworkService.post(url, getValuePairs());

			Document doc = Jsoup.parse(html);

			// Both arrays stay null until a header row is seen, so a page with no Grid table makes
			// this method return null.
			String[] headerTitleArray = null;
			String[] headerDataArray = null;

			// rowCount runs across all Grid tables, not per table, so only the first two rows
			// found overall are read and every later row is skipped.
			int rowCount = 0;

			Elements tables = doc.select("table[class=Grid]");

			for (Element table : tables) {

				Elements rows = table.select("tr");

				for (Element row : rows) {

					// first row holds the headers, second row the values
					if (rowCount < 2) {
						Elements col;

						// Row 0 sizes both arrays from its th cells. For example, headers "Regn
						// No" and "Model" with cells "X1" and "Y2" give ["Regn No : X1", "Model :
						// Y2"]. If the data row has more td cells than headers, the index
						// overflows and the catch returns null; if it has fewer, the trailing
						// entries stay null.
						if (rowCount == 0) {
							col = row.select("th");
							headerTitleArray = new String[col.size()];
							headerDataArray = new String[col.size()];
						} else {
							col = row.select("td");
						}

						int count = 0;
						for (Element column : col) {

							if (rowCount == 0) {
								headerTitleArray[count] = column.text();
							} else {
								headerDataArray[count] = headerTitleArray[count] + " : "
										+ column.text();
							}
							count++;
						}
					}
					rowCount++;
				}
			}
			return headerDataArray;

		} catch (Exception e) {
			return null;
		}
	}

}
