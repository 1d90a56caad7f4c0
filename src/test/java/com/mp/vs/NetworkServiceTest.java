package com.mp.vs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.jsoup.nodes.Document;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

/** HS_NetworkService against a server on 127.0.0.1 that answers with what it was sent. */
@RunWith(RobolectricTestRunner.class)
public class NetworkServiceTest {
	private HttpServer server;
	private String domain;
	/**
	 * Counts the requests that reach /drop, so givesUpAfterMaxAttempts can see how many attempts
	 * were made.
	 */
	private final AtomicInteger dropped = new AtomicInteger();
	/**
	 * The second value holds a space and an ampersand, so the expected strings show the encoding:
	 * "two & three" is sent as two+%26+three.
	 */
	private final List<NameValuePair> pairs = Arrays.<NameValuePair>asList(new BasicNameValuePair("a", "1"),
			new BasicNameValuePair("b", "two & three"));

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back into domain once the server
		// has started.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Echoes the method, query and body, inside the shape that the path asks for; the HTML shape
		// gives the content type too.
		server.createContext("/", exchange -> {
			// A POST has no query, so getRawQuery gives null and the echo reads "POST null
			// a=1&...". A GET has an empty body, and trim drops the trailing space that this
			// leaves.
			String got = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " "
					+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).trim();
			String path = exchange.getRequestURI().getPath();
			// The ampersand is escaped for the XML and HTML shapes, and JSONObject.quote escapes
			// for JSON, so each parser gets valid input and gives back the echo unchanged.
			String reply = path.equals("/json") ? "{\"got\":" + JSONObject.quote(got) + "}"
					: path.equals("/array") ? "[" + JSONObject.quote(got) + "]"
					: path.equals("/xml") ? "<got>" + got.replace("&", "&amp;") + "</got>"
					: "<html><body><p>" + got.replace("&", "&amp;").replace("<", "&lt;") + "</p><i>"
							+ exchange.getRequestHeaders().getFirst("Content-Type") + "</i></body></html>";
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		// Closes each connection without an answer.
		server.createContext("/drop", exchange -> {
			dropped.incrementAndGet();
			exchange.close();
		});
		server.start();
		domain = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * Three attempts is the count that givesUpAfterMaxAttempts expects. The content type is echoed
	 * back in the <i> element that postValuesByURLConnection's test compares.
	 */
	private HS_NetworkService service(String domainName) {
		HS_Config config = new HS_Config(domainName);
		config.setMaxAttamp(3);
		config.setBackOffMiliSec(1);
		config.setContentType("application/x-www-form-urlencoded");
		return new HS_NetworkService(null, config);
	}

	@Test
	public void htmlFromGetFormPostAndMultipartPost() throws Exception {
		HS_NetworkService service = service(domain);
		// For a GET the pairs travel in the query string, and the <p> element holds the echo.
		assertEquals("GET a=1&b=two+%26+three", service.HtmlResponseFromGet("/page", pairs).select("p").text());
		assertEquals("POST null a=1&b=two+%26+three", service.HtmlResponseFromPost("/page", pairs).select("p").text());

		File file = File.createTempFile("part", ".txt");
		Files.write(file.toPath(), "file content".getBytes(StandardCharsets.UTF_8));
		Document reply = service.HtmlResponseFromMultipartPost("/page",
				Arrays.<NameValuePair>asList(new BasicNameValuePair("name", "text value")),
				Arrays.<NameValuePair>asList(new BasicNameValuePair("upload", file.getPath())));
		// A multipart post sends its own content type with a boundary, not the configured form
		// type.
		assertTrue(reply.select("i").text().startsWith("multipart/form-data; boundary="));
		String multipart = reply.select("p").text();
		// Jsoup's text() turns the body's line breaks into spaces, so '.' can match across parts.
		// The pattern also requires the text part to come before the file part and the filename to
		// be the bare file name, not its path.
		assertTrue(multipart, multipart.matches("POST null .*name=\"name\".*text value.*name=\"upload\"; filename=\""
				+ file.getName() + "\".*file content.*"));
	}

	@Test
	public void jsonAndXmlReplies() throws Exception {
		HS_NetworkService service = service(domain);
		assertEquals("GET a=1&b=two+%26+three", service.JSONObjectFromGet("/json", pairs).getString("got"));
		assertEquals("POST null a=1&b=two+%26+three", service.JSONArrayFromPost("/array", pairs).getString(0));

		// The parser comes back before its first event, so the first next() reaches the got
		// element, and nextText turns &amp; back into &.
		XmlPullParser parser = service.XmlPullParserFromGet("/xml", pairs);
		assertEquals(XmlPullParser.START_TAG, parser.next());
		assertEquals("got", parser.getName());
		assertEquals("GET a=1&b=two+%26+three", parser.nextText());
	}

	@Test
	public void postValuesByURLConnectionPostsQueryStringToFullAddress() throws Exception {
		// With no domain set, the full address is given, and the reply comes back as the raw page
		// string, tags included.
		assertEquals("<html><body><p>POST null rto_num=KA01</p><i>application/x-www-form-urlencoded</i></body></html>",
				service(null).postValuesByURLConnection(domain + "/page", "rto_num=KA01"));
	}

	@Test
	public void givesUpAfterMaxAttempts() {
		// The test expects post to give null, not throw, once every attempt has been dropped,
		// after exactly three attempts, while HtmlResponseFromPost throws IOException instead.
		assertNull(service(domain).post("/drop", pairs));
		assertEquals(3, dropped.get());
		assertThrows(IOException.class, () -> service(domain).HtmlResponseFromPost("/drop", pairs));
	}
}
