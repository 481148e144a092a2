package com.fensaro.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the app's back end (the servers at 203.0.113.1:8100 and 203.0.113.10:8100, which
 * can't be had): accounts and SMS codes (/api/TravellerAccount), trains and stations
 * (/api/Railway), orders (/api/Order) and the version check with the APK (/api/Op). A small HTTP
 * server on loopback; its state lives in memory, seeded from stubs/server-data.json. The methods
 * other than handle stand in for the back office. Run main to start it on its own.
 */
public class StubServer {
	static final String DATA_FILE = "stubs/server-data.json";
	// order status codes the app knows: 1, 3, 4, 5 in progress, 6 done
	static final List<Integer> LIVE = Arrays.asList(1, 3, 4);
	static final List<Integer> INCOMPLETE = Arrays.asList(1, 3, 4, 5);
	static final String[] ACCOUNT_FIELDS = {"Nickname", "Fullname", "Mail", "Phone", "Qq", "WeChatNo", "WeiboNo",
			"Address", "Zip", "Telephone", "IDType", "IDNo", "Birthday", "Gender"};

	private final HttpServer http;
	private final JsonArray kinds;
	private final Map<String, JsonObject> stations = new LinkedHashMap<String, JsonObject>();
	private final Map<String, JsonObject> trains = new LinkedHashMap<String, JsonObject>();
	private final Map<String, JsonObject> accounts = new LinkedHashMap<String, JsonObject>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Map<String, JsonObject> orders = new LinkedHashMap<String, JsonObject>();
	private final Random random = new Random();
	private int versionCode;
	private String versionName;
	private int orderSeq;

	private StubServer(int port) throws IOException {
		JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA_FILE)),
				StandardCharsets.UTF_8)).getAsJsonObject();
		kinds = data.getAsJsonArray("Kinds");
		for (JsonElement e : data.getAsJsonArray("Stations")) {
			stations.put(str(e.getAsJsonObject(), "StationCode"), e.getAsJsonObject());
		}
		for (JsonElement e : data.getAsJsonArray("Trains")) {
			trains.put(str(e.getAsJsonObject(), "StationTrip"), e.getAsJsonObject());
		}
		for (JsonElement e : data.getAsJsonArray("Accounts")) {
			JsonObject a = e.getAsJsonObject();
			for (String f : ACCOUNT_FIELDS) {
				a.addProperty(f, str(a, f));
			}
			accounts.put(str(a, "Account"), a);
		}
		JsonObject version = data.getAsJsonObject("Version");
		offerVersion(version.get("VersionCode").getAsInt(), str(version, "VersionName"));
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				StubServer.this.handle(exchange);
			}
		});
	}

	/** Starts the server on 127.0.0.1 at the port, 0 for a free one (see getPort). */
	public static StubServer start(int port) throws IOException {
		StubServer server = new StubServer(port);
		server.http.start();
		return server;
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	/** The value for the system property zkx.server. */
	public String getUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** The last SMS code sent to the number, null when none is waiting. */
	public synchronized String lastCode(String phone) {
		return codes.get(phone);
	}

	public synchronized void setOrderStatus(String orderCode, int status) {
		orders.get(orderCode).addProperty("OrderStatus", status);
	}

	public synchronized void offerVersion(int code, String name) {
		versionCode = code;
		versionName = name;
	}

	/** Copies of the stored orders, oldest first. */
	public synchronized List<JsonObject> orders() {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject o : orders.values()) {
			list.add(o.deepCopy());
		}
		return list;
	}

	public static void main(String[] args) throws IOException {
		StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8100);
		System.out.println("stand-in server at " + server.getUrl());
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		int status = 200;
		JsonElement answer;
		try {
			JsonObject p = params(ex);
			if (path.startsWith("/download/")) {
				if (!path.equals(apkPath())) {
					throw new NotFound("没有该安装包");
				}
				// The body is a short text, not an installable Android package, though it is
				// served with the APK content type.
				byte[] apk = ("易客行 " + versionName + " (" + versionCode + ") APK").getBytes(StandardCharsets.UTF_8);
				send(ex, 200, "application/vnd.android.package-archive", apk);
				return;
			} else if (path.startsWith("/api/Order/GetOrderDetails/")) {
				answer = order(path.substring("/api/Order/GetOrderDetails/".length()));
			} else {
				answer = route(path, p, ex);
			}
		} catch (NotFound e) {
			status = 404;
			answer = result(false, e.getMessage());
		}
		send(ex, status, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
	}

	private JsonElement route(String path, JsonObject p, HttpExchange ex) {
		switch (path) {
		case "/api/TravellerAccount/RequstVerifiy":
			return requestCode(str(p, "mobileno"), str(p, "type"));
		case "/api/TravellerAccount/Register":
			return register(str(p, "MobileNo"), str(p, "VerCode"), str(p, "Pwd"));
		case "/api/TravellerAccount/RetakePassword":
			return retakePassword(str(p, "MobileNo"), str(p, "VerCode"), str(p, "NewPwd"));
		case "/api/TravellerAccount/Login":
			return login(str(p, "Account"), str(p, "Pwd"));
		case "/api/TravellerAccount/ChangePassword":
			return changePassword(str(p, "Account"), str(p, "OriginalPwd"), str(p, "NewPwd"));
		case "/api/TravellerAccount/ChangeAccount":
			return changeAccount(p);
		case "/api/Railway/GetRedCapServices":
			return redCapServices(str(p, "dt"), str(p, "stt"));
		case "/api/Railway/GetStationIntroduction":
			return introduction(station(str(p, "id")));
		case "/api/Railway/GetStationProducts":
			return products(station(str(p, "stc")));
		case "/api/Railway/GetStationStuct":
			return places(station(str(p, "stc")));
		case "/api/Order/CheckDuplicateOrderByPost":
			return result(isDuplicate(p), "");
		case "/api/Order/neworder":
			return newOrder(p);
		case "/api/Order/OrderList":
			return orderList(p);
		case "/api/Order/cancelorder":
			return cancel(str(p, "OrderCode"));
		case "/api/Order/recordpayment":
			return pay(p);
		case "/api/Order/AppraiseOrder":
			return appraise(p);
		case "/api/Order/GetInCompleteOrderCount":
		case "/api/Order/GetWaitAppraisementOrderCount":
			return count(str(p, "id"), path.endsWith("GetInCompleteOrderCount"));
		case "/api/Op/CheckAppVersion":
			JsonObject v = new JsonObject();
			v.addProperty("VersionCode", versionCode);
			v.addProperty("VersionName", versionName);
			v.addProperty("DownloadUrl", "http://" + ex.getRequestHeaders().getFirst("Host") + apkPath());
			return v;
		default:
			throw new NotFound("没有该接口: " + path);
		}
	}

	// ---- accounts

	private JsonObject requestCode(String phone, String type) {
		if (!phone.matches("1\\d{10}")) {
			return result(false, "手机号码格式不正确");
		}
		if ("2".equals(type) && !accounts.containsKey(phone)) {
			return result(false, "该手机号尚未注册");
		}
		if (!"2".equals(type) && accounts.containsKey(phone)) {
			return result(false, "该手机号已注册");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		// in place of the SMS
		System.out.println("[短信] " + phone + " 的验证码: " + code);
		return result(true, "验证码已发送");
	}

	private JsonObject register(String phone, String code, String pwd) {
		if (accounts.containsKey(phone)) {
			return result(false, "该手机号已注册");
		}
		if (!useCode(phone, code)) {
			return result(false, "验证码错误");
		}
		JsonObject a = new JsonObject();
		a.addProperty("ID", String.valueOf(accounts.size() + 1));
		a.addProperty("Account", phone);
		a.addProperty("Pwd", pwd);
		for (String f : ACCOUNT_FIELDS) {
			a.addProperty(f, "");
		}
		a.addProperty("Phone", phone);
		accounts.put(phone, a);
		return result(true, "注册成功");
	}

	private JsonObject retakePassword(String phone, String code, String pwd) {
		if (!accounts.containsKey(phone)) {
			return result(false, "该手机号尚未注册");
		}
		if (!useCode(phone, code)) {
			return result(false, "验证码错误");
		}
		accounts.get(phone).addProperty("Pwd", pwd);
		return result(true, "密码已重置");
	}

	private boolean useCode(String phone, String code) {
		if (code.length() == 0 || !code.equals(codes.get(phone))) {
			return false;
		}
		codes.remove(phone);
		return true;
	}

	private JsonObject login(String account, String pwd) {
		JsonObject a = accounts.get(account);
		if (a == null) {
			return result(false, "账号不存在");
		}
		if (!str(a, "Pwd").equals(pwd)) {
			return result(false, "密码错误");
		}
		JsonObject answer = result(true, "登录成功");
		for (Map.Entry<String, JsonElement> e : a.entrySet()) {
			if (!e.getKey().equals("Pwd")) {
				answer.add(e.getKey(), e.getValue());
			}
		}
		return answer;
	}

	private JsonObject changePassword(String account, String oldPwd, String newPwd) {
		JsonObject a = accounts.get(account);
		if (a == null) {
			return result(false, "账号不存在");
		}
		if (!str(a, "Pwd").equals(oldPwd)) {
			return result(false, "原密码错误");
		}
		a.addProperty("Pwd", newPwd);
		return result(true, "密码修改成功");
	}

	private JsonObject changeAccount(JsonObject p) {
		JsonObject a = accounts.get(str(p, "Account"));
		if (a == null) {
			return result(false, "账号不存在");
		}
		for (String f : ACCOUNT_FIELDS) {
			if (p.has(f)) {
				a.addProperty(f, str(p, f));
			}
		}
		return result(true, "修改信息成功");
	}

	// ---- trains and stations

	private JsonObject redCapServices(String date, String trip) {
		JsonObject train = trains.get(trip);
		if (train == null) {
			throw new NotFound("无此车次: " + trip);
		}
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
		f.setLenient(false);
		try {
			if (date.length() != 8 || f.parse(date).before(f.parse(f.format(new Date())))) {
				throw new NotFound("不在服务日期内: " + date);
			}
		} catch (ParseException e) {
			throw new NotFound("日期无效: " + date);
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("StationTrip", trip);
		JsonArray list = new JsonArray();
		int seq = 0;
		for (JsonElement e : train.getAsJsonArray("Stops")) {
			JsonArray stop = e.getAsJsonArray();
			JsonObject s = new JsonObject();
			s.addProperty("StationSequence", ++seq);
			s.addProperty("StationName", str(stations.get(stop.get(0).getAsString()), "StationName"));
			s.addProperty("ArrivalTime", stop.get(1).getAsString());
			s.addProperty("DepartTime", stop.get(2).getAsString());
			s.addProperty("OnService", serves(stations.get(stop.get(0).getAsString())));
			s.addProperty("StationCode", stop.get(0).getAsString());
			list.add(s);
		}
		answer.add("StationList", list);
		return answer;
	}

	private JsonObject station(String code) {
		JsonObject s = stations.get(code);
		if (s == null) {
			throw new NotFound("无此车站: " + code);
		}
		return s;
	}

	private static boolean serves(JsonObject station) {
		return station.getAsJsonArray("Prices").size() > 0;
	}

	private JsonObject introduction(JsonObject s) {
		JsonObject answer = new JsonObject();
		for (String f : new String[] {"StationName", "Star", "Address", "WorkTime", "Contact"}) {
			answer.add(f, s.get(f));
		}
		StringBuilder spots = new StringBuilder();
		for (JsonElement e : s.getAsJsonArray("Spots")) {
			spots.append(spots.length() > 0 ? "," : "").append(e.getAsJsonArray().get(0).getAsString());
		}
		answer.addProperty("ServiceSpots", spots.toString());
		JsonArray specs = new JsonArray();
		JsonArray prices = s.getAsJsonArray("Prices");
		for (int i = 0; i < prices.size(); i++) {
			JsonObject spec = new JsonObject();
			spec.add("Name", kinds.get(i).getAsJsonObject().get("Name"));
			spec.add("Price", prices.get(i));
			specs.add(spec);
		}
		answer.add("LuggageSpecs", specs);
		return answer;
	}

	/** One product per luggage kind, in the same order as the introduction's LuggageSpecs. */
	private JsonArray products(JsonObject s) {
		String code = str(s, "StationCode");
		String[] hours = str(s, "WorkTime").split("-");
		JsonArray list = new JsonArray();
		JsonArray prices = s.getAsJsonArray("Prices");
		for (int i = 0; i < prices.size(); i++) {
			JsonObject kind = kinds.get(i).getAsJsonObject();
			JsonObject p = new JsonObject();
			p.addProperty("ID", code + "-P" + (i + 1));
			p.addProperty("ProductTypes", "1");
			p.addProperty("ProductCode", "P" + (i + 1));
			p.add("ProductName", kind.get("Name"));
			for (String f : new String[] {"Length", "Width", "Height", "Weight"}) {
				p.add(f, kind.get(f));
			}
			p.add("OriginalPrice", prices.get(i));
			p.add("CurrentPrice", prices.get(i));
			p.addProperty("StartingTime", hours[0]);
			p.addProperty("EndingTime", hours.length > 1 ? hours[1] : "");
			p.addProperty("Description", str(s, "StationName") + kind.get("Name").getAsString() + "搬运");
			list.add(p);
		}
		return list;
	}

	/** The station's places; their PositionName are the service spots. */
	private JsonArray places(JsonObject s) {
		String code = str(s, "StationCode");
		JsonArray list = new JsonArray();
		int i = 0;
		for (JsonElement e : s.getAsJsonArray("Spots")) {
			JsonArray spot = e.getAsJsonArray();
			JsonObject p = new JsonObject();
			p.addProperty("ID", code + "-S" + (++i));
			p.addProperty("StationID", code);
			p.add("StationName", s.get("StationName"));
			p.addProperty("PositionCode", "S" + i);
			p.add("PositionName", spot.get(0));
			p.add("ToInTime", spot.get(1));
			p.addProperty("StructType", spot.get(0).getAsString().contains("出站") ? 2 : 1);
			list.add(p);
		}
		return list;
	}

	// ---- orders

	private boolean isDuplicate(JsonObject p) {
		String day = date(str(p, "MeetTime"));
		for (JsonObject o : orders.values()) {
			if (LIVE.contains(o.get("OrderStatus").getAsInt()) && date(str(o, "MeetTime")).equals(day)
					&& str(o, "StationCode").equals(str(p, "StationCode"))
					&& str(o, "StationTrip").equals(str(p, "StationTrip"))
					&& str(o, "GuestNo").equals(str(p, "GuestNo"))) {
				return true;
			}
		}
		return false;
	}

	private static String date(String meetTime) {
		return meetTime.length() < 10 ? meetTime : meetTime.substring(0, 10);
	}

	private JsonObject newOrder(JsonObject p) {
		JsonObject account = null;
		for (JsonObject a : accounts.values()) {
			if (str(a, "ID").equals(str(p, "AccountId"))) {
				account = a;
			}
		}
		if (account == null) {
			return result(false, "用户不存在，请重新登录");
		}
		JsonObject s = stations.get(str(p, "StationCode"));
		if (s == null || !serves(s)) {
			return result(false, "该车站暂未开通服务");
		}
		JsonArray stop = null;
		JsonObject train = trains.get(str(p, "StationTrip"));
		if (train != null) {
			for (JsonElement e : train.getAsJsonArray("Stops")) {
				if (e.getAsJsonArray().get(0).getAsString().equals(str(s, "StationCode"))) {
					stop = e.getAsJsonArray();
				}
			}
		}
		if (stop == null) {
			return result(false, "该车次不经停此站");
		}
		String meet = str(p, "MeetTime");
		if (!meet.matches("\\d{4}-\\d{2}-\\d{2}( \\d{2}:\\d{2})?")) {
			return result(false, "服务时间无效");
		}
		if (meet.length() == 10) {
			// an arrival order gives the day only: meet the train when it arrives
			String hhmm = stop.get(1).getAsString().length() > 0 ? stop.get(1).getAsString() : stop.get(2).getAsString();
			meet = meet + " " + hhmm.substring(0, 2) + ":" + hhmm.substring(2);
		}
		JsonArray products = products(s);
		JsonArray details = new JsonArray();
		double price = 0;
		if (p.has("ContentList")) {
			for (JsonElement e : p.getAsJsonArray("ContentList")) {
				JsonObject item = e.getAsJsonObject();
				JsonObject product = null;
				for (JsonElement q : products) {
					if (str(q.getAsJsonObject(), "ID").equals(str(item, "ProductID"))) {
						product = q.getAsJsonObject();
					}
				}
				int n = item.has("ItemCount") ? item.get("ItemCount").getAsInt() : 0;
				if (product == null || n <= 0) {
					return result(false, "行李信息有误");
				}
				JsonObject d = new JsonObject();
				d.add("ProductID", product.get("ID"));
				d.add("ProductName", product.get("ProductName"));
				d.addProperty("ItemCount", n);
				d.addProperty("Price", n * product.get("CurrentPrice").getAsDouble());
				details.add(d);
				price += n * product.get("CurrentPrice").getAsDouble();
			}
		}
		if (details.size() == 0) {
			return result(false, "请选择行李");
		}
		Date now = new Date();
		JsonObject o = new JsonObject();
		o.addProperty("OrderCode", new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%04d", ++orderSeq % 10000));
		o.add("AccountId", account.get("ID"));
		o.add("Account", account.get("Account"));
		o.addProperty("OrderStatus", 1);
		o.addProperty("OrderTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(now));
		o.add("StationCode", s.get("StationCode"));
		o.add("StationName", s.get("StationName"));
		o.addProperty("StationTrip", str(p, "StationTrip"));
		o.addProperty("MeetTime", meet.replace(' ', 'T') + ":00");
		for (String f : new String[] {"MeetSpot", "CarriageNo", "GuestNo", "GuestName", "Description"}) {
			o.addProperty(f, str(p, f));
		}
		for (String f : new String[] {"LuggageFlag", "ServiceType", "PaymentPattern"}) {
			o.addProperty(f, p.has(f) ? p.get(f).getAsInt() : 0);
		}
		o.addProperty("DealPrice", price);
		o.add("Details", details);
		JsonObject payment = new JsonObject();
		payment.addProperty("PaymentStatus", 1);
		o.add("Payment", payment);
		JsonObject appraisement = new JsonObject();
		appraisement.addProperty("Status", 1);
		appraisement.addProperty("Level", 0);
		appraisement.addProperty("Evaluation", "");
		o.add("Appraisement", appraisement);
		orders.put(str(o, "OrderCode"), o);
		return result(true, str(o, "OrderCode"));
	}

	/** The account's orders, newest first, filtered by OrderStatus (a comma list) and AppraisementStatus when sent. */
	private JsonArray orderList(JsonObject p) {
		List<String> statuses = p.has("OrderStatus") ? Arrays.asList(str(p, "OrderStatus").split(",")) : null;
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject o : orders.values()) {
			if (str(o, "Account").equals(str(p, "Account"))
					&& (statuses == null || statuses.contains(o.get("OrderStatus").getAsString()))
					&& (!p.has("AppraisementStatus")
							|| str(p, "AppraisementStatus").equals(o.getAsJsonObject("Appraisement").get("Status").getAsString()))) {
				list.add(o);
			}
		}
		Collections.reverse(list);
		JsonArray answer = new JsonArray();
		for (JsonObject o : list) {
			answer.add(o);
		}
		return answer;
	}

	private JsonObject order(String code) {
		JsonObject o = orders.get(code);
		if (o == null) {
			throw new NotFound("订单不存在: " + code);
		}
		return o;
	}

	private JsonObject cancel(String code) {
		JsonObject o = orders.get(code);
		if (o == null) {
			return result(false, "订单不存在");
		}
		if (!LIVE.contains(o.get("OrderStatus").getAsInt())) {
			return result(false, "该订单当前状态不能取消");
		}
		o.addProperty("OrderStatus", 5);
		return result(true, "订单已取消");
	}

	private JsonObject pay(JsonObject p) {
		JsonObject o = orders.get(str(p, "OrderCode"));
		if (o == null) {
			return result(false, "订单不存在");
		}
		JsonObject payment = o.getAsJsonObject("Payment");
		if (payment.get("PaymentStatus").getAsInt() == 2) {
			return result(false, "该订单已支付");
		}
		if (!LIVE.contains(o.get("OrderStatus").getAsInt())) {
			return result(false, "该订单当前状态不能支付");
		}
		if (!str(p, "TranMoney").matches("\\d+(\\.\\d+)?")
				|| Math.abs(Double.parseDouble(str(p, "TranMoney")) - o.get("DealPrice").getAsDouble()) > 0.005) {
			return result(false, "支付金额与订单金额不符");
		}
		payment.addProperty("PaymentStatus", 2);
		payment.addProperty("PaymentNumber", str(p, "PaymentNumber"));
		payment.addProperty("TranDate", str(p, "TranDate"));
		return result(true, "支付成功");
	}

	private JsonObject appraise(JsonObject p) {
		JsonObject o = orders.get(str(p, "OrderCode"));
		if (o == null) {
			return result(false, "订单不存在");
		}
		JsonObject appraisement = o.getAsJsonObject("Appraisement");
		if (o.get("OrderStatus").getAsInt() != 6) {
			return result(false, "订单尚未完成，不能评价");
		}
		if (appraisement.get("Status").getAsInt() == 2) {
			return result(false, "该订单已评价");
		}
		if (!str(p, "Level").matches("[1-5](\\.0)?")) {
			return result(false, "请给出1到5星的评分");
		}
		appraisement.addProperty("Status", 2);
		appraisement.addProperty("Level", (int) Double.parseDouble(str(p, "Level")));
		appraisement.addProperty("Evaluation", str(p, "Evaluation"));
		return result(true, "评价成功");
	}

	private JsonObject count(String account, boolean incomplete) {
		if (!accounts.containsKey(account)) {
			return result(false, "账号不存在");
		}
		int n = 0;
		for (JsonObject o : orders.values()) {
			int status = o.get("OrderStatus").getAsInt();
			if (str(o, "Account").equals(account) && (incomplete ? INCOMPLETE.contains(status)
					: status == 6 && o.getAsJsonObject("Appraisement").get("Status").getAsInt() == 1)) {
				n++;
			}
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("Result", true);
		answer.addProperty("Message", n);
		return answer;
	}

	// ---- plumbing

	private String apkPath() {
		return "/download/zkx-" + versionName + ".apk";
	}

	private static JsonObject result(boolean result, String message) {
		JsonObject o = new JsonObject();
		o.addProperty("Result", result);
		o.addProperty("Message", message);
		return o;
	}

	/** "" for a missing or null member. */
	static String str(JsonObject o, String name) {
		JsonElement e = o.get(name);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	/** The query string and the body, a form or a JSON object, as one object. */
	private static JsonObject params(HttpExchange ex) throws IOException {
		JsonObject p = new JsonObject();
		addForm(p, ex.getRequestURI().getRawQuery());
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0; ) {
			buf.write(b, 0, n);
		}
		String body = buf.toString("UTF-8").trim();
		if (body.startsWith("{")) {
			for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
				p.add(e.getKey(), e.getValue());
			}
		} else {
			addForm(p, body);
		}
		return p;
	}

	private static void addForm(JsonObject p, String form) throws IOException {
		if (form == null || form.length() == 0) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			p.add(name, new JsonPrimitive(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8")));
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Answered as HTTP 404, which the app's error listeners report. */
	static class NotFound extends RuntimeException {
		NotFound(String message) {
			super(message);
		}
	}
}
