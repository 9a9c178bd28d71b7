/* Part of the backend stand-in (see Backend.java): mall products, cart, orders, addresses, payments, returns and reviews. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.*;

final class Mall {

	static void register() {
		// ---- products and reviews ----
		API.put("ProductDetails", p -> {
			JsonObject pr = find("products", "id", p.get("id"));
			if (pr == null) {
				return reply("0", "商品不存在");
			}
			JsonObject o = new JsonObject();
			for (String k : new String[] {"id", "productname", "logo"}) {
				o.addProperty(k, s(pr, k));
			}
			String img = s(pr, "logo").replace(".png", "");
			for (int i = 1; i <= 3; i++) {
				o.addProperty("img" + i, img + "_" + i + ".png");
			}
			o.addProperty("newprice", money(d(s(pr, "newprice"))));
			o.addProperty("oldprice", money(d(s(pr, "oldprice"))));
			o.addProperty("freight", s(pr, "freight"));
			o.addProperty("stocknum", s(pr, "stock"));
			o.addProperty("salesnum", s(pr, "sales"));
			o.addProperty("pecount", s(pr, "pecount").isEmpty() ? "0" : s(pr, "pecount"));
			// no reviews: no score, so the app computes no rate
			o.addProperty("scores", d(s(pr, "pecount")) == 0 ? "" : s(pr, "scores"));
			o.addProperty("state", s(pr, "state").isEmpty() ? "0" : s(pr, "state"));
			List<JsonObject> revs = reviews(s(pr, "id"));
			JsonObject r = revs.isEmpty() ? new JsonObject() : review(revs.get(0));
			for (String k : new String[] {"nickname", "headimg", "contents", "pimg1", "pimg2", "pimg3", "crtdate"}) {
				o.addProperty(k, s(r, k));
			}
			o.addProperty("pscores", s(r, "scores"));
			return ok(one(o));
		});
		API.put("ProductEvaluate", p -> {
			JsonArray data = new JsonArray();
			for (JsonObject r : page(reviews(p.get("id")), p)) {
				data.add(review(r));
			}
			return list(data, "暂无评价");
		});
		API.put("SalesList", p -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonElement e : table("products")) {
				if (e.getAsJsonObject().has("sale")) {
					rows.add(Home.product(e.getAsJsonObject()));
				}
			}
			rows.sort((a, b) -> s(a, "salesenddate").compareTo(s(b, "salesenddate")));
			JsonArray data = new JsonArray();
			page(rows, p).forEach(data::add);
			return list(data, "暂无促销商品");
		});

		// ---- cart ----
		API.put("MyShopCarCount", p -> {
			int n = 0;
			for (JsonObject c : rows("carts", "memid", p.get("memid"))) {
				n += (int) d(s(c, "counts"));
			}
			return reply("1", String.valueOf(n));
		});
		API.put("AddShopCar", p -> {
			JsonObject pr = find("products", "id", p.get("pid"));
			if (pr == null || s(pr, "state").equals("1") || d(s(pr, "stock")) < 1 || d(p.get("price")) <= 0) {
				return reply("0", "该商品暂不能购买");
			}
			for (JsonObject c : rows("carts", "memid", p.get("memid"))) {
				if (s(c, "productid").equals(s(pr, "id"))) {
					c.addProperty("counts", (int) d(s(c, "counts")) + 1);
					return reply("1", "已加入购物车");
				}
			}
			JsonObject c = new JsonObject();
			c.addProperty("id", nextId("carts"));
			c.addProperty("memid", Long.parseLong(p.get("memid")));
			c.addProperty("productid", pr.get("id").getAsLong());
			c.addProperty("price", money(d(p.get("price"))));
			c.addProperty("counts", 1);
			table("carts").add(c);
			return reply("1", "已加入购物车");
		});
		API.put("MyShopCar", p -> {
			JsonArray data = new JsonArray();
			for (JsonObject c : rows("carts", "memid", p.get("memid"))) {
				JsonObject pr = find("products", "id", s(c, "productid")), o = new JsonObject();
				o.addProperty("id", s(c, "id"));
				o.addProperty("productid", s(c, "productid"));
				o.addProperty("productname", s(pr, "productname"));
				o.addProperty("logo", s(pr, "logo"));
				o.addProperty("prices", s(c, "price"));
				o.addProperty("counts", s(c, "counts"));
				o.addProperty("freight", s(pr, "freight").isEmpty() ? "0" : s(pr, "freight"));
				data.add(o);
			}
			return list(data, "购物车是空的");
		});
		API.put("ModifyMyShopCar", p -> {
			JsonObject c = find("carts", "id", p.get("id"));
			int n = (int) d(p.get("counts"));
			if (c == null || n < 1) {
				return reply("0", "修改失败");
			}
			if (n > d(s(find("products", "id", s(c, "productid")), "stock"))) {
				return reply("0", "库存不足");
			}
			c.addProperty("counts", n);
			return reply("1", "修改成功");
		});
		API.put("DelMyShopCar", p -> table("carts").remove(find("carts", "id", p.get("cid"))) ? reply("1", "删除成功") : reply("0", "删除失败"));

		// ---- addresses and regions ----
		API.put("TD_PROVINCE", p -> regions("provinces", null, null));
		API.put("TD_CITY", p -> regions("cities", "provinceid", p.get("provinceid")));
		API.put("TD_DISTRICT", p -> regions("districts", "cityid", p.get("cityid")));
		API.put("MyShoppingAddress", p -> {
			JsonArray data = new JsonArray();
			for (JsonObject a : rows("addresses", "memid", p.get("memid"))) {
				data.add(address(a));
			}
			return list(data, "暂无收货地址");
		});
		API.put("AddressDefault", p -> {
			for (JsonObject a : rows("addresses", "memid", p.get("memid"))) {
				if (s(a, "state").equals("1")) {
					// the whole address, as the order screen shows it
					JsonObject o = address(a);
					o.addProperty("address", s(o, "proname") + s(o, "cityname") + s(o, "disname") + s(a, "address"));
					return ok(one(o));
				}
			}
			return list(new JsonArray(), "请先添加收货地址");
		});
		API.put("AddShoppingAddress", p -> {
			String bad = badAddress(p, true);
			if (bad != null) {
				return reply("0", bad);
			}
			JsonObject a = new JsonObject();
			a.addProperty("id", nextId("addresses"));
			a.addProperty("memid", Long.parseLong(p.get("memid")));
			// the first address a member adds is the default one
			a.addProperty("state", rows("addresses", "memid", p.get("memid")).isEmpty() ? "1" : "0");
			fill(a, p);
			table("addresses").add(a);
			return reply("1", "添加成功");
		});
		API.put("ModifyShoppingAddress", p -> {
			JsonObject a = find("addresses", "id", p.get("id"));
			String bad = badAddress(p, false);
			if (a == null || bad != null) {
				return reply("0", a == null ? "地址不存在" : bad);
			}
			fill(a, p);
			return reply("1", "修改成功");
		});
		API.put("ShoppingAddressDefault", p -> {
			JsonObject a = find("addresses", "id", p.get("id"));
			if (a == null || !s(a, "memid").equals(p.get("memid"))) {
				return reply("0", "设置失败");
			}
			for (JsonObject o : rows("addresses", "memid", p.get("memid"))) {
				o.addProperty("state", o == a ? "1" : "0");
			}
			return reply("1", "设置成功");
		});
		API.put("DelShoppingAddress", p -> {
			JsonObject a = find("addresses", "id", p.get("id"));
			if (a == null) {
				return reply("0", "删除失败");
			}
			table("addresses").remove(a);
			List<JsonObject> left = rows("addresses", "memid", s(a, "memid"));
			if (s(a, "state").equals("1") && !left.isEmpty()) {
				left.get(0).addProperty("state", "1");
			}
			return reply("1", "删除成功");
		});

		// ---- orders ----
		API.put("AddOrder", p -> {
			List<JsonObject> lines = new ArrayList<>();
			for (String pid : p.getOrDefault("plistid", "").split("-")) {
				for (JsonObject c : rows("carts", "memid", p.get("memid"))) {
					if (s(c, "productid").equals(pid)) {
						lines.add(c);
					}
				}
			}
			return order(p, lines, true);
		});
		API.put("NowAddOrder", p -> {
			JsonObject pr = find("products", "id", p.get("plistid")), c = new JsonObject();
			if (pr == null) {
				return reply("0", "商品不存在");
			}
			c.addProperty("productid", s(pr, "id"));
			c.addProperty("price", money(d(s(pr, "newprice"))));
			c.addProperty("counts", 1);
			List<JsonObject> lines = new ArrayList<>();
			lines.add(c);
			return order(p, lines, false);
		});
		API.put("MyOrder", p -> {
			List<JsonObject> mine = new ArrayList<>();
			for (JsonObject o : rows("orders", "memid", p.get("memid"))) {
				if (s(o, "state").equals(p.get("ordersatte"))) {
					mine.add(o);
				}
			}
			mine.sort((a, b) -> s(b, "crtdate").compareTo(s(a, "crtdate")));
			JsonArray data = new JsonArray();
			for (JsonObject o : page(mine, p)) {
				JsonObject r = new JsonObject();
				r.addProperty("ID", o.get("id").getAsLong());
				r.addProperty("OrderNum", s(o, "ordernum"));
				r.addProperty("RealTotals", s(o, "realtotals"));
				r.addProperty("State", o.get("state").getAsInt());
				r.addProperty("Integral", o.get("integral").getAsInt());
				JsonArray ls = new JsonArray();
				for (JsonObject l : rows("orderlines", "orderid", s(o, "id"))) {
					JsonObject pr = find("products", "id", s(l, "productid")), x = new JsonObject();
					x.addProperty("ID", l.get("id").getAsInt());
					x.addProperty("OrderID", o.get("id").getAsLong());
					x.addProperty("MemID", o.get("memid").getAsLong());
					x.addProperty("ProductID", s(l, "productid"));
					x.addProperty("Counts", l.get("counts").getAsInt());
					x.addProperty("Price", d(s(l, "price")));
					x.addProperty("State", l.get("state").getAsInt());
					x.addProperty("ProductName", s(pr, "productname"));
					x.addProperty("Logo", s(pr, "logo"));
					ls.add(x);
				}
				r.add("OrderDetailList", ls);
				data.add(r);
			}
			JsonObject out = list(data, "暂无订单");
			out.addProperty("str", data.size() == 0 ? 0 : 1);
			return out;
		});
		// an unpaid order deleted: its points come back, its goods go back in stock
		API.put("DelOrders", p -> {
			JsonObject o = find("orders", "id", p.get("id"));
			if (o == null || !s(o, "memid").equals(p.get("memid")) || !s(o, "state").equals("0")) {
				return reply("0", "删除失败");
			}
			for (JsonObject l : rows("orderlines", "orderid", s(o, "id"))) {
				stock(s(l, "productid"), (int) d(s(l, "counts")));
				table("orderlines").remove(l);
			}
			table("orders").remove(o);
			int used = o.get("integral").getAsInt();
			if (used > 0) {
				credit(find("members", "id", s(o, "memid")), used, "取消订单退还积分");
			}
			return reply("1", "删除成功");
		});
		API.put("OrderOver", p -> move(p.get("id"), "2", "3", "已确认收货"));
		API.put("OrderReturnGoods", p -> {
			JsonObject o = find("orders", "id", p.get("id"));
			if (o == null || p.getOrDefault("returngoods", "").isEmpty() || !"123".contains(s(o, "state"))) {
				return reply("0", "该订单不能退货");
			}
			o.addProperty("returngoods", p.get("returngoods"));
			o.addProperty("state", 4);
			return reply("1", "提交成功");
		});
		API.put("OrderPay", p -> {
			JsonObject r = move(p.get("id"), "0", "1", "支付成功");
			if (s(r, "str").equals("1")) {
				find("orders", "id", p.get("id")).addProperty("paynum", p.get("paynum"));
			}
			return r;
		});
		// a review of a received order's line: the line shows reviewed, the product counts it
		API.put("OrderEvaluate", p -> {
			JsonObject l = find("orderlines", "id", p.get("odmid"));
			JsonObject o = l == null ? null : find("orders", "id", s(l, "orderid"));
			if (o == null || !s(o, "memid").equals(p.get("memid")) || !s(o, "state").equals("3") || !s(l, "state").equals("0")) {
				return reply("0", "该商品不能评价");
			}
			if (p.getOrDefault("contents", "").isEmpty()) {
				return reply("0", "请输入评价内容");
			}
			int star = Math.max(1, Math.min(5, (int) d(p.get("star"))));
			JsonObject r = new JsonObject();
			r.addProperty("id", nextId("reviews"));
			r.addProperty("productid", s(l, "productid"));
			r.addProperty("memid", o.get("memid").getAsLong());
			r.addProperty("orderlineid", l.get("id").getAsInt());
			r.addProperty("star", star);
			r.addProperty("contents", p.get("contents"));
			r.addProperty("crtdate", day(0));
			table("reviews").add(r);
			l.addProperty("state", 1);
			JsonObject pr = find("products", "id", s(l, "productid"));
			pr.addProperty("pecount", String.valueOf((int) d(s(pr, "pecount")) + 1));
			pr.addProperty("scores", String.valueOf((int) d(s(pr, "scores")) + star));
			return reply("1", "评价成功");
		});
		API.put("MyOrderEvaluate", p -> {
			JsonObject r = find("reviews", "orderlineid", p.get("orderdetailid"));
			return r == null ? reply("0", "暂无评价") : reply("1", s(r, "contents"));
		});

		// ---- pages ----
		PAGES.put("ProductDetail", p -> {
			JsonObject pr = find("products", "id", p.get("id"));
			if (pr == null) {
				return "<html><body>商品不存在</body></html>";
			}
			return "<html><body><h3>" + s(pr, "productname") + "</h3><p>￥" + money(d(s(pr, "newprice"))) + "　原价￥" + money(d(s(pr, "oldprice")))
					+ "</p><p>库存 " + s(pr, "stock") + "</p><img src=\"" + s(pr, "logo") + "\" width=\"100%\"/></body></html>";
		});
		PAGES.put("ReturnGoods", p -> {
			JsonObject o = find("orders", "id", p.get("id"));
			return "<html><body><h3>订单号 " + (o == null ? "" : s(o, "ordernum")) + "</h3><p>退货原因：" + (o == null ? "" : s(o, "returngoods")) + "</p></body></html>";
		});
	}

	/** An order from its lines (cart lines when fromCart): stock checked and taken, the points used taken, the cart lines removed. */
	private static JsonObject order(Map<String, String> p, List<JsonObject> lines, boolean fromCart) {
		JsonObject m = find("members", "id", p.get("memid")), a = find("addresses", "id", p.get("aid"));
		if (m == null || a == null || !s(a, "memid").equals(p.get("memid"))) {
			return reply("0", "请先添加收货地址");
		}
		if (lines.isEmpty()) {
			return reply("0", "请选择商品");
		}
		double goods = 0, freight = 0;
		for (JsonObject c : lines) {
			JsonObject pr = find("products", "id", s(c, "productid"));
			if (d(s(pr, "stock")) < d(s(c, "counts")) || s(pr, "state").equals("1")) {
				return reply("0", s(pr, "productname") + " 库存不足");
			}
			goods += d(s(c, "price")) * d(s(c, "counts"));
			freight = Math.max(freight, d(s(pr, "freight")));
		}
		double totals = goods + freight;
		int used = (int) Math.min(Math.min(d(p.get("integral")), d(s(m, "integration"))), totals * 100);
		JsonObject o = new JsonObject();
		long id = nextId("orders", 9001);
		o.addProperty("id", id);
		o.addProperty("memid", m.get("id").getAsLong());
		o.addProperty("ordernum", day(0).replaceAll("[/ :]", "") + id);
		o.addProperty("aid", a.get("id").getAsLong());
		o.addProperty("paymethod", p.get("paymethod"));
		o.addProperty("totals", money(totals));
		o.addProperty("integral", used);
		o.addProperty("realtotals", money(Math.max(0, totals - used / 100.0)));
		// cash on delivery goes straight on to shipping; online waits for its payment
		o.addProperty("state", "1".equals(p.get("paymethod")) ? 1 : 0);
		o.addProperty("crtdate", day(0));
		table("orders").add(o);
		for (JsonObject c : lines) {
			JsonObject l = new JsonObject();
			l.addProperty("id", nextId("orderlines"));
			l.addProperty("orderid", id);
			l.addProperty("productid", c.get("productid").getAsLong());
			l.addProperty("counts", c.get("counts").getAsInt());
			l.addProperty("price", s(c, "price"));
			l.addProperty("state", 0);
			table("orderlines").add(l);
			stock(s(c, "productid"), -c.get("counts").getAsInt());
			if (fromCart) {
				table("carts").remove(c);
			}
		}
		if (used > 0) {
			credit(m, -used, "商城购物抵扣");
		}
		return reply("1", String.valueOf(id));
	}

	private static JsonObject move(String id, String from, String to, String msg) {
		JsonObject o = find("orders", "id", id);
		if (o == null || !s(o, "state").equals(from)) {
			return reply("0", "订单状态不对");
		}
		o.addProperty("state", Integer.parseInt(to));
		return reply("1", msg);
	}

	private static void stock(String productid, int n) {
		JsonObject pr = find("products", "id", productid);
		pr.addProperty("stock", (int) d(s(pr, "stock")) + n);
		pr.addProperty("sales", (int) d(s(pr, "sales")) - n);
	}

	private static String badAddress(Map<String, String> p, boolean add) {
		if (p.getOrDefault("name", "").isEmpty() || p.getOrDefault("address", "").isEmpty()) {
			return "请填写收货人和详细地址";
		}
		if (!p.getOrDefault("telphone", "").matches("1\\d{10}")) {
			return "请输入正确的手机号码";
		}
		if (add && find("districts", "id", p.get("areaid")) == null) {
			return "请选择收货地址";
		}
		return null;
	}

	/** The form's fields into an address; a region left unchosen (0) on an edit stays as it was. */
	private static void fill(JsonObject a, Map<String, String> p) {
		for (String k : new String[] {"name", "telphone", "zipcode", "address"}) {
			a.addProperty(k, p.getOrDefault(k, ""));
		}
		if (find("districts", "id", p.get("areaid")) != null) {
			for (String k : new String[] {"provinceid", "cityid", "areaid"}) {
				a.addProperty(k, Long.parseLong(p.get(k)));
			}
		}
	}

	private static JsonObject address(JsonObject a) {
		JsonObject o = a.deepCopy();
		o.addProperty("proname", s(find("provinces", "id", s(a, "provinceid")), "name"));
		o.addProperty("cityname", s(find("cities", "id", s(a, "cityid")), "name"));
		o.addProperty("disname", s(find("districts", "id", s(a, "areaid")), "name"));
		return o;
	}

	private static JsonObject regions(String table, String key, String value) {
		JsonArray data = new JsonArray();
		for (JsonElement e : table(table)) {
			JsonObject r = e.getAsJsonObject(), o = new JsonObject();
			if (key == null || s(r, key).equals(value)) {
				o.addProperty("id", s(r, "id"));
				o.addProperty("name", s(r, "name"));
				data.add(o);
			}
		}
		return ok(data);
	}

	/** A product's reviews, newest first. */
	private static List<JsonObject> reviews(String productid) {
		List<JsonObject> rows = rows("reviews", "productid", productid);
		rows.sort((a, b) -> s(b, "crtdate").compareTo(s(a, "crtdate")));
		return rows;
	}

	/** A review as the product page and the review list show it. */
	private static JsonObject review(JsonObject r) {
		JsonObject m = find("members", "id", s(r, "memid")), o = new JsonObject();
		o.addProperty("nickname", s(m, "nickname"));
		o.addProperty("headimg", s(m, "headimg"));
		o.addProperty("contents", s(r, "contents"));
		o.addProperty("scores", s(r, "star"));
		o.addProperty("crtdate", s(r, "crtdate"));
		for (int i = 1; i <= 3; i++) {
			o.addProperty("pimg" + i, s(r, "pimg" + i));
		}
		return o;
	}

	/** A list reply; an empty one says so, and still carries its (empty) data. */
	private static JsonObject list(JsonArray data, String none) {
		JsonObject o = data.size() == 0 ? reply("0", none) : ok(data);
		o.add("data", data);
		return o;
	}

	/** Money as the app parses it: whole yuan without decimals ("39"), else as is ("37.8"). */
	static String money(double v) {
		return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(Math.round(v * 100) / 100.0);
	}
}
