/* Part of the backend stand-in (see Backend.java): merchant pages, bookings, collections, coupons, 4S engineer, car insurance. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Backend.*;

final class Merchants {

	static void register() {
		// A merchant's page (also the fuel station's page). Every sub-list is the server's one record
		// shape, each list giving the fields its own meaning (see MerBean). Lists left empty are
		// left out, except for fuel stations, whose page reads all four.
		API.put("SuppliersDetail", p -> {
			JsonObject sup = find("sups", "id", p.get("id"));
			if (sup == null) {
				return reply("0", "商家不存在");
			}
			String id = s(sup, "id");
			boolean fuel = s(sup, "sup_type").equals("2");
			double lat = p.containsKey("lat") ? d(p.get("lat")) : d(s(sup, "lat")), lng = p.containsKey("lng") ? d(p.get("lng")) : d(s(sup, "lng"));
			JsonObject o = new JsonObject();
			JsonObject me = obj("id", id, "sup_name", s(sup, "sup_name"), "address", s(sup, "address"), "descption", s(sup, "descption"), "grade", s(sup, "grade"),
					"shopphone", s(sup, "shopphone"), "latitude", s(sup, "lat"), "longitude", s(sup, "lng"));
			for (int i = 1; i <= 3; i++) {
				me.addProperty("imgurl" + i, "/img/sup" + id + "_" + i + ".jpg");
			}
			o.add("sup", arr(Arrays.asList(me)));
			// nearby: the merchants closest to this one in its city (fuel stations: other stations)
			List<JsonObject> near = rows("sups", x -> !s(x, "id").equals(id) && s(x, "cityid").equals(s(sup, "cityid")) && (!fuel || s(x, "sup_type").equals("2")));
			near.sort(Comparator.comparingDouble(x -> km(d(s(sup, "lat")), d(s(sup, "lng")), d(s(x, "lat")), d(s(x, "lng")))));
			List<JsonObject> suplist = new ArrayList<>();
			for (JsonObject x : near.subList(0, Math.min(3, near.size()))) {
				JsonObject n = Home.nearby(x, lat, lng);
				suplist.add(obj("id", s(x, "id"), "sup_name", s(x, "sup_name"), "sup_type", s(x, "sup_type"), "address", s(x, "address"), "shopphone", s(x, "shopphone"),
						"descption", s(n, "distance"), "imgurl1", s(x, "grade"), "imgurl2", s(n, "benefitcount"), "imgurl3", s(x, "logoimg")));
			}
			List<JsonObject> service = new ArrayList<>(), benefit = new ArrayList<>(), activity = new ArrayList<>(), pinglun = new ArrayList<>(), rights = new ArrayList<>();
			for (JsonObject x : rows("services", bySup(id))) {
				service.add(obj("id", s(x, "id"), "sup_name", s(x, "sup_name"), "address", s(x, "price"), "imgurl1", s(x, "unit"), "imgurl2", s(x, "img")));
			}
			rows("benefits", bySup(id)).forEach(x -> benefit.add(obj("sup_name", s(x, "sup_name"))));
			rows("activities", bySup(id)).forEach(x -> activity.add(obj("sup_name", s(x, "sup_name"))));
			// one or two reviews, the newest first
			for (JsonObject x : newest(rows("supreviews", bySup(id)))) {
				JsonObject m = find("members", "id", s(x, "memid"));
				if (pinglun.size() < 2) {
					pinglun.add(obj("sup_name", m == null ? "" : s(m, "nickname"), "imgurl1", s(x, "evaluatedesc"), "imgurl3", s(x, "starlevel"), "address", m == null ? "" : s(m, "headimg")));
				}
			}
			List<JsonObject> levels = rows("memberrights", bySup(id));
			levels.sort(Comparator.comparing(x -> s(x, "level")));
			levels.forEach(x -> rights.add(obj("sup_name", s(x, "level"), "address", s(x, "rights"))));
			put(o, "suplist", suplist, fuel);
			put(o, "service", service, fuel);
			put(o, "benefit", benefit, fuel);
			put(o, "activity", activity, fuel);
			put(o, "pinglun", pinglun, false);
			put(o, "memberrights", rights, false);
			// the member's 4S membership at a 4S shop: "1" under review, "2" member; none: no list
			JsonObject vip = first(rows("vip4s", x -> s(x, "supid").equals(id) && s(x, "memid").equals(p.get("memid"))));
			if (vip != null) {
				o.add("mem", arr(Arrays.asList(obj("id", s(vip, "status")))));
			}
			return ok(arr(Arrays.asList(o)));
		});
		API.put("SupPinglun", p -> {
			JsonObject sup = find("sups", "id", p.get("supid"));
			List<JsonObject> data = new ArrayList<>();
			for (JsonObject x : newest(rows("supreviews", bySup(p.get("supid"))))) {
				JsonObject m = find("members", "id", s(x, "memid"));
				data.add(obj("id", s(x, "id"), "Sup_Name", s(sup, "sup_name"), "NickName", m == null ? "" : s(m, "nickname"), "EvaluateDesc", s(x, "evaluatedesc"),
						"Starlevel", s(x, "starlevel"), "HeadImg", m == null ? "" : s(m, "headimg"), "EvaluateDate", s(x, "crtdate")));
			}
			return list(data, "暂无评价");
		});
		// favourites: types 1 a merchant, 2 a product (the fuel station's page sends no types)
		API.put("CollectionSup", p -> {
			if (find("members", "id", p.get("memid")) == null) {
				return reply("0", "没有登录呢，先去登录吧");
			}
			String type = p.getOrDefault("types", "1");
			if (first(rows("collections", x -> s(x, "memid").equals(p.get("memid")) && s(x, "type").equals(type) && s(x, "targetid").equals(p.get("supid")))) != null) {
				return reply("0", "已经收藏过了");
			}
			JsonObject c = new JsonObject();
			c.addProperty("id", nextId("collections"));
			c.addProperty("memid", Long.parseLong(p.get("memid")));
			c.addProperty("type", type);
			c.addProperty("targetid", Long.parseLong(p.get("supid")));
			c.addProperty("crtdate", day(0));
			table("collections").add(c);
			return reply("1", "收藏成功");
		});
		API.put("MyCollection", p -> {
			List<JsonObject> data = new ArrayList<>();
			for (JsonObject c : page(newest(rows("collections", byMember(p.get("memid")))), p)) {
				boolean sup = s(c, "type").equals("1");
				JsonObject t = find(sup ? "sups" : "products", "id", s(c, "targetid"));
				data.add(obj("cid", s(c, "id"), "id", s(c, "targetid"), "type", s(c, "type"), "sup_type", sup ? s(t, "sup_type") : "", "sup_name", s(t, sup ? "sup_name" : "productname"),
						"logoimg", s(t, sup ? "logoimg" : "logo"), "bespeakdate", s(c, "crtdate"), "supid", sup ? s(c, "targetid") : "", "status", "", "rowid", String.valueOf(data.size() + 1)));
			}
			return list(data, "暂无收藏");
		});
		API.put("DelMyCollection", p -> {
			List<String> ids = Arrays.asList(p.getOrDefault("cid", "").split(","));
			int n = table("collections").size();
			table("collections").asList().removeIf(e -> ids.contains(s(e.getAsJsonObject(), "id")));
			return num(n == table("collections").size() ? 0 : 1, n == table("collections").size() ? "删除失败" : "删除成功");
		});
		// the member's bookings (made on the GotoReservation page; the merchant marks them used or cancelled)
		API.put("MyReservation", p -> {
			List<JsonObject> data = new ArrayList<>();
			for (JsonObject b : page(newest(rows("bookings", x -> s(x, "memid").equals(p.get("memid")) && !x.has("memdel"))), p)) {
				JsonObject sup = find("sups", "id", s(b, "supid"));
				data.add(obj("id", s(b, "id"), "rowid", String.valueOf(data.size() + 1), "status", s(b, "status"), "supid", s(b, "supid"), "sup_name", s(sup, "sup_name"),
						"sup_type", s(sup, "sup_type"), "logoimg", s(sup, "logoimg"), "bespeakdate", s(b, "bespeakdate"), "type", "", "cid", ""));
			}
			return list(data, "暂无预约");
		});
		// the member deletes bookings from his list; the merchant keeps its record of them
		API.put("DelMyReservation", p -> {
			List<String> ids = Arrays.asList(p.getOrDefault("delid", "").split(","));
			int n = 0;
			for (JsonObject b : rows("bookings", x -> ids.contains(s(x, "id")) && !x.has("memdel"))) {
				b.addProperty("memdel", "1");
				n++;
			}
			return num(n == 0 ? 0 : 1, n == 0 ? "删除失败" : "删除成功");
		});
		// coupons: the merchants near the member that have coupons to draw
		API.put("CouponList", p -> {
			List<JsonObject> data = new ArrayList<>();
			for (JsonObject sup : rows("sups", x -> !rows("coupons", c -> s(c, "supid").equals(s(x, "id")) && open(c)).isEmpty())) {
				data.add(Home.nearby(sup, d(p.get("lat")), d(p.get("lng"))));
			}
			data.sort(Comparator.comparingDouble(x -> d(s(x, "distance"))));
			return list(page(data, p), "附近暂无优惠");
		});
		// my coupons by status: 0 unused, 1 used, 2 expired (an unused one past its end date counts as expired)
		API.put("MyCouponsList", p -> {
			List<JsonObject> data = new ArrayList<>();
			for (JsonObject m : newest(rows("mycoupons", byMember(p.get("memid"))))) {
				JsonObject c = find("coupons", "id", s(m, "couponid")), sup = c == null ? null : find("sups", "id", s(c, "supid"));
				if (sup == null) {
					continue;
				}
				String status = s(m, "status").equals("0") && s(c, "validityend").compareTo(day(0)) < 0 ? "2" : s(m, "status");
				if (status.equals(p.get("status"))) {
					JsonObject r = obj("rowid", String.valueOf(data.size() + 1), "id", s(m, "id"), "sup_name", s(sup, "sup_name"), "price", String.format("%.4f", d(s(c, "price"))),
							"crtdate", s(m, "crtdate"), "descption", s(c, "tieles") + "：" + s(c, "descption") + (s(c, "limit").isEmpty() ? "" : "，" + s(c, "limit")), "sup_type", s(sup, "sup_type"),
							"validitystar", date(s(c, "validitystar"), 0), "validityend", date(s(c, "validityend"), 0));
					r.addProperty("supid", sup.get("id").getAsLong());
					data.add(r);
				}
			}
			return list(data, "暂无数据");
		});
		// a coupon's QR code (the merchant scans it): its picture's path in msg
		API.put("CouponsDetail", p -> find("mycoupons", "id", p.get("id")) == null ? num(0, "优惠券不存在") : num(1, "/img/qrcoupon" + p.get("id") + ".png"));
		// 4S engineer: UserType "1" under review, "2" engineer
		API.put("MemInfoLevel", p -> {
			JsonObject m = find("members", "id", p.get("memid"));
			JsonObject o = reply(m == null ? "0" : "1", m == null ? "会员不存在" : "成功");
			o.addProperty("UserType", m == null ? "-1" : s(m, "usertype"));
			return o;
		});
		API.put("Certified", p -> {
			JsonObject m = find("members", "id", p.get("memid"));
			if (m == null) {
				return reply("0", "没有登录呢，先去登录吧");
			} else if (s(m, "usertype").equals("1") || s(m, "usertype").equals("2")) {
				return reply("0", s(m, "usertype").equals("1") ? "正在审核中，请耐心等待" : "已经是4s工程师了");
			}
			for (String[] k : new String[][] {{"name", "请输入姓名"}, {"telphone", "请输入电话"}, {"companyName", "请输入公司名称"}, {"img1", "请上传4s店执照"}, {"img2", "请上传技师证书"}}) {
				if (p.getOrDefault(k[0], "").isEmpty()) {
					return reply("0", k[1]);
				}
			}
			JsonObject c = new JsonObject();
			c.addProperty("id", nextId("engineercerts"));
			for (String k : new String[] {"memid", "name", "telphone", "qq", "companyName", "address", "provinceId", "cityId", "areaId"}) {
				c.addProperty(k, p.getOrDefault(k, ""));
			}
			c.addProperty("img1", upload(p.get("img1")));
			c.addProperty("img2", upload(p.get("img2")));
			c.addProperty("status", "0");
			c.addProperty("crtdate", day(0));
			table("engineercerts").add(c);
			m.addProperty("usertype", "1");
			return reply("1", "提交成功，请等待审核");
		});
		// car insurance: orders in state 1 under review (the insurer then quotes), 2 to pay, 3 done
		API.put("AutoInsuranceJS", p -> s(table("insuranceintro").get(0).getAsJsonObject(), "contents"));
		API.put("AutoInsurance", p -> {
			if (find("members", "id", p.get("MemberID")) == null) {
				return num(0, "没有登录呢，先去登录吧");
			}
			JsonObject o = new JsonObject();
			long id = nextId("insuranceorders");
			o.addProperty("id", id);
			o.addProperty("memid", Long.parseLong(p.get("MemberID")));
			o.addProperty("state", "1");
			for (String k : new String[] {"Name", "IDType", "Num", "Sex", "TelPhone", "Email", "CityId", "CarNewOld", "CarNum", "CarCode", "EngineNum", "RegisterTime", "BrandType",
					"Capacity", "IsTransferCar", "TransferCarTime", "Loan"}) {
				o.addProperty(k.toLowerCase(), p.getOrDefault(k, ""));
			}
			o.addProperty("forcetime", date(p.getOrDefault("ForceTime", ""), 0));
			o.addProperty("drivingimg", upload(p.get("DrivingImg1")));
			o.addProperty("crtdate", day(0));
			table("insuranceorders").add(o);
			return num(id, "提交成功");
		});
		API.put("AotuOrderListH", p -> {
			List<JsonObject> data = new ArrayList<>();
			for (JsonObject o : page(newest(rows("insuranceorders", x -> s(x, "memid").equals(p.get("MemberID")) && s(x, "state").equals(p.get("OrderState")))), p)) {
				data.add(obj("id", s(o, "id"), "rowid", String.valueOf(data.size() + 1), "crtdate", s(o, "crtdate")));
			}
			return list(data, "暂无订单");
		});
		API.put("AotuOrderShow", p -> {
			JsonObject o = find("insuranceorders", "id", p.get("ID"));
			if (o == null) {
				return reply("0", "订单不存在");
			}
			JsonObject r = quote(o);
			for (String k : new String[] {"name", "idtype", "num", "strongrisktotal", "traveltotal"}) {
				r.addProperty(k, s(o, k));
			}
			r.addProperty("forcetime", s(o, "forcetime"));
			r.addProperty("forceendtime", date(s(o, "forcetime"), 1));
			return ok(arr(Arrays.asList(r)));
		});
		API.put("AotuOrderShowOver", p -> {
			JsonObject o = find("insuranceorders", "id", p.get("ID"));
			if (o == null) {
				return reply("0", "订单不存在");
			}
			JsonObject r = quote(o);
			boolean strong = s(o, "isstrongrisk").equals("1");
			for (String k : new String[] {"id", "carusername", "carusernumtype", "carusernum", "paytotal"}) {
				r.addProperty(k, s(o, k));
			}
			r.addProperty("strongrisktotal", strong ? s(o, "strongrisktotal") : "0");
			r.addProperty("traveltotal", strong ? s(o, "traveltotal") : "0");
			r.addProperty("forcetime", s(o, "strongriskstartime"));
			r.addProperty("forceendtime", date(s(o, "strongriskstartime"), 1));
			for (int i = 1; i <= 6; i++) {
				r.addProperty("insurancetype" + i, o.getAsJsonArray("insurancetype").get(i - 1).getAsString());
			}
			r.addProperty("insurancetype7", "0");
			return ok(arr(Arrays.asList(r)));
		});
		// the owner's compulsory-insurance data and the covers chosen; the amount to pay is the quote's
		// commercial total, plus compulsory insurance and vehicle tax when they are kept
		API.put("AotuOrderPayUpdate", p -> {
			JsonObject o = find("insuranceorders", "id", p.get("ID"));
			if (o == null || !s(o, "state").equals("2")) {
				return num(0, "订单不存在或已支付");
			}
			boolean strong = p.getOrDefault("IsStrongRisk", "1").equals("1");
			o.addProperty("isstrongrisk", strong ? "1" : "0");
			o.addProperty("carusername", p.getOrDefault("CarUserName", ""));
			o.addProperty("carusernum", p.getOrDefault("CarUserNum", ""));
			o.addProperty("carusernumtype", p.getOrDefault("CarUserNumType", ""));
			String start = date(p.getOrDefault("StrongRiskStarTime", ""), 0);
			o.addProperty("strongriskstartime", start.isEmpty() ? s(o, "forcetime") : start);
			o.addProperty("strongriskendtime", date(p.getOrDefault("StrongRiskEndTime", ""), 0));
			JsonArray types = new JsonArray();
			for (int i = 1; i <= 6; i++) {
				types.add(p.getOrDefault("InsuranceType" + i, "0"));
			}
			o.add("insurancetype", types);
			long total = (long) d(s(quote(o), "fieldtotalcount")) + (strong ? (long) (d(s(o, "strongrisktotal")) + d(s(o, "traveltotal"))) : 0);
			o.addProperty("paytotal", String.valueOf(total));
			return num(1, "成功");
		});
		// payment reported by the WeChat / Alipay callback
		API.put("AotuOrderPay", p -> {
			JsonObject o = find("insuranceorders", "id", p.get("ID"));
			if (o == null || !s(o, "state").equals("2")) {
				return num(0, "订单不存在或已支付");
			}
			o.addProperty("state", "3");
			o.addProperty("paynum", p.getOrDefault("PayNum", ""));
			o.addProperty("paytype", p.getOrDefault("PayType", ""));
			return num(1, "支付成功");
		});
	}

	/** The quote's 12 covers and the 不计免赔 row, as field1..12/fieldtotal1..12, with their sum. */
	private static JsonObject quote(JsonObject o) {
		JsonObject r = new JsonObject();
		long sum = (long) d(s(o, "mianpeiprice"));
		JsonArray f = o.has("fields") ? o.getAsJsonArray("fields") : new JsonArray();
		for (int i = 1; i <= 12; i++) {
			JsonArray row = i <= f.size() ? f.get(i - 1).getAsJsonArray() : null;
			r.addProperty("field" + i, row == null ? "" : row.get(0).getAsString());
			r.addProperty("fieldtotal" + i, row == null ? "0" : row.get(1).getAsString());
			sum += (long) d(s(r, "fieldtotal" + i));
		}
		r.addProperty("mianpei", s(o, "mianpei"));
		r.addProperty("mianpeiprice", o.has("mianpeiprice") ? s(o, "mianpeiprice") : "0");
		r.addProperty("fieldtotalcount", String.valueOf(sum));
		return r;
	}

	/** A date in any y-m-d form as the backend writes dates ("yyyy/MM/dd 0:00:00"); years > 0: that many years on, less a day (a policy's last day). */
	static String date(String any, int years) {
		Matcher m = Pattern.compile("(\\d{4})\\D(\\d{1,2})\\D(\\d{1,2})").matcher(any);
		if (!m.find()) {
			return "";
		}
		Calendar c = Calendar.getInstance();
		c.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, Integer.parseInt(m.group(3)));
		if (years > 0) {
			c.add(Calendar.YEAR, years);
			c.add(Calendar.DAY_OF_MONTH, -1);
		}
		return new java.text.SimpleDateFormat("yyyy/MM/dd").format(c.getTime()) + " 0:00:00";
	}

	static boolean open(JsonObject coupon) {
		return d(s(coupon, "count")) > 0 && s(coupon, "validitystar").compareTo(day(0)) <= 0 && s(coupon, "validityend").compareTo(day(0)) > 0;
	}

	private static Predicate<JsonObject> bySup(String supid) {
		return x -> s(x, "supid").equals(supid);
	}

	private static Predicate<JsonObject> byMember(String memid) {
		return x -> s(x, "memid").equals(memid);
	}

	static List<JsonObject> rows(String table, Predicate<JsonObject> keep) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : table(table)) {
			if (keep.test(e.getAsJsonObject())) {
				out.add(e.getAsJsonObject());
			}
		}
		return out;
	}

	private static List<JsonObject> newest(List<JsonObject> rows) {
		rows.sort(Comparator.comparing((JsonObject x) -> s(x, "crtdate")).reversed());
		return rows;
	}

	private static JsonObject first(List<JsonObject> rows) {
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** A list reply; none: str "0" and no data. */
	private static JsonObject list(List<JsonObject> rows, String msg) {
		return rows.isEmpty() ? reply("0", msg) : ok(arr(rows));
	}

	/** A reply whose str is a number (the screens read it with getInt/getLong). */
	private static JsonObject num(long str, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("str", str);
		o.addProperty("msg", msg);
		return o;
	}

	private static JsonObject obj(String... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			o.addProperty(kv[i], kv[i + 1]);
		}
		return o;
	}

	private static JsonArray arr(List<JsonObject> rows) {
		JsonArray a = new JsonArray();
		rows.forEach(a::add);
		return a;
	}

	private static void put(JsonObject o, String key, List<JsonObject> rows, boolean always) {
		if (always || !rows.isEmpty()) {
			o.add(key, arr(rows));
		}
	}
}
