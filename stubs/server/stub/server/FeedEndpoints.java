// Stand-in for the reward SDK's benefit hub servers: the point hub web page, the lucky box and the
// native hub's feed config and visit reward.
// Plain answers from in-memory stores, on the paths the SDK builds under the placeholder hosts
// pointhub.service.example and api.service.example.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FeedEndpoints {
    private static final String POINTHUB = "/pointhub.service.example/benefit/";
    private static final String LUCKY_BOX = "/api.service.example/benefit/lucky-box/";
    private static final String FEED = "/api.service.example/benefit/feed/";

    /** The visit reward a feed unit gives once per user. */
    public static final int FEED_BASE_REWARD = 5;
    /** Users (by authorization + unit) who got the feed's visit reward. */
    public static final Map<String, Boolean> feedBaseRewardGiven = new ConcurrentHashMap<>();

    /** The filters of a unit's feed config (a JSON array), where a test sets them; others have one unnamed filter. */
    public static final Map<String, String> feedFilters = new ConcurrentHashMap<>();

    /** The lucky box's unit, its cycle length in days and the revivals a cycle allows. */
    public static final long LUCKY_BOX_UNIT_ID = 7001;
    public static final int LUCKY_BOX_DAYS = 7;
    public static final int LUCKY_BOX_REVIVALS = 1;
    public static final int LUCKY_BOX_DAILY_REWARD = 10;
    public static final int LUCKY_BOX_CONSECUTIVE_REWARD = 100;
    /** The interstitial the user watches before a box opens. */
    public static final String LUCKY_BOX_INTERSTITIAL_PLACEMENT_ID = "lucky-box-interstitial";

    /** Lucky box progress of each user (by the request's authorization): the cycle's first day and its rewarded days. */
    public static final Map<String, LuckyBoxCycle> luckyBoxCycles = new ConcurrentHashMap<>();

    public static final class LuckyBoxCycle {
        public LocalDate firstDay;
        public final boolean[] rewarded = new boolean[LUCKY_BOX_DAYS];
        public int revivalsLeft = LUCKY_BOX_REVIVALS;

        LuckyBoxCycle(LocalDate firstDay) {
            this.firstDay = firstDay;
        }

        /** 1-based day of the cycle; a finished cycle starts again. */
        int today() {
            long days = LocalDate.now().toEpochDay() - firstDay.toEpochDay();
            if (days >= LUCKY_BOX_DAYS) {
                firstDay = firstDay.plusDays(days - days % LUCKY_BOX_DAYS);
                java.util.Arrays.fill(rewarded, false);
                revivalsLeft = LUCKY_BOX_REVIVALS;
                days %= LUCKY_BOX_DAYS;
            }
            return (int) days + 1;
        }
    }

    private FeedEndpoints() {
    }

    static void install(StubServer s) {
        s.route(POINTHUB, FeedEndpoints::pointHubPage);
        s.route(LUCKY_BOX, FeedEndpoints::luckyBox);
        s.route(FEED, FeedEndpoints::feed);
    }

    /**
     * configs/{unitId} (the native hub's tabs and filters: one "all" tab) and base-reward (GET: what
     * the unit still owes, POST: give it; 409 once given).
     */
    private static StubServer.Reply feed(StubServer.Request r) {
        String rest = r.path.substring(FEED.length());
        if (rest.startsWith("configs/")) {
            return StubServer.Reply.json("{\"config\":{\"auto_loading\":true,"
                    + "\"filters\":" + feedFilters.getOrDefault(rest.substring("configs/".length()), "[{\"name\":\"\"}]")
                    + "},\"expires_at\":" + (System.currentTimeMillis() / 1000 + 3600) + "}");
        }
        if (rest.equals("base-reward")) {
            Map<String, String> params = r.params();
            String key = r.headers.getOrDefault("authorization", "") + "/" + params.getOrDefault("unit_id", "");
            boolean given = feedBaseRewardGiven.containsKey(key);
            if ("POST".equals(r.method)) {
                if (given) return StubServer.Reply.status(409);
                feedBaseRewardGiven.put(key, true);
                return StubServer.Reply.json("{}");
            }
            return StubServer.Reply.json("{\"amount\":" + (given ? 0 : FEED_BASE_REWARD) + "}");
        }
        return StubServer.Reply.status(404);
    }

    /**
     * The hub's web page for /benefit/{appId}[/route]: it shows the route it was opened on and
     * talks to the app through the zenvitecSdk bridge (postMessage, answered by handleResponse).
     */
    private static StubServer.Reply pointHubPage(StubServer.Request r) {
        String rest = r.path.substring(POINTHUB.length());
        int slash = rest.indexOf('/');
        String appId = slash < 0 ? rest : rest.substring(0, slash);
        String route = slash < 0 ? "" : rest.substring(slash + 1);
        if (appId.isEmpty()) return StubServer.Reply.status(404);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>Benefit hub</title></head><body>"
                + "<h1>" + escape(route.isEmpty() ? "home" : route) + "</h1>"
                + "<p id=\"state\">pop: " + escape(r.query.getOrDefault("popState", "")) + "</p>"
                + "<button onclick=\"send('openPop')\">Pop</button>"
                + "<button onclick=\"send('toggleBuzzBanner', false)\">Banner off</button>"
                + "<button onclick=\"send('closeTab')\">Close</button>"
                + "<script>var bridge = window.zenvitecSdk, next = 1;"
                + "window.zenvitecSdk = {postMessage: function (m) { bridge.postMessage(m); },"
                + " handleResponse: function (text) { var r = JSON.parse(text);"
                + " document.getElementById('state').textContent = r.requestId + ': ' + (r.error || JSON.stringify(r.data)); }};"
                + "function send(name, data) { var id = String(next++);"
                + " window.zenvitecSdk.postMessage(JSON.stringify({name: name, data: data === undefined ? null : data, requestId: id})); }"
                + "</script></body></html>";
        return new StubServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * unit, entry, units/{id} (the cycle), units/{id}/attendance and units/{id}/revival (form field
     * day). A day that is already rewarded is refused with 409.
     */
    private static StubServer.Reply luckyBox(StubServer.Request r) {
        String rest = r.path.substring(LUCKY_BOX.length());
        String user = r.headers.getOrDefault("authorization", "");
        LuckyBoxCycle cycle = luckyBoxCycles.computeIfAbsent(user, u -> new LuckyBoxCycle(LocalDate.now()));
        synchronized (cycle) {
            int today = cycle.today();
            if (rest.equals("unit")) return StubServer.Reply.json("{\"unit_id\":" + LUCKY_BOX_UNIT_ID + "}");
            if (rest.equals("entry")) {
                boolean participated = cycle.rewarded[today - 1];
                return StubServer.Reply.json("{\"is_participated_today\":" + participated + ",\"enter_icon_url\":\"\","
                        + "\"enter_title\":\"\",\"is_alert_badge\":" + !participated + "}");
            }
            String unitPrefix = "units/" + LUCKY_BOX_UNIT_ID;
            if (!rest.startsWith(unitPrefix)) return StubServer.Reply.status(404);
            String action = rest.substring(unitPrefix.length());
            if (action.isEmpty()) return StubServer.Reply.json(detail(cycle, today).toString());
            if (!"POST".equals(r.method)) return StubServer.Reply.status(405);
            int day;
            try {
                day = Integer.parseInt(r.params().getOrDefault("day", ""));
            } catch (NumberFormatException e) {
                return StubServer.Reply.status(400);
            }
            if (day < 1 || day > today) return StubServer.Reply.status(400);
            if (cycle.rewarded[day - 1]) return StubServer.Reply.status(409);
            JsonObject reply = new JsonObject();
            if (action.equals("/attendance")) {
                if (day != today) return StubServer.Reply.status(400);
                reply.addProperty("reward_amount", LUCKY_BOX_DAILY_REWARD);
                reply.addProperty("message", LUCKY_BOX_DAILY_REWARD + "P");
            } else if (action.equals("/revival")) {
                if (day == today || cycle.revivalsLeft <= 0) return StubServer.Reply.status(400);
                cycle.revivalsLeft--;
                reply.addProperty("message", "day " + day);
            } else {
                return StubServer.Reply.status(404);
            }
            cycle.rewarded[day - 1] = true;
            boolean all = true;
            for (boolean b : cycle.rewarded) all &= b;
            if (all) {
                JsonObject continuous = new JsonObject();
                continuous.addProperty("reward_amount", LUCKY_BOX_CONSECUTIVE_REWARD);
                continuous.addProperty("message", LUCKY_BOX_CONSECUTIVE_REWARD + "P");
                reply.add("continuous", continuous);
            }
            return StubServer.Reply.json(reply.toString());
        }
    }

    private static JsonObject detail(LuckyBoxCycle cycle, int today) {
        JsonObject detail = new JsonObject();
        detail.addProperty("title", "Lucky box");
        JsonArray days = new JsonArray();
        for (int i = 0; i < today; i++) days.add(cycle.rewarded[i] ? 1 : 0);
        detail.add("participated_days", days);
        detail.addProperty("revivable_count", cycle.revivalsLeft);
        detail.addProperty("max_participate_days", LUCKY_BOX_DAYS);
        JsonArray notice = new JsonArray();
        notice.add("One box a day, " + LUCKY_BOX_DAILY_REWARD + "P each.");
        notice.add(LUCKY_BOX_DAYS + " days in a row give " + LUCKY_BOX_CONSECUTIVE_REWARD + "P more.");
        detail.add("notice", notice);
        for (String key : new String[] {"participated_icon_url", "revival_icon_url", "consecutive_icon_url",
                "pre_banner_image_url", "post_banner_image_url", "pre_cta_text", "post_cta_text",
                "bonus_reward_banner_icon_url", "bonus_reward_banner_text", "hub_entry_banner_icon_url",
                "hub_entry_banner_text", "consecutive_participate_icon_url", "consecutive_participate_effect"}) {
            detail.addProperty(key, "");
        }
        JsonObject feeds = new JsonObject();
        feeds.add("horizontal_feed", new JsonArray());
        feeds.addProperty("auto_loading", false);
        detail.add("horizontal_feeds", feeds);
        JsonArray interstitials = new JsonArray();
        JsonObject interstitial = new JsonObject();
        interstitial.addProperty("placement_id", LUCKY_BOX_INTERSTITIAL_PLACEMENT_ID);
        interstitial.addProperty("order", 1);
        interstitials.add(interstitial);
        detail.add("interstitial_ads", interstitials);
        return detail;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
