package com.mp.vs;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/** This is sub class of HS_Abstract and it's derives the properties from that abstract class
 *<br>Provide the URL and list of parameters
 *<br>Provide the Multipart list of text and multipart list of image values for both parameters
 *<br>Returns the {@link String}
 *<br>In this class contains three essential functions. 
 *<br>1. post(String url,List<NameValuePair> nameValuePairs)
 *<br>2. get(String url,List<NameValuePair> nameValuePairs)
 *<br>3. postMultipartValues(String url, List<NameValuePair> textContents, List<NameValuePair> filePaths)
 */
public class HS_Adapter extends HS_Abstarct{
	private Random random;
	private HttpClient httpclient;
	private HS_Config hsConfig;

	/**Instantiate the HS_Adapter object which contains all the functions to initiate the network call to get response.
	 * 
	 * @param hsConfig instance of HS_Config class 
	 */
	public HS_Adapter(HS_Config hsConfig) {
		 random = new Random();
		 httpclient = new DefaultHttpClient();
		 this.hsConfig = hsConfig;
	}
	
	
	/**
	 * First wait before a retry is the configured base plus 0 to 999 ms, so with the default base
	 * of 1000 it falls between 1000 and 1999 ms.
	 */
	private long getBackOffTime(){
		return hsConfig.getBackOffMiliSec() + random.nextInt(1000);
	}
	
	/* (non-Javadoc)
	 * @see com.mp.vs.HS_Abstarct#post(java.lang.String, java.util.List)
	 * 
	 * @param url API's reference URL string like "/api/test/" 
	 * @param nameValuePairs List of all NameValuePairs 
	 * @return {@link String}
	 */
	@Override
	protected String post(String url,List<NameValuePair> nameValuePairs){
		 	 // The wait doubles after each failed attempt, and there is no wait after the last
		 	 // one. For example, with 5 attempts and a first wait of 1500 ms the waits are 1500,
		 	 // 3000, 6000 and 12000 ms. Only IOException is retried; other exceptions leave at
		 	 // once, and null is returned when every attempt fails.
		 	 long backoff = getBackOffTime();
		   	 for(int i=1;i<=hsConfig.getMaxAttamp();i++){
			    	 try {
			    		 return getResponse(httpclient.execute(getHttpPost(url, nameValuePairs)));
			    	 }catch (IOException e) {
			    		 if(i==hsConfig.getMaxAttamp())
			    			 break;
			    		 try {
			    			 Thread.sleep(backoff);
			    			} catch (InterruptedException e1) {
			    			 // Restoring the interrupt flag makes each later sleep throw at once,
			    			 // so the remaining attempts run with no wait.
			    			 Thread.currentThread().interrupt();
			    			}
			    		 backoff *= 2;
			    	}
		    	}
		        return null;
		   
		    
	}
/* (non-Javadoc)
 * @see com.mp.vs.HS_Abstarct#get(java.lang.String, java.util.List)
 * 
 * @param url API's reference URL string like "/api/test/" 
 * @param nameValuePairs List of all NameValuePairs 
 * @return {@link String}
 * @throws ClientProtocolException 
 * @throws IllegalStateException 
 */
@Override
	protected String get(String url, List<NameValuePair> nameValuePairs) throws ClientProtocolException, IllegalStateException{
		// Same retry and back-off rules as post.
		long backoff = getBackOffTime();
		for(int i=1;i<=hsConfig.getMaxAttamp();i++){
	    	 try {
	    		 return getResponse(httpclient.execute(getHttpGet(url, nameValuePairs)));
	    	 }catch (IOException e) {
	    		 if(i==hsConfig.getMaxAttamp())
	    			 break;
	    		 try {
	    			 Thread.sleep(backoff);
	    			} catch (InterruptedException e1) {
	    			 Thread.currentThread().interrupt();
	    			}
	    		 backoff *= 2;
	    	}
    	}
        return null;
		
	}
//Returns Proper response from Http Response
	private String getResponse(HttpResponse response) throws IllegalStateException, IOException{
		 BufferedReader reader ;
	     StringBuilder builder = new StringBuilder();
	     String line;
	     StatusLine statusLine = response.getStatusLine();
	     int statusCode = statusLine.getStatusCode();
	     // Only status 200 yields a body. Any other status logs and returns an empty string, which
	     // the retry loops accept as a result and do not retry.
	     if(statusCode == HttpStatus.SC_OK){
	    	 HttpEntity entity = response.getEntity();
	    	 InputStream content = entity.getContent();
	     	 reader = new BufferedReader(new InputStreamReader(content));
	        // Lines are joined without separators, so line breaks in the body are dropped. The
	        // reader decodes with the platform default charset.
	        while ((line = reader.readLine()) != null) {
	            builder.append(line);
	        }
	     } else {
	     	 Log.e(MainActivity.class.toString(), "Failed to download file");
	     	 EntityUtils.consume(response.getEntity());
	     }
	        return builder.toString();
	}

	//Returns proper HttpGet object
	private HttpGet getHttpGet(String url,List<NameValuePair> nameValuePairs) throws UnsupportedEncodingException{
		StringBuilder sb=null;
	    // Null pairs add no query, while an empty list adds a bare "?". Names and values are
	    // URL-encoded in the config charset.
	    if(nameValuePairs != null){
		    sb = new StringBuilder();
	    	for (Iterator<NameValuePair> iterator = nameValuePairs.iterator(); iterator.hasNext();) {
				NameValuePair nameValuePair =  iterator.next();
				sb.append(URLEncoder.encode(nameValuePair.getName(), hsConfig.getCharSet().name()));
				sb.append('=');
				sb.append(URLEncoder.encode(nameValuePair.getValue(), hsConfig.getCharSet().name()));
				if(iterator.hasNext())
					sb.append('&');
			}
		    if(sb !=null)
		    	url = url + "?" + sb;
	    }
    	// A header is set only when its config value is non-null; an empty string is still sent.
    	HttpGet httpget = new HttpGet(getFullURL(url));
    	if(!hsConfig.isHostNull())
    		httpget.setHeader("Host", hsConfig.getHost());
    	if(!hsConfig.isUserAgentNull())
    		httpget.setHeader("User-Agent", hsConfig.getUserAgent());
    	if(!hsConfig.isAcceptNull())
    		httpget.setHeader("Accept", hsConfig.getAccept());
    	if(!hsConfig.isAcceptLanguageNull())
    		httpget.setHeader("Accept-Language", hsConfig.getAcceptLanguage());
    	if(!hsConfig.isCookieNull())
    		httpget.setHeader("Cookie", hsConfig.getCookie());
    	if(!hsConfig.isConnectionNull())
    		httpget.setHeader("Connection", hsConfig.getConnection());
    	if(!hsConfig.isRefererNull())
    		httpget.setHeader("Referer", hsConfig.getReferer());
    	if(!hsConfig.isContentTypeNull())
    		httpget.setHeader("Content-Type", hsConfig.getContentType());
    	return httpget;
	}
	
	//	Use to get full URL Address i.e. REFERING_URL + API_URL = FULL_URL
	private String getFullURL(String url){
		// When the config has no domain this prefix is empty, so url must then be a full address.
		return hsConfig.getDomainName() + url;
	}
	
	/**Get the httpPost object with given URL and list of name-value pairs
	 * 
	 * @param url  API's reference URL string like "/api/test/" 
	 * @param nameValuePairs List of all NameValuePairs 
	 * @return {@link HttpPost} object
	 * @throws UnsupportedEncodingException if the form parameters cannot be encoded
	 */
	private HttpPost getHttpPost(String url, List<NameValuePair> nameValuePairs) throws UnsupportedEncodingException{
		HttpPost httppost = new HttpPost(getFullURL(url));
		if(!hsConfig.isHostNull())
    		httppost.setHeader("Host", hsConfig.getHost());
    	if(!hsConfig.isUserAgentNull())
    		httppost.setHeader("User-Agent", hsConfig.getUserAgent());
    	if(!hsConfig.isAcceptNull())
    		httppost.setHeader("Accept", hsConfig.getAccept());
    	if(!hsConfig.isAcceptLanguageNull())
    		httppost.setHeader("Accept-Language", hsConfig.getAcceptLanguage());
    	if(!hsConfig.isCookieNull())
    		httppost.setHeader("Cookie", hsConfig.getCookie());
    	if(!hsConfig.isConnectionNull())
    		httppost.setHeader("Connection", hsConfig.getConnection());
    	if(!hsConfig.isRefererNull())
    		httppost.setHeader("Referer", hsConfig.getReferer());
    	if(!hsConfig.isContentTypeNull())
    		httppost.setHeader("Content-Type", hsConfig.getContentType());
		// Null pairs leave the request without a body. postMultipartValues relies on this to
		// attach its own multipart entity.
		if(nameValuePairs !=null)
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		return httppost;
	}

	/* (non-Javadoc)
	 * @see com.mp.vs.HS_Abstarct#postMultipartValues(java.lang.String, java.util.List, java.util.List)
	 */
	@Override
	protected String postMultipartValues(String url, List<NameValuePair> textContents, List<NameValuePair> filePaths) throws ClientProtocolException {
		 long backoff = getBackOffTime();
	     for(int i=1;i<=hsConfig.getMaxAttamp();i++){
	    	 try {
	    		 // The request and its entity are rebuilt on every attempt. Text parts come before
	    		 // file parts, each in list order.
	    		 HttpPost httppost = getHttpPost(url, null);
	    		 // The entity gives the multipart content type with its boundary.
	    		 httppost.removeHeaders("Content-Type");
	    		 MultipartEntity multipartEntity= new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
	    		 if(textContents != null){
	    			 for (Iterator<NameValuePair> iterator = textContents.iterator(); iterator.hasNext();) {
	    				 NameValuePair nameValuePair =  iterator.next();
			    		 multipartEntity.addPart(nameValuePair.getName(), new StringBody(nameValuePair.getValue(), hsConfig.getCharSet()));
	    			 }
	    		 }
	    		 if(filePaths != null){
	    			 for (Iterator<NameValuePair> iterator = filePaths.iterator(); iterator.hasNext();) {
	    				 NameValuePair nameValuePair =  iterator.next();
			    		 // Each value is a file path, and the file is read when the request is
			    		 // sent.
			    		 multipartEntity.addPart(nameValuePair.getName(), new FileBody(new File(nameValuePair.getValue())));
	    			 }
	    		 }	    		 
			    httppost.setEntity(multipartEntity);
			    return getResponse(httpclient.execute(httppost));
	    	 }catch (IOException e) {
	    		 if(i==hsConfig.getMaxAttamp())
	    			 break;
	    		 try {
	    			 Thread.sleep(backoff);
	    			} catch (InterruptedException e1) {
	    			 Thread.currentThread().interrupt();
	    			}
	    		 backoff *= 2;
	    	}
    	}
        return null;
	}
	
	/* (non-Javadoc)
	 * @see com.mp.vs.HS_Abstarct#postValuesByURLConnection(java.lang.String, java.lang.String)
	 * 
	 * @param url Full URL string to post to
	 * @param queryString Already encoded body of the request
	 * @return {@link String}
	 */
	@Override
	protected String postValuesByURLConnection(String url, String queryString) throws ClientProtocolException, IOException{
		 	 // This method catches every Exception, so a failed attempt is retried, and null is
		 	 // returned when every attempt fails.
		 	 long backoff = getBackOffTime();
		   	 for(int i=1;i<=hsConfig.getMaxAttamp();i++){
			    	 try {
			    		 return getURLConnectionResponse(url, queryString);
			    	 }catch (Exception e) {
			    		 if(i==hsConfig.getMaxAttamp())
			    			 break;
			    		 try {
			    			 Thread.sleep(backoff);
			    			} catch (InterruptedException e1) {
			    			 Thread.currentThread().interrupt();
			    			}
			    		 backoff *= 2;
			    	}
		    	}
		        return null;
		   
		    
	}

	
	private String getURLConnectionResponse(String url,String queryParam) throws IOException{
		try {
			  URL connectionUrl;
			  // url is used as given and is not prefixed with the config domain.
			  connectionUrl = new URL(url);
			  URLConnection urlConn = connectionUrl.openConnection();
			  urlConn.setDoInput(true);
			  urlConn.setDoOutput(true);
			  urlConn.setUseCaches(false);
			
			  urlConn.setRequestProperty("Content-Type", hsConfig.getContentType());
			
			  DataOutputStream printout = new DataOutputStream(urlConn.getOutputStream());
			  // writeBytes keeps only the low byte of each char, so queryParam must already be
			  // encoded to ASCII.
			  printout.writeBytes(queryParam);
			  printout.flush();
			  printout.close();

			  BufferedReader reader = new BufferedReader(new InputStreamReader(urlConn.getInputStream(), hsConfig.getCharSet()));
			
			  StringBuilder sb=new StringBuilder();
			  String s = "";
			  // Line breaks in the response are dropped.
			  while (null != (s = reader.readLine())) {    
				  sb.append(s);
			  }
			  reader.close();			
			  return sb.toString();

			 } catch (IOException e1) {
			  e1.printStackTrace();
			  throw e1;
			 }
	}
}
