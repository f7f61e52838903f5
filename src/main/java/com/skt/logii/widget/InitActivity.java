/*
 * Drives the app's first-run setup as a step machine. A persisted init step in PrefManager picks
 * which full-screen dialog advanceInitStep shows. The dialogs' button handlers check input, send a
 * server request, store the result and the next step, then call advanceInitStep again. onCreate
 * builds every dialog once and registers a broadcast receiver. onStart resumes from the saved
 * step, so the dialogs must already exist when it runs. When setup ends, update starts a file
 * download whose finish callback shows an optional notice and then loads the parcel list before
 * opening MainActivity.
 */
package com.skt.logii.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import fj.BaseActivity;

import gj.ApiRequester;
import gj.EmailListRequest;
import gj.NumberRequest;
import gj.ParcelList;
import gj.RegisterRequest;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import lj.DialogHelper;
import lj.PrefManager;
import lj.PrefManager.InitStep;
import lj.PrefManager.PasswordMode;
import lj.PrefManager.PrefKey;

import mj.AdConfig;
import mj.AppUtils;

import nj.LoadingDialog;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;

import oj.DownloadListener;
import oj.ResponseCallback;
import oj.StringCallback;

import com.bumptech.glide.signature.ObjectKey;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State is split two ways. Instance dialogs are created once in onCreate and reused on every pass
 * through advanceInitStep. Static fields carry the registration form's email, password and consent
 * flags between the form handler and the later completion paths.
 */
public class InitActivity extends BaseActivity {
	private static final String TAG = "InitActivity";
	private static final long serialVersionUID = 1L;

	/**
	 * Single shared store for the init step and user data; every step change goes through it, so
	 * the flow resumes at the same step after the activity restarts.
	 */
	final PrefManager pref = PrefManager.getInstance();

	/**
	 * Created in onCreate; hideProgress dereferences it directly, so it must be set before any
	 * callback can reach hideProgress.
	 */
	private LoadingDialog progDialog = null;
	/**
	 * numberDlg collects the phone number and carrier; validNumberDlg collects the SMS code and,
	 * in mobile-change mode, the consent radio choice.
	 */
	private Dialog numberDlg = null;
	private Dialog validNumberDlg = null;

	/**
	 * The remaining dialogs cover terms consent, name and birth-date lookup, picking an existing
	 * account email, and the new-user form; advanceInitStep shows them by step.
	 */
	private Dialog termsDlg = null;
	private Dialog nameDlg = null;
	private Dialog selectEmailDlg = null;
	private Dialog userRegisterDlg = null;
	/**
	 * Passed to FileManager.startDownload in update; its onFinish calls checkPopupNotice, which
	 * ends at goToMain.
	 */
	private DownloadListener iFilesDownloader = null;
	/**
	 * Set to true only after a successful email-list lookup. checkEmail uses it to tell "lookup
	 * found no accounts" (go to terms) apart from "no lookup yet" (go to name entry).
	 */
	private boolean emailRetrieved = false;
	/**
	 * Static copies of the registration form values; the same values are also written to pref
	 * under _EMAIL and _PASSWD, which the completion paths read and then blank.
	 */
	private static String _email = "";
	private static String _passwd = "";
	/**
	 * Filled by requestEmailList, which clears it first so a repeated lookup replaces rather than
	 * appends.
	 */
	private final ArrayList<String> emailList = new ArrayList<>();
	/**
	 * Time of the last code request made through requestVaildNumber; the resend link measures its
	 * 600 second wait from this value.
	 */
	private long curTimestamp;

	/**
	 * Marketing consent flags from the registration form, mirrored into pref under the _CHECK_
	 * keys.
	 */
	private static boolean _checkEmail = false;
	private static boolean _checkSms = false;
	private static boolean _checkCall = false;

	/**
	 * Query parameters comp and inv from a deep-link URI, read in onCreate and also written to
	 * pref.
	 */
	String scheme_comp = null;
	String scheme_inv = null;

	/**
	 * Glide manager bound to this activity's lifecycle, used for the logo image in onCreate.
	 */
	RequestManager mGlideRequestManager;

	/**
	 * Chooses one of three outcomes. With emails, it fills and shows the account picker. With a
	 * finished lookup that found none, it goes to terms consent. With no lookup yet, it goes back
	 * to name entry.
	 */
	private void checkEmail() {
		if (!emailList.isEmpty()) {
			// The container is emptied so showing the dialog again does not stack a second radio
			// group under the first.
			LinearLayout radioLayout = selectEmailDlg.findViewById(R.id.radiogroupEmail);
			radioLayout.removeAllViews();

			final RadioGroup radioGroup = new RadioGroup(this);
			radioGroup.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			radioGroup.setPadding(50, 0, 0, 0);
			radioGroup.setOrientation(LinearLayout.VERTICAL);
			radioGroup.removeAllViews();
			// Each button shows the masked address while its tag keeps the full one for the login
			// handler. The first button is pre-checked, so getCheckedRadioButtonId always yields a
			// button when login is pressed.
			for (int i = 0; i < emailList.size(); i++) {
				RadioButton radioButton = new RadioButton(this);
				LayoutParams radioParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				radioButton.setPadding(40, 30, 0, 30);
				radioButton.setLayoutParams(radioParam);
				radioButton.setButtonDrawable(R.drawable.selector_list_email);
				radioGroup.addView(radioButton);
				radioButton.setText(AppUtils.maskEmail(emailList.get(i)));
				radioButton.setTag(emailList.get(i));
				radioButton.setTextColor(Color.BLACK);

				if (i == 0) {
					radioButton.setChecked(true);
				}
			}
			radioLayout.addView(radioGroup);

			// Backing out of the picker ends the whole activity rather than returning to an
			// earlier step.
			selectEmailDlg.setCancelable(true);
			selectEmailDlg.setOnCancelListener(new OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					selectEmailDlg.dismiss();
					finish();
				}
			});
			selectEmailDlg.show();

			Button login = selectEmailDlg.findViewById(R.id.btn_login);
			Button regist = selectEmailDlg.findViewById(R.id.btn_regist);

			// Login hands the unmasked email, a read-only flag and, in mobile-change mode,
			// mobile_change_yn to LoginActivity. The launcher's callback near the end of the class
			// moves to INITED_NUMBER when its check against RESULT_OK passes.
			login.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					selectEmailDlg.dismiss();

					int selectedId = radioGroup.getCheckedRadioButtonId();
					RadioButton rb = (RadioButton) (radioGroup.findViewById(selectedId));
					String email = rb.getTag().toString();

					Intent login = new Intent(getApplicationContext(), LoginActivity.class);
					login.putExtra("email",email);
					login.putExtra("readonly",true);
					if("Y".equals(pref.getMobileChangeYn())) login.putExtra("mobile_change_yn","Y");

					// An IllegalStateException from launch is caught and logged, so the tap does
					// not crash the activity.
					try {
						if (activityResultLauncher != null)
							activityResultLauncher.launch(login);
					}catch (IllegalStateException e){
						e.printStackTrace();
					}
				}
			});
			// Registering a new account instead goes through terms consent first, which then leads
			// to the registration form.
			regist.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					selectEmailDlg.dismiss();
					pref.setInitStep(InitStep.INITED_TERMS_PRIVACY);
					advanceInitStep();
				}
			});

		} else if(emailRetrieved){
			pref.setInitStep(InitStep.INITED_TERMS_PRIVACY);
			advanceInitStep();
		} else {
			pref.setInitStep(InitStep.INITED_NAME);
			advanceInitStep();
		}
	}

	@SuppressLint("InflateParams")
	private void checkPopupNotice() {
		try {
			String popup_id = pref.getPopupNotiId();
			if (pref.getString("POPUP_NOTI_SUBJECT").isEmpty() ||
					pref.getString("POPUP_NOTI_CONTENT").equals("") ||
					(!popup_id.isEmpty() && popup_id.equals(pref.getString("POPUP_NOTI_ID")))) {
				goToMain();
			} else {
				final Dialog dialog = DialogHelper.getInstance().showMessage(this, pref.getString("POPUP_NOTI_SUBJECT"), pref.getString("POPUP_NOTI_CONTENT"));
				dialog.setCancelable(true);
				dialog.setOnCancelListener(new OnCancelListener() {
					public void onCancel(DialogInterface di) {
						pref.setPopupNotiId(pref.getString("POPUP_NOTI_ID"));
						hideProgress();
						dialog.dismiss();
						goToMain();
					}
				});

				Button ok = dialog.findViewById(R.id.btn_ok);
				ok.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						pref.setPopupNotiId(pref.getString("POPUP_NOTI_ID"));
						hideProgress();
						dialog.dismiss();
						goToMain();
					}
				});
				dialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The typed code goes as the third NumberRequest argument; requestVaildNumber passes an empty
	 * one to ask for a new code instead.
	 */
	private void requestCheckVaildNumber(String number) {
		requestNumberCheck(pref.getPhoneNumber(), number);
	}

	private void requestVaildNumber() {
		requestAuthNumber(pref.getPhoneNumber(), "");
		// Recorded after the request is sent; the resend handler in showVaildNumberDlg compares
		// against this time.
		curTimestamp = System.currentTimeMillis();
	}

	/**
	 * Non-cancelable warning. Its OK re-checks the agree button, so the user cannot leave the
	 * consent choice on "no".
	 */
	private void showDialog_mobileChangeAgree(View v){
		final Dialog dialog = DialogHelper.getInstance().showMessage(InitActivity.this, getString(R.string.app_name), "동의하지 않을 경우 명의도용 방지를 위해 앱 사용이 제한되오니 동의 후 이용해 주시기 바랍니다.");
		dialog.setCancelable(false);
		Button ok = dialog.findViewById(R.id.btn_ok);
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				((RadioButton)validNumberDlg.findViewById(R.id.radio_agree_y)).setChecked(true);
			}
		});
		dialog.show();
	}

	@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
	private void showUserRegister() {

		final EditText text = userRegisterDlg.findViewById(R.id.txt_email);
		final EditText passwordText = userRegisterDlg.findViewById(R.id.txt_passwd);
		final EditText passwordConfirmText = userRegisterDlg.findViewById(R.id.txt_passwd_c);
		final EditText phoneNumtext = userRegisterDlg.findViewById(R.id.txt_phone_number);
		CheckBox checkEmail = userRegisterDlg.findViewById(R.id.check_email);
		CheckBox checkSms = userRegisterDlg.findViewById(R.id.check_sms);
		CheckBox checkCall = userRegisterDlg.findViewById(R.id.check_call);
		// Typing is capped at 20 characters; the handler still checks both the 8 and 20 bounds for
		// each field.
		passwordText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		passwordConfirmText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		userRegisterDlg.setCancelable(true);

		// Cancelling, like the cancel button, marks setup done without registering. The
		// INITED_DONE branch then either runs update or restarts at name entry, depending on
		// isInitDone.
		userRegisterDlg.setOnCancelListener(new OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				pref.setInitStep(InitStep.INITED_DONE);
				advanceInitStep();
			}
		});

		userRegisterDlg.show();

		ToggleButton toggle1 = userRegisterDlg.findViewById(R.id.toggle_pass1);

		toggle1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v){
				// Checked shows the passwords as plain text by removing the transformation;
				// unchecked masks both fields again.
				if (((ToggleButton) v).isChecked()) {
					passwordText.setTransformationMethod(null);
					passwordConfirmText.setTransformationMethod(null);
				} else {
					passwordText.setTransformationMethod(new PasswordTransformationMethod());
					passwordConfirmText.setTransformationMethod(new PasswordTransformationMethod());
				}
			}
		});

		Button ok = userRegisterDlg.findViewById(R.id.btn_ok);
		ok.setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				if (text.getText().toString().isEmpty()) {
					DialogHelper.getInstance().showMessage(InitActivity.this, getString(R.string.app_name),
							"이메일 주소를 입력해 주세요.").show();
					return;
				}
				if (!text.getText().toString().contains("@") || !text.getText().toString().contains(".") || text.getText().toString().startsWith("@")) {
					DialogHelper.getInstance().showMessage(InitActivity.this, getString(R.string.app_name),
							"올바른 이메일 주소를 입력해 주세요.").show();
					return;
				}

				if (passwordText.getText().length() < 8) {
					DialogHelper.getInstance().showMessage(InitActivity.this, getString(R.string.app_name),
							"비밀번호는 8자리 이상으로 입력해 주세요.").show();
					return;
				}

				if (passwordText.getText().length() > 20) {
					DialogHelper.getInstance().showMessage(InitActivity.this, getString(R.string.app_name),
							"비밀번호는 20자리 이하로 입력해 주세요.").show();
					return;
				}

				if (passwordConfirmText.getText().length() < 8) {
					DialogHelper.getInstance().showMessage(InitActivity.this, getString(R.string.app_name),
							"비밀번호는 8자리 이상으로 입력해 주세요.").show();
					return;
				}

				if (passwordConfirmText.getText().length() > 20) {
					DialogHelper.getInstance().showMessage(InitActivity.this, getString(R.string.app_name),
							"비밀번호는 20자리 이하로 입력해 주세요.").show();
					return;
				}

				if (!passwordText.getText().toString().equals(passwordConfirmText.getText().toString())) {
					DialogHelper.getInstance().showMessage(InitActivity.this, getString(R.string.app_name),
							"비밀번호가 서로 일치하지 않습니다.").show();
					return;
				}

				_passwd = passwordText.getText().toString();
				// 특수문자를 포함하는 정규식
				String passwordReg = "^(?=.*[0-9])(?=.*[a-zA-Z])(?=.*[!@#$%^&*()_+={}:;<>,.?/])(?=\\S+$).{3,}$";
				// The pattern needs at least one digit, one ASCII letter, one symbol from the
				// listed set, and no whitespace. Its {3,} minimum is below 8 because length was
				// already enforced above. Example: abcd1234 fails for lacking a symbol; abcd123!
				// passes.
				Pattern p = Pattern.compile(passwordReg);
				Matcher m = p.matcher(_passwd);
				boolean check1 = m.find();

				if (!check1) {
					DialogHelper.getInstance().showMessage(InitActivity.this, getString(R.string.app_name),
							"비밀번호는 영문자, 숫자, 특수문자 조합 8~20자리로 입력해 주세요.").show();
					return;
				}

				if (phoneNumtext.getText().toString().isEmpty()) {
					DialogHelper.getInstance().showMessage(InitActivity.this, getString(R.string.app_name),
							"휴대폰번호를 입력해 주세요.").show();
					return;
				}

				// Stored before the request below, which takes the number from pref rather than
				// from the form field.
				pref.setEncryptedPhone(AppUtils.encryptPhone(phoneNumtext.getText().toString()));

				_email = text.getText().toString();
				_checkEmail = checkEmail.isChecked();
				_checkSms = checkSms.isChecked();
				_checkCall = checkCall.isChecked();
				// Copied into pref because both completion paths, the OK dialog in requestRegister
				// and the INITED_NUMBER_CHECK_DONE branch, read _EMAIL and _PASSWD from there.
				pref.putString("_EMAIL", _email);
				pref.putString("_PASSWD", _passwd);
				pref.putBoolean("_CHECK_EMAIL", _checkEmail);
				pref.putBoolean("_CHECK_SMS", _checkSms);
				pref.putBoolean("_CHECK_CALL", _checkCall);

				// Positions 0 to 5 map to six carrier codes and any other position leaves an empty
				// string. The same table appears in the INITED_NUMBER handler, so the two must
				// stay aligned with the spinner entries.
				Spinner spinner = userRegisterDlg.findViewById(R.id.spinner_mobileC);
				int position = spinner.getSelectedItemPosition();
				String mobileC = "";
				switch (position) {
					case 0:
						mobileC = "SKT";
						break;
					case 1:
						mobileC = "KTF";
						break;
					case 2:
						mobileC = "LGT";
						break;
					case 3:
						mobileC = "SKT2";
						break;
					case 4:
						mobileC = "KTF2";
						break;
					case 5:
						mobileC = "LGT2";
						break;
					default:
						break;
				}
				pref.setMobileCarrier(mobileC);

				// Phase one: an empty key with fromCertPage false asks the server to send a code;
				// the reply opens the code dialog in register mode.
				requestRegister(pref.getPhoneNumber(), "", false);
			}
		});

		// Same outcome as cancelling the dialog: setup is marked done without an account.
		Button cancel = userRegisterDlg.findViewById(R.id.btn_cancel);
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pref.setInitStep(InitStep.INITED_DONE);
				advanceInitStep();
			}
		});

	}

	@SuppressLint("SetTextI18n")
	private void showVaildNumberDlg(boolean register) {
		if (userRegisterDlg != null)
			userRegisterDlg.dismiss();

		if (validNumberDlg != null)
			validNumberDlg.dismiss();
		
		if (validNumberDlg != null)
			validNumberDlg.setCancelable(true);
		
		// Cancelling the code dialog ends the activity.
		validNumberDlg.setOnCancelListener(new OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				validNumberDlg.dismiss();
				finish();
			}
		});

		validNumberDlg.show();
		pref.setInitStep(InitStep.INITED_NUMBER_CHECK);
		((TextView) validNumberDlg.findViewById(R.id.txt_title)).setText(pref.getPhoneNumber() + "으로 인증번호가\n발송 되었습니다. SMS로 수신하신 인증번호를 입력해 주세요.");
		((EditText) validNumberDlg.findViewById(R.id.txt_number)).setText("");

		// The consent text and radio group appear only in mobile-change mode; tapping "no"
		// immediately shows the warning dialog.
		if ("Y".equals(pref.getMobileChangeYn())) {
			validNumberDlg.findViewById(R.id.tvAgree).setVisibility(View.VISIBLE);
			validNumberDlg.findViewById(R.id.radioGroupAgree).setVisibility(View.VISIBLE);
			validNumberDlg.findViewById(R.id.radio_agree_n).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showDialog_mobileChangeAgree(v);
				}
			});
		}

		Button ok = validNumberDlg.findViewById(R.id.btn_ok);
		ok.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// An empty field is rejected before any consent check or request.
				EditText number = validNumberDlg.findViewById(R.id.txt_number);
				if (number.length() == 0) {
					DialogHelper.getInstance().showMessage(InitActivity.this, getString(R.string.app_name), "인증 번호를 입력해 주세요").show();
				} else {
					String agreeYN = "N";
					if("Y".equals(pref.getMobileChangeYn())){
						RadioGroup rg = validNumberDlg.findViewById(R.id.radioGroupAgree);
						// Consent is read from the checked child's index: index 0 gives "Y". If
						// nothing is checked, findViewById(-1) finds no view, indexOfChild returns
						// -1, and the result is "N".
						agreeYN = rg.indexOfChild(rg.findViewById(rg.getCheckedRadioButtonId())) == 0 ? "Y" : "N";
					}
					if("Y".equals(pref.getMobileChangeYn()) && "N".equals(agreeYN)){
						// 명의도용 동의여부 챙기기
						showDialog_mobileChangeAgree(v);
					}else if (register) {
						// Whitespace and punctuation are stripped from the code, so "12 34-56" is
						// sent as "123456".
						requestRegister(pref.getPhoneNumber(), number.getText().toString().replaceAll("\\p{Space}|\\p{Punct}", ""), true);
					} else
						requestCheckVaildNumber(number.getText().toString().replaceAll("\\p{Space}|\\p{Punct}", ""));
				}
			}
		});

		validNumberDlg.findViewById(R.id.invaild_resend).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Elapsed seconds are compared against 600. Example: a tap 300000 ms after the
				// last request gives 300.0, which is below 600, so the wait message shows. Before
				// any request, curTimestamp is 0 and the elapsed time is far above 600.
				if (((System.currentTimeMillis() - curTimestamp) / 1000.0f) < 600.0f) {

					DialogHelper.getInstance().showMessage(InitActivity.this, getString(R.string.app_name),
							"인증번호 재전송은 발송 후 10분뒤에 재전송할 수 있습니다.").show();
					return;
				}
				// Register mode resends through phase one of requestRegister; otherwise
				// requestVaildNumber resends and resets curTimestamp.
				if (register)
					requestRegister(pref.getPhoneNumber(), "", false);
				else
					requestVaildNumber();
			}
		});
	}

	/**
	 * Called from many paths, including receivers, retry dialogs and step completion. It does
	 * nothing once the activity is finishing; otherwise it closes the register form and starts the
	 * download whose finish leads to checkPopupNotice.
	 */
	final void update() {
		if (isFinishing())
			return;

		if (userRegisterDlg != null && userRegisterDlg.isShowing())
			userRegisterDlg.dismiss();

		FileManager.getInstance().startDownload(this, iFilesDownloader);

	}

	@SuppressLint("InflateParams")
	private void versionUpdate(String title, String msg, final String force, String btnText) {
		try {
			final Dialog dialog = DialogHelper.getInstance().createConfirmDialog(this);
			dialog.setCancelable(true);
			TextView tvTitle = dialog.findViewById(R.id.dialog_title);
			tvTitle.setText(title);

			TextView tvMsg = dialog.findViewById(R.id.txt_msg);
			// The message may contain <br> tags; they become newlines because the TextView shows
			// plain text.
			tvMsg.setText(msg.replace("<br>", "\n"));

			Button ok = dialog.findViewById(R.id.btn_yes);
			if (!btnText.isEmpty()) {
				ok.setText(btnText);
			}
			ok.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					hideProgress();
					dialog.dismiss();
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// Opens the store listing for this package id and finishes, so setup does not
					// continue behind the store.
					intent.setData(Uri.parse("market://details?id=com.skt.logii.widget"));
					startActivity(intent);
					finish();
				}
			});
			Button no = dialog.findViewById(R.id.btn_no);
			if (force.equals("Y")) {
				no.setVisibility(View.GONE);
				dialog.setOnCancelListener(new OnCancelListener() {
					@Override
					public void onCancel(DialogInterface di) {
						hideProgress();
						dialog.dismiss();
						finish();
					}
				});
			} else {
				no.setText("   나중에   ");
				no.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						pref.setUpdateDeferCount(1);
						hideProgress();
						dialog.dismiss();
						update();
					}
				});
				dialog.setOnCancelListener(new OnCancelListener() {
					@Override
					public void onCancel(DialogInterface di) {
						pref.setUpdateDeferCount(1);
						hideProgress();
						dialog.dismiss();
						update();
					}
				});
			}
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void hideProgress() {
		progDialog.dismiss();
	}

	/**
	 * Reveals the progress layout and sets the bar; the percentage is applied as given, with the
	 * bar's own maximum deciding the scale.
	 */
	void showLoadingProgress(String _percent, int percentage) {
		LinearLayout lay = findViewById(R.id.progress_layout);
		lay.setVisibility(View.VISIBLE);
		ProgressBar progressBar = findViewById(R.id.ProgressBar);
		progressBar.setProgress(percentage);
	}

	@SuppressWarnings("deprecation")
	public void migrateLegacyPrefs() {
		SharedPreferences sharedPreferences = getSharedPreferences(null, MODE_PRIVATE);
		if (!pref.isMigrated()) {
			String phoneNumber = sharedPreferences.getString("init_number", "");
			if (!phoneNumber.isEmpty()) {
				pref.setPhoneNumber(phoneNumber);
			}
			int initStep = sharedPreferences.getInt("init_name", 0);
			if (initStep == 0) {
				String userName = sharedPreferences.getString("USER_NAME", "");
				pref.setUserName(userName);
			}
			pref.setMigrated(true);
		}
	}

	/**
	 * Loads the parcel list first and opens MainActivity only on success, passing the JSON as the
	 * PARCELS extra. Failures split three ways: a read timeout offers a retry through update, a
	 * non-member error offers registration from INITED_NUMBER, and anything else is shown before
	 * the activity closes.
	 */
	public void goToMain() {
		Intent intent = new Intent(this, MainActivity.class);
		ParcelList parcelList = new ParcelList(this, "");
		// The list's loading flag and AdConfig.lastAdShownAt are both reset before the load
		// starts.
		parcelList.loadingState.set(false);
		AdConfig.lastAdShownAt = 0L;
		parcelList.load(new ResponseCallback() {
			@Override
			public void onSuccess(JSONObject object) {
				Log.d("COOKIE", object.toString());
				// The handler is bound to the looper of the thread delivering onSuccess; the
				// progress dialog is hidden and MainActivity started after 1000 ms.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						hideProgress();
						intent.putExtra("PARCELS", object.toString());
						if(scheme_comp != null && !scheme_comp.isEmpty() && scheme_inv != null && !scheme_inv.isEmpty()) {
						}
						// CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task
						// instead of stacking another on top.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
						finish();
					}

				}, 1000);
			}

			@Override
			public void onFailure(String error) {
				hideProgress();
				// The timeout error text is compared without regard to case; "yes" reruns update,
				// which downloads again and comes back here through checkPopupNotice.
				if (error.equalsIgnoreCase("READTIMEOUT")) {
					if (!isFinishing()) {
						final Dialog dialog = DialogHelper.getInstance().createConfirmDialog(InitActivity.this);
						((TextView) dialog.findViewById(R.id.txt_msg))
								.setText("서버 연결 중 시간이 초과하였습니다. 다시 시도하시겠습니까?");
						Button ok = dialog.findViewById(R.id.btn_yes);
						ok.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								update();
							}
						});
						Button no = dialog.findViewById(R.id.btn_no);
						no.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								finish();
							}
						});
						dialog.show();
					}
				} else if (error.equals("로지아이 회원이 아닙니다.")) {
					if (!isFinishing()) {
						final Dialog dialog = DialogHelper.getInstance().createConfirmDialog(InitActivity.this);
						((TextView) dialog.findViewById(R.id.txt_msg))
								.setText(error + "\n사용 등록을 하시겠습니까?");
						Button ok = dialog.findViewById(R.id.btn_yes);
						ok.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								pref.setInitStep(InitStep.INITED_NUMBER);
								advanceInitStep();
							}
						});
						Button no = dialog.findViewById(R.id.btn_no);
						no.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								finish();
							}
						});
						dialog.show();
					}
				} else {
					if (!isFinishing()) {
						final Dialog dialog = DialogHelper.getInstance().showMessage(InitActivity.this,
								getString(R.string.app_name), error);
						dialog.setCancelable(true);
						dialog.setOnCancelListener(new OnCancelListener() {
							public void onCancel(DialogInterface di) {
								dialog.dismiss();
								finish();
							}
						});
						Button ok = dialog.findViewById(R.id.btn_ok);
						ok.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								finish();
							}
						});
						dialog.show();
					}
				}
			}
		});
	}

	/**
	 * Reads the saved step and shows the matching dialog. Some branches set a new step and call
	 * this method again: CHECK_DONE in auto-register mode goes to DONE, and DONE without
	 * isInitDone goes to NAME. The chain stops because NAME shows a dialog instead of recursing.
	 * Any step not listed leaves the screen unchanged.
	 */
	public void advanceInitStep() {
		InitStep initStep = pref.getInitStep();
		switch (initStep) {
		case INITED_NUMBER:
			numberDlg.show();
			final EditText numberText = numberDlg.findViewById(R.id.txt_number);

			// In mobile-change mode the number field is pre-filled with the stored number.
			if (pref.getString("MOBILE_CHANGE") != null && !pref.getString("MOBILE_CHANGE").isEmpty()) {
				numberText.setText(pref.getString("MOBILE_CHANGE")); // in case of mobile change , set existing number.
			}

			// setOnClickListener replaces any earlier handler, so entering this step again does
			// not stack handlers.
			Button ok = numberDlg.findViewById(R.id.btn_ok);
			ok.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Spinner spinner = numberDlg.findViewById(R.id.spinner_mobileC);
					int position = spinner.getSelectedItemPosition();
					String mobileC = "";
					switch (position) {
						case 0:
							mobileC = "SKT";
							break;
						case 1:
							mobileC = "KTF";
							break;
						case 2:
							mobileC = "LGT";
							break;
						case 3:
							mobileC = "SKT2";
							break;
						case 4:
							mobileC = "KTF2";
							break;
						case 5:
							mobileC = "LGT2";
							break;
						default:
							break;
					}
					// An empty number is rejected before anything is stored or requested.
					if (numberText.length() == 0) {
						DialogHelper.getInstance().showMessage(InitActivity.this,
								getString(R.string.app_name), "휴대폰 번호를 입력해 주세요.").show();
					} else {
						pref.setEncryptedPhone(AppUtils.encryptPhone(numberText.getText().toString()));
						pref.setMobileCarrier(mobileC);
						requestVaildNumber();
					}
				}
			});

			break;
		// Reopens the code dialog, with isAutoRegister choosing between the registration and the
		// plain number-check flow.
		case INITED_NUMBER_CHECK:
			showVaildNumberDlg(pref.isAutoRegister());
			break;
		// In auto-register mode, it finalizes credentials and recurses into DONE. Otherwise it
		// closes both number dialogs, marks registration, blanks the temporary credentials and
		// calls update directly.
		case INITED_NUMBER_CHECK_DONE:
			if (pref.isAutoRegister()){
				pref.setPhoneNumber(pref.getPhoneNumber());
				pref.setRegistered(true);
				pref.saveCredentials(pref.getString("_EMAIL"), pref.getString("_PASSWD"));
				pref.putString("_EMAIL", "");
				pref.putString("_PASSWD", "");
				pref.setInitStep(InitStep.INITED_DONE);
				advanceInitStep();
			}else{
				validNumberDlg.dismiss();
				numberDlg.dismiss();
				pref.setInitStep(InitStep.INITED_DONE);
				pref.setRegistered(true);
				pref.putString("_EMAIL", "");
				pref.putString("_PASSWD", "");
				update();
			}
			break;
		
			case INITED_TERMS_PRIVACY:

				// The "all" box sets only the terms, privacy and third-party boxes; the
				// access-privacy box is left unchanged.
				final CheckBox allCheckBox = termsDlg.findViewById(R.id.check_all);
				final CheckBox termsCheckBox = termsDlg.findViewById(R.id.check_terms);
				final CheckBox privacyCheckBox = termsDlg.findViewById(R.id.check_privacy);
				final CheckBox thirdPartyCheckBox = termsDlg.findViewById(R.id.check_3rd);
				final CheckBox qPointPolicyCheckBox = termsDlg.findViewById(R.id.check_access_privacy);

				final TextView title_terms = termsDlg.findViewById(R.id.title_terms);
				final TextView title_private = termsDlg.findViewById(R.id.title_privacy);

				termsDlg.setCancelable(false);
				termsDlg.show();

				allCheckBox.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						termsCheckBox.setChecked(allCheckBox.isChecked());
						privacyCheckBox.setChecked(allCheckBox.isChecked());
						thirdPartyCheckBox.setChecked(allCheckBox.isChecked());
					}
				});

				// The two titles open TermsActivity with TERMS_INDEX 0 and 1. Returning runs
				// onStart, which calls advanceInitStep again for the same step.
				title_terms.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(InitActivity.this, TermsActivity.class);
						intent.putExtra("TERMS_INDEX", 0);
						startActivity(intent);
					}
				});

				title_private.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(InitActivity.this, TermsActivity.class);
						intent.putExtra("TERMS_INDEX", 1);
						startActivity(intent);
					}
				});

				final Button ok_t = termsDlg.findViewById(R.id.btn_ok);
				ok_t.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						//필수 동의 여부 확인
						if (!termsCheckBox.isChecked() || !privacyCheckBox.isChecked()) {
							// Only the terms and privacy boxes are required; missing either shows
							// a message and leaves the step unchanged.
							final Dialog dialog = DialogHelper.getInstance().showMessage(InitActivity.this,
									getString(R.string.app_name), "로지아이 회원가입을 위해서는 필수 약관에 동의가 필요합니다.");
							dialog.setCancelable(true);
							dialog.setOnCancelListener(new OnCancelListener() {
								public void onCancel(DialogInterface di) {
									dialog.dismiss();
								}
							});

							Button ok = dialog.findViewById(R.id.btn_ok);
							ok.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});

							dialog.show();
						} else {

							// Optional consents are stored whatever their state, then the flow
							// moves to the registration form.
							pref.setThirdPartyAgreed(thirdPartyCheckBox.isChecked());
							pref.setAccessPrivacyAgreed(qPointPolicyCheckBox.isChecked());

							if(termsDlg.isShowing())
								termsDlg.dismiss();

							pref.setInitStep(InitStep.INITED_REGISTER);
							advanceInitStep();
						}
					}
				});

				break;
			case INITED_NAME:

				// Reached from checkEmail when no lookup has run, or from DONE when setup is not
				// complete.
				if(termsDlg.isShowing()){
					termsDlg.dismiss();
				}

				final EditText userName = nameDlg.findViewById(R.id.txt_name);
				final EditText userBirth = nameDlg.findViewById(R.id.txt_birth);

				// A name kept from an earlier run is pre-filled; the birth date field is not.
				if(!pref.getUserName().isEmpty()){
					userName.setText(pref.getUserName());
				}

				nameDlg.setCancelable(true);
				nameDlg.setOnCancelListener(new OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						nameDlg.dismiss();
						finish();
					}
				});

				nameDlg.show();

				// Reuses the ok variable declared in the INITED_NUMBER case, because all cases
				// share one switch scope; it is assigned before use here.
				ok = nameDlg.findViewById(R.id.btn_ok);
				ok.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						// The name is trimmed, and any inner space is rejected, so "A B" fails.
						// The birth date must be 8 characters after trimming: 19900101 passes,
						// 900101 fails.
						String user_name = userName.getText().toString().trim();
						if (user_name.isEmpty()) {
							DialogHelper.getInstance().showMessage(InitActivity.this,
									getString(R.string.app_name), "이름을 입력해 주세요").show();
							return;
						} else {
							if (user_name.contains(" ")) {
								DialogHelper.getInstance().showMessage(InitActivity.this,
										getString(R.string.app_name), "이름에 공백이 있습니다. 공백없이 입력해 주세요.").show();
								return;
							}
						}

						if (userBirth.getText().toString().trim().isEmpty()) {
							DialogHelper.getInstance().showMessage(InitActivity.this,
									getString(R.string.app_name), "생년월일 8자리를 입력해 주세요.").show();
							return;
						} else if (userBirth.getText().toString().trim().length() != 8) {
							DialogHelper.getInstance().showMessage(InitActivity.this,
									getString(R.string.app_name), "생년월일을 8자리(YYYYMMDD)로 입력해 주세요.").show();
							return;
						}

						RadioButton man = nameDlg.findViewById(R.id.btn_male);

						// The gender code is "M" when the male button is checked and "W"
						// otherwise.
						String gender = "W";
						if (man.isChecked()) {
							gender = "M";
						}

						// On success the lookup stores name, birth date and gender and chooses the
						// next step from whether any emails came back.
						requestEmailList(user_name, userBirth.getText().toString().trim(), gender);
					}
				});

				break;
			case INITED_EMAILCHECK:
				checkEmail();
				break;
			case INITED_REGISTER:
				showUserRegister();
				break;
			case INITED_DONE:

				// Any path that reaches DONE closes the register form before deciding what runs
				// next.
				if (userRegisterDlg != null && userRegisterDlg.isShowing()) {
					userRegisterDlg.dismiss();
				}

				// If isInitDone is false, the flow starts over at name entry instead of
				// downloading.
				if(pref.isInitDone()) {
					update();
					return;
				}else{
					initStep = InitStep.INITED_NAME;
					pref.setInitStep(initStep);
					advanceInitStep();
					return;
				}
			default:
				return;
			}
	}

	/**
	 * Handles two phases of registration. With fromCertPage false, the request carries an empty
	 * key and asks for a code to be sent. With fromCertPage true, it carries the entered code. The
	 * body is classified by substring: an "error" key is checked before a "result" key. A
	 * JSONException from either phase shows a general error message.
	 */
	void requestRegister(String number, String key, boolean fromCertPage) {
		RegisterRequest m = new RegisterRequest(InitActivity.this, number, key, pref.getDeviceId(),pref.getPushToken(), fromCertPage);
		m.send(new StringCallback() {
			@Override
			public void onResult(final String result) {
				try {
					if (fromCertPage) {
						// An empty body in phase two counts as failure, unlike phase one, where it
						// means the code was sent.
						if (result.isEmpty()) {
							DialogHelper.getInstance().showMessage(InitActivity.this,
									getString(R.string.app_name), "회원가입 중 오류가 발생하였습니다.").show();
						} else {
							if (result.contains("\"error\":")) {
								JSONObject resp = new JSONObject(result);
								String error = resp.getString("error");
								DialogHelper.getInstance().showMessage(InitActivity.this,
										getString(R.string.app_name), error).show();
							} else if (result.contains("\"result\":")) {
								JSONObject resp = new JSONObject(result);
								// Success needs the result value to be exactly "TRUE"; any other
								// value, "true" included, shows the generic error.
								boolean isOk = resp.getString("result").equals("TRUE");
								if (isOk) {
									if (userRegisterDlg != null)
										userRegisterDlg.dismiss();
									if (validNumberDlg != null)
										validNumberDlg.dismiss();
									// The step is saved before the confirmation dialog shows, so a
									// restart lands in INITED_NUMBER_CHECK_DONE. In auto-register
									// mode that branch finishes the same credential steps as this
									// OK handler.
									pref.setInitStep(InitStep.INITED_NUMBER_CHECK_DONE);

									String msg = resp.getString("msg");
									final Dialog dialog = DialogHelper.getInstance().createDialog(InitActivity.this, R.layout.dialog_ok, R.style.FullHeightDialog);
									dialog.setCancelable(false);
									dialog.show();
									((TextView) dialog.findViewById(R.id.txt_msg)).setText(msg);

									Button ok2 = dialog.findViewById(R.id.btn_ok);
									ok2.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											dialog.dismiss();
											pref.setPhoneNumber(pref.getPhoneNumber());
											pref.setRegistered(true);
											// Credentials move from the temporary _EMAIL and
											// _PASSWD keys into saveCredentials, then the
											// temporary keys are blanked.
											pref.saveCredentials(pref.getString("_EMAIL"), pref.getString("_PASSWD"));
											pref.putString("_EMAIL", "");
											pref.putString("_PASSWD", "");
											pref.setInitStep(InitStep.INITED_DONE);
											advanceInitStep();
										}
									});
								} else {
									DialogHelper.getInstance().showMessage(InitActivity.this, getString(R.string.app_name),
											"회원가입 중 오류가 발생하였습니다.").show();
								}
							} else {
								DialogHelper.getInstance().showMessage(InitActivity.this, getString(R.string.app_name),
										"회원가입 중 오류가 발생하였습니다.").show();
							}
						}
					} else {
						// 1번째 요청의 응답
						if (result.isEmpty()) {
							// An empty phase-one reply is treated as "code sent", and the code
							// dialog opens in register mode.
							pref.setAuthPending(true);
							showVaildNumberDlg(true);
						} else {
							if (result.contains("\"error\":")) {
								JSONObject resp = new JSONObject(result);
								String error = resp.getString("error");
								// This exact error text means a code is already pending, so the
								// code dialog opens as if the request had succeeded.
								if (error.equals("이미 인증번호를 발송하였습니다.")) {
									pref.setAuthPending(true);
									showVaildNumberDlg(true);
								} else {
									DialogHelper.getInstance().showMessage(InitActivity.this, getString(R.string.app_name), error).show();
								}
							} else if (result.contains("\"result\":")) {
								JSONObject resp = new JSONObject(result);
								boolean isOk = resp.getString("result").equals("TRUE");

								if (isOk) {
									String msg = resp.getString("msg");
									pref.setAuthPending(true);
									showVaildNumberDlg(true);
									DialogHelper.getInstance().showMessage(InitActivity.this, getString(R.string.app_name), msg).show();
									return;
								} else {
									DialogHelper.getInstance().showMessage(InitActivity.this, getString(R.string.app_name),
											"회원가입 중 오류가 발생하였습니다.").show();
								}
							} else {
								DialogHelper.getInstance().showMessage(InitActivity.this, getString(R.string.app_name),
										"회원가입 중 오류가 발생하였습니다.").show();
							}
						}
					}
				} catch (JSONException e) {
					// A malformed body is routed to this callback's own onFailure, so it shows
					// through the same message path as a network failure.
					onFailure("회원가입 중 오류가 발생하였습니다.");
				}

			}


			@Override
			public void onFailure(String message) {
				DialogHelper.getInstance().showMessage(InitActivity.this, getString(R.string.app_name), message).show();
			}
		});
	}

	/**
	 * On success it reads msg, leaving it empty with a logged trace if the key is missing. It then
	 * clears authPending and opens the code dialog in number-check mode before showing msg.
	 */
	void requestAuthNumber(String number, String url) {
		NumberRequest m = new NumberRequest(InitActivity.this, number, url);
		m.send(new ResponseCallback() {
			String msg = "";

			@Override
			public void onSuccess(JSONObject result) {
				try {
					msg = result.getString("msg");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				pref.setAuthPending(false);
				showVaildNumberDlg(false);
				DialogHelper.getInstance().showMessage(InitActivity.this, getString(R.string.app_name), msg).show();
			}

			@Override
			public void onFailure(String message) {
				DialogHelper.getInstance().showMessage(InitActivity.this, getString(R.string.app_name), message).show();
				// This exact message makes the handler blank the stored identity fields and reset
				// the step to INITED_NAME, so the next launch repeats the lookup.
				if (message.equals("실명인증이 필요합니다. 종료 후 다시 실행해 주세요.")) {
					pref.setUserName("");
					pref.setUserBirth("");
					pref.setUserGender("");
					pref.setMobileCarrier("");
					pref.setInitStep(InitStep.INITED_NAME);
				}
			}
		});
	}

	/**
	 * The step becomes INITED_NUMBER_CHECK_DONE as soon as the reply arrives, before the user taps
	 * OK. If the activity restarts first, advanceInitStep finishes the same work from that branch.
	 */
	void requestNumberCheck(String number, String key) {
		NumberRequest m = new NumberRequest(InitActivity.this, number, key);
		m.send(new ResponseCallback() {
			String msg = "";
			String tb_first_id="";

			@Override
			public void onSuccess(JSONObject result) {
				try {
					msg = result.getString("msg");
					// TB_FIRST is optional in the reply; when absent, an empty string is stored
					// under that key on OK.
					if (result.has("TB_FIRST")) {
						tb_first_id = result.getString("TB_FIRST");
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				Dialog dialog = DialogHelper.getInstance().showMessage(InitActivity.this, getString(R.string.app_name), msg);
				pref.setPhoneNumber(pref.getPhoneNumber());
				pref.setInitStep(InitStep.INITED_NUMBER_CHECK_DONE);
				dialog.setCancelable(false);
				final String tbFirst = tb_first_id;
				Button ok = dialog.findViewById(R.id.btn_ok);
				ok.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						validNumberDlg.dismiss();
						numberDlg.dismiss();
						pref.setInitStep(InitStep.INITED_DONE);
						pref.setRegistered(true);
						pref.putString("TB_FIRST", tbFirst);
						pref.putString("_EMAIL", "");
						pref.putString("_PASSWD", "");

						// A pending mobile change is cleared before the sync request, and that
						// request is sent only when such a change was pending.
						if (pref.getString("MOBILE_CHANGE") != null && !pref.getString("MOBILE_CHANGE").equals("")) {
							pref.putString("MOBILE_CHANGE", "");
							ApiRequester.getInstance(InitActivity.this)
									.requestSync(InitActivity.this, pref, null, 3);
						}

						update();
					}
				});
				dialog.show();
			}

			@Override
			public void onFailure(String message) {
				DialogHelper.getInstance().showMessage(InitActivity.this, getString(R.string.app_name), message).show();
			}
		});
	}

	void requestEmailList(String userName, String userBirth, String gender) {
		EmailListRequest m = new EmailListRequest(InitActivity.this, userName, userBirth, gender);
		m.send(new StringCallback() {
			@Override
			public void onResult(String result) {
				try {
					if (result.contains("\"error\":")) {
						JSONObject resp = new JSONObject(result);
						String error = resp.getString("error");
						DialogHelper.getInstance().showMessage(InitActivity.this, getString(R.string.app_name), error).show();
					} else {
						JSONArray array = new JSONArray(result);
						emailList.clear();
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.getJSONObject(i);
							emailList.add(obj.getString("mail"));
						}
						emailRetrieved = true;
						pref.setUserName(userName);
						pref.setUserGender(gender);
						pref.setUserBirth(userBirth);

						// After a successful lookup the password mode is set to PWD_NO before the
						// next step is chosen.
						pref.setPasswordMode(PasswordMode.PWD_NO);

						if (!emailList.isEmpty()) {
							pref.setInitStep(InitStep.INITED_EMAILCHECK);
						} else {
							pref.setInitStep(InitStep.INITED_TERMS_PRIVACY);
						}

						if(termsDlg != null)
							termsDlg.dismiss();
						if(nameDlg != null)
							nameDlg.dismiss();

						// Both input dialogs are closed before stepping on, so only the dialog for
						// the new step stays visible.
						advanceInitStep();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A parse error goes through onFailure, which also blanks the stored identity
					// fields.
					onFailure("이메일 조회 중 오류가 발생하였습니다.");
				}
			}

			@Override
			public void onFailure(String message) {
				pref.setUserName("");
				pref.setUserGender("");
				pref.setUserBirth("");
				try {
					DialogHelper.getInstance().showMessage(InitActivity.this, getString(R.string.app_name), message).show();
				} catch (WindowManager.BadTokenException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Empty hook called from the downloader's onStart.
	 */
	public void onDownloadStart() {}

	@SuppressLint("SetTextI18n")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Wrapped so that a refusal to lock the orientation does not abort onCreate.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setContentView(R.layout.activity_init);

		mGlideRequestManager = Glide.with(this);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ImageView imageView = findViewById(R.id.img_logo);
				// A missing or empty stored color falls back to white; any other value goes to
				// Color.parseColor.
				String backColor = pref.getString("LOADING_IMG_BACKCOLOR");
				if (backColor == null || backColor.isEmpty()) {
					imageView.setBackgroundColor(Color.parseColor("#FFFFFF"));
				} else {
					imageView.setBackgroundColor(Color.parseColor(backColor));
				}

				// The scale type is chosen from the stored value: null gives FIT_XY, empty or
				// "FITCENTER" gives FIT_CENTER, and anything else gives FIT_XY.
				String scaleType = pref.getString("LOADING_IMG_SCALETYPE");
				if (scaleType == null) {
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				} else if (scaleType.isEmpty() || scaleType.equals("FITCENTER")){
					imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				} else {
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				}

				// A URL ending in ".gif" is loaded as an animated GIF; other URLs load as plain
				// drawables and show the bundled image on failure. Each load uses a signature
				// taken from a pref value, so changing that value makes Glide fetch again instead
				// of using its cache.
				String imgUrl = pref.getString("URL_LOADING_IMG");
				if (imgUrl != null && !imgUrl.isEmpty()) {
					String urlImgLoading = imgUrl;
					Log.d("TRACE", "urlImgLoading : " + urlImgLoading);

					try {
						// Posted so the load starts in a later message, after the runnable that
						// set up the view has returned.
						new Handler().post(new Runnable() {
							@Override
							public void run() {

								if (urlImgLoading.endsWith(".gif")) { //gif 처리

									mGlideRequestManager
											.asGif()
											.load(urlImgLoading)
											.i()
											.signature(new ObjectKey(pref.getString("GLIDE_COURIER")))
											.into(new ImageViewTarget<GifDrawable>(imageView) {
												@Override
												protected void setResource(GifDrawable resource) {
													imageView.setImageDrawable(resource);
												}
											});
								}else {

									mGlideRequestManager
											.load(urlImgLoading)
											.signature(new ObjectKey(pref.getString("GLIDE_ETC")))
											.into(new DrawableImageViewTarget(imageView) {
												@Override
												public void onLoadFailed(Drawable errorDrawable) {
													super.onLoadFailed(errorDrawable);
													imageView.setImageResource(R.drawable.loading); //실패시 기본 이미지
												}
											});
								}
							}
						});
					} catch (Exception e) {
						imageView.setImageResource(R.drawable.loading);
						e.printStackTrace();
					}
				} else {
					// With no stored URL the bundled loading image is shown.
					imageView.setImageResource(R.drawable.loading);
				}
			}
		});

		// Auto-login defaults to on only when the key has never been written; an existing false is
		// kept.
		SharedPreferences sharedPreferences = getSharedPreferences(null, MODE_PRIVATE);
		if (!sharedPreferences.contains("AUTO_LOGIN")) {
			pref.setAutoLogin(true);
		}

		// Push sound, vibrate and popup each default to "Y" when the value is missing or empty;
		// the userName variable is only reused as a holder.
		String userName = pref.getString("PUSH_SOUND");
		if (userName == null || userName.isEmpty()) {
			pref.putString("PUSH_SOUND", "Y");
		}
		userName = pref.getString("PUSH_VIBRATE");
		if (userName == null || userName.isEmpty()) {
			pref.putString("PUSH_VIBRATE", "Y");
		}
        userName = pref.getString("PUSH_POPUP");
        if (userName == null || userName.isEmpty()) {
            pref.putString("PUSH_POPUP", "Y");
        }

		// A data URI means a deep link, and its comp, inv and url query values are stored. Without
		// one, the comp, option and url extras are stored as push fields, with empty strings when
		// absent, so values from an earlier launch are overwritten.
		if (getIntent() != null) {
			Uri uri = getIntent().getData();
			if (uri != null) {
				scheme_comp = uri.getQueryParameter("comp");
				scheme_inv = uri.getQueryParameter("inv");
				String sUrl = uri.getQueryParameter("url");

				pref.putString("scheme_comp", scheme_comp);
				pref.putString("scheme_inv", scheme_inv);
				pref.putString("scheme_url", sUrl);
                Log.d("TRACE", "InitActivity KAKAO scheme_comp:" + scheme_comp + ",scheme_inv:" + scheme_inv + ",scheme_url:" + sUrl);
			} else {
				String carrier = getIntent().getStringExtra("comp");
				String option = getIntent().getStringExtra("option");
				String url = getIntent().getStringExtra("url");

				if (carrier != null && !carrier.isEmpty()) {
					pref.setPushReceived(carrier);
					Log.d("InitActivity", "398:setPushReceived(" + carrier + ")");
				} else {
					pref.setPushReceived("");
					Log.d("InitActivity", "402:setPushReceived()");
				}
				if (option != null && !option.isEmpty()) {
					pref.setPushOption(option);
				} else {
					pref.setPushOption("");
				}
				if (url != null && !url.isEmpty()) {
					pref.setPushUrl(url);
				} else {
					pref.setPushUrl("");
				}
				Log.d("TRACE", "InitActivity comp:" + carrier + ",option:" + option  + ",url:" + url);
			}
		}

		progDialog = new LoadingDialog(this, R.drawable.spinner_round, 80);
		// The download's start goes to onDownloadStart and its finish to checkPopupNotice.
		iFilesDownloader = new DownloadListener() {

			@Override
			public void onFinish() {
				checkPopupNotice();
			}

			@Override
			public void onStart() {
				onDownloadStart();
			}
		};

		// Five in-app actions: two trigger update, one shows the version dialog, one updates the
		// progress bar, and one fills in the SMS code.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.skt.logii.action.UPDATE_ACTION");
		intentFilter.addAction("com.skt.logii.action.VERSION_UPDATE_ACTION");
		intentFilter.addAction("com.skt.logii.action.LOADING_PROGRESS");
		intentFilter.addAction("com.skt.logii.action.SET_SMS_AUTHNUM");
		intentFilter.addAction("com.skt.logii.action.REFRESH_COURIER_LOAD");

		// The overload with the flag is used from API 33, ContextCompat below it.
		// RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
		} else {
			ContextCompat.registerReceiver(this, mReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
		}

		// Only numberDlg gets its cancel listener here; the others get theirs when their step
		// shows them.
		numberDlg = DialogHelper.getInstance().createDialog(this, R.layout.dialog_set_number, R.style.FullHeightDialog);
		numberDlg.setCancelable(true);
		numberDlg.setOnCancelListener(new OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				numberDlg.dismiss();
				finish();
			}
		});

		validNumberDlg = DialogHelper.getInstance().createDialog(this, R.layout.dialog_set_number_check, R.style.FullHeightDialogWide);
		termsDlg = DialogHelper.getInstance().createDialog(this, R.layout.dialog_set_terms_all, R.style.FullHeightDialogWide);

		nameDlg = DialogHelper.getInstance().createDialog(this, R.layout.dialog_set_name_member_auth, R.style.FullHeightDialogWide);
		selectEmailDlg = DialogHelper.getInstance().createDialog(this, R.layout.dialog_select_email, R.style.FullHeightDialogWide);
		userRegisterDlg = DialogHelper.getInstance().createDialog(this, R.layout.dialog_regist_user2, R.style.FullHeightDialogWide);
		((EditText) userRegisterDlg.findViewById(R.id.txt_phone_number)).setText("");

		((TextView) findViewById(R.id.display_state_text)).setText("v." + AppUtils.getVersionName(this) + " (" + AppUtils.getVersionCode(this) + ")");

		pref.setPrefKey(PrefKey.CDMA_ALLOW);

		// Both legacy flags are false when the database file exists and true when it does not.
		if(FileManager.fileExists("logii_2_1.db") ){
			pref.setLegacyFlagA(false);
			pref.setLegacyFlagB(false);
		}else {
			pref.setLegacyFlagA(true);
			pref.setLegacyFlagB(true);
		}

		migrateLegacyPrefs();
	}

	/**
	 * Registered as a field initializer, so it exists before the activity starts, as the result
	 * API requires registration before STARTED.
	 */
	public ActivityResultLauncher<Intent> activityResultLauncher = this.registerForActivityResult(new StartActivityForResult(),
			result -> {
				if(result.d() == Activity.RESULT_OK){
					pref.setInitStep(InitStep.INITED_NUMBER);
					advanceInitStep();
				}
			});

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		if (mReceiver != null)
			unregisterReceiver(mReceiver);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d("PUSH", "############### InitActivity.onPause");
    }

	@Override
	protected void onResume() {
		Log.d("PUSH", "########## InitActivity.onResume");
        super.onResume();
	}

	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Broadcasts without an action are ignored; unknown actions fall through the switch
			// with no effect.
			if (intent.getAction() == null)
				return;
			switch (intent.getAction()) {

			case "com.skt.logii.action.UPDATE_ACTION":
				update();
				break;

			case "com.skt.logii.action.LOADING_PROGRESS":
				String state = intent.getStringExtra("status");
				int percentage = intent.getIntExtra("percentage", 0);
				showLoadingProgress(state, percentage);
				break;

			case "com.skt.logii.action.VERSION_UPDATE_ACTION":
				String title = intent.getStringExtra("update_title");
				String msg = intent.getStringExtra("update_msg");
				String force = intent.getStringExtra("update_force");
				String btnText = intent.getStringExtra("update_btn");
				versionUpdate(title, msg, force, btnText);
				break;

				case "com.skt.logii.action.SET_SMS_AUTHNUM":
					String authnum = intent.getStringExtra("authnum");
					// The received code fills the code field directly; the user still has to tap
					// OK to submit it.
					if (validNumberDlg != null){
						EditText number = validNumberDlg.findViewById(R.id.txt_number);
						number.setText(authnum);
					}
					break;

				case "com.skt.logii.action.REFRESH_COURIER_LOAD":
					update();
                    break;

			}
		}
	};

	@Override
	protected void onStart() {
		super.onStart();
		// The launcher runs only when IS_FIRST_LAUNCH is true in appPrefs. advanceInitStep then
		// runs on every start, so returning from TermsActivity or LoginActivity shows the saved
		// step's dialog again.
		if (appPrefs.getBoolean("IS_FIRST_LAUNCH", false)) {
			FileManager.getLauncher().launch(this, null, 0);
		}
		
		advanceInitStep();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true with no items inflated keeps the menu empty.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returning false leaves any item selection to default handling.
		return false;
	}
}
