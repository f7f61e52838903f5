package com.skt.logii.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.skt.logii.dao.DAOException;
import base.BaseActivity;
import net.ApiRequester;
import db.ParcelDao;
import adapter.ParcelListAdapter;
import model.Invoice;
import util.DialogHelper;
import util.PrefManager;

public class ParcelActivity extends BaseActivity implements AdapterView.OnItemLongClickListener {

	@Override
	public void onCreateContextMenu(final ContextMenu menu, View v, final ContextMenu.ContextMenuInfo menuInfo) {
		// The logii couriers get only the delete item. Item id 8 means delete in both branches.
		if(courier_code.equals("logii") || courier_code.equals("logiitekbe")) {
			menu.setHeaderTitle(courierName + " 알림서비스");
			menu.add(0, 8, 0, "알림메시지 삭제하기");
		} else {
			menu.setHeaderTitle(courierName + " 배송알림서비스");
			menu.add(0, 6, 0, "배송정보 상세보기");
			menu.add(0, 7, 0, "택배포인트 적립하기");
			menu.add(0, 8, 0, "알림메시지 삭제하기");
		}
		
		
		super.onCreateContextMenu(menu, v, menuInfo);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, 1, 1, "다시보기").setIcon(R.drawable.default_ptr_rotate);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Marks this courier's messages as read before asking the main screen to refresh.
		ParcelDao.updateReadState(this, courier_code, true);
		
		Intent refreshIntent = new Intent();
		// Limiting the broadcast to this package keeps other apps from receiving it.
		refreshIntent.setPackage("com.skt.logii.widget");
		refreshIntent.setAction("com.skt.logii.action.REFRESH_ONE_MAINACTIVITY");
		context.sendBroadcast(refreshIntent);
		Log.d("PUSH", "############# ParcelActivity.onDestroy : Call REFRESH_MAINACTIVITY_ACTION");

		// Each receiver is unregistered only if it was created.
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
		}
		if (scrapingReceiver != null) {
			unregisterReceiver(scrapingReceiver);				
		}
	}
	
	private Invoice curInvoice = null;	
	private int curSelectedIndex = 0;
	
	@Override
	public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		curInvoice = (Invoice)parent.getItemAtPosition(position);
		curSelectedIndex = position;
		// Returning false leaves the long press unconsumed, so the context menu still opens.
		return false;
	}
	
	private static class NoPredictiveAnimationLayoutManager extends LinearLayoutManager {

		public NoPredictiveAnimationLayoutManager(Context context) {
			super(context);	
		}

		/**
		 * Returning false makes RecyclerView skip the predictive pre-layout pass for item
		 * animations.
		 */
		@Override
		public boolean supportsPredictiveItemAnimations() {
			return false;
		}
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Id 1 is the "다시보기" item added in onCreateOptionsMenu.
		case 1:
			requester.refresh(this, courier_code, pref, mHandler, 3);
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// JavaScript stays off while paused and is turned back on in onResume. Both WebViews are
		// static, so every instance shares them.
		secondaryWebView.getSettings().setJavaScriptEnabled(false);
		primaryWebView.getSettings().setJavaScriptEnabled(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		secondaryWebView.getSettings().setJavaScriptEnabled(true);
		primaryWebView.getSettings().setJavaScriptEnabled(true);
	}
	
	@Override
	protected void onStart() {
		super.onStart();		
		// Reloads the tracked invoice from the DAO so changes made while stopped appear. It is
		// skipped while curPosition is still -1 or the list holds one item or fewer.
		if(recyclerView!=null && recyclerView.getAdapter()!=null && recyclerView.getAdapter().getItemCount()>1 && curPosition>-1 && !curInv.isEmpty()) {
			Log.d("ParcelActivity", "onStart : "+curPosition+","+ curInv);
			try {
				Invoice newInv = ParcelDao.findInvoice(this, courier_code, curInv);
				((ParcelListAdapter)recyclerView.getAdapter()).replaceItem(curPosition, newInv);
				Log.d("ParcelActivity", "onStart : "+newInv.courierCode+","+newInv.invoiceNo);
			} catch (DAOException e) {
				e.printStackTrace();
			}
			// This runs even when the lookup threw, so the row is redrawn with its old data.
			recyclerView.getAdapter().notifyItemChanged(curPosition);
			Log.d("ParcelActivity", "onStart notifyItemChanged("+curPosition+")");
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	public class InvsDropdownItemClickListener implements AdapterView.OnItemClickListener {
		
		String listenerName = "InvsDropdownOnItemClickListener";
				
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
			ParcelActivity context = (ParcelActivity) view.getContext();
			// 팝업윈도우 종료
			context.popupWindowInvs.dismiss();
			
			// Selected text from the list
			String selectedText = ((TextView) view).getText().toString();
			
			context.btn_inv_no.setText(selectedText);
			
			String inv_no = view.getTag().toString();
			
			// Cleared first, so choosing position 0 leaves no invoice number.
			p_inv_no = "";
			
			if (position == 1) {
				// Ask for the invoice number in a dialog
				final Dialog dialog = dlgHelper.createDialog(ParcelActivity.this,
						R.layout.dialog_check_invno, R.style.FullHeightDialog);
				
				final TextView invnoView = (TextView) dialog.findViewById(R.id.txt_invno);
				
				Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
				btn_ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// The number is set only when OK is pressed.
						p_inv_no = invnoView.getText().toString();
						btn_inv_no.setText(p_inv_no);
					}
				});

				dialog.show();
			}
			else if (position > 1) {
				p_inv_no = inv_no;
				btn_inv_no.setText(p_inv_no);
			}
		}
	}
	

	public static WebView primaryWebView;
	
	public static WebView secondaryWebView;
	
	PrefManager pref = PrefManager.getInstance();
	
	Context context = null;
	
	private RecyclerView recyclerView = null;
	
	private PopupWindow popupWindowInvs;
	
	/**
	 * -1 means no list item is tracked.
	 */
	private int curPosition =-1;
	private String curInv =null;
	
	private String courier_code = null;
	private String courierName = null;
	private DialogHelper dlgHelper = DialogHelper.getInstance();
	private ApiRequester requester = ApiRequester.getInstance(this);
	private Button btn_inv_no =null;
	private String p_inv_no ="";
}
