package stubs.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Rules of the stand-in REST server that runs and tests rely on. */
public class StubServerTest {
    private final HttpClient http = HttpClient.newHttpClient();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void writesNeedAValidTokenAndLoginNeedsTheSentCode() throws Exception {
        String feedback = "{\"content\":\"好玩\"}";
        assertEquals(10003, code(send("POST", "/main/v1/feedback", null, feedback)));
        assertEquals(10003, code(send("POST", "/main/v1/feedback", "not-a-token", feedback)));
        assertEquals(10003, code(send("POST", "/read/v1/message-center", "", "{\"type\":\"create_like\"}")));

        String mobile = "13800000001";
        assertEquals(0, code(send("POST", "/main/v1/verifyCode/getCode", null, "{\"mobile\":\"" + mobile + "\"}")));
        String wrong = server.lastCode(mobile).equals("000000") ? "111111" : "000000";
        assertEquals(10008, code(send("POST", "/main/v1/member/login", null, loginBody(mobile, wrong))));

        JsonObject login = send("POST", "/main/v1/member/login", null, loginBody(mobile, server.lastCode(mobile)));
        String token = login.getAsJsonObject("data").get("token").getAsString();
        assertEquals(mobile, login.getAsJsonObject("data").getAsJsonObject("member").get("mobile").getAsString());
        assertEquals(0, code(send("POST", "/main/v1/feedback", token, feedback)));
        // A code works once.
        assertEquals(10008, code(send("POST", "/main/v1/member/login", null, loginBody(mobile, server.lastCode(mobile)))));
    }

    @Test
    public void pagesContinueAndEnd() throws Exception {
        String token = login("13800000002");
        for (int i = 1; i <= 12; i++) {
            send("POST", "/main/v1/comment/comment", token,
                    "{\"targetId\":\"d1\",\"type\":1,\"comment\":\"评论" + i + "\",\"score\":40,\"syncToMoment\":false}");
        }
        String list = "{\"targetId\":\"d1\",\"type\":1,\"repliedRootId\":\"0\",\"size\":10,\"pageId\":";
        JsonObject first = send("POST", "/read/v2/comment/list", null, list + "\"\"}").getAsJsonObject("data");
        assertEquals(12, first.get("total").getAsInt());
        assertEquals(10, first.getAsJsonArray("list").size());
        assertEquals("评论12", first.getAsJsonArray("list").get(0).getAsJsonObject().get("comment").getAsString());
        String next = first.get("nextPageId").getAsString();
        assertNotEquals("-1", next);
        JsonObject second = send("POST", "/read/v2/comment/list", null, list + "\"" + next + "\"}").getAsJsonObject("data");
        assertEquals(2, second.getAsJsonArray("list").size());
        assertEquals("-1", second.get("nextPageId").getAsString());
        Set<String> ids = new HashSet<>();
        first.getAsJsonArray("list").forEach(c -> ids.add(c.getAsJsonObject().get("id").getAsString()));
        second.getAsJsonArray("list").forEach(c -> ids.add(c.getAsJsonObject().get("id").getAsString()));
        assertEquals(12, ids.size());

        // Numbered pages: the catalogue holds 6 dramas.
        String dramas = "{\"distance\":0,\"ranking\":3,\"size\":4,\"page\":";
        JsonObject page1 = send("POST", "/read/v1/choose/drama/list", null, dramas + "1}").getAsJsonObject("data");
        JsonObject page2 = send("POST", "/read/v1/choose/drama/list", null, dramas + "2}").getAsJsonObject("data");
        assertEquals(6, page1.get("total").getAsInt());
        assertEquals(2, page1.get("pages").getAsInt());
        assertEquals(4, page1.getAsJsonArray("list").size());
        assertEquals(2, page2.getAsJsonArray("list").size());
        assertEquals(2, page2.get("current").getAsInt());
        Set<String> dramaIds = new HashSet<>();
        page1.getAsJsonArray("list").forEach(d -> dramaIds.add(d.getAsJsonObject().get("id").getAsString()));
        page2.getAsJsonArray("list").forEach(d -> dramaIds.add(d.getAsJsonObject().get("id").getAsString()));
        assertEquals(6, dramaIds.size());
    }

    @Test
    public void writesAreReadBack() throws Exception {
        String author = login("13800000003");
        String reader = login("13800000004");

        JsonObject posted = send("POST", "/main/v1/comment/comment", author,
                "{\"targetId\":\"d2\",\"type\":1,\"comment\":\"值得一玩\",\"score\":50,\"syncToMoment\":false}");
        assertEquals(0, code(posted));
        assertTrue(posted.getAsJsonObject("data").get("coinResult").isJsonObject());
        JsonObject comment = send("POST", "/read/v2/comment/list", reader,
                "{\"targetId\":\"d2\",\"type\":1,\"repliedRootId\":\"0\",\"pageId\":\"\",\"size\":10}")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("值得一玩", comment.get("comment").getAsString());
        assertFalse(comment.get("hasLike").getAsBoolean());
        String id = comment.get("id").getAsString();
        JsonObject drama = send("POST", "/read/v1/choose/drama/get", null, "{\"id\":\"d2\"}")
                .getAsJsonObject("data").getAsJsonObject("info");
        assertEquals(50, drama.get("score").getAsInt());
        assertEquals(1, drama.get("allTotal").getAsInt());

        assertEquals(0, code(send("POST", "/main/v1/like", reader, "{\"like\":true,\"targetId\":\"" + id + "\",\"targetType\":1}")));
        JsonObject liked = send("GET", "/read/v2/comment/detail/" + id, reader, null).getAsJsonObject("data").getAsJsonObject("info");
        assertEquals(1, liked.get("zanCnt").getAsInt());
        assertTrue(liked.get("hasLike").getAsBoolean());
        JsonArray messages = send("POST", "/read/v1/message-center", author, "{\"type\":\"create_like\",\"pageId\":\"\",\"size\":10}")
                .getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(1, messages.size());
        assertEquals("值得一玩", messages.get(0).getAsJsonObject().getAsJsonObject("citeContent").get("targetContent").getAsString());

        assertEquals(10004, code(send("DELETE", "/main/v1/comment/" + id, reader, null)));
        assertEquals(0, code(send("DELETE", "/main/v1/comment/" + id, author, null)));
        assertEquals(10009, code(send("GET", "/read/v2/comment/detail/" + id, reader, null)));

        // Upload: the secret request is a JSON string holding Base64 of the UploadRequest JSON.
        String request = "{\"key\":\"abc123\",\"fileName\":\"a.jpg\",\"targetType\":\"comment\"}";
        String secretBody = "\"" + Base64.getEncoder().encodeToString(request.getBytes(StandardCharsets.UTF_8)) + "\"";
        String url = send("POST", "/main/v1/common/getUploadSecret", author, secretBody)
                .getAsJsonObject("data").get("url").getAsString();
        byte[] image = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        HttpResponse<byte[]> put = http.send(HttpRequest.newBuilder(URI.create(url)).header("Content-Type", "image/jpeg")
                .PUT(HttpRequest.BodyPublishers.ofByteArray(image)).build(), HttpResponse.BodyHandlers.ofByteArray());
        assertEquals(200, put.statusCode());
        HttpResponse<byte[]> get = http.send(HttpRequest.newBuilder(URI.create(url.replaceAll("\\?.*", "?w=1&h=1"))).build(),
                HttpResponse.BodyHandlers.ofByteArray());
        assertArrayEquals(image, get.body());
    }

    private String login(String mobile) throws Exception {
        send("POST", "/main/v1/verifyCode/getCode", null, "{\"mobile\":\"" + mobile + "\"}");
        String code = server.lastCode(mobile);
        assertNotNull(code);
        return send("POST", "/main/v1/member/login", null, loginBody(mobile, code))
                .getAsJsonObject("data").get("token").getAsString();
    }

    private static String loginBody(String mobile, String code) {
        return "{\"mobile\":\"" + mobile + "\",\"verifyCode\":\"" + code
                + "\",\"registrationId\":\"r1\",\"userAgreement\":1,\"privateAgreement\":1}";
    }

    private static int code(JsonObject response) {
        return response.getAsJsonObject("state").get("code").getAsInt();
    }

    /** Sends a request as the app does (raw token in Authorization) and returns the envelope. */
    private JsonObject send(String method, String path, String token, String body) throws Exception {
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(server.baseUrl()).resolve(path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
                .header("Content-Type", "application/json; charset=UTF-8");
        if (token != null) {
            builder.header("Authorization", token);
        }
        HttpResponse<String> response = http.send(builder.build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, response.statusCode());
        JsonElement json = JsonParser.parseString(response.body());
        return json.getAsJsonObject();
    }
}
