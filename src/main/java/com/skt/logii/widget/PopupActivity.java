/*
 * Shows a push message as a full-width dialog-style screen, reading its text and options from the
 * GCM_* intent extras. It plays the notification sound and vibrates when both the push and the
 * stored PUSH_SOUND / PUSH_VIBRATE settings allow it. Unset stored settings are saved as "Y"
 * first. A delivery status of "1" to "4" fills a four-step progress row and a subtitle. The
 * confirm button cancels notification 99, broadcasts the company code and option to the app's
 * package, then closes.
 */
package com.skt.logii.widget;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

import lj.PrefManager;

import mj.AppUtils;

public class PopupActivity extends Activity {
	private PrefManager prefs = PrefManager.getInstance();


	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} catch(Exception e) {
			e.printStackTrace();
		}

		// 제목줄 없애기
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// requestWindowFeature above has to run before setContentView, or the framework throws.
		setContentView(R.layout.dialog_push);

		// Copies the current window attributes, then widens to full screen width with height
		// fitted to content, keeping the other attributes.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(lp);

		String title = getIntent().getStringExtra( "GCM_TITLE");
		String msgText = getIntent().getStringExtra( "GCM_MSG");
		
		String comp = getIntent().getStringExtra( "GCM_COMP");
		String parcelStatus = getIntent().getStringExtra("GCM_DELV_STATUS");
		final String option = getIntent().getStringExtra("GCM_OPTION");

		getIntent().getStringExtra("GCM_INV");
		String pushSound = getIntent().getStringExtra("GCM_SOUND");
		getIntent().getStringExtra("GCM_IMAGE");
		getIntent().getStringExtra("GCM_URL");

		
		String pSound = prefs.getString("PUSH_SOUND");
		
		// When the stored setting is unset it is saved as "Y", and the push's own flag is also
		// forced to "Y", so such a push plays sound whatever GCM_SOUND says.
		if (pSound == null || pSound.isEmpty()) {
			prefs.putString("PUSH_SOUND", "Y");
			pushSound = "Y";
			pSound = "Y";
		}
		
		if (pushSound == null ) pushSound = "N";
		// Sound needs the push flag to be "Y" or "default" and the stored flag to be "Y"; for
		// example push "N" with stored "Y" stays silent, and a missing GCM_SOUND becomes "N" and
		// stays silent too.
		if ((pushSound.equals("Y") || pushSound.equals("default")) && pSound.equals("Y")) {
			Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			// The player is released on completion or in every catch, so each failed setup step
			// frees it as well.
			MediaPlayer mMediaPlayer = new MediaPlayer();
			try {
				mMediaPlayer.setDataSource(getApplicationContext(), notification);
				mMediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
				mMediaPlayer.prepare();
				// The player is released when playback completes.
				mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mMediaPlayer) {
						mMediaPlayer.release();
					}
				});
				mMediaPlayer.start();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				mMediaPlayer.release();
			} catch (SecurityException e) {
				e.printStackTrace();
				mMediaPlayer.release();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				mMediaPlayer.release();
			} catch (IOException e) {
				e.printStackTrace();
				mMediaPlayer.release();
			}

		}

		String pVibrate = prefs.getString("PUSH_VIBRATE");
		
		// Same default rule as the sound setting; an unset value is stored as "Y" and vibration
		// runs.
		if (pVibrate == null || pVibrate.isEmpty()) {
			prefs.putString("PUSH_VIBRATE", "Y");
			pVibrate = "Y";
		}
		
		if (pVibrate.equals("Y")) {
			AppUtils.vibrate(getApplicationContext(), 1);
		}

		// Missing extras become empty strings so the equals, contains and replace calls below can
		// run.
		if (parcelStatus == null) parcelStatus = "";

		if (comp == null) comp = "";
		
		if (msgText == null) msgText = "";

		final String compFinal = comp;
		final String msgTxtFinal = msgText;

		TextView message = (TextView) findViewById(R.id.txt_msg);
	
		// Only the bare "&lt" and "&gt" sequences are replaced; any following character is left in
		// place.
		msgText = msgText.replace("&lt", "<");
		msgText = msgText.replace("&gt", ">");

		// HTML is used only when a link or <BR> appears, in any letter case; otherwise the text is
		// shown plain, so literal "<" stays visible. For example, "a&ltBR>b" becomes "a<BR>b" and
		// is rendered as HTML.
		if (msgText.toUpperCase().contains("<A HREF") || msgText.toUpperCase().contains("<BR>")) {
			message.setMovementMethod( LinkMovementMethod.getInstance());
			message.setText(Html.fromHtml(msgText));
		}
		else {
			message.setText(msgText);
		}
		
		TextView dialogTitle = (TextView)findViewById(R.id.dialog_title);
		dialogTitle.setText(title);
		
		TextView subTitle = (TextView) findViewById(R.id.dialog_sub_title);

		// An empty status hides the progress row. A status outside "1"–"4" leaves step at -1, so
		// no image or subtitle changes.
		if ("".equals(parcelStatus)) {
			LinearLayout rlt = (LinearLayout) this.findViewById(R.id.parcel_status);
			rlt.setVisibility(View.GONE);
		}
		else {
			ImageView img1 = (ImageView) this.findViewById(R.id.parcel_status1);
			ImageView img2 = (ImageView) this.findViewById(R.id.parcel_status2);
			ImageView img3 = (ImageView) this.findViewById(R.id.parcel_status3);
			ImageView img4 = (ImageView) this.findViewById(R.id.parcel_status4);

			int step = -1;
			switch (parcelStatus) {
				case "1" : step = 0; break;
				case "2" : step = 1; break;
				case "3" : step = 2; break;
				case "4" : step = 3; break;
			}
			
			String msg = "";
			// Step k turns images 1..k to "on" and image k+1 to "end"; for example "3" gives step
			// 2: images 1 and 2 on, image 3 end, image 4 unchanged.
			switch (step) {
				case 0 : img1.setImageResource(R.drawable.push_step1_end); msg = "집하완료"; break;
				case 1 : img1.setImageResource(R.drawable.push_step1_on); img2.setImageResource(R.drawable.push_step2_end); msg = "배송중"; break;
				case 2 : img1.setImageResource(R.drawable.push_step1_on); img2.setImageResource(R.drawable.push_step2_on); img3.setImageResource(R.drawable.push_step3_end); msg = "도착예정"; break;
				case 3 : img1.setImageResource(R.drawable.push_step1_on); img2.setImageResource(R.drawable.push_step2_on); img3.setImageResource(R.drawable.push_step3_on); img4.setImageResource(R.drawable.push_step4_end); msg = "배송완료"; break;
			}
			if (!"".equals(msg)) {
				subTitle.setText(msg);
				subTitle.setVisibility(View.VISIBLE);
			}
		}
			

		final String parcelStatusFinal = parcelStatus;
		Button btn_yes = (Button)findViewById(R.id.btn_yes); 
		if ("".equals(parcelStatusFinal)) {
			btn_yes.setText("확인");
		}
		else {
			btn_yes.setText("배송정보 확인");
		}

		btn_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				String comp = "";
				// When the message contains "예약" and the company is "logii", the broadcast carries
				// "logiitekbe"; otherwise it carries the company code as received, possibly empty.
				if (msgTxtFinal.contains( "예약") && compFinal.equals("logii")) comp = "logiitekbe";
				else comp = compFinal;

				// Set to true just before the check below, so the broadcast is sent on every
				// confirm tap.
				MyLogisApplication.adEnabled = true;
				Log.d("PopupActivity", "MyLogisApplication.isAppLaunched : " + MyLogisApplication.adEnabled);
				
				NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
				nm.cancel(99);

				if (MyLogisApplication.adEnabled) {
					Log.d("PUSH", "############ CALL ACTION_INCOMING_PUSH" );
					Intent intent = new Intent("com.skt.logii.push.notification");
					// setPackage limits delivery of the broadcast to receivers in that package.
					intent.setPackage("com.skt.logii.widget");
					intent.putExtra("comp", comp);
					intent.putExtra("option", option);
					
					sendBroadcast(intent);
				}
				Log.d("PUSH", ">>>>>>>>>> PopupActivity.btn_yes.OnClick" );
				finish();
			}
		});	


		Button btn_no = (Button)findViewById(R.id.btn_no); 
		btn_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});	
	}
}
