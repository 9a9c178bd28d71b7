/* Part of the backend stand-in (see Backend.java): the car-friend circle. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import static backend.Backend.*;

/**
 * Tables (in seed.json): friendthemes {id, memid, title, contents, carstate, img1..3, crtdate}, friendzans {themeid, memid},
 * friendreviews {id, themeid, reviewer, contents, parentid (0 for a floor, else the floor's id), reply (the member answered), crtdate}.
 */
final class Friends {

	static void register() {
		PAGES.put("CarFriend", p -> {
			StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>车友圈</title><script>"
					+ "function call(name,data){var go=function(){WebViewJavascriptBridge.callHandler(name,data,function(){});};"
					+ "if(window.WebViewJavascriptBridge){go();}else{document.addEventListener('WebViewJavascriptBridgeReady',go,false);}}"
					+ "</script></head><body>\n<p><a href=\"javascript:call('publish','')\">发表主题</a>");
			if (!"2".equals(p.get("types"))) {
				h.append(" <a href=\"javascript:call('Jump','')\">申请4S工程师</a>");
			}
			h.append("</p>\n");
			for (JsonObject t : themes(null)) {
				h.append("<div onclick=\"call('carfrienddetails','").append(s(t, "id")).append("')\"><b>").append(esc(s(t, "title")))
						.append("</b> ").append(esc(name(s(t, "memid")))).append(" ").append(s(t, "crtdate")).append(s(t, "carstate").equals("1") ? " 4S店分享" : "")
						.append("<p>").append(esc(s(t, "contents"))).append("</p>");
				for (String k : new String[] {"img1", "img2", "img3"}) {
					if (!s(t, k).isEmpty()) {
						h.append("<img src=\"").append(s(t, k)).append("\" width=\"80\">");
					}
				}
				h.append("<p>").append(likes(s(t, "id"))).append(" 人赞过 · ").append(rows("friendreviews", "themeid", s(t, "id")).size()).append(" 条评论</p></div>\n");
			}
			return h.append("</body></html>").toString();
		});
		API.put("ThemeDetails", p -> {
			JsonObject t = find("friendthemes", "id", p.get("id"));
			if (t == null) {
				return reply("0", "主题不存在");
			}
			JsonObject m = member(s(t, "memid"));
			JsonObject z = new JsonObject();
			for (String k : new String[] {"id", "title", "contents", "crtdate"}) {
				z.add(k, t.get(k));
			}
			z.addProperty("nickname", s(m, "nickname"));
			z.addProperty("headimg", s(m, "headimg"));
			for (int i = 1; i <= 3; i++) {
				z.addProperty("carfriendimg" + i, s(t, "img" + i));
			}
			z.addProperty("type", "0");
			z.addProperty("memberid", s(t, "memid"));
			z.addProperty("usertype", s(t, "carstate").equals("1") ? "2" : "0");
			JsonArray pinglun = new JsonArray();
			for (JsonObject r : rows("friendreviews", "themeid", s(t, "id"))) {
				if (s(r, "parentid").equals("0")) {
					JsonObject c = member(s(r, "reviewer"));
					JsonObject o = new JsonObject();
					o.add("id", r.get("id"));
					o.addProperty("nickname", s(c, "nickname"));
					o.addProperty("headimg", s(c, "headimg"));
					o.add("contents", r.get("contents"));
					o.add("crtdate", r.get("crtdate"));
					o.addProperty("memberid", s(r, "reviewer"));
					o.addProperty("usertype", s(c, "usertype").equals("2") ? "2" : "0");
					pinglun.add(o);
				}
			}
			boolean liked = false;
			for (JsonObject l : rows("friendzans", "themeid", s(t, "id"))) {
				liked |= s(l, "memid").equals(p.get("memid"));
			}
			JsonObject d = new JsonObject();
			d.add("zhuti", one(z));
			d.add("zan", one(String.valueOf(likes(s(t, "id")))));
			d.add("iszan", one(liked ? "1" : "0"));
			if (pinglun.size() > 0) {
				d.add("pinglun", pinglun);
			}
			return ok(one(d));
		});
		API.put("CarZan", p -> {
			if (member(p.get("memid")) == null || find("friendthemes", "id", p.get("id")) == null) {
				return reply("0", "请先登录");
			}
			for (JsonObject l : rows("friendzans", "themeid", p.get("id"))) {
				if (s(l, "memid").equals(p.get("memid"))) {
					return reply("0", "已经点过赞了");
				}
			}
			JsonObject l = new JsonObject();
			l.addProperty("themeid", Long.parseLong(p.get("id")));
			l.addProperty("memid", Long.parseLong(p.get("memid")));
			table("friendzans").add(l);
			return reply("1", "点赞成功");
		});
		API.put("Reviews", p -> {
			if (member(p.get("reviewer")) == null || find("friendthemes", "id", p.get("carfriendid")) == null) {
				return reply("0", "请先登录");
			}
			String text = p.getOrDefault("contents", "").trim();
			String parent = p.getOrDefault("parentId", "0");
			if (text.isEmpty()) {
				return reply("0", "请输入内容");
			}
			if (!parent.equals("0") && find("friendreviews", "id", parent) == null) {
				return reply("0", "评论不存在");
			}
			JsonObject r = new JsonObject();
			r.addProperty("id", nextId("friendreviews"));
			r.addProperty("themeid", Long.parseLong(p.get("carfriendid")));
			r.addProperty("reviewer", Long.parseLong(p.get("reviewer")));
			r.addProperty("contents", text);
			r.addProperty("parentid", Long.parseLong(parent));
			r.addProperty("reply", p.getOrDefault("reply", ""));
			r.addProperty("crtdate", day(0));
			table("friendreviews").add(r);
			return reply("1", s(r, "id"));
		});
		API.put("Reply", p -> {
			JsonObject floor = find("friendreviews", "id", p.get("id"));
			if (floor == null) {
				return reply("0", "暂无回复");
			}
			JsonArray data = new JsonArray();
			data.add(replyRow(floor, floor, 0));
			for (JsonObject r : rows("friendreviews", "parentid", s(floor, "id"))) {
				data.add(replyRow(r, floor, data.size()));
			}
			return ok(data);
		});
		API.put("PublishTheme", p -> {
			if (member(p.get("memid")) == null) {
				return reply("0", "还没有登录呢，先去登录吧");
			}
			if (p.getOrDefault("title", "").isEmpty() || p.getOrDefault("contents", "").isEmpty()) {
				return reply("0", "请输入标题和内容");
			}
			JsonObject t = new JsonObject();
			long id = nextId("friendthemes");
			t.addProperty("id", id);
			t.addProperty("memid", Long.parseLong(p.get("memid")));
			t.addProperty("title", p.get("title"));
			t.addProperty("contents", p.get("contents"));
			t.addProperty("carstate", p.getOrDefault("carstate", "0"));
			for (int i = 1; i <= 3; i++) {
				t.addProperty("img" + i, upload(p.get("img" + i)));
			}
			t.addProperty("crtdate", day(0));
			table("friendthemes").add(t);
			return reply("1", "发表成功");
		});
		API.put("MyCarFriend", p -> {
			List<JsonObject> mine = themes(p.get("memid"));
			int page = (int) d(p.get("pageindex"));
			JsonArray data = new JsonArray();
			for (int i = (page - 1) * 10; i >= 0 && i < Math.min(mine.size(), page * 10); i++) {
				JsonObject o = new JsonObject();
				for (String k : new String[] {"id", "title", "crtdate"}) {
					o.add(k, mine.get(i).get(k));
				}
				data.add(o);
			}
			return data.size() == 0 ? reply("0", "暂无数据") : ok(data);
		});
		API.put("DelMyCarFriend", p -> {
			List<String> ids = Arrays.asList(p.getOrDefault("delid", "").split(","));
			JsonArray kept = new JsonArray();
			int gone = 0;
			for (JsonElement e : table("friendthemes")) {
				boolean del = ids.contains(s(e.getAsJsonObject(), "id")) && s(e.getAsJsonObject(), "memid").equals(p.get("memid"));
				gone += del ? 1 : 0;
				if (!del) {
					kept.add(e);
				}
			}
			db.add("friendthemes", kept);
			return gone == 0 ? reply("0", "删除失败") : reply("1", "删除成功");
		});
	}

	/** The themes, newest first; only one member's when memid is given. */
	static List<JsonObject> themes(String memid) {
		List<JsonObject> out = memid == null ? rows("friendthemes", null, null) : rows("friendthemes", "memid", memid);
		out.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
		return out;
	}

	static int likes(String themeid) {
		return rows("friendzans", "themeid", themeid).size();
	}

	static JsonObject member(String id) {
		return id == null ? null : find("members", "id", id);
	}

	static String name(String memid) {
		JsonObject m = member(memid);
		return m == null ? "" : s(m, "nickname");
	}

	/** A one-element array: the object, or {"id": value} for a string. */
	static JsonArray one(Object value) {
		JsonObject o = value instanceof JsonObject ? (JsonObject) value : new JsonObject();
		if (o != value) {
			o.addProperty("id", (String) value);
		}
		JsonArray a = new JsonArray();
		a.add(o);
		return a;
	}

	static String esc(String v) {
		return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** A row of a floor's thread: byreply is the floor's author, nickname1 the name of the member answered. */
	static JsonObject replyRow(JsonObject r, JsonObject floor, int index) {
		JsonObject o = new JsonObject();
		o.add("id", r.get("id"));
		o.add("carfriendid", r.get("themeid"));
		o.add("reviewer", r.get("reviewer"));
		o.add("reviewscontents", r.get("contents"));
		o.add("crtdate", r.get("crtdate"));
		o.add("parentid", r.get("parentid"));
		o.add("byreply", floor.get("reviewer"));
		o.addProperty("levelindex", String.valueOf(index));
		o.addProperty("nickname", name(s(r, "reviewer")));
		o.addProperty("nickname1", name(s(r, "reply")));
		return o;
	}
}
