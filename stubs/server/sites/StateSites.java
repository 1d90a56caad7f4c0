// Stand-in for the four state search sites (MP, AP, CG and KA), which can't be reached from here.
// A small server on 127.0.0.1 that reads the form fields each RTO class posts, looks the vehicle up
// in stubs/server/vehicles.csv (case-insensitive) and answers in the page shape that class parses:
// a "Grid" table for MP, AP and CG; for KA a table with the number searched, then a table of label
// and value rows. No match gives a page with no result table. stubs/res/values/strings.xml points
// the app's *_rto_url strings here.
package sites;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StateSites {
	public static final int PORT = 8642;
	private static HttpServer server;

	/** Starts the server once; later calls leave it running. */
	public static synchronized void start() throws IOException {
		if (server != null)
			return;
		final List<String> vehicles = Files.readAllLines(Paths.get("stubs/server/vehicles.csv"));
		vehicles.removeIf(line -> line.startsWith("#"));
		final String[] header = vehicles.get(0).split(",");
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/", (HttpExchange exchange) -> {
			String state = exchange.getRequestURI().getPath().substring(1).toUpperCase();
			Map<String, String> form = readForm(exchange);
			String[] vehicle = null;
			if (state.equals("MP")) {
				String[] fields = { "txtRegNo", "txtEngineNo", "txtchassis" };
				for (int i = 0; i < fields.length && vehicle == null; i++)
					vehicle = find(vehicles, state, i + 1, form.get("ctl00$ContentPlaceHolder1$" + fields[i]));
			} else if (state.equals("AP")) {
				int column = "REC".indexOf(String.valueOf(form.get("ctl00$OnlineContent$ddlInput"))) + 1;
				vehicle = find(vehicles, state, column, form.get("ctl00$OnlineContent$txtInput"));
			} else if (state.equals("CG")) {
				vehicle = find(vehicles, state, 1, form.get("ctl00$ContentPlaceHolder1$RegnNo_Control1$txtSerie")
						+ form.get("ctl00$ContentPlaceHolder1$RegnNo_Control1$txtvehno"));
			} else if (state.equals("KA")) {
				vehicle = find(vehicles, state, 1, form.get("rto_num"));
			}
			StringBuilder page = new StringBuilder("<html><body>");
			if (vehicle == null) {
				page.append("<p>No record found.</p>");
			} else if (state.equals("KA")) {
				// The number searched, with a link back to the form, in a table above the details.
				page.append("<table><tr><td>RTO NUMBER</td><td>").append(vehicle[1])
						.append("</td><td><a href=\"/ka\">New search</a></td></tr></table><table>");
				for (int i = 1; i < header.length; i++)
					page.append("<tr><td>").append(header[i].toUpperCase()).append("</td><td>").append(vehicle[i]).append("</td></tr>");
				page.append("</table>");
			} else {
				page.append("<table class=\"Grid\"><tr>");
				for (int i = 1; i < header.length; i++)
					page.append("<th>").append(header[i]).append("</th>");
				page.append("</tr><tr>");
				for (int i = 1; i < vehicle.length; i++)
					page.append("<td>").append(vehicle[i]).append("</td>");
				page.append("</tr></table>");
			}
			byte[] body = page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.ISO_8859_1),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.ISO_8859_1));
		}
		return form;
	}

	/** The state's vehicle whose column matches value, ignoring case; null when there is none. */
	private static String[] find(List<String> vehicles, String state, int column, String value) {
		for (String line : vehicles.subList(1, vehicles.size())) {
			String[] vehicle = line.split(",");
			if (column > 0 && vehicle[0].equals(state) && vehicle[column].equalsIgnoreCase(value))
				return vehicle;
		}
		return null;
	}
}
