/* Part of the backend stand-in (see Backend.java): points, lucky wheel, shake, wallet, bills, bank cards. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static backend.Backend.*;

final class Points {

	static void register() {
		// points history, newest first, 10 a page
		API.put("IntegralDetails", p -> {
			JsonObject m = find("members", "id", p.get("memid"));
			JsonArray data = new JsonArray();
			for (JsonObject r : page(mine("pointslog", p.get("memid")), p)) {
				JsonObject o = r.deepCopy();
				o.addProperty("rowid", s(r, "id"));
				o.addProperty("mem_name", m == null ? "" : s(m, "nickname"));
				data.add(o);
			}
			return data.size() == 0 ? reply("0", "暂无数据") : ok(data);
		});
		API.put("JFBanener", p -> ok(table("jfbanners")));
		API.put("JFProductIndex", p -> ok(table("jfproducts")));
		API.put("JFProductDetail", p -> {
			JsonObject pr = find("jfproducts", "id", p.get("id"));
			JsonArray data = new JsonArray();
			if (pr != null) {
				data.add(pr);
			}
			return pr == null ? reply("0", "商品不存在") : ok(data);
		});
		// exchange a points product: the server checks the balance and the address, not the client's figure
		API.put("JFOrder", p -> {
			JsonObject m = find("members", "id", p.get("memid")), pr = find("jfproducts", "id", p.get("pid"));
			if (m == null || pr == null || s(pr, "state").equals("1")) {
				return reply("0", "该商品暂不能兑换");
			}
			int need = (int) d(s(pr, "integral")), have = (int) d(s(m, "integration"));
			JsonObject a = find("addresses", "id", p.get("aid"));
			if (a == null || !s(a, "memid").equals(p.get("memid"))) {
				return reply("0", "请先去创建收货地址");
			}
			if (have < need) {
				return reply("0", "积分不够");
			}
			JsonObject o = new JsonObject();
			o.addProperty("id", nextId("jforders", 301));
			o.addProperty("memid", m.get("id").getAsLong());
			o.addProperty("productid", pr.get("id").getAsLong());
			o.addProperty("aid", p.get("aid"));
			o.addProperty("integral", s(pr, "integral"));
			o.addProperty("state", 0);
			o.addProperty("crtdate", day(0));
			table("jforders").add(o);
			return reply("1", String.valueOf(credit(m, -need, "兑换" + s(pr, "title"))));
		});
		API.put("OrderRecord", p -> {
			JsonArray data = new JsonArray();
			for (JsonObject r : page(mine("jforders", p.get("memid")), p)) {
				JsonObject pr = find("jfproducts", "id", s(r, "productid")), o = r.deepCopy();
				o.addProperty("title", pr == null ? "" : s(pr, "title"));
				o.addProperty("logo", pr == null ? "" : s(pr, "logo"));
				data.add(o);
			}
			return data.size() == 0 ? reply("0", "暂无兑换记录") : ok(data);
		});
		API.put("DelOrder", p -> {
			List<String> ids = Arrays.asList(p.getOrDefault("orderid", "").split(","));
			int n = table("jforders").size();
			table("jforders").asList().removeIf(e -> ids.contains(s(e.getAsJsonObject(), "id")) && s(e.getAsJsonObject(), "memid").equals(p.get("memid")));
			return n == table("jforders").size() ? reply("0", "删除失败") : reply("1", "删除成功");
		});
		// a draw: the wheel (supid 0) from every merchant's coupons, the shake from that merchant's;
		// a coupon still in stock, started and not expired, that the member has neither claimed nor drawn before
		API.put("Discount", p -> {
			String memid = p.get("memid"), supid = p.getOrDefault("supid", "0");
			JsonObject m = find("members", "id", memid);
			if (m == null) {
				return reply("0", "没有登录呢，先去登录吧");
			}
			for (JsonElement e : table("coupons")) {
				JsonObject c = e.getAsJsonObject();
				if ((supid.equals("0") || s(c, "supid").equals(supid)) && Merchants.open(c) && !held(memid, s(c, "id"))) {
					JsonObject w = new JsonObject();
					w.addProperty("memid", m.get("id").getAsLong());
					w.addProperty("couponid", c.get("id").getAsLong());
					w.addProperty("claimed", false);
					w.addProperty("crtdate", day(0));
					table("draws").add(w);
					JsonObject sup = find("sups", "id", s(c, "supid")), o = new JsonObject();
					for (String k : new String[] {"id", "tieles", "descption", "limit", "validitystar", "validityend"}) {
						o.addProperty(k, s(c, k));
					}
					o.addProperty("price", String.format("%.4f", d(s(c, "price"))));
					o.addProperty("sup_id", s(c, "supid"));
					o.addProperty("sup_name", sup == null ? "" : s(sup, "sup_name"));
					o.addProperty("sup_type", sup == null ? "1" : s(sup, "sup_type"));
					o.addProperty("benefitcount", "1");
					JsonArray data = new JsonArray();
					data.add(o);
					return ok(data);
				}
			}
			if (!supid.equals("0")) {
				return reply("0", "很遗憾，没有摇到优惠券");
			}
			credit(m, 2, "转幸运");
			return reply("0", "恭喜获得2积分");
		});
		// claim what the member drew: the coupon goes to my coupons
		API.put("DiscountSuc", p -> {
			for (JsonElement e : table("draws")) {
				JsonObject w = e.getAsJsonObject();
				if (s(w, "memid").equals(p.get("memid")) && s(w, "couponid").equals(p.get("ticketid")) && !w.get("claimed").getAsBoolean()) {
					w.addProperty("claimed", true);
					JsonObject c = find("coupons", "id", p.get("ticketid")), o = new JsonObject();
					c.addProperty("count", (int) d(s(c, "count")) - 1);
					o.addProperty("id", nextId("mycoupons", 501));
					o.addProperty("couponid", c.get("id").getAsLong());
					o.addProperty("memid", w.get("memid").getAsLong());
					o.addProperty("status", "0");
					o.addProperty("crtdate", day(0));
					table("mycoupons").add(o);
					return reply("1", "领取成功");
				}
			}
			return reply("0", "没有可领取的奖券");
		});
		// bills: the member's payments at merchants (the merchants' sales records) in one month
		API.put("MyBill", p -> {
			JsonArray list = new JsonArray();
			double all = 0;
			for (JsonObject r : bills(p)) {
				JsonObject sup = find("sups", "id", s(r, "supid")), o = new JsonObject();
				o.addProperty("rowid", String.valueOf(list.size() + 1));
				o.addProperty("id", s(r, "id"));
				o.addProperty("sup_id", s(r, "supid"));
				o.addProperty("sup_name", sup == null ? "" : s(sup, "sup_name"));
				o.addProperty("originalcost", money(s(r, "original")));
				o.addProperty("paymentamount", money(s(r, "paid")));
				o.addProperty("costsavings", money(s(r, "saving")));
				o.addProperty("crtdate", s(r, "crtdate"));
				list.add(o);
				all += d(s(r, "paid"));
			}
			if (list.size() == 0) {
				return reply("0", "没有账单的相关数据");
			}
			JsonObject count = new JsonObject(), month = new JsonObject();
			count.addProperty("paymentamount", String.format("%.2f", all));
			month.add("count", new JsonArray());
			month.getAsJsonArray("count").add(count);
			month.add("list", list);
			JsonArray data = new JsonArray();
			data.add(month);
			return ok(data);
		});
		// the same month's totals by merchant category (sup_type 1..10)
		API.put("MyPaymentAmount", p -> {
			double[][] sum = new double[11][3];
			for (JsonObject r : bills(p)) {
				JsonObject sup = find("sups", "id", s(r, "supid"));
				double[] t = sum[sup == null ? 1 : (int) d(s(sup, "sup_type"))];
				t[0] += d(s(r, "paid"));
				t[1] += d(s(r, "original"));
				t[2] += d(s(r, "saving"));
			}
			JsonArray data = new JsonArray();
			for (int i = 1; i <= 10; i++) {
				if (sum[i][1] > 0 || sum[i][0] > 0) {
					JsonObject o = new JsonObject();
					o.addProperty("sup_type", i);
					o.addProperty("paymentamount", String.format("%.4f", sum[i][0]));
					o.addProperty("originalcost", String.format("%.4f", sum[i][1]));
					o.addProperty("costsavings", String.format("%.4f", sum[i][2]));
					data.add(o);
				}
			}
			return data.size() == 0 ? reply("0", "没有账单的相关数据") : ok(data);
		});
		// senior membership with a Postal Savings card, for a certified member (level 2): the application is kept, the level is 3 (pending)
		API.put("PremiumMember", p -> {
			JsonObject m = find("members", "id", p.get("id"));
			if (m == null || p.getOrDefault("name", "").isEmpty() || !p.getOrDefault("carnum", "").matches("\\d{16,19}")) {
				return reply("0", "申请失败");
			}
			if (find("premiumapplies", "memid", p.get("id")) != null) {
				return reply("0", "您已提交过申请，请耐心等待");
			}
			if (!s(m, "userlevel").equals("2")) {
				return reply("0", "认证会员才可以申请高级会员");
			}
			JsonObject o = new JsonObject();
			o.addProperty("id", nextId("premiumapplies"));
			o.addProperty("memid", m.get("id").getAsLong());
			o.addProperty("name", p.get("name"));
			o.addProperty("carnum", p.get("carnum"));
			o.addProperty("crtdate", day(0));
			table("premiumapplies").add(o);
			m.addProperty("userlevel", "3");
			return reply("1", "申请已提交，请耐心等待审核");
		});
		// rate a merchant from a bill: the review joins the merchant's reviews (SupMouth, SuppliersDetail)
		API.put("SupComments", p -> {
			if (find("sups", "id", p.get("supid")) == null || find("members", "id", p.get("memid")) == null || p.getOrDefault("contents", "").isEmpty()) {
				return reply("0", "评价失败");
			}
			JsonObject o = new JsonObject();
			o.addProperty("id", nextId("supreviews"));
			o.addProperty("supid", Long.parseLong(p.get("supid")));
			o.addProperty("memid", Long.parseLong(p.get("memid")));
			o.addProperty("starlevel", p.getOrDefault("star", "0"));
			o.addProperty("evaluatedesc", p.get("contents"));
			o.addProperty("crtdate", day(0));
			table("supreviews").add(o);
			return reply("1", "评价成功");
		});
		PAGES.put("JFProductDetail", p -> {
			JsonObject pr = find("jfproducts", "id", p.get("id"));
			return pr == null ? "<html><body>商品不存在</body></html>"
					: "<html><body><h3>" + s(pr, "title") + "</h3><p>" + s(pr, "integral") + "积分</p>" + s(pr, "contents") + "</body></html>";
		});
	}

	private static boolean held(String memid, String couponid) {
		for (String t : new String[] {"mycoupons", "draws"}) {
			for (JsonElement e : table(t)) {
				if (s(e.getAsJsonObject(), "memid").equals(memid) && s(e.getAsJsonObject(), "couponid").equals(couponid)) {
					return true;
				}
			}
		}
		return false;
	}

	/** A member's rows of a table, newest first. */
	private static List<JsonObject> mine(String table, String memid) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement e : table(table)) {
			if (s(e.getAsJsonObject(), "memid").equals(memid)) {
				rows.add(e.getAsJsonObject());
			}
		}
		rows.sort((a, b) -> s(b, "crtdate").compareTo(s(a, "crtdate")));
		return rows;
	}

	/** The member's sales records in the month asked for (year, and the month under the key "mouth"). */
	private static List<JsonObject> bills(java.util.Map<String, String> p) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject r : mine("sales", p.get("memid"))) {
			if (s(r, "crtdate").startsWith(p.get("year") + "/" + p.get("mouth") + "/")) {
				rows.add(r);
			}
		}
		return rows;
	}

	private static String money(String v) {
		return String.format("%.4f", d(v));
	}
}
