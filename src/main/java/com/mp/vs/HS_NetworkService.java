package com.mp.vs;

import android.content.Context;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**HS_NetworkService with the following properties.
 * <li>It has many properties to handle the API calling
 * <li>Provide the Multipart list of text and multipart list of image values for both parameters
 * <li>Calls API with post and get method
 * <li>Returns the response are as follows:
 * <li>{@link Document}
 * <li>{@link JSONArray}
 * <li>{@link JSONObject}
 * <li>{@link String}
 * <li>{@link XmlPullParser}
 <hr> This is the core class to get all the response from APIs.
 * <br>When user created the HS_NetworkService object by getInstance() method then automatically creates the single pattern.
 * <br>Usable for single domain reference with Singleton pattern
 * 
 */
public final class HS_NetworkService extends HS_Adapter{
	@SuppressWarnings("unused")
	Context context;
	@SuppressWarnings("unused")
	HS_Config hsConfig;
	/**
	 * Holds the instance returned by getInstance.
	 */
	static HS_NetworkService hsNetworkService; 
	
	/**
	 * The config is passed to HS_Adapter, which reads it on every request.
	 */
	public HS_NetworkService(Context context,HS_Config hsConfig) {
		super(hsConfig);
		
	}

	/**Provide the URL and list of parameters
	 * @return Document {@link Document}
	 * @param url The relative URL of API without Domain URL.
	 * @param nameValuePairs List of all parameters.
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	
	public Document HtmlResponseFromPost(String url, List<NameValuePair> nameValuePairs) throws ClientProtocolException, IOException{
		// post returns null when every attempt fails, which checkResponse turns into an
		// IOException, and an empty string on a non-200 status, which reaches Jsoup unchanged. The
		// same holds for every method below.
		return Jsoup.parse(checkResponse(post(url, nameValuePairs)));
	}
	 
	/**Provide the Multipart list of text and multipart list of image values for both parameters
	 * @return org.jsoup.nodes.Document {@link Document}
	 * @param url The relative URL of API without Domain URL.
	 * @param textNameValuePairs List of all text parameters except image.
	 * @param imageNameValuePairs List of all image parameters.
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	
	public Document HtmlResponseFromMultipartPost(String url, List<NameValuePair> textNameValuePairs,List<NameValuePair> imageNameValuePairs) throws ClientProtocolException, IOException{
		// The image list holds file paths, and each one is sent as a file part.
		return Jsoup.parse(checkResponse(postMultipartValues(url, textNameValuePairs, imageNameValuePairs)));
	}	 
	/**Provide the URL and list of parameters to get html response from HTTPGet 
	 * @return Document {@link Document}
	 * @param url The relative URL of API without Domain URL.
	 * @param nameValuePairs List of all parameters.
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public Document HtmlResponseFromGet(String url, List<NameValuePair> nameValuePairs) throws ClientProtocolException, IOException{
		// Same null and empty-string cases as HtmlResponseFromPost.
		return Jsoup.parse(checkResponse(get(url, nameValuePairs)));
	}	 
	/**Provide the URL and list of text and image parameters
	 * @return {@link JSONObject}
	 * @param url The relative URL of API without Domain URL.
	 * @param textNameValuePairs List of all parameters except image.
	 * @param imageNameValuePairs List of all image parameters.
	 * @throws ClientProtocolException
	 * @throws IOException
	 * @throws JSONException 
	 */
	public JSONObject JSONObjectFromMultipartPost(String url, List<NameValuePair> textNameValuePairs,List<NameValuePair> imageNameValuePairs) throws ClientProtocolException, JSONException, IOException{
		// An empty body from a non-200 status makes JSONObject throw JSONException.
		return getJSONObject(checkResponse(postMultipartValues(url, textNameValuePairs, imageNameValuePairs)));
	}	 
	
	/**Provide the URL and list of parameters to get JSON response from HTTPPost 
	 * @return {@link JSONObject}
	 * @param url The relative URL of API without Domain URL.
	 * @param nameValuePairs List of all parameters.
	 * @throws ClientProtocolException
	 * @throws IOException
	 * @throws JSONException 
	 */
	public JSONObject JSONObjectFromPost(String url, List<NameValuePair> nameValuePairs) throws ClientProtocolException, JSONException, IOException{
		return getJSONObject(checkResponse(post(url, nameValuePairs)));
	}	 	
	
	/**Provide the URL and list of parameters to get JSON response from HTTPGet 
	 * @return {@link JSONObject}
	 * @param url The relative URL of API without Domain URL.
	 * @param nameValuePairs List of all parameters.
	 * @throws ClientProtocolException
	 * @throws IOException
	 * @throws JSONException 
	 */
	public JSONObject JSONObjectFromGet(String url, List<NameValuePair> nameValuePairs) throws ClientProtocolException, JSONException, IOException{
		// The response body must be a single JSON object, or JSONException is thrown.
		return getJSONObject(checkResponse(get(url, nameValuePairs)));
	}	

	/**Provide the URL and list of text and image parameters to get JSON array
	 * @return {@link JSONArray}
	 * @param url The relative URL of API without Domain URL.
	 * @param textNameValuePairs List of all parameters except image.
	 * @param imageNameValuePairs List of all image parameters.
	 * @throws ClientProtocolException
	 * @throws IOException
	 * @throws JSONException 
	 */
	public JSONArray JSONArrayFromMultipartPost(String url, List<NameValuePair> textNameValuePairs, List<NameValuePair> imageNameValuePairs) throws ClientProtocolException, JSONException, IOException{
		return getJSONArray(checkResponse(postMultipartValues(url, textNameValuePairs, imageNameValuePairs)));
	}	 
	
	/**Provide the URL and list of parameters
	 * @return {@link JSONArray}
	 * @param url The relative URL of API without Domain URL.
	 * @param nameValuePairs List of all parameters.
	 * @throws ClientProtocolException
	 * @throws IOException
	 * @throws JSONException 
	 */
	public JSONArray JSONArrayFromPost(String url, List<NameValuePair> nameValuePairs) throws ClientProtocolException, JSONException, IOException{
		// An empty body from a non-200 status makes JSONArray throw JSONException.
		return getJSONArray(checkResponse(post(url, nameValuePairs)));
	}	 	
	
	/**Provide the URL and list of parameters to get JSON array
	 * @return {@link JSONArray}
	 * @param url The relative URL of API without Domain URL.
	 * @param nameValuePairs List of all parameters.
	 * @throws ClientProtocolException
	 * @throws IOException
	 * @throws JSONException 
	 */
	public JSONArray JSONArrayFromGet(String url, List<NameValuePair> nameValuePairs) throws ClientProtocolException, JSONException, IOException{
		return getJSONArray(checkResponse(get(url, nameValuePairs)));
	}

	/**
	 * post, get and postMultipartValues return null when every attempt has failed.
	 */
	private String checkResponse(String response) throws IOException{
		if(response == null)
			throw new IOException("Every attempt failed");
		return response;
	}

	/**
	 * The whole body must start as a JSON array; an empty body throws JSONException.
	 */
	private JSONArray getJSONArray(String string) throws JSONException{
		return new JSONArray(string);
	}
	
	private JSONObject getJSONObject(String string) throws JSONException{
		return new JSONObject(string);
	}
	
	/**Provide the URL and list of text and image parameters to get the XMLPullParsing
	 * @return {@link XmlPullParser}
	 * @param url The relative URL of API without Domain URL.
	 * @param textNameValuePairs List of all parameters except image.
	 * @param imageNameValuePairs List of all image parameters.
	 * @throws ClientProtocolException
	 * @throws IOException
	 * @throws XmlPullParserException 
	 */
	public XmlPullParser XmlPullParserFromMultipartPost(String url, List<NameValuePair> textNameValuePairs, List<NameValuePair> imageNameValuePairs) throws ClientProtocolException, XmlPullParserException, IOException{
		// Same null and empty-string cases as the other multipart methods.
		return getPullParser(checkResponse(postMultipartValues(url, textNameValuePairs, imageNameValuePairs)));
	}	 
	
	/**Provide the URL and list of parameters to get the XMLPullParsing
	 * @return {@link XmlPullParser}
	 * @param url The relative URL of API without Domain URL.
	 * @param nameValuePairs List of all parameters.
	 * @throws ClientProtocolException
	 * @throws IOException
	 * @throws XmlPullParserException 
	 */
	public XmlPullParser XmlPullParserFromPost(String url, List<NameValuePair> nameValuePairs) throws ClientProtocolException, XmlPullParserException, IOException{
		return getPullParser(checkResponse(post(url, nameValuePairs)));
	}	 	
	
	/**Provide the URL and list of parameters to get the XMLPullParsing
	 * @return {@link XmlPullParser}
	 * @param url The relative URL of API without Domain URL.
	 * @param nameValuePairs List of all parameters.
	 * @throws ClientProtocolException
	 * @throws IOException
	 * @throws XmlPullParserException 
	 */
	public XmlPullParser XmlPullParserFromGet(String url, List<NameValuePair> nameValuePairs) throws ClientProtocolException, XmlPullParserException, IOException{
		return getPullParser(checkResponse(get(url, nameValuePairs)));
	}	 

	
	/**
	 * A fresh namespace-aware parser is built for each response. With namespace awareness,
	 * prefixed tags report their local name and namespace separately.
	 */
	private XmlPullParser getPullParser(String xmlContent) throws XmlPullParserException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser xpp = factory.newPullParser();
		xpp.setInput(new StringReader(xmlContent)); 
		return xpp;
	}
	/**NOTE: Call from Application or main activity
	 * <br>Provide the context on the activity and multiple properties between corresponds to one website or domain
	 * @param context Application Context
	 * @param hsConfig : The HS_Config object help to provide the single domain name of the website and the necessary header values and it's should be singleton
	 * @return an object of HS_NetworkService.
	 */
	public static HS_NetworkService getInstance(Context context, HS_Config hsConfig){
		// Only the first call creates the instance. Later calls return that same instance and
		// ignore their context and config.
		if(hsNetworkService == null)
			hsNetworkService =  new HS_NetworkService(context, hsConfig);
		return hsNetworkService;
	}
}
