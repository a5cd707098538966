/*
 * Runs the service in-process against a local HTTP bank server and checks its answers. Requests
 * are built from two arrays: pairs of global parameter name and value, and operations created by
 * create() or byId(). The results are compared with the codes that AppProperties reads from the
 * message file, so the tests do not depend on the codes themselves. The bank server is shared by
 * all tests and keeps the payments it creates in its PAYMENTS map; one test stops it and starts it
 * again.
 */
package ve.com.digitel.paymentfacade.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import javax.xml.ws.Endpoint;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.sun.net.httpserver.HttpServer;

import bank.BankStandIn;
import ve.com.digitel.paymentfacade.delegator.SendMessageApprovalDelegator;
import ve.com.digitel.paymentfacade.util.AppProperties;
import ve.com.digitel.paymentfacade.webserviceobject.CreditCard;
import ve.com.digitel.paymentfacade.webserviceobject.CustomerOrderItemRequest;
import ve.com.digitel.paymentfacade.webserviceobject.CustomerOrderItemResponse;
import ve.com.digitel.paymentfacade.webserviceobject.CustomerOrderRequest;
import ve.com.digitel.paymentfacade.webserviceobject.FunctionalMessage;
import ve.com.digitel.paymentfacade.webserviceobject.Holder;
import ve.com.digitel.paymentfacade.webserviceobject.Operation;
import ve.com.digitel.paymentfacade.webserviceobject.Party;
import ve.com.digitel.paymentfacade.webserviceobject.PartyInteractionRole;
import ve.com.digitel.paymentfacade.webserviceobject.PartyRole;
import ve.com.digitel.paymentfacade.webservicerequestobjects.PaymentFacadeRequest;
import ve.com.digitel.paymentfacade.webserviceresponseobjects.PaymentFacadeResponse;

public class PaymentFacadeBanescoTest {

	/**
	 * Pairs of name and value, in that order, turned into party roles by request(); this set
	 * passes every global parameter check.
	 */
	private static final String[] ROLES = { "channel", "WEB", "keyId", "KEY-1", "publicKeyId", "PUB-1" };

	private static PaymentFacadeBanesco service;

	private static HttpServer bank;

	@BeforeClass
	public static void start() throws Exception {
		// Gets the service bean straight from the Spring context, so most tests call execute()
		// without SOAP.
		service = new ClassPathXmlApplicationContext("applicationContext.xml").getBean(PaymentFacadeBanesco.class);
		// The bank server listens on the port of BANESCO_URL, the address the service calls.
		bank = startBank();
	}

	@AfterClass
	public static void stop() {
		bank.stop(0);
	}

	@Test
	public void startPublishesTheWsdlAndAnswersTheReadmeExample() throws Exception {
		// Publishes the real endpoint; the finally block stops it, so the address is free again
		// even if an assertion fails.
		Endpoint endpoint = PaymentFacadeBanescoServer.start();
		try {
			String url = AppProperties.getProperty("SERVICE_URL");
			// A null body makes post() send a plain GET, which returns the WSDL.
			assertTrue(post(url + "?wsdl", null).contains("name=\"PaymentFacadeBanesco\""));
			String readme = new String(Files.readAllBytes(Paths.get("README.md")), StandardCharsets.UTF_8);
			// The length of "</soapenv:Envelope>" is 19 characters, so adding 19 to its index
			// keeps the closing tag inside the extracted envelope.
			String envelope = readme.substring(readme.indexOf("<soapenv:Envelope"), readme.indexOf("</soapenv:Envelope>") + 19);
			String answer = post(url, envelope);
			// The order-level code is F_MESSAGE00 in createPayment, so this line checks for an
			// item-level success code inside the SOAP answer.
			assertTrue(answer, answer.contains("<code>" + code("F_MESSAGE00_00") + "</code>"));
			assertTrue(answer, answer.contains("<success>true</success>"));
		} finally {
			endpoint.stop();
		}
	}

	@Test
	public void createPayment() {
		PaymentFacadeResponse response = service.execute(request(ROLES, create()));
		assertEquals(code("F_MESSAGE00"), response.getFunctionalMessage().getCode());
		CustomerOrderItemResponse item = response.getCustomerOrder().getCustomerOrderItem().get(0);
		assertEquals(code("F_MESSAGE00_00"), item.getFunctionalMessage().getCode());
		assertTrue(item.getBankResponse().getSuccess());
		// The bank echoes the order number "1001" set by create().
		assertEquals("1001", item.getBankResponse().getOrderNumber());
		// Proves that the payment really reached the bank server, and not only that a success code
		// came back.
		assertTrue(BankStandIn.PAYMENTS.containsKey(item.getBankResponse().getId()));
		assertEquals("************1111", item.getOperation().getCreditCard().getNumber());
		assertEquals("***", item.getOperation().getCreditCard().getCvc());
	}

	@Test
	public void completePayment() {
		// createdId() makes a fresh payment first, so this test does not depend on the order in
		// which the tests run.
		CustomerOrderItemResponse item = items(request(ROLES, byId("COMPLETE", createdId()))).get(0);
		assertEquals(code("F_MESSAGE00_00"), item.getFunctionalMessage().getCode());
		assertEquals("Payment completed", item.getBankResponse().getMessage());
		// byId() sets the amount "20.00", which the bank puts into the receipt.
		assertTrue(item.getBankResponse().getVoucher().contains("20.00"));
	}

	@Test
	public void cancelPayment() {
		CustomerOrderItemResponse item = items(request(ROLES, byId("CANCEL", createdId()))).get(0);
		assertEquals(code("F_MESSAGE00_00"), item.getFunctionalMessage().getCode());
		assertEquals("Payment cancelled", item.getBankResponse().getMessage());
	}

	@Test
	public void consultPayment() {
		String id = createdId();
		// A lowercase type is expected to work like the uppercase ones.
		CustomerOrderItemResponse item = items(request(ROLES, byId("consult", id))).get(0);
		assertEquals(code("F_MESSAGE00_00"), item.getFunctionalMessage().getCode());
		assertEquals("Payment created", item.getBankResponse().getMessage());
		assertEquals(id, item.getBankResponse().getId());
	}

	@Test
	public void eachOperationIsCheckedOnItsOwn() {
		Operation badAmount = create();
		badAmount.setAmount("1,5");
		// Four items in one order: a valid create, a create with a bad amount, a REFUND and a null
		// type. Each must get its own result.
		List<CustomerOrderItemResponse> items = items(request(ROLES, create(), badAmount, byId("REFUND", "1"), byId(null, "1")));
		assertEquals(code("F_MESSAGE00_00"), items.get(0).getFunctionalMessage().getCode());
		assertTrue(items.get(0).getBankResponse().getSuccess());
		assertRefused(items.get(1), "F_MESSAGE03");
		// The refused item never reaches the bank, so it has no bank answer.
		assertNull(items.get(1).getBankResponse());
		assertRefused(items.get(2), "F_MESSAGE16");
		assertRefused(items.get(3), "F_MESSAGE17");
	}

	@Test
	public void faultyRequestIsRejectedAsAWhole() {
		int payments = BankStandIn.PAYMENTS.size();
		// The channel value FAX fails the global parameter check, so the whole request is
		// rejected.
		PaymentFacadeResponse response = service.execute(request(new String[] { "channel", "FAX", "keyId", "K", "publicKeyId", "P" }, create()));
		assertMessage(response.getFunctionalMessage(), "F_MESSAGE02", "F_MESSAGE04");
		assertNull(response.getCustomerOrder());
		// An unchanged payment count shows that the valid create operation was never sent to the
		// bank.
		assertEquals(payments, BankStandIn.PAYMENTS.size());
	}

	/**
	 * The timeout bounds the silent-server step below: if the service waited without limit, the
	 * test would fail instead of hanging.
	 */
	@Test(timeout = 30000)
	public void bankFailureIsReportedOnTheItem() throws Exception {
		List<CustomerOrderItemResponse> items = items(request(ROLES, byId("CONSULT", "unknown-id"), create()));
		// An unknown payment id makes the bank fail this item only; the create in the same order
		// still succeeds.
		assertMessage(items.get(0).getFunctionalMessage(), "E_MESSAGE01", "E_MESSAGE02");
		assertNull(items.get(0).getBankResponse());
		assertEquals(code("F_MESSAGE00_00"), items.get(1).getFunctionalMessage().getCode());

		// With the server stopped, the connection is refused, and the create must get the same
		// bank error.
		bank.stop(0);
		try {
			assertMessage(items(request(ROLES, create())).get(0).getFunctionalMessage(), "E_MESSAGE01", "E_MESSAGE02");
			// This socket binds the bank port but never accepts or answers, so the request gets no
			// reply at all; the same error is still expected.
			try (ServerSocket silent = new ServerSocket(URI.create(AppProperties.getProperty("BANESCO_URL")).getPort())) {
				assertMessage(items(request(ROLES, create())).get(0).getFunctionalMessage(), "E_MESSAGE01", "E_MESSAGE02");
			}
		} finally {
			// Restarted in finally, so the tests that run after this one have a bank again.
			bank = startBank();
		}
	}

	@Test
	public void debugLogOfTheResponseLeavesOutCardNumberAndCvc() {
		// Captures, at DEBUG level, what SendMessageApprovalDelegator logs during one create.
		Logger logger = Logger.getLogger(SendMessageApprovalDelegator.class);
		StringWriter log = new StringWriter();
		WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
		logger.addAppender(appender);
		logger.setLevel(Level.DEBUG);
		try {
			service.execute(request(ROLES, create()));
		} finally {
			// A null level makes the logger inherit its level again; the appender is removed, so
			// later tests log as before.
			logger.setLevel(null);
			logger.removeAppender(appender);
		}
		// The holder name appears, which shows the response was logged; the full card number and
		// any cvc element must not.
		assertTrue(log.toString(), log.toString().contains("<name>Ana Perez</name>"));
		assertFalse(log.toString().contains("4111111111111111"));
		assertFalse(log.toString().contains("<cvc>"));
	}

	@Test
	public void createKeepsTheFirstFailingFieldInCheckOrder() {
		// Each row sets two bad fields, then the expected error for the first one. Together, the
		// rows fix the check order: ip, amount, description, holder name, holder id, card number,
		// CVC, expiry, status. The last row sets statusId twice so that it fails alone.
		String[][] fields = {
				{ "ip", "999.1.1.1", "amount", "x", "F_MESSAGE11" },
				{ "amount", "x", "description", "<b>", "F_MESSAGE03" },
				{ "description", "<b>", "holderName", "A1", "F_MESSAGE10" },
				{ "holderName", "A1", "holderId", "X1", "F_MESSAGE08" },
				{ "holderId", "X1", "number", "41", "F_MESSAGE07" },
				{ "number", "41", "cvc", "1", "F_MESSAGE09" },
				{ "cvc", "1", "expirationDate", "13/2030", "F_MESSAGE05" },
				{ "expirationDate", "13/2030", "statusId", "x", "F_MESSAGE06" },
				{ "statusId", "x", "statusId", "x", "F_MESSAGE15" } };
		// Two extra slots for the operations that are checked by id.
		Operation[] operations = new Operation[fields.length + 2];
		for (int i = 0; i < fields.length; i++) {
			operations[i] = create();
			set(operations[i], fields[i][0], fields[i][1]);
			set(operations[i], fields[i][2], fields[i][3]);
		}
		// The bad id "a b" must win over the bad amount "x", so the id is checked first.
		operations[fields.length] = byId("COMPLETE", "a b");
		operations[fields.length].setAmount("x");
		// With the valid id "abc", the bad amount is the error reported.
		operations[fields.length + 1] = byId("COMPLETE", "abc");
		operations[fields.length + 1].setAmount("x");
		List<CustomerOrderItemResponse> items = items(request(ROLES, operations));
		for (int i = 0; i < fields.length; i++) {
			assertRefused(items.get(i), fields[i][4]);
		}
		assertRefused(items.get(fields.length), "F_MESSAGE14");
		assertRefused(items.get(fields.length + 1), "F_MESSAGE03");
	}

	@Test
	public void ipMayBeIpv4OrIpv6FullOrCompressed() {
		// The first four are valid (IPv4, full IPv6, compressed IPv6, loopback). The last three
		// are invalid: an octet of 256, two "::" groups, and only three IPv4 parts.
		String[] ips = { "200.44.32.12", "2001:db8:0:0:0:0:0:1", "2001:db8::1", "::1", "256.1.1.1", "2001:db8::1::2", "1.2.3" };
		Operation[] operations = new Operation[ips.length];
		for (int i = 0; i < ips.length; i++) {
			operations[i] = create();
			operations[i].setIp(ips[i]);
		}
		List<CustomerOrderItemResponse> items = items(request(ROLES, operations));
		for (int i = 0; i < 4; i++) {
			assertEquals(ips[i], code("F_MESSAGE00_00"), items.get(i).getFunctionalMessage().getCode());
		}
		for (int i = 4; i < ips.length; i++) {
			assertRefused(items.get(i), "F_MESSAGE11");
		}
	}

	@Test
	public void globalParametersAreCheckedInOrder() {
		// Requests with no operations. A missing channel and a null channel both give F_MESSAGE04;
		// a missing publicKeyId gives F_MESSAGE18; a null keyId gives F_MESSAGE12. A request whose
		// parameters are all valid still fails with F_MESSAGE13 because it has no items.
		assertRejected(new String[] { "keyId", "K" }, "F_MESSAGE04");
		assertRejected(new String[] { "channel", null }, "F_MESSAGE04");
		assertRejected(new String[] { "channel", "IVR", "keyId", "K" }, "F_MESSAGE18");
		assertRejected(new String[] { "channel", "SMS", "publicKeyId", "P", "keyId", null }, "F_MESSAGE12");
		assertRejected(ROLES, "F_MESSAGE13");
	}

	private static HttpServer startBank() throws Exception {
		return BankStandIn.start(URI.create(AppProperties.getProperty("BANESCO_URL")).getPort());
	}

	private static String post(String url, String body) throws Exception {
		// HttpURLConnection sends a GET unless output is enabled, so only a body turns the call
		// into a POST.
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		if (body != null) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		// getInputStream throws on an HTTP error status, so a SOAP fault or a missing page fails
		// the test.
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static String code(String key) {
		// Only the code part of the message entry; the text is index 1.
		return AppProperties.getMessageProperty(key)[0];
	}

	private static void assertMessage(FunctionalMessage message, String key, String errorKey) {
		assertEquals(code(key), message.getCode());
		assertEquals(code(errorKey), message.getCodeError());
		// Checks the error text too, not only the codes.
		assertEquals(AppProperties.getMessageProperty(errorKey)[1], message.getMessageError());
	}

	private static void assertRefused(CustomerOrderItemResponse item, String errorKey) {
		// A refused item carries the general code F_MESSAGE02 and the specific error key.
		assertMessage(item.getFunctionalMessage(), "F_MESSAGE02", errorKey);
	}

	private static void assertRejected(String[] roles, String errorKey) {
		// Builds an order with no operations, so only the global parameters and the item check can
		// fail.
		assertMessage(service.execute(request(roles)).getFunctionalMessage(), "F_MESSAGE02", errorKey);
	}

	private static List<CustomerOrderItemResponse> items(PaymentFacadeRequest request) {
		// Assumes the request was not rejected as a whole; otherwise getCustomerOrder() is null.
		return service.execute(request).getCustomerOrder().getCustomerOrderItem();
	}

	private static String createdId() {
		return items(request(ROLES, create())).get(0).getBankResponse().getId();
	}

	private static PaymentFacadeRequest request(String[] roles, Operation... operations) {
		CustomerOrderRequest order = new CustomerOrderRequest();
		order.setId("ORD-1");
		order.setPartyInteractionRole(new PartyInteractionRole());
		// Reads roles two at a time as name and value; an array of odd length would go past its
		// end at roles[i + 1].
		for (int i = 0; i < roles.length; i += 2) {
			PartyRole role = new PartyRole();
			role.setName(roles[i]);
			role.setParty(new Party());
			role.getParty().setName(roles[i + 1]);
			order.getPartyInteractionRole().getPartyRole().add(role);
		}
		for (Operation operation : operations) {
			CustomerOrderItemRequest item = new CustomerOrderItemRequest();
			// Item ids run "1", "2" and so on, from the list size before each add.
			item.setId(String.valueOf(order.getCustomerOrderItem().size() + 1));
			item.setOperation(operation);
			order.getCustomerOrderItem().add(item);
		}
		PaymentFacadeRequest request = new PaymentFacadeRequest();
		request.setCustomerOrder(order);
		return request;
	}

	private static Operation create() {
		// Starts from a by-id operation and then overrides its "20.00" amount with "150.50".
		Operation operation = byId("CREATE", null);
		operation.setAmount("150.50");
		operation.setDescription("Recarga de saldo");
		operation.setStatusId("2");
		operation.setIp("127.0.0.1");
		operation.setOrderNumber("1001");
		operation.setCreditCard(new CreditCard());
		operation.getCreditCard().setNumber("4111111111111111");
		operation.getCreditCard().setCvc("123");
		operation.getCreditCard().setExpirationDate("12/2030");
		operation.getCreditCard().setHolder(new Holder());
		operation.getCreditCard().getHolder().setId("V12345678");
		operation.getCreditCard().getHolder().setName("Ana Perez");
		return operation;
	}

	private static Operation byId(String type, String id) {
		Operation operation = new Operation();
		operation.setType(type);
		operation.setId(id);
		// Every by-id operation carries the amount "20.00", which later shows up in the receipt.
		operation.setAmount("20.00");
		return operation;
	}

	private static void set(Operation operation, String field, String value) {
		switch (field) {
		case "ip": operation.setIp(value); break;
		case "amount": operation.setAmount(value); break;
		case "description": operation.setDescription(value); break;
		case "statusId": operation.setStatusId(value); break;
		case "holderName": operation.getCreditCard().getHolder().setName(value); break;
		case "holderId": operation.getCreditCard().getHolder().setId(value); break;
		case "number": operation.getCreditCard().setNumber(value); break;
		case "cvc": operation.getCreditCard().setCvc(value); break;
		// The default branch covers expirationDate, so any field name not listed also sets the
		// expiry date.
		default: operation.getCreditCard().setExpirationDate(value);
		}
	}
}
