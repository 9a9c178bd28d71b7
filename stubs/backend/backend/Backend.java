/*
 * Stand-in for the app's backend, which can't be had: one small HTTP server on 127.0.0.1:80 that
 * answers the app's form POSTs to /api/AppData/<Name> and its /WebApp/<Page> pages, from state
 * kept in memory and seeded from seed.json beside this file. Images it hands out are plain
 * generated pictures, but for a member's card and a coupon a QR code the merchant scans; images
 * uploaded to it (Base64) are served back.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class Backend {

	/** A handler for one /api/AppData/<Name> or /WebApp/<Page>: request parameters in, reply out. */
	public interface Handler {
		Object handle(Map<String, String> p);
	}

	static final Map<String, Handler> API = new HashMap<>();
	static final Map<String, Handler> PAGES = new HashMap<>();
	static final Map<String, byte[]> UPLOADS = new HashMap<>();
	/** The state: the seed's tables, each a JSON array of records. */
	public static JsonObject db;
	private static HttpServer server;

	static {
		Home.register();
		Account.register();
		Mall.register();
		Merchants.register();
		Points.register();
		Friends.register();
		Store.register();
		Pages.register();
	}

	/**
	 * Starts the server, with the state freshly seeded. Robolectric loads this class once per
	 * sandbox (a test in another graphics mode gets its own), so the port goes to the copy that
	 * started last.
	 */
	public static synchronized void start() throws IOException {
		reset();
		Object current = System.getProperties().get("backend.server");
		if (server != null && server == current) {
			return;
		}
		if (current != null) {
			((HttpServer) current).stop(0);
		}
		server = HttpServer.create(new InetSocketAddress(System.getProperty("backend.address", "127.0.0.1"), 80), 50);
		server.setExecutor(Executors.newFixedThreadPool(4));
		server.createContext("/", Backend::serve);
		server.start();
		System.getProperties().put("backend.server", server);
	}

	/** Puts the state back to the seed. */
	public static synchronized void reset() throws IOException {
		String path = System.getProperty("backend.seed", "stubs/backend/seed.json");
		db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
		dates(db);
		UPLOADS.clear();
	}

	/** The seed names dates relative to today as "@day(N)": they become dates N days from now. */
	private static void dates(JsonElement e) {
		if (e.isJsonArray()) {
			e.getAsJsonArray().forEach(Backend::dates);
		} else if (e.isJsonObject()) {
			for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
				String v = f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : "";
				if (v.startsWith("@day(")) {
					f.setValue(new com.google.gson.JsonPrimitive(day(Double.parseDouble(v.substring(5, v.length() - 1)))));
				} else {
					dates(f.getValue());
				}
			}
		}
	}

	private static void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] body;
		String type;
		try {
			Map<String, String> p = params(ex);
			String name = path.substring(path.lastIndexOf('/') + 1);
			Handler h = path.startsWith("/api/AppData/") ? API.get(name) : path.startsWith("/WebApp/") ? PAGES.get(name) : null;
			if (h != null) {
				Object reply;
				synchronized (Backend.class) {
					reply = h.handle(p);
				}
				boolean page = path.startsWith("/WebApp/");
				body = (reply instanceof String ? (String) reply : new Gson().toJson(reply)).getBytes(StandardCharsets.UTF_8);
				type = page ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
				System.out.println("backend: " + path + " " + p.keySet());
			} else if (UPLOADS.containsKey(path)) {
				body = UPLOADS.get(path);
				type = "image/jpeg";
			} else if (path.matches(".*\\.(png|jpg|jpeg|gif)")) {
				body = png(path);
				type = "image/png";
			} else {
				ex.sendResponseHeaders(404, -1);
				ex.close();
				return;
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
			ex.close();
			return;
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	/** The query string and a form-encoded body, decoded. */
	static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new LinkedHashMap<>();
		String q = ex.getRequestURI().getRawQuery();
		String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String part : ((q == null ? "" : q) + "&" + form).split("&")) {
			int eq = part.indexOf('=');
			if (eq > 0) {
				p.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
			}
		}
		return p;
	}

	// ---- replies and state helpers shared by the handlers ----

	public static JsonArray table(String name) {
		if (!db.has(name)) {
			db.add(name, new JsonArray());
		}
		return db.getAsJsonArray(name);
	}

	static JsonObject find(String table, String key, Object value) {
		for (JsonElement e : table(table)) {
			JsonObject o = e.getAsJsonObject();
			if (o.has(key) && o.get(key).getAsString().equals(String.valueOf(value))) {
				return o;
			}
		}
		return null;
	}

	/** The next free id of a table: one past the largest, and at least first. */
	static long nextId(String table, long first) {
		long id = first;
		for (JsonElement e : table(table)) {
			if (e.getAsJsonObject().has("id")) {
				id = Math.max(id, e.getAsJsonObject().get("id").getAsLong() + 1);
			}
		}
		return id;
	}

	static long nextId(String table) {
		return nextId(table, 1);
	}

	/** Adds (or takes, if negative) points to a member, logs it in pointslog, and returns the new balance. */
	static int credit(JsonObject m, int points, String why) {
		int balance = (int) d(s(m, "integration")) + points;
		m.addProperty("integration", balance);
		JsonObject log = new JsonObject();
		log.addProperty("id", nextId("pointslog"));
		log.addProperty("memid", m.get("id").getAsLong());
		log.addProperty("contents", why);
		log.addProperty("integral", String.valueOf(points));
		log.addProperty("crtdate", day(0));
		table("pointslog").add(log);
		return balance;
	}

	/** Stores a Base64 picture upload and returns its path ("" for none). */
	static String upload(String base64) {
		if (base64 == null || base64.isEmpty()) {
			return "";
		}
		String path = "/upload/" + (UPLOADS.size() + 1) + ".jpg";
		UPLOADS.put(path, java.util.Base64.getMimeDecoder().decode(base64));
		return path;
	}

	/** The records of a table whose key holds the value (all of them for a null key). */
	static java.util.List<JsonObject> rows(String table, String key, String value) {
		java.util.List<JsonObject> out = new java.util.ArrayList<>();
		for (JsonElement e : table(table)) {
			if (key == null || s(e.getAsJsonObject(), key).equals(value)) {
				out.add(e.getAsJsonObject());
			}
		}
		return out;
	}

	/** One page of ten of the rows, pageindex counted from 1. */
	static java.util.List<JsonObject> page(java.util.List<JsonObject> rows, Map<String, String> p) {
		int from = Math.max(0, ((int) d(p.getOrDefault("pageindex", "1")) - 1) * 10);
		return rows.subList(Math.min(from, rows.size()), Math.min(from + 10, rows.size()));
	}

	static JsonArray one(JsonObject o) {
		JsonArray a = new JsonArray();
		a.add(o);
		return a;
	}

	static JsonObject ok(JsonArray data) {
		JsonObject o = reply("1", "成功");
		o.add("data", data);
		return o;
	}

	static JsonObject reply(String str, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("str", str);
		o.addProperty("msg", msg);
		return o;
	}

	static String s(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	static double d(String v) {
		try {
			return Double.parseDouble(v);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** Kilometres between two positions. */
	static double km(double lat1, double lng1, double lat2, double lng2) {
		double r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lng2 - lng1) * r / 2);
		return 12742 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b));
	}

	/** A date this many days from today, in the backend's date form. */
	static String day(double offset) {
		return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis() + (long) (offset * 86400000L)));
	}

	/**
	 * A plain generated picture for an image path: one solid colour, told apart by the path; a member's
	 * card (/img/qr<member id>.png) and a coupon (/img/qrcoupon<id>.png) are QR codes of what the
	 * merchant's scanner reads: "1," + member id, "2," + coupon id.
	 */
	static byte[] png(String path) throws IOException {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("/img/qr(coupon)?(\\d+)\\.png").matcher(path);
		BitMatrix qr;
		try {
			qr = m.matches() ? new QRCodeWriter().encode((m.group(1) == null ? "1," : "2,") + m.group(2), BarcodeFormat.QR_CODE, 200, 200) : null;
		} catch (WriterException e) {
			throw new IOException(e);
		}
		int w = qr == null ? 64 : 200, h = w, c = path.hashCode();
		byte[] raw = new byte[h * (w * 3 + 1)];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int i = y * (w * 3 + 1) + 1 + x * 3, rgb = qr == null ? 0x404040 | c : qr.get(x, y) ? 0 : 0xffffff;
				raw[i] = (byte) (rgb >> 16);
				raw[i + 1] = (byte) (rgb >> 8);
				raw[i + 2] = (byte) rgb;
			}
		}
		Deflater z = new Deflater();
		z.setInput(raw);
		z.finish();
		byte[] buf = new byte[raw.length + 64];
		byte[] idat = java.util.Arrays.copyOf(buf, z.deflate(buf));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
		chunk(out, "IHDR", new byte[] {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
		chunk(out, "IDAT", idat);
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.write(new byte[] {(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
		out.write(t);
		out.write(data);
		long v = crc.getValue();
		out.write(new byte[] {(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v});
	}
}
