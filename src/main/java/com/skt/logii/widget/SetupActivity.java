/*
 * Builds a settings screen whose search icon opens a parcel-lookup dialog and whose option rows
 * show on/off indicators taken from stored preferences. onCreate inflates the layout and wires the
 * search icon through setSearchInvoice. It then makes the activity itself the click listener for
 * six rows and paints the indicators of two of them from PrefManager. The dialog fills a spinner
 * from CourierDao and, on confirm, passes the chosen courier id and the typed invoice number to
 * ParcelDetailActivity.
 */
package com.skt.logii.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.skt.logii.dao.DAOException;
import com.skt.logii.widget.R.IdResources;

import adapter.CourierAdapter;

import base.BaseActivity;

import client.ListenerHelper;

import db.CourierDao;

import helper.DialogHelper;
import helper.PrefManager;

import java.util.ArrayList;

import model.CourierInfo;

public class SetupActivity extends BaseActivity implements OnClickListener{
	private Context context = null;
	private PrefManager pref = PrefManager.getInstance();

	private ProgressDialog mProgressDialog = null;
	
	/**
	 * The state is drawn as the right-hand compound drawable, btn_selected_on when isOn is true
	 * and btn_selected_off otherwise, so the row text keeps its place.
	 */
	private void setRadioButton(TextView btn, Boolean isOn) {
		if(isOn) {
			btn.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.btn_selected_on), null);
		}else {
			btn.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.btn_selected_off), null);
		}
		
	}
	
	/**
	 * Each tap on the icon builds a new dialog, so its spinner contents and button listeners are
	 * set up fresh every time it opens.
	 */
	private void setSearchInvoice() {
		ImageView parcel_search = (ImageView)findViewById(IdResources.parcel_search);
		parcel_search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) { 
				final Dialog dialog = DialogHelper.getInstance().createDialog(SetupActivity.this, R.layout.dialog_search_parcel, R.style.FullHeightDialog);
				dialog.show(); 
				final Spinner spinner = (Spinner) dialog.findViewById(IdResources.spinner_couriers);
		        spinner.setPrompt(getString(R.string.spin_selectCompany));
		        
		        // Starts as an empty list so that, if the DAO throws, the spinner still gets an
		        // adapter, just with no entries.
		        ArrayList<CourierInfo> couriers = new ArrayList<CourierInfo>();
		        try {
					couriers = CourierDao.getCouriers(context);
				} catch (DAOException e1) {
					e1.printStackTrace();
				}
		        
		        CourierAdapter adapter = new CourierAdapter(SetupActivity.this, R.layout.list_invoice_item, couriers);
		        spinner.setAdapter(adapter);
		        
		        Button confirm = (Button)dialog.findViewById(IdResources.btn_yes);
				confirm.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View v) { 
						EditText txt_invoice = (EditText)dialog.findViewById(IdResources.txt_invoice);
						// Empty text keeps the dialog open and only shows an alert on top of it;
						// whitespace-only text is not treated as empty.
						if(txt_invoice.getText().toString().equals("")) {
							AlertDialog dialog = DialogHelper.getInstance().createAlert(SetupActivity.this, "확인", "운송장번호를 입력해 주세요");
							dialog.show();	
						}else {
							dialog.dismiss();
							Intent i = new Intent(SetupActivity.this, ParcelDetailActivity.class);							
							// The cast holds because the adapter was built from the CourierInfo
							// list; the extra key is spelled CORIER_ID, and any reader of it must
							// use that exact spelling.
							i.putExtra("CORIER_ID", ((CourierInfo)spinner.getSelectedItem()).courierId);
							i.putExtra("INVOICE_ID", txt_invoice.getText().toString());	 
							// CLEAR_TOP together with SINGLE_TOP reuses a ParcelDetailActivity
							// already on the back stack, closing the activities above it, instead
							// of stacking a second one.
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(i);
						}
					}
				});
				Button cancel = (Button)dialog.findViewById(IdResources.btn_no);
				cancel.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
			}
		});
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before setSearchInvoice so that the dialog's DAO call gets a non-null context.
		context = this;
		setContentView(R.layout.activity_setup);
		setSearchInvoice();
		
		((TextView)findViewById(IdResources.config_01)).setOnClickListener(this);
		((TextView)findViewById(IdResources.config_02)).setOnClickListener(this);
		((TextView)findViewById(IdResources.config_03)).setOnClickListener(this);
		((TextView)findViewById(IdResources.config_04)).setOnClickListener(this);
		((TextView)findViewById(IdResources.bugreport)).setOnClickListener(this);
		((TextView)findViewById(IdResources.support_01)).setOnClickListener(this);
		
		// Only rows 02 and 04 get an indicator; their state is read from PrefManager once at
		// creation and is not refreshed later in this class.
		setRadioButton((TextView)findViewById(IdResources.config_02), pref.isConfig02On());
		setRadioButton((TextView)findViewById(IdResources.config_04), pref.isConfig04On());
	}

	ListenerHelper anonymousHelper = new ListenerHelper() {
	  // Press ctrl+O and choose a listener method to override 
	};

	@Override
	public void onClick(View v) { 
	}
}
