// Stand-in for the reward SDK's ad service (ads, their impression/reward/conversion events, the
// privacy consent, the native overlay's priority content, the inquiry page): plain answers from
// in-memory stores (seeded with one ad per unit the app's update info names), on the paths the SDK builds under the placeholder host api.service.example.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class BenefitEndpoints {
    private static final String BENEFIT = "/api.service.example/benefit/";

    /** The inventory: unit id -> campaigns (each as the ad payload without its event URLs). */
    public static final Map<String, List<JsonObject>> ads = new ConcurrentHashMap<>();
    /** Impressions received, by campaign id. */
    public static final Map<Integer, AtomicInteger> impressions = new ConcurrentHashMap<>();
    /** Rewards given: "user/campaign". A second claim of the same pair is refused. */
    public static final Set<String> rewards = ConcurrentHashMap.newKeySet();
    /** Actions done (installs, sign-ups): "user/campaign". */
    public static final Set<String> conversions = ConcurrentHashMap.newKeySet();
    /** Privacy consent, by publisher user id. */
    public static final Map<String, Boolean> consents = new ConcurrentHashMap<>();
    /** Units whose ad requests the server fails (500). */
    public static final Set<String> failingUnits = ConcurrentHashMap.newKeySet();
    /** Overlay contents served in turn: each as {description, image_url, deeplink, content_type}. */
    public static final List<JsonObject> priorityContents = new CopyOnWriteArrayList<>();
    private static final AtomicInteger nextCampaignId = new AtomicInteger(1);

    /** The native ad units the app server's update info names (AppEndpoints): talk rows, invoice detail, alimbang rows, menu. */
    public static final String TALK_UNIT = "7101", DETAIL_UNIT = "7102", ALIMBANG_UNIT = "7103", MENU_UNIT = "7104";

    private BenefitEndpoints() {
    }

    static void install(StubServer s) {
        for (String unit : List.of(TALK_UNIT, DETAIL_UNIT, ALIMBANG_UNIT, MENU_UNIT)) {
            if (!ads.containsKey(unit)) addAd(unit, plainAd("Logii ad " + unit));
        }
        s.route(BENEFIT + "api/v3/ads", r -> ads(s, r));
        s.route(BENEFIT + "api/v3/contents", r -> ads(s, r));
        s.route(BENEFIT + "events/impression", BenefitEndpoints::impression);
        s.route(BENEFIT + "events/reward", BenefitEndpoints::reward);
        s.route(BENEFIT + "events/conversion", BenefitEndpoints::conversion);
        s.route(BENEFIT + "events/reward_status", BenefitEndpoints::rewardStatus);
        s.route(BENEFIT + "devices/me/consent", BenefitEndpoints::consent);
        s.route(BENEFIT + "apps/", BenefitEndpoints::revokeConsent);
        s.route(BENEFIT + "priority_content", BenefitEndpoints::priorityContent);
        s.route(BENEFIT + "offerwall/inquiry", BenefitEndpoints::inquiryPage);
        s.route("/landing/", r -> html("<h1>" + r.path.substring("/landing/".length()) + "</h1>"));
    }

    /** Adds a campaign to a unit and returns its id; the fields not given get plain defaults. */
    public static int addAd(String unitId, JsonObject ad) {
        int id = ad.has("id") ? ad.get("id").getAsInt() : nextCampaignId.getAndIncrement();
        ad.addProperty("id", id);
        ads.computeIfAbsent(unitId, k -> new CopyOnWriteArrayList<>()).add(ad);
        return id;
    }

    /** The seed campaign of an app unit: a plain native ad with a small reward for a visit. */
    private static JsonObject plainAd(String title) {
        JsonObject creative = new JsonObject();
        creative.addProperty("type", "NATIVE");
        creative.addProperty("title", title);
        creative.addProperty("description", "Visit and get 1 point");
        creative.addProperty("call_to_action", "참여하기");
        JsonObject ad = new JsonObject();
        ad.addProperty("revenue_type", "cpc");
        ad.addProperty("reward", 1);
        ad.addProperty("action_type", "landing");
        ad.add("creative", creative);
        return ad;
    }

    /**
     * The unit's campaigns, as many as asked for, with the event URLs of this server. A campaign
     * the user was rewarded for carries reward_status "received".
     */
    private static StubServer.Reply ads(StubServer s, StubServer.Request r) {
        Map<String, String> p = r.params();
        String unitId = p.get("unit_id");
        if (isEmpty(unitId) || isEmpty(p.get("app_id"))) return StubServer.Reply.status(400);
        if (failingUnits.contains(unitId)) return StubServer.Reply.status(500);
        String user = p.getOrDefault("publisher_user_id", "");
        int count = p.containsKey("count") ? Integer.parseInt(p.get("count")) : Integer.MAX_VALUE;
        List<String> types = split(p.get("types"));
        List<String> revenueTypes = split(p.get("revenue_types"));
        String base = s.url() + BENEFIT + "events/";
        JsonArray list = new JsonArray();
        for (JsonObject ad : ads.getOrDefault(unitId, List.of())) {
            if (list.size() >= count) break;
            JsonObject creative = ad.getAsJsonObject("creative");
            if (!types.isEmpty() && (creative == null || !types.contains(creative.get("type").getAsString()))) continue;
            if (!revenueTypes.isEmpty() && !revenueTypes.contains(ad.get("revenue_type").getAsString())) continue;
            JsonObject out = ad.deepCopy();
            int id = ad.get("id").getAsInt();
            out.addProperty("unit_id", unitId);
            JsonArray impressionUrls = new JsonArray();
            impressionUrls.add(base + "impression?campaign_id=" + id);
            out.add("impression_urls", impressionUrls);
            out.addProperty("reward_url", base + "reward");
            out.addProperty("conversion_check_url", base + "conversion");
            out.addProperty("reward_status_url", base + "reward_status");
            if (rewards.contains(user + "/" + id)) out.addProperty("reward_status", "received");
            if (creative != null && !creative.has("click_url")) {
                out.getAsJsonObject("creative").addProperty("click_url", s.url() + "/landing/" + id);
            }
            list.add(out);
        }
        JsonObject result = new JsonObject();
        int totalReward = 0;
        for (int i = 0; i < list.size(); i++) {
            JsonObject ad = list.get(i).getAsJsonObject();
            if (!ad.has("reward_status")) totalReward += intOf(ad, "reward") + intOf(ad, "action_reward");
        }
        result.addProperty("total_reward", totalReward);
        JsonObject body = new JsonObject();
        body.addProperty("code", 0);
        body.addProperty("message", "ok");
        body.add("ads", list);
        body.add("result", result);
        return StubServer.Reply.json(body.toString());
    }

    private static StubServer.Reply impression(StubServer.Request r) {
        String id = r.query.get("campaign_id");
        if (isEmpty(id)) return StubServer.Reply.status(400);
        impressions.computeIfAbsent(Integer.parseInt(id), k -> new AtomicInteger()).incrementAndGet();
        return StubServer.Reply.json("{}");
    }

    /** Gives the reward of a campaign once per user: 409 for a reward already given. */
    private static StubServer.Reply reward(StubServer.Request r) {
        Map<String, String> p = r.params();
        String user = p.get("publisher_user_id");
        String campaign = p.get("campaign_id");
        if (!"POST".equals(r.method) || isEmpty(user) || isEmpty(campaign)) return StubServer.Reply.status(400);
        if (!rewards.add(user + "/" + campaign)) return StubServer.Reply.status(409);
        return StubServer.Reply.json("{\"result\":\"success\"}");
    }

    private static StubServer.Reply conversion(StubServer.Request r) {
        Map<String, String> p = r.params();
        boolean converted = conversions.contains(p.get("publisher_user_id") + "/" + p.get("campaign_id"));
        return StubServer.Reply.json("{\"converted\":" + converted + "}");
    }

    private static StubServer.Reply rewardStatus(StubServer.Request r) {
        Map<String, String> p = r.params();
        boolean given = rewards.contains(p.get("publisher_user_id") + "/" + p.get("campaign_id"));
        return StubServer.Reply.json("{\"reward_status\":\"" + (given ? "already_received" : "receivable") + "\"}");
    }

    /** GET answers the caller's consent; PUT grants it. The caller is the user the SDK names in its headers. */
    private static StubServer.Reply consent(StubServer.Request r) {
        String user = r.headers.get("buzz-publisher-user-id");
        if (isEmpty(user)) return StubServer.Reply.status(401);
        if ("PUT".equals(r.method)) {
            consents.put(user, true);
            return StubServer.Reply.status(204);
        }
        return StubServer.Reply.json("{\"consented\":" + consents.getOrDefault(user, false) + "}");
    }

    /** DELETE apps/{app_id}/devices/{publisher_user_id}: forgets the user's consent. */
    private static StubServer.Reply revokeConsent(StubServer.Request r) {
        String[] parts = r.path.substring((BENEFIT + "apps/").length()).split("/");
        if (!"DELETE".equals(r.method) || parts.length != 3 || !"devices".equals(parts[1])) return StubServer.Reply.status(404);
        consents.remove(parts[2]);
        return StubServer.Reply.status(204);
    }

    /** The content after the caller's cursor (its index), round the list. */
    private static StubServer.Reply priorityContent(StubServer.Request r) {
        if (priorityContents.isEmpty()) return StubServer.Reply.status(404);
        String cursor = r.query.get("cursor");
        int next = isEmpty(cursor) ? 0 : (Integer.parseInt(cursor) + 1) % priorityContents.size();
        JsonObject body = priorityContents.get(next).deepCopy();
        body.addProperty("cursor", String.valueOf(next));
        return StubServer.Reply.json(body.toString());
    }

    /** The user's inquiry page: the campaigns they were rewarded for, and a form to ask about one. */
    private static StubServer.Reply inquiryPage(StubServer.Request r) {
        String user = r.query.getOrDefault("publisher_user_id", "");
        StringBuilder items = new StringBuilder();
        for (String key : rewards) {
            if (key.startsWith(user + "/")) items.append("<li>").append(key.substring(user.length() + 1)).append("</li>");
        }
        return html("<h1>Inquiry</h1><p>unit " + r.query.getOrDefault("unit_id", "-") + "</p><ul>" + items
                + "</ul><form method=\"post\"><textarea name=\"text\"></textarea><button>Send</button></form>");
    }

    private static StubServer.Reply html(String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
        return new StubServer.Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) for (String v : csv.split(",")) if (!v.isEmpty()) out.add(v);
        return out;
    }

    private static int intOf(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
