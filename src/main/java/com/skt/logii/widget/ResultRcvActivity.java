/*
 * Handles a launch URI and closes without showing anything. A "paylogii" scheme stores the URI on
 * the application and sets autoLoginChecked; any other scheme clears the stored URI. The launching
 * intent must carry data, as getData() is dereferenced directly.
 */
package com.skt.logii.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class ResultRcvActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("[KCP]","[ResultRcvActivity] called__onCreate");
        super.onCreate(savedInstanceState);

        MyLogisApplication app = (MyLogisApplication) getApplication();
        Intent intent = this.getIntent();
        Log.d("[KCP]","[ResultRcvActivity] launch_uri=["+intent.getData().toString()+"]");
        String scheme = intent.getData().getScheme();

        if (scheme.equals("paylogii") == true) {
            app.autoLoginChecked = true;
            app.deepLinkUri = intent.getData();
        }
        else {
            app.deepLinkUri = null;
        }
        finish();
    }
}
