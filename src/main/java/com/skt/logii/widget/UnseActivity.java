/*
 * Collects a birth date, an optional birth time, a calendar type and a sex in a portrait,
 * title-less form. On confirm it checks them and saves them to PrefManager under the UNSE_* keys,
 * then finishes with RESULT_OK. onCreate fills the fields back in from those keys only when
 * UNSE_SAVE is "Y", so the remember checkbox decides whether the next launch starts filled in. The
 * values themselves are written on every successful confirm. Checks stop at the first failure and
 * show an alert through DialogHelper, leaving the form open for correction.
 */
package com.skt.logii.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import helper.DialogHelper;
import helper.PrefManager;
import adapter.SpinnerAdapter;
import util.AppUtils;

public class UnseActivity extends FragmentActivity {

	protected MyLogisApplication app;
	private PrefManager prefs = PrefManager.getInstance();
	private DialogHelper dialogs = DialogHelper.getInstance();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A failure to lock portrait orientation is printed and ignored, so the form still opens.
		try {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, or Android rejects the
		// request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_unse);
		final Activity self = this;

		app = (MyLogisApplication) getApplication();
		
		String strUrl = "";
		
		// Without a url extra, an empty string is later stored as UNSE_URL.
		if (getIntent().hasExtra("url"))
		{
			strUrl = getIntent().getExtras().get("url").toString();
		}
				
		final String urlString = strUrl;
		final Spinner spinLunar = (Spinner) findViewById(R.id.spinner_lunar);
		spinLunar.setPrompt("생일");
		List list1 = Arrays.asList(new String[] { "양력", "음력(평달)", "음력(윤달)" });
		spinLunar.setAdapter(new SpinnerAdapter(self, R.layout.list_invoice_item, list1));

		final Spinner spinSex = (Spinner) findViewById(R.id.spinner_sex);
		spinSex.setPrompt("성별");
		List list2 = Arrays.asList(new String[] { "남", "여" });
		spinSex.setAdapter(new SpinnerAdapter(self, R.layout.list_invoice_item, list2));

		final EditText txtBirth = (EditText) findViewById(R.id.txt_birth);
		final EditText txtTime = (EditText) findViewById(R.id.txt_time);
		
		String spinLunarText = null;
		String spinSexText = null;
		String txtBirthText = "";
		String txtTimeText = "";
		
		// When the flag is not "Y", the spinners fall back to their first item and both text
		// fields stay empty.
		if (prefs.getValue("UNSE_SAVE").equals("Y"))
		{
			spinLunarText = prefs.getValue("UNSE_LUNAR");
			spinSexText = prefs.getValue("UNSE_SEX");
			txtBirthText = prefs.getValue("UNSE_BIRTH");
			txtTimeText = prefs.getValue("UNSE_TIME");
		}
		
		if (spinLunarText != null)
		{
			// Any stored label other than the first two, including an empty one, selects the third
			// item.
			if (spinLunarText.equals("양력"))
				spinLunar.setSelection(0);
			else if (spinLunarText.equals("음력(평달)"))
				spinLunar.setSelection(1);
			else
				spinLunar.setSelection(2);
		}
		else
		{
			spinLunar.setSelection(0);
		}
		
		if (spinSexText != null)
		{
			// Any stored value other than the first label selects the second item.
			if (spinSexText.equals("남"))
				spinSex.setSelection(0);
			else
				spinSex.setSelection(1);
		}
		else
		{
			spinSex.setSelection(0);
		}

		txtBirth.setText(txtBirthText);
		txtTime.setText(txtTimeText);
		
		// Focusing either field sets the window to keep the soft keyboard visible, and the mode
		// stays set after focus leaves.
		txtBirth.setOnFocusChangeListener(new OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus)
					self.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			}
		});
		
		txtTime.setOnFocusChangeListener(new OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus)
					self.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			}
		});

		// A number input type only brings up a numeric keyboard and does not limit length, so the
		// click handler checks digit counts.
		txtBirth.setInputType(InputType.TYPE_CLASS_NUMBER);
		txtTime.setInputType(InputType.TYPE_CLASS_NUMBER);

		// 확인 클릭
		final Button btnYes = (Button) findViewById(R.id.btn_yes);
		btnYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox chkRemember = (CheckBox) findViewById(R.id.chk_remember_birth);

				// 생년월일 필수입력.
				if (txtBirth.getText().toString().equals(""))
				{
					dialogs.createAlertDialog(self, self.getString(R.string.app_name), "생년월일을 입력해 주세요").show();
					return;
				}
				
				// 생년월일 8자리.
				if (txtBirth.getText().length() != 8)
				{
					dialogs.createAlertDialog(self, self.getString(R.string.app_name), "생년월일을 8자리로 입력해 주세요").show();
					return;
				}

				// 생년월일 8자리(숫자).
				try {
					// Eight digits always fit in an int, so this only fails when the text is not
					// an integer.
					Integer.parseInt(txtBirth.getText().toString());
				} catch (NumberFormatException e) {
					e.printStackTrace();
					dialogs.createAlertDialog(self, self.getString(R.string.app_name), "생년월일을 8자리로 입력해 주세요").show();
					return;
				}

				// 생년월일 미래 체크.
				DateFormat df = new SimpleDateFormat("yyyyMMdd");
				Date paramDate;
				try {
					// SimpleDateFormat is lenient by default, so "20240230" parses to March 1 and
					// rolled-over dates get past this step.
					paramDate = df.parse(txtBirth.getText().toString());

					// A birth date of today parses to midnight, which is before now, so it passes.
					if (paramDate.after(new Date()))
					{
						dialogs.createAlertDialog(self, self.getString(R.string.app_name), "생년월일이 오늘보다 이후입니다. 정확하게 입력해 주세요").show();
						return;
					}
				} catch (ParseException e1) {
					e1.printStackTrace();
					dialogs.createAlertDialog(self, self.getString(R.string.app_name), "생년월일을 정확하게 입력해 주세요").show();
					return;
				}

				Date date = new Date();
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);

				// 현재날짜
				date = calendar.getTime();

				// 150년 전 날짜
				calendar.add(Calendar.YEAR, -150);
				// With current year Y, the year check below accepts Y-150 through Y. For example,
				// Y = 2000 accepts 1850 to 2000.
				Date date_150 = calendar.getTime();

				// 생년 유효성 검사
				df = new SimpleDateFormat("yyyy");
				String strNow = df.format(date);
				String str150 = df.format(date_150);

				int nNow = Integer.parseInt(strNow);
				int n150 = Integer.parseInt(str150);

				// The length check above guarantees eight characters, so these substrings cannot
				// go out of range.
				int nCurrent = Integer.parseInt(txtBirth.getText().toString().substring(0, 4));

				if (nCurrent < n150 || nCurrent > nNow)
				{
					dialogs.createAlertDialog(self, self.getString(R.string.app_name), "연도표시를 정확하게 입력해 주세요").show();
					return;
				}

				// 월 유효성 검사
				nCurrent = Integer.parseInt(txtBirth.getText().toString().substring(4, 6));
				if (nCurrent < 1 || nCurrent > 12)
				{
					dialogs.createAlertDialog(self, self.getString(R.string.app_name), "월표시를 정확하게 입력해 주세요").show();
					return;
				}

				// 날자 유효성 검사
				nCurrent = Integer.parseInt(txtBirth.getText().toString().substring(6, 8));
				// Days up to 31 pass for every month, so a value like 0230 for month and day is
				// only stopped by the existence check.
				if (nCurrent < 1 || nCurrent > 31)
				{
					dialogs.createAlertDialog(self, self.getString(R.string.app_name), "일표시를 정확하게 입력해 주세요").show();
					return;
				}
				
				// 생년월일 실제 존재하는지 체크.
				if (AppUtils.isValidDate(txtBirth.getText().toString(), "yyyyMMdd") == false)
				{
					dialogs.createAlertDialog(self, self.getString(R.string.app_name), "존재하지 않는 날짜입니다. 정확하게 입력해 주세요").show();
					return;
				}

				// The birth time is optional. An empty field skips every time check and is stored
				// as an empty string.
				if (txtTime.getText().length() != 0) {

					// 생시 4자리
					if (txtTime.getText().length() != 4) 
					{
						dialogs.createAlertDialog(self, self.getString(R.string.app_name), "생시를 4자리로 입력해 주세요").show();
						return;
					}

					// 생시 4자리(숫자).
					try {
						Integer.parseInt(txtTime.getText().toString());
					} catch (NumberFormatException e) {
						e.printStackTrace();
						dialogs.createAlertDialog(self, self.getString(R.string.app_name), "생시를 4자리로 정확하게 입력해 주세요").show();
						return;
					}

					// 생시 유효성 검사
					nCurrent = Integer.parseInt(txtTime.getText().toString().substring(0, 2));
					// For example, 0000 through 2359 pass, while 2400 fails on the hour and 1260
					// fails on the minute.
					if (nCurrent < 0 || nCurrent > 23) 
					{
						dialogs.createAlertDialog(self, self.getString(R.string.app_name), "생시를 4자리로 정확하게 입력해 주세요").show();
						return;
					}

					// 분 유효성 검사
					nCurrent = Integer.parseInt(txtTime.getText().toString().substring(2, 4));
					if (nCurrent < 0 || nCurrent > 59) 
					{
						dialogs.createAlertDialog(self, self.getString(R.string.app_name), "생시를 4자리로 정확하게 입력해 주세요").show();
						return;
					}
				}
				// Spinner choices are saved as their display labels, which are the strings the
				// prefill branch compares against.
				String spinLunarText = (String) spinLunar.getSelectedItem();
				String spinSexText = (String) spinSex.getSelectedItem();
				String txtBirthText = txtBirth.getText().toString();
				String txtTimeText = txtTime.getText().toString();
				
				// The checkbox only sets UNSE_SAVE. The field values below are written whether or
				// not it is checked.
				if (chkRemember.isChecked())
				{
					prefs.setValue("UNSE_SAVE", "Y");
				}
				else
				{
					prefs.setValue("UNSE_SAVE", "N");
				}

				prefs.setValue("UNSE_URL", urlString);
				prefs.setValue("UNSE_LUNAR", spinLunarText);
				prefs.setValue("UNSE_SEX", spinSexText);
				prefs.setValue("UNSE_BIRTH", txtBirthText);
				prefs.setValue("UNSE_TIME", txtTimeText);

				// The result is set before finish so the caller receives RESULT_OK.
				setResult(Activity.RESULT_OK);
				
				finish();
			}
		});
	}

	/**
	 * Any pause, such as pressing Home, closes the form instead of leaving it in the back stack.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		setResult(Activity.RESULT_CANCELED);
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
