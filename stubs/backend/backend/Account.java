/* Part of the backend stand-in (see Backend.java): member and merchant accounts, sign-up, passwords, profile, membership, notices, search, travel sign-up. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import static backend.Backend.*;

final class Account {

	static final String PHONE = "^1[3-9]\\d{9}$";

	static void register() {
		API.put("MemberLogin", p -> {
			JsonObject m = find("members", "tel", p.get("tel"));
			if (m == null) {
				return reply("0", "该手机号码未注册");
			}
			if (!s(m, "pwd").equals(p.get("pwd"))) {
				return reply("0", "密码错误");
			}
			return login(m);
		});
		API.put("SupLogin", p -> {
			JsonObject a = find("supaccounts", "loginid", p.get("loginId"));
			if (a == null || !s(a, "pwd").equals(p.get("pwd"))) {
				return reply("0", "账号或密码错误");
			}
			JsonObject o = new JsonObject();
			for (String k : new String[] {"id", "sup_name", "logoimg", "ismanage"}) {
				o.add(k, a.get(k));
			}
			return ok(one(o));
		});
		API.put("SendCode", p -> {
			String tel = p.getOrDefault("telphone", "");
			if (!tel.matches(PHONE)) {
				return reply("0", "手机号码有误");
			}
			String code = String.format("%04d", new Random().nextInt(10000));
			table("codes").remove(find("codes", "tel", tel));
			JsonObject c = new JsonObject();
			c.addProperty("tel", tel);
			c.addProperty("code", code);
			table("codes").add(c);
			// In this stub the code is only printed and kept in the codes table, where the tests
			// read it back; a real service would send it to the phone by SMS.
			System.out.println("SMS to " + tel + ": 您的验证码是" + code);
			return reply("1", "验证码已发送");
		});
		API.put("MemberRegister", p -> {
			String tel = p.getOrDefault("telphone", "");
			if (find("members", "tel", tel) != null) {
				return reply("-3", "该手机号码已经注册过");
			}
			if (!codeOk(tel, p.get("code"))) {
				return reply("-2", "验证码错误");
			}
			if (!tel.matches(PHONE) || p.getOrDefault("pwd", "").isEmpty()) {
				return reply("0", "注册失败");
			}
			long id = nextId("members");
			JsonObject m = new JsonObject();
			m.addProperty("id", id);
			m.addProperty("tel", tel);
			m.addProperty("pwd", p.get("pwd"));
			m.addProperty("nickname", "");
			m.addProperty("userlevel", "0");
			m.addProperty("usertype", "-1");
			m.addProperty("headimg", "");
			m.addProperty("qrcode", "/img/qr" + id + ".png");
			m.addProperty("integration", 0);
			m.addProperty("realname", "");
			m.addProperty("sex", "1");
			m.addProperty("brithday", "");
			m.addProperty("inviter", p.getOrDefault("usercode", ""));
			table("members").add(m);
			credit(find("members", "id", id), 100, "注册赠送");
			return login(m);
		});
		API.put("FindPwd", p -> {
			JsonObject m = find("members", "tel", p.get("tel"));
			if (m == null) {
				return reply("0", "该手机号码未注册");
			}
			if (!codeOk(p.get("tel"), p.get("code"))) {
				return reply("0", "验证码错误");
			}
			m.addProperty("pwd", p.get("pwd"));
			return reply("1", "密码已重置，请重新登录");
		});
		API.put("ModifyPwd", p -> {
			JsonObject m = find("members", "id", p.get("memid"));
			if (m == null || !s(m, "pwd").equals(p.get("old_pwd"))) {
				return reply("0", "旧密码错误");
			}
			if (p.getOrDefault("new_pwd", "").isEmpty()) {
				return reply("0", "请输入新密码");
			}
			m.addProperty("pwd", p.get("new_pwd"));
			return reply("1", "密码修改成功");
		});
		API.put("ModifyTelPhone", p -> {
			JsonObject m = find("members", "id", p.get("memid"));
			String tel = p.getOrDefault("tel", "");
			if (m == null || find("members", "tel", tel) != null) {
				return reply("0", "该手机号码已被绑定");
			}
			if (!codeOk(tel, p.get("code"))) {
				return reply("0", "验证码错误");
			}
			m.addProperty("tel", tel);
			return reply("1", "手机号码更换成功");
		});
		API.put("SignIn", p -> {
			JsonObject m = find("members", "id", p.get("memid"));
			if (m == null) {
				return reply("0", "请先登录");
			}
			String today = day(0).substring(0, 10);
			for (JsonElement e : table("signins")) {
				if (s(e.getAsJsonObject(), "memid").equals(p.get("memid")) && s(e.getAsJsonObject(), "date").equals(today)) {
					return reply("0", "今天已经签到过了");
				}
			}
			JsonObject s = new JsonObject();
			s.addProperty("memid", m.get("id").getAsLong());
			s.addProperty("date", today);
			table("signins").add(s);
			credit(m, 5, "每日签到");
			return reply("1", "签到成功，积分+5");
		});
		API.put("MyMemberInfo", p -> {
			JsonObject m = find("members", "id", p.get("memid"));
			if (m == null) {
				return reply("0", "会员不存在");
			}
			JsonObject o = new JsonObject();
			for (String k : new String[] {"id", "nickname", "realname", "sex", "brithday", "headimg", "qrcode", "userlevel", "integration"}) {
				o.add(k, m.get(k));
			}
			o.add("mobilephone", m.get("tel"));
			return ok(one(o));
		});
		API.put("ModifyMemberInfo", p -> {
			JsonObject m = find("members", "id", p.get("memid"));
			if (m == null) {
				return reply("0", "会员不存在");
			}
			m.addProperty("nickname", p.getOrDefault("NickName", s(m, "nickname")));
			m.addProperty("realname", p.getOrDefault("RealName", s(m, "realname")));
			m.addProperty("sex", p.getOrDefault("Sex", s(m, "sex")));
			if (p.containsKey("BrithDay")) {
				m.addProperty("brithday", p.get("BrithDay").replace('-', '/') + " 0:00:00");
			}
			if (p.containsKey("headimg")) {
				m.addProperty("headimg", upload(p.get("headimg")));
			}
			return reply("1", s(m, "headimg"));
		});
		API.put("CertifiedMember", p -> {
			JsonObject m = find("members", "id", p.get("memid"));
			if (m == null || !s(m, "userlevel").equals("0")) {
				return reply("0", "您已提交过认证申请");
			}
			if (p.getOrDefault("DrivingLicenseImg1", "").isEmpty() || p.getOrDefault("carnum", "").isEmpty()) {
				return reply("0", "请上传驾驶证照片并填写车牌号");
			}
			JsonObject a = new JsonObject();
			a.addProperty("memid", m.get("id").getAsLong());
			a.addProperty("carnum", p.get("carnum"));
			a.addProperty("img", upload(p.get("DrivingLicenseImg1")));
			a.addProperty("crtdate", day(0));
			table("certifications").add(a);
			m.addProperty("userlevel", "1");
			return reply("1", "申请已提交，请耐心等待审核");
		});
		API.put("SupNotic", p -> {
			// Members and merchants both send their id as supid; their ids never overlap.
			List<JsonObject> rows = new ArrayList<>();
			for (JsonElement e : table("notices")) {
				if (s(e.getAsJsonObject(), "targetid").equals(p.get("supid"))) {
					rows.add(0, e.getAsJsonObject());
				}
			}
			int page = (int) Math.max(1, d(p.get("pageindex")));
			JsonArray data = new JsonArray();
			rows.stream().skip((page - 1) * 10L).limit(10).forEach(data::add);
			return data.size() == 0 ? reply("0", "暂无消息") : ok(data);
		});
		API.put("DelSupNotic", p -> {
			List<String> ids = Arrays.asList(p.getOrDefault("delid", "").split(","));
			int before = table("notices").size();
			table("notices").asList().removeIf(e -> ids.contains(s(e.getAsJsonObject(), "id")) && s(e.getAsJsonObject(), "targetid").equals(p.get("memid")));
			return before == table("notices").size() ? reply("0", "删除失败") : reply("1", "删除成功");
		});
		API.put("AppSearch", p -> {
			String types = p.getOrDefault("types", "0"), key = p.getOrDefault("keyword", "");
			double lat = d(p.get("lat")), lng = d(p.get("lng"));
			List<JsonObject> rows = new ArrayList<>();
			for (JsonElement e : table("sups")) {
				JsonObject sup = e.getAsJsonObject();
				if ((types.equals("0") || s(sup, "sup_type").equals(types)) && (s(sup, "sup_name") + s(sup, "address") + s(sup, "descption")).contains(key)) {
					rows.add(Home.nearby(sup, lat, lng));
				}
			}
			rows.sort((a, b) -> Double.compare(d(s(a, "distance")), d(s(b, "distance"))));
			JsonArray data = new JsonArray();
			rows.forEach(data::add);
			return data.size() == 0 ? reply("0", "没有搜索到相关数据") : ok(data);
		});
		API.put("TravelApply", p -> {
			if (find("members", "id", p.get("memberid")) == null) {
				return reply("0", "请先登录");
			}
			if (!p.getOrDefault("telphone", "").matches(PHONE) || d(p.get("counts")) < 1 || p.getOrDefault("name", "").isEmpty()) {
				return reply("0", "报名信息有误");
			}
			JsonObject a = new JsonObject();
			for (String k : new String[] {"id", "memberid", "name", "sex", "age", "telphone", "counts", "date"}) {
				a.addProperty(k, p.getOrDefault(k, ""));
			}
			a.addProperty("crtdate", day(0));
			table("travelapplies").add(a);
			return reply("1", "报名成功");
		});
		PAGES.put("My4S", p -> {
			JsonObject bound = find("my4s", "memid", p.get("memid"));
			StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>我的专属4S</title></head><body>");
			if (bound != null) {
				JsonObject sup = find("sups", "id", s(bound, "supid"));
				h.append("<h3>").append(s(sup, "sup_name")).append("</h3><p>").append(s(sup, "address")).append("</p><p>电话：")
						.append(s(sup, "shopphone")).append("</p><p>").append(s(sup, "descption")).append("</p><ul>");
				for (JsonElement e : table("benefits")) {
					if (s(e.getAsJsonObject(), "supid").equals(s(sup, "id"))) {
						h.append("<li>").append(s(e.getAsJsonObject(), "sup_name")).append("</li>");
					}
				}
				h.append("</ul><a href=\"GotoReservation?id=").append(s(sup, "id")).append("&memid=").append(p.get("memid")).append("\">预约保养</a>");
			} else {
				h.append("<p>您还没有专属4S店，可选择以下4S店：</p><ul>");
				for (JsonElement e : table("sups")) {
					if (s(e.getAsJsonObject(), "sup_type").equals("6")) {
						h.append("<li>").append(s(e.getAsJsonObject(), "sup_name")).append(" ").append(s(e.getAsJsonObject(), "address")).append("</li>");
					}
				}
				h.append("</ul>");
			}
			return h.append("</body></html>").toString();
		});
	}

	/** A login reply: the member as LoginActivity and RegisterActivity store it. */
	static JsonObject login(JsonObject m) {
		JsonObject o = new JsonObject();
		for (String k : new String[] {"id", "nickname", "userlevel", "usertype", "headimg", "qrcode", "integration"}) {
			o.add(k, m.get(k));
		}
		return ok(one(o));
	}

	/** Whether the code matches the last one sent to this phone; a matching code is used up. */
	static boolean codeOk(String tel, String code) {
		JsonObject c = find("codes", "tel", tel);
		if (c == null || !s(c, "code").equals(code)) {
			return false;
		}
		table("codes").remove(c);
		return true;
	}
}
