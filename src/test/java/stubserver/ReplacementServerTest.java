package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The replacement server's own rules, over HTTP as the app calls them (seed: stubs/data/stubserver/data.json). */
public class ReplacementServerTest {
    private ReplacementServer server;

    @Before
    public void start() throws Exception {
        server = ReplacementServer.start(0);
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    private JsonObject post(String endpoint, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/" + endpoint).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String status(JsonObject reply) {
        return reply.get("status").getAsString();
    }

    private String login(String phone, String password) throws Exception {
        JsonObject reply = post("login", "telephone", phone, "password", password, "type", "deliveryman");
        assertEquals("200", status(reply));
        return reply.getAsJsonObject("data").get("token").getAsString();
    }

    @Test
    public void captchaBelongsToPhoneAndActionAndPasswordsAreChecked() throws Exception {
        assertEquals("002", status(post("captcha", "telephone", "13800000001", "act", "register")));
        assertEquals("200", status(post("captcha", "telephone", "13700000009", "act", "register")));
        assertEquals("200", status(post("captcha", "telephone", "13800000001", "act", "forgetPwd")));
        String registerCode = server.lastCaptcha("13700000009", "register");
        String resetCode = server.lastCaptcha("13800000001", "forgetPwd");
        assertNotNull(registerCode);

        assertEquals("002", status(post("register", "telephone", "13700000009", "captcha", resetCode, "password", "abc")));
        assertEquals("002", status(post("register", "telephone", "13700000009", "captcha", registerCode, "password", "ab")));
        JsonObject registered = post("register", "telephone", "13700000009", "captcha", registerCode, "password", "abc");
        assertEquals("200", status(registered));
        assertEquals("1", post("status", "token", registered.getAsJsonObject("data").get("token").getAsString())
                .getAsJsonObject("data").get("status").getAsString());
        assertEquals("002", status(post("register", "telephone", "13700000009", "captcha", registerCode, "password", "abc")));

        assertEquals("200", status(post("forget_pwd", "telephone", "13800000001", "captcha", resetCode, "password", "newpw")));
        assertEquals("002", status(post("forget_pwd", "telephone", "13800000001", "captcha", resetCode, "password", "other")));
        assertEquals("002", status(post("login", "telephone", "13800000001", "password", "123456")));
        String token = login("13800000001", "newpw");

        assertEquals("002", status(post("change_password", "token", token, "old_password", "wrong", "new_password", "xyz")));
        assertEquals("200", status(post("change_password", "token", token, "old_password", "newpw", "new_password", "xyz")));
        assertEquals("001", status(post("wallet", "token", token)));
        login("13800000001", "xyz");
    }

    @Test
    public void withdrawalIsRefusedUnderMinimumOverBalanceOrWithWrongPassword() throws Exception {
        String token = login("13800000001", "123456");
        JsonObject limit = post("withdraw_limit", "token", token).getAsJsonObject("data");
        assertEquals("15.50", limit.get("end").getAsString());
        assertEquals(10.0, limit.get("start").getAsDouble(), 0);

        String[][] refused = {{"9.99", "123456"}, {"12", "wrong"}, {"15.51", "123456"}};
        for (String[] r : refused) {
            assertEquals(r[0], "002", status(post("create_withdraw", "token", token, "amount", r[0], "type", "1",
                    "bank_name", "", "account", "a@b.c", "name", "张伟", "password", r[1])));
        }
        assertEquals("002", status(post("create_withdraw", "token", token, "amount", "12", "type", "2",
                "bank_name", "", "account", "6222 0000", "name", "张伟", "password", "123456")));
        JsonObject done = post("create_withdraw", "token", token, "amount", "12", "type", "2",
                "bank_name", "中国银行", "account", "6222 0000", "name", "张伟", "password", "123456");
        assertEquals("200", status(done));
        assertNotEquals("", done.getAsJsonObject("data").get("time").getAsString());
        assertEquals("3.50", post("withdraw_limit", "token", token).getAsJsonObject("data").get("end").getAsString());
        assertEquals("17.00", post("wallet", "token", token).getAsJsonObject("data").get("total_withdraw").getAsString());
        JsonArray history = post("withdraw_history", "token", token, "page", "1", "limit", "20")
                .getAsJsonObject("data").getAsJsonArray("results");
        assertEquals(2, history.size());
        assertEquals("12.00", history.get(0).getAsJsonObject().get("amount").getAsString());
    }

    @Test
    public void giftCodeValidatesOnceAndUnknownCodesAreRefused() throws Exception {
        String token = login("13800000002", "123456");
        assertEquals("002", status(post("validate_gift_code", "token", token, "code", "NOPE")));
        JsonObject ok = post("validate_gift_code", "token", token, "code", "GC1001");
        assertEquals("200", status(ok));
        assertEquals("5元", ok.getAsJsonObject("data").get("value").getAsString());
        assertEquals("002", status(post("validate_gift_code", "token", token, "code", "GC1001")));
        assertEquals("002", status(post("validate_gift_code", "token", token, "code", "GC2001")));
        JsonArray history = post("gift_code_history", "token", token, "page", "1", "limit", "20")
                .getAsJsonObject("data").getAsJsonArray("results");
        assertEquals(1, history.size());
        assertEquals("GC1001", history.get(0).getAsJsonObject().get("code").getAsString());
        assertEquals("5.00", post("income_list", "token", token, "filter", "6", "page", "1", "limit", "20")
                .getAsJsonObject("data").get("sum").getAsString());
    }

    @Test
    public void listsPageUntilAnEmptyPageAndIncomeIsFiltered() throws Exception {
        String token = login("13800000001", "123456");
        int[] sizes = {3, 3, 2, 0};
        for (int page = 1; page <= sizes.length; page++) {
            JsonObject data = post("income_list", "token", token, "filter", "0", "page", "" + page, "limit", "3")
                    .getAsJsonObject("data");
            assertEquals(page, data.get("page").getAsInt());
            assertEquals(sizes[page - 1], data.getAsJsonArray("results").size());
            assertEquals("20.50", data.get("sum").getAsString());
        }
        JsonObject fetching = post("income_list", "token", token, "filter", "1", "page", "1", "limit", "20").getAsJsonObject("data");
        assertEquals(3, fetching.getAsJsonArray("results").size());
        fetching.getAsJsonArray("results").forEach(e -> assertEquals("代收收入", e.getAsJsonObject().get("type").getAsString()));
        assertEquals("1.50", fetching.get("sum").getAsString());

        JsonObject daily = post("fetch_daily", "token", token, "page", "2", "limit", "2").getAsJsonObject("data");
        assertEquals(3, daily.get("total").getAsInt());
        assertEquals(1, daily.getAsJsonArray("results").size());
        assertEquals("2024-05-01", daily.getAsJsonArray("results").get(0).getAsJsonObject().get("date").getAsString());
    }
}
