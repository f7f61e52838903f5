/*
 * Shows a contact list from which the user sends points as gifts, with a web page as the list
 * header, and marks contacts who already got one. onCreate loads the header page, shows a spinner
 * and, once contacts permission is held, asks the server for gift history. mHandler receives that
 * reply as message 101, which rebuilds the contact list and adapter. Tapping a list item sends a
 * broadcast that mReceiver turns into a confirm dialog and a sendGift call, whose reply comes back
 * as message 102 and marks that contact sent. contactList, sentList, phonelistAdapter and
 * mProgressDialog are shared across these callbacks.
 */
package com.skt.logii.widget;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ej.PhoneListAdapter;

import fj.BaseActivity;

import gj.ApiRequester;

import java.util.ArrayList;

import lj.DialogHelper;
import lj.PrefManager;

import mj.AppUtils;
import mj.Contact;

import nj.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointGiftActivity extends BaseActivity  {

    /**
     * Contacts shown in the list; replaced on every 101 reply and searched by a 102 reply to mark
     * the recipient as sent.
     */
    private  ArrayList<Contact> contactList = null;
    /**
     * Phone numbers taken from the "rp" fields of the gift history; rebuilt on each 101 reply and
     * passed to AppUtils.getContacts.
     */
    private  ArrayList<String> sentList = null;
    /**
     * Created on the first 101 reply and refilled on later ones, so it stays null until history
     * has loaded.
     */
    private  PhoneListAdapter   phonelistAdapter = null;
    private PointGiftHeader vHeader;



    /**
     * One spinner shared by the initial load and each send; created on first use, then shown and
     * dismissed again.
     */
    private LoadingDialog mProgressDialog = null;
    /**
     * The what codes passed to this requester (101 for history, 102 for a send) are the ones
     * mHandler switches on.
     */
    private ApiRequester requester = ApiRequester.getInstance(this);
    private DialogHelper dlgHelper = DialogHelper.getInstance();

    private static PrefManager pref = PrefManager.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A failure to lock the orientation is only logged; the screen still builds.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch(Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_pointgift);


        // PhoneListAdapter is given this same action string at construction, so item taps reach
        // mReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.skt.logii.action.CLICK_SEND_GIFT_ACTION");

        // The three-argument form with RECEIVER_NOT_EXPORTED exists only from API 33; below it
        // ContextCompat gives the same. Not exporting the receiver means only this app's own
        // broadcasts reach it, such as the list item's CLICK_SEND_GIFT_ACTION.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, intentFilter, RECEIVER_NOT_EXPORTED);

        } else {
            ContextCompat.registerReceiver(this, mReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        // Setup passes this same TextView to the header, whose WebChromeClient later replaces this
        // text with the page title.
        TextView titleText = (TextView)findViewById(R.id.title_text);
        titleText.setText("포인트 선물하기");

        ListView lv = (ListView) findViewById(R.id.list_phone );


        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent so it can be added as a list header; the layout's root must be a
        // PointGiftHeader for this cast.
        vHeader = (PointGiftHeader) inflater.inflate(R.layout.webview_header_pointgift, null);
        // setup must run before setUrl, because setUrl uses the WebView that setup looks up.
        vHeader.setup(this, (TextView)findViewById(R.id.title_text));

        // The stored base URL gets "?" appended, so it must have no query string of its own; the
        // phone number and user id are appended as they are stored.
        String webUrl = pref.getString("URL_POINT_GIFT");
        webUrl += "?recv_phone=" + pref.getPhoneNumber();
        webUrl += "&user_id=" + pref.getString("DB_user_id");
        vHeader.setUrl(webUrl);



        // The header is added before any adapter is set, which only happens later in the 101
        // reply; some older platform versions throw if a header is added after setAdapter.
        lv.addHeaderView(vHeader);

		// The spinner stays up until handler 101 or 102, or a permission denial, dismisses it.
		if (mProgressDialog == null)
        {
            mProgressDialog = new LoadingDialog(this, R.drawable.spinner_round, 0);
        }
		mProgressDialog.show();

        // With permission already held, history is requested at once; otherwise the request is
        // made after 500 ms, checking again in case it was granted meanwhile, and 112 is the code
        // onRequestPermissionsResult matches.
        final String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};
        if (AppUtils.hasPermissions(this, permissions)) {
            requester.requestGiftHistory(this, mHandler, 101);
        } else {
            // Ask for the permission after a short delay
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!AppUtils.hasPermissions(PointGiftActivity.this, permissions)) {
                        ActivityCompat.requestPermissions(PointGiftActivity.this, permissions, 112);
                    }
                }
            }, 500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Paired with the registration in onCreate; mReceiver is a final field set at
        // construction, so it is unregistered here.
        if (mReceiver != null) unregisterReceiver(mReceiver);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 112 is handled; a grant loads history while the onCreate spinner is
        // still showing.
        switch (requestCode) {
            case 112: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requester.requestGiftHistory(this, mHandler, 101);
                } else {
                    // Without the contacts permission no list can be built, so the spinner is
                    // dropped and the dialog's OK button closes the screen.
                    if (mProgressDialog != null) mProgressDialog.dismiss();
                    // The stored message marks line breaks with "<BR>"; for example "A<BR>B" is
                    // shown as "A", newline, "B".
                    final Dialog dialog = dlgHelper.createAlertDialog(this, getString(R.string.app_name), pref.getString("DLG_MSG_01").replace("<BR>", "\n"));

                    Button btn_yes = (Button) dialog.findViewById(R.id.btn_ok);
                    btn_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PointGiftActivity.this.finish();
                        }
                    });
                    dialog.show();
                }

                return;
            }

            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

	/**
	 * A missing "sent" extra counts as false, which leads to the confirm dialog. Confirming shows
	 * the spinner and calls sendGift with the item's mobile number, and the server's reply arrives
	 * as message 102. An item already marked sent only gets an alert.
	 */
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d("PUSH", "################ MainActivity.onReceive : " + intent.getAction( ));
			
			if (intent.getAction( ).equals("com.skt.logii.action.CLICK_SEND_GIFT_ACTION")) {
                String user_name = intent.getStringExtra("user_name");
                final String mobile = intent.getStringExtra("mobile");
                final boolean sent = intent.getBooleanExtra("sent", false);
                String msg =  "";

                if (sent == false) {
                    final Dialog dialog = dlgHelper.createConfirmDialog(PointGiftActivity.this);

                    TextView vTitle = (TextView)dialog.findViewById(R.id.dialog_title);
                    vTitle.setText("포인트 선물보내기");

                    TextView vMsg = (TextView)dialog.findViewById(R.id.txt_msg);
                    msg = user_name +  "(" + mobile + ")님에게 1000P 선물을 보내시겠습니까?";

                    vMsg.setText(msg);
                    // Cancelable, so back or an outside tap closes the dialog without sending.
                    dialog.setCancelable(true);

                    Button btn_yes = (Button)dialog.findViewById(R.id.btn_yes);
                    btn_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                            if (mProgressDialog == null)
                            {
                                mProgressDialog = new LoadingDialog(PointGiftActivity.this, R.drawable.spinner_round, 0);
                            }
                            mProgressDialog.show();
                            requester.sendGift(PointGiftActivity.this, mobile, mHandler, 102);
                        }
                    });

                    Button btn_no = (Button)dialog.findViewById(R.id.btn_no);
                    btn_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                else {
                    Dialog dialog = dlgHelper.createAlertDialog(PointGiftActivity.this, getString(R.string.app_name), "이미 포인트를 선물했습니다.");
                    dialog.show();
                }
            }
		}
	};

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it; this
     * field is set while the activity is constructed, on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    ListView lv = (ListView) findViewById(R.id.list_phone);
                    // Cleared on each reply so the new history replaces the old. With a null obj
                    // it stays empty. A JSON error keeps the numbers read before it.
                    if (sentList == null) sentList = new ArrayList<String>();
                    sentList.clear();
                    if (msg.obj != null) {
                        try {
                            JSONArray jaobj = (JSONArray)msg.obj;

                            for (int i = 0; i < jaobj.length(); i++) {
                                JSONObject a = jaobj.getJSONObject(i);
                                // isNull is true for a missing key or a JSON null, so
                                // [{"rp":"A"},{"rp":null},{}] yields sentList = ["A"]; empty
                                // numbers are skipped.
                                String receivePhone = a.isNull("rp")? "" : a.getString("rp");
                                if (!receivePhone.equals("")) sentList.add(receivePhone);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // The first reply creates and attaches the adapter. Later replies fetch a new
                    // contact list and swap it into the existing adapter.
                    if (phonelistAdapter == null) {
                        // Adapter 생성
                        if (contactList == null) contactList = new ArrayList<Contact>();
                        contactList.clear();
                        contactList = AppUtils.getContacts(PointGiftActivity.this, sentList, "");

                        phonelistAdapter = new PhoneListAdapter(PointGiftActivity.this,
                                R.layout.list_phone_item, contactList, "com.skt.logii.action.CLICK_SEND_GIFT_ACTION", "선물하기");
                        // 리스트뷰 참조 및 Adapter달기
                        lv.setAdapter(phonelistAdapter);
                    } else {
                        contactList.clear();
                        contactList = AppUtils.getContacts(PointGiftActivity.this, sentList, "");

                        phonelistAdapter.clear();
                        phonelistAdapter.addAll(contactList);

                        phonelistAdapter.notifyDataSetChanged();
                        phonelistAdapter.notifyDataSetInvalidated();
                    }
                    // The header page is reloaded after every history reply. The spinner is
                    // dismissed whether or not the reply parsed.
                    vHeader.reload();

					if (mProgressDialog != null) mProgressDialog.dismiss();
                    break;

                // obj carries the server's "succ" text (missing or null shows an empty message),
                // and the message's Bundle carries the recipient under "mobile". The spinner
                // closes at once. The list update waits for the OK tap.
                case 102:
                    if (msg.obj != null) {
                        try {
                            JSONObject jobj = (JSONObject)msg.obj;
                            final Bundle data = msg.getData();
                            String succMessage = jobj.isNull("succ")? "" : jobj.getString("succ");

                            final Dialog dialog = DialogHelper.getInstance().createAlertDialog(PointGiftActivity.this, getString(R.string.app_name), succMessage);
                            dialog.show();

                            Button button = (Button)dialog.findViewById(R.id.btn_ok);
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();

                                    if (data != null) {
                                        String recveivePhone = data.getString("mobile");
                                        // The first contact whose toString equals the number is
                                        // marked sent; an empty number skips the search, but the
                                        // list and header are still refreshed.
                                        if (!recveivePhone.isEmpty()) {
                                            for(Contact c: contactList) {
                                                if (c.toString().equals(recveivePhone)) {
                                                    c.setSent(true);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    phonelistAdapter.notifyDataSetChanged();
                                    vHeader.reload();
                                }
                            });
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (mProgressDialog != null) mProgressDialog.dismiss();
                    break;
            }
        }
    };
}
