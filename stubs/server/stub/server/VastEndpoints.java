// Stand-in for the video ad (VAST) servers the Covi player code calls: the config server, the VAST
// document server, the tracking pixel and the media host. Publishers (pcode) and their ads live in
// memory; the VAST document is built from the ad that matches the request.
package stub.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves video ads from in-memory per-publisher lists that callers fill with addPublisher and
 * addAd and empty with clear, with every answer built here and none fetched from a real ad server.
 * The config route answers only a known pcode, with the vast.ad URL on this same server, and a
 * beta path gets the beta URL. The vast route records each query and returns the first ad whose
 * category is empty or equal to the request's, as VAST 3.0 inline XML. Its tracking, click and
 * media URLs point back at this server through the URL that start() puts in the system property,
 * so the track route counts each hit per ad id and event for tracked().
 */
public final class VastEndpoints {
    /** An ad of a publisher: shown for its category ("" for any), playing media (none: 404). */
    public static final class Ad {
        final String id;
        final String category;
        final int durationSeconds;
        final String clickThrough;
        final byte[] media;

        public Ad(String id, String category, int durationSeconds, String clickThrough, byte[] media) {
            this.id = id;
            this.category = category;
            this.durationSeconds = durationSeconds;
            this.clickThrough = clickThrough;
            this.media = media;
        }
    }

    private static final Map<String, List<Ad>> ADS = new ConcurrentHashMap<>();
    private static final Map<String, Integer> TRACKED = new ConcurrentHashMap<>();
    private static final List<Map<String, String>> VAST_REQUESTS = new ArrayList<>();

    private VastEndpoints() {}

    public static void addPublisher(String pcode) {
        ADS.putIfAbsent(pcode, new ArrayList<>());
    }

    public static void addAd(String pcode, Ad ad) {
        ADS.computeIfAbsent(pcode, k -> new ArrayList<>()).add(ad);
    }

    /** How often the tracking URL of the ad's event was called. */
    public static int tracked(String adId, String event) {
        return TRACKED.getOrDefault(adId + "/" + event, 0);
    }

    /** The query of each VAST document request, oldest first. */
    public static synchronized List<Map<String, String>> vastRequests() {
        return new ArrayList<>(VAST_REQUESTS);
    }

    public static synchronized void clear() {
        ADS.clear();
        TRACKED.clear();
        VAST_REQUESTS.clear();
    }

    static void install(StubServer s) {
        StubServer.Handler config = r -> config(s, r);
        s.route("/vast-cfg.example/vast/config.ad", config);
        s.route("/beta-vast.example/vast-cfg/config.ad", config);
        StubServer.Handler vast = VastEndpoints::vast;
        s.route("/vast.example/vast/vast.ad", vast);
        s.route("/beta-vast.example/vast/vast.ad", vast);
        s.route("/vast.example/track", r -> {
            TRACKED.merge(r.query.get("ad") + "/" + r.query.get("event"), 1, Integer::sum);
            return StubServer.Reply.status(200);
        });
        s.route("/vast.example/media/", r -> {
            String id = r.path.substring("/vast.example/media/".length());
            for (List<Ad> ads : ADS.values()) {
                for (Ad ad : ads) {
                    if (ad.id.equals(id) && ad.media != null) return new StubServer.Reply(200, "video/mp4", ad.media);
                }
            }
            return StubServer.Reply.status(404);
        });
    }

    // An unknown publisher gets 404, which the client answers with the default document URL.
    private static StubServer.Reply config(StubServer s, StubServer.Request r) {
        String pcode = r.query.getOrDefault("pcode", "");
        if (!ADS.containsKey(pcode)) return StubServer.Reply.status(404);
        String base = s.url() + (r.path.startsWith("/beta-") ? "/beta-vast.example" : "/vast.example") + "/vast/vast.ad";
        return StubServer.Reply.json("{\"vastUrl\":\"" + base + "\",\"vastPassbackUrl\":\"\"}");
    }

    // No publisher: an empty reply; a publisher without a matching ad: error E100 (no fill).
    private static StubServer.Reply vast(StubServer.Request r) {
        Map<String, String> q = new LinkedHashMap<>(r.query);
        synchronized (VastEndpoints.class) {
            VAST_REQUESTS.add(q);
        }
        String pcode = q.getOrDefault("pcode", "");
        if (pcode.isEmpty()) return error("E001", "pcode is missing");
        List<Ad> ads = ADS.get(pcode);
        if (ads == null) return new StubServer.Reply(200, "text/xml", new byte[0]);
        String category = q.getOrDefault("category", "");
        for (Ad ad : ads) {
            if (ad.category.isEmpty() || ad.category.equals(category)) return StubServer.Reply.xml(inline(ad));
        }
        return error("E100", "no fill");
    }

    private static StubServer.Reply error(String code, String message) {
        return StubServer.Reply.xml("<Error><Code>" + code + "</Code><Message>" + message + "</Message></Error>");
    }

    private static String inline(Ad ad) {
        String server = System.getProperty(StubServer.URL_PROPERTY) + "/vast.example";
        String track = server + "/track?ad=" + ad.id + "&amp;event=";
        StringBuilder events = new StringBuilder();
        for (String e : new String[] {"start", "firstQuartile", "midpoint", "thirdQuartile", "complete"}) {
            events.append("<Tracking event=\"").append(e).append("\">").append(track).append(e).append("</Tracking>");
        }
        int d = ad.durationSeconds;
        return "<VAST version=\"3.0\"><Ad id=\"" + ad.id + "\"><InLine><AdSystem>stub</AdSystem><AdTitle>" + ad.id
                + "</AdTitle><Impression>" + track + "imp</Impression><Description/><Creatives><Creative id=\"1\"><Linear>"
                + String.format("<Duration>%02d:%02d:%02d</Duration>", d / 3600, d / 60 % 60, d % 60)
                + "<TrackingEvents>" + events + "</TrackingEvents><VideoClicks><ClickThrough>" + ad.clickThrough
                + "</ClickThrough><ClickTracking>" + track + "click</ClickTracking></VideoClicks><MediaFiles>"
                + "<MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"640\" height=\"360\">" + server + "/media/"
                + ad.id + "</MediaFile></MediaFiles></Linear></Creative></Creatives><Extensions/></InLine></Ad></VAST>";
    }
}
