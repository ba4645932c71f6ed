/*
 * Stand-in for the app's REST server, used by runs and tests: the JSON shapes the app parses
 * (member, comment, moment, drama, shop, topic, message), computed for one viewer, plus paging.
 * Every key is always sent, since Gson fills absent keys of constructor-less Kotlin classes with null.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class Views {
    private final Store s;
    private final Store.Member viewer;
    private final String base;

    Views(Store store, Store.Member viewer, String fileBase) {
        this.s = store;
        this.viewer = viewer;
        this.base = fileBase;
    }

    /** The same views seen by another member (e.g. the one who just logged in). */
    Views as(Store.Member other) {
        return new Views(s, other, base);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** Absolute URL for a stored path: relative paths (the app's upload paths, catalogue images) live on this server. */
    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path == null ? "" : path;
        }
        return base + "/" + (path.startsWith("/") ? path.substring(1) : path);
    }

    List<String> urls(List<String> paths) {
        return paths.stream().map(this::url).toList();
    }

    // ---- paging ----

    /** Numbered page: {total, current, pages, list}; page 1 is the first. */
    <T> Map<String, Object> page(List<T> items, Call c, Function<T, Object> view) {
        int size = c.size();
        int page = Math.max(1, c.num("page", 1));
        int from = Math.min(items.size(), (page - 1) * size);
        int to = Math.min(items.size(), from + size);
        return map("total", items.size(), "current", page, "pages", (items.size() + size - 1) / size,
                "list", items.subList(from, to).stream().map(view).toList());
    }

    /** Cursor page: the cursor is the offset of the first item; "-1" ends the list. */
    <T> Map<String, Object> cursor(List<T> items, Call c, Function<T, Object> view) {
        String pageId = c.str("pageId", "");
        int from;
        try {
            from = pageId.isEmpty() ? 0 : Math.min(items.size(), Math.max(0, Integer.parseInt(pageId)));
        } catch (NumberFormatException e) {
            from = items.size();
        }
        int to = Math.min(items.size(), from + c.size());
        boolean more = to < items.size();
        return map("total", items.size(), "pageId", pageId,
                "list", items.subList(from, to).stream().map(view).toList(),
                "hasNext", more, "nextPageId", more ? String.valueOf(to) : "-1",
                "hasPrevious", from > 0, "previousPageId", "-1");
    }

    // ---- members ----

    Map<String, Object> member(Store.Member m) {
        boolean self = viewer != null && viewer.id == m.id;
        List<Object> shown = m.showTopicIds.stream().map(s.topics::get).filter(t -> t != null)
                .map(t -> (Object) topic(t)).toList();
        return map("id", m.id, "mobile", self ? m.mobile : "", "gender", m.gender, "nickname", m.nickname,
                "birthday", m.birthday, "avatar", url(m.avatar), "background", url(m.background),
                "played", m.played, "booksAmount", m.booksAmount, "signature", m.signature,
                "interest", m.interest, "title", m.title, "elements", m.elements,
                "city", m.city, "province", m.province, "cityName", s.cityName(m.city),
                "provinceName", s.provinceName(m.province),
                "followCount", s.countLinks(s.follows, true, m.id), "fansCount", s.countLinks(s.follows, false, m.id),
                "getLikeCount", s.likesReceived(m.id), "coin", self ? m.coin : 0,
                "authenticationType", m.authenticationType,
                "authenticationDetail", m.authenticationType == 0 ? null : map("title", m.authTitle, "info", m.authInfo),
                "showTopicList", shown, "verifyCode", "", "registrationId", self ? m.registrationId : "",
                "token", "", "tokenExpired", false);
    }

    /** FollowInfo: followStatus 0 none, 1 viewer follows, 2 follows viewer, 3 mutual. */
    Map<String, Object> follow(Store.Member m) {
        int status = 0;
        boolean blocked = false;
        if (viewer != null) {
            status = (Store.linked(s.follows, viewer.id, m.id) ? 1 : 0) + (Store.linked(s.follows, m.id, viewer.id) ? 2 : 0);
            blocked = Store.linked(s.blocks, viewer.id, m.id);
        }
        return map("member", member(m), "blacklist", blocked, "followStatus", status);
    }

    Object memberOrNull(long id) {
        Store.Member m = s.members.get(id);
        return m == null ? null : member(m);
    }

    // ---- topics ----

    Map<String, Object> topic(Store.Topic t) {
        List<Store.Topic> ranked = s.topicsByHeat();
        List<Store.Moment> list = s.topicMoments(t.id);
        Map<Long, Integer> perMember = new LinkedHashMap<>();
        list.forEach(m -> perMember.merge(m.authorId, 1, Integer::sum));
        int mine = viewer == null ? 0 : perMember.getOrDefault(viewer.id, 0);
        int top = perMember.values().stream().mapToInt(Integer::intValue).max().orElse(0);
        List<Object> avatars = perMember.keySet().stream().map(s.members::get).filter(m -> !m.avatar.isEmpty())
                .limit(3).map(m -> (Object) map("id", m.id, "nickname", m.nickname, "avatar", url(m.avatar))).toList();
        return map("id", t.id, "name", t.name, "description", t.description, "images", urls(t.images),
                "shown", viewer != null && viewer.showTopicIds.contains(t.id), "heat", s.heat(t),
                "rank", ranked.indexOf(t) + 1, "progress", mine, "maxProgress", Math.max(top, 1),
                "rankIcon", ranked.indexOf(t), "playedAvatars", avatars);
    }

    // ---- comments and moments ----

    Map<String, Object> comment(Store.Comment c) {
        String cover = "";
        String name = "";
        int score = 0;
        if (c.type == 1 && s.dramas.containsKey(c.targetId)) {
            JsonObject d = s.dramas.get(c.targetId);
            cover = url(d.get("coverUrl").getAsString());
            name = d.get("name").getAsString();
            score = s.score(1, c.targetId);
        } else if (c.type == 2 && s.shops.containsKey(c.targetId)) {
            JsonObject shop = s.shops.get(c.targetId);
            cover = url(shop.get("coverUrl").getAsString());
            name = shop.get("name").getAsString();
            score = s.score(2, c.targetId);
        } else if (c.type == 3 && s.moments.containsKey(c.targetId)) {
            Store.Moment m = s.moments.get(c.targetId);
            cover = m.medias.isEmpty() ? "" : url(m.medias.get(0));
            name = m.title != null && !m.title.isEmpty() ? m.title : m.content;
        }
        return map("id", c.id, "targetId", c.targetId, "targetCover", cover, "targetName", name,
                "targetScore", score, "type", c.type, "repliedRootId", c.rootId, "repliedId", c.repliedId,
                "comment", c.content, "commentTime", s.timeText(c.at),
                "replyCnt", c.isReply() ? 0 : s.replies(c.id).size(), "zanCnt", s.likeCount(1, c.id),
                "pics", urls(c.pics), "score", c.score, "hasLike", s.hasMark(viewer, "like1", c.id),
                "member", member(s.members.get(c.authorId)),
                "repliedMember", c.repliedMemberId == 0 ? null : memberOrNull(c.repliedMemberId),
                "subComments", null);
    }

    Map<String, Object> moment(Store.Moment m) {
        return moment(m, 0);
    }

    private Map<String, Object> moment(Store.Moment m, int depth) {
        Store.Moment source = depth == 0 ? s.moment(m.sourceMomentId) : null;
        Store.Comment sourceComment = s.comment(m.sourceCommentId);
        Store.Comment hot = s.topComments(3, m.id).stream().filter(c -> s.likeCount(1, c.id) > 0)
                .max((a, b) -> Integer.compare(s.likeCount(1, a.id), s.likeCount(1, b.id))).orElse(null);
        JsonObject drama = m.dramaId == null ? null : s.dramas.get(m.dramaId);
        List<Object> topics = m.topicIds.stream().map(s.topics::get).filter(t -> t != null)
                .map(t -> (Object) topic(t)).toList();
        boolean located = m.place != null || m.lat != null;
        return map("id", m.id, "title", m.title == null ? "" : m.title, "content", m.content,
                "member", member(s.members.get(m.authorId)),
                "mediaList", m.medias.stream().map(p -> map("url", url(p))).toList(), "topicList", topics,
                "drama", drama == null ? null : drama(drama, false),
                "sourceMoment", source == null ? null : moment(source, depth + 1),
                "sourceComment", sourceComment == null ? null : comment(sourceComment),
                "hotComment", hot == null ? null : comment(hot), "createTimeStr", s.timeText(m.at),
                "location", located ? map("latitude", m.lat, "longitude", m.lng, "location", m.place == null ? "" : m.place) : null,
                "hasLike", s.hasMark(viewer, "like2", m.id), "likeCount", s.likeCount(2, m.id),
                "commentCount", s.liveComments().stream().filter(c -> c.type == 3 && c.targetId.equals(m.id)).count(),
                "top", false);
    }

    // ---- catalogue ----

    /** DramaInfo; the detail form carries the stocking shops and the roles. */
    Map<String, Object> drama(JsonObject d, boolean detail) {
        String id = d.get("id").getAsString();
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : d.entrySet()) {
            if (!e.getKey().equals("codes")) {
                out.put(e.getKey(), e.getValue());
            }
        }
        List<Store.Comment> top = s.topComments(1, id);
        long weekAgo = s.now() - 7 * Store.DAY;
        List<Store.Mark> played = s.marksOn("played", id);
        List<JsonObject> stockists = s.shopsOfDrama(id);
        List<Object> roles = new ArrayList<>();
        if (d.has("dramaRoleList")) {
            for (JsonElement r : d.getAsJsonArray("dramaRoleList")) {
                JsonObject o = r.getAsJsonObject();
                roles.add(map("image", url(o.get("image").getAsString()), "name", o.get("name").getAsString(),
                        "desc", o.get("desc").getAsString()));
            }
        }
        out.put("coverUrl", url(d.get("coverUrl").getAsString()));
        List<Object> media = new ArrayList<>();
        d.getAsJsonArray("mediaList").forEach(e -> media.add(map("url", url(e.getAsJsonObject().get("url").getAsString()))));
        out.put("mediaList", media);
        out.put("score", s.score(1, id));
        out.put("shopQuantity", stockists.size());
        out.put("shopList", detail ? stockists.stream().map(shop -> (Object) shop(shop, null, null, false)).toList() : List.of());
        List<String> avatars = Store.reversed(played).stream().map(k -> s.members.get(k.memberId()).avatar)
                .filter(a -> !a.isEmpty()).limit(5).map(this::url).toList();
        out.put("playedMemberAvatar", avatars);
        out.put("allTotal", top.size());
        out.put("newTotal", top.stream().filter(c -> c.at >= weekAgo).count());
        out.put("goodTotal", top.stream().filter(c -> c.score >= 40).count());
        out.put("badTotal", top.stream().filter(c -> c.score > 0 && c.score <= 20).count());
        out.put("want", s.marksOn("want", id).size());
        out.put("played", played.size());
        out.put("hasWant", s.hasMark(viewer, "want", id));
        out.put("hasPlayed", s.hasMark(viewer, "played", id));
        out.put("dramaRoleList", detail ? roles : null);
        return out;
    }

    /** DorbeLioInfo; distance is measured from (lat, lng) when known. */
    Map<String, Object> shop(JsonObject shop, Double lat, Double lng, boolean detail) {
        String id = shop.get("id").getAsString();
        double km = Store.shopDistance(shop, lat, lng);
        List<Store.Comment> top = s.topComments(2, id);
        List<Object> dramas = s.shopDramaIds(shop).stream().map(s.dramas::get).filter(d -> d != null)
                .map(d -> (Object) drama(d, false)).toList();
        return map("id", id, "name", shop.get("name").getAsString(), "coverUrl", url(shop.get("coverUrl").getAsString()),
                "logo", url(shop.get("logo").getAsString()), "address", shop.get("address").getAsString(),
                "phones", Store.strings(shop.getAsJsonArray("phones")),
                "latitude", shop.get("latitude").getAsDouble(), "longitude", shop.get("longitude").getAsDouble(),
                "distance", km < 0 ? "" : String.format("%.1fkm", km), "score", s.score(2, id),
                "price", shop.get("price").getAsString(), "description", shop.get("description").getAsString(),
                "studioName", shop.get("studioName").getAsString(),
                "roomPhotos", urls(Store.strings(shop.getAsJsonArray("roomPhotos"))),
                "decorPhotos", urls(Store.strings(shop.getAsJsonArray("decorPhotos"))),
                "pics", urls(Store.strings(shop.getAsJsonArray("pics"))),
                "dramaList", detail ? dramas : List.of(), "playList", dramas.subList(0, Math.min(3, dramas.size())),
                "collected", s.hasMark(viewer, "collect", id), "collectCount", s.marksOn("collect", id).size(),
                "commentCount", top.size(), "goodCommentCount", top.stream().filter(c -> c.score >= 40).count(),
                "badCommentCount", top.stream().filter(c -> c.score > 0 && c.score <= 20).count());
    }

    // ---- messages ----

    /** MessageInfo, or null when what it points at is gone. */
    Map<String, Object> message(Store.Message msg) {
        Store.Member actor = s.members.get(msg.actorId);
        String cite;
        String image = null;
        Object commentDetail = null;
        Object likeDetail = null;
        if (msg.type.equals("create_comment")) {
            Store.Comment c = s.comment(msg.commentId);
            if (c == null) {
                return null;
            }
            if (c.isReply()) {
                Store.Comment replied = s.comments.get("0".equals(c.repliedId) ? c.rootId : c.repliedId);
                cite = replied == null ? "" : replied.content;
                image = replied == null || replied.pics.isEmpty() ? null : url(replied.pics.get(0));
            } else {
                Store.Moment m = s.moments.get(c.targetId);
                cite = m == null ? "" : m.content;
                image = m == null || m.medias.isEmpty() ? null : url(m.medias.get(0));
            }
            commentDetail = map("id", c.id, "commentRootId", c.isReply() ? c.rootId : c.id, "content", c.content, "targetType", c.type,
                    "targetId", c.targetId, "repliedType", c.isReply() ? "comment" : "moment",
                    "hasLike", s.hasMark(viewer, "like1", c.id));
        } else if (msg.likeType == 1) {
            Store.Comment c = s.comment(msg.likeTargetId);
            if (c == null) {
                return null;
            }
            cite = c.content;
            image = c.pics.isEmpty() ? null : url(c.pics.get(0));
            likeDetail = map("targetType", 1, "targetRootId", c.isReply() ? c.rootId : c.id);
        } else {
            Store.Moment m = s.moment(msg.likeTargetId);
            if (m == null) {
                return null;
            }
            cite = m.content;
            image = m.medias.isEmpty() ? null : url(m.medias.get(0));
            likeDetail = map("targetType", 2, "targetRootId", m.id);
        }
        return map("id", msg.id, "type", msg.type, "member", member(actor), "createTimeStr", s.timeText(msg.at),
                "citeContent", map("targetContent", cite, "firstImg", image),
                "commentDetail", commentDetail, "likeDetail", likeDetail);
    }

    Map<String, Object> notice(Store.Notice n) {
        return map("targetType", n.targetType, "reason", n.reason, "type", n.type, "read", n.read,
                "createTimeStr", s.timeText(n.at), "targetId", n.targetId);
    }
}
