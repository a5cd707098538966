package bank;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the bank's payment API, which cannot be reached here: a small HTTP server on this
 * machine that keeps payments in memory and answers create (POST /payment), complete
 * (POST /complete), cancel (DELETE /payment) and consult (GET /payment) from what it is sent.
 * A call without KeyId or PublicKeyId, or with an Id it does not hold, is refused.
 * Start it with: java stubs/bank/BankStandIn.java [port] (by default the port of BANESCO_URL).
 */
public class BankStandIn {

	/** Payments by id: Amount, CardHolder, OrderNumber, reference and status. */
	public static final Map<String, Map<String, String>> PAYMENTS = new ConcurrentHashMap<>();

	private static final AtomicInteger SEQUENCE = new AtomicInteger();

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", BankStandIn::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		Properties settings = new Properties();
		try (Reader reader = new FileReader("src/main/resources/PaymentFacadeBanesco.properties")) {
			settings.load(reader);
		}
		int port = args.length > 0 ? Integer.parseInt(args[0]) : URI.create(settings.getProperty("BANESCO_URL")).getPort();
		start(port);
		System.out.println("Bank stand-in listening on http://localhost:" + port);
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getPath();
		Map<String, String> fields = parse("POST".equals(method)
				? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
				: exchange.getRequestURI().getRawQuery());
		String id = fields.get("Id");
		Map<String, String> payment = id == null ? null : PAYMENTS.get(id);
		String refusal = null;

		if (fields.get("KeyId") == null || fields.get("PublicKeyId") == null) {
			refusal = "KeyId and PublicKeyId are required";
		} else if ("POST".equals(method) && "/payment".equals(path)) {
			id = UUID.randomUUID().toString();
			payment = new HashMap<>();
			payment.put("Amount", fields.get("Amount"));
			payment.put("CardHolder", fields.get("CardHolder"));
			payment.put("OrderNumber", fields.getOrDefault("OrderNumber", ""));
			payment.put("reference", String.format("%08d", SEQUENCE.incrementAndGet()));
			payment.put("status", "created");
			PAYMENTS.put(id, payment);
		} else if (payment == null) {
			refusal = "Unknown payment id: " + id;
		} else if ("POST".equals(method) && "/complete".equals(path)) {
			payment.put("Amount", fields.get("Amount"));
			payment.put("status", "completed");
		} else if ("DELETE".equals(method) && "/payment".equals(path)) {
			payment.put("status", "cancelled");
		} else if (!("GET".equals(method) && "/payment".equals(path))) {
			refusal = "Unknown operation: " + method + " " + path;
		}

		String body;
		if (refusal != null) {
			body = "{\"success\":false,\"message\":\"" + escape(refusal) + "\"}";
		} else {
			String voucher = payment.get("CardHolder") + " " + payment.get("Amount") + " " + payment.get("status");
			body = "{\"success\":true,\"message\":\"Payment " + payment.get("status") + "\""
					+ ",\"id\":\"" + id + "\",\"code\":\"00\""
					+ ",\"reference\":\"" + payment.get("reference") + "\""
					+ ",\"voucher\":\"" + escape(voucher) + "\""
					+ ",\"ordernumber\":\"" + escape(payment.get("OrderNumber")) + "\""
					+ ",\"sequence\":\"" + SEQUENCE.incrementAndGet() + "\""
					+ ",\"approval\":\"" + String.format("%06d", Math.abs((id + voucher).hashCode()) % 1000000) + "\"}";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(refusal == null ? 200 : 400, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> fields = new HashMap<>();
		if (form != null && !form.isEmpty()) {
			for (String pair : form.split("&")) {
				String[] nameValue = pair.split("=", 2);
				fields.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
						nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
			}
		}
		return fields;
	}

	private static String escape(String value) {
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}
}
