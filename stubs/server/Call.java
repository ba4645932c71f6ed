/*
 * Stand-in for the app's REST server, used by runs and tests: one request as the handlers see it
 * (body fields, path variables, query, caller) and the app's error codes.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;

final class Call {
    static final int BAD_PARAM = 10001;
    static final int NOT_LOGGED_IN = 10003;
    static final int NOT_ALLOWED = 10004;
    static final int BAD_CODE = 10008;
    static final int GONE = 10009;
    static final int MOBILE_TAKEN = 30002;

    /** An app-level failure: HTTP 200 with a non-zero state code, optionally with data. */
    static final class ApiException extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final transient Object data;

        ApiException(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    final Store store;
    /** The parsed body: an object for most requests, a string for getUploadSecret. */
    final JsonElement json;
    final JsonObject body;
    final Map<String, String> vars;
    final Map<String, String> query;
    final Store.Member caller;
    final Views v;
    /** Message sent in state.msg on success. */
    String msg = "";

    Call(Store store, JsonElement json, Map<String, String> vars, Map<String, String> query,
            Store.Member caller, String fileBase) {
        this.store = store;
        this.json = json;
        this.body = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        this.vars = vars;
        this.query = query;
        this.caller = caller;
        this.v = new Views(store, caller, fileBase);
    }

    static ApiException fail(int code, String msg) {
        return new ApiException(code, msg, null);
    }

    Store.Member me() {
        if (caller == null) {
            throw fail(NOT_LOGGED_IN, "请先登录");
        }
        return caller;
    }

    boolean has(String key) {
        return body.has(key) && !body.get(key).isJsonNull();
    }

    String str(String key) {
        if (!has(key)) {
            return null;
        }
        JsonElement e = body.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    String str(String key, String def) {
        String s = str(key);
        return s == null ? def : s;
    }

    /** A required non-blank string field (trimmed), else 10001. */
    String required(String key) {
        String s = str(key, "").trim();
        if (s.isEmpty()) {
            throw fail(BAD_PARAM, "缺少参数 " + key);
        }
        return s;
    }

    Double dbl(String key) {
        try {
            return has(key) ? body.get(key).getAsDouble() : null;
        } catch (RuntimeException e) {
            throw fail(BAD_PARAM, "参数错误 " + key);
        }
    }

    int num(String key, int def) {
        Double d = dbl(key);
        return d == null ? def : d.intValue();
    }

    long lng(String key, long def) {
        try {
            return has(key) ? body.get(key).getAsLong() : def;
        } catch (RuntimeException e) {
            throw fail(BAD_PARAM, "参数错误 " + key);
        }
    }

    boolean bool(String key) {
        return has(key) && body.get(key).getAsBoolean();
    }

    List<String> strs(String key) {
        return has(key) && body.get(key).isJsonArray() ? Store.strings(body.getAsJsonArray(key)) : List.of();
    }

    JsonArray arr(String key) {
        return has(key) && body.get(key).isJsonArray() ? body.getAsJsonArray(key) : new JsonArray();
    }

    String var(String name) {
        return vars.get(name);
    }

    long longVar(String name) {
        try {
            return Long.parseLong(vars.get(name));
        } catch (NumberFormatException e) {
            throw fail(GONE, "用户不存在");
        }
    }

    /** Page size of a request (body "size", else query "pageSize"), 10 when absent or not positive. */
    int size() {
        int s = num("size", 0);
        if (s <= 0 && query.containsKey("pageSize")) {
            try {
                s = Integer.parseInt(query.get("pageSize"));
            } catch (NumberFormatException e) {
                s = 0;
            }
        }
        return s <= 0 ? 10 : s;
    }
}
