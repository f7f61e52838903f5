package com.skt.logii.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import com.kakao.sdk.share.model.SharingResult;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import kotlin.Unit;
import model.BannerItem;
import model.CourierItem;
import ui.BaseActivity;
import util.DialogHelper;
import util.PrefManager;
import data.AdConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParcelActivity extends BaseActivity implements AdapterView.OnItemLongClickListener {

	PrefManager pref = PrefManager.getInstance();

	private Dialog progressDlg;
	private String courier_code = null;
	ArrayAdapter<CharSequence> firstTextAdapter = null;
	ArrayAdapter<CharSequence> secondTextAdapter = null;
	ArrayAdapter<String> firstStringAdapter = null;
	ArrayAdapter<String> secondStringAdapter = null;
	private String USE_LOGII_CUSTOMER = "";


	
	/**
	 * 카카오 피드 메시지 공유 후 콜백 처리
	 * @param result 공유 결과 정보
	 * @param error 공유 실패 원인을 담은 예외 객체
	 * */
	private Unit onKakaoFeedShared(SharingResult result, Throwable error) {
		// An error takes precedence, and the result is ignored when both are given.
		if (error != null) {
			DialogHelper.getInstance().createAlertDialog(ParcelActivity.this, getString(R.string.app_name), error.toString()).show();
			Log.e("ParcelActivity", "카카오톡 공유 실패", error);
		}
		else if (result != null) {
			Log.d("ParcelActivity", "카카오링크 보내기 성공 ${linkResult.intent}");
			startActivity(result.getIntent());
			// 출력 경고 메세지
			Log.w("TAG", "Warning Msg: " + result.getWarningMsg());
			// 출력 아규먼트 메세지
			Log.w("TAG", "Argument Msg: " + result.getArgumentMsg());
		}
		// Kotlin's Unit-returning function type needs a return value here, and the caller does not
		// use it.
		return null;
	}

	/**
	 * 카카오 텍스트 메시지 공유 후 콜백 처리
	 * @param result 공유 결과 정보
	 * @param error 공유 실패 원인을 담은 예외 객체
	 * */
	private Unit onKakaoTextShared(SharingResult result, Throwable error) {
		if (error != null) {
			DialogHelper.getInstance().createAlertDialog(ParcelActivity.this, getString(R.string.app_name), error.toString()).show();
			Log.e("ParcelActivity", "카카오톡 공유 실패", error);
		}
		else if (result != null) {
			Log.d("ParcelActivity", "카카오링크 보내기 성공 ${linkResult.intent}");
			startActivity(result.getIntent());
			// 출력 경고 메세지
			Log.w("TAG", "Warning Msg: " + result.getWarningMsg());
			// 출력 아규먼트 메세지
			Log.w("TAG", "Argument Msg: " + result.getArgumentMsg());
		}
		return null;
	}

	/**
	 * 카카오 커스텀 메시지 공유 후 콜백 처리
	 * @param result 공유 결과 정보
	 * @param error 공유 실패 원인을 담은 예외 객체
	 * */
	private Unit onKakaoTextCustomShared(SharingResult result, Throwable error) {
		if (error != null) {
			DialogHelper.getInstance().createAlertDialog(ParcelActivity.this, getString(R.string.app_name), error.toString()).show();
			Log.e("ParcelActivity", "카카오톡 공유 실패", error);
		}
		else if (result != null) {
			Log.d("ParcelActivity", "카카오링크 보내기 성공 ${linkResult.intent}");
			startActivity(result.getIntent());
			// 출력 경고 메세지
			Log.w("TAG", "Warning Msg: " + result.getWarningMsg());
			// 출력 아규먼트 메세지
			Log.w("TAG", "Argument Msg: " + result.getArgumentMsg());
		}
		return null;
	}


	/** 운세 화면에서 결과 정보를 받아와서 화면을 보여줌 */
	private void onUnseResult(ActivityResult activityResult) {
		// The preferences are read only on RESULT_OK; a cancelled result leaves them untouched.
		if (activityResult.getResultCode() == Activity.RESULT_OK) {

			String normal = pref.getString("UNSE_URL");
			String bt = pref.getString("UNSE_LUNAR");
			String gender = pref.getString("UNSE_SEX");
			String dt = pref.getString("UNSE_BIRTH");
			String bi = pref.getString("UNSE_TIME");
			String unse_sex = "M";
			// Any value other than "남" is sent as F.
			if(gender.equals("남")) {
				unse_sex = "M";
			} else {
				unse_sex = "F";
			}

			// 모두 사용 후 해당 데이터를 삭제함
			pref.clearUnseCache();

			String unse_bt = "1";
			// Any value other than the two named calendars is sent as 3.
			if(bt.equals("양력")) {
				unse_bt = "1";
			} else if(bt.equals("음력(평달)")) {
				unse_bt = "2";
			} else {
				unse_bt = "3";
			}

			String unse_str = normal;
			// "%3F" is an encoded '?', so a URL that already carries a query, encoded or not, gets
			// the parameters joined with '&' instead of a second '?'.
			if(!normal.contains("%3F") && !normal.contains("?")) {
				unse_str += "?gender=" + unse_sex + "&b_c=" + unse_bt + "&b_ymd=" + dt + "&b_hi=" + bi;
			} else {
				unse_str += "&gender=" + unse_sex + "&b_c=" + unse_bt + "&b_ymd=" + dt + "&b_hi=" + bi;
			}

			// 오늘운세 URL 열기
			openUrl("오늘운세", unse_str, false);
			Log.d("DEVLOG", unse_str);
		}
	}

	/// <summary>
    /// 업체 코드에 따라 상단 헤더 레이아웃 전환
    /// </summary>
    private void loadTitleBanner() {
        LinearLayout layRoot = (LinearLayout) findViewById(R.id.top_logii);
        RelativeLayout layRoot2 = (RelativeLayout) findViewById(R.id.top_sfinder);

        // courier_code must be set before this call, or equals throws. "sfinder" and every other
        // code show the same header.
        if (courier_code.equals("sfinder_goods")) 
		{
            layRoot.setVisibility(View.GONE);
            layRoot2.setVisibility(View.VISIBLE);
        }
        else if (courier_code.equals("sfinder")) 
		{
            layRoot.setVisibility(View.VISIBLE);
            layRoot2.setVisibility(View.GONE);
        }
        else 
		{
            layRoot.setVisibility(View.VISIBLE);
            layRoot2.setVisibility(View.GONE);
        }

    }

	private String tb_terms_url = "";
	private String[] tb_cust_list = null;
	private Map<String, String> tb_cust_gubn1_list = null;
	private Map<String, String[][]> tb_cust_gubn2_list = null;
	private boolean isShowQNA = false;
	/**
	 * 메세지로 들어온 JSON 데이터를 파싱하여 값으로 설정
	 * @param json 메세지 JSON Object
	 */
	private void parseMsg(JSONObject json)
	{
		if(json == null)
			return;

		try 
		{
			// isNull is true both for a missing key and for a JSON null, so either case gives "".
			USE_LOGII_CUSTOMER = json.isNull("USE_LOGII_CUSTOMER") ? "" : json.getString("USE_LOGII_CUSTOMER");
			Log.d("DEVLOG", "USE_LOGII_CUSTOMER : " + USE_LOGII_CUSTOMER);

			// Every key is written even when it is absent, so a value from an earlier message does
			// not remain.
			if(json.has("URL_AD_ALIM_LEFT"))
				pref.putString("URL_AD_ALIM_LEFT", json.getString("URL_AD_ALIM_LEFT"));
			else
				pref.putString("URL_AD_ALIM_LEFT", "");

			if(json.has("NAME_REG_LOTTO"))
				pref.putString("NAME_REG_LOTTO", Html.fromHtml(json.getString("NAME_REG_LOTTO")).toString());
			else
				pref.putString("NAME_REG_LOTTO", "");

			if(json.has("URL_REG_LOTTO"))
				pref.putString("URL_REG_LOTTO", Html.fromHtml(json.getString("URL_REG_LOTTO")).toString());
			else
				pref.putString("URL_REG_LOTTO", "");
			
			if(json.has("NAME_REQ_RETURN"))
			{
				String name_request_return = Html.fromHtml(json.getString("NAME_REQ_RETURN")).toString();
				pref.putString("NAME_REQ_RETURN", name_request_return);
			}
			else 
			{
				pref.putString("NAME_REQ_RETURN", "");
			}
	
			if(json.has("URL_REQ_RETURN"))
				pref.putString("URL_REQ_RETURN", Html.fromHtml(json.getString("URL_REQ_RETURN")).toString());
			else
				pref.putString("URL_REQ_RETURN", "");

			if(json.has("NAME_SENDER_RATE"))
			{
				String name_sender_rate = Html.fromHtml(json.getString("NAME_SENDER_RATE")).toString();
				pref.putString("NAME_SENDER_RATE", name_sender_rate);
			}
			else
			{
				// A missing key falls back to this fixed label, not to "".
				pref.putString("NAME_SENDER_RATE", "판매자 구매만족도 보기 >");
			}

			if(json.has("URL_SENDER_RATE"))
				pref.putString("URL_SENDER_RATE", Html.fromHtml(json.getString("URL_SENDER_RATE")).toString());
			else
				pref.putString("URL_SENDER_RATE", "");

			if(json.has("TB_CUST_USE")) {
				tb_cust_list = json.getString("TB_CUST_USE").split(",");
			}

			// tb_cust_code stays "" when courier_code is not in the list, so the TB_CUST_GUBN
			// lookup below is done with the empty key. Without TB_CUST_USE, the list from an
			// earlier message is kept.
			String tb_cust_code = "";
			if(tb_cust_list != null) {
				for (int i = 0; i < tb_cust_list.length; i++) {
					if(this.courier_code.equals(tb_cust_list[i])) {
						isShowQNA = true;
						tb_cust_code = tb_cust_list[i];
						break;
					}
					else {
						isShowQNA = false;
					}
				}
			}

			if(json.has("TB_CUST_GUBN")) {
				JSONObject jsonObject = json.getJSONObject("TB_CUST_GUBN");
				if(jsonObject.has(tb_cust_code)) {

					JSONObject jsonObject1 = jsonObject.getJSONObject(tb_cust_code);
					if(jsonObject1.has("terms_url")) {
						tb_terms_url = jsonObject1.getString("terms_url");
					}
					if(jsonObject1.has("gubn1")) {
						String gubn1 = jsonObject1.getString("gubn1");
						if(!gubn1.isEmpty()) {
							String[] gubn1Arr = gubn1.split(",");
							// The empty key carries the prompt label that stands before the real
							// choices.
							tb_cust_gubn1_list.put("", "문의종류선택");
							for(int i=0;i<gubn1Arr.length;i++) {
								// split takes a regex, so the pipe must be escaped. Each entry
								// must contain a '|', otherwise keyValue[1] throws
								// ArrayIndexOutOfBoundsException, which the JSONException catch
								// does not handle.
								String[] keyValue = gubn1Arr[i].split("\\|");
								tb_cust_gubn1_list.put(keyValue[0], keyValue[1]);
							}
						}
					}

					if(jsonObject1.has("gubn2")) {
						JSONArray jsonArray = jsonObject1.getJSONArray("gubn2");
						for(int i=0;i<jsonArray.length();i++) {
							JSONObject jsonObject2 = jsonArray.getJSONObject(i);
							String kind = jsonObject2.getString("kind");

							String gubn2 = jsonObject2.getString("kind_name");
							String[] gubn2Arr = gubn2.split(",");
							// Row 0 holds codes and row 1 holds labels, with slot 0 as the prompt
							// entry. For example, "x|가,y|나" gives
							// [["","x","y"],["세부사항선택","가","나"]].
							String[][] temp = new String[2][gubn2Arr.length+1];
							temp[0][0] = "";
							temp[1][0] = "세부사항선택";

							for(int j=0;j<gubn2Arr.length;j++) {
								String[] keyValue = gubn2Arr[j].split("\\|");
								temp[0][j+1] = keyValue[0];
								temp[1][j+1] = keyValue[1];
							}

							tb_cust_gubn2_list.put(kind, temp);
						}
					}
				}
			}

			/// 상단 메뉴 메세지 구현 -----------------------------------------------
			if (json.has("drop_menu")) 
			{
				if (AdConfig.courierMenus == null) {
					AdConfig.courierMenus = new HashMap<String, ArrayList<CourierItem>>();
				}				
				// The shared static map is emptied on every message, so it only ever holds the
				// entry for the current courier_code.
				AdConfig.courierMenus.clear();
				JSONArray jsonMenuArray = json.getJSONArray("drop_menu");
				ArrayList<CourierItem> arrCourierItems = new ArrayList<CourierItem>();
				for (int i = 0; i < jsonMenuArray.length(); i++) 
				{
					JSONObject jsonMenuItem = jsonMenuArray.getJSONObject(i);
					CourierItem courierItem = new CourierItem();
					courierItem.title = jsonMenuItem.isNull("title") ? "" : Html.fromHtml(jsonMenuItem.getString("title")).toString();
					courierItem.scheme = jsonMenuItem.isNull("scheme") ? "" : jsonMenuItem.getString("scheme");
					courierItem.target = jsonMenuItem.isNull("target") ? "" : jsonMenuItem.getString("target");
					arrCourierItems.add(courierItem);

					// The list is stored only on the last item, under the current courier_code; an
					// empty drop_menu array stores nothing and leaves the map empty after the
					// clear.
					if (i == (jsonMenuArray.length() - 1)) {  // 마지막 항목일 때 목록 저장
						AdConfig.courierMenus.put(courier_code, arrCourierItems);
					}
				} 
			} 
			else 
			{
				// 메뉴 정보 없을 때도 메뉴 데이터를 초기화해줌
				if (AdConfig.courierMenus != null) {
					AdConfig.courierMenus.clear();
				}
			}

			final ImageView btnSearch = (ImageView) findViewById(R.id.act_search);
			final ImageView btnConfig = (ImageView) findViewById(R.id.act_config);
			// Whether any menu was stored decides which header buttons appear: config when there
			// is a menu, search when there is not.
			if((AdConfig.courierMenus != null && !AdConfig.courierMenus.isEmpty()))
			{
				findViewById(R.id.txt_title).setVisibility(View.VISIBLE);
				btnSearch.setVisibility(View.GONE);
				btnConfig.setVisibility(View.VISIBLE);
			}
			else 
			{
				// 메인 타이틀 표시
				findViewById(R.id.txt_title).setVisibility(View.VISIBLE);

				// 부가 메뉴가 없는 업체는 검색 버튼을 보이고 설정 버튼은 숨김
				findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
				btnSearch.setVisibility(View.VISIBLE);
				btnConfig.setVisibility(View.GONE);
			}
			//---------------------------------------------------------------------
			/// 상태 배너 메세지 구현 -----------------------------------------------
			if (json.has("BT_ARR"))
			{				
				if (AdConfig.bannerItems == null) {
					AdConfig.bannerItems = new HashMap<String, ArrayList<BannerItem>>();
				}				
				AdConfig.bannerItems.clear();

				String msgScate = "";
				JSONArray jsonBannerArray = json.getJSONArray("BT_ARR");
				ArrayList<BannerItem> arrBannerItems = null;
				int index = 0;

				// Banner items are grouped by consecutive runs of msg_scate; a group is stored
				// when the category changes and again at the last item. A category that reappears
				// later replaces its earlier list, e.g. A,A,B,A leaves A with one item.
				for (int i = 0; i < jsonBannerArray.length(); i++) 
				{
					JSONObject jsonBannerItem = jsonBannerArray.getJSONObject(i);
					String scate_ljs = jsonBannerItem.isNull("msg_scate") ? "" : jsonBannerItem.getString("msg_scate");					
					    
					if (!scate_ljs.equals(msgScate)) {

						// 이전 값 넣기					
						if (!msgScate.isEmpty()) {				
							AdConfig.bannerItems.put(msgScate, arrBannerItems);
						}
	
						// 새로운 값 구성
						msgScate = scate_ljs;
						arrBannerItems = new ArrayList<BannerItem>();
						// The index restarts at 0 in each category, so it is the item's position
						// within its own group, not in BT_ARR.
						index = 0;

					}

					BannerItem bannerItem = new BannerItem();
					bannerItem.index = index;
					bannerItem.title = jsonBannerItem.isNull("title") ? "" : Html.fromHtml(jsonBannerItem.getString("title")).toString();
					bannerItem.titleColor = jsonBannerItem.isNull("title_color") ? "" : jsonBannerItem.getString("title_color");
					bannerItem.destLink = jsonBannerItem.isNull("dest_link") ? "" : jsonBannerItem.getString("dest_link");
					bannerItem.linkTarget = jsonBannerItem.isNull("link_target") ? "" : jsonBannerItem.getString("link_target");
					bannerItem.rscText = jsonBannerItem.isNull("rsc_text") ? "" : jsonBannerItem.getString("rsc_text");
					bannerItem.image = jsonBannerItem.isNull("image") ? "" : jsonBannerItem.getString("image");
					arrBannerItems.add(bannerItem);
					index++;

					if (i == (jsonBannerArray.length() - 1)) {						
						AdConfig.bannerItems.put(msgScate, arrBannerItems);
					}
				} 
			}
			else 
			{
				// 배너 정보 없을 때도 배너 데이터를 초기화해줌
				if (AdConfig.bannerItems != null) {
					AdConfig.bannerItems.clear();
				}
			}
			
			//---------------------------------------------------------------------
			/// 하단 메세지 버튼 구현 ------------------------------------------------
			final LinearLayout layBottom = (LinearLayout) findViewById(R.id.ll_bt_bottom);
			final Button btnBottom = (Button) findViewById(R.id.bt_bottom);
			if (json.has("BT_BOTTOM")) 
			{				
				// 하단 버튼 설정
				JSONObject jsonBottomItem = json.getJSONObject("BT_BOTTOM");

				String button_title = jsonBottomItem.isNull("title") ? "" : jsonBottomItem.getString("title");
				String dest_link = jsonBottomItem.isNull("dest_link") ? "" : jsonBottomItem.getString("dest_link");
				final String link_target = jsonBottomItem.isNull("link_target") ? "" : jsonBottomItem.getString("link_target");
				final String wait_title = jsonBottomItem.isNull("wait_title") ? "신규 배송정보를 가져오고 있습니다." : jsonBottomItem.getString("wait_title");				
				final String wait_bt = jsonBottomItem.isNull("wait_bt") ? "취소" : jsonBottomItem.getString("wait_bt");				

				// An empty title hides the bottom bar even when BT_BOTTOM is present.
				if (!button_title.isEmpty()) 
				{
					layBottom.setVisibility(View.VISIBLE);

					btnBottom.setText(Html.fromHtml(button_title).toString());
					// With an empty dest_link the bar is shown, but no click listener is set here.
					if (!dest_link.isEmpty()) 
					{						
						String event_link = dest_link;
						// The placeholders are filled before the click, so the URL uses the
						// courier and mobile number known at parse time.
						event_link = event_link.replace("[COMP_CODE]", this.courier_code);
						event_link = event_link.replace("[OS]", "a");
						String mobile_number = pref.getMobileNumber();
						event_link = event_link.replace("[MOBILE]", mobile_number);
						final String evt_url = event_link;

						btnBottom.setOnClickListener(new View.OnClickListener() 
						{							
							@Override
							public void onClick(View view) 
							{
								// 지정된 이벤트 링크 호출을 브로드캐스트로 요청함
								Intent intent = new Intent();
								// Limiting the broadcast to this package keeps other apps from
								// receiving the event link.
								intent.setPackage("com.skt.logii.widget");
								// link_target is never null here (default ""), and any unlisted
								// value goes to CLICK_UNKNOWN.
								switch(link_target) 
								{
									case "_blank":
										intent.setAction("com.skt.logii.action.CLICK_EVENTLINK_ACTION");
										intent.putExtra("img_w" , 100);
										intent.putExtra("img_h" , 100);
										break;
									case "_extbrowse":
										intent.setAction("com.skt.logii.action.CLICK_EXTERNAL_BROWSER_ACTION");
										break;
									case "_hidden":
										intent.setAction("com.skt.logii.action.CLICK_EVENTSERVER_ACTION");										
										break;
									default:
										intent.setAction("com.skt.logii.action.CLICK_UNKNOWN");
										break;
								}
								intent.putExtra("evt_url", evt_url);
								sendBroadcast(intent);

								// 신규 배송정보 갱신 대기			
								String strMsg = wait_title.replace("&lt", "<");
								strMsg = strMsg.replace("&gt", ">");
								progressDlg = DialogHelper.getInstance().createProgressDialog(ParcelActivity.this, "택배파인더", Html.fromHtml(strMsg).toString());
								progressDlg.show();
								Button btn_ok = (Button) progressDlg.findViewById(R.id.btn_ok);
								btn_ok.setText(Html.fromHtml(wait_bt).toString());
								btn_ok.setOnClickListener(new View.OnClickListener() 
								{									
									@Override
									public void onClick(View view) 
									{
										// progressDlg is reassigned on every click, so this
										// dismisses the dialog from the latest click.
										progressDlg.dismiss();

										// 신규 배송정보 갱신 취소에 따른 처리를 위해 보냄
										Intent intent = new Intent();
										intent.setPackage("com.skt.logii.widget");
										intent.setAction("com.skt.logii.action.ACTION_SCRAPING_CANCEL");
										sendBroadcast(intent);
									}
								});
							}
						});	
					} 
				}
				else 
				{
					layBottom.setVisibility(View.GONE);
				}
			} 
			else
			{
				layBottom.setVisibility(View.GONE);
			}			

		} catch (JSONException e) {
			// Only JSON errors are caught, and preferences and maps written before the failing key
			// stay updated.
			e.printStackTrace();
		}
	} // end func.
}
