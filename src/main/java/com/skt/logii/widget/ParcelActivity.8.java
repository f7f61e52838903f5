package com.skt.logii.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.skt.logii.dao.DAOException;

import ej.ParcelListAdapter;
import fj.BaseActivity;
import gj.AdView;
import ij.ParcelDao;
import kj.Invoice;
import lj.DialogHelper;
import lj.PrefManager;
import mj.AppUtils;

import java.io.IOException;
import java.security.GeneralSecurityException;
import oj.ResultCallback;
import org.json.JSONException;
import org.json.JSONObject;

public class ParcelActivity extends BaseActivity implements AdapterView.OnItemLongClickListener {

	private Dialog progressDlg;
	PrefManager pref =  PrefManager.getInstance();
	Context context = null;
	private RecyclerView recyclerView = null;
	private ParcelListAdapter parcelAdapter = null;
	
	private Invoice curInvoice = null;

	private String courier_code = null;
	private String courierName = null;

	private boolean isQAShown = false;
	private EditText qa_title = null;
	private EditText qa_content = null;

	private LinearLayout ll_bt_close = null;
	private LinearLayout ll_bt_close2 = null;
	
	ArrayAdapter<CharSequence> cate1Adapter = null;

	private boolean isShownSelectQA = false;
	private boolean isShowQNA = false;
	private boolean isQAState = false;

	private void showSelectQACenter(final boolean isQAShown)
	{
		final LinearLayout selectQaLayout = findViewById(R.IdResources.layout_select_qacenter);

		final LinearLayout openLayout = findViewById(R.IdResources.ll_bt_open);
		final RelativeLayout closeLayout = findViewById(R.IdResources.rl_bt_close);
		final RelativeLayout closeLayout2 = findViewById(R.IdResources.rl_bt_close2);
		final LinearLayout closeLayout2Ll = findViewById(R.IdResources.ll_bt_close2);

		final Button taekbaeQaButton = findViewById(R.IdResources.bt_go_taekbae_qa);
		final Button logiiQaButton = findViewById(R.IdResources.bt_go_logii_qa);



		// The select screen appears only when both the argument and isShowQNA are true. Otherwise
		// the layout is reset to the collapsed buttons.
		if(isQAShown && isShowQNA)
		{
			closeLayout.setVisibility(View.GONE);
			openLayout.setVisibility(View.GONE);
			closeLayout2.setVisibility(View.VISIBLE);
			closeLayout2Ll.setVisibility(View.VISIBLE);

			{
				// 고객센터 선택 화면 표시
				selectQaLayout.setVisibility(View.VISIBLE);

				taekbaeQaButton.setText(courierName + " 고객센터로 문의합니다.");
				taekbaeQaButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// In this branch isQAShown is true, so this opens the QA panel.
						updateQAPanel(isQAShown);
						selectQaLayout.setVisibility(View.GONE);
					}
				});

				logiiQaButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectQaLayout.setVisibility(View.GONE);

						openLayout.setVisibility(View.VISIBLE);
						closeLayout.setVisibility(View.VISIBLE);
						// A 50dp margin leaves room for the bottom buttons. At density 2.0 that is
						// 100 px.
						int intBottom = (int)(50 * getResources().getDisplayMetrics().density);
						if(intBottom > 0) {
							if(parcelAdapter.getItemCount() > 0) {
								LinearLayout.LayoutParams paramsNew = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
								paramsNew.setMargins(0, 0, 0, intBottom);
								recyclerView.setLayoutParams(paramsNew);
								Log.d("PARCEL_DEBUG", "##### intBottom 1820 : " + intBottom);
							}
						}

						// 고객센터 페이지 호출
						String qna_url = "https://m.parcel-service.example/Customer/Question.asp" + "?from=app&dev=android&osvs=" + android.os.Build.VERSION.RELEASE + "&tfvs=" + AppUtils.getAppVersionName(ParcelActivity.this) + "(" + AppUtils.getAppVersionCode(ParcelActivity.this)  + ")&md=" + android.os.Build.MODEL +
								"&fm=" + pref.getUserKey();
						clickEventUrl(qna_url);
					}
				});

				// Set the margin between a parcelAdapter and a bottom side
				int intBottom = 0;
				// While the select screen is up, the list gets a 400dp bottom margin. At density
				// 3.0 that is 1200 px. It applies only when the adapter holds items.
				intBottom = (int)(400 * getResources().getDisplayMetrics().density);
				if(intBottom > 0) {
					if(parcelAdapter.getItemCount() > 0) {
						LinearLayout.LayoutParams paramsNew = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						paramsNew.setMargins(0, 0, 0, intBottom);
						recyclerView.setLayoutParams(paramsNew);
						Log.d("PARCEL_DEBUG", "##### intBottom 1837 : " + intBottom);
					}
				}




			}


		}
		else
		{
			selectQaLayout.setVisibility(View.GONE);
			closeLayout.setVisibility(View.VISIBLE);
			openLayout.setVisibility(View.VISIBLE);
			closeLayout2.setVisibility(View.GONE);
			closeLayout2Ll.setVisibility(View.GONE);

			int intBottom = (int)(50 * getResources().getDisplayMetrics().density);
			if(intBottom > 0) {
				if(parcelAdapter.getItemCount() > 0) {
					LinearLayout.LayoutParams paramsNew = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					paramsNew.setMargins(0, 0, 0, intBottom);
					recyclerView.setLayoutParams(paramsNew);
					Log.d("PARCEL_DEBUG", "##### intBottom 1857 : " + intBottom);
				}
			}

		}

		// onBackPressed reads this flag to close the select screen before anything else.
		isShownSelectQA = isQAShown;

	}
	
	private void updateQAPanel(boolean isQAShown) {		
		final LinearLayout ll_qa_send = (LinearLayout) findViewById(R.IdResources.ll_scroll_send);
		final LinearLayout ll_qa_content = (LinearLayout) findViewById(R.IdResources.ll_qa_content);

		final LinearLayout ll_bt_open = (LinearLayout) findViewById(R.IdResources.ll_bt_open);
		final RelativeLayout rl_bt_close = (RelativeLayout) findViewById(R.IdResources.rl_bt_close);

		final LinearLayout ll_spinner = (LinearLayout) findViewById(R.IdResources.ll_spin_inv_no);
		final LinearLayout ll_agreement = (LinearLayout) findViewById(R.IdResources.ll_agreement);

		// Opening or closing the QA panel always leaves the select screen flagged as closed.
		isShownSelectQA = false;

		if(isQAShown) {
			ll_qa_send.setVisibility(View.VISIBLE);
			ll_qa_content.setVisibility(View.VISIBLE);

			rl_bt_close.setVisibility(View.VISIBLE);
			ll_bt_open.setVisibility(View.GONE);

			float pixels_height = 0.0F;
			// courier_code must be non-null here, because equals is called on it.
			if(courier_code.equals("logii") || courier_code.equals("logiitekbe")) {
				// 자사 택배, 자사 택배 - 타 업체 반송일 경우 운송장번호란, 개인정보 약관동의 Row 를 감춘다.
				ll_spinner.setVisibility(View.GONE);
				ll_agreement.setVisibility(View.GONE);

				pixels_height = 180.0F;
			} else {
				ll_spinner.setVisibility(View.VISIBLE);
				ll_agreement.setVisibility(View.VISIBLE);

				pixels_height = 260.0F;
			}

			// The margin is 180dp when the invoice-number and agreement rows are hidden, else
			// 260dp. At density 2.0 that is 360 or 520 px.
			int intBottom = (int)(pixels_height * getResources().getDisplayMetrics().density);
			if(intBottom > 0) {
				if(parcelAdapter.getItemCount() > 0) {
					LinearLayout.LayoutParams paramsNew = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					paramsNew.setMargins(0, 0, 0, intBottom);
					recyclerView.setLayoutParams(paramsNew);
					Log.d("PARCEL_DEBUG", "##### intBottom 1899 : " + intBottom);
				}
			}

			isQAState = true;
		} else {
			ll_qa_send.setVisibility(View.GONE);
			ll_qa_content.setVisibility(View.GONE);
			ll_agreement.setVisibility(View.GONE);

			rl_bt_close.setVisibility(View.VISIBLE);
			ll_bt_open.setVisibility(View.VISIBLE);

			int intBottom = (int)(50 * getResources().getDisplayMetrics().density);
			if(intBottom > 0) {
				// On close, the 50dp margin is reset only when more than one item is listed. The
				// open paths use more than zero.
				if(parcelAdapter.getItemCount() > 1) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							LinearLayout.LayoutParams paramsNew = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
							paramsNew.bottomMargin = intBottom;
							recyclerView.setLayoutParams(paramsNew);
							Log.d("PARCEL_DEBUG", "##### intBottom 1936 : " + intBottom);
						}
					});
				}
			}

			isQAState = false;
		}
		
		this.isQAShown = isQAShown;
		if(isQAShown) {
			ll_bt_close.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.qa_close, null));
		} else {
			ll_bt_close.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.qa_open, null));
			// The keyboard is hidden only once both input fields have been assigned.
			if(qa_title != null && qa_content != null) {
				InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(qa_title.getWindowToken(), 0); // hide
				imm.hideSoftInputFromWindow(qa_content.getWindowToken(), 0); // hide
			}
		}
	}
	

	void requestCpeAd(String data) {
		// ad_cpe uses no list position (-1) and no invoice number. data travels in the courierCode
		// slot.
		requestScrapingApi("ad_cpe", -1, data, "");
	}


	public String getScrapingLoginPwd(String key) {
		String pwd = "";
		try {
			// The file name and both encryption schemes must match saveLoginCredentials, or values
			// written there cannot be read back here.
			SharedPreferences prefs = EncryptedSharedPreferences.create(
					"secret_shared_prefs",
					MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
					this,
					EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
					EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
			);
			// The per-key entry is read first. An empty result means either no entry or a
			// security/IO failure, and on failure "" is returned.
			pwd = prefs.getString(key + "_SCRAPING_LOGIN_PWD_ENC", "");

			// 기존 값을 신규 Key 로 이관
			if(pwd.isEmpty()) {
				// The unkeyed legacy entry moves to whichever key asks first. It is blanked and
				// copied under key + "_SCRAPING_LOGIN_PWD_ENC", so later keys find nothing there.
				pwd = prefs.getString("SCRAPING_LOGIN_PWD_ENC", "");
				if(!pwd.isEmpty()) {
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("SCRAPING_LOGIN_PWD_ENC", "");
					editor.putString(key + "_SCRAPING_LOGIN_PWD_ENC", pwd);
					editor.commit();
				}
			}

		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return pwd;
	}

	public PopupWindow createInvoiceListPopup(String[] list) {
		// here you create and populate your popup
		PopupWindow popup = new PopupWindow(this);
		ListView lv = new ListView(this);
		ArrayAdapter<String> adapter = invsAdapter(list);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new InvoiceItemClickListener());
		popup.setFocusable(true);
		// The popup is screen size minus 100 px wide and minus 200 px tall. The context field must
		// be set before this call.
		popup.setWidth(AppUtils.getScreenWidth(context) - 100);
		popup.setHeight(AppUtils.getScreenHeight(context) - 200);
		popup.setContentView(lv);
		return popup;
	}

	public void sendAlimbangRefresh() {
		Log.d("ParcelActivity", "go_Alimbang");

		Intent broadcastIntent = new Intent();
		// setPackage limits delivery of the broadcast to receivers in this package.
		broadcastIntent.setPackage("com.skt.logii.widget");
		broadcastIntent.setAction("com.skt.logii.action.ACTION_GO_ALIMBANG_JUST_REFRESH");
		sendBroadcast(broadcastIntent);
		// The activity closes right after the refresh broadcast is sent.
		finish();
	}

	public void saveLoginCredentials(final String courierCode, final String id, final String encPwd, final boolean useBio) {
		pref.putString(courierCode, id);
		pref.putBoolean(courierCode, useBio);

		try {
			SharedPreferences prefs = EncryptedSharedPreferences.create(
					"secret_shared_prefs",
					MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
					this,
					EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
					EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
			);
			SharedPreferences.Editor prefEdit = prefs.edit();
			// This is stored under the same per-courier key that getScrapingLoginPwd reads.
			prefEdit.putString(courierCode + "_SCRAPING_LOGIN_PWD_ENC", encPwd);
			prefEdit.commit();

		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}








	public void callJsWithEncryptedPwd(final String func_name) {
		scrapingHandler.post(new Runnable() {
			@Override
			public void run() {
				// An empty function name evaluates nothing.
				if(!func_name.isEmpty()) {
					String enc_pwd = "";

					try {
						enc_pwd = AppUtils.encrypt(pref.getUserKey());
					} catch (Exception e) {
						e.printStackTrace();
					}
					// If encryption throws, enc_pwd stays "" and the function is still called,
					// e.g. fn('').
					String code = String.format("%s('%s');", func_name, enc_pwd);

					WebView addCustomWebView = secondaryWebView;
					addCustomWebView.evaluateJavascript(code, null);
				}
			}
		});
	}

	/**
	 * Handler() binds to the looper of the thread that constructs the activity, so posted WebView
	 * calls run on that thread.
	 */
	private final Handler scrapingHandler = new Handler();

	public void callJsFunction(final String func_name, final String params) {
		Log.d("ParcelActivity", String.format("%s(%s);", func_name, params));
		scrapingHandler.post(new Runnable() {
			@Override
			public void run() {
				if(!func_name.isEmpty()) {
					// Null params produce an empty argument list, e.g. "fn();".
					String local_params = params == null ? "" : params;
					WebView addCustomWebView = secondaryWebView;
					String code = String.format("%s(%s);", func_name, local_params);
                    addCustomWebView.evaluateJavascript(code,null);
				}
			}
		});
	}

	private String callback_funcName = "";
	public void storeCoupangOrderList(String listStr, String funcName, String params) {
		Log.d("ParcelActivity", "set_InvoiceList : " + listStr);
		// Kept so a later reply can be routed back to this JavaScript function.
		this.callback_funcName = funcName;

		Intent broadcastIntent = new Intent();
		broadcastIntent.setPackage("com.skt.logii.widget");
		broadcastIntent.setAction("com.skt.logii.action.ACTION_STORE_COUPANG_ORDER_LIST");
		broadcastIntent.putExtra("from", "ParcelActivity");
		broadcastIntent.putExtra("json", listStr);
		broadcastIntent.putExtra("str", params);
		sendBroadcast(broadcastIntent);
	}

	public static WebView primaryWebView;
	public static WebView secondaryWebView;

	public String currentUrl = "";

	@Override
	public void onBackPressed() {
		// Back closes the select screen first, then the QA panel, and only then the activity.
		if(isShownSelectQA) {
			// 고객센터 선택 화면에서 종료 표시
			showSelectQACenter(false);

		} else if(isQAShown) {
			// QA 화면에서 종료 표시
			updateQAPanel(false);

		} else {
			finish();
		}
	}

    public String lastMessage = "";
	public String lastCode = "";
	public void reloadScraping()
	{
		scrapingHandler.post(new Runnable() {
			@Override
			public void run() {
				// Clears the last message and code so results from the previous load are not
				// carried into the reload.
				lastMessage = "";
				lastCode = "";
				primaryWebView.loadUrl(currentUrl);
				Log.d("ParcelActivity", "reloadScraping");
			}
		});
	}

	public void cancelProgress()
	{
		Log.d("ParcelActivity", String.format("set_Cancel"));
		// Safe to call when no progress dialog was ever created.
		if(progressDlg != null){
			progressDlg.dismiss();
		}
	}


	private void requestScrapingApi(final String api, final int position, final String courierCode, final String invoiceNo){
		AdView request = new AdView(this, api, courierCode, invoiceNo);
		request.request(new ResultCallback() {
			@Override
			public void onSuccess(String response) {
				String errorMsg = "서버와의 통신 중 에러가 발생하였습니다.";
				try {
					// An error is detected by substring before parsing. A response that fails to
					// parse shows the generic message instead.
					if(response.contains("\"error\":")) {
						JSONObject obj = new JSONObject(response);

						errorMsg = obj.getString("error");

						DialogHelper.getInstance().createAlertDialog(ParcelActivity.this, ParcelActivity.this.getString(R.string.app_name), errorMsg).show();
					} else {
						Log.d("PARCEL_DEBUG", "######## response : " + response);
						JSONObject jo = new JSONObject(response);

						if (api.equals("delivery")) {
							String title = null;
							String content = null;
							if (jo.has("title")) {
								title = jo.getString("title");
								Log.d("PARCEL_DEBUG", "######## title : " + title);
							}
							if (jo.has("content")) {
								content = jo.getString("content");
								Log.d("PARCEL_DEBUG", "######## content : " + content);
							}

							if (title != null && content != null) {
								try {
									// position must index a valid adapter item for "delivery".
									// ad_cpe passes -1 but never reaches this branch.
									curInvoice = parcelAdapter.getInvoice(position);
									curInvoice.content = content;
									ParcelDao.updateInvoice(ParcelActivity.this, ParcelActivity.this.curInvoice);
									parcelAdapter.getInvoice(position).content = content;
								} catch (DAOException e) {
									e.printStackTrace();
								}
							}
						} else if (api.equals("invinfo")) {
							if(jo.has("invno")) {
								String invno = jo.getString("invno");
								// "code" is required whenever "invno" is present. If it is absent,
								// getString throws and the generic alert is shown.
								String code = jo.getString("code");
								clickViewDetail("", code, invno);
							}
						} else if (api.equals("ad_cpe")) {
							showCpeAdPopup(response);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
					DialogHelper.getInstance().createAlertDialog(ParcelActivity.this, ParcelActivity.this.getString(R.string.app_name), errorMsg).show();
				}
			}

			@Override
			public void onFailure(String msg) {
				DialogHelper.getInstance().createAlertDialog(ParcelActivity.this, ParcelActivity.this.getString(R.string.app_name), msg).show();
			}
		});
	}
}
