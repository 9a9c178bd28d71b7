/* Part of the backend stand-in (see Backend.java): the home page's and the mall page's handlers, and the tab pages. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.*;

final class Home {

	static void register() {
		API.put("Geocoding", p -> {
			JsonObject city = nearestCity(d(p.get("lat")), d(p.get("lng")));
			JsonObject o = reply("1", "成功");
			o.addProperty("city", s(city, "name"));
			o.addProperty("address", "陕西省" + s(city, "name"));
			return o;
		});
		API.put("SupList", p -> {
			double lat = d(p.get("lat")), lng = d(p.get("lng"));
			String cityid = p.getOrDefault("cityid", "0");
			List<JsonObject> rows = new ArrayList<>();
			for (JsonElement e : table("sups")) {
				JsonObject sup = e.getAsJsonObject();
				if (cityid.equals("0") || s(sup, "cityid").equals(cityid)) {
					rows.add(nearby(sup, lat, lng));
				}
			}
			rows.sort((a, b) -> Double.compare(d(s(a, "distance")), d(s(b, "distance"))));
			JsonArray data = new JsonArray();
			rows.forEach(data::add);
			return data.size() == 0 ? reply("0", "附近暂无商家") : ok(data);
		});
		API.put("Banner", p -> ok(table("banners")));
		API.put("NewsList", p -> ok(table("news")));
		API.put("MallIndex", p -> {
			JsonArray data = new JsonArray();
			for (JsonElement e : table("products")) {
				if (e.getAsJsonObject().has("sale")) {
					data.add(product(e.getAsJsonObject()));
				}
			}
			for (JsonElement e : table("products")) {
				if (e.getAsJsonObject().has("recommend")) {
					data.add(product(e.getAsJsonObject()));
				}
			}
			return ok(data);
		});
		API.put("ProductIndex", p -> {
			JsonArray data = new JsonArray();
			for (JsonElement e : table("products")) {
				if (s(e.getAsJsonObject(), "categoryid").equals(p.get("categoryid"))) {
					data.add(product(e.getAsJsonObject()));
				}
			}
			return data.size() == 0 ? reply("0", "暂无商品") : ok(data);
		});
	}

	static JsonObject nearestCity(double lat, double lng) {
		JsonObject best = null;
		for (JsonElement e : table("cities")) {
			JsonObject c = e.getAsJsonObject();
			if (best == null || km(lat, lng, d(s(c, "lat")), d(s(c, "lng"))) < km(lat, lng, d(s(best, "lat")), d(s(best, "lng")))) {
				best = c;
			}
		}
		return best;
	}

	/** A merchant as the nearby lists show it, with its distance from the given position. */
	static JsonObject nearby(JsonObject sup, double lat, double lng) {
		JsonObject o = new JsonObject();
		for (String k : new String[] {"id", "sup_name", "sup_type", "address", "grade", "discount", "logoimg", "shopphone", "lat", "lng"}) {
			o.add(k, sup.get(k));
		}
		int benefits = 0;
		for (JsonElement b : table("benefits")) {
			if (s(b.getAsJsonObject(), "supid").equals(s(sup, "id"))) {
				benefits++;
			}
		}
		o.addProperty("benefitcount", String.valueOf(benefits));
		o.addProperty("distance", String.format("%.2f", km(lat, lng, d(s(sup, "lat")), d(s(sup, "lng")))));
		return o;
	}

	/** A product as the mall lists show it, its sale window (days from today) turned into dates. */
	static JsonObject product(JsonObject src) {
		JsonObject o = src.deepCopy();
		if (src.has("sale")) {
			o.remove("sale");
			o.addProperty("salesstardate", day(src.getAsJsonArray("sale").get(0).getAsDouble()));
			o.addProperty("salesenddate", day(src.getAsJsonArray("sale").get(1).getAsDouble()));
		}
		o.addProperty("nowdate", day(0));
		return o;
	}
}
