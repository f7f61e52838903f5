package com.skt.logii.widget;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.presentation.nativead.BuzzAdNative;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdRequest;
import com.skt.logii.dao.DAOException;

import ej.ParcelListAdapter;
import fj.BaseActivity;
import gj.DeleteInvoiceRequest;
import ij.AlimbangDao;
import ij.CourierDao;
import ij.ParcelDao;
import java.util.ArrayList;

import kj.AdTarget;
import kj.Invoice;
import lj.DialogHelper;
import lj.PrefManager;
import oj.ResponseCallback;
import org.json.JSONObject;

/**
 * Message list for one courier. Items can be deleted, ads are shown near the end, and a Q&A panel
 * can be opened.
 */
public class ParcelActivity extends BaseActivity implements AdapterView.OnItemLongClickListener{
    public static WebView mainWebView;
    public static WebView subWebView;

    RequestManager mGlideRequestManager;

    PrefManager pref = PrefManager.getInstance();
    Context context = null;

    private RecyclerView recyclerView = null;
    private ParcelListAdapter parcelAdapter = null;

    private Invoice curInvoice = null;
    private int curSelectedIndex = 0;

    private String courier_code = null;
    private String courierName = null;
    private Button bt_open_qa = null;

    ArrayAdapter<CharSequence> cate1Adapter = null;
    ArrayAdapter<CharSequence> cate2Adapter = null;

    ArrayAdapter<String> cate1Adapter2 = null;
    ArrayAdapter<String> cate2Adapter2 = null;
    ArrayAdapter<String> cate3Adapter2 = null;

    private boolean isShowQNA = false;
    private String USE_LOGII_CUSTOMER = "";

    public String selectedCate1 = "";
    public String selectedCate2 = "";
    public String selectedCate3 = "";
    public String selectedCate4 = "";

    private BuzzAdNative buzzNativeAd = null;

    /**
     * Returning false stops RecyclerView from running predictive animations when items are added,
     * removed or changed.
     */
    private static class NoPredictiveAnimationLayoutManager extends LinearLayoutManager {
        public NoPredictiveAnimationLayoutManager(Context context) {
            super(context);
        }

        // 예측 아이템 애니메이션을 사용하지 않음.
        @Override
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }
    }

    /**
     * invoice_id must be non-null. IDs longer than 6 characters open the detail screen, and
     * shorter ones go to the scraping request instead.
     */
    private void clickViewDetail(String msgIds, String courier_code, String invoice_id)
    {
        if(invoice_id.length() > 6)
        {
            Intent intent = new Intent(this, ParcelDetailActivity.class);
            intent.putExtra("MSG_ID", msgIds);
            intent.putExtra("CORIER_ID", courier_code);
            intent.putExtra("INVOICE_ID", invoice_id);
            // If the detail screen is already in the task, the screens above it are cleared and
            // the existing instance receives this intent rather than a new copy being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else
        {
            requestScrapingApi("invinfo", -1, courier_code, invoice_id);
        }
    }

    /**
     * Deletes curInvoice on the server, then locally. curInvoice and curSelectedIndex are read
     * when the callback runs, so they must still point at the same row then. removeItem runs even
     * if a DAOException was caught.
     */
    private void doDelete(){
        new DeleteInvoiceRequest(context, curInvoice.msgId).request(new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject obj) {
                try {
                    // These two courier codes are always deleted by message ID. Other couriers are
                    // deleted by invoice number when one is present.
                    if(courier_code.equals("logii") || courier_code.equals("sfinder"))
                    {
                        ParcelDao.deleteByMsgId(ParcelActivity.this, curInvoice.msgId);
                    }
                    else
                    {
                        if (curInvoice.invoiceNo!=null && !curInvoice.invoiceNo.isEmpty())
                        {
                            // 택배사의 운송장번호가 있다.
                            ParcelDao.deleteByInvoiceNo(ParcelActivity.this, courier_code, curInvoice.invoiceNo);
                        }
                        else
                        {
                            // 택배사의 운송장번호가 없으므로 메시지 ID로 삭제함.
                            ParcelDao.deleteByMsgId(ParcelActivity.this, curInvoice.msgId);
                        }
                    }

                Log.d("DEVLOG", "############## ParcelActivity.doDelete.onSuccess -> getTalkCountWithCourierCode()");

                    // When the last message for this courier is gone, its room is removed, the
                    // main screen is told to refresh, and this screen closes.
                    if(ParcelDao.getTalkCountWithCourierCode(ParcelActivity.this, courier_code) == 0)
                {
                    // 마지막 톡톡이면 wallet 메시지방 삭제.
                    AlimbangDao.deleteAlimbang(ParcelActivity.this, courier_code);

                    // wallet 메시지방  삭제 요청
                    Intent intent = new Intent();
                    // setPackage limits delivery of this broadcast to receivers in this app's
                    // package.
                    intent.setPackage("com.skt.logii.widget");
                    intent.setAction("com.skt.logii.action.REQUEST_MAINACTIVITY");
                    context.sendBroadcast(intent);

                    finish();
                }
                    else
                    {
                        // Messages remain, so the courier is flagged as new again and the stored
                        // push message and received markers are cleared.
                        ParcelDao.setNewFlag(ParcelActivity.this, courier_code, true);

                        pref.setPushMessage("");
                        Log.d("ParcelActivity", "3067:setPushReceived()");
                        pref.setPushReceived("");
                    }
                }catch (DAOException e){
                    e.printStackTrace();
                }
                parcelAdapter.removeItem(curSelectedIndex);
            }

            @Override
            public void onFailure(String msg) {
                // The server reports nothing to delete, so the local copy is removed the same way
                // as on success. Any other failure message leaves local data and the list
                // untouched.
                if( msg.equals("삭제할 메시지가 없습니다.") ){
                    try {
                        if(courier_code.equals("logii") || courier_code.equals("sfinder"))
                        {
                            ParcelDao.deleteByMsgId(ParcelActivity.this, curInvoice.msgId);
                        }
                        else
                        {
                            if (curInvoice.invoiceNo!=null && !curInvoice.invoiceNo.isEmpty())
                            {
                                // 택배사의 운송장번호가 있다.
                                ParcelDao.deleteByInvoiceNo(ParcelActivity.this, courier_code, curInvoice.invoiceNo);
                            }
                            else
                            {
                                // 택배사의 운송장번호가 없으므로 메시지 ID로 삭제함.
                                ParcelDao.deleteByMsgId(ParcelActivity.this, curInvoice.msgId);
                            }
                        }

                        Log.d("DEVLOG", "############## ParcelActivity.doDelete.onFailur -> getTalkCountWithCourierCode()");

                        if (ParcelDao.getTalkCountWithCourierCode(ParcelActivity.this, courier_code) == 0) {
                            // 마지막 톡톡이면 wallet 메시지방 삭제.
                            AlimbangDao.deleteAlimbang(ParcelActivity.this, courier_code);

                            // wallet 메시지방  삭제 요청
                            Intent intent = new Intent();
                            intent.setPackage("com.skt.logii.widget");
                            intent.setAction("com.skt.logii.action.REQUEST_MAINACTIVITY");
                            context.sendBroadcast(intent);

                            finish();
                        } else {
                            ParcelDao.setNewFlag(ParcelActivity.this, courier_code, true);
                            pref.setPushMessage("");
                            Log.d("ParcelActivity", "3137:setPushReceived()");
                            pref.setPushReceived("");
                        }
                    }catch (DAOException e){
                        e.printStackTrace();
                    }
                    parcelAdapter.removeItem(curSelectedIndex);
                }
            }
        });
    }

    /**
     * Loads this courier's invoices, or only those matching init_keyword when one is given. It
     * then fills the list and ad slot, scrolls to the bottom and sets up the Q&A panel. With no
     * invoices it shows an alert instead.
     */
    private void initParcels(String init_keyword){

        loadTitleBanner();
        ArrayList<Invoice> parcels = new ArrayList<Invoice>();

        try{
            if( init_keyword != null && !init_keyword.isEmpty() )
            {
                parcels = ParcelDao.searchInvoices(this, courier_code, init_keyword);
            }
            else
            {
                parcels = ParcelDao.getInvoices(this, courier_code);
            }
        }catch (DAOException e){
            e.printStackTrace();
        }

        if( parcels != null && !parcels.isEmpty() ){
            try{
                // With no room row for this courier, one is created from the last invoice in the
                // list, which is taken as the most recent message.
                int alimbangCount = AlimbangDao.getAlimbangCount(this, courier_code);
                if( alimbangCount == 0 )
                {
                    // 받은 마지막 메시지를 대표톡으로 보여주기 위함.
                    Invoice topInvoice = parcels.get(parcels.size() - 1);
                    if (topInvoice != null) {
                        AdTarget adTarget = new AdTarget();

                        adTarget.message = topInvoice.message;
                        adTarget.courierName = CourierDao.getCourierName(this, courier_code);

                        adTarget.count = 1;
                        adTarget.courierCode = topInvoice.courierCode;
                        adTarget.msgType = topInvoice.msgType;
                        adTarget.msgId = topInvoice.msgId;
                        adTarget.deliveryState = topInvoice.deliveryState;
                        adTarget.stateTime = topInvoice.stateTime;
                        adTarget.receivedDate = topInvoice.receivedDate;

                        AlimbangDao.insertAlimbang(this, adTarget);
                    }
                }
            }catch (DAOException e){
                e.printStackTrace();
            }

            // Check State
            String before_delivery_state = "";
            // showState is true only where deliveryState differs from the previous item. States A,
            // A, B give true, false, true. The first item shows its state unless its deliveryState
            // is "".
            for(int i=0; i<parcels.size(); i++)
            {
                Invoice p = parcels.get(i);
                if(before_delivery_state.equals(p.deliveryState))
                {
                    p.showState=false;
                }
                else
                {
                    p.showState=true;
                }
                // 운송장번호의 공백을 제거해줌.
                p.invoiceNo = p.invoiceNo.replace(" ", "");

                before_delivery_state = p.deliveryState;
            }
        }

        recyclerView = findViewById(R.id.recyclerView);

        if( parcels != null && !parcels.isEmpty() ) {

            // 목록 끝에 빈 아이템 추가
            Invoice emptyParcel = new Invoice();
            emptyParcel.itemName = "";
            emptyParcel.courierCode = courier_code;
            emptyParcel.msgType = "";
            emptyParcel.invoiceNo = "";
            emptyParcel.msgId = "-";
            emptyParcel.message = "";
            emptyParcel.regInfo = "";
            emptyParcel.deliveryState = "";
            emptyParcel.stateTime = "";
            emptyParcel.receiverName = "";
            emptyParcel.memo = "";
            emptyParcel.linkUrl = "";

            parcels.add(emptyParcel);

            // The adapter, layout manager and scroll listener are set up only on the first call.
            // Later calls just replace the items, so no second listener is added.
            if(parcelAdapter == null)
            {
                parcelAdapter = new ParcelListAdapter(this, parcels, mGlideRequestManager);
                parcelAdapter.initialize();
                recyclerView.setAdapter(parcelAdapter);

                @SuppressLint("WrongConstant") LinearLayoutManager linearLayoutManager = new NoPredictiveAnimationLayoutManager(
                        ParcelActivity.this);
                linearLayoutManager.setStackFromEnd(false);
                linearLayoutManager.setReverseLayout(false);
                recyclerView.setLayoutManager(linearLayoutManager);

                recyclerView.m(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        //스크롤이 끝에 도달했는지 확인
                        int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                        // The end counts as reached only when the blank trailing item is
                        // completely visible.
                        if (lastPosition == recyclerView.getAdapter().getItemCount() - 1)
                        {
                            parcelAdapter.setScrolledToEnd(true);
                        }
                        else
                        {
                            parcelAdapter.setScrolledToEnd(false);
                        }

                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
            }
            else
            {
                parcelAdapter.setItems(parcels);
            }

            parcelAdapter.courierCode = courier_code;
            parcelAdapter.userId = pref.getUserId();

            String buzz_unit_id = pref.getString("buzz_unit_id");
            // Ads load only when a unit ID is stored. buzzNativeAd is kept for the life of this
            // activity, so a reload of the list does not request another ad.
            if(buzz_unit_id != null && !buzz_unit_id.isEmpty()) {
                NativeAdRequest adRequest = new NativeAdRequest.Builder().build();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // 광고는 1회만 로드
                            if( buzzNativeAd == null ) {
                                Log.d("Zenvitec", ">>>>> buzzNativeAd == null");
                                buzzNativeAd = new BuzzAdNative(buzz_unit_id);
                                buzzNativeAd.loadAd(adRequest, new BuzzAdNative.AdLoadListener() {
                                    @Override
                                    public void onAdLoaded(@NonNull NativeAd nativeAd) {

                                        // 안전장치
                                        if( recyclerView.getAdapter().getItemCount() > 1) {
                                            parcelAdapter.setNativeAd(true, nativeAd);
                                            // 광고 아이템 갱신
                                            parcelAdapter.notifyItemChanged(recyclerView.getAdapter().getItemCount() - 2);
                                        }
                                        Log.d("Zenvitec", ">>>>> onAdLoaded");
                                    }

                                    @Override
                                    public void onLoadFailed(@NonNull AdError adError) {
                                        // 안전장치
                                        if( recyclerView.getAdapter().getItemCount() > 1) {
                                            parcelAdapter.setNativeAd(false, null);
                                            // 광고 아이템 갱신
                                            parcelAdapter.notifyItemChanged(recyclerView.getAdapter().getItemCount() - 2);
                                        }
                                        Log.d("Zenvitec", ">>>>> onLoadError");
                                    }
                                });
                            }
                        } catch (IllegalStateException e) {
                            // 안전장치
                            if( recyclerView.getAdapter().getItemCount() > 1) {
                                parcelAdapter.setNativeAd(false, null);
                                // 광고 아이템 갱신
                                parcelAdapter.notifyItemChanged(recyclerView.getAdapter().getItemCount() - 2);
                            }
                            Log.d("Zenvitec", ">>>>> IllegalStateException");
                        } catch (Exception e) {
                            // 안전장치
                            if( recyclerView.getAdapter().getItemCount() > 1) {
                                parcelAdapter.setNativeAd(false, null);
                                // 광고 아이템 갱신
                                parcelAdapter.notifyItemChanged(recyclerView.getAdapter().getItemCount() - 2);
                            }
                            Log.d("Zenvitec", ">>>>> Exception");
                        }
                    }
                });
            }

            if(recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 1) {
                // The 200 ms step scrolls to the last item. The 300 ms step then nudges 500 pixels
                // further; these are pixels, not dp. Their order depends only on the two delays.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 최하단으로 스크롤
                        recyclerView.s1(recyclerView.getAdapter().getItemCount() - 1);
                    }
                }, 200);

                // 스크롤을 이동시킨 다음에 약간의 여백이 있게 약간 아래로 이동시킴.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollBy(0, 500);
                    }
                }, 300);
            }

            // The list has now been viewed, so the last push time and the courier's new flag are
            // reset.
            pref.setLastPushTime(0L);
            ParcelDao.setNewFlag(ParcelActivity.this, courier_code, false);

            initQAPanel();

        } else {
            // An empty result shows an alert unless the activity is already closing. The alert
            // text depends on the courier code.
            if(!isFinishing()) {
                final String title = getString(R.string.app_name);
                final Dialog currentDialog;
                if(courier_code.equals("logii"))
                {
                    currentDialog = DialogHelper.getInstance().createAlertDialog(this, title, "로지아이알림방 메시지가 조회되지 않습니다.");

                }
                else if(courier_code.equals("logiitekbe"))
                {
                    currentDialog = DialogHelper.getInstance().createAlertDialog(this, title, "로지아이택배알림방 메시지가 조회되지 않습니다.");

                }
                else
                {
                    String courier_name = "";
                    try {
                        courier_name = CourierDao.getCourierName(context, courier_code);
                    } catch (DAOException e) {
                        e.printStackTrace();
                    }

                    // courier_name stays "" when the lookup throws, which selects the generic
                    // message.
                    if(!courier_name.isEmpty())
                    {
                        currentDialog = DialogHelper.getInstance().createAlertDialog(this, title, courier_name + "알림방 메시지가 조회되지 않습니다.");
                    }
                    else
                    {
                        currentDialog = DialogHelper.getInstance().createAlertDialog(this, title, "알림방 메시지가 조회되지 않습니다.");
                    }
                }

                currentDialog.show();

                Button btn_ok = currentDialog.findViewById(R.id.btn_ok);
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        try {
                            // Only a plain listing with no results removes the room and closes the
                            // screen. An empty search result just dismisses the alert.
                            if( init_keyword == null || init_keyword.isEmpty()) {
                                // 검색키워드가 없는 메시지 목록이면 wallet 메시지방 삭제.
                                AlimbangDao.deleteAlimbang(ParcelActivity.this, courier_code);

                                // wallet 메시지방  삭제 요청
                                Intent intent = new Intent();
                                intent.setPackage("com.skt.logii.widget");
                                intent.setAction("com.skt.logii.action.REQUEST_MAINACTIVITY");
                                context.sendBroadcast(intent);


                                finish();
                            }
                        }catch (DAOException e){
                            e.printStackTrace();
                        }

                        currentDialog.dismiss();
                    }
                });
            }
        }

        // The keyboard is hidden only while the keyword field is shown.
        EditText keywordEditText = (EditText) findViewById(R.id.edit_keyword);
        if( keywordEditText.getVisibility() == View.VISIBLE ){
            InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.hideSoftInputFromWindow(keywordEditText.getWindowToken(), 0);
        }
    }

    /**
     * The Q&A panel shows for logii and logiitekbe only when USE_LOGII_CUSTOMER is "Y". For other
     * couriers it shows only when isShowQNA is set.
     */
    private void initQAPanel(){

        final LinearLayout qaContainer = (LinearLayout)findViewById(R.id.layout_qa);
        Button btn = (Button) findViewById(R.id.bt_open_qa);
        float density = getApplicationContext().getResources().getDisplayMetrics().density;
        int intBottom = 0;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if( courier_code.equals("logii") || courier_code.equals("logiitekbe") ){
            Log.d("DEVLOG", "If USE_LOGII_CUSTOMER : " + USE_LOGII_CUSTOMER);
            if( !USE_LOGII_CUSTOMER.isEmpty() && USE_LOGII_CUSTOMER.equals("Y"))
            {
                qaContainer.setVisibility(View.VISIBLE);
                setLogiiQAPanelSpinner();
                updateQAPanel(false);

                // 55 dp converted to pixels; at density 3.0 this is 165 px.
                intBottom = (int)(55 * density);
            }
        }
        else
        {
            if( isShowQNA ){
                qaContainer.setVisibility(View.VISIBLE);
                setTaekbaeQAPanelSpinner();
                updateQAPanel(false);

                intBottom = (int)(55 * density);
            }
        }

        if( intBottom > 0 ) {
            // The bottom margin is applied only when the list holds real invoices besides the
            // blank item.
            if(parcelAdapter.getItemCount() > 1) {
                int margin = intBottom;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        params.bottomMargin = margin;
                        // This replaces the list's existing layout params, so width becomes
                        // MATCH_PARENT and height WRAP_CONTENT along with the margin.
                        recyclerView.setLayoutParams(params);

                        Log.d("DEVLOG", "##### intBottom 963 : " + margin);
                    }

                });
            }
        }

        if( courier_code.equals("logii") || courier_code.equals("logiitekbe") ) {
            btn.setText(  "로지아이 고객센터 문의하기" );

        }else {
            btn.setText( courierName + " 고객센터로 문의합니다." );
        }
    }

    /**
     * Each entry must have the form "label::tag". An entry without "::" throws at rawStrings[1],
     * and anything after a second "::" is ignored. For example, "A::b" gives the text A and the
     * tag b.
     */
    private ArrayAdapter<String> invsAdapter(String[] strings) {

        return new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1,
                strings){
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                // "라벨::태그" 형식의 항목을 나눔
                String[] rawStrings = getItem(position).split("::");
                final String labelString = rawStrings[0];
                final String orgTag = rawStrings[1];

                TextView itemView = new TextView(ParcelActivity.this);

                itemView.setText(labelString);
                itemView.setTag(orgTag);
                itemView.setTextSize(12.0f);
                itemView.setPadding(10, 10, 10, 10);
                itemView.setTextColor(Color.WHITE);

                return itemView;
            }
        };
    }

}
