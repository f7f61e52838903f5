package app.sdk;

import android.content.Context;

/**
 * The map SDK's entry point that the web screens use to check the map API key with the map server
 * (SdkConfig's settings, ApiClient.authenticate). The logii.server.url setting, when set, points
 * the placeholder map host at that server.
 */
public class MapNavigator {

    public interface TmapApiKeyListener {
        void onSuccess();

        void onFailure(String message);
    }

    private TmapApiKeyListener listener;

    public MapNavigator(Context context) {
        SdkConfig.init(context);
        String server = System.getProperty("logii.server.url");
        if (server != null) {
            ApiClient.setServerUrl(server + "/apis.tmap.example");
        }
    }

    public void setTmapApiKeyListener(TmapApiKeyListener listener) {
        this.listener = listener;
    }

    /** A key already verified (or verified often enough today) passes without asking the server. */
    public void checkApiKey(String apiKey) {
        SdkConfig.appKey = apiKey;
        if (SdkConfig.restoreAppKey()) {
            if (listener != null) listener.onSuccess();
            return;
        }
        ApiClient.authenticate(new ApiClient.AuthCallback() {
            @Override
            public void onResult(String message) {
                if (listener == null) return;
                if ("OK".equals(message)) listener.onSuccess();
                else listener.onFailure(message);
            }
        });
    }
}
