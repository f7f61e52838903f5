/*
 * Holds the server base URLs and makes the two HTTP calls that run against them: app key
 * authentication and invocation statistics. setServerUrl must run first (SdkConfig.init calls it),
 * because both requests build their URL from tmapUrl. authenticate works asynchronously and
 * reports through AuthCallback, and it relies on SdkConfig.restoreAppKey and SdkConfig.saveAppKey
 * to skip or record verification. sendStatistics blocks its caller until its worker thread
 * finishes, and it hands the result back through the static authOk flag.
 */
package app.sdk;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ApiClient {

    /**
     * Root REST address given to setServerUrl; its only use here is to derive tmapUrl.
     */
    private static String serverUrl;

    /**
     * serverUrl with "/tmap/" appended, so a server "X" gives "X/tmap/"; the request paths are
     * appended directly after it and so carry no leading slash.
     */
    private static String tmapUrl;

    private static Map<String, Object> cache = new LinkedHashMap<>();

    static String getTmapUrl() {
        return tmapUrl;
    }


    // Checks the app key with the server on a background thread and reports the result to the callback.
    protected static void authenticate(final AuthCallback callback) {
        new Thread() {
            @Override
            public void run() {
                StringBuilder uri = new StringBuilder();
                // OP and Pickat build the same URL with the key in the query string; any other SDK
                // type ends the thread without calling the callback.
                if (SdkConfig.isOpType) {
                    uri.append(ApiClient.getTmapUrl());
                    uri.append("auth/android?format=json&appKey="+SdkConfig.appKey);

                } else if (SdkConfig.isPickatType) {
                    uri.append(ApiClient.getTmapUrl());
                    uri.append("auth/android?format=json&appKey="+SdkConfig.appKey);

                } else {
                    return;
                }

                // If restoreAppKey accepts a stored key, the thread ends before any network call,
                // and the callback is not invoked.
                if (SdkConfig.restoreAppKey()) {
                    return;
                }

                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(uri.toString()).openConnection();
                    conn.setRequestMethod("GET");

                    // Only HTTP 200 counts as success; saveAppKey runs before "OK" is reported, so
                    // the callback already sees the key stored and active.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        SdkConfig.saveAppKey();
                        callback.onResult("OK");
                        return;
                    }

                    // For any other status, the error body is read in full and expected to be JSON
                    // shaped like {"error":{"message":...}}.
                    BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getErrorStream()));
                    StringBuffer result = new StringBuffer();
                    String line;
                    while ((line = rd.readLine()) != null) {
                        result.append(line);
                    }
                    rd.close();
                    String resultMsg = null;
                    // Malformed JSON or a missing "error" or "message" field is swallowed and
                    // leaves resultMsg null.
                    try {
                        JSONObject resultJSON = new JSONObject(result.toString());
                        JSONObject error = resultJSON.getJSONObject("error");
                        resultMsg = error.getString("message");

                    } catch (Exception e) {
                    }
                    // An absent or empty server message falls back to the fixed failure text.
                    if (resultMsg == null || resultMsg.equals("")) {
                        callback.onResult("ApiKey 인증에 실패 했습니다.");
                    } else {
                        callback.onResult(resultMsg);
                    }
                } catch (Exception e) {
                    // Connection and stream failures report the exception's own message, which may
                    // be null.
                    callback.onResult(e.getMessage());
                } finally {
                    // The finally block disconnects on every path, including the early return
                    // after "OK".
                    if (conn != null)
                        conn.disconnect();
                }
            }
        }.start();
    }

    /**
     * Carries the worker thread's verdict out to sendStatistics; it is reset at each call, so any
     * path that never sets it yields false.
     */
    private static boolean authOk = false;
    /**
     * The method is synchronized, so one call's reset, join and return cannot interleave with
     * another call writing authOk.
     */
    public static synchronized boolean sendStatistics(final String invoke_name, final boolean is_success) {
        authOk = false;
        Thread thread = new Thread() {
            @Override
            public void run() {

                // Outcome code in the query: "su" on success, otherwise "fa".
                String _IS_SUCCESS="fa";
                if ( is_success == true ) _IS_SUCCESS="su";
                // Example: invoke_name "route" with success gives tmapUrl +
                // "invokeStatistics?version=1&format=xml&invokeCate=route&invokeResult=su".
                String uri = ApiClient.getTmapUrl() + "invokeStatistics?version=1&format=xml&" + "invokeCate=" + invoke_name + "&invokeResult=" + _IS_SUCCESS;

                HttpURLConnection conn= null;
                try {
                    conn = (HttpURLConnection)new URL(uri.toString()).openConnection();
                    conn.setRequestMethod("GET");
                    // Here the app key travels as a request header, not in the query string as in
                    // authenticate.
                    conn.setRequestProperty("appKey", SdkConfig.appKey);

                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream is= conn.getInputStream();
                        DocumentBuilderFactory factory= DocumentBuilderFactory.newInstance();
                        // Refuse DTDs and entity expansion in the server response.
                        try {
                            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                        } catch (ParserConfigurationException pce) {
                        }
                        factory.setExpandEntityReferences(false);
                        Document doc= factory.newDocumentBuilder().parse(is);
                        // Success requires the first <result> element's first child text to equal
                        // "success"; a missing element or child throws, and the exception is
                        // caught below as false.
                        NodeList locs = doc.getElementsByTagName("result");
                        Node loc= locs.item(0);
                        if(loc.getFirstChild().getNodeValue().equals("success")){
                            authOk=true;
                        }
                        if (is != null)
                            SdkConfig.closeQuietly(is);

                    } else {
                        authOk=false;
                    }

                } catch (SAXException sae) {
                    authOk=false;
                } catch (Exception e) {
                    authOk=false;
                } finally {
                    if (conn != null)
                        conn.disconnect();
                }
            }
        };
        thread.start();
        try {
            // join makes the worker's write to authOk visible here; if the wait is interrupted,
            // the current value is returned, which is false unless the worker has already set it.
            thread.join();
        } catch (InterruptedException e) {
        }
        return authOk;
    }

      /**
       * Every later request URL comes from this call, through tmapUrl.
       */
      public static void setServerUrl (final String serverUrl) {
        ApiClient.serverUrl = serverUrl;
        tmapUrl = ApiClient.serverUrl + "/tmap/";
    }

    /**
     * Receives "OK" on success, or else a server message, the fallback text or an exception
     * message.
     */
    protected interface AuthCallback{
        public void onResult(String message);
    }

}
