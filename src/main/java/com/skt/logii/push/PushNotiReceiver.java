/*
 * Broadcast receiver for push messages that copies the comp, option and url extras into the shared
 * PrefManager preferences. It then either asks the running app to refresh, through two
 * package-scoped broadcasts, or starts InitActivity. The static MyLogisApplication.adEnabled flag,
 * read at receive time, decides which path runs.
 */
package com.skt.logii.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.skt.logii.widget.InitActivity;
import com.skt.logii.widget.MyLogisApplication;

import java.io.Serializable;

import prefs.PrefManager;

public class PushNotiReceiver extends BroadcastReceiver implements Serializable{

	private static final long serialVersionUID = -1983272541557889118L;
    private static final String TAG = "PushNotiReceiver";
	
	public void onReceive(Context context, Intent intent) {
		String comp = "";
		String option = "";
		String launchUrl = "";
		// Absent extras keep the empty-string defaults, so null is never stored in preferences.
		if(intent.getStringExtra("comp") != null){
			comp = intent.getStringExtra("comp");
		}
		if(intent.getStringExtra("option") != null){
			option = intent.getStringExtra("option");
		}
		if(intent.getStringExtra("url") != null){
			launchUrl = intent.getStringExtra("url");
		}
		
		PrefManager pref = PrefManager.getInstance();

		pref.setPushReceived(comp);
		Log.d(TAG, "46:setPushReceived(" + comp + ")");
        pref.setPushOption(option);
        pref.setPushUrl(launchUrl);
		Log.d("PUSH", ">>>>>>>>>>> PushNotiReceiver : comp : " + comp + ", option : " + option);

        // When the flag is set, the main activity and the parcel-read refresh are requested by
        // broadcasts limited to the com.skt.logii.widget package, and no screen is launched.
        if(MyLogisApplication.adEnabled){
            Intent despatchIntent = new Intent();
            despatchIntent.setPackage("com.skt.logii.widget");
            despatchIntent.setAction("com.skt.logii.action.REQUEST_MAINACTIVITY");
            context.sendBroadcast(despatchIntent);
            Intent parcelreadIntent = new Intent();
            parcelreadIntent.setPackage("com.skt.logii.widget");
            parcelreadIntent.setAction("com.skt.logii.action.REFRESH_PARCEL_READ");
            context.sendBroadcast(parcelreadIntent);
        }else{
            Intent refresh = new Intent(context, InitActivity.class);
            // NEW_TASK is required to start an activity from a receiver's context; CLEAR_TOP with
            // SINGLE_TOP delivers the intent to an existing InitActivity at the top rather than
            // recreating it.
            refresh.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(refresh);
        }
        Log.d("PUSH", ">>>>>>>>>>> isAppLaunched : " + MyLogisApplication.adEnabled);
	}
}
