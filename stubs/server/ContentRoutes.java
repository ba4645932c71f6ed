/*
 * Stand-in for the app's REST server, used by runs and tests: comments, likes, moments, member
 * timelines and topics (CommentApi, LikeApi, MomentApi, TimelineApi, TopicApi).
 */
package stubs.server;

import static stubs.server.Call.BAD_PARAM;
import static stubs.server.Call.GONE;
import static stubs.server.Call.NOT_ALLOWED;
import static stubs.server.Call.fail;
import static stubs.server.Views.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import stubs.server.Store.Comment;
import stubs.server.Store.Member;
import stubs.server.Store.Moment;
import stubs.server.Store.Topic;

final class ContentRoutes {
    private static final int SUB_COMMENTS_SHOWN = 3;

    private ContentRoutes() {
    }

    static void register(StubServer server, Store s) {
        server.add("POST", "/read/v1/index/list", c -> {
            Double lat = c.dbl("latitude");
            Double lng = c.dbl("longitude");
            int distance = c.num("distance", 0);
            List<Comment> list = Store.reversed(s.liveComments()).stream().filter(cm -> !cm.isReply() && (cm.type == 1
                    || cm.type == 2 && within(Store.shopDistance(s.shops.get(cm.targetId), lat, lng), distance))).toList();
            return c.v.page(list, c, c.v::comment);
        });
        server.add("POST", "/read/v2/comment/list", c -> {
            String root = c.str("repliedRootId", "");
            List<Comment> list = root.isEmpty() || root.equals("0")
                    ? Store.reversed(s.topComments(c.num("type", 0), c.required("targetId")))
                    : s.replies(root);
            return c.v.cursor(list, c, c.v::comment);
        });
        server.add("POST", "/main/v1/comment/comment", c -> postComment(c, s));
        server.add("GET", "/read/v2/comment/detail/{id}", c -> {
            Comment cm = s.comment(c.var("id"));
            if (cm == null || s.member(cm.authorId) == null) {
                throw fail(GONE, "内容已删除");
            }
            return map("info", c.v.comment(cm));
        });
        server.add("DELETE", "/main/v1/comment/{id}", c -> {
            Comment cm = s.comment(c.var("id"));
            if (cm == null) {
                throw fail(GONE, "内容已删除");
            }
            if (cm.authorId != c.me().id) {
                throw fail(NOT_ALLOWED, "只能删除自己的评论");
            }
            cm.deleted = true;
            s.reportedGone(3, cm.id, "comment");
            c.msg = "已删除";
            return null;
        });
        server.add("POST", "/read/v2/comment/subComments", c -> {
            List<Object> out = new ArrayList<>();
            for (String root : c.strs("repliedRootIds")) {
                List<Comment> replies = s.replies(root);
                boolean more = replies.size() > SUB_COMMENTS_SHOWN;
                out.add(map("repliedRootId", root, "nextPageId", more ? String.valueOf(SUB_COMMENTS_SHOWN) : "-1",
                        "hasNext", more, "list", replies.stream().limit(SUB_COMMENTS_SHOWN).map(c.v::comment).toList()));
            }
            return map("subComments", out);
        });
        server.add("POST", "/main/v1/like", c -> {
            Member me = c.me();
            int type = c.num("targetType", 0);
            String id = c.required("targetId");
            long owner;
            if (type == 1) {
                owner = live(s.comment(id), "评论已删除").authorId;
            } else if (type == 2) {
                owner = live(s.moment(id), "动态已删除").authorId;
            } else {
                throw fail(BAD_PARAM, "未知点赞类型");
            }
            boolean like = c.bool("like");
            if (s.setMark(me, "like" + type, id, like) && like) {
                s.message(owner, me.id, "create_like", null, type, id);
                return s.award(me, "like");
            }
            return map("coinResult", null);
        });
        server.add("POST", "/main/v1/moment", c -> postMoment(c, s));
        server.add("DELETE", "/main/v1/moment/{id}", c -> {
            Moment m = live(s.moment(c.var("id")), "动态已删除");
            if (m.authorId != c.me().id) {
                throw fail(NOT_ALLOWED, "只能删除自己的动态");
            }
            m.deleted = true;
            s.reportedGone(2, m.id, "moment");
            c.msg = "已删除";
            return null;
        });
        server.add("GET", "/read/v1/moment/{id}", c -> map("info", c.v.moment(live(s.moment(c.var("id")), "动态已删除"))));
        server.add("POST", "/read/v1/moment/index", c -> c.v.cursor(s.liveMoments(), c, c.v::moment));
        server.add("POST", "/read/v1/timeline/member/{id}", c -> {
            long id = author(c, s);
            return c.v.cursor(s.liveMoments().stream().filter(m -> m.authorId == id).toList(), c, c.v::moment);
        });
        server.add("POST", "/read/v1/timeline/member/{id}/all", c -> {
            long id = author(c, s);
            List<Object[]> items = new ArrayList<>();
            s.liveMoments().stream().filter(m -> m.authorId == id).forEach(m -> items.add(new Object[] {m.id, m}));
            s.liveComments().stream().filter(cm -> cm.authorId == id && !cm.isReply() && cm.type != 3)
                    .forEach(cm -> items.add(new Object[] {cm.id, cm}));
            items.sort(Comparator.comparingLong((Object[] o) -> -Long.parseLong((String) o[0])));
            return c.v.cursor(items, c, o -> o[1] instanceof Moment m
                    ? map("type", "moment", "moment", c.v.moment(m), "comment", null)
                    : map("type", "comment", "moment", null, "comment", c.v.comment((Comment) o[1])));
        });
        server.add("POST", "/read/v1/timeline/member/{id}/drama-comments", c -> {
            long id = author(c, s);
            return c.v.cursor(Store.reversed(s.liveComments()).stream()
                    .filter(cm -> cm.authorId == id && cm.type == 1 && !cm.isReply()).toList(), c, c.v::comment);
        });
        registerTopics(server, s);
    }

    private static void registerTopics(StubServer server, Store s) {
        server.add("GET", "/read/v1/topic/recommendTopics", c ->
                map("topics", s.topicsByHeat().stream().limit(10).map(c.v::topic).toList()));
        server.add("GET", "/read/v1/topic/topTopics", c -> {
            long weekAgo = s.now() - 7 * Store.DAY;
            List<Topic> list = new ArrayList<>(s.topicsByHeat());
            list.sort(Comparator.comparingLong((Topic t) ->
                    -s.topicMoments(t.id).stream().filter(m -> m.at >= weekAgo).count()));
            return map("topics", list.stream().limit(6).map(c.v::topic).toList());
        });
        server.add("POST", "/read/v1/topic/usedTopics", c -> {
            long me = c.me().id;
            Set<String> used = new LinkedHashSet<>();
            s.liveMoments().stream().filter(m -> m.authorId == me).forEach(m -> used.addAll(m.topicIds));
            return c.v.cursor(used.stream().map(s.topics::get).filter(t -> t != null).toList(), c, c.v::topic);
        });
        server.add("POST", "/read/v1/topic/latest", c -> c.v.page(Store.reversed(new ArrayList<>(s.topics.values())), c, c.v::topic));
        server.add("POST", "/read/v1/topic/hot", c -> c.v.page(s.topicsByHeat(), c, c.v::topic));
        server.add("POST", "/read/v1/topic/search", c -> {
            String keyword = c.str("keyword", "").trim();
            List<Topic> found = new ArrayList<>(keyword.isEmpty() ? List.of()
                    : s.topicsByHeat().stream().filter(t -> t.name.contains(keyword)).toList());
            if (!keyword.isEmpty() && found.stream().noneMatch(t -> t.name.equals(keyword))) {
                // a name no topic holds yet comes first without an id: the app creates it when picked
                Topic named = new Topic();
                named.id = "";
                named.name = keyword;
                found.add(0, named);
            }
            return c.v.cursor(found, c, c.v::topic);
        });
        server.add("GET", "/read/v1/topic/{id}", c -> map("topic", c.v.topic(topic(s, c.var("id")))));
        server.add("GET", "/read/v1/topic/{id}/memberRank", c -> {
            Map<Long, Integer> counts = new LinkedHashMap<>();
            s.topicMoments(topic(s, c.var("id")).id).forEach(m -> counts.merge(m.authorId, 1, Integer::sum));
            List<Map.Entry<Long, Integer>> ranked = new ArrayList<>(counts.entrySet());
            ranked.sort((a, b) -> b.getValue() - a.getValue());
            List<Object> rows = new ArrayList<>();
            for (int i = 0; i < Math.min(20, ranked.size()); i++) {
                rows.add(map("member", c.v.member(s.members.get(ranked.get(i).getKey())), "rank", i + 1,
                        "count", ranked.get(i).getValue()));
            }
            return map("total", rows.size(), "current", 1, "pages", 1, "list", rows);
        });
        server.add("POST", "/read/v1/topic/{id}/moments", c ->
                c.v.cursor(s.topicMoments(topic(s, c.var("id")).id), c, c.v::moment));
        server.add("POST", "/main/v1/topic", c -> c.v.topic(topicNamed(s, c.me(), c.str("name", ""))));
        server.add("PUT", "/main/v1/topic/showTopic", c -> {
            Member me = c.me();
            List<String> ids = new ArrayList<>(new LinkedHashSet<>(c.strs("topicIds")));
            if (ids.size() > 6) {
                throw fail(BAD_PARAM, "最多展示6个话题");
            }
            ids.forEach(id -> topic(s, id));
            me.showTopicIds = ids;
            c.msg = "设置成功";
            return null;
        });
    }

    private static boolean within(double km, int distance) {
        return distance <= 0 || km < 0 || km <= distance;
    }

    private static <T> T live(T item, String gone) {
        if (item == null) {
            throw fail(GONE, gone);
        }
        return item;
    }

    private static long author(Call c, Store s) {
        return live(s.member(c.longVar("id")), "用户不存在").id;
    }

    private static Topic topic(Store s, String id) {
        return live(s.topics.get(id), "话题不存在");
    }

    /** The topic with this name, created when new (name 1..20 chars after trimming). */
    private static Topic topicNamed(Store s, Member creator, String rawName) {
        String name = rawName.trim();
        if (name.isEmpty() || name.length() > 20) {
            throw fail(BAD_PARAM, "话题名需为1-20个字");
        }
        Topic t = s.topicByName(name);
        if (t == null) {
            t = new Topic();
            t.id = s.nextId();
            t.name = name;
            t.creatorId = creator.id;
            t.at = s.now();
            s.topics.put(t.id, t);
        }
        return t;
    }

    private static String rootOrZero(String id) {
        return id == null || id.isBlank() ? "0" : id.trim();
    }

    private static Object postComment(Call c, Store s) {
        Member me = c.me();
        int type = c.num("type", 0);
        String targetId = c.required("targetId");
        String content = c.str("comment", "").trim();
        List<String> pics = c.strs("pics");
        if (content.isEmpty() && pics.isEmpty()) {
            throw fail(BAD_PARAM, "请输入评论内容");
        }
        if (content.length() > 1000 || pics.size() > 9) {
            throw fail(BAD_PARAM, "评论内容过长或图片过多");
        }
        long owner = 0;
        if (type == 1) {
            live(s.dramas.get(targetId), "剧本不存在");
        } else if (type == 2) {
            live(s.shops.get(targetId), "店铺不存在");
        } else if (type == 3) {
            owner = live(s.moment(targetId), "动态已删除").authorId;
        } else {
            throw fail(BAD_PARAM, "未知评论类型");
        }
        Comment cm = new Comment();
        cm.id = s.nextId();
        cm.authorId = me.id;
        cm.type = type;
        cm.targetId = targetId;
        cm.content = content;
        cm.pics = pics;
        cm.at = s.now();
        String root = rootOrZero(c.str("repliedRootId"));
        long recipient = owner;
        if (!root.equals("0")) {
            Comment rootComment = s.comment(root);
            if (rootComment == null || rootComment.isReply() || rootComment.type != type || !rootComment.targetId.equals(targetId)) {
                throw fail(GONE, "评论已删除");
            }
            String repliedId = rootOrZero(c.str("repliedId"));
            Comment replied = repliedId.equals("0") ? rootComment : s.comment(repliedId);
            if (replied == null || !(replied.id.equals(root) || replied.rootId.equals(root))) {
                throw fail(GONE, "评论已删除");
            }
            cm.rootId = root;
            cm.repliedId = repliedId;
            cm.repliedMemberId = replied.id.equals(root) ? 0 : replied.authorId;
            recipient = replied.authorId;
        } else if (type != 3) {
            cm.score = c.num("score", 0);
            if (cm.score < 10 || cm.score > 50) {
                throw fail(BAD_PARAM, "请先评分");
            }
        }
        if (recipient != 0 && Store.linked(s.blocks, recipient, me.id)) {
            throw fail(NOT_ALLOWED, "对方已将你拉黑");
        }
        s.comments.put(cm.id, cm);
        if (recipient != 0) {
            s.message(recipient, me.id, "create_comment", cm.id, 0, null);
        }
        if (c.bool("syncToMoment") && !cm.isReply()) {
            Moment m = newMoment(s, me, 2, content);
            m.sourceCommentId = cm.id;
            m.dramaId = type == 1 ? targetId : null;
        }
        c.msg = "发布成功";
        return s.award(me, type == 1 ? "create_drama_comment" : "create_comment");
    }

    static Moment newMoment(Store s, Member author, int type, String content) {
        Moment m = new Moment();
        m.id = s.nextId();
        m.authorId = author.id;
        m.type = type;
        m.content = content;
        m.title = "";
        m.medias = List.of();
        m.topicIds = List.of();
        m.at = s.now();
        s.moments.put(m.id, m);
        return m;
    }

    private static Object postMoment(Call c, Store s) {
        Member me = c.me();
        String content = c.required("content");
        List<String> medias = new ArrayList<>();
        for (JsonElement e : c.arr("medias")) {
            medias.add(e.isJsonObject() ? e.getAsJsonObject().get("url").getAsString() : e.getAsString());
        }
        if (medias.size() > 4 || c.arr("topics").size() > 3) {
            throw fail(BAD_PARAM, "最多4张图片、3个话题");
        }
        List<String> topicIds = new ArrayList<>();
        for (JsonElement e : c.arr("topics")) {
            JsonObject t = e.getAsJsonObject();
            String id = t.has("id") && !t.get("id").isJsonNull() ? t.get("id").getAsString() : "";
            Topic topic = s.topics.containsKey(id) ? s.topics.get(id)
                    : topicNamed(s, me, t.has("name") && !t.get("name").isJsonNull() ? t.get("name").getAsString() : "");
            if (!topicIds.contains(topic.id)) {
                topicIds.add(topic.id);
            }
        }
        String dramaId = c.str("dramaId", "").trim();
        if (!dramaId.isEmpty()) {
            live(s.dramas.get(dramaId), "剧本不存在");
        }
        String sourceId = c.str("sourceMomentId", "").trim();
        if (!sourceId.isEmpty()) {
            live(s.moment(sourceId), "动态已删除");
        }
        Moment m = newMoment(s, me, c.num("type", 2), content);
        m.title = c.str("title", "");
        m.medias = medias;
        m.topicIds = topicIds;
        m.dramaId = dramaId.isEmpty() ? null : dramaId;
        m.sourceMomentId = sourceId.isEmpty() ? null : sourceId;
        m.lat = c.dbl("locationLatitude");
        m.lng = c.dbl("locationLongitude");
        m.place = c.str("location");
        c.msg = "发布成功";
        return s.award(me, medias.isEmpty() ? "create_moment" : "create_image_moment");
    }
}
