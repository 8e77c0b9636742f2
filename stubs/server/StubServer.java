package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in backend (not the real one): a small HTTP server that replaces the app's backend, which
 * can't be had here. It answers every /juhui and /mall request the app sends (rules in
 * {@link Backend}, state in {@link Store}, seed data in stubs/server/seed.json), serves the region
 * database /juhui/db/address.db, the parcel-tracking query /query?type=..&postid=.., a plain
 * solid-colour PNG for every image URL it hands out, uploaded files as they came, and the download
 * that getVersion names. It binds 127.0.0.1 and keeps its state in memory for the life of the JVM.
 * There is no SMS: each code is printed and readable through {@link #lastSmsCode(String)}.
 *
 * Start alone: java -cp target/classes:&lt;gson&gt;:&lt;sqlite-jdbc&gt; server.StubServer [port] (7001 by
 * default), then point the app at it with -Djuhui.server=http://127.0.0.1:PORT. The system property
 * juhui.server.latestVersion sets the versionCode getVersion offers (1 by default, so no update).
 */
public class StubServer {

	private static HttpServer server;
	private static Backend backend;
	private static byte[] addressDb;
	private static final Map<String, byte[]> images = new HashMap<String, byte[]>();
	private static final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

	/** Starts the server on the port (0 = any free one) and returns the bound port; a second call returns the running one's. */
	public static synchronized int start(int port) {
		if (server != null) {
			return server.getAddress().getPort();
		}
		try {
			backend = new Backend(Store.load());
			HttpServer created = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			created.createContext("/", new HttpHandler() {
				@Override
				public void handle(HttpExchange exchange) throws IOException {
					serve(exchange);
				}
			});
			created.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
				@Override
				public Thread newThread(Runnable runnable) {
					Thread thread = new Thread(runnable, "stub-server");
					thread.setDaemon(true);
					return thread;
				}
			}));
			created.start();
			server = created;
			return created.getAddress().getPort();
		} catch (IOException e) {
			throw new IllegalStateException("cannot start the stand-in server on port " + port, e);
		}
	}

	/** The last SMS code "sent" to the telephone, or null. */
	public static String lastSmsCode(String telephone) {
		return backend == null ? null : backend.lastSmsCode(telephone);
	}

	public static void main(String[] args) {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 7001);
		System.out.println("Stand-in server running at http://127.0.0.1:" + port
				+ "  (seeded user 13800000000 / 123456)");
	}

	private static void serve(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Backend.Request request = read(exchange);
			if (path.startsWith("/juhui/img/") && path.endsWith(".png")) {
				send(exchange, 200, "image/png", placeholder(path));
			} else if (path.startsWith("/juhui/upload/")) {
				Store.Upload upload;
				synchronized (backend) {
					upload = backend.store.uploads.get(path);
				}
				if (upload == null) {
					send(exchange, 404, "text/plain", bytes("not found"));
				} else {
					send(exchange, 200, upload.contentType == null ? "application/octet-stream" : upload.contentType,
							upload.bytes);
				}
			} else if (path.equals(backend.apkPath())) {
				exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\""
						+ backend.store.version.fileName + "\"");
				send(exchange, 200, "application/vnd.android.package-archive", backend.apkBytes());
			} else if (path.equals("/juhui/db/address.db")) {
				send(exchange, 200, "application/octet-stream", addressDb());
			} else if (path.equals("/query")) {
				Map<String, Object> reply = backend.tracking(request.get("type"), request.get("postid"));
				send(exchange, 200, "application/json;charset=UTF-8", bytes(gson.toJson(reply)));
			} else if (path.startsWith("/juhui/")) {
				sendReply(exchange, backend.juhui(path.substring("/juhui".length()), request), "responseCode",
						"responseMsg", "responseData");
			} else if (path.startsWith("/mall/")) {
				sendReply(exchange, backend.mall(path.substring("/mall".length()), request), "respCode", null,
						"respData");
			} else {
				send(exchange, 404, "text/plain", bytes("not found"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", bytes("server error: " + e));
		} finally {
			exchange.close();
		}
	}

	private static byte[] bytes(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}

	private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length != 0) {
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.flush();
		}
	}

	/** The reply in an envelope under the given key names (no message when msgKey is null); no reply is a 404. */
	private static void sendReply(HttpExchange exchange, Backend.Reply reply, String codeKey, String msgKey,
			String dataKey) throws IOException {
		if (reply == null) {
			send(exchange, 404, "text/plain", bytes("not found"));
			return;
		}
		Map<String, Object> envelope = new LinkedHashMap<String, Object>();
		envelope.put(codeKey, reply.code);
		if (msgKey != null) {
			envelope.put(msgKey, reply.msg);
		}
		envelope.put(dataKey, reply.data);
		send(exchange, reply.http, "application/json;charset=UTF-8", bytes(gson.toJson(envelope)));
	}

	// ---- reading a request: query string, then a form-encoded, JSON or multipart body

	private static Backend.Request read(HttpExchange exchange) throws IOException {
		Backend.Request request = new Backend.Request();
		String host = exchange.getRequestHeaders().getFirst("Host");
		request.host = host != null && host.length() != 0 ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort();
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			decodeForm(query, request.params);
		}
		byte[] body = readAll(exchange.getRequestBody());
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		if (body.length == 0) {
			return request;
		}
		if (contentType != null && contentType.toLowerCase().startsWith("multipart/")) {
			Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
			if (m.find()) {
				parseMultipart(body, m.group(1), request);
			}
		} else if (contentType != null && contentType.toLowerCase().startsWith("application/json")) {
			for (Map.Entry<String, JsonElement> field : JsonParser.parseString(new String(body, StandardCharsets.UTF_8))
					.getAsJsonObject().entrySet()) {
				request.params.put(field.getKey(), field.getValue().getAsString());
			}
		} else {
			decodeForm(new String(body, StandardCharsets.ISO_8859_1), request.params);
		}
		return request;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void decodeForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
		for (String pair : form.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			if (!params.containsKey(name)) {
				params.put(name, value);
			}
		}
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static String headerParam(String headers, String name) {
		Matcher m = Pattern.compile("(?i)[;\\s]" + name + "=\"([^\"]*)\"").matcher(headers);
		return m.find() ? m.group(1) : null;
	}

	/** Parts with a filename become uploads, the others plain fields. */
	private static void parseMultipart(byte[] body, String boundary, Backend.Request request) {
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delimiter, 0);
		while (pos >= 0) {
			int start = pos + delimiter.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			int headersEnd = indexOf(body, headerEnd, start);
			if (headersEnd < 0) {
				break;
			}
			String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
			int dataStart = headersEnd + headerEnd.length;
			int next = indexOf(body, delimiter, dataStart);
			if (next < 0) {
				break;
			}
			int dataEnd = Math.max(dataStart, next - 2);
			byte[] data = new byte[dataEnd - dataStart];
			System.arraycopy(body, dataStart, data, 0, data.length);
			String name = headerParam(headers, "name");
			String fileName = headerParam(headers, "filename");
			if (name != null) {
				if (fileName != null) {
					Store.Upload upload = new Store.Upload();
					upload.fileName = fileName;
					Matcher type = Pattern.compile("(?i)Content-Type:\\s*([^\\r\\n]+)").matcher(headers);
					upload.contentType = type.find() ? type.group(1).trim() : "application/octet-stream";
					upload.bytes = data;
					request.files.put(name, upload);
				} else {
					request.params.put(name, new String(data, StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	// ---- generated files

	/** A small PNG of one colour, the colour picked from the path. */
	private static byte[] placeholder(String path) throws IOException {
		synchronized (images) {
			byte[] png = images.get(path);
			if (png != null) {
				return png;
			}
			int hash = path.hashCode();
			Color color = Color.getHSBColor(((hash >>> 4) & 0xfff) / 4096f, 0.45f, 0.85f);
			BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
			for (int y = 0; y < image.getHeight(); y++) {
				for (int x = 0; x < image.getWidth(); x++) {
					image.setRGB(x, y, color.getRGB());
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "png", out);
			png = out.toByteArray();
			images.put(path, png);
			return png;
		}
	}

	/**
	 * The region database the app downloads, made with sqlite-jdbc from the server's own regions in the
	 * layout of the app's ZHLocationTable under the xUtils naming rule.
	 */
	private static synchronized byte[] addressDb() throws IOException, SQLException, ClassNotFoundException {
		if (addressDb != null) {
			return addressDb;
		}
		File file = File.createTempFile("address", ".db");
		file.delete();
		Class.forName("org.sqlite.JDBC");
		Connection connection = DriverManager.getConnection("jdbc:sqlite:" + file.getAbsolutePath());
		try {
			Statement statement = connection.createStatement();
			statement.executeUpdate("CREATE TABLE com_symevik_juhui_beans_ZHLocationTable "
					+ "(region_id TEXT, parent_id TEXT, region_name TEXT)");
			statement.close();
			connection.setAutoCommit(false);
			PreparedStatement insert = connection.prepareStatement("INSERT INTO com_symevik_juhui_beans_ZHLocationTable "
					+ "(region_id, parent_id, region_name) VALUES (?, ?, ?)");
			synchronized (backend) {
				for (Store.Region region : backend.store.regions) {
					insert.setString(1, region.regionId);
					insert.setString(2, region.parentId);
					insert.setString(3, region.regionName);
					insert.addBatch();
				}
			}
			insert.executeBatch();
			insert.close();
			connection.commit();
		} finally {
			connection.close();
		}
		addressDb = Files.readAllBytes(file.toPath());
		file.delete();
		return addressDb;
	}
}
