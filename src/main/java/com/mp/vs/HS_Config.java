package com.mp.vs;

import java.nio.charset.Charset;

/**Encaptulate the data and provide the properties or attribute object to HS_NetworkServices 
 * @Modifiers can't be modified
 */
public final class HS_Config {
	private String domainName;
	private String host;
	private String userAgent;
	private String accept;
	private String acceptLanguage;
	private String cookie;
	private String connection;
	private String referer;
	private String contentType;
	/**
	 * Defaults: UTF-8 for multipart text parts, GET queries and URL connection replies, a 1000 ms
	 * back-off base and 5 attempts.
	 */
	private Charset characterSet = Charset.forName("UTF-8" );
	private int backOffMiliSec=1000;
	private int maxAttamp=5;
	
	/**Provide the domain or site name on which you want to call network request
	 * @param domainName Single site name reference
	 */
	public HS_Config(String domainName){
		this.domainName = domainName;
	}
	
	
	/**Returns the string of reference domain name or site name
	 * @return String Single Domain Name or Site Name
	 */
	public String getDomainName(){
		// A null domain gives an empty prefix, so request paths must then be full URLs.
		if(isSingleDomain())
			return domainName;
		else
			return "";
	}
	
	
	/**Get time to back-off the request calling to retrieve response
	 * @return int Back-off timing
	 */
	public int getBackOffMiliSec() {
		return backOffMiliSec;
	}

	/** Provide the timing to back-off the request calling to retrieve response
	 * @param backOffMiliSec
	 */
	public void setBackOffMiliSec(int backOffMiliSec) {
		// The actual first wait is this value plus up to 999 ms, and it doubles after each failed
		// attempt.
		this.backOffMiliSec = backOffMiliSec;
	}

	
	/**returns the number of try count to call the network before giving up to call it
	 * @return number of calling count
	 */
	public int getMaxAttamp() {
		return maxAttamp;
	}

	/**Provide the number of calling count to call the network before giving up to call it
	 * @param maxAttamp the number of calling count to call the network
	 */
	public void setMaxAttamp(int maxAttamp) {
		// A value below 1 makes the request loops run no attempt and return null.
		this.maxAttamp = maxAttamp;
	}

	protected void setCharSet(String charSet) {
		// Charset.forName throws for an unknown or unsupported name, which leaves the previous
		// charset in place.
		this.characterSet = Charset.forName(charSet);
	}
	protected Charset getCharSet(){
		return characterSet;
	}
	
	protected final boolean isSingleDomain(){
		return domainName!=null;
	}
	
	protected String getHost() {
		return host;
	}
	protected void setHost(String host) {
		this.host = host;
	}
	/**
	 * These null checks decide whether a header is sent at all; an empty string still counts as
	 * set.
	 */
	protected boolean isHostNull() {
		return host == null;
	}
	protected String getUserAgent() {
		return userAgent;
	}
	protected void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}
	protected boolean isUserAgentNull() {
		return userAgent == null;
	}
	protected String getAccept() {
		return accept;
	}
	protected void setAccept(String accept) {
		this.accept = accept;
	}
	protected boolean isAcceptNull() {
		return accept == null;
	}
	protected String getAcceptLanguage() {
		return acceptLanguage;
	}
	protected void setAcceptLanguage(String acceptLanguage) {
		this.acceptLanguage = acceptLanguage;
	}
	protected boolean isAcceptLanguageNull() {
		return acceptLanguage == null;
	}
	protected String getCookie() {
		return cookie;
	}
	protected void setCookie(String cookie) {
		this.cookie = cookie;
	}
	protected boolean isCookieNull() {
		return cookie == null;
	}
	protected String getConnection() {
		return connection;
	}
	protected void setConnection(String connection) {
		this.connection = connection;
	}
	protected boolean isConnectionNull() {
		return connection == null;
	}
	protected String getReferer() {
		return referer;
	}
	protected void setReferer(String referer) {
		this.referer = referer;
	}
	protected boolean isRefererNull() {
		return referer == null;
	}
	protected String getContentType() {
		return contentType;
	}
	protected void setContentType(String contentType) {
		this.contentType = contentType;
	}
	protected boolean isContentTypeNull() {
		return contentType == null;
	}
}
