// Stand-in for the servers the app talks to, which cannot be had here: SQL gateway, backoffice
// and time server (HTTPS 443), label print server (TCP 127.0.0.1:8888).
//
// Gateway wire format (POST /api/M50/php4wd.php, text/plain UTF-8, both ways):
//   request:  line 1 action ("connect" or "exec"), line 2 database name,
//             line 3 the parameters, each as "&" then the value URL-encoded (empty: none),
//             everything after the third LF = the SQL text, verbatim (may hold LFs);
//             each ? of the SQL takes the next parameter.
//   response: always status 200; lines end with LF.
//     error:             "ERR <message>"   (SQLException message, CR/LF turned to spaces)
//     connect:           "OK <server info>"
//     exec, result set:  "OK <row count>", then a line of column labels, then one line per row;
//                        fields separated by TAB, each field escaped: \ -> \\, TAB -> \t,
//                        LF -> \n, CR -> \r; SQL NULL is an empty field.
//     exec, no result:   "OK <update count>"

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.PreparedStatement;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ServeursStub {

	static Path dir;
	static String jdbcBase;

	public static void main(String[] args) throws Exception {
		dir = Paths.get(args[0]);
		jdbcBase = System.getProperty("beeper.jdbc", "jdbc:mariadb://127.0.0.1:3306/");
		ExecutorService pool = Executors.newCachedThreadPool();

		char[] pass = "beeper".toCharArray();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(dir.resolve("keystore.p12").toFile())) {
			ks.load(in, pass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pass);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/api/M50/php4wd.php", ServeursStub::gateway);
		https.createContext("/indexFile.php", ServeursStub::backoffice);
		https.createContext("/heure.php", ex -> send(ex, 200,
				LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))));
		https.setExecutor(pool);

		ServerSocket print = new ServerSocket(8888, 50, InetAddress.getByName("127.0.0.1"));

		https.start();
		Thread acceptor = new Thread(() -> {
			while (true) {
				try {
					Socket s = print.accept();
					new Thread(() -> printJob(s)).start();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
		acceptor.start();
		System.out.println("stubs ready");
	}

	static void gateway(HttpExchange ex) throws IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String[] parts = body.split("\n", 4);
		String action = parts[0].trim();
		String db = parts.length > 1 ? parts[1].trim() : "";
		String[] params = (parts.length > 2 ? parts[2] : "").split("&", -1);
		String sql = parts.length > 3 ? parts[3] : "";
		String answer;
		try (Connection c = DriverManager.getConnection(jdbcBase + db, "beeper", "beeper")) {
			if (action.equals("connect")) {
				answer = "OK php4wd stub, MariaDB " + c.getMetaData().getDatabaseProductVersion() + "\n";
			} else {
				answer = exec(c, sql, params);
			}
		} catch (Exception e) {
			answer = "ERR " + String.valueOf(e.getMessage()).replace('\r', ' ').replace('\n', ' ') + "\n";
		}
		send(ex, 200, answer);
	}

	static String exec(Connection c, String sql, String[] params) throws Exception {
		try (PreparedStatement st = c.prepareStatement(sql)) {
			for (int i = 1; i < params.length; i++) {
				st.setString(i, URLDecoder.decode(params[i], StandardCharsets.UTF_8));
			}
			if (!st.execute()) {
				return "OK " + st.getUpdateCount() + "\n";
			}
			try (ResultSet rs = st.getResultSet()) {
				ResultSetMetaData md = rs.getMetaData();
				int n = md.getColumnCount();
				StringBuilder out = new StringBuilder();
				for (int i = 1; i <= n; i++) {
					if (i > 1) out.append('\t');
					out.append(esc(md.getColumnLabel(i)));
				}
				out.append('\n');
				int rows = 0;
				while (rs.next()) {
					for (int i = 1; i <= n; i++) {
						if (i > 1) out.append('\t');
						String v = rs.getString(i);
						if (v != null) out.append(esc(v));
					}
					out.append('\n');
					rows++;
				}
				return "OK " + rows + "\n" + out;
			}
		}
	}

	static String esc(String s) {
		StringBuilder b = new StringBuilder();
		for (char ch : s.toCharArray()) {
			switch (ch) {
				case '\\': b.append("\\\\"); break;
				case '\t': b.append("\\t"); break;
				case '\n': b.append("\\n"); break;
				case '\r': b.append("\\r"); break;
				default: b.append(ch);
			}
		}
		return b.toString();
	}

	static void backoffice(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<>();
		String raw = ex.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String kv : raw.split("&")) {
				int eq = kv.indexOf('=');
				if (eq < 0) continue;
				q.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		for (String p : new String[] {"action", "fichier", "image", "numdossier"}) {
			if (q.get(p) == null || q.get(p).isEmpty()) {
				send(ex, 400, "missing " + p + "\n");
				return;
			}
		}
		String f = lastSegment(q.get("fichier"));
		byte[] bytes;
		try {
			bytes = Base64.getDecoder().decode(q.get("image"));
		} catch (IllegalArgumentException e) {
			send(ex, 400, "bad image\n");
			return;
		}
		Path out = dir.resolve("backoffice").resolve(lastSegment(q.get("numdossier")));
		Files.createDirectories(out);
		Files.write(out.resolve(f), bytes);
		send(ex, 200, "OK");
	}

	// the name after its last separator, so that it stays inside its folder
	static String lastSegment(String name) {
		return name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
	}

	static void printJob(Socket s) {
		try (s) {
			byte[] data = s.getInputStream().readAllBytes();
			if (data.length > 0) {
				appendLog(new String(data, StandardCharsets.UTF_8) + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	static synchronized void appendLog(String line) throws IOException {
		Files.write(dir.resolve("impression.log"), line.getBytes(StandardCharsets.UTF_8),
				StandardOpenOption.CREATE, StandardOpenOption.APPEND);
	}

	static void send(HttpExchange ex, int code, String text) throws IOException {
		byte[] b = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(code, b.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(b);
		}
	}
}
