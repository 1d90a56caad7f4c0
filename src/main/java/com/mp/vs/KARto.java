package com.mp.vs;

import android.util.Log;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class KARto implements RTO{
	private String url;
	private String number;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getQueryString() {
		// rto_num is appended as stored, with no URL encoding.
		return "authenticity_token=KBTCukqEW5y4BFtP884P5BzWGbFv04sWQyMRi5pn9fk%3D&rto_num="+ getNumber();
	}
	
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String[] getVehicleDetials(HS_NetworkService hsNetworkService) {
		try {
			 // url must be a full address, because postValuesByURLConnection does not add the
			 // config domain.
			 String s = hsNetworkService.postValuesByURLConnection(url, getQueryString());
		     Document doc = Jsoup.parse(s);
		     Elements tables = doc.select("table");
		     int i=0;String[] vehicleDetailsArray = null;
		     // The arrays and i are reset for each table, so only the last table's values are
		     // returned, with a slot for each cell and nulls after the values. With no table at
		     // all the result is null.
		     for (Element table : tables) {
		    	    Elements rows = table.select("tr");
		    	    String[] headerTitleArray=new String[rows.size()];
		    	    vehicleDetailsArray=new String[table.select("td").size()];
		    	    i=0;
		    	    for (Element element : rows) {
	    	    		 Elements tds = element.select("td");
	    	    		 int cellNo=1;
		    		    	    for (Element td : tds) {
		    		    	    	// The first cell of a row is the label and each later cell a
		    		    	    	// value, so a row "OWNER NAME | X" gives "Owner Name : X". A
		    		    	    	// blank first cell is skipped without advancing cellNo, so the
		    		    	    	// next cell becomes the label.
		    		    	    	if(cellNo==1){
		    		    	    		if(td.text()!=null)
		    		    	    			if(td.text().equals(""))
		    		    	    				continue;
		    		    	    			else
		    		    	    				headerTitleArray[cellNo-1]= td.text();
		    		    	    	}
		    		    	    	else{
		    		    	    		if(td.text()!=null){
		    		    	    			vehicleDetailsArray[i]=toCamelCase(headerTitleArray[0])+" : "+td.text();
		    		    	    			i++;
		    		    	    		}
		    		    	    	}
		    		    	    	cellNo++;			       
		    		    	    }
		    	    	}
			    }
		     return vehicleDetailsArray;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("content ",String.valueOf(e.getMessage()));
		}
		// Any failure is logged and yields null.
		return null;
	}
	
	@Override
	public void setValuePairs(String key, String value) {
	
	}
	
	/**
	 * Upper-cases the first letter and each letter after a space, and lower-cases the rest. "REG
	 * DATE" gives "Reg Date", and an empty string gives an empty string.
	 */
	public static String toCamelCase(String s){
		   String camelCaseString = "";
		   if(s.length()==0)
			   return camelCaseString;
		   char firstLetter=s.charAt(0);
		   camelCaseString = camelCaseString + Character.toUpperCase(firstLetter);
		   for (int i=1;i<s.length();i++) {
			char letter=s.charAt(i);
			if(s.charAt(i-1)==' ')
				camelCaseString = camelCaseString + Character.toUpperCase(letter);
			else
				camelCaseString = camelCaseString + Character.toLowerCase(letter);
		}
		   return camelCaseString;
		}
}
