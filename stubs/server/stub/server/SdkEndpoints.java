// Stand-in for the reward SDK's own servers (session, auth, unit and remote configs, BI events,
// entry points, lottery): plain answers from in-memory stores, on the paths the SDK's Retrofit
// interfaces name under the placeholder host api.service.example.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SdkEndpoints {
    private static final String BENEFIT = "/api.service.example/benefit/";
    private static final Gson GSON = new Gson();

    /** Open sessions: session key -> user id. */
    public static final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Issued access tokens: token -> session key. */
    public static final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Lifetime of a new access token, in seconds. */
    public static volatile long tokenLifetimeSeconds = 3600;
    /** Remote configs: app id -> key -> value. */
    public static final Map<String, Map<String, String>> configs = new ConcurrentHashMap<>();
    /** BI events received, one JSON object each. */
    public static final List<JsonObject> events = new CopyOnWriteArrayList<>();
    /** Entry point items by kind (native_overlay, fab, banner, popup, bottom_sheet, custom). */
    public static final Map<String, JsonArray> entryPoints = new ConcurrentHashMap<>();
    /** Lottery tickets: authorization -> ticket. */
    private static final Map<String, JsonObject> tickets = new ConcurrentHashMap<>();
    private static final Random random = new Random();

    private SdkEndpoints() {
    }

    static void install(StubServer s) {
        s.route(BENEFIT + "sessions", SdkEndpoints::session);
        s.route(BENEFIT + "auth/token", SdkEndpoints::token);
        s.route(BENEFIT + "units/", r -> {
            String unitId = r.path.substring((BENEFIT + "units/").length());
            return StubServer.Reply.json("{\"id\":" + GSON.toJson(unitId) + ",\"type\":\"feed\","
                    + "\"benefit_settings\":{\"base_reward\":0,\"ad_ratio\":1,\"article_ratio\":0}}");
        });
        s.route(BENEFIT + "v1/configs", r -> configsOf(r.query.get("app_id")));
        s.route(BENEFIT + "v4/configs", r -> configsOf(r.query.get("app_id")));
        s.route("/buzzbenefit/events/", SdkEndpoints::biEvents);
        s.route("/buzzbenefit/api/entry-points", r -> {
            JsonObject external = new JsonObject();
            for (String kind : new String[] {"native_overlay", "fab", "banner", "popup", "bottom_sheet", "custom"}) {
                external.add(kind, entryPoints.getOrDefault(kind, new JsonArray()));
            }
            JsonObject body = new JsonObject();
            body.add("external", external);
            return StubServer.Reply.json(body.toString());
        });
        s.route(BENEFIT + "v1/lottery_ticket", SdkEndpoints::lotteryTicket);
        s.route(BENEFIT + "v1/lotteries/", r -> StubServer.Reply.json("{\"winners\":[]}"));
    }

    /** Opens a session for the user; a request without app or user is refused. */
    private static StubServer.Reply session(StubServer.Request r) {
        Map<String, String> p = r.params();
        String appId = p.get("app_id");
        String userId = p.get("publisher_user_id");
        if (!"POST".equals(r.method) || isEmpty(appId) || isEmpty(userId)) return StubServer.Reply.status(400);
        String sessionKey = UUID.randomUUID().toString();
        sessions.put(sessionKey, userId);
        return StubServer.Reply.json("{\"session_key\":\"" + sessionKey + "\",\"device_id\":" + Math.abs((long) userId.hashCode()) + "}");
    }

    /** Issues an access token for an open session; an unknown session is unauthorized. */
    private static StubServer.Reply token(StubServer.Request r) {
        String sessionKey = r.params().get("session_key");
        if (sessionKey == null || !sessions.containsKey(sessionKey)) return StubServer.Reply.status(401);
        String token = UUID.randomUUID().toString();
        tokens.put(token, sessionKey);
        return StubServer.Reply.json("{\"access_token\":\"" + token + "\",\"expires_in\":" + tokenLifetimeSeconds + "}");
    }

    private static StubServer.Reply configsOf(String appId) {
        JsonArray list = new JsonArray();
        configs.getOrDefault(appId == null ? "" : appId, Map.of()).forEach((k, v) -> {
            JsonObject item = new JsonObject();
            item.addProperty("key", k);
            item.addProperty("value", v);
            list.add(item);
        });
        JsonObject body = new JsonObject();
        body.add("configs", list);
        return StubServer.Reply.json(body.toString());
    }

    /** Stores each event of the batch. */
    private static StubServer.Reply biEvents(StubServer.Request r) {
        JsonObject body = JsonParser.parseString(r.bodyText()).getAsJsonObject();
        body.getAsJsonArray("events").forEach(e -> events.add(e.getAsJsonObject()));
        return StubServer.Reply.json("{\"event_type_filter\":[]}");
    }

    /** The caller's ticket of this week; a draw reveals the next day's number. */
    private static StubServer.Reply lotteryTicket(StubServer.Request r) {
        String owner = r.headers.getOrDefault("authorization", "");
        JsonObject ticket = tickets.computeIfAbsent(owner, k -> newTicket());
        if (r.path.endsWith("/draw")) {
            JsonObject lottery = ticket.getAsJsonObject("lottery");
            JsonArray numbers = ticket.getAsJsonArray("numbers");
            if (!lottery.get("drawable").getAsBoolean()) return StubServer.Reply.status(409);
            numbers.add(String.valueOf(random.nextInt(10)));
            lottery.addProperty("day", numbers.size());
            lottery.addProperty("drawable", numbers.size() < 6);
        }
        return StubServer.Reply.json(ticket.toString());
    }

    private static JsonObject newTicket() {
        List<String> winning = new ArrayList<>();
        for (int i = 0; i < 6; i++) winning.add(String.valueOf(random.nextInt(10)));
        Map<String, Object> lottery = new LinkedHashMap<>();
        lottery.put("id", "1");
        lottery.put("winning_numbers", winning);
        lottery.put("day", "0");
        lottery.put("drawable", true);
        Map<String, Object> ticket = new LinkedHashMap<>();
        ticket.put("id", UUID.randomUUID().toString());
        ticket.put("lottery", lottery);
        ticket.put("numbers", new ArrayList<String>());
        return GSON.toJsonTree(ticket).getAsJsonObject();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
