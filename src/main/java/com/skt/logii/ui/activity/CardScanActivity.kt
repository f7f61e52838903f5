/*
 * Shows a back-camera preview with a card-shaped guide frame, crops the framed part of the
 * preview, sends it for text recognition and lets the user correct and return the card number and
 * expiry. onCreate reads the "js" and "wv" extras, wires the buttons, starts collecting the view
 * model's UI state and starts the camera once the camera permission is held. Capture crops the
 * preview bitmap to the guide frame, downscales it by the "ocr_res" preference and hands it to the
 * view model. The Success state fills four number fields, the expiry field and a status line. OK
 * checks those fields and returns them, with the original extras, as the activity result.
 */
package com.skt.logii.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.hardware.display.DisplayManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.ActivityCardscanBinding
import app.dialog.DialogHelper
import app.dialog.ProgressDialog
import app.local.AnalyticsHelper
import app.local.AppUtils
import app.local.Logger
import app.network.ApiClient
import com.skt.logii.widget.R
import network.CardScanRepository
import parcel.CardScanViewModel
import base.BaseActivity
import kotlinx.coroutines.launch

class CardScanActivity : BaseActivity<ActivityCardscanBinding>() {

    private val viewModel: CardScanViewModel by viewModels {
        // The OCR endpoint comes from the "ocr_url" setting of the update info when the view model is
        // first created.
        CardScanViewModel.createFactory(CardScanRepository(ApiClient.ocrApiService, prefs.getString("ocr_url")))
    }

    /**
     * Set only when the provider future completes, so the close and OK handlers use a safe call
     * when unbinding.
     */
    private var cameraProvider: ProcessCameraProvider? = null

    /**
     * A new dialog is created on every capture, and the state observer shows or dismisses
     * whichever one is current.
     */
    private var progressDialog: ProgressDialog? = null

    private val cameraPermissionRequestCode = 1001
    private val requiredPermissions = arrayOf(Manifest.permission.CAMERA)

    /**
     * Both are passed back unchanged in the result intent and become null if the launching intent
     * lacks the extras.
     */
    private var jsParam: String? = ""
    private var wvParam: String? = ""
    /**
     * Filled only by the OK handler as the string returned under "result", and reset by
     * clearInputs.
     */
    private var resultOcr = ""

    companion object {}

    override fun getRootView(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Analytics
        AnalyticsHelper.logEvent("logii_ga_screen", Pair("screen_name", "logii_cardscan"))

        if (intent != null) {
            jsParam = intent.getStringExtra("js")
            wvParam = intent.getStringExtra("wv")
        }

        setupClickListeners()
        observeViewModel()

        // With permission already held the camera starts at once; otherwise
        // onRequestPermissionsResult decides whether to start it or close the screen.
        if (hasCameraPermission()) {
            startCamera()
        } else {
            ActivityCompat.requestPermissions(
                this,
                requiredPermissions,
                cameraPermissionRequestCode
            )
        }
    }

    private fun hasCameraPermission(): Boolean {
        return requiredPermissions.all { permission ->
            ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for any other request code are ignored.
        if (requestCode != cameraPermissionRequestCode) return

        // The permission is checked again rather than read from grantResults.
        if (hasCameraPermission()) {
            startCamera()
        } else {
            // The toast uses the application context and is queued on the main looper, so it can
            // still show after this activity finishes.
            Handler(Looper.getMainLooper()).postDelayed({
                Toast.makeText(applicationContext, getString(R.string.cardscan_canceled_permission_msg), Toast.LENGTH_LONG).show()
            }, 0)
            finish()
        }
    }

    private fun startCamera() {
        // The provider arrives asynchronously, so binding happens in the listener below.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        // The listener runs on the main executor, so binding and view changes happen on the UI
        // thread; on failure the trace is printed and nothing is bound.
        cameraProviderFuture.addListener({
            try {
                cameraProvider = cameraProviderFuture.get()
                bindCameraUseCases(cameraProvider!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, ContextCompat.getMainExecutor(this))
    }

    private fun bindCameraUseCases(cameraProvider: ProcessCameraProvider) {
        val preview = Preview.Builder().build()

        val cameraSelectorBack = CameraSelector.DEFAULT_BACK_CAMERA

        val imageAnalysisBuilder = ImageAnalysis.Builder()

        val imageAnalysis = imageAnalysisBuilder.build()

        val display = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        // The rotation of display 0 becomes the target rotation of the capture use case.
        val display0 = display.getDisplay(0)

        val imageCapture = ImageCapture.Builder()
            .setTargetRotation(display0.rotation)
            .build()

        // Binding to this activity ties the camera to its lifecycle, so it stops and restarts with
        // the activity.
        cameraProvider.bindToLifecycle(
            this,
            cameraSelectorBack,
            preview,
            imageAnalysis,
            imageCapture
        )

        preview.setSurfaceProvider(binding.previewView.surfaceProvider)

        val displayMetrics = DisplayMetrics()
        display0.getMetrics(displayMetrics)

        // 가이드 영역: 화면 너비의 90%, 카드 비율(54:85)로 높이 계산
        val screenWidth = displayMetrics.widthPixels * 0.9
        val borderWidth = screenWidth.toInt()
        // The factor is 54/85, so the frame keeps the card's shape. On a 1080-pixel-wide screen,
        // screenWidth is 972.0, giving a 972 by 617 frame.
        val borderHeight = (0.6352941176470588 * screenWidth).toInt()

        val param: ViewGroup.LayoutParams = binding.borderCamera.layoutParams
        param.width = borderWidth
        param.height = borderHeight
        // The params are assigned back so the resized frame is laid out again.
        binding.borderCamera.layoutParams = param

    }

    /**
     * Runs before each upload, so fields from an earlier scan do not stay beside the new result.
     */
    private fun clearInputs() {
        binding.txtPhotoStatus.text = ""
        binding.card1.setText("")
        binding.card2.setText("")
        binding.card3.setText("")
        binding.card4.setText("")
        binding.valid.setText("")
        resultOcr = ""
    }

    private fun captureAndRecognize() {
        // The dialog is shown first and dismissed on each early return below, or later by the
        // state observer.
        progressDialog = ProgressDialog(this).also { it.show() }

        // The bitmap is null when the preview has not produced a frame yet.
        val capturedBitmap = binding.previewView.bitmap
        if (capturedBitmap == null) {
            progressDialog?.dismiss()
            return
        }

        val displayBitmap = capturedBitmap
        binding.bmpAll.setImageBitmap(displayBitmap)

        // The frame's position in its parent is used directly as pixel coordinates in the preview
        // bitmap.
        val cardX = binding.borderCamera.left
        val cardY = binding.borderCamera.top
        val cardWidth = binding.borderCamera.width
        val cardHeight = binding.borderCamera.height

        // The crop happens only when the frame fits inside the bitmap. For example, a frame at x
        // 54 with width 972 fits a 1080-wide bitmap, since 1026 ≤ 1080.
        val finalBitmap = if (cardX + cardWidth <= capturedBitmap.width &&
            cardY + cardHeight <= capturedBitmap.height
        ) {
            Bitmap.createBitmap(capturedBitmap, cardX, cardY, cardWidth, cardHeight)
        } else {
            null
        }

        if (finalBitmap == null) {
            progressDialog?.dismiss()
            DialogHelper.getInstance().show(this@CardScanActivity, getString(R.string.cardscan_ocr_err_msg))
            return
        }

        // "ocr_res" of the update info is the maximum long-side size in pixels passed to
        // scaleBitmap.
        val resolution = Integer.parseInt(prefs.getString("ocr_res"))
        val processedBitmap = scaleBitmap(finalBitmap, resolution)

        clearInputs()

        // API 호출
        viewModel.uploadCard(processedBitmap)
    }

    /**
     * Caps the longer side at reqWidth and keeps the aspect ratio, and never upscales. For
     * example, 972×617 with reqWidth 640 becomes 640×406. A square 800×800 takes the height branch
     * and becomes 640×640.
     */
    private fun scaleBitmap(bitmap: Bitmap, reqWidth: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height

        val resolution = if (width > height) {
            if (reqWidth < width) {
                val wRatio = reqWidth.toFloat() / width
                reqWidth to (height * wRatio).toInt()
            } else {
                width to height
            }
        } else {
            if (reqWidth < height) {
                val hRatio = reqWidth.toFloat() / height
                (width * hRatio).toInt() to reqWidth
            } else {
                width to height
            }
        }

        return Bitmap.createScaledBitmap(bitmap, resolution.first, resolution.second, true)
    }

    /**
     * API 응답을 파싱하여 카드 번호/유효기간/상태 폼에 채워줌.
     */
    private fun fillCardFields(strResult: String) {
        try {
            // The parsed text is split on "|" into number, expiry and status. For example,
            // "1234567812345678|1 2-3 4|\"ok\"" fills 1234, 5678, 1234 and 5678, sets expiry to
            // "1234" and sets the status to ok.
            val resultCard = AppUtils.parseXmlData(strResult)
            val ocrData = resultCard.split("|")

            // The number fields are written only for exactly 16 characters; otherwise they stay
            // empty from clearInputs.
            if (ocrData.isNotEmpty() && ocrData[0].length == 16) {
                binding.card1.setText(ocrData[0].substring(0, 4))
                binding.card2.setText(ocrData[0].substring(4, 8))
                binding.card3.setText(ocrData[0].substring(8, 12))
                binding.card4.setText(ocrData[0].substring(12, 16))
            }

            if (ocrData.size > 1) {
                binding.valid.setText(ocrData[1].replace("[^0-9]".toRegex(), ""))
            }

            if (ocrData.size > 2) {
                binding.txtPhotoStatus.text = ocrData[2].replace("\"", "")
            }
        } catch (e: Exception) {
            binding.txtPhotoStatus.text = getString(R.string.cardscan_ocr_err_msg)
        }
    }

    private fun setupClickListeners() {
        // The camera is unbound before finishing; closing this way sets no result, so the caller
        // gets RESULT_CANCELED.
        binding.btClose.setOnClickListener {
            cameraProvider?.unbindAll()
            finish()
        }

        binding.btCapture.setOnClickListener {
            AnalyticsHelper.logEvent("logii_ga_click_scan")

            // Runs before the preview panel is hidden. Its result arrives later through the
            // observer.
            captureAndRecognize()

            // Each capture creates its own player, which releases itself when the beep ends.
            MediaPlayer.create(this, R.raw.beep).apply { setOnCompletionListener { it.release() } }.start()

            binding.rlPreview.visibility = View.GONE
            binding.rlCaptured.visibility = View.VISIBLE
        }

        // The listener acts only on ACTION_DOWN but returns true for every event, consuming them
        // all. The camera stays bound, so showing the preview panel again resumes the live view.
        binding.btRescan.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                binding.rlPreview.visibility = View.VISIBLE
                binding.rlCaptured.visibility = View.GONE
            }
            true
        }

        binding.btOk.setOnClickListener {

            // Each number field must hold exactly four characters; only the length is checked.
            if (!(binding.card1.text.length == 4 && binding.card2.text.length == 4 &&
                        binding.card3.text.length == 4 &&
                        binding.card4.text.length == 4)
            ) {
                DialogHelper.getInstance().show(this@CardScanActivity, getString(R.string.cardscan_check_card_num_msg))
                return@setOnClickListener
            }

            // The expiry must be exactly four characters long.
            if (binding.valid.text.toString() == "" || binding.valid.text.length != 4) {
                DialogHelper.getInstance().show(this@CardScanActivity, getString(R.string.cardscan_check_limit_day_msg))
                return@setOnClickListener
            }

            // 카드번호(4자리|4자리|4자리|4자리),유효기간 형태
            resultOcr =
                "${binding.card1.text}|${binding.card2.text}|${binding.card3.text}|${binding.card4.text},${binding.valid.text}"

            Logger.logDebug("returnAndClose, wv : $wvParam")

            cameraProvider?.unbindAll()

            // Fields 1234, 5678, 9012, 3456 with expiry 1234 give the result
            // "1234|5678|9012|3456,1234".
            val intent = Intent()
            intent.setPackage("com.skt.logii.widget")
            intent.putExtra("result", resultOcr)
            intent.putExtra("js", jsParam)
            intent.putExtra("wv", wvParam)

            AnalyticsHelper.logEvent("logii_ga_success_scan")

            // This is the only place that sets RESULT_OK.
            setResult(RESULT_OK, intent)

            finish()
        }
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and restarts when it
            // returns to that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    when (state) {
                        is CardScanViewModel.UiState.Loading -> {
                            // 로딩 시작 - 프로그레스 표시는 사용자가 촬영 버튼 누를 때 이미 켜져 있음
                            progressDialog?.show()
                        }
                        is CardScanViewModel.UiState.Success -> {
                            // On Success the dialog is closed and the response is parsed into the
                            // form.
                            progressDialog?.dismiss()
                            fillCardFields(state.result)
                        }
                        is CardScanViewModel.UiState.Error -> {
                            // On Error the fields stay empty from clearInputs, and only the status
                            // line shows the message.
                            progressDialog?.dismiss()
                            binding.txtPhotoStatus.text = getString(R.string.cardscan_ocr_err_msg)
                        }
                        is CardScanViewModel.UiState.Idle -> {}
                    }
                }
            }
        }
    }

    override fun inflateBinding(): ActivityCardscanBinding {
        return ActivityCardscanBinding.inflate(layoutInflater)
    }

}
