// Stand-in for the reward SDK's benefit hub servers (the point hub web page, and later the feed's
// lucky box, daily reward and feed configs): plain answers from in-memory stores, on the paths the
// SDK builds under the placeholder hosts pointhub.service.example and api.service.example.
package stub.server;

import java.nio.charset.StandardCharsets;

public final class FeedEndpoints {
    private static final String POINTHUB = "/pointhub.service.example/benefit/";

    private FeedEndpoints() {
    }

    static void install(StubServer s) {
        s.route(POINTHUB, FeedEndpoints::pointHubPage);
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
                + "<script>var bridge = window.zenvitecSdk, pending = {}, next = 1;"
                + "window.zenvitecSdk = {postMessage: function (m) { bridge.postMessage(m); },"
                + " handleResponse: function (text) { var r = JSON.parse(text);"
                + " document.getElementById('state').textContent = r.requestId + ': ' + (r.error || JSON.stringify(r.data)); }};"
                + "function send(name, data) { var id = String(next++);"
                + " window.zenvitecSdk.postMessage(JSON.stringify({name: name, data: data === undefined ? null : data, requestId: id})); }"
                + "</script></body></html>";
        return new StubServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
