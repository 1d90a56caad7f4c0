package com.mp.vs;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;

/**The abstract parent of HS_Adapter: the four request methods that return the response as a {@link String}
 */
public abstract class HS_Abstarct {

	protected abstract String post(String url, List<NameValuePair> nameValuePairs);

	protected abstract String get(String url, List<NameValuePair> nameValuePairs) throws ClientProtocolException, IllegalStateException;

	protected abstract String postMultipartValues(String url, List<NameValuePair> textContents, List<NameValuePair> filePaths) throws ClientProtocolException;

	protected abstract String postValuesByURLConnection(String url, String queryString) throws ClientProtocolException, IOException;
}
