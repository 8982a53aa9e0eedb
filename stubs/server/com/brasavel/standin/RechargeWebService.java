/*
 * Stand-in for the recharge web service ("mRechargeWSA", an ASMX service) that the app talks to and that can't be had.
 * Serves on 127.0.0.1 (free port) the SOAP 1.2 posts to /mRechargeWSA/{service,Service,OtherService}.asmx (the method is
 * the body element's name, <sRequest> holds the URL-encoded <MRREQ> XML) and the form posts service.asmx/{Method}
 * (field sRequest), and answers {"MRRESP":{"STCODE":..,"STMSG":..}} from an in-memory Store (methods: Methods).
 * mapHosts() sends the app's http(s) requests for *.example hosts here.
 */
package com.brasavel.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RechargeWebService {
	static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
	private static final String PORT = "standin.port";
	private static final Pattern TAG = Pattern.compile("<(\\w+)>([^<]*)</\\1>"), BODY = Pattern.compile("Body>\\s*<(?:\\w+:)?(\\w+)");

	public final Store store = new Store();
	private final Methods methods = new Methods(store);
	/** How long each reply waits after the work is done, as on a busy server; tests set it. */
	public volatile long replyDelayMs;
	private HttpServer server;

	/** Starts a stand-in with a fresh store on a free port and points the *.example hosts at it. */
	public static RechargeWebService start() throws IOException {
		RechargeWebService ws = new RechargeWebService();
		ws.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		ws.server.createContext("/", ws::handle);
		ws.server.start();
		System.setProperty(PORT, "" + ws.port());
		mapHosts();
		return ws;
	}

	public int port() { return server.getAddress().getPort(); }

	public void stop() {
		if (System.getProperty(PORT, "").equals("" + port())) System.clearProperty(PORT);
		server.stop(0);
	}

	private void handle(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getPath(), body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		int form = path.toLowerCase().indexOf(".asmx/");
		String method = null, req = "";
		if (form > 0) {
			method = path.substring(form + 6);
			for (String kv : body.split("&"))
				if (kv.startsWith("sRequest=")) req = URLDecoder.decode(kv.substring(9), StandardCharsets.UTF_8);
		} else if (path.toLowerCase().endsWith(".asmx")) {
			Matcher m = BODY.matcher(body);
			int a = body.indexOf("<sRequest>"), b = body.indexOf("</sRequest>");
			if (m.find()) method = m.group(1);
			if (a >= 0 && b > a) req = URLDecoder.decode(body.substring(a + 10, b), StandardCharsets.UTF_8);
		}
		byte[] out;
		if (method == null) {
			out = "Not found".getBytes(StandardCharsets.UTF_8);
			x.sendResponseHeaders(404, out.length);
		} else {
			Map<String, String> q = new HashMap<>();
			Matcher m = TAG.matcher(req);
			while (m.find()) q.put(m.group(1), m.group(2).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"));
			Object reply;
			try {
				reply = methods.call(method, q);
			} catch (RuntimeException e) {
				e.printStackTrace();
				reply = Methods.fail("Server error: " + e);
			}
			if (replyDelayMs > 0) try { Thread.sleep(replyDelayMs); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
			out = json(Map.of("MRRESP", reply)).getBytes(StandardCharsets.UTF_8);
			x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			x.sendResponseHeaders(200, out.length);
		}
		try (OutputStream os = x.getResponseBody()) { os.write(out); }
	}

	static String json(Object o) {
		if (o instanceof Map) {
			StringJoiner j = new StringJoiner(",", "{", "}");
			((Map<?, ?>) o).forEach((k, v) -> j.add(json(k) + ":" + json(v)));
			return j.toString();
		}
		if (o instanceof List) {
			StringJoiner j = new StringJoiner(",", "[", "]");
			for (Object v : (List<?>) o) j.add(json(v));
			return j.toString();
		}
		if (o instanceof Number || o instanceof Boolean) return o.toString();
		StringBuilder b = new StringBuilder("\"");
		for (char c : String.valueOf(o).toCharArray())
			b.append(c == '"' || c == '\\' ? "\\" + c : c == '\n' ? "\\n" : c < ' ' ? String.format("\\u%04x", (int) c) : "" + c);
		return b.append('"').toString();
	}

	/** A small single-colour JPEG, Base64: the placeholder for logos and product images. */
	static String image(int seed) {
		BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) img.setRGB(x, y, (seed * 0x3a5f1d) & 0xffffff | (x == y ? 0xffffff : 0));
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try {
			javax.imageio.ImageIO.write(img, "jpg", b);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return Base64.getEncoder().encodeToString(b.toByteArray());
	}

	/** A one-page PDF showing the given lines. */
	static byte[] pdf(List<String> lines) {
		StringBuilder t = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL");
		for (String l : lines) t.append(" (").append(l.replaceAll("[()\\\\]", "")).append(") '");
		t.append(" ET");
		String[] obj = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
				"<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 5 0 R>>>>/Contents 4 0 R>>",
				"<</Length " + t.length() + ">>stream\n" + t + "\nendstream", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
		StringBuilder p = new StringBuilder("%PDF-1.4\n"), x = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
		for (int i = 0; i < obj.length; i++) {
			x.append(String.format("%010d 00000 n \n", p.length()));
			p.append(i + 1).append(" 0 obj\n").append(obj[i]).append("\nendobj\n");
		}
		int start = p.length();
		p.append(x).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
		return p.toString().getBytes(StandardCharsets.ISO_8859_1);
	}

	/**
	 * Installs, once per JVM, a URLStreamHandlerFactory that sends http/https requests for *.example hosts to
	 * http://127.0.0.1:{port of the stand-in started last} (same path) and leaves all other URLs to the JDK's handlers.
	 */
	public static synchronized void mapHosts() {
		if (System.getProperty(PORT + ".mapped") != null) return; // a system property: tests may load this class more than once
		try {
			URL http = new URL("http://127.0.0.1/"), https = new URL("https://127.0.0.1/"); // carry the JDK's own handlers
			URL.setURLStreamHandlerFactory(p -> p.equals("http") ? new Mapper(http, http) : p.equals("https") ? new Mapper(https, http) : null);
			System.setProperty(PORT + ".mapped", "true");
		} catch (Error | MalformedURLException e) {
			System.err.println("host mapping not installed: " + e);
		}
	}

	private static class Mapper extends URLStreamHandler {
		private final URL own, http;

		Mapper(URL own, URL http) { this.own = own; this.http = http; }

		@Override
		protected int getDefaultPort() { return own.getDefaultPort(); }

		@Override
		protected URLConnection openConnection(URL u) throws IOException { return openConnection(u, null); }

		@Override
		protected URLConnection openConnection(URL u, Proxy proxy) throws IOException {
			String port = System.getProperty(PORT);
			URL to = u.getHost().endsWith(".example") && port != null
					? new URL(http, "http://127.0.0.1:" + port + u.getFile()) : new URL(own, u.toExternalForm());
			return proxy == null ? to.openConnection() : to.openConnection(proxy);
		}
	}
}
