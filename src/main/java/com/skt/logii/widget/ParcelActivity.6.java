package com.skt.logii.widget;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import com.loopj.android.http.RequestParams;
import fj.BaseActivity;
import gj.ApiRequester;
import lj.DialogHelper;
import lj.PrefManager;
import mj.AppUtils;

/**
 * Screen with a question panel whose two category spinners and text fields build a "regist"
 * request; the panel and a selection layer are toggled by courier_code.
 */
public class ParcelActivity extends BaseActivity implements AdapterView.OnItemLongClickListener {

	PrefManager pref = PrefManager.getInstance();

	private String courier_code = null;
	
	private ApiRequester requester = ApiRequester.getInstance(this);

	private boolean isQAShown = false;
	private EditText qa_title = null;
	private EditText qa_content = null;
	private LinearLayout ll_bt_close = null;
	private LinearLayout ll_bt_close2 = null;
	private Button bt_open_qa = null;
	private Button bt_send_qa = null;
	private Spinner spinnerCate1 = null;
	private Spinner spinnerCate2 = null;
	
	ArrayAdapter<CharSequence> cate1Adapter = null;
	ArrayAdapter<CharSequence> cate2Adapter = null;
	
	/**
	 * Empty means "not chosen yet"; sending is blocked until both p_kind and p_name are non-empty.
	 */
	private String p_kind = "";
	private String p_name = "";
	
	private boolean isShownSelectQA = false;
	private boolean isQAState = false;


	private void setLogiiQAPanelSpinner() {
		spinnerCate1 = (Spinner) findViewById(R.id.spin_qa_cate1);
		spinnerCate2 = (Spinner) findViewById(R.id.spin_qa_cate2);
		
		//Spinner 문의유형 1차 
		cate1Adapter = ArrayAdapter.createFromResource(this, R.array.qa_cate1, R.layout.spinner_item);
		cate1Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerCate1.setAdapter(cate1Adapter);
		spinnerCate1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Reset on every first-level change so a detail picked under the previous category
				// is never sent with the new kind.
				p_kind = "";
				p_name = "";
				switch(position)
				{
				
				// Position 0 leaves p_kind empty, so the first entry of qa_cate1 acts as a "choose
				// one" placeholder.
				case 0:
				
					cate2Adapter = ArrayAdapter.createFromResource(ParcelActivity.this, R.array.qa_cate2_0, R.layout.spinner_item); 
					cate2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
					spinnerCate2.setAdapter(cate2Adapter); 
					break;
					
				case 1:
					
					// First-level position maps to p_kind as 1→"01", 2→"03", 3→"08", 4→"04",
					// 5→"07", 6→"06"; reordering qa_cate1 changes what is sent.
					p_kind = "01";
					cate2Adapter = ArrayAdapter.createFromResource(ParcelActivity.this, R.array.qa_cate2_1, R.layout.spinner_item); 
					cate2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
					spinnerCate2.setAdapter(cate2Adapter); 
					spinnerCate2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							
							// Position 0 sets nothing, so p_name stays empty after the reset above
							// until a real detail row is chosen.
							switch(position)
							{
							
							case 1:
								// The same letters repeat in every category, so only the p_kind
								// and p_name pair identifies a detail; e.g. first-level 2 with
								// detail 3 sends "03" and "c".
								p_name = "a";
								break;
								
							case 2:
								p_name = "b";
								break;
								
							case 3:
								p_name = "c";
								break;
								
							case 4:
								p_name = "d";
								break;
								
							case 5:
								p_name = "e";
								break;
							}
						}
		
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {}
					});
					
					break;
					
				case 2:
					p_kind = "03";
					cate2Adapter = ArrayAdapter.createFromResource(ParcelActivity.this, R.array.qa_cate2_3, R.layout.spinner_item); 
					cate2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
					spinnerCate2.setAdapter(cate2Adapter); 
					spinnerCate2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							
							switch(position)
							{
							
							case 1:
								p_name = "a";
								break;
								
							case 2:
								p_name = "b";
								break;
								
							case 3:
								p_name = "c";
								break;
								
							case 4:
								p_name = "d";
								break;
							}
						}
		
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {}
					});
					
					break;
					
				case 3:
					
					p_kind = "08";
					cate2Adapter = ArrayAdapter.createFromResource(ParcelActivity.this, R.array.qa_cate2_4, R.layout.spinner_item); 
					cate2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
					spinnerCate2.setAdapter(cate2Adapter); 
					spinnerCate2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							
							switch(position)
							{
							
							case 1:
								p_name = "a";
								break;
								
							case 2:
								p_name = "b";
								break;
							}
						}
		
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {}
					});
					
					break;
					
				case 4:
					
					p_kind = "04";
					cate2Adapter = ArrayAdapter.createFromResource(ParcelActivity.this, R.array.qa_cate2_5, R.layout.spinner_item); 
					cate2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
					spinnerCate2.setAdapter(cate2Adapter); 
					spinnerCate2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							
							switch(position)
							{
							
							case 1:
								p_name = "a";
								break;
								
							case 2:
								p_name = "b";
								break;
								
							case 3:
								p_name = "c";
								break;
							}
						}
		
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {}
					});
					
					break;
					
				case 5:
					
					p_kind = "07";
					cate2Adapter = ArrayAdapter.createFromResource(ParcelActivity.this, R.array.qa_cate2_7, R.layout.spinner_item); 
					cate2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
					spinnerCate2.setAdapter(cate2Adapter); 
					spinnerCate2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							
							switch(position)
							{
							
							case 1:
								p_name = "a";
								break;
								
							case 2:
								p_name = "b";
								break;
								
							case 3:
								p_name = "c";
								break;
							}
						}
		
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {}
					});
					
					break;
					
				case 6:
					
					p_kind = "06";
					cate2Adapter = ArrayAdapter.createFromResource(ParcelActivity.this, R.array.qa_cate2_8, R.layout.spinner_item); 
					cate2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
					spinnerCate2.setAdapter(cate2Adapter); 
					spinnerCate2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							
							switch(position)
							{
							
							case 1:
								p_name = "a";
								break;
								
							case 2:
								p_name = "b";
								break;
							}
						}
		
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {}
					});
					
					break;
				}
				
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});

		qa_title = (EditText) findViewById(R.id.qa_title);
		// Cleared before the TextWatcher below is attached, so this does not run the length check.
		qa_title.setText("");
		qa_content = (EditText) findViewById(R.id.qa_content);
		qa_content.setText("");
		ll_bt_close =  (LinearLayout)findViewById(R.id.ll_bt_close);
		ll_bt_close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// courier_code must be set before any of these clicks, since equals is called on
				// it directly.
				if (courier_code.equals("logii") || courier_code.equals("logiitekbe")) {
					// For "logii" and "logiitekbe" the panel toggles directly. Other couriers go
					// through the selection layer until isQAState is set. After that, the panel
					// toggles only while the selection layer is hidden.
					updateQAPanel(!isQAShown);
				} else {
					if(!isQAState){
						showSelectQACenter(!isShownSelectQA);
					}else{

						if(!isShownSelectQA)
							updateQAPanel(!isQAShown);
					}
				}
			}
		});
		
		ll_bt_close2 =  (LinearLayout)findViewById(R.id.ll_bt_close2);
		ll_bt_close2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// This second close control only toggles the selection layer and does nothing for
				// "logii" and "logiitekbe".
				if (!courier_code.equals("logii") && !courier_code.equals("logiitekbe")) {
					showSelectQACenter(!isShownSelectQA);
				}
			}
		});

		bt_open_qa = (Button) findViewById(R.id.bt_open_qa);
		bt_open_qa.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (courier_code.equals("logii") || courier_code.equals("logiitekbe")) {
					updateQAPanel(!isQAShown);
				} else {
					showSelectQACenter(!isQAShown);
				}
			}
		});

		bt_send_qa = (Button) findViewById(R.id.bt_send_qa);
		bt_send_qa.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Checks run in order kind, detail, title, content. The first failure shows one
				// alert and returns without a request.
				if(p_kind.isEmpty())
				{
					DialogHelper.getInstance()
					.createAlert(ParcelActivity.this,
							getString(R.string.app_name),
							"문의종류를 선택해 주세요.")
					.show();
					return;
				}
				
				if(p_name.isEmpty())
				{
					DialogHelper.getInstance()
					.createAlert(ParcelActivity.this,
							getString(R.string.app_name),
							"세부사항을 선택해 주세요.")
					.show();
					return;
				}
				
				if(qa_title.getText().toString().isEmpty())
				{
					DialogHelper.getInstance()
					.createAlert(ParcelActivity.this,
							getString(R.string.app_name),
							"제목을 입력해 주세요.")
					.show();
					return;
				}

				if(qa_content.getText().toString().isEmpty())
				{
					DialogHelper.getInstance()
					.createAlert(ParcelActivity.this,
							getString(R.string.app_name),
							"내용을 입력해 주세요.")
					.show();
					return;
				}
				
				RequestParams params = new RequestParams();
				params.put("cmd",				  "regist");
				params.put("p_kind",              p_kind);
				params.put("p_name",              p_name);
				params.put("name",                pref.getUserName());
				params.put("subject",             qa_title.getText().toString());
				params.put("question",            qa_content.getText().toString());
				params.put("mail",                pref.getEmail());
				params.put("os",                  "Android");
				params.put("osvs",                Build.VERSION.RELEASE);
				// Sent as versionName(versionCode), e.g. "1.2.3" and 45 give "1.2.3(45)".
				params.put("tfvs",                AppUtils.getVersionName(ParcelActivity.this) + "(" + AppUtils.getVersionCode(ParcelActivity.this) + ")");
				params.put("md",                  Build.MODEL);
				params.put("mobile_phone",        pref.getMobilePhone());

				// request id 4: question registration
				requester.request(ParcelActivity.this,
						params,
						mHandler,
						4);
			}
		});
		
	    this.qa_content.addTextChangedListener(new TextWatcher() 
	    {
	        @Override
	        public void afterTextChanged(Editable s) {
	        	
	        	// The limit is inclusive: 100 characters keeps sending enabled, and 101 disables
	        	// it. Length counts UTF-16 units, not visible characters.
	        	String strLength = qa_content.getText().toString();
	        	Log.d("QADEBUG", "############# qa_content.length : " + strLength.length());
	        	
	        	// content longer than 100 characters disables sending
	        	if(strLength.length() > 100)
	        	{
	        		int i = getResources().getColor(R.color.gray);
	        		bt_send_qa.setEnabled(false);
	        		bt_send_qa.setBackgroundColor(i);
	        	}
	        	else
	        	{
	        		// Trimming back to 100 or fewer re-enables the button and restores its color
	        		// on the next edit.
	        		int i = getResources().getColor(R.color.logii_green);
	        		bt_send_qa.setEnabled(true);
	        		bt_send_qa.setBackgroundColor(i);
	        	}
	        }
	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count,
	                int after) {   
	        }
	        @Override
	        public void onTextChanged(CharSequence s, int start, int before,
	                int count) {
	        }
	    });
	}
	
}
