/*
 * Answers each request by the last segment of its path. handle merges the query and form-body
 * parameters, with the body winning on a clash. Image paths go to image, which returns a PNG, or a
 * 404 for an id it never issued. Every other call goes to answer under the server's lock, so the
 * maps and the last codes change one request at a time. Codes chain across calls: getAuthCode
 * feeds getLoginToken, and getImgCode4Msg sets the image code that getMsgCode must match (ignoring
 * case) before sms records a six-digit code. That code is removed when doRegistNew or
 * checkMobileVerifyCode accepts it, or when dopay succeeds. A pay order from payrequest is keyed
 * by its sdkflowId, which sendSms and dopay then look up. Replies are JSON built by ok and fail,
 * with responseCode 1000 on success and 500 with no body when a call throws.
 */
package com.EvmeNex.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the vendor's login, account and pay servers and for the pay log server (servers that
 * can't be had here). It answers the URLs the requests name, the pay log on 127.0.0.1:80 and the
 * rest over TLS on :443, in the body format BaseRequest parses, and keeps its state in memory:
 * accounts, the image code, the SMS codes it "sent" (read through smsCode, as the player reads the
 * phone), auth codes, tokens, orders and the log records, each printed as a line. As a billing
 * stand-in it answers unpaid unless a test's own call to setPaymentsAccepted(true) lets payments
 * through. The code's host names reach it through the JVM's hosts file and trust store (see the pom
 * and README).
 */
public class StandInServer implements HttpHandler {

	public static final String APP_SECRET = "SECRET_PLACEHOLDER";
	static final int SUCCESS = 1000;

	private static StandInServer instance;

	private final Random random = new Random();
	private final Map<String, Map<String, String>> accounts = new HashMap<>();
	private final Map<String, String> smsCodes = new HashMap<>();
	private final Map<String, String> imageCodes = new HashMap<>();
	private final Map<String, String> authCodes = new HashMap<>();
	private final Map<String, String> tokens = new HashMap<>();
	private final Map<String, String> verifyTokens = new HashMap<>();
	private final Map<String, Map<String, String>> orders = new HashMap<>();
	private final List<String> logRecords = new ArrayList<>();
	private String lastImageCode;
	private String lastSmsCode;
	private boolean paymentsAccepted;

	/** Starts the server once per JVM and returns it. */
	public static synchronized StandInServer start() throws Exception {
		if (instance == null) {
			StandInServer server = new StandInServer();
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			KeyStore keyStore = KeyStore.getInstance("JKS");
			try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
				keyStore.load(in, "changeit".toCharArray());
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keyStore, "changeit".toCharArray());
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(kmf.getKeyManagers(), null, null);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl));
			http.createContext("/paylog", server);
			https.createContext("/", server);
			for (HttpServer s : new HttpServer[] { http, https }) {
				s.setExecutor(Executors.newCachedThreadPool());
				s.start();
			}
			instance = server;
		}
		return instance;
	}

	/** Forgets every account, code, token, order and log record. */
	public synchronized void reset() {
		accounts.clear();
		smsCodes.clear();
		imageCodes.clear();
		authCodes.clear();
		tokens.clear();
		verifyTokens.clear();
		orders.clear();
		logRecords.clear();
		lastImageCode = null;
		lastSmsCode = null;
		paymentsAccepted = false;
	}

	/** For tests only: lets payments with a right password and code through. */
	public synchronized void setPaymentsAccepted(boolean accepted) {
		paymentsAccepted = accepted;
	}

	/** The SMS code last "sent" to a phone, or for a pay order to its sdkflowId. */
	public synchronized String smsCode(String phoneOrFlow) {
		return smsCodes.get(phoneOrFlow);
	}

	/** The SMS code last "sent" to anybody. */
	public synchronized String lastSmsCode() {
		return lastSmsCode;
	}

	/** The code of the image last served, as the player reads it off the screen. */
	public synchronized String imageCode() {
		return lastImageCode;
	}

	public synchronized List<String> logRecords() {
		return new ArrayList<>(logRecords);
	}

	/** Adds an account, as a registration would (the trade password is the login password). */
	public synchronized String addAccount(String phone, String password) {
		Map<String, String> account = new HashMap<>();
		account.put("userId", String.valueOf(10000 + accounts.size() + 1));
		account.put("userName", "qb" + phone);
		account.put("password", password);
		account.put("balance", "10000");
		account.put("coupons", "500");
		accounts.put(phone, account);
		return account.get("userId");
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
			params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			byte[] body;
			String type = "application/json;charset=UTF-8";
			if (path.startsWith("/api/v11/uc/verify/img/")) {
				body = image(path.substring(path.lastIndexOf('/') + 1).replace(".png", ""));
				type = "image/png";
			} else {
				synchronized (this) {
					body = answer(path.substring(path.lastIndexOf('/') + 1), params).getBytes(StandardCharsets.UTF_8);
				}
			}
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				exchange.getResponseBody().write(body);
			}
		} catch (Exception e) {
			e.printStackTrace();
			exchange.sendResponseHeaders(500, -1);
		} finally {
			exchange.close();
		}
	}

	private String answer(String call, Map<String, String> p) throws Exception {
		switch (call) {
		case "paylog": {
			String record = p.get("payID") + "|" + p.get("payPoint") + "|" + p.get("result") + "|" + p.get("channel");
			logRecords.add(record);
			System.out.println("log: " + record);
			return ok(quote(""));
		}
		case "getAuthCode":
			if (empty(p.get("appCode")))
				return fail(1002, "appCode不能为空");
			String authCode = UUID.randomUUID().toString();
			authCodes.put(authCode, p.get("appCode"));
			return ok(obj("authCode", authCode));
		case "getLoginToken": {
			Map<String, String> account = accounts.get(p.get("loginName"));
			if (!authCodes.containsKey(p.get("authCode")))
				return fail(2010, "授权码已失效");
			if (account == null || !account.get("password").equals(p.get("password")))
				return fail(1003, "账号或密码错误");
			authCodes.remove(p.get("authCode"));
			String token = UUID.randomUUID().toString();
			tokens.put(token, p.get("loginName"));
			return ok(obj("authToken", token));
		}
		case "getUserInfoByToken": {
			Map<String, String> account = accounts.get(tokens.get(p.get("authToken")));
			if (account == null)
				return fail(2012, "登录已失效");
			return ok(obj("userId", account.get("userId"), "userName", account.get("userName")));
		}
		case "getImgCode4Msg": {
			String id = UUID.randomUUID().toString();
			lastImageCode = digits(4);
			imageCodes.put(id, lastImageCode);
			return ok(quote("https://user.gamepay.example/api/v11/uc/verify/img/" + id + ".png"));
		}
		case "getMsgCode":
			if (lastImageCode == null || !lastImageCode.equalsIgnoreCase(p.get("imageCode")))
				return fail(1001, "图形验证码错误");
			lastImageCode = null;
			return sms(p.get("username"));
		case "doRegistNew":
			if (accounts.containsKey(p.get("account")))
				return fail(1004, "该手机号已注册");
			if (empty(p.get("msgCode")) || !p.get("msgCode").equals(smsCodes.get(p.get("account"))))
				return fail(1005, "短信验证码错误");
			smsCodes.remove(p.get("account"));
			addAccount(p.get("account"), p.get("password"));
			return ok(quote("注册成功"));
		case "checkMobileVerifyCode": {
			String mobile = p.get("mobile");
			if (!md5(mobile + p.get("verifyCode") + APP_SECRET).equals(p.get("sign")))
				return fail(1006, "签名错误");
			if (!accounts.containsKey(mobile) || empty(p.get("verifyCode")) || !p.get("verifyCode").equals(smsCodes.get(mobile)))
				return fail(1005, "短信验证码错误");
			smsCodes.remove(mobile);
			String verifyToken = UUID.randomUUID().toString();
			verifyTokens.put(verifyToken, mobile);
			return ok(quote(verifyToken));
		}
		case "getUsername": {
			Map<String, String> account = accounts.get(p.get("account"));
			if (!md5(p.get("account") + "{" + APP_SECRET + "}").equals(p.get("sign")))
				return fail(1006, "签名错误");
			return account == null ? fail(1007, "账号不存在") : ok(quote(account.get("userName")));
		}
		case "resetLoginPwd3v": {
			String mobile = verifyTokens.remove(p.get("verifyToken"));
			Map<String, String> account = accounts.get(p.get("account"));
			if (mobile == null || !mobile.equals(p.get("account")) || !account.get("userName").equals(p.get("username")))
				return fail(1008, "验证已失效，请重新获取验证码");
			account.put("password", p.get("password"));
			return ok(quote("密码重置成功"));
		}
		case "payrequest": {
			Map<String, String> account = null;
			for (Map<String, String> a : accounts.values())
				if (a.get("userId").equals(p.get("userId")))
					account = a;
			if (account == null)
				return fail(2012, "请先登录");
			if (empty(p.get("payCode")) || empty(p.get("orderNo")))
				return fail(90002, "订单信息不完整");
			Map<String, String> order = new HashMap<>(p);
			order.put("sdkflowId", UUID.randomUUID().toString().replace("-", ""));
			order.put("transDate", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
			order.put("phone", account.get("userName").substring(2));
			orders.put(order.get("sdkflowId"), order);
			return ok(obj("sdkflowId", order.get("sdkflowId"), "transDate", order.get("transDate"), "propName",
					p.get("propName"), "propPrice", p.get("propPrice"), "qbAmount", account.get("balance"), "bqAmount",
					account.get("coupons")));
		}
		case "sendSms": {
			Map<String, String> order = orders.get(p.get("sdkflowId"));
			if (order == null)
				return fail(90006, "订单不存在");
			return sms(p.get("sdkflowId"));
		}
		case "dopay": {
			Map<String, String> order = orders.get(p.get("sdkflowId"));
			if (order == null)
				return fail(90006, "订单不存在");
			Map<String, String> account = accounts.get(order.get("phone"));
			if (!account.get("password").equals(p.get("transPassWord")))
				return fail(91042, "交易密码错误");
			if (empty(p.get("msgCode")) || !p.get("msgCode").equals(smsCodes.get(p.get("sdkflowId"))))
				return fail(90014, "短信验证码错误");
			if (!paymentsAccepted)
				return fail(90001, "支付失败，未扣款");
			int price = Integer.parseInt(order.get("propPrice"));
			int coupons = "1".equals(p.get("useBqFlag")) ? Math.min(price, Integer.parseInt(account.get("coupons"))) : 0;
			if (Integer.parseInt(account.get("balance")) < price - coupons)
				return fail(90024, "余额不足");
			smsCodes.remove(p.get("sdkflowId"));
			orders.remove(p.get("sdkflowId"));
			account.put("coupons", String.valueOf(Integer.parseInt(account.get("coupons")) - coupons));
			account.put("balance", String.valueOf(Integer.parseInt(account.get("balance")) - price + coupons));
			return ok(obj("orderNo", order.get("orderNo"), "payCode", order.get("payCode")));
		}
		default:
			return fail(404, "unknown call " + call);
		}
	}

	/** The image of a served code: its digits drawn as blocks, five rows of three cells each. */
	private byte[] image(String id) throws IOException {
		String code = imageCodes.get(id);
		if (code == null)
			return null;
		String[] font = { "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
				"111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111" };
		BufferedImage img = new BufferedImage(code.length() * 16 + 4, 24, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				img.setRGB(x, y, 0xFFF8F9FB);
		for (int i = 0; i < code.length(); i++)
			for (int cell = 0; cell < 15; cell++)
				if (font[code.charAt(i) - '0'].charAt(cell) == '1')
					for (int dx = 0; dx < 4; dx++)
						for (int dy = 0; dy < 4; dy++)
							img.setRGB(4 + i * 16 + cell % 3 * 4 + dx, 2 + cell / 3 * 4 + dy, 0xFF306EFB);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	private String sms(String key) {
		lastSmsCode = digits(6);
		smsCodes.put(key, lastSmsCode);
		return ok(quote("短信验证码已发送"));
	}

	private String digits(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++)
			sb.append(random.nextInt(10));
		return sb.toString();
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	static String md5(String text) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
			sb.append(String.format("%02x", b));
		return sb.toString();
	}

	private static Map<String, String> parse(String form) throws IOException {
		Map<String, String> params = new HashMap<>();
		if (form != null && !form.isEmpty()) {
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
				params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	private static String ok(String data) {
		return "{\"responseCode\":" + SUCCESS + ",\"data\":" + data + "}";
	}

	private static String fail(int code, String message) {
		return "{\"responseCode\":" + code + ",\"errorCode\":" + code + ",\"errorMsg\":" + quote(message) + "}";
	}

	private static String obj(String... keysAndValues) {
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < keysAndValues.length; i += 2)
			sb.append(i == 0 ? "" : ",").append(quote(keysAndValues[i])).append(':').append(quote(keysAndValues[i + 1]));
		return sb.append('}').toString();
	}

	private static String quote(String s) {
		return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
