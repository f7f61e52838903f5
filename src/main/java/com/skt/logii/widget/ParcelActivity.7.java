package com.skt.logii.widget;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import base.BaseActivity;
import com.bumptech.glide.RequestManager;
import com.loopj.android.http.RequestParams;
import com.skt.logii.dao.DAOException;
import common.DialogHelper;
import common.PrefManager;
import db.ParcelDao;
import model.AdInfo;
import model.Invoice;
import network.ApiRequester;
import util.AppUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parcel screen with the customer Q&A panel and the CPE ad popup.
 */
public class ParcelActivity extends BaseActivity implements OnItemLongClickListener {
	
	RequestManager mGlideRequestManager;
	
	PrefManager pref = PrefManager.getInstance();
	private String courier_code = null;
	
	private ApiRequester requester = ApiRequester.getInstance(this);
	private DialogHelper dlgHelper = DialogHelper.getInstance();
	private PopupWindow popupWindowInvs; 
	
	private boolean isQAShown = false;
	
	// QA Panel
	private EditText qa_title = null;
	private EditText qa_content = null;
	
	private LinearLayout ll_bt_close = null;
	private LinearLayout ll_bt_close2 = null;
	
	private Button bt_open_qa = null;
	private Button bt_send_qa = null;
	
	private Spinner spinnerCate1 = null;
	private Spinner spinnerCate2 = null;
	
	private Button btn_inv_no = null;

	ArrayAdapter<CharSequence> cate1Adapter_bk = null;
	ArrayAdapter<CharSequence> cate2Adapter_bk = null;
	ArrayAdapter<String> cate1Adapter = null;
	ArrayAdapter<String> cate2Adapter = null;
	ArrayAdapter<String> invoiceAdapter = null;


	private String p_kind = "";
	private String p_name = "";
	private String p_inv_no = "";
	private boolean isShownSelectQA = false;
	private boolean isQAState = false;

	private String tb_terms_url = "";

	// category key -> category label
	private Map<String, String> tb_cust_gubn1_list = null;
	// category key -> { detail codes, detail labels }
	private Map<String, String[][]> tb_cust_gubn2_list = null;

	/**
	 * Reused across showCpeAdPopup calls rather than rebuilt.
	 */
	private Dialog cpeDlg = null;

	public String currentUrl = "";
	public String lastTitle = "";
	public String lastMessage = "";
	public String lastCode = "";
	
	public ActivityResultLauncher<Intent> activityResultLauncher;

	/**
	 * Builds the Q&A panel: category spinners, invoice picker, text fields and button handlers.
	 * tb_cust_gubn1_list must be non-null here, and tb_cust_gubn2_list must be non-null by the
	 * time a category is selected.
	 */
	private void setTaekbaeQAPanelSpinner() {
		
		spinnerCate1 = (Spinner) findViewById(R.id.spin_qa_cate1);
		spinnerCate2 = (Spinner) findViewById(R.id.spin_qa_cate2);
		btn_inv_no = (Button) findViewById(R.id.btn_inv_no);

		final CheckBox box = (CheckBox) findViewById(R.id.check_agreement);
		box.setChecked(false);                    

		// Keys are sorted and labels are built in the same order, so a first-spinner position
		// indexes cateKeys directly.
		final String[] cateKeys = tb_cust_gubn1_list.keySet().toArray(new String[tb_cust_gubn1_list.size()]);
		Arrays.sort(cateKeys);

		if (cateKeys.length > 0) {
			String[] values = new String[cateKeys.length];
			for (int i = 0; i < cateKeys.length; i++)
				values[i] = tb_cust_gubn1_list.get((String) cateKeys[i]);

			cate1Adapter = new ArrayAdapter<String>(ParcelActivity.this, R.layout.spinner_item, values);
			cate1Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerCate1.setAdapter(cate1Adapter);	// cate1 : kind : First Level

			// Cleared before the listener is attached. The first spinner reports its initial
			// selection once laid out, which sets p_kind to the first sorted key.
			p_kind = "";
			p_name = "";
			spinnerCate1.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Row 0 holds detail codes and row 1 their labels, index-aligned, so a label
                    // position picks its code from row 0.
                    final String[][] list2 = (String[][]) tb_cust_gubn2_list.get(cateKeys[position]);

                    p_kind = cateKeys[position];

                    if (list2 != null) {

                        spinnerCate2.setEnabled(true);

                        cate2Adapter = new ArrayAdapter<String>(ParcelActivity.this,
                                R.layout.spinner_item, list2[1]);
                        cate2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerCate2.setAdapter(cate2Adapter);
                        spinnerCate2.setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                p_name = list2[0][position];
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    } else {
                        spinnerCate2.setEnabled(false);
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } // if (cateKeys.length > 0)

		final ArrayList<String> list = new ArrayList<String>();
		try {
			// If the list is null, no popup is built and the invoice button gets no click handler.
			// p_inv_no then keeps its earlier value.
			ArrayList<Invoice> copy = ParcelDao.getInvoiceList(this, courier_code);
			if (copy != null)
			{
				// Two fixed entries come first (the placeholder and manual entry), so invoice i
				// lands at index i + 2. Each item has the form "label::value".
				String[] items = new String[copy.size() + 2];
				String[] invNos = new String[copy.size() + 2];

				items[0]="운송장번호 선택::-1";
				invNos[0]="";
				items[1]="직접입력::0";
				invNos[1]="";

				for ( int i = 0; i < copy.size(); i ++ )
				{
					// Turns the br marker into a line break and strips the bold markers before the
					// header search below.
					String invoice_info = ((Invoice) copy.get(i)).info.replace("&ltbr&gt", "\r\n").replace("&ltb&gt", "").replace("&lt/b&gt", "");

					// keep only the text after the section header
					if ( invoice_info.contains("[물품정보]") )
					{
						invoice_info = invoice_info.substring(invoice_info.indexOf("[물품정보]"));
						// Skips the bracket plus two more characters, which assumes the header is
						// followed by the "\r\n" put in above. For example, "[물품정보]\r\n상자" becomes
						// "상자". With fewer than two characters after the bracket, substring
						// throws, and that exception is not the DAOException caught below.
						invoice_info = invoice_info.substring(invoice_info.indexOf("]") + 3);
					}
					else if ( invoice_info.contains("[배송") )
					{
						invoice_info = invoice_info.substring(invoice_info.indexOf("[배송"));
						invoice_info = invoice_info.substring(invoice_info.indexOf("]") + 3);
					}
					else if ( invoice_info.contains("[집하정보") )
					{
						invoice_info = invoice_info.substring(invoice_info.indexOf("[집하정보"));
						invoice_info = invoice_info.substring(invoice_info.indexOf("]") + 3);
					}

					items[i + 2] = invoice_info + "::" + ((Invoice) copy.get(i)).invNo;
				}
				
				popupWindowInvs = createInvoiceListPopup(items);	// invoice number list
				p_inv_no = "";
				
				btn_inv_no.setOnClickListener(new OnClickListener() 
				{
					@Override
					public void onClick(View v) {
						View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
	                            popupWindowInvs.showAtLocation (rootView, Gravity.CENTER,0, 0);
					}
				});
			}
		} catch (DAOException e) {
			e.printStackTrace();
		}

		qa_title = (EditText) findViewById(R.id.qa_title);
		qa_title.setText("");
		qa_content = (EditText) findViewById(R.id.qa_content);
		qa_content.setText("");
		
		ll_bt_close = (LinearLayout) findViewById(R.id.ll_bt_close);
		ll_bt_close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// courier_code starts null and must be set before any of these handlers run, or
				// equals throws. For "logii" and "logiitekbe" a tap toggles the panel directly.
				// Other codes open the selection first. Once in QA state, a tap does nothing while
				// the selection is shown.
				if (courier_code.equals("logii") || courier_code.equals("logiitekbe")) {
                    updateQAPanel(!isQAShown);
                } else {
					if (!isQAState) {
						showSelectQACenter(!isShownSelectQA);
					} else if (!isShownSelectQA) {
						updateQAPanel(!isQAShown);
					}
				}
			}
		});	// end of ll_bt_close.setOnClickListener
	
		ll_bt_close2 = (LinearLayout) findViewById(R.id.ll_bt_close2);
		ll_bt_close2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// For "logii" and "logiitekbe" this area does nothing.
				if (!courier_code.equals("logii") && !courier_code.equals("logiitekbe")) {
					showSelectQACenter(!isShownSelectQA);
				}
			}
		});	// end of ll_bt_close2.setOnClickListener
		
		bt_open_qa = (Button) findViewById(R.id.bt_open_qa);
		bt_open_qa.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (courier_code.equals("logii") || courier_code.equals("logiitekbe")) {
					updateQAPanel(!isQAShown);
				} else {
					showSelectQACenter(!isQAShown);
				}
			}
		});	// end of bt_open_qa.setOnClickListener
		
		bt_send_qa = (Button) findViewById(R.id.bt_send_qa);
		bt_send_qa.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in this order, and only the first failing one shows its message.
				if (p_kind.isEmpty()) {
					DialogHelper.getInstance().createMessageDialog(ParcelActivity.this, getString(R.string.app_name), "문의종류를 선택해 주세요.").show();
					return;
				}
				// A detail choice is required only when the chosen category has a detail list,
				// since that is what leaves the second spinner enabled.
				if (spinnerCate2.isEnabled() && p_name.isEmpty()) {
					DialogHelper.getInstance().createMessageDialog(ParcelActivity.this, getString(R.string.app_name), "세부사항을 선택해 주세요.").show();
					return;
				}

				// Only codes other than "logii" and "logiitekbe" must pick an invoice number.
				if (!courier_code.equals("logii") && !courier_code.equals("logiitekbe") && p_inv_no.isEmpty()) {
					DialogHelper.getInstance().createMessageDialog(ParcelActivity.this, getString(R.string.app_name), "운송장번호를 선택해 주세요.").show();
					return;
				} else if (qa_title.getText().toString().isEmpty()) {
					DialogHelper.getInstance().createMessageDialog(ParcelActivity.this, getString(R.string.app_name), "제목을 입력해 주세요.").show();
					return;
				} else if (qa_content.getText().toString().isEmpty()) {
					DialogHelper.getInstance().createMessageDialog(ParcelActivity.this, getString(R.string.app_name), "내용을 입력해 주세요.").show();
					return;
				} else if (!box.isChecked()) {
					DialogHelper.getInstance().createMessageDialog(ParcelActivity.this, getString(R.string.app_name), "개인정보 수집 및 이용약관에 동의해 주세요.").show();
					return;
				} else {
					RequestParams params = new RequestParams();
					params.put("cmd", "regist");
					params.put("mobile_phone", pref.getMobilePhone());
					params.put("mail", pref.getMail());
					params.put("subject", qa_title.getText().toString());
					params.put("question", qa_content.getText().toString());
					params.put("comp_code", courier_code);
					params.put("inv_no", p_inv_no);
					params.put("gubn", p_kind);
					params.put("gubn_kind", p_name);
					params.put("os", "Android");
					params.put("osvs", android.os.Build.VERSION.RELEASE);
					// Sent as "versionName(versionCode)", e.g. "1.2.0(12)".
					params.put("tfvs", AppUtils.getVersionName(ParcelActivity.this) + "(" + AppUtils.getVersionCode(ParcelActivity.this) + ")");
					params.put("md", Build.MODEL);
					requester.sendRequest(ParcelActivity.this, params, mHandler, 6);
				}
			}
		});	// end of bt_send_qa.setOnClickListener
		
		qa_content.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
				String temp = qa_content.getText().toString();
				Log.d("YSLEE", "############# qa_content.length : " + temp.length());

				// content is limited to 100 characters
				if ( temp.length() > 100 ) {
					int color = getResources().getColor(R.color.gray);
					bt_send_qa.setEnabled(false);
					bt_send_qa.setBackgroundColor(color);
				} else {
					int color = getResources().getColor(R.color.logii_green);
					bt_send_qa.setEnabled(true);
					bt_send_qa.setBackgroundColor(color);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
		});
		
		final TextView text_agreement = (TextView) findViewById(R.id.text_agreement);
		text_agreement.setOnClickListener(new TextView.OnClickListener() {
			// The URL is captured when the panel is set up, so later changes to tb_terms_url do
			// not reach this click.
			final String termsUrl = tb_terms_url;
			public void onClick(View v) {
				showWebPage("", termsUrl, true);
			}
		});

	} // end of setTaekbaeQAPanelSpinner

	private void showCpeAdPopup(String response) {
		try {
			JSONObject jobj = new JSONObject(response);
			JSONArray jarray= jobj.getJSONArray("adinfo");
			// Only the first ad is shown. An empty array, a missing key or a non-numeric int field
			// throws JSONException and shows the error dialog instead.
			jobj = jarray.getJSONObject(0);

			AdInfo adInfo = new AdInfo();
			adInfo.id = jobj.getString("id");
			adInfo.comp = jobj.getString("comp");
			adInfo.key = jobj.getString("key");
			adInfo.title = jobj.getString("title");
			adInfo.content = jobj.getString("content");
			adInfo.icon = jobj.getString("icon");
			adInfo.link = jobj.getString("link");
			adInfo.target = jobj.getString("target");
			adInfo.tag = jobj.getString("tag");
			adInfo.pkg = jobj.getString("package");
			adInfo.check = jobj.getString("check");
			adInfo.time = jobj.getInt("time");
			adInfo.dt = jobj.getString("dt");
			adInfo.tm = jobj.getString("tm");
			adInfo.reward = jobj.getInt("reward");
			adInfo.af = jobj.getInt("af");
			adInfo.at = jobj.getInt("at");
			adInfo.sex = jobj.getString("sex");

			// The dialog is built once and reused. Its views and listeners are rebound on every
			// call, so the buttons act on the latest response.
			if (cpeDlg == null) {
				cpeDlg = dlgHelper.createCustomDialog(this, R.layout.dialog_ad_cpe, R.style.FullHeightDialog);
				WindowManager.LayoutParams params = cpeDlg.getWindow().getAttributes();
				params.width = LayoutParams.WRAP_CONTENT;
				params.height = LayoutParams.WRAP_CONTENT;
				cpeDlg.getWindow().setAttributes((WindowManager.LayoutParams) params);
				cpeDlg.setCancelable(true);
			}

			TextView txtAppTitle = (TextView) cpeDlg.findViewById(R.id.txtAppTitle);
			TextView txtAppSubTitle = (TextView) cpeDlg.findViewById(R.id.dialog_sub_title);
			TextView txtAppContents = (TextView) cpeDlg.findViewById(R.id.txtAppContents);

			txtAppTitle.setText(adInfo.title);
			txtAppSubTitle.setText(adInfo.content);
			txtAppContents.setText("택배포인트 " + adInfo.reward + "P 적립");

			ImageView imgAppIcon = (ImageView) cpeDlg.findViewById(R.id.imgAppIcon);
			// The icon loads only with a non-empty value and a Glide manager. The catch covers
			// only posting the runnable, not the load that runs later.
			if (!adInfo.icon.isEmpty()) {
				try {
					if (mGlideRequestManager != null) {
						imgAppIcon.post(new ImageLoadRunnable(this, adInfo, imgAppIcon, imgAppIcon));
					}
				} catch (Exception e) {
					imgAppIcon.setImageResource(R.drawable.box_logii);
					e.printStackTrace();
				}
			}

			Button btnLogiiCpeAction = (Button) cpeDlg.findViewById(R.id.btn_action);
			btnLogiiCpeAction.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					final String event = "com.skt.logii.action.ACTION_CHECK_AD_CPE";
					Intent i = new Intent();
					// Limits delivery to receivers in this app's package.
					i.setPackage("com.skt.logii.widget");
					i.setAction(event);
					i.putExtra("response", response);
					sendBroadcast(i);
					// finish() only schedules teardown, so the dismiss below still runs while the
					// dialog is attached.
					finish();
					cpeDlg.dismiss();
				}
			});

			Button btnLogiiCpeCancel = (Button) cpeDlg.findViewById(R.id.btn_cancel);
			btnLogiiCpeCancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					cpeDlg.dismiss();
				}
			});
			cpeDlg.show();

		} catch (JSONException e) {
			e.printStackTrace();
			DialogHelper.getInstance().createMessageDialog(ParcelActivity.this, getString(R.string.app_name),
					"서버와의 통신 중 에러가 발생하였습니다.").show();
		}
	}
}
