/*
 * Lets the user pick a phone contact and returns it to the caller as an activity result. onCreate
 * shows a loading dialog, then either loads contacts at once if READ_CONTACTS is held or, after a
 * 500 ms delay, asks for it under request code 112; onRequestPermissionsResult then loads the list
 * or shows a message and closes. A selection arrives as a broadcast of the select-contact action,
 * the same action string handed to PhoneListAdapter, and the receiver turns it into a result
 * carrying the name, number and the js and wv extras the caller passed in.
 */
package com.skt.logii.widget;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import gj.ApiRequester;

import java.util.ArrayList;

import nj.LoadingDialog;

import ej.PhoneListAdapter;

import lj.DialogHelper;

import lj.PrefManager;

import mj.AppUtils;

import mj.Contact;

public class PhoneBookListActivity extends FragmentActivity {
	private static PrefManager messages = PrefManager.getInstance();
	
	/**
	 * Replaced on each loadContacts call or search; after the first load the adapter gets the new
	 * contents through addAll rather than holding this list.
	 */
	private ArrayList<Contact> contacts = null;
	private ArrayList<String> extraNames = null;
	private PhoneListAdapter adapter = null;

	/**
	 * Created and shown in onCreate; dismissed once contacts are loaded, or by the OK button of
	 * the permission-refused dialog.
	 */
	private LoadingDialog progressDialog = null;

	private ApiRequester contactHelper = ApiRequester.getInstance(this);
	private DialogHelper dialogFactory = DialogHelper.getInstance();

	/**
	 * Both are copied from the starting intent's js and wv extras in onCreate and sent back
	 * unchanged with the selected contact.
	 */
	private String jsScript = "";
	private String webViewParam = "";

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the select-contact action is registered, so this check passes for every
			// delivered intent; the name and mobile extras are forwarded as they arrive.
			if (intent.getAction().equals("com.skt.logii.action.CLICK_SELECT_CONTACT_ACTION")) {
				String user_name = intent.getStringExtra("user_name");
				String mobile = intent.getStringExtra("mobile");
				intent.getBooleanExtra("sent", false);
				returnSelectedContact(user_name, mobile);
			}
		}
	};
	
    /**
     * The first call builds the adapter around a fresh contact list and attaches it to the list
     * view; later calls keep the adapter and swap its contents. Either way the loading dialog is
     * dismissed at the end.
     */
    private void loadContacts() {
		ListView list = (ListView) findViewById(R.id.list_phone);
		if (adapter == null) {
			if (contacts == null)
				contacts = new ArrayList<Contact>();
			contacts.clear();
			// The empty third argument is the search text; the search handler passes the typed
			// text in its place.
			contacts = AppUtils.getContacts(this, null, "");
			// The action string given to the adapter must stay equal to the one the receiver is
			// registered for in onCreate.
			adapter = new PhoneListAdapter(this, R.layout.list_phone_item, contacts, "com.skt.logii.action.CLICK_SELECT_CONTACT_ACTION", "선 택");
			list.setAdapter(adapter);
		} else {
			contacts.clear();
			contacts = AppUtils.getContacts(this, null, "");
			adapter.clear();
			adapter.addAll(contacts);
			adapter.notifyDataSetChanged();
			adapter.notifyDataSetInvalidated();
		}

		if (progressDialog != null)
			progressDialog.dismiss();
    }

	/**
	 * Answers the caller with RESULT_OK and closes. The js and wv values are the ones read in
	 * onCreate, null if the starting intent lacked those extras.
	 */
	private void returnSelectedContact(String userName, String mobile){
		Intent rIntent = new Intent();
		// Limits the result intent to this app's package.
		rIntent.setPackage("com.skt.logii.widget");
		rIntent.putExtra("user_name", userName);
		rIntent.putExtra("mobile", mobile);
		rIntent.putExtra("js", jsScript);
		rIntent.putExtra("wv", webViewParam);

		setResult(RESULT_OK, rIntent);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setContentView(R.layout.activity_phonebook);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.skt.logii.action.CLICK_SELECT_CONTACT_ACTION");
		// The receiver only needs in-app broadcasts. It is registered as not exported on all
		// versions, so other apps cannot reach it.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ) {
			// 4 = RECEIVER_NOT_EXPORTED
			registerReceiver(receiver, intentFilter, 4);
		} else {
			ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
		}

		TextView tv = (TextView) findViewById(R.id.title_text);
		tv.setText("받는 분 휴대폰번호 가져오기");

		if(getIntent() != null){
			jsScript = getIntent().getStringExtra("js");
			webViewParam = getIntent().getStringExtra("wv");
		}

		ListView list = (ListView) findViewById(R.id.list_phone);
		
		LinearLayout phonebookHeader = (LinearLayout) findViewById(R.id.phonebook_header);
		// Emptied each time the activity is created, so the header starts with no child views.
		phonebookHeader.removeAllViews();

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		final EditText searchField = (EditText) findViewById(R.id.et_search);
		searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// Until loadContacts has run (permission pending or refused) there is no list to search.
					if (adapter == null) return true;
					Log.d("PhoneBookListActivity", "onEditorAction : " + searchField.getText().toString());
					// Reloads with the typed text as the search argument, then refreshes the
					// adapter with the same steps as the reload path of loadContacts.
					contacts.clear();
					contacts = AppUtils.getContacts(PhoneBookListActivity.this, null, searchField.getText().toString());
					adapter.clear();
					adapter.addAll(contacts);
					adapter.notifyDataSetChanged();
					adapter.notifyDataSetInvalidated();

					// Returning true consumes the search action; any other editor action returns
					// false and gets default handling.
					return true;
				}

				return false;
			}
		});
        
		// The dialog stays showing until contacts load or the user confirms the refusal dialog.
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(this, R.drawable.spinner_round, 0);
		}

		progressDialog.show();

		String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};
		if(AppUtils.hasPermissions(this, permissions)){
			loadContacts();
		}
		else{
			// The request is delayed 500 ms and the permission is checked again before asking, so
			// no request is made if it was granted in the meantime; the loading dialog stays up
			// throughout.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if(!AppUtils.hasPermissions(PhoneBookListActivity.this, permissions)){
						ActivityCompat.requestPermissions(PhoneBookListActivity.this, permissions, 112);
					}
				}
			}, 500);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Balances the registration in onCreate; receiver is final and set at construction, so
		// this check always passes.
		if(receiver != null)
			unregisterReceiver(receiver);
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// 112 matches the code used in onCreate's delayed request; other codes are ignored.
		switch (requestCode) {
			case 112:
				// An empty grantResults, as when the request is interrupted, is treated as a
				// refusal.
				if (grantResults.length > 0	&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					loadContacts();
				} else {
					// The stored DLG_MSG_02 text has its <BR> markers turned into line breaks for
					// the dialog.
					Dialog dialog = dialogFactory.createMessageDialog(PhoneBookListActivity.this, getString(R.string.app_name), messages.getString("DLG_MSG_02").replace("<BR>", "\n"));
					Button okButton = (Button) dialog.findViewById(R.id.btn_ok);
					// OK dismisses both dialogs and closes the activity without setting a result.
					okButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (progressDialog != null)
								progressDialog.dismiss();
							dialog.dismiss();
							finish();
						}
					});
					dialog.show();
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
