/*
 * Application subclass that sets up process-wide services before any activity runs. onCreate calls
 * initializeServices, which forces light mode and loads preferences and analytics. It then
 * initialises UI state and the Zenvitec SDK, starts a background advertising-ID lookup, builds the
 * Room-backed repositories and sets up the API client. The repository and retrofitClient fields
 * are lateinit, so reading them before onCreate finishes throws. The companion holds process-wide
 * state: the advertising ID written by the lookup thread, and the foreground flag read by
 * isAppLaunched.
 */
package com.skt.logii

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.appcompat.app.AppCompatDelegate
import com.zenvitec.buzzbenefit.BuzzBenefitConfig
import com.zenvitec.buzzbenefit.BuzzTheme
import com.zenvitec.sdk.ZenvitecSdk
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.skt.logii.data.database.room.LogiiDatabase
import com.skt.logii.ui.customview.CustomCtaView
import app.config.AppConfig
import java.io.IOException
import app.network.ApiClient
import app.talk.repository.AlimCategoryRepository
import app.talk.repository.TbCompanyRepository
import app.talk.repository.TbTalkRoomRepository
import app.talk.repository.TbTalksRepository
import sdk.SdkDefaults
import startup.InitUiState
import startup.InitUiStateListener
import support.BaseContextHelper
import app.local.AnalyticsHelper
import app.local.Logger
import app.local.PrefStore

class MyLogiiApplication  : Application() {

    lateinit var tbTalkRoomRepository: TbTalkRoomRepository
    lateinit var tbTalksRepository: TbTalksRepository
    lateinit var tbCompanyRepository: TbCompanyRepository
    lateinit var tbAlimCategoryRepository: AlimCategoryRepository
    lateinit var retrofitClient: ApiClient
    var ready = false
    var launchUri: Uri? = null

    companion object {
        /**
         * Empty until the background lookup succeeds, and stays empty if the lookup fails or
         * returns a null id.
         */
        var advertisingId: String = ""
            /**
             * Only this class can write it, from fetchAdvertisingId.
             */
            private set
        var isSdkReady: Boolean = false

        /** True while the main screen is up (ParcelMainActivity sets it). */
        var isForeground: Boolean = false

        /** Whether the app is running, so a push can show its popup instead of a notification. */
        fun isAppLaunched(): Boolean = isForeground
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        // Runs after super, so the base context is already set when the helper receives this
        // application.
        BaseContextHelper.attach(this)
    }
    override fun onCreate() {
        super.onCreate()
        initializeServices()
    }

    private fun initializeServices() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        PrefStore.getInstance().initPreferences(this)
        AnalyticsHelper.init(this)
        initUiState()
        initZenvitec()
        // Returns at once, so advertisingId may still be empty while the later steps and the first
        // activities run.
        startAdIdLookup()
        SdkDefaults.initialize(this, AppConfig.sdkKey)
        initDatabase()
        ApiClient.initialize(this)
        // ApiClient is used as an object here, so the field points at that single instance once
        // initialize has run.
        retrofitClient = ApiClient

    }

    private fun initUiState() {
        InitUiState.initialize(InitUiStateListener())
    }


    private fun initZenvitec() {
        ZenvitecSdk.initialize(
            this,
            BuzzBenefitConfig.Builder(AppConfig.buzzAppId).build()
        )
        BuzzTheme.setCustomBuzzCtaView(CustomCtaView::class.java)
    }

    private fun startAdIdLookup() {
        // The Play services lookup blocks, so it runs on a new thread instead of the main thread.
        Thread(Runnable { fetchAdvertisingId(this) }).start()
    }
    private fun initDatabase() {
        // All four repositories wrap DAOs from this one database instance.
        val db = LogiiDatabase.getDatabase(this)
        tbTalksRepository = TbTalksRepository(db.getTalkDao())
        tbCompanyRepository = TbCompanyRepository(db.getCompanyDao())
        tbTalkRoomRepository = TbTalkRoomRepository(db.getTalkRoomDao())
        tbAlimCategoryRepository = AlimCategoryRepository(db.getCategoryDao())
    }

    private fun fetchAdvertisingId(application: MyLogiiApplication) {
        try{
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(application.applicationContext)
            // A null id becomes an empty string, matching the initial value.
            MyLogiiApplication.advertisingId = adInfo.id ?: ""
            Logger.logDebug("### ADID : ${MyLogiiApplication.advertisingId}")
        }catch(e: IOException){
            e.printStackTrace()
        }catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
        }
    }
}
