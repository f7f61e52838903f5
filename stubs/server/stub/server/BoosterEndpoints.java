// Stand-in for the booster service (https://api.service.example/booster/, served here under
// /api.service.example/booster/): config, points, campaigns and their actions, entry points, referral,
// gifticons, rewards, events and push tokens, kept in memory per app key and user (header `buid`).
// A Bearer token that the SDK stand-in did not issue (or no longer knows) is refused with 401.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BoosterEndpoints {
    private static final String SDK = "/api.service.example/booster/sdk/";
    private static final Gson GSON = new Gson();
    private static final int PAGE_SIZE = 20;

    /** Server config per app key (the JSON of GET config); a missing key gets the default one. */
    static final Map<String, JsonObject> configs = new ConcurrentHashMap<>();
    /** Campaign pages per campaign id: {"id", "page": {type, toolbar, component}}. */
    public static final Map<String, JsonObject> campaigns = new ConcurrentHashMap<>();
    /** Entry points per "appKey/banner|list|popup". */
    public static final Map<String, JsonArray> entryPoints = new ConcurrentHashMap<>();
    /** Point balance and redemption history per user. */
    public static final Map<String, Integer> points = new ConcurrentHashMap<>();
    static final Map<String, List<JsonObject>> histories = new ConcurrentHashMap<>();
    /** Gifticons per user. */
    public static final Map<String, List<JsonObject>> gifticons = new ConcurrentHashMap<>();
    /** Referral code -> owner; users who entered a code. */
    public static final Map<String, String> referralCodes = new ConcurrentHashMap<>();
    static final Map<String, String> referred = new ConcurrentHashMap<>();
    public static final List<JsonElement> events = new CopyOnWriteArrayList<>();
    public static final Map<String, String> pushTokens = new ConcurrentHashMap<>();

    private BoosterEndpoints() {
    }

    static void install(StubServer s) {
        s.route(SDK, BoosterEndpoints::handle);
    }

    private static StubServer.Reply handle(StubServer.Request r) {
        String auth = r.headers.getOrDefault("authorization", "");
        String token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        if (!token.isEmpty() && !SdkEndpoints.tokens.containsKey(token)) return StubServer.Reply.status(401);
        String[] p = r.path.substring(SDK.length()).split("/");
        int i = p[0].equals("v1") ? 1 : 0;
        String appKey = p[i];
        String rest = String.join("/", java.util.Arrays.copyOfRange(p, i + 1, p.length));
        String buid = r.headers.get("buid");
        String[] seg = rest.split("/");
        // The referral URLs this stand-in hands out (see forUser) carry the user, as those calls send no buid.
        if ((buid == null || buid.isEmpty()) && seg.length == 4 && seg[0].equals("campaigns")) buid = seg[3];
        if (rest.equals("config")) return json(config(appKey));
        if (rest.equals("event") || rest.equals("events")) {
            events.add(JsonParser.parseString(r.bodyText()));
            return StubServer.Reply.status(200);
        }
        if (buid == null || buid.isEmpty()) return StubServer.Reply.status(401);
        switch (rest) {
            case "pointsystem/my-point":
                return json(point(buid));
            case "pointsystem/point-redemption-history":
                return json(historyPage(buid, Integer.parseInt(r.query.getOrDefault("page", "0"))));
            case "entrypoints/banner":
            case "entrypoints/list":
            case "entrypoints/popup":
                return json(entryPoints.getOrDefault(appKey + "/" + rest.substring(12), new JsonArray()));
            case "gifticons":
                return json(gifticonsOf(buid));
            case "gifticons/download":
                return downloadGifticon(buid, JsonParser.parseString(r.bodyText()).getAsJsonObject());
            case "my-rewards":
                return json(myRewards(buid));
            case "token":
                if (r.method.equals("DELETE")) pushTokens.remove(buid);
                else pushTokens.put(buid, r.bodyText());
                return StubServer.Reply.status(200);
            default:
                break;
        }
        if (rest.startsWith("campaign-type/")) return campaignOfType(rest.substring(14), appKey, buid);
        if (rest.startsWith("campaigns/")) {
            String[] c = rest.substring(10).split("/");
            JsonObject campaign = campaigns.get(c[0]);
            if (campaign == null) return StubServer.Reply.status(404);
            if (c.length == 1) return json(forUser(campaign, appKey, buid));
            if (c[1].equals("action")) return attend(buid, campaign);
            if (c[1].equals("verify")) return verifyReferral(buid, r);
            if (c[1].equals("authorize")) return authorizeReferral(buid, campaign, r);
        }
        return StubServer.Reply.status(404);
    }

    /** The config of an app key, made on first use (a test adds pages to it). */
    public static JsonObject config(String appKey) {
        return configs.computeIfAbsent(appKey, k -> defaultConfig());
    }

    private static JsonObject defaultConfig() {
        JsonObject naverpay = new JsonObject();
        naverpay.addProperty("is_enabled", true);
        naverpay.addProperty("entry_view_message", "Exchange points");
        naverpay.addProperty("exchange_text", "Exchange");
        naverpay.addProperty("landing_url", System.getProperty(StubServer.URL_PROPERTY, "") + "/exchange");
        JsonObject plugins = new JsonObject();
        plugins.addProperty("pointsystem", true);
        plugins.add("naverpay", naverpay);
        plugins.addProperty("gifticon", true);
        plugins.addProperty("coupon", false);
        plugins.addProperty("ticket", false);
        JsonObject theme = new JsonObject();
        theme.addProperty("main", "#875DF8");
        theme.addProperty("sub1", "#633BCC");
        theme.addProperty("sub2", "#F1ECFF");
        JsonObject config = new JsonObject();
        config.addProperty("sdk_enable", true);
        config.addProperty("auto_swipe_interval", 3000);
        config.add("plugins", plugins);
        config.add("pages", new JsonArray());
        config.add("brand_color_theme", theme);
        return config;
    }

    private static JsonObject point(String buid) {
        JsonObject o = new JsonObject();
        o.addProperty("amount", points.getOrDefault(buid, 0));
        o.addProperty("point_unit", "P");
        o.addProperty("description", "My points");
        o.addProperty("icon_url", "");
        return o;
    }

    /** Adds points and a history line, newest first. */
    public static void grant(String buid, int amount, String title) {
        points.merge(buid, amount, Integer::sum);
        List<JsonObject> list = histories.computeIfAbsent(buid, k -> new CopyOnWriteArrayList<>());
        JsonObject h = new JsonObject();
        h.addProperty("id", list.size() + 1);
        h.addProperty("point_amount", amount);
        h.addProperty("date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
        h.addProperty("title", title);
        h.addProperty("description", "+" + amount);
        list.add(0, h);
    }

    private static JsonArray historyPage(String buid, int page) {
        List<JsonObject> list = histories.getOrDefault(buid, List.of());
        JsonArray a = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(list.size(), (page + 1) * PAGE_SIZE); i++) a.add(list.get(i));
        return a;
    }

    private static JsonArray gifticonsOf(String buid) {
        JsonArray a = new JsonArray();
        gifticons.getOrDefault(buid, List.of()).forEach(a::add);
        return a;
    }

    /** Publishes an idle gifticon: it becomes "downloaded" with an image; the list comes back. */
    private static StubServer.Reply downloadGifticon(String buid, JsonObject body) {
        String id = body.get("gifticon_id").getAsString();
        for (JsonObject g : gifticons.getOrDefault(buid, List.of())) {
            if (!g.get("id").getAsString().equals(id)) continue;
            if (!g.get("state").getAsString().equals("idle")) return StubServer.Reply.status(409);
            g.addProperty("state", "downloaded");
            g.addProperty("image_url", System.getProperty(StubServer.URL_PROPERTY, "") + "/gifticon/" + id + ".png");
            return json(gifticonsOf(buid));
        }
        return StubServer.Reply.status(404);
    }

    private static JsonObject myRewards(String buid) {
        int usable = 0;
        for (JsonObject g : gifticons.getOrDefault(buid, List.of())) {
            String state = g.get("state").getAsString();
            if (state.equals("idle") || state.equals("downloaded")) usable++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("point", points.getOrDefault(buid, 0));
        o.addProperty("ticket", 0);
        o.addProperty("gifticon", usable);
        o.addProperty("coupon", 0);
        return o;
    }

    private static StubServer.Reply campaignOfType(String type, String appKey, String buid) {
        for (JsonObject c : campaigns.values()) {
            if (c.getAsJsonObject("page").get("type").getAsString().replace('_', '-').equals(type)) {
                return json(forUser(c, appKey, buid));
            }
        }
        return StubServer.Reply.status(404);
    }

    /** A referral page gets the user's own verify and authorize URLs (sdk/{appKey}/campaigns/{id}/verify/{buid}). */
    private static JsonObject forUser(JsonObject campaign, String appKey, String buid) {
        JsonObject page = campaign.getAsJsonObject("page");
        if (!page.get("type").getAsString().equals("referral")) return campaign;
        JsonObject copy = campaign.deepCopy();
        String base = "sdk/" + appKey + "/campaigns/" + campaign.get("id").getAsString() + "/";
        JsonObject referral = new JsonObject();
        referral.addProperty("verificationUrl", base + "verify/" + buid);
        referral.addProperty("authorizationUrl", base + "authorize/" + buid);
        copy.getAsJsonObject("page").getAsJsonObject("component").getAsJsonObject("campaignReferral").add("referral", referral);
        return copy;
    }

    /** Attendance: the first action of a user grants the campaign's points and closes the button. */
    private static StubServer.Reply attend(String buid, JsonObject campaign) {
        JsonObject page = campaign.getAsJsonObject("page").deepCopy();
        JsonObject action = page.getAsJsonObject("component").getAsJsonObject("action");
        String key = campaign.get("id").getAsString() + "/" + buid;
        if (referred.putIfAbsent("attend:" + key, buid) == null) grant(buid, 10, "Attendance");
        action.addProperty("enable", false);
        action.addProperty("statusMessage", "Done today");
        return json(page);
    }

    private static StubServer.Reply verifyReferral(String buid, StubServer.Request r) {
        String code = JsonParser.parseString(r.bodyText()).getAsJsonObject().get("code").getAsString();
        String owner = referralCodes.get(code);
        boolean ok = owner != null && !owner.equals(buid) && !referred.containsKey(buid);
        return json(result(ok, ok ? null : "Invalid code"));
    }

    private static StubServer.Reply authorizeReferral(String buid, JsonObject campaign, StubServer.Request r) {
        String code = JsonParser.parseString(r.bodyText()).getAsJsonObject().get("code").getAsString();
        String owner = referralCodes.get(code);
        if (owner == null || owner.equals(buid) || referred.putIfAbsent(buid, owner) != null) {
            return json(result(false, "Invalid code"));
        }
        grant(buid, 100, "Referral");
        grant(owner, 100, "Referral");
        JsonObject o = result(true, null);
        JsonObject reward = new JsonObject();
        reward.addProperty("title", "Registered");
        reward.addProperty("description", "100 points");
        reward.addProperty("button_text", "OK");
        o.add("reward_message", reward);
        return json(o);
    }

    private static JsonObject result(boolean ok, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", ok);
        if (message != null) o.addProperty("message", message);
        return o;
    }

    private static StubServer.Reply json(JsonElement e) {
        return new StubServer.Reply(200, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
    }
}
