// Stand-in for the promotion server, which can't be had here. It serves, on 127.0.0.1 only, the
// promoted-apps list (HTTPS, port 443, as apps-server.example) from promoted_apps.json for
// action=Ads2, and the images that list names (HTTP, port 80, as promo-server.example) from
// images/, as application/octet-stream; anything else is 404. The hosts file beside it points
// both names at this machine, and apps-server.p12 holds the key it serves HTTPS with.
package promo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PromoServer {

	static final File DIR = new File("stubs/server");
	static final String BASE = "/admin/our_other_apps/";
	private static HttpsServer apps_server;
	private static HttpServer promo_server;

	public static synchronized void start() throws Exception {
		if (apps_server != null)
			return;
		char[] password = "standin".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(new File(DIR, "apps-server.p12"))) {
			keys.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		InetAddress local = InetAddress.getByName("127.0.0.1");
		apps_server = HttpsServer.create(new InetSocketAddress(local, 443), 0);
		apps_server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		apps_server.createContext("/", PromoServer::list);
		apps_server.start();
		promo_server = HttpServer.create(new InetSocketAddress(local, 80), 0);
		promo_server.createContext("/", PromoServer::image);
		promo_server.start();
	}

	public static synchronized void stop() {
		if (apps_server == null)
			return;
		apps_server.stop(0);
		promo_server.stop(0);
		apps_server = null;
		promo_server = null;
	}

	static void list(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getQuery();
		if ((BASE + "our_other_apps_process.php").equals(exchange.getRequestURI().getPath())
				&& "action=Ads2".equals(query))
			send(exchange, new File(DIR, "promoted_apps.json"), "application/json");
		else
			send(exchange, null, null);
	}

	static void image(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		File file = null;
		if (path.startsWith(BASE) && path.indexOf('/', BASE.length()) == -1)
			file = new File(DIR, "images/" + path.substring(BASE.length()));
		send(exchange, file, "application/octet-stream");
	}

	static void send(HttpExchange exchange, File file, String type) throws IOException {
		if (file == null || !file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = Files.readAllBytes(file.toPath());
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
