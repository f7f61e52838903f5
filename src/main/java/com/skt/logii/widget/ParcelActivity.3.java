package com.skt.logii.widget;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.skt.logii.dao.DAOException;

import adapter.ParcelListAdapter;
import base.BaseActivity;
import callback.ResponseCallback;
import db.CourierDao;
import db.ParcelDao;
import helper.DialogHelper;
import helper.PrefManager;
import model.Invoice;
import network.ApiRequester;
import network.EventRequest;
import utils.AppUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen listing the user's parcels. Long presses on list items arrive through the
 * OnItemLongClickListener this class implements.
 */
public class ParcelActivity extends BaseActivity implements AdapterView.OnItemLongClickListener {
	PrefManager pref = PrefManager.getInstance();
	Context context = null;
	private ParcelListAdapter parcelAdapter = null;

	private Invoice curInvoice = null;
	private int curSelectedIndex = 0;

	private DialogHelper dlgHelper = DialogHelper.getInstance();
	private ApiRequester requester = ApiRequester.getInstance(this);

	ArrayAdapter<CharSequence> cate1Adapter = null;
	ArrayAdapter<String> cate2Adapter2 = null;

	private int curStar = 5;

	private Dialog _replyStarDlg;

	/**
	 * Asks for confirmation first, because sending SMS/MMS may cost money. On confirm, the
	 * messaging app opens with the number and text pre-filled. Nothing is sent from here.
	 */
	private void actionClickSendSmsCustom(String phoneNumber, final String message) {
		final Dialog dialog = DialogHelper.getInstance().createConfirmDialog(ParcelActivity.this);
		dialog.show();

		TextView tvTitle = (TextView) dialog.findViewById(R.id.dialog_title);
		tvTitle.setText("SMS로 전송");

		TextView tvMessage = (TextView) dialog.findViewById(R.id.txt_msg);
		tvMessage.setText("택배예약관련 메시지를 SMS(MMS)로 전송 시 비용이 발생할 수도 있습니다.");

		dialog.setCancelable(true);
		dialog.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface paramDialogInterface) {
				dialog.dismiss();
			}
		});

		Button okButton = (Button) dialog.findViewById(R.id.btn_yes);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The "smsto:" scheme with ACTION_SENDTO limits the chooser to messaging apps. The
				// "sms_body" extra carries the prefilled text.
				Uri uri = Uri.parse("smsto:" + phoneNumber);
				Intent it = new Intent(Intent.ACTION_SENDTO, uri);
				it.putExtra("sms_body", message);
				startActivity(it);
				dialog.dismiss();
			}
		});

		Button noButton = (Button) dialog.findViewById(R.id.btn_no);
		noButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	private void clickCheckDeliveryStatus(int whatCode, String courierCode, String invoiceNo) {
		requestScrapingApi("delivery", whatCode, courierCode, invoiceNo);
	}

	/**
	 * If either DAO lookup throws DAOException, only the stack trace is printed and no dialog
	 * appears.
	 */
	private void clickCourierCall(String courierCode) {
		try {
			final String courierName = CourierDao.getCourierName(context, courierCode);
			String tel = CourierDao.getCourierTel(context, courierCode);

			final Dialog dialog = dlgHelper.createConfirmDialog(ParcelActivity.this);
			dialog.show();

			TextView tvTitle = (TextView) dialog.findViewById(R.id.dialog_title);
			tvTitle.setText("고객센터 연결 " + courierName);

			TextView tvMessage = (TextView) dialog.findViewById(R.id.txt_msg);
			tvMessage.setText(tel + " 고객센터로 연결하시겠습니까?");

			Button okButton = (Button) dialog.findViewById(R.id.btn_yes);
			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The call is made by courier name, even though the tel number is only shown
					// in the message text.
					AppUtils.callCustomerCenter(ParcelActivity.this, courierName);
					dialog.dismiss();
				}
			});
		} catch (DAOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only infoCode "reply_star" is handled. Any other code does nothing.
	 */
	private void clickCustomAction(final String infoCode, final String invoiceNo) {
		if (infoCode.equals("reply_star")) {
			final Dialog dialog = dlgHelper.createCustomDialog(ParcelActivity.this, R.layout.dialog_reply_star, R.style.FullHeightDialog);
			// The dialog is kept in a field so it can be reached outside this method, since the
			// send button does not dismiss it.
			_replyStarDlg = dialog;

			dialog.setCancelable(true);
			dialog.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					dialog.dismiss();
				}
			});

			final LinearLayout star1 = (LinearLayout) dialog.findViewById(R.id.star1);
			final LinearLayout star2 = (LinearLayout) dialog.findViewById(R.id.star2);
			final LinearLayout star3 = (LinearLayout) dialog.findViewById(R.id.star3);
			final LinearLayout star4 = (LinearLayout) dialog.findViewById(R.id.star4);
			final LinearLayout star5 = (LinearLayout) dialog.findViewById(R.id.star5);

			star1.setBackgroundResource(R.drawable.star_on);
			star2.setBackgroundResource(R.drawable.star_on);
			star3.setBackgroundResource(R.drawable.star_on);
			star4.setBackgroundResource(R.drawable.star_on);
			star5.setBackgroundResource(R.drawable.star_on);
			// Each time the dialog opens, the rating resets to 5 with all stars lit. This keeps
			// curStar and the drawn stars in step.
			curStar = 5;

			// Tapping star N lights stars 1..N and clears the rest. For example, tapping star3
			// sets curStar to 3 with stars 4 and 5 off.
			star1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					star1.setBackgroundResource(R.drawable.star_on);
					star2.setBackgroundResource(R.drawable.star_off);
					star3.setBackgroundResource(R.drawable.star_off);
					star4.setBackgroundResource(R.drawable.star_off);
					star5.setBackgroundResource(R.drawable.star_off);
					curStar = 1;
				}
			});

			star2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					star1.setBackgroundResource(R.drawable.star_on);
					star2.setBackgroundResource(R.drawable.star_on);
					star3.setBackgroundResource(R.drawable.star_off);
					star4.setBackgroundResource(R.drawable.star_off);
					star5.setBackgroundResource(R.drawable.star_off);
					curStar = 2;
				}
			});

			star3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					star1.setBackgroundResource(R.drawable.star_on);
					star2.setBackgroundResource(R.drawable.star_on);
					star3.setBackgroundResource(R.drawable.star_on);
					star4.setBackgroundResource(R.drawable.star_off);
					star5.setBackgroundResource(R.drawable.star_off);
					curStar = 3;
				}
			});

			star4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					star1.setBackgroundResource(R.drawable.star_on);
					star2.setBackgroundResource(R.drawable.star_on);
					star3.setBackgroundResource(R.drawable.star_on);
					star4.setBackgroundResource(R.drawable.star_on);
					star5.setBackgroundResource(R.drawable.star_off);
					curStar = 4;
				}
			});

			star5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					star1.setBackgroundResource(R.drawable.star_on);
					star2.setBackgroundResource(R.drawable.star_on);
					star3.setBackgroundResource(R.drawable.star_on);
					star4.setBackgroundResource(R.drawable.star_on);
					star5.setBackgroundResource(R.drawable.star_on);
					curStar = 5;
				}
			});

			Button sendButton = (Button) dialog.findViewById(R.id.btn_send);
			sendButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					RequestParams param = new RequestParams();
					param.put("cmd", "reply_star");
					param.put("mail", pref.getMail());
					param.put("mobile_phone", pref.getMobilePhone());
					param.put("num_id", invoiceNo);
					param.put("star", String.valueOf(curStar));

					// The result comes back on mHandler with what code 5.
					requester.request(ParcelActivity.this, param, mHandler, 5);
				}
			});

			Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}

	/**
	 * A listIndex of -1 means nothing is selected. A NullPointerException from the adapter lookup
	 * also aborts quietly.
	 */
	private void clickDelete(int listIndex) {
		final Dialog dialog = DialogHelper.getInstance().createConfirmDialog(ParcelActivity.this);

		if (listIndex == -1) return;

		try {
			curInvoice = parcelAdapter.getInvoice(listIndex);
		} catch (NullPointerException e) {
			e.printStackTrace();
			return;
		}
		// The invoice and index are stored before the dialog is shown, so doDelete can act on them
		// after the user confirms.
		curSelectedIndex = listIndex;

		dialog.show();

		TextView tvTitle = (TextView) dialog.findViewById(R.id.dialog_title);
		tvTitle.setText("삭제");

		TextView tvMessage = (TextView) dialog.findViewById(R.id.txt_msg);
		tvMessage.setText("이 메시지를 삭제하시겠습니까?");

		dialog.setCancelable(true);
		dialog.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface paramDialogInterface) {
				dialog.dismiss();
			}
		});

		Button okButton = (Button) dialog.findViewById(R.id.btn_yes);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doDelete();
				dialog.dismiss();
			}
		});

		Button noButton = (Button) dialog.findViewById(R.id.btn_no);
		noButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * A what of 0 means the redirect is handled inside this activity. Any other value forwards it
	 * to finderHandler with that what code. The message is one '|'-joined string of nine fields in
	 * this order: cmd, r_mobile, company or courier code, invoice number or URL, infoCode, cod,
	 * r_name, title, content. A receiver must split it in the same order. A field value containing
	 * '|' would shift all later fields.
	 */
	private void clickEventServer(String eventCode, final String courierCode, final String invoiceNo, final String infoCode, final Handler finderHandler, final int what) {
		EventRequest eventRequest = new EventRequest(ParcelActivity.this, eventCode);

		eventRequest.execute(new ResponseCallback() {
			@Override
			public void onSuccess(JSONObject json) {
				try {
					if (json.has("redirect")) {
						JSONObject jsonRedirect = json.getJSONObject("redirect");

						// isNull is also true for an absent key, so missing fields become ""
						// rather than throwing.
						String cmd = jsonRedirect.isNull("cmd") ? "" : jsonRedirect.getString("cmd");
						String compcode = jsonRedirect.isNull("compcode") ? "" : jsonRedirect.getString("compcode");
						String invno = jsonRedirect.isNull("invno") ? "" : jsonRedirect.getString("invno");
						String url = jsonRedirect.isNull("url") ? "" : jsonRedirect.getString("url");
						String r_mobile = jsonRedirect.isNull("r_mobile") ? "" : jsonRedirect.getString("r_mobile");
						// The JSON key here is "cod", not "code".
						String code = jsonRedirect.isNull("cod") ? "" : jsonRedirect.getString("cod");
						String r_name = jsonRedirect.isNull("r_name") ? "" : jsonRedirect.getString("r_name");
						String title = jsonRedirect.isNull("title") ? "" : jsonRedirect.getString("title");
						String ccontent = jsonRedirect.isNull("content") ? "" : jsonRedirect.getString("content");

						if (cmd.equals("inv")) {
							if (what == 0) {
								if (!invno.isEmpty()) {
									clickViewDetail("", compcode, invno);
								}
							} else {
								if (null != finderHandler) {
									Message msg = Message.obtain();
									// For "inv", the third and fourth fields come from the
									// redirect (compcode, invno). The other commands use the
									// courierCode argument instead.
									msg.obj = cmd + "|" + r_mobile + "|" + compcode + "|" + invno + "|" + infoCode + "|" + code + "|" + r_name + "|" + title + "|" + ccontent;
									msg.what = what;
									finderHandler.sendMessage(msg);
								}
							}
						} else if (cmd.equals("cancel")) {
							String m_url = jsonRedirect.isNull("url") ? "" : jsonRedirect.getString("url");

							if (what == 0) {
								if (!m_url.isEmpty()) {
									openWebView("", m_url, true);
								}
							} else {
								if (null != finderHandler) {
									Message msg = Message.obtain();
									msg.obj = cmd + "|" + r_mobile + "|" + courierCode + "|" + m_url + "|" + infoCode + "|" + code + "|" + r_name + "|" + title + "|" + ccontent;
									msg.what = what;
									finderHandler.sendMessage(msg);
								}
							}
						} else if (cmd.equals("quickinv")) {
							if (what == 0) {
								if (!url.isEmpty()) {
									openWebView("", url, true);
								}
							} else {
								if (null != finderHandler) {
									Message msg = Message.obtain();
									msg.obj = cmd + "|" + r_mobile + "|" + courierCode + "|" + url + "|" + infoCode + "|" + code + "|" + r_name + "|" + title + "|" + ccontent;
									msg.what = what;
									finderHandler.sendMessage(msg);
								}
							}
						} else if (cmd.equals("gettarget")) {
							// "gettarget" is forwarded only, and only when r_mobile is non-empty.
							// With what 0 it has no effect.
							if (what != 0) {
								if (!r_mobile.isEmpty()) {
									if (null != finderHandler) {
										Message msg = Message.obtain();
										msg.obj = cmd + "|" + r_mobile + "|" + courierCode + "|" + invoiceNo + "|" + infoCode + "|" + code + "|" + r_name + "|" + title + "|" + ccontent;
										msg.what = what;
										finderHandler.sendMessage(msg);
									}
								}
							}
						} else if (cmd.equals("invshare")) {
							if (what != 0) {
								if (null != finderHandler) {
									Message msg = Message.obtain();
									msg.obj = cmd + "|" + r_mobile + "|" + courierCode + "|" + invoiceNo + "|" + infoCode + "|" + code + "|" + r_name + "|" + title + "|" + ccontent;
									msg.what = what;
									finderHandler.sendMessage(msg);
								}
							}
						}
					} else if (json.has("afterUpdate")) {
						// Of the afterUpdate values, only "finderCashUpdate" is acted on, and only
						// when "msg_id" is present.
						String afterUpdate = json.getString("afterUpdate");

						switch (afterUpdate) {
							case "finderCashUpdate":
								if (json.has("msg_id")) {
									String msgid = json.isNull("msg_id") ? "" : json.getString("msg_id");
									try {
										String msgcont = json.isNull("msg_content") ? "" : json.getString("msg_content");
										final String link = json.has("afterLink") ? json.getString("afterLink") : "";

										// If saveMessage returns false, or anything in this block
										// throws, a generic error dialog is shown.
										if (ParcelDao.saveMessage(context, "logii", msgid, msgcont, "M02007", "M02004")) {
											String msg = json.has("successMsg") ? json.getString("successMsg") : "처리되었습니다.";

											final Dialog dialog = DialogHelper.getInstance().createAlertDialog(ParcelActivity.this, getString(R.string.app_name), msg);
											dialog.show();

											Button button = (Button) dialog.findViewById(R.id.btn_ok);
											button.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													dialog.dismiss();

													if (!link.isEmpty()) {
														if (link.equals("app_apppang")) {
															Intent broadcastIntent = new Intent();
															broadcastIntent.setPackage("com.skt.logii.widget");
															broadcastIntent.setAction("com.skt.logii.action.CLICK_APPPANG_DLG");
															sendBroadcast(broadcastIntent);
														} else if (link.startsWith("event_extra")) {
															// The link is expected as "event_extra|<url>". The
															// part after the first '|' is opened.
															String[] arr = link.split("\\|");
															openWebView("", arr[1], true);
														} else if (link.startsWith("app://")) {
															AppUtils.openAppLink(ParcelActivity.this, link);
														}
													}
													// The list is reloaded after OK whatever the link
													// was, including an empty one.
													initParcels(null);
												}
											});
										} else {
											DialogHelper.getInstance().createAlertDialog(ParcelActivity.this, getString(R.string.app_name), "에러가 발생하였습니다.").show();
										}
									} catch (Exception e) {
										e.printStackTrace();
										DialogHelper.getInstance().createAlertDialog(ParcelActivity.this, getString(R.string.app_name), "에러가 발생하였습니다.").show();
									}
								}
								break;

							default:
								break;
						}
					} else {
						if (json.has("compcode") && json.has("invoicenum")) {
							String compcode = json.getString("compcode");
							String invoicenum = json.getString("invoicenum");

							clickViewDetail("", compcode, invoicenum);
						} else if (json.has("msg")) {
							// The shown text is read from "error", not "msg". If "error" is
							// missing, getString throws, the catch below logs it, and no dialog is
							// shown.
							String strError = json.getString("error");
							Log.d("TRACE", "######### strError : " + strError);

							DialogHelper.getInstance().createAlertDialog(ParcelActivity.this, getString(R.string.app_name), strError).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String strError) {
				try {
					// The timeout marker is compared without regard to case.
					if (strError.toUpperCase().equals("READTIMEOUT")) {
						DialogHelper.getInstance().createAlertDialog(ParcelActivity.this, getString(R.string.app_name), "서버 연결 중 시간이 초과하였습니다. 다시 시도해 보세요.").show();
					} else {
						Log.d("TRACE", "######### strError : " + strError);
						DialogHelper.getInstance().createAlertDialog(ParcelActivity.this, getString(R.string.app_name), strError).show();
					}
				} catch (WindowManager.BadTokenException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void clickEventUrl(String url) {
		Log.d("ParcelActivity", "##### clickEventUrl : " + url);
		AppUtils.openAppLink(ParcelActivity.this, url);
	}

	private void clickExternalBrowser(String url, final Handler receiverHandler, final int requestCode) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}

	/**
	 * Schemes are matched without regard to case. URLs that start with neither HTTP nor MARKET are
	 * ignored.
	 */
	private void clickReward(String url) {
		if (url.toUpperCase().startsWith("HTTP")) {
			openWebView("", url, true);
		} else if (url.toUpperCase().startsWith("MARKET")) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				startActivity(intent);
			} catch (ActivityNotFoundException anfe) {
				String pk = url.split("=")[1];

				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pk));
				startActivity(intent);
			}
		}
	}

}
