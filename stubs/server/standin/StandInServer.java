/*
 * Stand-in for the servers the app names: the content API and its files (contentapi.example,
 * lexikon.example, content-host.example), the media upload (media-upload.example over HTTP,
 * upload.example over HTTPS) and the crash trace collector (traces.example,
 * crashreports.example). Plain JDK; it serves what lies in stubs/server/data and what was
 * uploaded to it while it runs. Run it from the project's root, as root for ports 80 and 443:
 *   java stubs/server/standin/StandInServer.java
 * The key for HTTPS is target/stand-in.p12, made by keytool in the build (mvn generate-resources).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer implements HttpHandler {

	static final File DATA = new File("stubs/server/data");
	static final String KEYSTORE = "target/stand-in.p12";
	static final char[] PASSWORD = "standin".toCharArray();
	static final Pattern NODE = Pattern.compile("/api/ezp/content/node/(\\d+)/list/limit/100/sort/priority");
	static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

	/** The crash traces received, oldest first. */
	public static final List<String> traces = Collections.synchronizedList(new ArrayList<String>());
	/** Uploaded files by their download path. */
	static final Map<String, byte[]> uploads = new ConcurrentHashMap<String, byte[]>();
	static final AtomicInteger nextId = new AtomicInteger(1000);

	static HttpServer http;
	static HttpsServer https;

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Stand-in server on ports 80 and 443, data in " + DATA.getAbsolutePath());
	}

	/** Starts both servers on this machine's loopback address, unless they already run. */
	public static synchronized void start() throws Exception {
		if (http != null) {
			return;
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		FileInputStream in = new FileInputStream(KEYSTORE);
		keys.load(in, PASSWORD);
		in.close();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, PASSWORD);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		InetAddress loopback = InetAddress.getLoopbackAddress();
		http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
		https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		for (HttpServer server : new HttpServer[] { http, https }) {
			server.createContext("/", new StandInServer());
			server.start();
		}
	}

	public static synchronized void stop() {
		if (http != null) {
			http.stop(0);
			https.stop(0);
			http = null;
			https = null;
		}
	}

	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = exchange.getRequestBody().readAllBytes();
		byte[] answer = null;
		if (exchange.getRequestMethod().equals("POST")) {
			if (path.startsWith("/api/ezp/content/post/")) {
				String reply = upload(exchange.getRequestHeaders().getFirst("Content-Type"), body);
				answer = reply == null ? null : reply.getBytes(UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			} else if (path.equals("/dist/trace/server.php")) {
				String trace = URLDecoder.decode(new String(body, UTF_8), UTF_8);
				traces.add(trace);
				System.out.println("Crash trace received:\n" + trace);
				answer = "OK".getBytes(UTF_8);
			}
		} else {
			Matcher node = NODE.matcher(path);
			File file = node.matches() ? new File(DATA, "node/" + node.group(1) + ".json") : new File(DATA, path);
			if (uploads.containsKey(path)) {
				answer = uploads.get(path);
			} else if (file.isFile()) {
				answer = Files.readAllBytes(file.toPath());
				if (node.matches()) {
					exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				}
			}
		}
		if (answer == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, answer.length);
			OutputStream out = exchange.getResponseBody();
			out.write(answer);
			out.close();
		}
		exchange.close();
	}

	/**
	 * Stores the multipart part "file" under new ids and answers where it can be downloaded, in
	 * the JSON shape the app reads; null when the request has no such part.
	 */
	static String upload(String contentType, byte[] body) {
		if (contentType == null || !contentType.contains("boundary=")) {
			return null;
		}
		String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0];
		for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
			int headerEnd = part.indexOf("\r\n\r\n");
			if (headerEnd < 0 || !part.substring(0, headerEnd).contains("name=\"file\"")) {
				continue;
			}
			Matcher filename = FILENAME.matcher(part.substring(0, headerEnd));
			String name = filename.find() ? filename.group(1) : "upload";
			int objectId = nextId.incrementAndGet();
			int id = nextId.incrementAndGet();
			uploads.put("/content/download/" + objectId + "/" + id + "/version/1/file/" + name,
					part.substring(headerEnd + 4, part.length() - 2).getBytes(ISO_8859_1));
			return "{\"fields\":{\"image\":{\"id\":\"" + id + "\",\"value\":\"var/storage/original/" + objectId + "/" + name + "|" + name
					+ "\"}},\"metadata\":{\"objectId\":\"" + objectId + "\"}}";
		}
		return null;
	}
}
