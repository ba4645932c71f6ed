/*
 * Stand-in for the app's REST server, used by runs and tests: dramas, shops, drama marks, shop
 * collections and rank lists over the catalogue (DramaApi, ShopApi).
 */
package stubs.server;

import static stubs.server.Call.BAD_PARAM;
import static stubs.server.Call.GONE;
import static stubs.server.Call.fail;
import static stubs.server.Views.map;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;
import stubs.server.Store.Member;

final class CatalogueRoutes {
    /** Computed rank lists: id, name, what they rank by. */
    private static final List<String[]> RANKS = List.of(
            new String[] {"played", "热门榜"}, new String[] {"want", "想玩榜"}, new String[] {"score", "口碑榜"});
    private static final int RANK_SIZE = 10;

    private CatalogueRoutes() {
    }

    static void register(StubServer server, Store s) {
        server.add("POST", "/read/v1/choose/drama/get", c -> map("info", c.v.drama(drama(s, c.required("id")), true)));
        server.add("POST", "/read/v1/choose/drama/list", c -> {
            String city = c.str("city", "").trim();
            Double lat = c.dbl("latitude");
            Double lng = c.dbl("longitude");
            int distance = c.num("distance", 0);
            List<JsonObject> list = s.dramas.values().stream().filter(d -> matches(c, d)).filter(d -> {
                List<JsonObject> shops = s.shopsOfDrama(d.get("id").getAsString());
                return (city.isEmpty() || shops.stream().anyMatch(sh -> inCity(s, sh, city)))
                        && (distance <= 0 || shops.stream().anyMatch(sh -> within(sh, lat, lng, distance)));
            }).toList();
            return c.v.page(sorted(s, list, c.num("ranking", 0), lat, lng), c, d -> c.v.drama(d, false));
        });
        server.add("POST", "/read/v1/choose/drama/getShopDramaList", c -> {
            JsonObject shop = shop(s, c.required("shopId"));
            List<JsonObject> list = s.shopDramaIds(shop).stream().map(s.dramas::get)
                    .filter(d -> d != null && matches(c, d)).toList();
            return c.v.page(list, c, d -> c.v.drama(d, false));
        });
        server.add("POST", "/read/v1/drama/rank/list", c -> c.v.page(RANKS, c, r -> map("id", r[0], "name", r[1],
                "dramaList", rank(s, r[0]).stream().map(d -> c.v.drama(d, false)).toList())));
        server.add("POST", "/read/v1/drama/rank/dramaList", c -> {
            String id = c.str("id", "");
            if (RANKS.stream().noneMatch(r -> r[0].equals(id))) {
                throw fail(GONE, "榜单不存在");
            }
            return c.v.page(rank(s, id), c, d -> c.v.drama(d, false));
        });
        server.add("POST", "/read/v1/drama/collection/want", c ->
                c.v.page(markedDramas(s, collector(c, s), "want"), c, d -> c.v.drama(d, false)));
        server.add("POST", "/read/v1/drama/collection/played", c -> {
            Member owner = collector(c, s);
            Map<String, Object> page = c.v.page(markedDramas(s, owner, "played"), c, d -> c.v.drama(d, false));
            List<Member> all = s.liveMembers();
            int mine = s.marksBy(owner.id, "played").size();
            long fewer = all.stream().filter(m -> s.marksBy(m.id, "played").size() < mine).count();
            page.put("percent", Math.round(100.0 * fewer / Math.max(1, all.size())) + "%");
            return page;
        });
        for (String kind : List.of("want", "played")) {
            String path = kind.equals("want") ? "/main/v1/dramaCollect/wantToPlay" : "/main/v1/dramaCollect/played";
            String label = kind.equals("want") ? "想玩" : "玩过";
            server.add("POST", path, c -> mark(c, s, kind, true, "已标记" + label));
            server.add("DELETE", path, c -> mark(c, s, kind, false, "已取消" + label));
        }
        server.add("POST", "/search/v1/drama/search", c -> {
            String keyword = c.str("keyword", "").trim();
            List<JsonObject> found = keyword.isEmpty() ? List.of() : s.dramas.values().stream()
                    .filter(d -> List.of("name", "author", "tags", "productTags", "studioName").stream()
                            .anyMatch(k -> d.get(k).getAsString().contains(keyword))).toList();
            return c.v.page(found, c, d -> c.v.drama(d, false));
        });
        server.add("POST", "/read/v1/choose/shop/get", c ->
                map("info", c.v.shop(shop(s, c.required("id")), c.dbl("latitude"), c.dbl("longitude"), true)));
        server.add("POST", "/read/v1/choose/shop/list", c -> {
            Double lat = c.dbl("latitude");
            Double lng = c.dbl("longitude");
            int distance = c.num("distance", 0);
            String keyword = c.str("keyword", "").trim();
            List<JsonObject> list = new ArrayList<>(s.shops.values().stream()
                    .filter(sh -> distance <= 0 || within(sh, lat, lng, distance))
                    .filter(sh -> sh.get("name").getAsString().contains(keyword) || sh.get("address").getAsString().contains(keyword))
                    .toList());
            int sort = c.num("sort", 0);
            if (sort == 1) {
                list.sort(byCount(sh -> s.score(2, sh.get("id").getAsString())));
            } else if (sort == 2) {
                list.sort(Comparator.comparingDouble(sh -> nearest(List.of(sh), lat, lng)));
            }
            return c.v.page(list, c, sh -> c.v.shop(sh, lat, lng, false));
        });
        server.add("POST", "/main/v1/shop/collect", c -> {
            String id = shop(s, c.required("shopId")).get("id").getAsString();
            boolean on = c.bool("collect");
            s.setMark(c.me(), "collect", id, on);
            c.msg = on ? "已收藏" : "已取消收藏";
            return null;
        });
        server.add("POST", "/read/v1/choose/shop/collect", c -> {
            List<JsonObject> list = s.marksBy(c.me().id, "collect").stream().map(k -> s.shops.get(k.targetId()))
                    .filter(sh -> sh != null).toList();
            return c.v.page(list, c, sh -> c.v.shop(sh, c.dbl("latitude"), c.dbl("longitude"), false));
        });
        server.add("POST", "/read/v1/choose/shop/getDramaShopList", c -> {
            String dramaId = drama(s, c.required("dramaId")).get("id").getAsString();
            Double lat = c.dbl("latitude");
            Double lng = c.dbl("longitude");
            int distance = c.num("distance", 0);
            List<JsonObject> list = new ArrayList<>(s.shopsOfDrama(dramaId).stream()
                    .filter(sh -> distance <= 0 || within(sh, lat, lng, distance)).toList());
            list.sort(Comparator.comparingDouble(sh -> Store.shopDistance(sh, lat, lng)));
            return c.v.page(list, c, sh -> c.v.shop(sh, lat, lng, false));
        });
    }

    private static JsonObject drama(Store s, String id) {
        JsonObject d = s.dramas.get(id);
        if (d == null) {
            throw fail(GONE, "剧本不存在");
        }
        return d;
    }

    private static JsonObject shop(Store s, String id) {
        JsonObject shop = s.shops.get(id);
        if (shop == null) {
            throw fail(GONE, "店铺不存在");
        }
        return shop;
    }

    /** Whose collection: memberId when given, else the caller. */
    private static Member collector(Call c, Store s) {
        if (!c.has("memberId")) {
            return c.me();
        }
        Member m = s.member(c.lng("memberId", -1));
        if (m == null) {
            throw fail(GONE, "用户不存在");
        }
        return m;
    }

    private static List<JsonObject> markedDramas(Store s, Member m, String kind) {
        return s.marksBy(m.id, kind).stream().map(k -> s.dramas.get(k.targetId())).filter(d -> d != null).toList();
    }

    private static Object mark(Call c, Store s, String kind, boolean on, String message) {
        s.setMark(c.me(), kind, drama(s, c.required("dramaId")).get("id").getAsString(), on);
        c.msg = message;
        return null;
    }

    /** Filters shared by drama list and shop dramas: member count, tag, and genre (codes.type, numbered
     *  as the app's genre spinner and chips: 1 情感 2 推理 3 恐怖 4 欢乐 5 机制); 0 or "" = any. */
    private static boolean matches(Call c, JsonObject d) {
        int members = c.num("member", 0);
        String tag = c.str("tags", "").trim();
        if (members > 0 && d.get("maxMember").getAsInt() != members) {
            return false;
        }
        if (!tag.isEmpty() && !d.get("tags").getAsString().contains(tag) && !d.get("detailTags").toString().contains(tag)) {
            return false;
        }
        int type = c.num("type", 0);
        return type <= 0 || d.getAsJsonObject("codes").get("type").getAsInt() == type;
    }

    /** A located city (北京市) takes in its districts' shops, a picked district (朝阳区) its own. */
    private static boolean inCity(Store s, JsonObject shop, String city) {
        int code = shop.get("city").getAsInt();
        return List.of(s.cityName(code), s.provinceName(code / 10000)).stream()
                .anyMatch(name -> !name.isEmpty() && (city.startsWith(name) || name.startsWith(city)));
    }

    /** Within distance km; a request without a location is not limited. */
    private static boolean within(JsonObject shop, Double lat, Double lng, int distance) {
        double km = Store.shopDistance(shop, lat, lng);
        return km < 0 || km <= distance;
    }

    /** Sort by ranking, as the app's sort spinner numbers it: 0 综合 (catalogue order), 1 评分最高, 2 距离最近. */
    private static List<JsonObject> sorted(Store s, List<JsonObject> dramas, int ranking, Double lat, Double lng) {
        if (ranking < 0 || ranking > 2) {
            throw fail(BAD_PARAM, "未知排序");
        }
        List<JsonObject> list = new ArrayList<>(dramas);
        if (ranking == 1) {
            list.sort(byCount(d -> s.score(1, d.get("id").getAsString())));
        } else if (ranking == 2) {
            list.sort(Comparator.comparingDouble(d -> nearest(s.shopsOfDrama(d.get("id").getAsString()), lat, lng)));
        }
        return list;
    }

    private static Comparator<JsonObject> byCount(ToIntFunction<JsonObject> key) {
        return Comparator.comparingInt(key).reversed();
    }

    /** Km to the nearest of the shops; unknown (no location, no shop) sorts last. */
    private static double nearest(List<JsonObject> shops, Double lat, Double lng) {
        return shops.stream().mapToDouble(sh -> Store.shopDistance(sh, lat, lng)).filter(km -> km >= 0)
                .min().orElse(Double.MAX_VALUE);
    }

    private static List<JsonObject> rank(Store s, String id) {
        ToIntFunction<JsonObject> key = d -> id.equals("score") ? s.score(1, d.get("id").getAsString())
                : s.marksOn(id, d.get("id").getAsString()).size();
        return s.dramas.values().stream().sorted(byCount(key)).limit(RANK_SIZE).toList();
    }
}
