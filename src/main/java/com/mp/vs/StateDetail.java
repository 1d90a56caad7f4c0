/*
 * Mutable holder for one state entry: a display name, a URL string and an int icon value, each
 * read and written through paired accessors.
 */
package com.mp.vs;

public class StateDetail{
	private String stateNmae;
	private String url;
	private int iconName;
	
	public String getStateNmae() {
		return stateNmae;
	}
	public void setStateNmae(String stateNmae) {
		this.stateNmae = stateNmae;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public int getIconName() {
		return iconName;
	}
	public void setIconName(int iconName) {
		this.iconName = iconName;
	}		
}
