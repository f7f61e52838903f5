package com.skt.logii.widget;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.kakao.sdk.template.model.Link;
import com.kakao.sdk.template.model.TextTemplate;

import fh.h_2;
import fj.BaseActivity;
import gj.ApiRequester;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kj.CourierItem;
import lj.DialogHelper;
import lj.PrefManager;
import mj.AdConfig;
import org.json.JSONObject;

/**
 * Activity that shares parcel delivery info by SMS or KakaoTalk and shows Q&A results. Server
 * replies arrive on mHandler, keyed by the message codes 3 to 8.
 */
public class ParcelActivity extends BaseActivity implements AdapterView.OnItemLongClickListener {

    private Dialog _replyStarDlg;
    PrefManager pref = PrefManager.getInstance();
    private String courier_code = null;
    private PopupWindow mPopupWindow = null;
    private ApiRequester requester = ApiRequester.getInstance(this);
    ArrayAdapter<CharSequence> cate2Adapter = null;

    private JSONObject jsCustomer = null;
    private String sms_title = "";
    private String sms_content = "";

    private String kakao_title = "";
    private String kakao_content = "";


    private Dialog webDlg = null;
    public static WebView primaryWebView;

    /**
     * Handles only the scraping-cancel action; a null or other action does nothing. The load is
     * stopped before js_setCancel is called, so the page is told about the cancel after loading
     * has halted. primaryWebView must be assigned before this broadcast arrives.
     */
    private final BroadcastReceiver scrapingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("PUSH", "################ ParcelActivity.onReceive : " + intent.getAction());
            if(intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "com.skt.logii.action.ACTION_SCRAPING_CANCEL":
                        primaryWebView.stopLoading();
                        callJsFunction("js_setCancel","");
                        break;
                }
            }
        }
    };

    View.OnClickListener eventButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // courier_code must have an entry in eventsByCourier, and the button's tag must be an
            // Integer index into that list.
            ArrayList<CourierItem> evtCouriers = AdConfig.eventsByCourier.get(courier_code);
            int idx = (int) ((TextView) v).getTag();

            Intent intent = new Intent();
            // Limiting the broadcast to this package keeps it away from receivers in other apps.
            intent.setPackage("com.skt.logii.widget");

            if(evtCouriers.get(idx).type.equals("_blank")){
                intent.setAction("com.skt.logii.action.CLICK_EVENTLINK_ACTION");
                intent.putExtra("img_w", 0);
                intent.putExtra("img_h", 0);
                Log.d("dropButton","Const.CLICK_EVENTLINK_ACTION : " + evtCouriers.get(idx).type + " : " + evtCouriers.get(idx).url);
            }
            else if(evtCouriers.get(idx).type.equals("_hidden")){
                intent.setAction("com.skt.logii.action.CLICK_EVENTSERVER_ACTION");
                Log.d("dropButton","Const.CLICK_EVENTSERVER_ACTION : " + evtCouriers.get(idx).type + " : " + evtCouriers.get(idx).url);
            }
            else if(evtCouriers.get(idx).type.equals("_extbrowse")){
                intent.setAction("com.skt.logii.action.CLICK_EXTERNAL_BROWSER_ACTION");
                Log.d("dropButton","Const.CLICK_EXTERNAL_BROWSER_ACTION : " + evtCouriers.get(idx).type + " : " + evtCouriers.get(idx).url);
            }
            else{
                intent.setAction("com.skt.logii.action.CLICK_UNKNOWN");
                Log.d("dropButton","Const.CLICK_UNKNOWN : " + evtCouriers.get(idx).type + " : " + evtCouriers.get(idx).url);
            }
            // evt_url is attached for every action, including CLICK_UNKNOWN.
            intent.putExtra("evt_url", evtCouriers.get(idx).url);   // event url
            sendBroadcast(intent);
            mPopupWindow.dismiss();
        }
    };


    private Handler webDlgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // msg.obj must be a Boolean here; it is only logged, and the dialog is shown only
                // if it was built.
                boolean isPopupQA = (boolean) msg.obj;

                if (webDlg != null ) {
                    webDlg.show();

                }

                Log.d("YSLEE", "webDlgHandler : " + isPopupQA);
            }
        }
    };

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3: {
                    // The customer JSON is kept in jsCustomer before parsing so later steps can
                    // read it.
                    jsCustomer = (JSONObject) msg.obj;
                    parseMsg(jsCustomer);
                    initParcels(null);
                    break;
                }
                case 4: {
                    Dialog dlg = DialogHelper.getInstance().createMessageDialog(ParcelActivity.this, getString(R.string.app_name),
                            "\ubb38\uc758\ub0b4\uc6a9\uc774 \uc815\uc0c1\uc801\uc73c\ub85c \ub4f1\ub85d\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
                    dlg.show();
                    ((Button) dlg.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dlg.dismiss();
                            updateQAPanel(false);
                            // Couriers other than logii and logiitekbe get the taekbae spinner.
                            // courier_code must be non-null here or equals throws.
                            if (!courier_code.equals("logii") && !courier_code.equals("logiitekbe")) {
                                setTaekbaeQAPanelSpinner();
                            } else {
                                setLogiiQAPanelSpinner();
                            }
                            // The reply comes back as code 3, which re-parses the customer info
                            // and reloads the parcel list.
                            requester.requestCustomerInfo(ParcelActivity.this, courier_code, pref, mHandler, 3);
                        }
                    });
                    break;
                }
                case 5: {
                    Dialog dlg = DialogHelper.getInstance().createMessageDialog(ParcelActivity.this, getString(R.string.app_name),
                            "\ubcc4\uc810\uc774 \uc815\uc0c1\uc801\uc73c\ub85c \ub4f1\ub85d\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
                    dlg.show();
                    ((Button) dlg.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dlg.dismiss();
                            // Also closes _replyStarDlg if it is open, so both dialogs go away on
                            // one tap.
                            if (_replyStarDlg != null) {
                                _replyStarDlg.dismiss();
                            }
                        }
                    });
                    break;
                }
                case 6: {
                    String received = (String) msg.obj;
                    // A null or empty server text falls back to the same default message as code
                    // 4.
                    String message = received == null || received.isEmpty()
                            ? "\ubb38\uc758\ub0b4\uc6a9\uc774 \uc815\uc0c1\uc801\uc73c\ub85c \ub4f1\ub85d\ub418\uc5c8\uc2b5\ub2c8\ub2e4."
                            : received;
                    Dialog dlg = DialogHelper.getInstance().createMessageDialog(ParcelActivity.this, getString(R.string.app_name), message);
                    dlg.show();
                    ((Button) dlg.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dlg.dismiss();
                            updateQAPanel(false);
                            // Unlike code 4, this does not request the customer info again.
                            if (!courier_code.equals("logii") && !courier_code.equals("logiitekbe")) {
                                setTaekbaeQAPanelSpinner();
                            } else {
                                setLogiiQAPanelSpinner();
                            }
                        }
                    });
                    break;
                }
                // msg.obj is
                // "type|phone|courier|invoice|methodCode|append|receiver|title|customContent".
                // split drops trailing empty fields, so a short string such as "inv|01012345678"
                // yields only two fields, and every later field falls back to "".
                case 7: {
                    // fields are separated by '|'
                    String[] fields = ((String) msg.obj).split("\\|");
                    String type = fields[0];
                    String phone = fields.length > 1 && fields[1] != null ? fields[1] : "";
                    String courier = fields.length > 2 ? fields[2] : "";
                    String invoice = fields.length > 3 ? fields[3] : "";
                    String methodCode = fields.length > 4 && fields[4] != null ? fields[4] : "";
                    String append = fields.length > 5 && fields[5] != null ? fields[5] : "";
                    String receiver = fields.length > 6 && fields[6] != null ? fields[6] : "";
                    String title = fields.length > 7 ? fields[7] : "";
                    String customContent = fields.length > 8 && fields[8] != null ? fields[8] : "";

                    // Non-empty customContent wins over the stored template. Escaped "\n" becomes
                    // a newline, "&lt" and "&gt" become angle brackets, and only then are <b> tags
                    // stripped and <br> turned into a newline. So "&ltb&gtHi&lt/b&gt" becomes
                    // "Hi". The result also overwrites sms_content for later sends.
                    if (!customContent.isEmpty()) {
                        sms_content = customContent.replace("\\n", "\n").replace("&lt", "<").replace("&gt", ">")
                                .replace("<b>", "").replace("</b>", "").replace("<br>", "\n");
                        actionClickSendSmsCustom(phone, sms_content);
                        break;
                    }
                    // methodCode and append are used only when a phone number was given. Without
                    // one, both are passed as "", so nothing is appended.
                    if (!phone.isEmpty()) {
                        // sms_title and sms_content are passed from the fields, so they hold
                        // whatever was last stored.
                        actionClickSendSms(receiver, phone, sms_title, sms_content, methodCode, append);
                        break;
                    }
                    actionClickSendSms(receiver, phone, sms_title, sms_content, "", "");
                    break;
                }
                case 8: {
                    // fields are separated by '|'
                    String[] fields = ((String) msg.obj).split("\\|");
                    String type = fields[0];
                    if (type == null) {
                        type = "";
                    }
                    String phone = fields.length > 1 ? fields[1] : "";
                    String courier = fields.length > 2 && fields[2] != null ? fields[2] : "";
                    String invoice = fields.length > 3 && fields[3] != null ? fields[3] : "";
                    String methodCode = fields.length > 4 && fields[4] != null ? fields[4] : "";
                    String append = fields.length > 5 && fields[5] != null ? fields[5] : "";
                    String receiver = fields.length > 6 && fields[6] != null ? fields[6] : "";
                    String title = fields.length > 7 && fields[7] != null ? fields[7] : "";
                    String customContent = fields.length > 8 && fields[8] != null ? fields[8] : "";

                    // Types inv, gettarget and invshare send the custom template with title as the
                    // button label. Types cancel and quickinv send the stored kakao_title and
                    // kakao_content. Any other type sends nothing.
                    if (!type.equals("inv") && !type.equals("gettarget") && !type.equals("invshare")) {
                        if (!type.equals("cancel") && !type.equals("quickinv")) {
                            break;
                        }
                        actionClickSendKakaoText(type, kakao_title, kakao_content, receiver, courier, invoice, "",
                                methodCode, append, "");
                        break;
                    }
                    // When customContent is empty, the previous kakao_content is kept, while
                    // kakao_title is always overwritten below, even with "".
                    if (!customContent.isEmpty()) {
                        kakao_content = customContent.replace("\\n", "\n").replace("&lt", "<").replace("&gt", ">")
                                .replace("<b>", "").replace("</b>", "").replace("<br>", "\n");
                    }
                    kakao_title = title;
                    actionClickSendKakaoTextCustom(kakao_title, kakao_content, courier, invoice);
                    break;
                }
                default:
                    break;
            }
        }
    };

    public ActivityResultLauncher<Intent> activityResultLauncher;

    public ParcelActivity() {
        // registerForActivityResult must be called before the activity reaches CREATED, which is
        // why it runs in the constructor.
        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleActivityResult(result));
    }


    /**
     * Builds a KakaoTalk text template with one button. Both links open the same web and mobile
     * pages and carry comp and inv as server callback arguments. Without KakaoTalk, the template
     * is turned into a web sharer URL instead.
     */
    private void actionClickSendKakaoFeed(String buttonTitle, String text, String courier, String invoice, String type, String url, String registered_at, String product) {
        Log.d("YSLEE", "##### actionClickSendKakao : " + courier +"," + invoice + "," + product);

        try {
            // Text already containing '%' is treated as encoded so it is not encoded twice. For
            // example, "a b" becomes "a+b" but "a%20b" is kept.
            product = (product.contains("%")? product : URLEncoder.encode(product, "UTF-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The id is empty for the logii couriers and when no invoice is given.
        String id = (courier.equals("logii") || courier.equals("logiitekbe") || invoice == null || invoice.isEmpty()) ?
                "" : invoice;
        String msg = text;

        // comp: 택배사 혹은 CVS 구분자, inv: 송장 번호
        Map<String, String> serverCallbackArgs = new HashMap<String, String>() {{
            put("comp", courier);
            put("inv", invoice);
        }};
        Link link = new Link("https://www.logii.com", "https://m.logii.com", serverCallbackArgs, serverCallbackArgs);

        Link link2 = new Link(
                 "https://www.logii.com",
                 "https://m.logii.com",
                serverCallbackArgs,
                serverCallbackArgs
        );
        List<com.kakao.sdk.template.model.Button> buttons = Arrays.asList(
                 new com.kakao.sdk.template.model.Button(buttonTitle, link2)
        );

        TextTemplate textTemplate = new TextTemplate (
                msg,
                link,
                buttons
        );

        // 카카오톡 설치여부 확인
        if (ih.b_2.b().d(this)) {

            // 카카오톡으로 카카오톡 공유 가능
            ih.b_2.b().f(this, textTemplate, null, (sharingResult, error) -> onKakaoFeedShared(sharingResult, error));
        }
        else {

            // 카카오톡 미설치: 웹 공유 사용 권장
            Uri sharerUrl = ih.c_2.c().g(textTemplate);

            // CustomTabs으로 웹 브라우저 열기
            try {
                // Each opener is tried on its own: a failure in the first is swallowed and the
                // second still runs.
                h_2.a.c(this, sharerUrl);
            } catch (UnsupportedOperationException e) {
            }

            try {
                h_2.a.b(this, sharerUrl);
            } catch(ActivityNotFoundException e) {
            }
        }
    }


    /**
     * Same sharing flow as actionClickSendKakaoFeed, but the body is prefixed with the user's name
     * and, when present, the receiver's name.
     */
    private void actionClickSendKakaoText(String type, String title, String content, String receiver, String courier, String invoice, String registered_at, String methodCode, String append, String product) {
        Log.d("YSLEE", "##### actionClickSendKakaoText : " + courier + "," + invoice + "," + product);

        try {
            product = (product.contains("%") ? product : URLEncoder.encode(product, "UTF-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String r = receiver.isEmpty() ? pref.getUserName() + "님께서 보낸 택배배송정보입니다." + "\n\n" + content :
                pref.getUserName() + "님께서 " + receiver + "님께 보낸 택배배송정보입니다." + "\n\n" + content;
        if (!methodCode.equals("M01012") && !methodCode.equals("M01013") && !methodCode.equals("M01014") &&
                append != null && !append.isEmpty())
            Html.fromHtml(append).toString();

        String msg = r;

        // comp: 택배사 혹은 CVS 구분자, inv: 송장 번호
        Map<String, String> serverCallbackArgs = new HashMap<String, String>() {{
            put("comp", courier);
            put("inv", invoice);
        }};

        Link link = new Link("https://www.logii.com", "https://m.logii.com", serverCallbackArgs, serverCallbackArgs);
        Link link1 = new Link("https://www.logii.com", "https://m.logii.com", serverCallbackArgs, serverCallbackArgs);

        List<com.kakao.sdk.template.model.Button> buttons = Arrays.asList(
                new com.kakao.sdk.template.model.Button(title, link1)
        );

        TextTemplate textTemplate = new TextTemplate(
                msg,
                link,
                buttons
        );

        // 카카오톡 설치여부 확인
        if (ih.b_2.b().d(this)) {

            // 카카오톡으로 카카오톡 공유 가능
            ih.b_2.b().f(this, textTemplate, null, (sharingResult, error) -> onKakaoTextShared(sharingResult, error));
        } else {

            // 카카오톡 미설치: 웹 공유 사용 권장
            Uri sharerUrl = ih.c_2.c().g(textTemplate);

            // CustomTabs으로 웹 브라우저 열기
            try {
                h_2.a.c(this, sharerUrl);
            } catch (UnsupportedOperationException e) {
            }

            try {
                h_2.a.b(this, sharerUrl);
            } catch(ActivityNotFoundException e) {
            }
        }
    }

    /**
     * registered_at is sent as the inv callback argument; from code 8 it is the invoice number.
     */
    private void actionClickSendKakaoTextCustom(String buttonTitle, String message, String courier, String registered_at) {

        Log.d("YSLEE", "##### actionClickSendKakaoTextCustom : " + courier + "(" + registered_at + ") " + message);
        Map<String, String> serverCallbackArgs = new HashMap<String, String>() {{
            put("comp", courier);
            put("inv", registered_at);
        }};

        Link link = new Link("https://www.logii.com", "https://m.logii.com", serverCallbackArgs, serverCallbackArgs);

        Link link2 = new Link(
                "https://www.logii.com", "https://m.logii.com", serverCallbackArgs, serverCallbackArgs
        );


        List<com.kakao.sdk.template.model.Button> buttons = Arrays.asList(
                new com.kakao.sdk.template.model.Button(buttonTitle, link2)
        );

        TextTemplate textTemplate = new TextTemplate(
                message,
                link,
                buttons
        );

        // 카카오톡 설치여부 확인
        if (ih.b_2.b().d(this)) {

            // 카카오톡으로 카카오톡 공유 가능
            ih.b_2.b().f(this, textTemplate, null, (sharingResult, error) -> onKakaoTextCustomShared(sharingResult, error));
        } else {

            // 카카오톡 미설치: 웹 공유 사용 권장
            Uri sharerUrl = ih.c_2.c().g(textTemplate);

            // CustomTabs으로 웹 브라우저 열기
            try {
                h_2.a.c(this, sharerUrl);
            } catch (UnsupportedOperationException e) {
            }

            try {
                h_2.a.b(this, sharerUrl);
            } catch(ActivityNotFoundException e) {
            }
        }
    }


    /**
     * Shows a confirmation dialog with a cost warning before the SMS app opens. Nothing is sent
     * unless the user taps yes.
     */
    private void actionClickSendSms(String displayName, String phone, String title, String content, String methodCode, String append) {
        Dialog dlg = DialogHelper.getInstance().createSmsDialog(this);
        dlg.show();

        TextView msgTitle = (TextView) dlg.findViewById(R.id.dialog_title);
        msgTitle.setText("SMS로 전송");
        TextView msgTxt = (TextView) dlg.findViewById(R.id.txt_msg);
        msgTxt.setText("택배예약관련 메시지를 SMS(MMS)로 전송 시 비용이 발생할 수도 있습니다.");

        dlg.setCancelable(true);
        dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dlg.dismiss();
            }
        });

        Button btn_yes = (Button) dlg.findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With an empty phone, "smsto:" opens the composer without a recipient.
                Uri uri = Uri.parse("smsto:" + phone);
                String s = "";
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);

                // The body is built at click time, so it uses the user name stored in pref at that
                // moment.
                s = displayName.isEmpty() ? pref.getUserName() + "님께서 보낸 택배배송정보입니다." + "\n\n" + content :
                            pref.getUserName() + "님께서 " + displayName + "님께 보낸 택배배송정보입니다." + "\n\n" + content;

                // For M01012 and M01013 the append text is left out; otherwise its HTML is reduced
                // to plain text and added after the content.
                if( ! methodCode.equals("M01012") && ! methodCode.equals("M01013")) {
                    if (append != null && !append.isEmpty()) {
                        s = s + Html.fromHtml(append).toString();
                    }
                }

                intent.putExtra("sms_body", s);

                startActivity(intent);


                // The dialog is dismissed after the SMS activity is started.
                dlg.dismiss();

            }
        });
        Button btn_no = (Button) dlg.findViewById(R.id.btn_no);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dlg.dismiss();

            }
        });

    }
}
