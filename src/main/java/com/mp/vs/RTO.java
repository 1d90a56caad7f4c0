/*
 * Lets the search screen fill in a form and fetch detail strings.
 */
package com.mp.vs;

public interface RTO {
	public void setValuePairs(String name, String number);
	public String[] getVehicleDetials(HS_NetworkService hsNetworkService);
}
