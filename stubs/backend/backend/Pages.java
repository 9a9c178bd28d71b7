/* Part of the backend stand-in (see Backend.java): the /WebApp/ pages, each in its plainest form from the state and the query.
 * Buttons call back into the app: BkJsBridge.<method>(...) (PublicGridActivity's JavascriptInterface) or go(handler, data),
 * which calls WebViewJavascriptBridge.callHandler(handler, data) once the app's WVJB bridge is there. Forms post back here. */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.*;

final class Pages {

	static final String WVJB = "<script>function go(n,d){function c(b){b.callHandler(n,d,function(){})}"
			+ "if(window.WebViewJavascriptBridge)c(WebViewJavascriptBridge);"
			+ "else document.addEventListener('WebViewJavascriptBridgeReady',function(e){c(e.bridge)},false)}</script>";

	static void register() {
		// ---- the bank tabs (FragBank, FragClip) and the bank pages of ToolActivtiy ----
		PAGES.put("BankIndex", p -> {
			String m = p.getOrDefault("memberid", "0");
			StringBuilder b = new StringBuilder("<p>").append(go("个人商务/消费贷款", "jump2", json("types", 1, "memid", m)))
					.append(go("汽车消费贷款", "jump2", json("types", 2, "memid", m))).append("</p><h4>信用卡</h4>");
			for (JsonObject c : rows("cardtypes")) {
				b.append("<p>").append(h(bank(c) + " " + s(c, "name"))).append(go("申请", "jump", json("type", c.get("id").getAsInt(), "memid", m))).append("</p>");
			}
			b.append("<h4>附近网点</h4>");
			for (JsonObject br : byDistance(rows("branches"), p.get("lat"), p.get("lng"))) {
				b.append("<p><b>").append(h(s(br, "name"))).append("</b> ").append(s(br, "distance")).append(" km<br>").append(h(s(br, "address")))
						.append(go("路线", "map", json("obj", "1", "obj1", s(br, "address"), "obj2", s(br, "lng"), "obj3", s(br, "lat"))))
						.append(go("电话", "tel", json("obj", s(br, "tel")))).append("</p>");
			}
			return page("银行", b.toString());
		});
		PAGES.put("BankCard", p -> {
			String m = p.getOrDefault("memberid", "0");
			StringBuilder b = new StringBuilder();
			for (JsonObject c : rows("cardtypes")) {
				JsonObject bank = find("banks", "id", s(c, "bankid"));
				List<JsonObject> near = byDistance(where("branches", "bankid", s(c, "bankid")), p.get("lat"), p.get("lng"));
				b.append("<p><b>").append(h(s(bank, "name") + " " + s(c, "name"))).append("</b><br>").append(h(s(c, "descption")))
						.append(near.isEmpty() ? "" : "<br>最近网点：" + h(s(near.get(0), "name")) + " " + s(near.get(0), "distance") + " km")
						.append("<br>").append(go("立即申请", "jump", json("types", 1, "type", c.get("id").getAsInt(), "memid", m)))
						.append(go("客服 " + s(bank, "tel"), "tel", s(bank, "tel"))).append("</p>");
			}
			StringBuilder mine = new StringBuilder();
			for (JsonObject a : where("cardapplies", "memid", m)) {
				JsonObject c = find("cardtypes", "id", s(a, "type"));
				mine.append("<p>").append(h(bank(c) + " " + s(c, "name"))).append(" ").append(date(s(a, "crtdate")))
						.append(" ").append(new String[] {"审核中", "已通过", "未通过"}[Integer.parseInt(s(a, "status"))]).append("</p>");
			}
			return page("信用卡", b + (mine.length() == 0 ? "" : "<h4>我的申请</h4>" + mine));
		});
		PAGES.put("BankCardCredit", p -> {
			JsonObject c = find("cardtypes", "id", p.get("type"));
			if (c == null) {
				return page("信用卡", "<p>没有这种信用卡</p>");
			}
			String title = bank(c) + " " + s(c, "name"), msg = "";
			if (d(p.get("memid")) == 0) {
				return page(title, "<p>请先登录后再申请</p>" + go("返回", "index", "next"));
			}
			if (p.containsKey("name")) {
				if (p.get("name").isEmpty() || !p.getOrDefault("telphone", "").matches("1\\d{10}") || p.getOrDefault("idcard", "").length() != 18) {
					msg = "<p>请填写姓名、18位身份证号和11位手机号码</p>";
				} else {
					add("cardapplies", json("memid", p.get("memid"), "type", s(c, "id"), "name", p.get("name"), "idcard", p.get("idcard"),
							"telphone", p.get("telphone"), "company", p.getOrDefault("company", ""), "status", "0", "crtdate", day(0)));
					return page(title, "<p>申请已提交，请等待银行审核</p>" + go("返回", "index", "next"));
				}
			}
			return page(title, "<p>" + h(s(c, "descption")) + "</p>" + msg + form("BankCardCredit", p, new String[] {"memid", "type"},
					"name", "姓名", "idcard", "身份证号", "telphone", "手机号码", "company", "工作单位"));
		});
		PAGES.put("BankPersonalloans", p -> page("个人商务/消费贷款", loans("1", p)));
		PAGES.put("BankAutoloan", p -> page("汽车消费贷款", loans("2", p)));

		// ---- PublicGridActivity's pages (BkJsBridge) ----
		PAGES.put("SuppliersList", p -> {
			List<JsonObject> sups = new ArrayList<>();
			for (JsonObject sup : rows("sups")) {
				if (s(sup, "sup_type").equals(p.get("type")) && s(sup, "cityid").equals(p.get("CityId"))) {
					sups.add(Home.nearby(sup, d(p.get("Latitude")), d(p.get("Longitude"))));
				}
			}
			sups.sort((a, b) -> Double.compare(d(s(a, "distance")), d(s(b, "distance"))));
			StringBuilder b = new StringBuilder("<p>当前位置：" + h(p.get("PtAddress")) + "</p>");
			for (JsonObject sup : sups) {
				b.append("<p><b>").append(h(s(sup, "sup_name"))).append("</b> ").append(s(sup, "distance")).append(" km<br>")
						.append(h(s(sup, "address"))).append("<br>").append(h(s(sup, "discount"))).append(" 福利").append(s(sup, "benefitcount")).append("项<br>")
						.append(bk("查看", "getdetails(" + s(sup, "id") + "," + q(s(sup, "sup_type")) + ")"))
						.append(bk("电话", "userinfo(" + q(s(sup, "shopphone")) + ")")).append("</p>");
			}
			return page("商家列表", sups.isEmpty() ? b + "<p>附近暂无商家</p>" : b.toString());
		});
		PAGES.put("TodayHalfOff", p -> {
			List<JsonObject> offers = new ArrayList<>();
			for (JsonObject o : rows("halfoffs")) {
				JsonObject sup = find("sups", "id", s(o, "supid"));
				if (s(sup, "cityid").equals(p.get("AreaId"))) {
					JsonObject r = Home.nearby(sup, d(p.get("Latitude")), d(p.get("Longitude")));
					r.add("offer", o);
					offers.add(r);
				}
			}
			offers.sort((a, b) -> Double.compare(d(s(a, "distance")), d(s(b, "distance"))));
			StringBuilder b = new StringBuilder();
			for (JsonObject r : offers) {
				JsonObject o = r.getAsJsonObject("offer");
				b.append("<p><b>").append(h(s(o, "title"))).append("</b> ￥").append(s(o, "price")).append(" <s>￥").append(s(o, "oldprice")).append("</s><br>")
						.append(h(s(r, "sup_name"))).append(" ").append(s(r, "distance")).append(" km")
						.append(bk("查看", "getdetails(" + s(r, "id") + "," + q(s(r, "sup_type")) + ")")).append("</p>");
			}
			return page("今日五折", offers.isEmpty() ? "<p>今日暂无五折商品</p>" : b.toString());
		});
		PAGES.put("TravelList", p -> {
			StringBuilder b = new StringBuilder();
			for (JsonObject t : rows("travels")) {
				b.append("<p><b>").append(h(s(t, "title"))).append("</b> ￥").append(s(t, "price")).append("/人 ").append(s(t, "days")).append("天<br>出发：")
						.append(date(s(t, "startdate"))).append("<br>").append(h(s(t, "content"))).append("<br>").append(bk("我要报名", "client(" + s(t, "id") + ")")).append("</p>");
			}
			return page("惠出游", b.toString());
		});
		PAGES.put("NewsList", p -> {
			StringBuilder b = new StringBuilder();
			for (JsonObject n : rows("news")) {
				b.append("<p><a href=\"ContentDetails?id=").append(s(n, "id")).append("\">").append(h(s(n, "title"))).append("</a></p>");
			}
			return page("资讯", b.toString());
		});
		PAGES.put("ContentDetails", p -> {
			JsonObject n = find("news", "id", p.get("id")), m = find("notices", "id", p.get("id"));
			if (n != null) {
				return page(s(n, "title"), "<p>" + h(s(n, "content")) + "</p>");
			}
			return m == null ? page("消息", "<p>消息不存在</p>") : page("消息详情", "<p>" + h(s(m, "msgbody")) + "</p><p>" + date(s(m, "crtdate")) + "</p>");
		});
		PAGES.put("SystemSettings", p -> {
			JsonObject a = find("articles", "id", p.get("id"));
			return a == null ? page("文章", "<p>文章不存在</p>") : page(s(a, "title"), "<p>" + h(s(a, "content")) + "</p>");
		});
		PAGES.put("AutoInsuranceExample", p -> page("行驶证例图", "<p><img src=\"/img/driving-licence-example.png\" width=\"300\"></p>"
				+ "<p>请拍摄行驶证正页：号牌号码、车辆类型、所有人、品牌型号、车辆识别代号、发动机号码、注册日期须清晰可见。</p>"));
		PAGES.put("GotoReservation", p -> {
			JsonObject sup = find("sups", "id", p.get("id")), mem = find("members", "id", p.get("memid"));
			if (sup == null || mem == null) {
				return page("我要预约", sup == null ? "<p>商家不存在</p>" : "<p>请先登录</p>");
			}
			String head = "<p><b>" + h(s(sup, "sup_name")) + "</b><br>" + h(s(sup, "address")) + "</p>", msg = "";
			if (p.containsKey("bespeakdate")) {
				if (p.get("bespeakprj").isEmpty() || p.get("bespeakdate").isEmpty() || p.get("username").isEmpty() || !p.get("telphone").matches("1\\d{10}")) {
					msg = "<p>请填写预约项目、时间、姓名和11位手机号码</p>";
				} else {
					String when = p.get("bespeakdate").replace('-', '/').replace('T', ' ');
					when += when.length() == 10 ? " 00:00:00" : when.length() == 16 ? ":00" : "";
					add("bookings", json("supid", sup.get("id").getAsLong(), "memid", mem.get("id").getAsLong(), "bespeakprj", p.get("bespeakprj"),
							"bespeakdate", when, "telphone", p.get("telphone"), "username", p.get("username"), "status", "0", "crtdate", day(0)));
					return page("预约成功", head + "<p>" + h(p.get("bespeakprj")) + " " + when + "</p><p>商家将与您电话确认</p>" + bk("完成", "index(\"next\")"));
				}
			}
			p.putIfAbsent("username", s(mem, "realname"));
			p.putIfAbsent("telphone", s(mem, "tel"));
			return page("我要预约", head + msg + form("GotoReservation", p, new String[] {"id", "memid"},
					"bespeakprj", "预约项目", "bespeakdate", "预约时间", "username", "姓名", "telphone", "手机号码"));
		});
		PAGES.put("Feedback", p -> {
			String msg = "";
			if (p.containsKey("content")) {
				if (p.get("content").trim().isEmpty()) {
					msg = "<p>请填写您的意见</p>";
				} else {
					add("feedbacks", json("memberid", p.get("memberid"), "content", p.get("content"), "telphone", p.getOrDefault("telphone", ""), "crtdate", day(0)));
					return page("投诉建议", "<p>感谢您的反馈，我们会尽快处理</p>" + bk("返回", "index(\"next\")"));
				}
			}
			return page("投诉建议", msg + form("Feedback", p, new String[] {"memberid"}, "content", "您的意见", "telphone", "联系电话"));
		});

		PAGES.put("SupMemberRights", p -> {
			JsonObject sup = find("sups", "id", p.get("id")), mem = find("members", "id", p.get("id"));
			// a merchant's rights tab is 0-2; a member's level is 0-4, named as the app names it (1 and 3, pending, as 0 and 2)
			int type = Integer.parseInt(p.getOrDefault("type", "0"));
			String level = new String[] {"普通会员", "认证会员", "高级会员"}[sup == null ? type / 2 : type];
			if (sup == null) {
				return page("会员详情", mem == null ? "<p>会员不存在</p>" : "<p>" + h(s(mem, "nickname")) + "：" + level + "</p>");
			}
			StringBuilder b = new StringBuilder("<p><b>" + h(s(sup, "sup_name")) + "</b> " + level + "</p>");
			for (JsonObject r : where("memberrights", "supid", s(sup, "id"))) {
				if (s(r, "level").equals(p.getOrDefault("type", "0"))) {
					b.append("<p>").append(h(s(r, "rights"))).append("</p>");
				}
			}
			return page("会员详情", b.toString());
		});
		PAGES.put("SupDetails", p -> {
			JsonObject sv = find("services", "id", p.get("id"));
			if (sv == null) {
				return page("产品详情", "<p>产品不存在</p>");
			}
			JsonObject sup = find("sups", "id", s(sv, "supid"));
			return page(s(sv, "sup_name"), "<p><img src=\"" + h(s(sv, "img")) + "\" width=\"200\"></p><p>￥" + s(sv, "price") + " " + h(s(sv, "unit"))
					+ "</p><p>" + h(s(sup, "sup_name")) + "<br>" + h(s(sup, "address")) + "</p>" + bk("联系商家", "userinfo(" + q(s(sup, "shopphone")) + ")"));
		});
		PAGES.put("AutoInsurance", p -> insurance(find("insuranceorders", "id", p.get("ID")), "<p>报价申请已提交，客服审核后将给出精准报价</p>"));
		PAGES.put("OrderShowH", p -> {
			JsonObject o = find("insuranceorders", "id", p.get("id"));
			return insurance(o != null && s(o, "memid").equals(p.get("memid")) ? o : null, "");
		});
		PAGES.put("Supshare", p -> {
			JsonObject sup = find("sups", "id", p.get("id"));
			if (sup == null) {
				return page("车尚生活", "<p>商家不存在</p>");
			}
			StringBuilder b = new StringBuilder("<p><img src=\"" + h(s(sup, "logoimg")) + "\" width=\"80\"></p><p>" + h(s(sup, "address")) + "<br>电话：" + s(sup, "shopphone")
					+ "</p><p>" + h(s(sup, "discount")) + "</p><p>" + h(s(sup, "descption")) + "</p>");
			for (JsonObject r : where("benefits", "supid", s(sup, "id"))) {
				b.append("<p>").append(h(s(r, "sup_name"))).append("</p>");
			}
			return page(s(sup, "sup_name"), b + "<p>下载车尚生活，享车主专属优惠</p>");
		});

		// ---- ToolActivtiy's pages (WVJB) ----
		PAGES.put("CommonTools", p -> {
			StringBuilder b = new StringBuilder("<p>当前位置：" + h(p.get("address")) + "</p>");
			for (JsonObject sup : where("sups", "sup_type", "8")) {
				b.append("<p><b>").append(h(s(sup, "sup_name"))).append("</b> ").append(h(s(sup, "discount"))).append("<br>").append(h(s(sup, "address"))).append("<br>")
						.append(go("呼叫 " + s(sup, "shopphone"), "telphone", s(sup, "shopphone")))
						.append(go("查看", "gotoSup", json("obj1", s(sup, "id"), "obj2", s(sup, "sup_type")))).append("</p>");
			}
			return page("代驾救援", b + "<p>交通事故报警 " + go("122", "tel", "122") + " 急救 " + go("120", "tel", "120") + "</p>");
		});
		PAGES.put("ProductList", p -> {
			StringBuilder b = new StringBuilder("<p>配送至：" + h(p.get("PtAddress")) + "</p>");
			for (JsonObject pr : rows("products")) {
				b.append("<p><img src=\"").append(h(s(pr, "logo"))).append("\" width=\"60\"> <b>").append(h(s(pr, "productname"))).append("</b> ￥").append(s(pr, "newprice"))
						.append(" <s>￥").append(s(pr, "oldprice")).append("</s> ").append(go("购买", "buy", s(pr, "id"))).append("</p>");
			}
			return page("特惠商城 " + p.getOrDefault("typename", ""), b.toString());
		});
		PAGES.put("ApplyMember", p -> {
			JsonObject sup = find("sups", "id", p.get("supid"));
			String title = "申请会员 " + s(sup, "sup_name"), msg = "";
			JsonObject had = null;
			for (JsonObject v : where("vip4s", "memid", p.getOrDefault("memid", ""))) {
				had = s(v, "supid").equals(p.get("supid")) ? v : had;
			}
			if (sup == null || d(p.get("memid")) == 0 || had != null) {
				return page(title, "<p>" + (sup == null ? "商家不存在" : had != null ? "您已申请过该店会员" : "请先登录") + "</p>" + go("返回", "index", "next"));
			}
			if (p.containsKey("name")) {
				if (p.get("name").isEmpty() || !p.getOrDefault("telphone", "").matches("1\\d{10}") || p.getOrDefault("carnum", "").isEmpty()) {
					msg = "<p>请填写姓名、11位手机号码和车牌号</p>";
				} else {
					add("vip4s", json("supid", sup.get("id").getAsLong(), "memid", Long.parseLong(p.get("memid")), "name", p.get("name"),
							"telphone", p.get("telphone"), "carnum", p.get("carnum"), "status", "1", "crtdate", day(0)));
					return page(title, "<p>申请已提交，请等待商家审核</p>" + go("完成", "index", "2"));
				}
			}
			JsonObject mem = find("members", "id", p.get("memid"));
			p.putIfAbsent("name", s(mem, "realname"));
			p.putIfAbsent("telphone", s(mem, "tel"));
			return page(title, "<p>" + h(s(sup, "address")) + "</p>" + msg + form("ApplyMember", p, new String[] {"memid", "supid"},
					"name", "姓名", "telphone", "手机号码", "carnum", "车牌号"));
		});
		PAGES.put("RepairRecords", p -> {
			StringBuilder b = new StringBuilder();
			for (JsonObject r : where("repairrecords", "memid", p.get("memid"))) {
				JsonObject sup = find("sups", "id", s(r, "supid"));
				b.append("<p>").append(date(s(r, "crtdate"))).append(" <b>").append(h(s(sup, "sup_name"))).append("</b><br>").append(h(s(r, "content")))
						.append(" ￥").append(s(r, "cost")).append(go("查看商家", "gotoSup", json("obj1", s(sup, "id"), "obj2", s(sup, "sup_type")))).append("</p>");
			}
			return page("维修记录", b.length() == 0 ? "<p>暂无维修记录</p>" : b.toString());
		});
		PAGES.put("MyReservation", p -> {
			JsonObject r = find("bookings", "id", p.get("id"));
			if (r == null) {
				return page("预约详情", "<p>预约不存在</p>");
			}
			JsonObject sup = find("sups", "id", s(r, "supid"));
			return page("预约详情", "<p><b>" + h(s(sup, "sup_name")) + "</b><br>" + h(s(sup, "address")) + "</p><p>预约项目：" + h(s(r, "bespeakprj"))
					+ "<br>预约时间：" + s(r, "bespeakdate") + "<br>联系人：" + h(s(r, "username")) + " " + s(r, "telphone") + "<br>状态："
					+ new String[] {"待到店", "已完成", "已取消"}[Integer.parseInt(s(r, "status"))] + "</p>"
					+ go("联系商家", "tel", s(sup, "shopphone")) + go("查看商家", "gotoSup", json("obj1", s(sup, "id"), "obj2", s(sup, "sup_type"))) + go("返回首页", "index", "app"));
		});
	}

	// ---- pieces of the pages ----

	static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + h(title)
				+ "</title>" + WVJB + "</head><body><h3>" + h(title) + "</h3>" + body + "</body></html>";
	}

	/** A button calling the app's WVJB handler with this data (a JSON value). */
	static String go(String label, String handler, Object data) {
		return "<button onclick='go(\"" + handler + "\"," + new Gson().toJson(data) + ")'>" + h(label) + "</button>";
	}

	/** A button calling PublicGridActivity's BkJsBridge. */
	static String bk(String label, String call) {
		return "<button onclick='BkJsBridge." + call + "'>" + h(label) + "</button>";
	}

	/** A JS string literal. */
	static String q(String v) {
		return new Gson().toJson(v);
	}

	/** A form posting back to this page: the hidden fields carried from the query, then labelled inputs (name, label, ...). */
	static String form(String action, Map<String, String> p, String[] hidden, String... fields) {
		StringBuilder b = new StringBuilder("<form method=\"post\" action=\"" + action + "\">");
		for (String k : hidden) {
			b.append("<input type=\"hidden\" name=\"").append(k).append("\" value=\"").append(h(p.get(k))).append("\">");
		}
		for (int i = 0; i < fields.length; i += 2) {
			b.append("<p>").append(fields[i + 1]).append("：<input name=\"").append(fields[i]).append("\" value=\"").append(h(p.getOrDefault(fields[i], ""))).append("\"></p>");
		}
		return b.append("<p><input type=\"submit\" value=\"提交\"></p></form>").toString();
	}

	static String loans(String kind, Map<String, String> p) {
		StringBuilder b = new StringBuilder();
		for (JsonObject l : where("loans", "kind", kind)) {
			JsonObject bank = find("banks", "id", s(l, "bankid"));
			List<JsonObject> near = byDistance(where("branches", "bankid", s(l, "bankid")), p.get("lat"), p.get("lng"));
			b.append("<p><b>").append(h(s(bank, "name") + " " + s(l, "name"))).append("</b><br>").append(s(l, "rate")).append("，").append(s(l, "amount"))
					.append("<br>").append(h(s(l, "descption")))
					.append(p.containsKey("lat") && !near.isEmpty() ? "<br>最近网点：" + h(s(near.get(0), "name")) + " " + s(near.get(0), "distance") + " km" : "")
					.append("<br>").append(go("咨询 " + s(bank, "tel"), "tel", s(bank, "tel"))).append("</p>");
		}
		return b.toString();
	}

	/** An insurance order as filed: the owner, the car and its state. */
	static String insurance(JsonObject o, String head) {
		if (o == null) {
			return page("惠车险", "<p>订单不存在</p>");
		}
		StringBuilder b = new StringBuilder(head + "<p>状态：" + new String[] {"", "待审核", "待支付", "已完成"}[Integer.parseInt(s(o, "state"))] + "</p>");
		String[] rows = {"车主", "name", "手机", "telphone", "车牌号", "carnum", "品牌型号", "brandtype", "车架号", "carcode", "发动机号", "enginenum", "注册日期", "registertime",
				"交强险到期", "forcetime", "提交时间", "crtdate"};
		for (int i = 0; i < rows.length; i += 2) {
			b.append("<p>").append(rows[i]).append("：").append(h(rows[i + 1].endsWith("time") || rows[i + 1].equals("crtdate") ? date(s(o, rows[i + 1])) : s(o, rows[i + 1]))).append("</p>");
		}
		return page("惠车险", b + bk("返回首页", "index(\"app\")") + bk("完成", "index(\"next\")"));
	}

	static String bank(JsonObject card) {
		return s(find("banks", "id", s(card, "bankid")), "name");
	}

	static List<JsonObject> rows(String table) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : table(table)) {
			out.add(e.getAsJsonObject());
		}
		return out;
	}

	static List<JsonObject> where(String table, String key, String value) {
		List<JsonObject> out = rows(table);
		out.removeIf(o -> !s(o, key).equals(value));
		return out;
	}

	/** Copies of the records with their distance in km from the given position, nearest first. */
	static List<JsonObject> byDistance(List<JsonObject> in, String lat, String lng) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject o : in) {
			JsonObject c = o.deepCopy();
			c.addProperty("distance", String.format("%.2f", km(d(lat), d(lng), d(s(o, "lat")), d(s(o, "lng")))));
			out.add(c);
		}
		out.sort((a, b) -> Double.compare(d(s(a, "distance")), d(s(b, "distance"))));
		return out;
	}

	/** Stores a record with the next id. */
	static JsonObject add(String table, Map<String, Object> fields) {
		long id = 0;
		for (JsonObject o : rows(table)) {
			id = Math.max(id, o.get("id").getAsLong());
		}
		JsonObject o = new Gson().toJsonTree(fields).getAsJsonObject();
		o.addProperty("id", id + 1);
		table(table).add(o);
		return o;
	}

	static Map<String, Object> json(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	static String date(String v) {
		return v.length() >= 10 ? v.substring(0, 10) : v;
	}

	static String h(String v) {
		return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}
}
