/*
 * Shows the talk rooms and keeps them in step with the local tables and the server. A refresh asks
 * the view model for the server's list. The answer comes back through parcelListState or
 * parcelPageState to onParcelList, which stores each returned entry as a room and then has
 * loadRooms read the whole list back from the database into the adapter. Broadcasts from the web
 * screens and elsewhere also end in loadRooms. The scraped-orders broadcast is stored and then
 * answered with a return broadcast. selectedRoom is the state shared by the long press, the menu's
 * creation and the menu's item handler, so it is always set before the menu opens.
 */
package com.skt.logii.ui.activity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.ContextMenu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ParcelTalkBinding
import app.api.ApiResult
import app.dialog.CompanySelectDialog
import app.config.AppConfig
import app.dialog.DialogHelper
import app.dialog.ShopListDialog
import app.dto.AlimListEntry
import app.local.AnalyticsHelper
import app.local.Logger
import app.parcel.adapter.AlimbangAdapter
import base.BaseActivity
import com.bumptech.glide.Glide
import com.skt.logii.MyLogiiApplication
import com.skt.logii.widget.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import model2.ParcelListVO
import parcel.ParcelTalkViewModel
import parcel.getAlimBangList

/**
 * The talk rooms ("alimbang"): one room a courier or shop, read from the database and refreshed
 * from the server by pulling the list down. A tap opens the room's talk (ParcelActivity), a long
 * press offers to delete it, the floating button searches an invoice. Scraped shop orders arrive
 * here by broadcast and are stored as talks.
 */
class ParcelTalkActivity : BaseActivity<ParcelTalkBinding>() {

    /**
     * Set once in onCreate. loadRooms reaches it with a safe call.
     */
    var adapter: AlimbangAdapter? = null
    /**
     * Set by a tap or a long press before anything reads it. onCreateContextMenu and
     * onContextItemSelected do nothing for the room when it is null.
     */
    var selectedRoom: AlimListEntry? = null
    /**
     * The click listeners read this field at click time, so a position maps into the list that
     * loadRooms read last, not the list the adapter was built with.
     */
    private var rooms = ArrayList<AlimListEntry>()
    /**
     * Kept so the ACTION_CLOSE_SHOP_DIALOG broadcast can dismiss the dialog opened from the shop
     * button. It stays null until that button is first pressed.
     */
    private var shopDialog: ShopListDialog? = null

    /** Whether the floating search layer shows; hidden while an invoice search runs. */
    var layerVisible = true
        set(value) {
            // Every assignment also shows or hides the float menu, so the flag and the view cannot
            // disagree.
            field = value
            binding.llFloatMenu.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * Built on first use. The factory gets the two network repositories and the five table
     * repositories held by the application object.
     */
    private val viewModel: ParcelTalkViewModel by viewModels {
        val app = application as MyLogiiApplication
        ParcelTalkViewModel.createFactory(
            xmlNetworkRepository,
            jsonRepository(),
            app.tbCompanyRepository,
            app.tbTalksRepository,
            app.tbTalkRoomRepository,
            app.tbAlimCategoryRepository
        )
    }

    /**
     * Returns the one view model that viewModels keeps for this activity, for code outside the
     * class.
     */
    fun getViewModelOf(): ParcelTalkViewModel = viewModel

    /**
     * Registered in onCreate as not exported and unregistered in onDestroy. Each action either
     * stores orders, closes the shop dialog, resets a mall's login, or redraws the list.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger.logDebug("ParcelTalkActivity.onReceive : ${intent.action}")
            when (intent.action) {
                "com.skt.logii.action.ACTION_STORE_COUPANG_ORDER_LIST" -> {
                    // Orders scraped by ScrapingWebViewActivity; its page gets the stored count
                    val json = intent.getStringExtra("json") ?: "{}"
                    viewModel.storeInvList(intent.getStringExtra("from"), json, intent.getStringExtra("str")) { result ->
                        val back = Intent()
                        back.setPackage("com.skt.logii.widget")
                        back.action = "com.skt.logii.action.ACTION_RETURN_TO_WEBVIEW_SCRAPING"
                        // The message is wrapped in double quotes so the page callback receives it
                        // as a string. If result.second is abc and the callback is fn, the
                        // scraping screen runs fn("abc");.
                        back.putExtra("msg", "\"${result.second}\"")
                        // Sent before the list is redrawn, so the web page gets its answer without
                        // waiting for the database read.
                        sendBroadcast(back)
                        loadRooms()
                    }
                }
                "com.skt.logii.action.ACTION_CLOSE_SHOP_DIALOG" -> shopDialog?.dismiss()
                // A mall's link was undone: its login is forgotten
                "com.skt.logii.action.ACTION_SCRAPING_SET_CONFIG_RESET" -> {
                    val comp = intent.getStringExtra("comp") ?: ""
                    // Clears the stored ID and the autologin flag kept in the plain prefs for this
                    // mall.
                    prefs.setScrapingLoginId(comp, "")
                    prefs.setScrapingLoginAutologin(comp, false)
                }
                "com.skt.logii.action.ACTION_GO_ALIMBANG_JUST_REFRESH",
                "com.skt.logii.action.REFRESH_PARCEL_READ",
                "com.skt.logii.action.REQUEST_MAINACTIVITY" -> loadRooms()
            }
        }
    }

    override fun inflateBinding(): ParcelTalkBinding = ParcelTalkBinding.inflate(layoutInflater)

    override fun getRootView(): View = binding.root

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsHelper.logEvent("logii_ga_screen", Pair("screen_name", "logii_alimbang"))

        val filter = IntentFilter().apply {
            addAction("com.skt.logii.action.ACTION_STORE_COUPANG_ORDER_LIST")
            addAction("com.skt.logii.action.ACTION_GO_ALIMBANG_JUST_REFRESH")
            addAction("com.skt.logii.action.REFRESH_PARCEL_READ")
            addAction("com.skt.logii.action.REQUEST_MAINACTIVITY")
            addAction("com.skt.logii.action.ACTION_CLOSE_SHOP_DIALOG")
            addAction("com.skt.logii.action.ACTION_SCRAPING_SET_CONFIG_RESET")
        }
        // From API 33 the platform call takes the flag directly. Below that, ContextCompat applies
        // the same not-exported rule.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }

        val list = binding.recyclerViewAlimbang
        list.layoutManager = LinearLayoutManager(this)
        adapter = AlimbangAdapter(this, rooms, Glide.with(this),
            object : AlimbangAdapter.ClickListener {
                override fun onClick(v: View, position: Int) = openRoom(rooms[position])
            },
            object : AlimbangAdapter.LongClickListener {
                override fun onLongClick(v: View, position: Int) {
                    selectedRoom = rooms[position]
                    // selectedRoom must be set first, because the menu is built synchronously
                    // inside openContextMenu and reads it.
                    openContextMenu(list)
                }
            })
        // The adapter fills a room's text by suspending on the view model's requestGetNameByTalk.
        adapter!!.textProvider = object : AlimbangAdapter.TextProvider {
            override suspend fun fetchText(room: AlimListEntry): String = viewModel.requestGetNameByTalk(room)
        }
        list.adapter = adapter
        // The ad rooms show the reward ad when the update info names its key, else their fallback
        adapter!!.setBuzzAd(AppConfig.getBuzzAdKey().isNotEmpty())
        // Without this registration, openContextMenu(list) would never reach onCreateContextMenu.
        registerForContextMenu(list)

        // The spinner is not set here. It follows the Loading, Success and Error states that the
        // request produces.
        binding.swipeLayout.setOnRefreshListener { onRequestInit() }
        binding.floatImg.setOnClickListener { showInvoiceSearch() }
        binding.ivClose.setOnClickListener { layerVisible = false }
        // The malls whose orders can be linked, when the update info lists any
        if (AppConfig.getShopItems().isNotEmpty()) {
            binding.llFloatShop.visibility = View.VISIBLE
            binding.floatImgShop.setImageResource(R.drawable.btn_shop)
            binding.floatImgShop.setOnClickListener {
                shopDialog = ShopListDialog(this).also { it.show() }
            }
        }
        // Runs the setter, so the float menu shows at start whatever the layout declares.
        layerVisible = true

        // Both streams go to the same handler, so a full list and a page of results are stored the
        // same way.
        viewModel.parcelListState.observe(this) { onParcelList(it) }
        viewModel.parcelPageState.observe(this) { onParcelList(it) }

        // The order matters: stored rooms draw at once, then the server refresh starts, then a
        // room named by the extras opens on top.
        loadRooms()
        onRequestInit()
        openFromExtras()
    }

    /** A push or a scheme may name the room (or invoice) to open at once. */
    private fun openFromExtras() {
        if (intent.getBooleanExtra("EXTRA_GO_PARCEL", false)) {
            val comp = intent.getStringExtra("EXTRA_COMP") ?: ""
            // "-1" is handled the same as no room.
            if (comp.isNotEmpty() && comp != "-1") openParcel(comp)
            // routed: the main screen, resumed, does not open the rooms for this push again
            prefs.setPushReceivedStr("-1")
            return
        }
        val comp = intent.getStringExtra("SCHEME_KAKAO_PARAM1") ?: ""
        val inv = intent.getStringExtra("SCHEME_KAKAO_PARAM2") ?: ""
        // With no courier, nothing opens. A courier alone opens its room, and a courier plus an
        // invoice opens the invoice detail directly.
        if (comp.isEmpty()) return
        if (inv.isEmpty()) {
            openParcel(comp)
        } else {
            startActivity(Intent(this, ParcelDetailActivity::class.java).apply {
                putExtra("CORIER_ID", comp)
                putExtra("INVOICE_ID", inv)
            })
        }
    }

    /** Asks the server for the rooms; its answer is stored and the list redrawn from the database. */
    fun onRequestInit() {
        lifecycleScope.launch {
            viewModel.requestInitParcelList(prefs.number, "", "")
        }
    }

    /**
     * Maps each answer to the spinner and the list. Counts are parsed leniently: "12" gives 12,
     * while "" or any non-number gives 0.
     */
    private fun onParcelList(state: ApiResult<ParcelListVO>) {
        when (state) {
            is ApiResult.Loading -> binding.swipeLayout.isRefreshing = true
            is ApiResult.Success -> {
                binding.swipeLayout.isRefreshing = false
                lifecycleScope.launch {
                    // Rooms are added one after another in a single coroutine, and loadRooms runs
                    // only after the last one. A null data or comp list stores nothing but still
                    // redraws.
                    state.data?.comp?.forEach { comp ->
                        val room = AlimListEntry().apply {
                            courierCode = comp.code
                            msgId = comp.msgId
                            count = comp.count.toIntOrNull() ?: 0
                            iconUrl = comp.iconUrl
                            cate = comp.cate
                            cateName = comp.cateName
                            title = comp.title
                            sendDt = comp.sendDt
                            sendTm = comp.sendTm
                        }
                        viewModel.requestAddTalkRoom(room)
                    }
                    loadRooms()
                }
            }
            is ApiResult.Error -> {
                binding.swipeLayout.isRefreshing = false
                DialogHelper.getInstance().show(this, state.message)
            }
            is ApiResult.ShowDialog -> DialogHelper.getInstance().show(this, state.message)
        }
    }

    /** Redraws the list from the database. */
    private fun loadRooms() {
        lifecycleScope.launch {
            // The field is replaced by a new list and that same list goes to the adapter, so the
            // listeners and the adapter index the same items.
            rooms = viewModel.getAlimBangList("")
            adapter?.updateItems(rooms)
        }
    }

    private fun openRoom(room: AlimListEntry) {
        selectedRoom = room
        // updateCount finishes before ParcelActivity starts, because both steps run in order in
        // one coroutine.
        lifecycleScope.launch {
            viewModel.updateCount(room.courierCode)
            openParcel(room.courierCode)
        }
    }

    private fun openParcel(courierCode: String) {
        startActivity(Intent(this, ParcelActivity::class.java).apply {
            putExtra("CORIER_ID", courierCode)
            // With both flags, an existing ParcelActivity in the task is reused and gets
            // onNewIntent, and the screens above it are closed, instead of a second copy being
            // stacked.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        })
    }

    private fun showInvoiceSearch() {
        lifecycleScope.launch {
            // The company list is fetched first, so the dialog opens already filled.
            val dialog = CompanySelectDialog(this@ParcelTalkActivity, viewModel.requestGetCompanyList())
            dialog.setCancelable(true)
            dialog.setListener(InvoiceSearchListener(this@ParcelTalkActivity))
            dialog.show()
        }
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        val room = selectedRoom ?: return
        val name = Ref.ObjectRef<String>().apply { element = "" }
        val key = Ref.ObjectRef<String>().apply { element = room.courierCode }
        // runBlocking holds the main thread until the lambda has filled the menu, because the menu
        // is shown as soon as this method returns.
        runBlocking { ContextMenuLambda(name, key, this@ParcelTalkActivity, menu)() }
    }

    /** Item 5: the ad rooms (groups 1, 2) go for today, any other room is deleted with its talks. */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        val room = selectedRoom ?: return super.onContextItemSelected(item)
        // Only item 5 is handled here. Every other item goes to the default handling.
        if (item.itemId != 5) return super.onContextItemSelected(item)
        lifecycleScope.launch {
            if (item.groupId == 1 || item.groupId == 2) {
                viewModel.requestDeleteAdAlimBang()
            } else {
                // The server forgets the room's invoices, then the room and its talks go here
                val invNos = ArrayList<String?>(viewModel.tbTalksRepository.getListTalk(room.courierCode).orEmpty().map { it.invNo })
                // A room with no invoices skips the server call and counts as a success, so it is
                // still deleted locally.
                val result = if (invNos.isEmpty()) Result.success(null) else viewModel.requestDeleteAlimBang(prefs.number, invNos)
                // On failure nothing is deleted locally and the list is not redrawn.
                if (result.isFailure) {
                    DialogHelper.getInstance().show(this@ParcelTalkActivity, result.exceptionOrNull()?.message ?: "삭제에 실패했습니다.")
                    return@launch
                }
                DeleteAlimbangLambda(this@ParcelTalkActivity, arrayListOf(room.courierCode))()
            }
            loadRooms()
        }
        // Returns true at once, before the coroutine has finished.
        return true
    }

    override fun finish() {
        // On every way out, including back, the caller learns whether a login ID is stored.
        setResult(RESULT_OK, Intent().putExtra("IS_LOGIN", prefs.loginId.isNotEmpty()))
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
    }

    companion object {
        fun setLayerVisible(activity: ParcelTalkActivity, visible: Boolean) {
            // Goes through the setter, so the float menu view changes too.
            activity.layerVisible = visible
        }
    }
}
