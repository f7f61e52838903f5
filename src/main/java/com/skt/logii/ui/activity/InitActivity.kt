/*
 * Runs the launch as a chain of LiveData observers on InitViewModel. requestGetUpdateInfo fills
 * updateInfo, and onUpdateInfo either shows the update dialog or calls refreshCouriers.
 * refreshCouriers may start a courier image download whose result arrives on downloadState. From
 * the courier refresh on, every path goes through checkPopupNotice to goToMain. Errors come
 * through initState as dialogs whose buttons map to exit, retry or a full reset. The launch link
 * values wait in three fields until goToMain passes them to the main screen.
 */
package com.skt.logii.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import app.binding.ActivityInitBinding
import app.dialog.DialogHelper
import app.local.AppUtils
import app.local.Logger
import app.network.ApiClient
import base.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.signature.ObjectKey
import com.skt.logii.MyLogiiApplication
import com.skt.logii.widget.R
import model2.GetUpdateInfoVO
import network.FileRepository
import network.XmlNetworkRepository
import parcel.DialogClickEvent
import parcel.DialogState
import parcel.InitViewModel
import parcel.ScanResultState
import java.io.File

/**
 * The launcher: shows the loading image, keeps the launch link's comp/inv/url or the push extras
 * for the main screen, checks the update info against the server (a newer build offers the
 * store), rebuilds the courier table and fetches the courier images when the courier list
 * changed, shows the popup notice once, then opens ParcelMainActivity.
 */
class InitActivity : BaseActivity<ActivityInitBinding>() {

    /**
     * These stay empty unless the activity was opened by a link; goToMain passes them on as the
     * three scheme extras.
     */
    private var schemeComp = ""
    private var schemeInv = ""
    private var schemeUrl = ""

    private val viewModel: InitViewModel by viewModels {
        // The factory hands the view model the app's courier repository, new XML and file
        // repositories, the version name and code, and the screen width and height in pixels as
        // strings.
        val app = application as MyLogiiApplication
        val dm = resources.displayMetrics
        InitViewModel.provideFactory(
            app.tbCompanyRepository,
            XmlNetworkRepository(ApiClient.xmlApiInterface),
            FileRepository(ApiClient.fileInterface),
            AppUtils.getVersionName(this),
            AppUtils.getVersionCode(this),
            dm.widthPixels.toString(),
            dm.heightPixels.toString(),
        )
    }

    override fun inflateBinding(): ActivityInitBinding = ActivityInitBinding.inflate(layoutInflater)

    override fun getRootView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // A failure to lock portrait is printed and ignored, so it does not stop the start.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            e.printStackTrace()
        }

        showLoadingImage()

        // Each push flag defaults to "Y" when it is missing or empty.
        for (key in listOf("PUSH_SOUND", "PUSH_VIBRATE", "PUSH_POPUP")) {
            // A stored "N" is left alone.
            if (prefs.getString(key).isEmpty()) prefs.putString(key, "Y")
        }

        readLaunchIntent()

        binding.displayStateText.text =
            "v." + AppUtils.getVersionName(this) + " (" + AppUtils.getVersionCode(this) + ")"

        viewModel.initState.observe(this) { showDialog(it) }
        viewModel.updateInfo.observe(this) { onUpdateInfo(it) }
        viewModel.downloadState.observe(this) {
            if (it is ScanResultState.ScanResult) {
                // The courier version is stored only when every download succeeded, so after a
                // partial download the versions still differ and the next start tries again; the
                // popup notice follows either way.
                if (it.results.all { ok -> ok }) {
                    viewModel.updateInfo.value?.let { info -> prefs.setCouriersVersion(info.compVer.toString()) }
                }
                checkPopupNotice()
            }
        }
        viewModel.requestGetUpdateInfo()
    }

    /**
     * A launch link keeps its comp/inv/url; otherwise the push extras comp/option/url are kept,
     * missing ones as "" so that an earlier push's values are overwritten.
     */
    private fun readLaunchIntent() {
        // A link launch wins over push extras: when data is present, the extras are not read at
        // all.
        val uri: Uri? = intent?.data
        if (uri != null) {
            schemeComp = uri.getQueryParameter("comp") ?: ""
            schemeInv = uri.getQueryParameter("inv") ?: ""
            schemeUrl = uri.getQueryParameter("url") ?: ""
            prefs.putString("scheme_comp", schemeComp)
            prefs.putString("scheme_inv", schemeInv)
            prefs.putString("scheme_url", schemeUrl)
            Logger.logDebug("InitActivity scheme comp:$schemeComp,inv:$schemeInv,url:$schemeUrl")
        } else if (intent != null) {
            val comp = intent.getStringExtra("comp") ?: ""
            val option = intent.getStringExtra("option") ?: ""
            val url = intent.getStringExtra("url") ?: ""
            prefs.setPushReceivedStr(comp)
            prefs.pushReceivedOption = option
            prefs.pushReceivedUrl = url
            Logger.logDebug("InitActivity comp:$comp,option:$option,url:$url")
        }
    }

    private fun showLoadingImage() {
        val imageView = binding.imgLogo
        val backColor = prefs.getString("LOADING_IMG_BACKCOLOR")
        // An empty stored colour falls back to white; the colour, scale type and image URL are the
        // ones onUpdateInfo saved on an earlier start.
        imageView.setBackgroundColor(Color.parseColor(backColor.ifEmpty { "#FFFFFF" }))
        val scaleType = prefs.getString("LOADING_IMG_SCALETYPE")
        imageView.scaleType =
            if (scaleType.isEmpty() || scaleType == "FITCENTER") ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.FIT_XY

        val imgUrl = prefs.getString("URL_LOADING_IMG")
        if (imgUrl.isEmpty()) {
            imageView.setImageResource(R.drawable.loading)
            return
        }
        // GIFs load with the GLIDE_COURIER value as the cache signature and other images with
        // GLIDE_ETC, so changing the stored value makes Glide fetch the image again instead of
        // using its cached copy.
        if (imgUrl.endsWith(".gif")) {
            Glide.with(this).asGif().load(imgUrl)
                .signature(ObjectKey(prefs.getString("GLIDE_COURIER")))
                .into(object : ImageViewTarget<GifDrawable>(imageView) {
                    override fun setResource(resource: GifDrawable?) {
                        imageView.setImageDrawable(resource)
                    }
                })
        } else {
            Glide.with(this).load(imgUrl)
                .signature(ObjectKey(prefs.getString("GLIDE_ETC")))
                .into(object : DrawableImageViewTarget(imageView) {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // A failed load falls back to the bundled loading image.
                        imageView.setImageResource(R.drawable.loading)
                    }
                })
        }
    }

    private fun onUpdateInfo(info: GetUpdateInfoVO) {
        // The next start shows this loading image.
        prefs.putString("URL_LOADING_IMG", info.app.loadimg)
        prefs.putString("LOADING_IMG_BACKCOLOR", info.app.loadingImgBackColor)
        prefs.putString("LOADING_IMG_SCALETYPE", info.app.loadingImgScaleType)
        // A missing or non-numeric build number reads as 0, so no update is offered. For example,
        // newBuild "120" against version code "118" opens the update dialog.
        val newBuild = info.app.newBuild.toIntOrNull() ?: 0
        val versionCode = AppUtils.getVersionCode(this).toIntOrNull() ?: 0
        if (newBuild > versionCode) {
            showVersionUpdate(info)
        } else {
            refreshCouriers(info)
        }
    }

    /** A forced update only offers the store; otherwise "later" goes on with the start. */
    private fun showVersionUpdate(info: GetUpdateInfoVO) {
        val app = info.app
        // Only "Y" forces the update, and then the cancel button is hidden.
        val force = app.updateForce == "Y"
        DialogHelper.getInstance().show(
            this,
            app.updateTitle + "\n" + app.updateMsg.replace("<br>", "\n"),
            app.updateBtn.ifEmpty { "업데이트" },
            {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.skt.logii.widget")))
                // Finishing here means the launch does not go on to the main screen once the store
                // page opens.
                finish()
            },
            cancelText = "나중에",
            onCancelClickListener = {
                prefs.setAppUpdateLater(1)
                refreshCouriers(info)
            },
            isShowCancelButton = !force,
        )
    }

    /**
     * The courier table and images are rebuilt when the server's courier list version differs
     * from the stored one; then the popup notice and the main screen follow.
     */
    private fun refreshCouriers(info: GetUpdateInfoVO) {
        val comps = info.compList.comp.toMutableList()
        val version = info.compVer.toString()
        // With an empty list or an unchanged version, the table is left as it is and the flow goes
        // straight to the popup notice.
        if (comps.isEmpty() || version == prefs.couriersVersion) {
            checkPopupNotice()
            return
        }
        // The table is rebuilt from this list before any image is fetched.
        viewModel.requestDeleteAll(comps)
        // If any courier has fewer than three image entries, no download starts and the version is
        // stored at once, so images are not fetched for this version.
        if (comps.any { it.img.size < 3 }) {
            prefs.setCouriersVersion(version)
            checkPopupNotice()
            return
        }
        // Images go under files/comp, and the result comes back on downloadState, whose observer
        // calls checkPopupNotice.
        viewModel.requestFileDownload(comps, File(filesDir, "comp"))
    }

    /** Each notice is shown once: OK or cancel records its id. */
    private fun checkPopupNotice() {
        val app = viewModel.updateInfo.value?.app
        // No update info, an empty subject or content, or an id already recorded skips the notice
        // and goes straight to the main screen.
        if (app == null || app.popupNotiSubject.isEmpty() || app.popupNotiContent.isEmpty() ||
            app.popupNotiId == prefs.popupNoticeCheck
        ) {
            goToMain()
            return
        }
        DialogHelper.getInstance().show(
            this,
            app.popupNotiSubject + "\n\n" + app.popupNotiContent,
            onConfirmClickListener = {
                prefs.setPopupNoticeCheck(app.popupNotiId)
                goToMain()
            },
            cancelable = true,
            onCancelListener = {
                prefs.setPopupNoticeCheck(app.popupNotiId)
                goToMain()
            },
        )
    }

    private fun goToMain() {
        // The guard keeps a second call, after finish() has run, from starting the main screen
        // again.
        if (isFinishing) return
        val intent = Intent(this, ParcelMainActivity::class.java)
        intent.putExtra("SCHEME_KAKAO_PARAM1", schemeComp)
        intent.putExtra("SCHEME_KAKAO_PARAM2", schemeInv)
        intent.putExtra("SCHEME_KAKAO_PARAM3", schemeUrl)
        // CLEAR_TOP with SINGLE_TOP reuses a running ParcelMainActivity and closes the activities
        // above it instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    private fun showDialog(state: DialogState) {
        // Other states, or a screen that is already finishing, show nothing.
        if (state !is DialogState.ShowDialog || isFinishing) return
        DialogHelper.getInstance().show(
            this,
            state.msg,
            state.confirmText,
            { onDialogEvent(state.confirmClickEvent) },
            state.cancelText,
            onCancelClickListener = { onDialogEvent(state.cancelClickEvent) },
            isShowCancelButton = state.isShowCancelButton,
        )
    }

    private fun onDialogEvent(event: DialogClickEvent) {
        when (event) {
            DialogClickEvent.APP_EXIT -> finish()
            DialogClickEvent.RE_INIT -> viewModel.requestGetUpdateInfo()
            DialogClickEvent.CLEAR_APP -> {
                // CLEAR_APP wipes the preferences and restarts this screen as the root of a new
                // task.
                prefs.clear()
                startActivity(Intent(this, InitActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
                finish()
            }
            DialogClickEvent.EMPTY -> Unit
        }
    }
}
