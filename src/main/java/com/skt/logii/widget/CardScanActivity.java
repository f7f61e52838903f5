/*
 * Runs a camera screen that photographs a card, sends the framed part of the picture for remote
 * recognition, and returns a 16-digit card number and a 4-digit validity value to the calling
 * activity. onCreate wires the views and, once camera permission is held, startCamera binds a
 * back-lens preview and sizes the framing border through bindCameraUseCases. A capture click crops
 * the preview bitmap to that border, scales and JPEG-compresses it, and posts it with Volley to a
 * URL read from PrefManager; the decrypted reply fills the five edit fields. The user may correct
 * those fields, and submitResult checks them and packs them into the result intent along with the
 * js and wv extras received at launch.
 */
package com.skt.logii.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import common.DialogHelper;
import common.PrefManager;
import security.AppUtils;
import ui.LoadingDialog;

public class CardScanActivity extends FragmentActivity {

    /**
     * Shared settings source; the upload path reads the keys ocr_res, ocr_qty, ocr_url,
     * ocr_disable and ocr_err from it at each capture.
     */
    private static PrefManager remoteConfig = PrefManager.getInstance();

    private ImageButton closeButton;

    /**
     * The preview layout is shown while aiming and the captured layout after a capture;
     * onCaptureClick and the rescan touch listener swap their visibility.
     */
    private RelativeLayout previewLayout;
    private RelativeLayout capturedLayout;

    private PreviewView previewView;

    private Button captureButton;

    /**
     * Its size is set in bindCameraUseCases, and its bounds give the crop rectangle in
     * captureAndRecognize.
     */
    private View borderView;

    private ImageView fullImageView;
    private ImageView cropImageView;

    private TextView statusText;

    private FrameLayout rescanButton;
    private Button okButton;

    private EditText card1Edit;
    private EditText card2Edit;
    private EditText card3Edit;
    private EditText card4Edit;
    private EditText validEdit;

    private Executor executor = Executors.newSingleThreadExecutor();

    private ProcessCameraProvider cameraProvider;

    /**
     * Matched against the request code in onRequestPermissionsResult.
     */
    private int permissionRequestCode = 1001;

    /**
     * 사용할 권한 목록을 배열로 관리
     */
    private final String[] requiredPermissions = new String[] { Manifest.permission.CAMERA };

    /**
     * Filled from the launch extra "js" and handed back unchanged in the result; getStringExtra
     * gives null when the extra is absent, replacing this default.
     */
    private String jsCallback = "";

    /**
     * Same as jsCallback, but for the "wv" extra.
     */
    private String webViewData = "";

    /**
     * Cleared at each capture and built only in submitResult, just before it is put into the
     * result intent.
     */
    private String resultData = "";

    private LoadingDialog loadingDialog = null;

    /**
     * Created on the first upload and reused for later ones; stopped in onDestroy.
     */
    private RequestQueue requestQueue = null;

    /**
     * Called from startCamera on the main executor; the parameter shadows the field of the same
     * name, which startCamera has already set.
     */
    void bindCameraUseCases(ProcessCameraProvider cameraProvider) {
        Preview preview = new Preview.Builder().build();

        // back-facing lens
        CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                .build();

        ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                .build();

        ImageCapture imageCapture = new ImageCapture.Builder()
                .setTargetRotation(getWindowManager().getDefaultDisplay().getRotation())
                .build();

        preview.setSurfaceProvider(previewView.getSurfaceProvider());

        // Binding to this activity lets CameraX start and stop the camera with its lifecycle;
        // close and submit still call unbindAll before finishing.
        cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis, imageCapture);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // The border is 90% of the screen width, with height derived by a fixed ratio; for a
        // 1080-pixel-wide screen, width is 972.0 and height about 617.5, truncated to 617 by
        // intValue.
        double width = outMetrics.widthPixels * 0.9;
        double height = width * 0.63529411764705882352941176470588;

        ViewGroup.LayoutParams params = borderView.getLayoutParams();
        params.width = Double.valueOf(width).intValue();
        params.height = Double.valueOf(height).intValue();
        borderView.setLayoutParams(params);
    }

    /**
     * Recognition starts before the preview layout is hidden, so the bitmap is read while the
     * preview is still shown; the beep player releases itself when playback completes.
     */
    private void onCaptureClick(View view) {
        captureAndRecognize();

        MediaPlayer beepSound = MediaPlayer.create(this, R.raw.beep);
        beepSound.setOnCompletionListener(MediaPlayer::release);
        beepSound.start();

        previewLayout.setVisibility(View.GONE);
        capturedLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Checks run in order: the four number groups must each hold 4 characters, then the validity
     * field must hold 4; the first failure shows a dialog and leaves the screen open.
     */
    private void submitResult() {
        if (card1Edit.getText().equals("") || card2Edit.getText().equals("") || card3Edit.getText().equals("") ||
                card4Edit.getText().equals("")) {
            DialogHelper.getInstance().createDialog(CardScanActivity.this, getString(R.string.app_name),
                    "카드번호 16자리를 확인해 주세요").show();
        } else {
                if (card1Edit.getText().length() != 4 || card2Edit.getText().length() != 4 || card3Edit.getText().length() != 4 || card4Edit.getText().length() != 4) {
                    DialogHelper.getInstance().createDialog(CardScanActivity.this, getString(R.string.app_name),
                            "카드번호 16자리를 확인해 주세요").show();
                } else {
                    if (validEdit.getText().equals("") || validEdit.getText().length() != 4) {
                        DialogHelper.getInstance().createDialog(CardScanActivity.this, getString(R.string.app_name),
                                "유효기간 4자리를 확인해 주세요").show();
                    } else {
                        // Groups are joined with "|" and the validity follows a comma, e.g.
                        // "1111|2222|3333|4444,1234".
                        resultData = card1Edit.getText() + "|" + card2Edit.getText()
                                + "|" + card3Edit.getText() + "|" + card4Edit.getText()
                                + "," + validEdit.getText();
                        Log.d("CardScanActivity", "returnAndClose" + ", wv : " + webViewData);
                        // Null when the camera was never bound, for example before startCamera's
                        // listener has run.
                        if (cameraProvider != null) {
                            cameraProvider.unbindAll();
                        }
                        Intent intent = new Intent();
                        intent.setPackage("com.skt.logii.widget");
                        intent.putExtra("result", resultData);
                        intent.putExtra("js", jsCallback);
                        intent.putExtra("wv", webViewData);
                        // The caller reads "result", "js" and "wv" from this intent.
                        setResult(Activity.RESULT_OK, intent);

                        finish();
                    }
                }
        }
    }

    /**
     * getInstance completes asynchronously, so binding happens in the listener once the provider
     * is ready.
     */
    private void startCamera() {
        final ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider
                .getInstance(this);

        // The listener runs on the main executor because CameraX use-case binding and the border
        // view resize both need the main thread.
        cameraProviderFuture.addListener(new Runnable() {
            public void run() {
                try {
                    cameraProvider = cameraProviderFuture.get();

                    bindCameraUseCases(cameraProvider);
                } catch (ExecutionException | InterruptedException e) {
                    // Ignored; the camera stays unbound.
                }
            }
        }, ContextCompat.getMainExecutor(this));
    }

    /**
     * 권한 체크 함수
     *
     * @return 모든 권한이 승인되었는지 (true => 모두 승인, false => 하나라도 거부)
     */
    private boolean hasCameraPermission() {
        // Any single permission not granted makes the whole check fail.
        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;  // 하나라도 권한이 없으면 false 반환
            }
        }
        return true;  // 모든 권한이 있을 때만 true 반환
    }

    /**
     * A capture whose bitmap cannot be cropped stops before any upload; otherwise the edits are
     * cleared and the upload or a disabled-feature dialog follows.
     */
    private void captureAndRecognize() {
        Log.d("CardScanActivity", "getCardBitmap");

        // A new dialog is made for each capture; the crop-failure, response, error and no-URL
        // branches each dismiss it.
        loadingDialog = new LoadingDialog(CardScanActivity.this,
                R.drawable.spinner_black_76, 0);
        loadingDialog.show();

        // 1. PreviewView에서 전체 프레임 비트맵 추출
        Bitmap bitmap = previewView.getBitmap();
        // getBitmap returns null while the preview has no frame to show; that null leads to the
        // crop-failure branch below.
        fullImageView.setImageBitmap(bitmap);

        // 2. borderView 위치 및 크기 계산
        int x = borderView.getLeft();
        // The border's position within its parent is used unchanged as the pixel offset into the
        // preview bitmap.
        int y = borderView.getTop();
        int width = borderView.getWidth();
        int height = borderView.getHeight();

        // 3. 비트맵 범위 초과 방지
        Bitmap croppedBitmap = null;

        // Only the right and bottom edges are tested; e.g. bitmap width 1080, x 54 and width 972
        // gives 1026, which fits.
        if (bitmap != null && x + width <= bitmap.getWidth() && y + height <= bitmap.getHeight()) {
            croppedBitmap = Bitmap.createBitmap(bitmap, x, y, width, height);
        }

        // Covers both a null preview bitmap and a border that extends past the bitmap; the user is
        // asked to reframe the card.
        if (croppedBitmap == null) {
            loadingDialog.dismiss();
            statusText.setText("카드를 네모칸 안으로 맞춰 촬영해 주세요.");
            return;
        }

        // ocr_res caps the longer side; it must be an integer string, or parseInt throws
        // NumberFormatException.
        croppedBitmap = scaleBitmap(croppedBitmap, Integer.parseInt(remoteConfig.getValue("ocr_res")));

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        // ocr_qty is the JPEG quality Bitmap.compress expects, from 0 to 100; it is parsed the
        // same way as ocr_res.
        croppedBitmap.compress(Bitmap.CompressFormat.JPEG, Integer.parseInt(remoteConfig.getValue("ocr_qty")), byteArrayOutputStream);

        // Fields are cleared before upload so values from an earlier scan don't remain when the
        // new reply leaves some of them unset.
        statusText.setText("");
        card1Edit.setText("");
        card2Edit.setText("");
        card3Edit.setText("");
        card4Edit.setText("");
        validEdit.setText("");

        resultData = "";

        // An empty or missing ocr_url skips the network entirely and shows the maintenance dialog
        // in the else branch.
        if (remoteConfig.getValue("ocr_url") != null && !remoteConfig.getValue("ocr_url").isEmpty()) {
            ImageUploadRequest request = new ImageUploadRequest(Request.Method.POST,
                    remoteConfig.getValue("ocr_url"),
                    new Response.Listener<NetworkResponse>() {
                        @Override
                        public void onResponse(NetworkResponse response) {
                            // The body is decoded with the platform default charset before
                            // decryption.
                            String strResult = new String(response.data);

                            Log.d("CardScanActivity", "strResult : " + strResult);
                            String Result = strResult;

                            Log.d("CardScanActivity", "Result : " + strResult);

                            Result = AppUtils.decrypt(Result);

                            Log.d("CardScanActivity", "Decrypted");

                            // The decrypted reply is expected as number|validity|message; e.g.
                            // "1111222233334444|12/34|ok" fills 1111, 2222, 3333, 4444, validity
                            // 1234 and status "ok".
                            if (Result.contains("|")) {
                                String[] strResults = Result.split("\\|");

                                if (strResults.length > 0) {
                                    // Any other length leaves the four number edits empty, as
                                    // cleared before upload.
                                    if (strResults[0].length() == 16) {
                                        card1Edit.setText(strResults[0].substring(0, 4));
                                        card2Edit.setText(strResults[0].substring(4, 8));
                                        card3Edit.setText(strResults[0].substring(8, 12));
                                        card4Edit.setText(strResults[0].substring(12, 16));
                                    }

                                    if (strResults.length > 1) {
                                        // Non-digits are stripped, so "12/34" becomes "1234",
                                        // matching the 4-character rule in submitResult.
                                        validEdit.setText(strResults[1].replaceAll("[^0-9]", ""));
                                    }

                                    if (strResults.length > 2) {
                                        Log.d("CardScanActivity", "strResults : " + strResults[2]);
                                        // Double quotes are removed before the message is shown.
                                        statusText.setText(strResults[2].replace("\"", ""));
                                    }
                                }
                            } else {
                                // A reply with no "|" is treated as a failed recognition.
                                statusText.setText("카드를 네모칸 안으로 맞춰 촬영해 주세요.");
                            }

                            loadingDialog.dismiss();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("CardScanActivity", "" + error.getMessage());

                            // When ocr_disable has a value, the configured ocr_err text replaces
                            // the default failure message.
                            String ocr_disable = remoteConfig.getValue("ocr_disable");

                            if (ocr_disable != null && !ocr_disable.isEmpty()) {
                                statusText.setText(remoteConfig.getValue("ocr_err"));
                            } else {
                                statusText.setText("인식에 실패하였습니다. 카드를 정확하게 맞춰 촬영해 주시기 바랍니다.");
                            }

                            loadingDialog.dismiss();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    // Each call makes a fresh random token, and the checksum is computed from that
                    // token.
                    String token = UUID.randomUUID().toString();
                    String strChecksum = "";

                    try {
                        // If makeChecksum throws, the checksum parameter keeps its initial value
                        // and the request is still sent.
                        strChecksum = AppUtils.makeChecksum(token);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 텍스트 파라미터 설정
                    Map<String, String> params = new HashMap<>();
                    params.put("token", token);
                    params.put("checksum", strChecksum);

                    Log.d("CardScanActivity", "Volley.Map getParams");

                    return params;
                }

                @Override
                protected Map<String, ImageUploadRequest.ImagePart> getByteData() {
                    // 이미지 파라미터 설정
                    Map<String, ImageUploadRequest.ImagePart> byteData = new HashMap<>();

                    long currentTime = System.currentTimeMillis();
                    // The file name comes from the current time in milliseconds; the bytes come
                    // from the stream filled by compress before the request was queued.
                    byteData.put("image", new ImageUploadRequest.ImagePart(currentTime + ".jpg", byteArrayOutputStream.toByteArray()));

                    Log.d("CardScanActivity", "Volley.Map getByteData");

                    return byteData;
                }
            };

            // 요청 재시도 정책 설정
            request.setRetryPolicy(new DefaultRetryPolicy(
                    10000,  // 최대 대기 시간 (ms) - 10초
                    0,       // 재시도 횟수 - 0회
                    1f       // 백오프 멀티플라이어
            ));

            // 요청 큐 생성 및 전송
            if (requestQueue == null) {
                // The queue is created once per activity and reused by later captures.
                requestQueue = Volley.newRequestQueue(CardScanActivity.this);
            }
            // Sending is asynchronous; Volley delivers the response and error callbacks on the
            // main thread, so they may update views directly.
            requestQueue.add(request);

            Log.d("CardScanActivity", "Volley.newRequestQueue");
        } else {
            // The loading dialog is closed first because no request will be made to dismiss it.
            loadingDialog.dismiss();

            String ocr_disable = remoteConfig.getValue("ocr_disable");

            if (ocr_disable != null && !ocr_disable.isEmpty()) {
                DialogHelper.getInstance().createDialog(CardScanActivity.this, getString(R.string.app_name),
                        ocr_disable).show();
            } else {
                DialogHelper.getInstance().createDialog(CardScanActivity.this, getString(R.string.app_name),
                        "현재 기능 점검중입니다. 불편을 드려 죄송합니다.").show();
            }

        }
    }

    /**
     * Shrinks only when the longer side exceeds scaleSize, keeping the aspect ratio; e.g. 972x617
     * with scaleSize 800 gives 800 and 617*800/972 = 507.8, truncated to 507. A square bitmap
     * takes the second branch, and no case enlarges the image.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int scaleSize) {
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        int newWidth, newHeight;

        if (originalWidth > originalHeight) {
            // 가로가 더 길 경우
            if (scaleSize < originalWidth) {
                newWidth = scaleSize;
                newHeight = (int) (originalHeight * ((float) scaleSize / originalWidth));
            } else {
                newWidth = originalWidth;
                newHeight = originalHeight;
            }
        } else {
            // 세로가 더 길 경우
            if (scaleSize < originalHeight) {
                newWidth = (int) (originalWidth * ((float) scaleSize / originalHeight));
                newHeight = scaleSize;
            } else {
                newWidth = originalWidth;
                newHeight = originalHeight;
            }
        }

        // The last argument turns on bilinear filtering for a smoother downscale.
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * Default back handling finishes without setResult, so the caller receives RESULT_CANCELED, as
     * with the close button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * View lookups must follow setContentView; the listeners and camera start rely on those fields
     * being set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cardscan);

        closeButton = findViewById(R.id.bt_close);

        previewLayout = findViewById(R.id.rl_preview);
        capturedLayout = findViewById(R.id.rl_captured);

        previewView = findViewById(R.id.previewView);

        captureButton = findViewById(R.id.bt_capture);

        borderView = findViewById(R.id.border_camera);

        fullImageView = findViewById(R.id.bmp_all);
        cropImageView = findViewById(R.id.bmp_crop);

        statusText = findViewById(R.id.txt_photo_status);

        rescanButton = findViewById(R.id.bt_rescan);
        okButton = findViewById(R.id.bt_ok);

        card1Edit = findViewById(R.id.card1);
        card2Edit = findViewById(R.id.card2);
        card3Edit = findViewById(R.id.card3);
        card4Edit = findViewById(R.id.card4);
        validEdit = findViewById(R.id.valid);

        // Both extras are returned unchanged by submitResult.
        if (getIntent() != null) {
            jsCallback = getIntent().getStringExtra("js");

            webViewData = getIntent().getStringExtra("wv");
        }

        // Finishing without setResult gives the caller RESULT_CANCELED.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cameraProvider != null) {
                    cameraProvider.unbindAll();
                }

                finish();
            }
        });

        captureButton.setOnClickListener(view -> CardScanActivity.this.onCaptureClick(view));

        // Only ACTION_DOWN swaps back to the preview; returning true consumes every touch event,
        // so no click handling on this view runs.
        rescanButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    previewLayout.setVisibility(View.VISIBLE);

                    capturedLayout.setVisibility(View.GONE);
                }

                return true;
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CardScanActivity.this.submitResult();
            }
        });
        // 카메라 권한 확인 및 요청
        if (hasCameraPermission()) {
            // With permission already held the camera starts at once; otherwise startCamera waits
            // for onRequestPermissionsResult.
            startCamera();
        } else {
            ActivityCompat.requestPermissions(this, requiredPermissions, permissionRequestCode);
        }
    }

    /**
     * Stopping the queue halts its dispatcher threads when the activity goes away.
     */
    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * The permission is checked again instead of reading grantResults, so a grant from any source
     * counts.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            if (hasCameraPermission()) {
                startCamera();
            } else {
                // The application context keeps the toast independent of this activity, which
                // finishes on the next line.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    public void run() {
                        Toast.makeText(getApplicationContext(), "카메라에 대한 권한이 승인되지 않아 사진 촬영 기능을 사용할 수 없습니다.", Toast.LENGTH_LONG).show();
                    }
                }, 0);
                finish();
            }
        }
    }

    /**
     * Nothing beyond the default start handling; the camera is started from onCreate or the
     * permission callback.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }
}
