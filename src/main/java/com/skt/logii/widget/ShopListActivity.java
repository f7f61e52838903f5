/*
 * Shows the shop-connection list screen. onCreate locks the screen to portrait, registers a
 * receiver for the connect-shop action, sets the title, shows a loading dialog and starts an
 * ApiRequester request. The reply arrives on mHandler as message 201, which dismisses the dialog.
 * When the connect-shop broadcast arrives, the receiver opens ShopLoginActivity with the shop id
 * and name taken from that broadcast.
 */
package com.skt.logii.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.skt.logii.widget.R.IdResources;

import adapter.ShopListAdapter;

import api.ApiRequester;

import base.BaseActivity;

import common.ShopItem;

import dialog.LoadingDialog;

import helper.DialogHelper;
import helper.PrefManager;

import java.util.ArrayList;

public class ShopListActivity extends BaseActivity {
	private static PrefManager pref = PrefManager.getInstance();
	private ArrayList<ShopItem> shopList = null;
	private ShopListAdapter shopListAdapter = null;

	private LoadingDialog mProgressDialog = null;

	private ApiRequester requester = ApiRequester.getInstance(this);
	private DialogHelper dlgHelper = DialogHelper.getInstance();

	/**
	 * Only the single action added to the filter in onCreate reaches this receiver; its shop_id
	 * and shop_name extras are forwarded unchanged to ShopLoginActivity.
	 */
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals("com.skt.logii.action.CLICK_CONNECT_SHOP")) {
				String shop_id   = intent.getStringExtra("shop_id");
				String shop_name = intent.getStringExtra("shop_name");

				Intent i = new Intent(ShopListActivity.this, ShopLoginActivity.class); 
				i.putExtra("shop_id", shop_id);
				i.putExtra("shop_name", shop_name); 
				startActivity(i);
			}
		}
	};

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {

			// 201 matches the code passed to requester.request in onCreate; any other code is
			// ignored.
			switch (msg.what) {
			case 201:
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
				}
				break;
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		try { 
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} catch(Exception e) {
			e.printStackTrace();
		}		

		setContentView(R.layout.activity_shoplist);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.skt.logii.action.CLICK_CONNECT_SHOP");

		// From API 33 the platform call takes the not-exported flag directly; below that,
		// ContextCompat applies the same flag, so in both cases the receiver stays unexported.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} 
		else {
			ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
		}

		TextView title_text = (TextView)findViewById(IdResources.title_text);
		title_text.setText("쇼핑몰 연결하기");				
		
		// The dialog is created once per instance and shown before the request, so it covers the
		// screen until message 201 dismisses it.
		if(mProgressDialog == null)
			mProgressDialog = new LoadingDialog(this, R.drawable.spinner_round, 0);
		mProgressDialog.show();

		requester.request(this, mHandler, 201);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so the receiver lives exactly as long as the
		// activity.
		if(mReceiver != null) {
			unregisterReceiver(mReceiver);
		}
	} 

	@Override
	protected void onStart() { 
		super.onStart();

	}	
}
