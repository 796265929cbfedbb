/*
 * Stand-in for the app's index server, which cannot be had here. Plain JDK.
 * POST /Apps123/tabs_getIndexDetail2.action answers <jsoncallback>(<index>) with the index in
 * index/<projectId>.json below its folder; an unknown project gets 404. GET /images/<name> serves
 * the image files that the indexes name. Each request it answers is printed.
 * Run: java stubs/IndexServer.java [port] [folder]   (defaults: 8123, stubs)
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class IndexServer {

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8123, new File(args.length > 1 ? args[1] : "stubs"));
	}

	public static HttpServer start(int port, final File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/Apps123/tabs_getIndexDetail2.action", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> form = parseForm(new String(read(exchange.getRequestBody()), "UTF-8"));
				File index = new File(folder, "index/" + form.get("projectId") + ".json");
				if (form.get("projectId") == null || !form.get("projectId").matches("\\w+") || !index.isFile()) {
					answer(exchange, 404, "text/plain", ("unknown project " + form.get("projectId")).getBytes("UTF-8"));
					return;
				}
				String json = new String(Files.readAllBytes(index.toPath()), "UTF-8").trim();
				String callback = form.get("jsoncallback");
				String body = callback == null ? json : callback + "(" + json + ")";
				answer(exchange, 200, "text/javascript; charset=utf-8", body.getBytes("UTF-8"));
			}
		});
		server.createContext("/images/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				File image = new File(folder, "images/" + new File(exchange.getRequestURI().getPath()).getName());
				if (!image.isFile()) {
					answer(exchange, 404, "text/plain", "no such image".getBytes("UTF-8"));
					return;
				}
				answer(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
			}
		});
		server.start();
		System.out.println("index server stand-in on http://localhost:" + port + ", data in " + folder);
		return server;
	}

	static Map<String, String> parseForm(String form) throws IOException {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : form.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
			}
		}
		return fields;
	}

	static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	static void answer(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
