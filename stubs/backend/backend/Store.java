/* Part of the backend stand-in (see Backend.java): the merchant side. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static backend.Backend.*;

final class Store {

	static void register() {
		// The sales of yesterday (before the app's "date") and of the app's year and month, at original cost.
		API.put("SupBill", p -> {
			String yesterday = LocalDate.parse(p.get("date"), DateTimeFormatter.ofPattern("yyyy-M-d")).minusDays(1)
					.format(DateTimeFormatter.ofPattern("yyyy/MM/dd "));
			String month = String.format("%04d/%02d/", Integer.parseInt(p.get("year")), Integer.parseInt(p.get("month")));
			double day = 0, all = 0;
			for (JsonObject sale : rows("sales", o -> s(o, "supid").equals(p.get("supid")))) {
				day += s(sale, "crtdate").startsWith(yesterday) ? d(s(sale, "original")) : 0;
				all += s(sale, "crtdate").startsWith(month) ? d(s(sale, "original")) : 0;
			}
			JsonObject o = reply("1", "成功");
			o.addProperty("Originalcost", money(day));
			o.addProperty("OriginalcostMonth", money(all));
			return o;
		});
		API.put("HistoryRecord", p -> {
			JsonArray data = new JsonArray();
			for (JsonObject sale : page(rows("sales", o -> s(o, "supid").equals(p.get("supid"))), p)) {
				JsonObject r = new JsonObject();
				r.addProperty("rowid", s(sale, "id"));
				r.addProperty("nickname", s(member(s(sale, "memid")), "nickname"));
				r.addProperty("crtdate", s(sale, "crtdate"));
				r.addProperty("paymentamount", money(d(s(sale, "paid"))));
				r.addProperty("originalcost", money(d(s(sale, "original"))));
				data.add(r);
			}
			return list(data);
		});
		API.put("SweepMmberUserLevel", p -> {
			JsonObject m = member(p.get("memid"));
			return m.size() == 0 ? reply("0", "会员不存在") : reply("1", s(m, "userlevel"));
		});
		API.put("SweepCoupons", p -> {
			JsonObject mine = find("mycoupons", "id", p.get("id"));
			JsonObject c = mine == null ? null : find("coupons", "id", s(mine, "couponid"));
			if (c == null) {
				return reply("0", "优惠券不存在");
			}
			JsonObject r = new JsonObject();
			r.addProperty("id", s(mine, "id"));
			r.addProperty("user_id", s(mine, "memid"));
			r.addProperty("sup_id", s(c, "supid"));
			r.addProperty("price", money(d(s(c, "price"))));
			r.addProperty("status", s(mine, "status"));
			r.addProperty("srtstatus", status(mine, c));
			r.addProperty("validitystar", s(c, "validitystar"));
			r.addProperty("validityend", s(c, "validityend"));
			JsonArray data = new JsonArray();
			data.add(r);
			return ok(data);
		});
		API.put("SweepMmberCard", p -> member(p.get("memid")).size() == 0 ? reply("0", "会员不存在") : sale(p, "card"));
		API.put("UseCoupons", p -> {
			JsonObject mine = find("mycoupons", "id", p.get("tid"));
			JsonObject c = mine == null ? null : find("coupons", "id", s(mine, "couponid"));
			if (c == null || !s(c, "supid").equals(p.get("supid")) || !s(mine, "memid").equals(p.get("memid"))) {
				return reply("0", "本店无此优惠券");
			}
			if (!status(mine, c).equals("0")) {
				return reply("0", status(mine, c).equals("1") ? "优惠券已使用" : "优惠券已过期");
			}
			mine.addProperty("status", "1");
			return sale(p, "coupon");
		});
		API.put("SupMouth", p -> {
			JsonArray data = new JsonArray();
			for (JsonObject rv : page(rows("supreviews", o -> s(o, "supid").equals(p.get("supid"))), p)) {
				JsonObject m = member(s(rv, "memid")), r = new JsonObject();
				r.addProperty("rowid", s(rv, "id"));
				r.addProperty("nickname", s(m, "nickname"));
				r.addProperty("headimg", s(m, "headimg"));
				r.addProperty("starlevel", s(rv, "starlevel"));
				r.addProperty("evaluatedesc", s(rv, "evaluatedesc"));
				r.addProperty("evaluatedate", s(rv, "crtdate"));
				data.add(r);
			}
			return list(data);
		});
		API.put("Bespeak", p -> {
			JsonArray data = new JsonArray();
			for (JsonObject b : page(rows("bookings", o -> s(o, "supid").equals(p.get("supid")) && s(o, "status").equals(p.get("status"))), p)) {
				JsonObject r = b.deepCopy();
				r.addProperty("nickname", s(member(s(b, "memid")), "nickname"));
				data.add(r);
			}
			return list(data);
		});
		// types 1: the booking was used, 2: the shop cancelled it; only an open booking changes.
		API.put("ModifyBespeak", p -> {
			JsonObject b = find("bookings", "id", p.get("id"));
			if (b == null || !s(b, "status").equals("0")) {
				return reply("0", b == null ? "预约不存在" : "该预约已处理");
			}
			b.addProperty("status", p.get("types"));
			return reply("1", "成功");
		});
		API.put("SupInfo", p -> {
			JsonObject sup = find("sups", "id", p.get("supid"));
			if (sup == null) {
				return reply("0", "门店不存在");
			}
			JsonObject r = sup.deepCopy();
			for (int i = 1; i <= 3; i++) {
				if (!r.has("imgurl" + i)) {
					r.addProperty("imgurl" + i, "/img/sup" + s(sup, "id") + "_" + i + ".jpg");
				}
			}
			JsonArray data = new JsonArray();
			data.add(r);
			return ok(data);
		});
		API.put("AddCoupons", p -> {
			String start = p.get("dtstar").replace('-', '/') + " 00:00:00", end = p.get("dtend").replace('-', '/') + " 23:59:59";
			if (end.compareTo(start) < 0 || end.compareTo(day(0)) < 0) {
				return reply("0", "结束时间不能早于开始时间和今天");
			}
			JsonObject c = new JsonObject();
			c.addProperty("id", nextId("coupons"));
			c.addProperty("supid", Long.parseLong(p.get("supid")));
			c.addProperty("tieles", p.get("title"));
			c.addProperty("descption", p.get("descption"));
			c.addProperty("price", p.get("price"));
			c.addProperty("perperson", p.get("limit"));
			c.addProperty("validitystar", start);
			c.addProperty("validityend", end);
			c.addProperty("count", Integer.parseInt(p.get("counts")));
			table("coupons").add(c);
			return reply("1", "优惠券发放成功");
		});
		API.put("SupJoinAsk", p -> {
			JsonObject a = new JsonObject();
			a.addProperty("id", nextId("joinasks"));
			for (String k : new String[] {"supname", "contacts", "tel", "descption"}) {
				if (p.getOrDefault(k, "").isEmpty()) {
					return reply("0", "请填写完整的入驻信息");
				}
				a.addProperty(k, p.get(k));
			}
			a.addProperty("crtdate", day(0));
			table("joinasks").add(a);
			return reply("1", "提交成功，我们会尽快与您联系");
		});
	}

	/** A sale at the merchant, with the amounts the merchant typed (the member is known). */
	private static JsonObject sale(java.util.Map<String, String> p, String kind) {
		JsonObject s = new JsonObject();
		s.addProperty("id", nextId("sales"));
		s.addProperty("supid", Long.parseLong(p.get("supid")));
		s.addProperty("memid", Long.parseLong(p.get("memid")));
		s.addProperty("original", p.get("Originalcost"));
		s.addProperty("saving", p.get("CostSavings"));
		s.addProperty("paid", p.get("PaymentAmount"));
		s.addProperty("kind", kind);
		s.addProperty("crtdate", day(0));
		table("sales").add(s);
		// the rules (积分规则): a yuan paid earns a point
		credit(member(p.get("memid")), (int) d(p.get("PaymentAmount")), "到店消费");
		return reply("1", "消费成功");
	}

	/** "0" usable, "1" used, "2" expired, "3" not started yet. */
	private static String status(JsonObject mine, JsonObject coupon) {
		return !s(mine, "status").equals("0") ? s(mine, "status") : s(coupon, "validityend").compareTo(day(0)) < 0 ? "2"
				: s(coupon, "validitystar").compareTo(day(0)) > 0 ? "3" : "0";
	}

	private static JsonObject member(String id) {
		JsonObject m = find("members", "id", id);
		return m == null ? new JsonObject() : m;
	}

	/** A table's records that match, newest first. */
	private static List<JsonObject> rows(String table, Predicate<JsonObject> match) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : table(table)) {
			if (match.test(e.getAsJsonObject())) {
				out.add(e.getAsJsonObject());
			}
		}
		out.sort((a, b) -> s(b, "crtdate").compareTo(s(a, "crtdate")));
		return out;
	}

	private static JsonObject list(JsonArray data) {
		return data.size() == 0 ? reply("0", "暂无数据") : ok(data);
	}

	/** The database's money form, "90.0000": the app cuts the last five characters. */
	private static String money(double v) {
		return String.format("%.4f", v);
	}
}
