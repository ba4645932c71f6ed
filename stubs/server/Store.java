/*
 * Stand-in for the app's REST server, used by runs and tests: the in-memory state and the
 * catalogue read from catalogue.json. Every access happens while holding the Store's monitor.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final long MINUTE = 60_000L;
    static final long DAY = 86_400_000L;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("MM-dd HH:mm").withZone(ZONE);

    static final class Member {
        final long id;
        String mobile = "";
        String openId = "";
        String nickname = "";
        String birthday = "";
        String avatar = "";
        String background = "";
        String booksAmount = "";
        String signature = "";
        String interest = "";
        String title = "";
        String elements = "";
        String registrationId = "";
        int gender;
        int played;
        int city;
        int province;
        int coin;
        int authenticationType;
        String authTitle = "";
        String authInfo = "";
        List<String> showTopicIds = new ArrayList<>();
        boolean deleted;

        Member(long id) {
            this.id = id;
        }
    }

    /** A comment on a drama (type 1), a shop (2) or a moment (3); rootId "0" marks a top-level one. */
    static final class Comment {
        String id;
        long authorId;
        int type;
        String targetId;
        String content;
        int score;
        List<String> pics;
        String rootId = "0";
        String repliedId = "0";
        long repliedMemberId;
        long at;
        boolean deleted;

        boolean isReply() {
            return !"0".equals(rootId);
        }
    }

    static final class Moment {
        String id;
        long authorId;
        int type;
        String title;
        String content;
        List<String> medias;
        List<String> topicIds;
        String dramaId;
        Double lat;
        Double lng;
        String place;
        String sourceMomentId;
        String sourceCommentId;
        long at;
        boolean deleted;
    }

    static final class Topic {
        String id;
        String name;
        String description = "";
        List<String> images = new ArrayList<>();
        long creatorId;
        long at;
    }

    /** A message-center entry: "create_comment" points at a comment, "create_like" at a liked target. */
    static final class Message {
        String id;
        long recipientId;
        long actorId;
        String type;
        String commentId;
        int likeType;
        String likeTargetId;
        long at;
        boolean read;
    }

    static final class Notice {
        String id;
        long memberId;
        int type;
        String targetType;
        String targetId;
        String reason;
        long at;
        boolean read;
    }

    static final class Upload {
        String path;
        String token;
        String targetType;
        String fileName;
        long memberId;
        long expiresAt;
        String contentType;
        byte[] bytes;
    }

    record VerifyCode(String code, long sentAt, long expiresAt, boolean used) {}

    record Rebind(long fromMemberId, String mobile) {}

    /** Follow or block edge. */
    record Link(long from, long to, long at) {}

    /** A member's mark on a target: "want"/"played" (drama), "collect" (shop), "like1"/"like2" (comment/moment). */
    record Mark(long memberId, String kind, String targetId, long at) {}

    record Report(long memberId, int targetType, String targetId, String reason, long at) {}

    record CoinLog(long memberId, String type, LocalDate day, int coin) {}

    final SecureRandom random = new SecureRandom();

    // Catalogue (read-only after load).
    final Map<String, JsonObject> dramas = new LinkedHashMap<>();
    final Map<String, JsonObject> shops = new LinkedHashMap<>();
    final Map<Integer, JsonObject> cities = new HashMap<>();
    final Map<String, JsonObject> coinTasks = new LinkedHashMap<>();
    String usageTip = "";
    JsonObject upgrade = new JsonObject();

    // State.
    final Map<Long, Member> members = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, VerifyCode> codes = new HashMap<>();
    final Map<String, Rebind> rebindKeys = new HashMap<>();
    final List<Link> follows = new ArrayList<>();
    final List<Link> blocks = new ArrayList<>();
    final List<Mark> marks = new ArrayList<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final Map<String, Moment> moments = new LinkedHashMap<>();
    final Map<String, Topic> topics = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<String> feedback = new ArrayList<>();
    final List<Report> reports = new ArrayList<>();
    final List<CoinLog> coinLog = new ArrayList<>();
    final Map<String, Upload> uploads = new HashMap<>();
    private long nextMemberId = 10001;
    private long seq = 1000;

    static Store load(Path catalogue) {
        JsonObject root;
        try {
            root = JsonParser.parseString(Files.readString(catalogue, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read catalogue " + catalogue.toAbsolutePath(), e);
        }
        Store s = new Store();
        for (JsonElement e : root.getAsJsonArray("dramas")) {
            s.dramas.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : root.getAsJsonArray("shops")) {
            s.shops.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : root.getAsJsonArray("cities")) {
            s.cities.put(e.getAsJsonObject().get("code").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : root.getAsJsonArray("coinTasks")) {
            s.coinTasks.put(e.getAsJsonObject().get("type").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : root.getAsJsonArray("topics")) {
            JsonObject o = e.getAsJsonObject();
            Topic t = new Topic();
            t.id = o.get("id").getAsString();
            t.name = o.get("name").getAsString();
            t.description = o.get("description").getAsString();
            o.getAsJsonArray("images").forEach(i -> t.images.add(i.getAsString()));
            s.topics.put(t.id, t);
        }
        s.usageTip = root.get("usageTip").getAsString();
        s.upgrade = root.getAsJsonObject("upgrade");
        return s;
    }

    long now() {
        return System.currentTimeMillis();
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    // ---- members and tokens ----

    Member newMember() {
        Member m = new Member(nextMemberId++);
        m.nickname = "用户" + m.id;
        members.put(m.id, m);
        return m;
    }

    /** The member with this id, or null when unknown or unregistered. */
    Member member(long id) {
        Member m = members.get(id);
        return m == null || m.deleted ? null : m;
    }

    Member memberByToken(String token) {
        Long id = token == null || token.isEmpty() ? null : tokens.get(token);
        return id == null ? null : member(id);
    }

    String issueToken(Member m) {
        String token = randomHex(16);
        tokens.put(token, m.id);
        return token;
    }

    void revokeTokens(long memberId) {
        tokens.values().removeIf(id -> id == memberId);
    }

    List<Member> liveMembers() {
        return members.values().stream().filter(m -> !m.deleted).toList();
    }

    // ---- follows, blocks, marks ----

    static boolean linked(List<Link> links, long from, long to) {
        return links.stream().anyMatch(l -> l.from() == from && l.to() == to);
    }

    void setLink(List<Link> links, long from, long to, boolean on) {
        if (!on) {
            links.removeIf(l -> l.from() == from && l.to() == to);
        } else if (!linked(links, from, to)) {
            links.add(new Link(from, to, now()));
        }
    }

    long countLinks(List<Link> links, boolean byFrom, long id) {
        return links.stream().filter(l -> (byFrom ? l.from() : l.to()) == id
                && member(byFrom ? l.to() : l.from()) != null).count();
    }

    boolean hasMark(Member m, String kind, String targetId) {
        return m != null && marks.stream().anyMatch(k -> k.memberId() == m.id && k.kind().equals(kind)
                && k.targetId().equals(targetId));
    }

    /** Adds or removes a mark; idempotent. Returns whether anything changed. */
    boolean setMark(Member m, String kind, String targetId, boolean on) {
        if (!on) {
            return marks.removeIf(k -> k.memberId() == m.id && k.kind().equals(kind) && k.targetId().equals(targetId));
        }
        if (hasMark(m, kind, targetId)) {
            return false;
        }
        marks.add(new Mark(m.id, kind, targetId, now()));
        return true;
    }

    /** Marks of one kind on a target by live members, oldest first. */
    List<Mark> marksOn(String kind, String targetId) {
        return marks.stream().filter(k -> k.kind().equals(kind) && k.targetId().equals(targetId)
                && member(k.memberId()) != null).toList();
    }

    /** A member's marks of one kind, newest first. */
    List<Mark> marksBy(long memberId, String kind) {
        return reversed(marks.stream().filter(k -> k.memberId() == memberId && k.kind().equals(kind)).toList());
    }

    // ---- content ----

    Comment comment(String id) {
        Comment c = id == null ? null : comments.get(id);
        return c == null || c.deleted ? null : c;
    }

    Moment moment(String id) {
        Moment m = id == null ? null : moments.get(id);
        return m == null || m.deleted ? null : m;
    }

    /** Live comments, oldest first. */
    List<Comment> liveComments() {
        return comments.values().stream().filter(c -> !c.deleted && member(c.authorId) != null).toList();
    }

    /** Live moments, newest first. */
    List<Moment> liveMoments() {
        return reversed(moments.values().stream().filter(m -> !m.deleted && member(m.authorId) != null).toList());
    }

    List<Comment> topComments(int type, String targetId) {
        return liveComments().stream().filter(c -> c.type == type && c.targetId.equals(targetId) && !c.isReply()).toList();
    }

    List<Comment> replies(String rootId) {
        return liveComments().stream().filter(c -> c.rootId.equals(rootId)).toList();
    }

    /** Average star score (10..50) of the top-level comments on a drama or shop, 0 without any. */
    int score(int type, String targetId) {
        return (int) Math.round(topComments(type, targetId).stream().filter(c -> c.score > 0)
                .mapToInt(c -> c.score).average().orElse(0));
    }

    int likeCount(int targetType, String targetId) {
        return marksOn("like" + targetType, targetId).size();
    }

    /** Likes received by a member on live comments and moments. */
    int likesReceived(long memberId) {
        int n = 0;
        for (Mark k : marks) {
            if (k.kind().equals("like1")) {
                Comment c = comment(k.targetId());
                n += c != null && c.authorId == memberId ? 1 : 0;
            } else if (k.kind().equals("like2")) {
                Moment m = moment(k.targetId());
                n += m != null && m.authorId == memberId ? 1 : 0;
            }
        }
        return n;
    }

    List<Moment> topicMoments(String topicId) {
        return liveMoments().stream().filter(m -> m.topicIds.contains(topicId)).toList();
    }

    /** Heat = moments in the topic + distinct members who posted them. */
    int heat(Topic t) {
        List<Moment> list = topicMoments(t.id);
        return list.size() + (int) list.stream().mapToLong(m -> m.authorId).distinct().count();
    }

    List<Topic> topicsByHeat() {
        List<Topic> list = new ArrayList<>(topics.values());
        list.sort((a, b) -> Integer.compare(heat(b), heat(a)));
        return list;
    }

    Topic topicByName(String name) {
        return topics.values().stream().filter(t -> t.name.equals(name)).findFirst().orElse(null);
    }

    void message(long recipientId, long actorId, String type, String commentId, int likeType, String likeTargetId) {
        if (recipientId == actorId) {
            return;
        }
        Message m = new Message();
        m.id = nextId();
        m.recipientId = recipientId;
        m.actorId = actorId;
        m.type = type;
        m.commentId = commentId;
        m.likeType = likeType;
        m.likeTargetId = likeTargetId;
        m.at = now();
        messages.add(m);
    }

    void notice(long memberId, int type, String targetType, String targetId, String reason) {
        Notice n = new Notice();
        n.id = nextId();
        n.memberId = memberId;
        n.type = type;
        n.targetType = targetType;
        n.targetId = targetId;
        n.reason = reason;
        n.at = now();
        notices.add(n);
    }

    /** Tells the members who reported a target that its author removed it. */
    void reportedGone(int targetType, String targetId, String typeName) {
        reports.stream().filter(r -> r.targetType() == targetType && r.targetId().equals(targetId))
                .mapToLong(Report::memberId).distinct()
                .forEach(id -> notice(id, 2, typeName, targetId, "您举报的内容已被删除"));
    }

    // ---- coins ----

    LocalDate today() {
        return LocalDate.now(ZONE);
    }

    int finishedToday(Member m, String type) {
        if (m == null) {
            return 0;
        }
        LocalDate day = today();
        return (int) coinLog.stream().filter(l -> l.memberId() == m.id && l.type().equals(type) && l.day().equals(day)).count();
    }

    /** Awards the coin task of this type if today's limit allows; returns the CoinTaskResult body. */
    Map<String, Object> award(Member m, String type) {
        JsonObject task = coinTasks.get(type);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("coinResult", null);
        if (task == null || finishedToday(m, type) >= task.get("dailyLimit").getAsInt()) {
            return result;
        }
        int coin = task.get("coin").getAsInt();
        coinLog.add(new CoinLog(m.id, type, today(), coin));
        m.coin += coin;
        result.put("coinResult", Views.map("type", 1, "coin", coin, "success", true,
                "msg", task.get("name").getAsString() + "，获得" + coin + "金币"));
        return result;
    }

    // ---- places and times ----

    String cityName(int code) {
        JsonObject c = cities.get(code);
        return c == null ? "" : c.get("name").getAsString();
    }

    String provinceName(int code) {
        return cities.values().stream().filter(c -> c.get("provinceCode").getAsInt() == code)
                .map(c -> c.get("provinceName").getAsString()).findFirst().orElse("");
    }

    /** Great-circle distance in km. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Distance from a point to a shop, or -1 when the point is unknown (null or 0,0). */
    static double shopDistance(JsonObject shop, Double lat, Double lng) {
        if (lat == null || lng == null || (lat == 0 && lng == 0)) {
            return -1;
        }
        return distanceKm(lat, lng, shop.get("latitude").getAsDouble(), shop.get("longitude").getAsDouble());
    }

    List<String> shopDramaIds(JsonObject shop) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : shop.getAsJsonArray("dramaIds")) {
            ids.add(e.getAsString());
        }
        return ids;
    }

    List<JsonObject> shopsOfDrama(String dramaId) {
        return shops.values().stream().filter(s -> shopDramaIds(s).contains(dramaId)).toList();
    }

    String timeText(long at) {
        long ago = now() - at;
        if (ago < MINUTE) {
            return "刚刚";
        } else if (ago < 60 * MINUTE) {
            return ago / MINUTE + "分钟前";
        } else if (ago < DAY) {
            return ago / (60 * MINUTE) + "小时前";
        }
        return TIME.format(Instant.ofEpochMilli(at));
    }

    static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            array.forEach(e -> list.add(e.isJsonNull() ? "" : e.getAsString()));
        }
        return list;
    }

    static <T> List<T> reversed(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }
}
