// Stand-in for the betting service's HTTP API, for running and testing the app locally.
// It is NOT the real service: all state lives in memory, seeded from seed.json beside this class,
// and is lost when the server stops.
package betting.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.Map;

public class BettingApiServer {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("y-M-d");

    private final HttpServer server;
    private final JsonObject state; // this instance's own copy of seed.json
    private final Object lock = new Object();

    private BettingApiServer(HttpServer server, JsonObject state) {
        this.server = server;
        this.state = state;
    }

    public static BettingApiServer start(int port) throws IOException {
        JsonObject state;
        try (InputStream in = BettingApiServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json not found beside BettingApiServer");
            state = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BettingApiServer api = new BettingApiServer(http, state);
        http.createContext("/", api::handle);
        http.start();
        return api;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("gamx.api.port", 8080);
        BettingApiServer api = start(port);
        System.out.println("Betting API stand-in on http://127.0.0.1:" + api.port() + "/");
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceFirst("^/", "");
            Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JsonObject reply;
            int code = 200;
            try {
                synchronized (lock) {
                    reply = route(path, form);
                }
            } catch (RuntimeException e) { // e.g. malformed gamedetails JSON
                reply = reply("Bad request", null, null);
                code = 400;
            }
            if (reply == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(code, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    // ---- endpoints ----

    private JsonObject route(String path, Map<String, String> f) {
        String memberId = f.getOrDefault("member_id", "");
        switch (path) {
            case "login": {
                for (JsonElement e : state.getAsJsonArray("members")) {
                    JsonObject m = e.getAsJsonObject();
                    if (str(m, "mobile").equals(f.get("mobile")) && str(m, "password").equals(f.get("password"))) {
                        return reply("success", "profileDetails", list(profile(m)));
                    }
                }
                return reply("Invalid mobile number or password", null, null);
            }
            case "profileDetails": {
                JsonObject m = member(memberId);
                return m == null ? reply("Invalid member", "profileDetails", new JsonArray())
                        : reply("success", "profileDetails", list(profile(m)));
            }
            case "adminDetails":
                return reply("success", "adminDetails", list(state.getAsJsonObject("admin")));
            case "referDetails":
                return reply("success", "referDetails", list(state.getAsJsonObject("refer")));
            case "paymentDetails": {
                JsonObject bank = state.getAsJsonObject("bankDetails").getAsJsonObject(memberId);
                return reply("success", "paymentDetails", bank == null ? new JsonArray() : list(bank));
            }
            case "updateBankDetails": {
                if (member(memberId) == null) return reply("Invalid member", null, null);
                JsonObject bank = new JsonObject();
                bank.addProperty("paytmNum", "");
                bank.addProperty("googlePayNum", "");
                bank.addProperty("phonePayNum", "");
                bank.addProperty("accountHolderName", f.getOrDefault("account_holder_name", ""));
                bank.addProperty("accountNum", f.getOrDefault("account_number", ""));
                bank.addProperty("ifscCode", f.getOrDefault("ifsc_code", ""));
                bank.addProperty("bankName", f.getOrDefault("bank_name", ""));
                bank.addProperty("branchName", f.getOrDefault("branch_name", ""));
                state.getAsJsonObject("bankDetails").add(memberId, bank);
                return reply("success", null, null);
            }
            case "changePassword": {
                JsonObject m = member(memberId);
                if (m == null || !str(m, "password").equals(f.get("old_password"))) {
                    return reply("Old password is wrong", null, null);
                }
                m.addProperty("password", f.getOrDefault("new_password", ""));
                return reply("success", null, null);
            }
            case "starLineMarkets":
                return reply("success", "starLineMarketList", state.getAsJsonArray("starLineMarkets"));
            case "starLineRates":
                return reply("success", "starLineRateModels", state.getAsJsonArray("starLineRates"));
            case "starLineChart":
                return reply("success", "starLineChartModels", state.getAsJsonArray("starLineChart"));
            case "starLineHistory":
                return reply("success", "starLineMarketModels", memberList("bids", memberId));
            case "transactionHistory":
                return reply("success", "transectionHistoryList", memberList("transactions", memberId));
            case "bidHistory":
                return bidHistory(memberId, f.get("date_from"), f.get("date_to"));
            case "jantariBetting":
                return jantariBetting(JsonParser.parseString(f.getOrDefault("gamedetails", "{}")).getAsJsonObject());
            default:
                return null;
        }
    }

    private JsonObject bidHistory(String memberId, String from, String to) {
        LocalDate start, end;
        try {
            start = LocalDate.parse(from == null ? "" : from, DATE);
            end = LocalDate.parse(to == null ? "" : to, DATE);
        } catch (DateTimeParseException e) {
            return reply("Invalid date", null, null);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : memberList("bids", memberId)) {
            JsonObject bid = e.getAsJsonObject();
            LocalDate date = LocalDate.parse(str(bid, "bid_date"), DATE);
            if (date.isBefore(start) || date.isAfter(end)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("date", str(bid, "bid_date"));
            row.addProperty("description",
                    str(bid, "game_name") + " " + str(bid, "number") + " (" + str(bid, "market_name") + ")");
            row.addProperty("amount", str(bid, "amount"));
            rows.add(row);
        }
        return reply("success", "transectionHistoryList", rows);
    }

    private JsonObject jantariBetting(JsonObject game) {
        String memberId = str(game, "Memberid");
        JsonObject m = member(memberId);
        if (m == null) return reply("Invalid member", null, null);
        JsonObject market = null;
        for (JsonElement e : state.getAsJsonArray("starLineMarkets")) {
            if (str(e.getAsJsonObject(), "market_id").equals(str(game, "MarketId"))) market = e.getAsJsonObject();
        }
        if (market == null || str(market, "active_status").equals("Close")) return reply("closed", null, null);
        if (!str(m, "bettingstatus").equals("Active")) return reply("Betting deactivated", null, null);
        JsonArray lotteries = game.has("Lottries") ? game.getAsJsonArray("Lottries") : new JsonArray();
        int total = 0;
        for (JsonElement e : lotteries) total += e.getAsJsonObject().get("Lottryamount").getAsInt();
        int wallet = Integer.parseInt(str(m, "wallet"));
        if (total > wallet) return reply("Insufficient Fund", null, null);

        String today = LocalDate.now().toString(); // yyyy-MM-dd
        JsonArray bids = memberList("bids", memberId);
        for (JsonElement e : lotteries) {
            JsonObject bid = new JsonObject();
            bid.addProperty("bid_date", today);
            bid.addProperty("market_name", str(game, "MarketName"));
            bid.addProperty("game_name", str(game, "GameName"));
            bid.addProperty("number", str(e.getAsJsonObject(), "LottryNumber"));
            bid.addProperty("amount", String.valueOf(e.getAsJsonObject().get("Lottryamount").getAsInt()));
            bids.add(bid);
        }
        m.addProperty("wallet", String.valueOf(wallet - total));
        JsonObject tx = new JsonObject();
        tx.addProperty("date", today);
        tx.addProperty("description", "Bet " + str(game, "MarketName"));
        tx.addProperty("amount", "-" + total);
        memberList("transactions", memberId).add(tx);
        return reply("success", null, null);
    }

    // ---- helpers ----

    private JsonObject member(String memberId) {
        for (JsonElement e : state.getAsJsonArray("members")) {
            if (str(e.getAsJsonObject(), "member_id").equals(memberId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The member's list under state[section][memberId]; empty if none (created only for known members). */
    private JsonArray memberList(String section, String memberId) {
        JsonObject byMember = state.getAsJsonObject(section);
        if (!byMember.has(memberId)) {
            if (member(memberId) == null) return new JsonArray();
            byMember.add(memberId, new JsonArray());
        }
        return byMember.getAsJsonArray(memberId);
    }

    private static JsonObject profile(JsonObject m) {
        JsonObject p = new JsonObject();
        p.addProperty("member_id", str(m, "member_id"));
        p.addProperty("member_wallet_balance", str(m, "wallet"));
        p.addProperty("member_bettingstatus", str(m, "bettingstatus"));
        return p;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonArray list(JsonObject item) {
        JsonArray a = new JsonArray();
        a.add(item);
        return a;
    }

    private static JsonObject reply(String status, String listKey, JsonArray list) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        if (listKey != null) r.add(listKey, list);
        return r;
    }
}
