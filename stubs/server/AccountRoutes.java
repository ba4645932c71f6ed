/*
 * Stand-in for the app's REST server, used by runs and tests: members, verify codes and tokens,
 * follow and block, feedback and reports, upload secrets, coin tasks, message center, upgrade info
 * (MemberApi, FeedbackApi, UploadApi, ActivityApi, MessageApi, UrlApi).
 */
package stubs.server;

import static stubs.server.Call.BAD_CODE;
import static stubs.server.Call.BAD_PARAM;
import static stubs.server.Call.GONE;
import static stubs.server.Call.MOBILE_TAKEN;
import static stubs.server.Call.NOT_ALLOWED;
import static stubs.server.Call.fail;
import static stubs.server.Views.map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import stubs.server.Store.Member;

final class AccountRoutes {
    private static final Set<String> UPLOAD_TYPES = Set.of("avatar", "background", "comment", "topic");
    private static final String MOBILE = "1\\d{10}";

    private AccountRoutes() {
    }

    static void register(StubServer server, Store s) {
        server.add("POST", "/main/v1/verifyCode/getCode", c -> sendCode(c, s));
        server.add("POST", "/main/v1/member/login", c -> {
            String mobile = c.required("mobile");
            useCode(s, mobile, c.str("verifyCode", ""));
            Member m = byMobile(s, mobile);
            if (m == null) {
                m = s.newMember();
                m.mobile = mobile;
            }
            m.registrationId = c.str("registrationId", m.registrationId);
            return loginInfo(c, s, m);
        });
        server.add("POST", "/main/v1/member/loginMP", c -> {
            String openId = c.required("authCode");
            Member m = s.liveMembers().stream().filter(x -> x.openId.equals(openId)).findFirst().orElse(null);
            if (m == null) {
                m = s.newMember();
                m.openId = openId;
            }
            m.registrationId = c.str("registrationId", m.registrationId);
            return loginInfo(c, s, m);
        });
        server.add("GET", "/main/v1/member/rebindMobile", c -> rebindMobile(c, s));
        server.add("GET", "/main/v1/member/checkToken", c -> map("valid", true, "coinResult", null));
        server.add("GET", "/main/v1/member/info", c -> registerInfo(c, c.me(), null));
        server.add("PUT", "/main/v1/member/info", c -> updateInfo(c, s));
        server.add("POST", "/main/v1/member/unregister", c -> {
            Member me = c.me();
            me.deleted = true;
            s.revokeTokens(me.id);
            s.follows.removeIf(l -> l.from() == me.id || l.to() == me.id);
            s.blocks.removeIf(l -> l.from() == me.id || l.to() == me.id);
            c.msg = "账号已注销";
            return null;
        });
        server.add("POST", "/main/v1/follow", c -> {
            Member me = c.me();
            Member target = other(c, s, c.lng("followMemberId", -1), "不能关注自己");
            boolean on = c.bool("follow");
            if (on && Store.linked(s.blocks, target.id, me.id)) {
                throw fail(NOT_ALLOWED, "对方已将你拉黑");
            }
            s.setLink(s.follows, me.id, target.id, on);
            c.msg = on ? "已关注" : "已取消关注";
            return c.v.follow(target);
        });
        server.add("GET", "/read/v1/member/info/{id}", c -> c.v.follow(target(s, c.longVar("id"))));
        server.add("POST", "/search/v1/member/search", c -> {
            String keyword = c.str("keyword", "").trim();
            List<Member> found = keyword.isEmpty() ? List.of()
                    : s.liveMembers().stream().filter(m -> m.nickname.contains(keyword)).toList();
            return c.v.page(found, c, c.v::follow);
        });
        server.add("POST", "/read/v1/follow/recommend-member-list", c -> {
            Member me = c.caller;
            List<Member> list = s.liveMembers().stream()
                    .filter(m -> me == null || (m.id != me.id && !Store.linked(s.follows, me.id, m.id)
                            && !Store.linked(s.blocks, me.id, m.id)))
                    .sorted(Comparator.comparingLong((Member m) -> -s.countLinks(s.follows, false, m.id)))
                    .toList();
            return c.v.cursor(list, c, c.v::follow);
        });
        server.add("POST", "/read/v1/follow/{id}/follow-list", c -> followList(c, s, true));
        server.add("POST", "/read/v1/follow/{id}/fan-list", c -> followList(c, s, false));
        server.add("POST", "/read/v1/black/member/list", c -> {
            long me = c.me().id;
            List<Member> list = Store.reversed(s.blocks).stream().filter(l -> l.from() == me)
                    .map(l -> s.member(l.to())).filter(m -> m != null).toList();
            return c.v.cursor(list, c, c.v::member);
        });
        server.add("POST", "/main/v1/black/member", c -> {
            Member me = c.me();
            Member target = other(c, s, c.lng("memberId", -1), "不能拉黑自己");
            boolean on = c.bool("black");
            s.setLink(s.blocks, me.id, target.id, on);
            if (on) {
                s.setLink(s.follows, me.id, target.id, false);
                s.setLink(s.follows, target.id, me.id, false);
            }
            c.msg = on ? "已拉黑" : "已解除拉黑";
            return null;
        });
        server.add("POST", "/main/v1/feedback", c -> {
            s.feedback.add(c.me().id + ": " + c.required("content"));
            c.msg = "感谢您的反馈";
            return null;
        });
        server.add("POST", "/main/v1/report", c -> report(c, s));
        server.add("POST", "/main/v1/common/getUploadSecret", c -> uploadSecret(c, s));
        server.add("POST", "/read/v1/activity/index", c -> {
            Member me = c.caller;
            List<Object> tasks = s.coinTasks.values().stream().map(t -> {
                String type = t.get("type").getAsString();
                int done = s.finishedToday(me, type);
                return (Object) map("name", t.get("name").getAsString(), "type", type,
                        "description", t.get("description").getAsString(),
                        "remainCount", Math.max(0, t.get("dailyLimit").getAsInt() - done), "finishCount", done,
                        "tips", t.get("tips").isJsonNull() ? null : t.get("tips").getAsString());
            }).toList();
            return map("total", tasks.size(), "current", 1, "pages", 1, "list", tasks,
                    "coin", me == null ? 0 : me.coin, "usageTip", s.usageTip);
        });
        server.add("POST", "/main/v1/activity/shareContent", c -> {
            c.required("targetType");
            c.required("targetId");
            return s.award(c.me(), "share_content");
        });
        server.add("POST", "/read/v1/message-center", c -> {
            long me = c.me().id;
            String type = c.str("type", "");
            if (!type.equals("create_comment") && !type.equals("create_like")) {
                throw fail(BAD_PARAM, "未知消息类型");
            }
            List<Object> list = new ArrayList<>();
            for (Store.Message m : Store.reversed(s.messages)) {
                Map<String, Object> view = m.recipientId == me && m.type.equals(type) ? c.v.message(m) : null;
                if (view != null) {
                    list.add(view);
                }
            }
            return c.v.cursor(list, c, x -> x);
        });
        server.add("GET", "/read/v1/message-center/unread", c -> {
            long me = c.me().id;
            return map("create_comment", unread(c, s, me, "create_comment"), "create_like", unread(c, s, me, "create_like"),
                    "notify", s.notices.stream().filter(n -> n.memberId == me && !n.read).count());
        });
        server.add("POST", "/main/v1/message-center/read", c -> {
            long me = c.me().id;
            String type = c.required("type");
            if (type.equals("notify")) {
                s.notices.stream().filter(n -> n.memberId == me).forEach(n -> n.read = true);
            } else if (type.equals("create_comment") || type.equals("create_like")) {
                s.messages.stream().filter(m -> m.recipientId == me && m.type.equals(type)).forEach(m -> m.read = true);
            } else {
                throw fail(BAD_PARAM, "未知消息类型");
            }
            return null;
        });
        server.add("POST", "/read/v1/message-center/notify-list", c -> {
            long me = c.me().id;
            return c.v.cursor(Store.reversed(s.notices).stream().filter(n -> n.memberId == me).toList(), c, c.v::notice);
        });
        server.add("GET", "/android/apk/release/latest_yingyongbao.json", c -> new StubServer.Raw(200,
                "application/json; charset=utf-8", StubServer.GSON.toJson(s.upgrade).getBytes(StandardCharsets.UTF_8)));
    }

    private static Object sendCode(Call c, Store s) {
        String mobile = c.str("mobile", "").trim();
        if (!mobile.matches(MOBILE)) {
            throw fail(BAD_PARAM, "手机号格式不正确");
        }
        Store.VerifyCode old = s.codes.get(mobile);
        long now = s.now();
        if (old != null && !old.used() && now - old.sentAt() < Store.MINUTE) {
            throw fail(BAD_PARAM, "验证码发送太频繁，请稍后再试");
        }
        String code = String.format("%06d", s.random.nextInt(1_000_000));
        s.codes.put(mobile, new Store.VerifyCode(code, now, now + 5 * Store.MINUTE, false));
        // No SMS is sent; the code only reaches this log, where a run or test must read it to sign
        // in.
        StubServer.LOG.info("verify code for " + mobile + ": " + code);
        c.msg = "验证码已发送";
        return null;
    }

    /** Checks and consumes the code sent to a mobile (10008 when wrong, used or expired). */
    private static void useCode(Store s, String mobile, String code) {
        Store.VerifyCode v = s.codes.get(mobile);
        if (v == null || v.used() || !v.code().equals(code.trim())) {
            throw fail(BAD_CODE, "验证码错误");
        }
        if (v.expiresAt() < s.now()) {
            throw fail(BAD_CODE, "验证码已过期");
        }
        s.codes.put(mobile, new Store.VerifyCode(v.code(), v.sentAt(), v.expiresAt(), true));
    }

    private static Member byMobile(Store s, String mobile) {
        return s.liveMembers().stream().filter(m -> m.mobile.equals(mobile)).findFirst().orElse(null);
    }

    private static Member target(Store s, long id) {
        Member m = s.member(id);
        if (m == null) {
            throw fail(GONE, "用户不存在");
        }
        return m;
    }

    /** Another live member than the caller. */
    private static Member other(Call c, Store s, long id, String selfMessage) {
        if (id == c.me().id) {
            throw fail(BAD_PARAM, selfMessage);
        }
        return target(s, id);
    }

    private static Map<String, Object> loginInfo(Call c, Store s, Member m) {
        return map("member", c.v.as(m).member(m), "token", s.issueToken(m));
    }

    private static Map<String, Object> registerInfo(Call c, Member m, String key) {
        return map("member", c.v.as(m).member(m), "key", key);
    }

    private static Object rebindMobile(Call c, Store s) {
        Store.Rebind r = s.rebindKeys.remove(c.query.getOrDefault("key", ""));
        if (r == null) {
            throw fail(BAD_PARAM, "绑定已失效，请重新操作");
        }
        Member owner = byMobile(s, r.mobile());
        if (owner == null) {
            throw fail(GONE, "用户不存在");
        }
        Member from = s.member(r.fromMemberId());
        if (from != null && from != owner) {
            if (!from.openId.isEmpty()) {
                owner.openId = from.openId;
            }
            if (from.mobile.isEmpty()) {
                from.deleted = true;
                s.revokeTokens(from.id);
            }
        }
        return loginInfo(c, s, owner);
    }

    private static Object updateInfo(Call c, Store s) {
        Member me = c.me();
        String mobile = c.str("mobile", "").trim();
        if (!mobile.isEmpty() && !mobile.equals(me.mobile)) {
            if (!mobile.matches(MOBILE)) {
                throw fail(BAD_PARAM, "手机号格式不正确");
            }
            useCode(s, mobile, c.str("verifyCode", ""));
            if (byMobile(s, mobile) != null) {
                String key = s.randomHex(12);
                s.rebindKeys.put(key, new Store.Rebind(me.id, mobile));
                throw new Call.ApiException(MOBILE_TAKEN, "该手机号已绑定其他账号", registerInfo(c, me, key));
            }
            me.mobile = mobile;
        }
        String nickname = c.str("nickname", me.nickname).trim();
        if (nickname.isEmpty() || nickname.length() > 20) {
            throw fail(BAD_PARAM, "昵称需为1-20个字");
        }
        String birthday = c.str("birthday", me.birthday);
        if (!birthday.isEmpty() && !birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw fail(BAD_PARAM, "生日格式不正确");
        }
        me.nickname = nickname;
        me.birthday = birthday;
        me.gender = c.num("gender", me.gender);
        me.avatar = c.str("avatar", me.avatar);
        me.background = c.str("background", me.background);
        me.signature = c.str("signature", me.signature);
        me.interest = c.str("interest", me.interest);
        me.title = c.str("title", me.title);
        me.elements = c.str("elements", me.elements);
        me.booksAmount = c.str("booksAmount", me.booksAmount);
        me.played = c.num("played", me.played);
        me.city = c.num("city", me.city);
        me.province = c.num("province", me.province);
        c.msg = "保存成功";
        return registerInfo(c, me, null);
    }

    private static Object followList(Call c, Store s, boolean following) {
        long id = target(s, c.longVar("id")).id;
        List<Member> list = Store.reversed(s.follows).stream().filter(l -> (following ? l.from() : l.to()) == id)
                .map(l -> s.member(following ? l.to() : l.from())).filter(m -> m != null).toList();
        return c.v.cursor(list, c, c.v::follow);
    }

    private static Object report(Call c, Store s) {
        Member me = c.me();
        int type = c.num("targetType", 0);
        String id = c.required("targetId");
        boolean exists;
        String typeName;
        switch (type) {
            case 1 -> {
                exists = id.matches("\\d{1,18}") && s.member(Long.parseLong(id)) != null;
                typeName = "member";
            }
            case 2 -> {
                exists = s.moment(id) != null;
                typeName = "moment";
            }
            case 3 -> {
                exists = s.comment(id) != null;
                typeName = "comment";
            }
            default -> throw fail(BAD_PARAM, "未知举报类型");
        }
        if (!exists) {
            throw fail(GONE, "内容不存在");
        }
        s.reports.add(new Store.Report(me.id, type, id, c.str("reason", ""), s.now()));
        s.notice(me.id, 1, typeName, id, "举报已受理");
        c.msg = "举报已提交";
        return null;
    }

    /** Body: a JSON string holding CipherUtil.encode(json(UploadRequest)), i.e. Base64 of {key, fileName, targetType}. */
    private static Object uploadSecret(Call c, Store s) {
        Member me = c.me();
        JsonObject req;
        try {
            byte[] plain = Base64.getDecoder().decode(c.json.getAsString().trim());
            req = JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw fail(BAD_PARAM, "上传参数无法解码");
        }
        String key = req.has("key") ? req.get("key").getAsString() : "";
        String fileName = req.has("fileName") ? req.get("fileName").getAsString() : "";
        String targetType = req.has("targetType") ? req.get("targetType").getAsString() : "";
        if (!key.matches("[0-9A-Za-z]{1,64}") || !UPLOAD_TYPES.contains(targetType)) {
            throw fail(BAD_PARAM, "上传参数错误");
        }
        Store.Upload up = new Store.Upload();
        up.path = "up/" + targetType + "/" + key + (fileName.toLowerCase().endsWith(".gif") ? ".gif" : ".jpg");
        up.token = s.randomHex(8);
        up.targetType = targetType;
        up.fileName = fileName;
        up.memberId = me.id;
        up.expiresAt = s.now() + 10 * Store.MINUTE;
        s.uploads.put(up.path, up);
        return map("url", c.v.url(up.path) + "?token=" + up.token);
    }

    private static long unread(Call c, Store s, long me, String type) {
        return s.messages.stream().filter(m -> m.recipientId == me && m.type.equals(type) && !m.read
                && c.v.message(m) != null).count();
    }
}
