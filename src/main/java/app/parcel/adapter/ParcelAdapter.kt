/*
 * Renders a list of TalkMessage rows in a RecyclerView, turning each message's text, emoji,
 * courier icon, delivery-step icon, configured action buttons and several ad slots into views.
 * Most user actions are reported as broadcasts scoped to the widget package set on each intent;
 * only the GA-style event and the emoji rewrite go through listener interfaces. The adapter keeps
 * its own copy of the list: updateTalks diffs it against a snapshot held in the companion's
 * oldList, and removeItem and setTalk edit it in place. ParcelViewHolder.bind does nearly all the
 * per-row work, posting Glide loads to the target views and reading PrefStore and AppConfig on
 * every bind. The chatbot icon, the left WebView, the ad links and the Buzz native ad are only
 * shown on the row at index talks.size - 2. ParcelWebViewClient and the Buzz callbacks feed back
 * into the adapter through the pageLoaded and needDownScroll flags.
 */
package app.parcel.adapter

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.get
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerviewItemBinding
import app.config.AppConfig
import app.diff.TalkDiffCallback
import app.dto.TalkMessage
import app.local.AppUtils
import app.local.Logger
import app.local.PrefStore
import model2.Scheme
import app.model.AdItem
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.zenvitec.buzzbenefit.BuzzAdError
import com.zenvitec.buzzbenefit.BuzzBenefit
import com.zenvitec.buzzbenefit.buzznative.BuzzNative
import com.zenvitec.buzzbenefit.buzznative.BuzzNativeAd
import com.zenvitec.buzzbenefit.buzznative.BuzzNativeViewBinder
import com.zenvitec.buzzbenefit.interstitial.BuzzAdLoadListener
import com.zenvitec.buzzbenefit.interstitial.BuzzInterstitial
import com.skt.logii.MyLogiiApplication
import com.skt.logii.data.database.dao.DAOException
import com.skt.logii.data.database.dao.LogDbDao
import com.skt.logii.widget.R
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URISyntaxException
import java.net.URLEncoder

/**
 * The constructor's talks list is copied in init rather than kept, so later changes to the
 * caller's list do not reach the adapter until updateTalks is called. requestManager may be null,
 * and every image load in bind is skipped when it is.
 */
class ParcelAdapter(
    private val context: Context,
    talks: ArrayList<TalkMessage>,
    private val requestManager: RequestManager?,
    private val application: MyLogiiApplication
) : RecyclerView.Adapter<ParcelAdapter.ParcelViewHolder>() {
    
    /**
     * The adapter's own backing list, filled in init and replaced wholesale by updateTalks; every
     * position, the talks.size - 2 ad row and getItemCount are based on it.
     */
    private val talks: ArrayList<TalkMessage> = ArrayList()
    /**
     * One PrefStore singleton read throughout bind for the phone number, Glide signature keys, the
     * left-ad URL and the last-loaded time.
     */
    private val preferences: PrefStore = PrefStore.getInstance()
    
    /**
     * Context used for resources, view inflation and every sendBroadcast call; it starts as the
     * constructor's context.
     */
    private var viewContext: Context = context
    /**
     * Selects per-list behaviour in bind and in the WebView client: "logii", "logiitekbe",
     * "sfinder", "sfinder_goods", "coupang" and values starting with "ad_alimbang" each take their
     * own branch, and any other value falls to the defaults.
     */
    var listType: String = ""
    /**
     * Read only by onPageFinished, where it gates the SFINDER_LOAD_GOOD_FINISHED broadcast
     * together with listType.
     */
    var initialized: Boolean = true
        private set
    
    /**
     * Buzz native ad unit id taken from preferences in init; bindBuzzNativeAd strips quote
     * characters from it before building BuzzNative, and an empty value skips the ad load.
     */
    private var buzzUnitId: String = ""
    private var buzzFeedUrl: String = ""
    private var buzzFeedText: String = ""
    /**
     * Set by ParcelWebViewClient.onPageFinished and cleared by clearItemStates; bind uses it with
     * the WebView tag to decide whether the left ad must be reloaded.
     */
    private var pageLoaded: Boolean = false
    
    /**
     * Stored by setNeedFocus and not read anywhere else in this class.
     */
    private var needFocus: Boolean = true
    /**
     * One-shot flag: the first successful native ad load sends a scroll-to-bottom broadcast and
     * turns it off, and setNeedDownToScroll can turn it back on.
     */
    private var needDownScroll: Boolean = true
    /**
     * Ad link entries shown on the talks.size - 2 row; null or empty hides the ad link strip.
     */
    var adItems: Array<AdItem>? = null
    
    // Callbacks
    var talkClickListener: TalkClickListener? = null
    /**
     * Receives analytics events from text-button clicks and from rect buttons whose linkTarget is
     * "_blank".
     */
    var eventListener: EventListener? = null
    
    /**
     * Runs at each construction and overwrites the companion's oldList and itemStates, so creating
     * a second adapter discards the state the first one was using.
     */
    init {
        oldList = ArrayList()
        this.talks.addAll(talks)
        itemStates = HashMap()
        this.buzzUnitId = preferences.getString("buzz_unit_id")
        this.buzzFeedUrl = preferences.getString("url_buzz_feed")
        this.buzzFeedText = preferences.getString("txt_buzz_feed")
        
        // Preferences hold the feed button label as HTML; converting it once here means
        // bindBuzzNativeAd can set it as plain text on every bind.
        this.buzzFeedText = android.text.Html.fromHtml(buzzFeedText).toString()
    }
    
    /**
     * Called from bind, not from a click, when a message's content carries an embedded img tag; it
     * receives the item after its content and emoji have been rewritten.
     */
    interface TalkClickListener {
        fun onTalkClick(item: TalkMessage)
    }
    
    /**
     * params defaults to null, so callers may log an event name with no parameter pair.
     */
    interface EventListener {
        fun logEvent(eventName: String, params: Pair<String, String>? = null)
    }
    
    /**
     * The safe call never takes effect because talks is a non-null val; the count is always the
     * backing list's size.
     */
    override fun getItemCount(): Int = talks?.size ?: 0
    
    /**
     * Removes one row and then rebinds every row from that position onward, so each holder's
     * delete listener and button tags capture their new, shifted index.
     */
    fun removeItem(position: Int) {
        talks.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, talks.size)
    }
    
    /**
     * Replaces the whole list with newList and animates the change through DiffUtil rather than
     * notifyDataSetChanged.
     */
    fun updateTalks(newList: ArrayList<TalkMessage>) {
        // The old rows must be copied into oldList before talks is cleared, because the diff
        // result is calculated against this snapshot.
        oldList.clear()
        oldList.addAll(talks)
        // The diff is calculated synchronously on the calling thread, before talks is touched, so
        // it sees the old and new lists side by side.
        val result = DiffUtil.calculateDiff(TalkDiffCallback(newList, oldList))
        
        // Clears the per-position ad flags and pageLoaded so every row rebuilds its state, and the
        // left ad WebView reloads, after the list changes.
        clearItemStates()
        talks.clear()
        talks.addAll(newList)
        
        // talks already holds the new list at this point, and the change notifications are
        // dispatched to the RecyclerView right away.
        result.dispatchUpdatesTo(this)
    }
    
    fun setNeedFocus(value: Boolean) {
        needFocus = value
    }
    
    fun setNeedDownToScroll(value: Boolean) {
        Logger.logInfo(" - setNeedDownToScroll")
        needDownScroll = value
    }
    
    /**
     * Replaces the element without notifying the RecyclerView, so the visible row only changes on
     * its next bind.
     */
    fun setTalk(index: Int, item: TalkMessage) {
        talks[index] = item
    }
    
    /**
     * Throws IndexOutOfBoundsException for an index outside 0 until talks.size.
     */
    fun getTalk(index: Int): TalkMessage = talks[index]
    
    /**
     * Also resets pageLoaded, so the next bind of the left ad row calls loadUrl even if its
     * WebView already shows the same URL.
     */
    fun clearItemStates() {
        itemStates?.clear()
        pageLoaded = false
    }
    
    /**
     * Asks the widget package to scroll its list to the bottom; onNativeAdLoaded sends it only
     * while needDownScroll is set.
     */
    private fun sendScrollToBottom() {
        val intent = Intent().apply {
            setPackage("com.skt.logii.widget")
            action = "com.skt.logii.action.ACTION_LISTVIEW_SCROLL_BOTTOM"
        }
        viewContext.sendBroadcast(intent)
    }
    
    /**
     * Binding is delegated entirely to ParcelViewHolder.bind, which reads the holder's own
     * position for every position-dependent decision.
     */
    override fun onBindViewHolder(holder: ParcelViewHolder, position: Int) {
        val item = talks[position]
        holder.bind(item)
    }
    
    /**
     * The inflater comes from the parent's context, not from viewContext, and attachToParent is
     * false as RecyclerView requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParcelViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = RecyclerviewItemBinding.inflate(inflater, parent, false)
        return ParcelViewHolder(binding)
    }
    
    /**
     * Inner class so bind can read adapter state such as talks, listType, requestManager, adItems
     * and pageLoaded directly.
     */
    inner class ParcelViewHolder(private val binding: RecyclerviewItemBinding) : 
        RecyclerView.ViewHolder(binding.root) {
        
        /**
         * Courier icon URL this holder last asked Glide to load; with the icon view's tag it stops
         * a recycled holder from reloading the same icon.
         */
        private var iconUrlShown: String? = null
        
        /**
         * Rebuilds every part of a recycled row from item on each call: no visibility or listener
         * is left over from the previous item, except where a branch below does not set one.
         */
        fun bind(item: TalkMessage) {
            // Undoes escaping and strips simple markup before display. "&lt;" is replaced before
            // "&lt" so the semicolon is consumed: "&lt;b&gt;Hi&lt;/b&gt;" becomes "<b>Hi</b>", and
            // then the bold tags are removed, leaving "Hi".
            var content = item.content
                .replace("\\n", "\n")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&lt", "<")
                .replace("&gt", ">")
                .replace("(개)", "")
                .replace("<b>", "")
                .replace("</b>", "")
                .replace("<br>", "\n")
            
            // Read once into a local so the whole bind uses the same list type even if the public
            // listType is changed during the bind.
            val listTypeValue = listType
            // Lists whose type starts with "ad_alimbang" never show the item's own emoji; an img
            // tag found in the content below can still set one.
            val emoji = if (!listTypeValue.startsWith("ad_alimbang")) {
                item.emoji.trim { it <= ' ' }
            } else {
                ""
            }
            
            // Item state management
            if (item.adContent.isNotEmpty()) {
                // Records whether this position carries an image ad; the ad link strip further
                // down is only built for positions stored as false.
                itemStates!!.put(position, true)
            } else {
                itemStates!!.put(position, false)
            }
            
            // Both branches above have just stored a value, so this fallback never adds anything;
            // it keeps the later !! lookup from meeting a missing key.
            if (itemStates!!.get(position) == null) {
                itemStates!!.put(position, false)
            }
            
            // Date and time
            val currentDate = " " + AppUtils.formatDate(item.sendDt, "yyyy년 MM월 dd일")
            // The leading space is part of the text; the date line is shown only for items flagged
            // isDate.
            binding.txtDate.text = currentDate
            binding.txtDate.visibility = if (item.isDate) View.VISIBLE else View.GONE
            binding.txtTime.text = AppUtils.formatTime(item.sendTm)
            
            // Event URL processing
            if (item.evtUrl != null && item.evtUrl.contains("PARAM_MOBILE")) {
                // Writes back into the item itself, so the substituted phone number stays in
                // item.evtUrl for the button links built below and for later binds.
                item.evtUrl = item.evtUrl.replace("PARAM_MOBILE", preferences.number)
            }
            
            var evtUrl = if (item.evtUrl.contains("|")) {
                val parts = TextUtils.split(item.evtUrl, "\\|")
                parts[0].trim { it <= ' ' }
            } else {
                item.evtUrl
            }
            
            if (!evtUrl.startsWith("app://")) {
                if (evtUrl.contains("?")) {
                    val parsedUri = Uri.parse(evtUrl)
                    if (!parsedUri.queryParameterNames.contains("m")) {
                        evtUrl = evtUrl + "&m=" + preferences.number
                    }
                } else {
                    evtUrl = evtUrl + "?m=" + preferences.number
                }
                // Always appended with "&", which is valid because the branches above guarantee
                // the URL already has a query string.
                evtUrl = evtUrl + "&msg_id=" + item.msgId
            }
            
            val metrics = viewContext.resources.displayMetrics
            
            // Ad content
            if (item.adContent.isNotEmpty() && requestManager != null) {
                // The image ad is loaded through a post so Glide starts after the view is attached
                // and measured; this local evtUrl, with m and msg_id added, is used only by the
                // ad's touch handler.
                try {
                    // Only a ".gif" suffix selects the GIF path; any other suffix, including query
                    // strings after the extension, is decoded as a bitmap.
                    if (item.adContent.endsWith(".gif")) {
                        binding.contentLayout.post {
                            loadGifAd(this@ParcelViewHolder, item, metrics)
                        }
                    } else {
                        binding.contentLayout.post {
                            loadImageAd(this@ParcelViewHolder, item, metrics)
                        }
                    }
                    
                    // The touch listener, not a click listener, handles ad taps; onImageAdTouch
                    // consumes ACTION_DOWN so the matching ACTION_UP is delivered.
                    binding.contentLayout.setOnTouchListener { _, event ->
                        onImageAdTouch(item, evtUrl, event)
                    }
                    
                    binding.contentLayout.visibility = View.VISIBLE
                } catch (e: Exception) {
                    // Only exceptions thrown while scheduling are caught here; failures inside the
                    // posted Glide loads are handled by ImageAdTarget and GifAdRequestListener.
                    binding.contentLayout.setImageResource(R.drawable.box_logii)
                    binding.contentLayout.visibility = View.GONE
                    e.printStackTrace()
                }
            } else {
                binding.contentLayout.visibility = View.GONE
            }
            
            // Content with emoji, embedded as <img src="..." width...>&nbsp;text
            var fixedContent = content
            // Starts as the item's own emoji; an embedded img tag in content overrides both the
            // text and the emoji below.
            var finalEmoji = emoji
            // Expects content shaped as '<img src="URL" width...>&nbsp;text', with all three
            // markers present.
            if (content.contains("<img")) {
                val emojiUrl = content.substring(
                    content.indexOf("<img src") + 10,
                    content.indexOf("\" width")
                ).trim { it <= ' ' }
                // Everything after "&nbsp;" (six characters) becomes the displayed text, so the
                // example above shows "Hi".
                val actualContent = content.substring(
                    content.indexOf("&nbsp;") + 6,
                    content.length
                )
                
                fixedContent = actualContent
                finalEmoji = emojiUrl
                
                // The rewritten item is handed to talkClickListener during bind, so the extracted
                // emoji and text are passed on before any tap; DAOException from the listener is
                // caught and printed.
                try {
                    item.content = fixedContent
                    item.emoji = finalEmoji
                    talkClickListener?.onTalkClick(item)
                } catch (e: DAOException) {
                    e.printStackTrace()
                }
                Logger.logDebug("EMOJI : " + finalEmoji + " [" + fixedContent)
            }
            
            // Set emoji icon
            if (finalEmoji.isNotEmpty()) {
                // The icon is 16dp square; at density 3.0 that is 48 px, and the top margin of 5
                // is in raw pixels.
                val iconSize = (16 * metrics.density).toInt()
                val params = LinearLayout.LayoutParams(iconSize, iconSize).apply {
                    setMargins(0, 5, 0, 0)
                }
                binding.emoji.layoutParams = params
                binding.emoji.visibility = View.VISIBLE
                
                val textParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // A negative left margin equal to the icon width pulls the text back under the
                    // icon, and the six leading spaces added below keep the first line from
                    // overlapping it.
                    setMargins((-16 * metrics.density).toInt(), 0, 0, 0)
                }
                binding.txtContext.layoutParams = textParams
                
                // An empty message body is replaced by the fail_content string so the icon never
                // stands alone.
                fixedContent = "      " + fixedContent.ifEmpty { viewContext.getString(R.string.fail_content) }
                
                if (requestManager != null) {
                    val emojiUrl = finalEmoji
                    binding.emoji.post { loadIcon(emojiUrl, this@ParcelViewHolder) }
                }
            } else {
                binding.emoji.visibility = View.GONE
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, 0, 0)
                }
                binding.txtContext.layoutParams = params
            }
            
            binding.txtContext.text = fixedContent
            
            // Message bubble styling
            val density = viewContext.resources.displayMetrics.density
            // Both bubble branches set the same 5x margin; density is truncated to an Int before
            // multiplying, so density 2.75 gives 2 * 5 = 10 px.
            val msgParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            
            // M05001 messages get the send-style bubble with the left column removed and the
            // courier icon kept invisible, which still reserves its space; every other category
            // gets the white bubble and a visible icon.
            if (item.msgSCate == "M05001") {
                binding.msgBubble.setBackgroundResource(R.drawable.send_message)
                binding.layoutLeft.visibility = View.GONE
                msgParams.setMargins(density.toInt() * 5, 0, 0, 0)
                binding.layoutRight.layoutParams = msgParams
                binding.parcelIcon.visibility = View.INVISIBLE
            } else {
                binding.msgBubble.setBackgroundResource(R.drawable.nine_message_wh)
                binding.layoutLeft.visibility = View.VISIBLE
                msgParams.setMargins(density.toInt() * 5, 0, 0, 0)
                binding.layoutRight.layoutParams = msgParams
                binding.parcelIcon.visibility = View.VISIBLE
            }
            
            // Load parcel icon
            if (item.iconUrl.isNotEmpty()) {
                // CourierIconTarget sets the tag to 1 after a successful load, so a recycled icon
                // view with that tag is not reloaded while it is bound to the same icon URL.
                if ((binding.parcelIcon.tag == null || iconUrlShown != item.iconUrl) && requestManager != null) {
                    // iconUrlShown is set before the posted load runs, so a quick rebind with the
                    // same URL does not queue a second load while the first is still pending.
                    try {
                        val iconView = binding.parcelIcon
                        iconUrlShown = item.iconUrl
                        binding.parcelIcon.post {
                            loadParcelIcon(this@ParcelViewHolder, item, iconView)
                        }
                    } catch (e: Exception) {
                        binding.parcelIcon.setImageResource(R.drawable.box_logii)
                        e.printStackTrace()
                    }
                }
            } else {
                iconUrlShown = null
                // Without an icon URL the fallback drawable follows the list type; "sfinder" and
                // "sfinder_goods" share one drawable.
                if (listTypeValue == "sfinder" || listTypeValue == "sfinder_goods") {
                    binding.parcelIcon.setImageResource(R.drawable.box_sfinder)
                } else if (listTypeValue == "logiitekbe") {
                    binding.parcelIcon.setImageResource(R.drawable.box_logiitekbe)
                } else {
                    binding.parcelIcon.setImageResource(R.drawable.box_logii)
                }
            }
            
            // Status icons
            when (listTypeValue) {
                "logii" -> {
                    // In "logii" lists the step icon is hidden unless one of the categories below
                    // matches.
                    binding.parcelStatus.visibility = View.GONE
                    when {
                        item.msgSCate == "M01004" -> {
                            binding.parcelStatus.visibility = View.VISIBLE
                            binding.parcelStatus.setImageResource(R.drawable.step_complete)
                        }
                        item.msgSCate == "M01003" || item.msgSCate == "M01005" ||
                        item.msgSCate == "M01006" || item.msgSCate == "M01007" ||
                        item.msgSCate == "M01009" -> {
                            binding.parcelStatus.visibility = View.VISIBLE
                            // statusIdx is used when it is not -1 and at most 4; otherwise the
                            // step is derived from the displayed text, so the six leading spaces
                            // added for an emoji are part of what AppUtils.getDeliveryStatusCode
                            // receives.
                            val statusCode = if (item.statusIdx != -1 && item.statusIdx <= 4) {
                                item.statusIdx
                            } else {
                                AppUtils.getDeliveryStatusCode(listTypeValue, fixedContent)
                            }
                            when (statusCode) {
                                0 -> binding.parcelStatus.setImageResource(R.drawable.step_start)
                                1 -> binding.parcelStatus.setImageResource(R.drawable.step_gather)
                                2 -> binding.parcelStatus.setImageResource(R.drawable.step_going)
                                3 -> binding.parcelStatus.setImageResource(R.drawable.step_coming)
                                4 -> binding.parcelStatus.setImageResource(R.drawable.step_complete)
                                else -> binding.parcelStatus.setImageResource(R.drawable.step_going)
                            }
                        }
                        item.msgSCate == "M02007" -> {
                            binding.parcelStatus.visibility = View.VISIBLE
                            binding.parcelStatus.setImageResource(R.drawable.step_pointsave)
                        }
                    }
                }
                "logiitekbe" -> {
                    // "logiitekbe" maps categories straight to step icons and ignores statusIdx
                    // entirely.
                    when (item.msgSCate) {
                        "M01001", "M01002", "M01004" -> {
                            binding.parcelStatus.visibility = View.VISIBLE
                            binding.parcelStatus.setImageResource(R.drawable.step_complete)
                        }
                        "M01005", "M01009", "M01010", "M01014" -> {
                            binding.parcelStatus.visibility = View.VISIBLE
                            binding.parcelStatus.setImageResource(R.drawable.step_start)
                        }
                        "M01006" -> {
                            binding.parcelStatus.visibility = View.VISIBLE
                            binding.parcelStatus.setImageResource(R.drawable.step_gather)
                        }
                        "M01007" -> {
                            binding.parcelStatus.visibility = View.VISIBLE
                            binding.parcelStatus.setImageResource(R.drawable.step_going)
                        }
                        "M01008" -> {
                            binding.parcelStatus.visibility = View.VISIBLE
                            binding.parcelStatus.setImageResource(R.drawable.step_coming)
                        }
                        else -> binding.parcelStatus.visibility = View.GONE
                    }
                }
                else -> {
                    // Other list types rely on statusIdx alone: -1 or below hides the icon, 0 to 4
                    // map to the five steps, and higher values fall back to step_going.
                    if (item.statusIdx > -1) {
                        binding.parcelStatus.visibility = View.VISIBLE
                        // M01002 always shows the complete step, whatever statusIdx says.
                        if (item.msgSCate == "M01002") {
                            binding.parcelStatus.setImageResource(R.drawable.step_complete)
                        } else {
                            when (item.statusIdx) {
                                0 -> binding.parcelStatus.setImageResource(R.drawable.step_start)
                                1 -> binding.parcelStatus.setImageResource(R.drawable.step_gather)
                                2 -> binding.parcelStatus.setImageResource(R.drawable.step_going)
                                3 -> binding.parcelStatus.setImageResource(R.drawable.step_coming)
                                4 -> binding.parcelStatus.setImageResource(R.drawable.step_complete)
                                else -> binding.parcelStatus.setImageResource(R.drawable.step_going)
                            }
                        }
                    } else {
                        binding.parcelStatus.visibility = View.GONE
                    }
                }
            }
            
            // Delete button
            if (listTypeValue == "sfinder_goods") {
                // "sfinder_goods" rows have no delete button; a later branch also hides it for
                // rows whose msgId is "-".
                binding.btDelete.visibility = View.GONE
            } else {
                binding.btDelete.visibility = View.VISIBLE
            }
            
            // Action buttons
            binding.llButtons[0].visibility = View.GONE
            // Child 0 is a reusable template button; text buttons added by an earlier bind sit
            // after it and must be removed, or a recycled row would keep them.
            if (binding.llButtons.childCount > 1) {
                Logger.logDebug(" - 버튼 초기화")
                binding.llButtons.removeViews(1, binding.llButtons.childCount - 1)
                binding.llButtons[0].visibility = View.GONE
            }
            
            // Buttons are looked up by message category; a category with no entry gets no buttons.
            val buttonsList = AppConfig.getActionButtons()
            if (buttonsList != null) {
                val buttons = buttonsList[item.msgSCate]
                if (buttons != null) {
                    var buttonTitle = ""
                    var msgTemplate = ""
                    
                    // Each button adds its own view, except image-styled buttons, which all reuse
                    // template child 0, so with several of them the last one's styling and
                    // listener win.
                    val buttonIterator = buttons.iterator()
                    while (buttonIterator.hasNext()) {
                        val button = buttonIterator.next()
                        msgTemplate = button.rscText
                        var linkTemplate = button.destLink
                        buttonTitle = button.title
                        
                        // runBlocking runs the database insert on the binding thread before the
                        // link is built, so one log row is written per button on every bind,
                        // including rebinds of the same message.
                        runBlocking {
                            AlimbangLogBlock(msgTemplate, this@ParcelAdapter, item, content).run()
                        }
                        
                        // Placeholders filled for every list type. [MSG_CONTENT] gets the cleaned
                        // content, not the emoji-stripped fixedContent, and neither it nor the
                        // title is URL-encoded here.
                        linkTemplate = linkTemplate.replace("[COMP_CODE]", listTypeValue)
                            .replace("[INV_NO]", item.invNo ?: "")
                            .replace("[MSG_ID]", item.msgId)
                            .replace("[MSG_TITLE]", item.title)
                            .replace("[MSG_CONTENT]", content)
                            .replace("[AD_CONTENT]", item.adContent)
                            .replace("[OS]", "a")
                            .replace("[MOBILE]", preferences.number)
                        
                        // Only this list type, and only when the item carries allText, has its
                        // [C_...] placeholders filled from the invoice JSON.
                        val isCoupang = listTypeValue == "coupang"
                        
                        try {
                            // Any missing key or malformed JSON throws into the catch below, which
                            // leaves the [C_...] placeholders still to be filled unreplaced.
                            if (isCoupang && item.allText != null && item.allText!!.isNotEmpty()) {
                                // Values are encoded in EUC-KR only when the link itself declares
                                // cs=euc-kr; otherwise UTF-8 is used.
                                val encoding = if (linkTemplate.contains("cs=euc-kr")) "euc-kr" else "utf-8"
                                
                                // allText must be a JSON object whose "invoice" object holds
                                // currentStatus, sender, s_phone, prodname and send_dt; each
                                // getString throws if its key is absent.
                                val responseObject = JSONObject(item.allText!!).getJSONObject("invoice")
                                val status = responseObject.getString("currentStatus")
                                val sender = responseObject.getString("sender")
                                val phone = responseObject.getString("s_phone")
                                val prodName = responseObject.getString("prodname")
                                val date = responseObject.getString("send_dt")
                                
                                val encodedStatus = URLEncoder.encode(status, encoding)
                                val encodedSender = URLEncoder.encode(sender, encoding)
                                val encodedProdName = URLEncoder.encode(prodName, encoding)
                                
                                // Sender and product name are stripped of apostrophes and "&nbsp"
                                // and trimmed before encoding; the phone number is cleaned the
                                // same way but is not encoded.
                                val senderName = URLEncoder.encode(Regex("'").replace(sender, "")
                                    .replace(Regex("&nbsp"), "").trim { it <= ' ' }, encoding)
                                val phoneNum = Regex("'").replace(phone, "")
                                    .replace(Regex("&nbsp"), "").trim { it <= ' ' }
                                val product = URLEncoder.encode(Regex("'").replace(prodName, "")
                                    .replace(Regex("&nbsp"), "").trim { it <= ' ' }, encoding)
                                
                                // [C_INV_NO] receives AppUtils.getSignedMd5 of the invoice number
                                // rather than the number itself; a null invNo is passed as an
                                // empty string.
                                linkTemplate = linkTemplate.replace("[C_INV_NO]", 
                                    AppUtils.getSignedMd5(item.invNo ?: ""))
                                linkTemplate = linkTemplate.replace("[C_STATUS]", encodedStatus)
                                linkTemplate = linkTemplate.replace("[C_S_NAME]", senderName)
                                linkTemplate = linkTemplate.replace("[C_S_PHONE]", phoneNum)
                                linkTemplate = linkTemplate.replace("[C_PROD]", product)
                                linkTemplate = linkTemplate.replace("[C_DT]", date)
                                
                                // The message template gets the raw, unencoded values, because it
                                // is URL-encoded as a whole when [RSC_TEXT] is filled below.
                                if (msgTemplate.isNotEmpty()) {
                                    msgTemplate = msgTemplate.replace("[C_STATUS]", status)
                                    msgTemplate = msgTemplate.replace("[C_S_NAME]", sender)
                                    msgTemplate = msgTemplate.replace("[C_S_PHONE]", phoneNum)
                                    msgTemplate = msgTemplate.replace("[C_PROD]", prodName)
                                    msgTemplate = msgTemplate.replace("[C_DT]", date)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        
                        try {
                            // The user name is always encoded as EUC-KR and the message text as
                            // UTF-8, regardless of the charset chosen above.
                            val userName = URLEncoder.encode(preferences.userName, "euc-kr")
                            linkTemplate = linkTemplate.replace("[NAME]", userName)
                            // msgTemplate at this point already carries any [C_...] values filled
                            // above, so [RSC_TEXT] includes them.
                            val rscText = URLEncoder.encode(msgTemplate, "utf-8")
                            linkTemplate = linkTemplate.replace("[RSC_TEXT]", rscText)
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                        }
                        
                        // These link placeholders are built from item.evtUrl, which has had
                        // PARAM_MOBILE replaced but not the m and msg_id parameters added to the
                        // local evtUrl.
                        if (item.evtUrl.isNotEmpty()) {
                            if (item.evtUrl.contains("|")) {
                                val evtUrlParts = TextUtils.split(item.evtUrl, "\\|")
                                // For "url | label", [LINK_URL] gets the trimmed URL part and
                                // [LINK_NAME] the label with HTML converted to text; [LINK_NAME]
                                // is filled in the button title as well.
                                if (linkTemplate.contains("[LINK_URL]")) {
                                    linkTemplate = linkTemplate.replace("[LINK_URL]", evtUrlParts[0].trim { it <= ' ' })
                                }
                                if (linkTemplate.contains("[LINK_URL_PATH]")) {
                                    try {
                                        val uri = URI(evtUrlParts[0].trim { it <= ' ' })
                                        var path = uri.path + (if (uri.query != null) "?" + uri.query else "")
                                        path = path.substring(1, path.length)
                                        linkTemplate = linkTemplate.replace("[LINK_URL_PATH]", path)
                                    } catch (e: URISyntaxException) {
                                        e.printStackTrace()
                                    }
                                }
                                if (linkTemplate.contains("[LINK_NAME]")) {
                                    linkTemplate = linkTemplate.replace("[LINK_NAME]", 
                                        Html.fromHtml(evtUrlParts[1].trim { it <= ' ' }).toString())
                                }
                                if (buttonTitle.contains("[LINK_NAME]")) {
                                    buttonTitle = buttonTitle.replace("[LINK_NAME]", 
                                        Html.fromHtml(evtUrlParts[1].trim { it <= ' ' }).toString())
                                }
                            } else {
                                // Without a "|" there is no label, so only [LINK_URL] and
                                // [LINK_URL_PATH] can be filled and [LINK_NAME] is left as it is.
                                var eventUrlInner = item.evtUrl
                                linkTemplate = linkTemplate.replace("[LINK_URL]", eventUrlInner)
                                if (linkTemplate.contains("[LINK_URL_PATH]")) {
                                    try {
                                        val uri = URI(eventUrlInner.trim { it <= ' ' })
                                        var path = uri.path + (if (uri.query != null) "?" + uri.query else "")
                                        path = path.substring(1, path.length)
                                        linkTemplate = linkTemplate.replace("[LINK_URL_PATH]", path)
                                    } catch (e: URISyntaxException) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            
                            if (linkTemplate.contains("[C_COMP_CODE]") || linkTemplate.contains("[RSV_ID]")) {
                                var cUrl = item.evtUrl
                                if (cUrl.contains("|")) {
                                    cUrl = cUrl.substring(0, cUrl.indexOf("|"))
                                }
                                val cUri = Uri.parse(cUrl)
                                if (cUri != null) {
                                    // Both compcode spellings are checked; if both appear, the
                                    // first replacement consumes the placeholder and the second
                                    // finds nothing to replace.
                                    if (cUrl.contains("compcode=")) {
                                        linkTemplate = linkTemplate.replace("[C_COMP_CODE]", 
                                            cUri.getQueryParameter("compcode")!!)
                                    }
                                    if (cUrl.contains("comp_code=")) {
                                        linkTemplate = linkTemplate.replace("[C_COMP_CODE]", 
                                            cUri.getQueryParameter("comp_code")!!)
                                    }
                                    if (cUrl.contains("rsv_id=")) {
                                        linkTemplate = linkTemplate.replace("[RSV_ID]", 
                                            cUri.getQueryParameter("rsv_id")!!)
                                    }
                                }
                            }
                        }
                        
                        // Copied into vals so the click handlers keep this button's final message,
                        // title and link.
                        val rscText = msgTemplate
                        val finalLink = linkTemplate
                        val finalTitle = buttonTitle
                        
                        // A non-empty image styles template button 0; an empty image inflates a
                        // new text button instead.
                        if (button.image.isNotEmpty()) {
                            // An image value starting with "http" matches neither branch, so such
                            // a button produces no view.
                            if (!button.image.startsWith("http")) {
                                Logger.logDebug(" - 버튼 비지블")
                                // The image string is a style spec "R,G,B|R,G,B|textSize|padding":
                                // "255,0,0|255,255,255|14|10" gives a red button with white
                                // 14-unit text and 10 px padding. A missing part or non-numeric
                                // value throws, and nothing here catches it.
                                val colorSplit = TextUtils.split(button.image, "\\|")
                                val btnFramework = binding.llButtons[0] as AppCompatButton
                                btnFramework.visibility = View.VISIBLE
                                // The tag holds the row position at bind time; the click handler
                                // sends it as "pos".
                                btnFramework.tag = position
                                btnFramework.stateListAnimator = null
                                
                                val backgroundRgb = TextUtils.split(colorSplit[0], ",")
                                btnFramework.backgroundTintList = ColorStateList.valueOf(
                                    Color.argb(255, Integer.parseInt(backgroundRgb[0]), 
                                        Integer.parseInt(backgroundRgb[1]), Integer.parseInt(backgroundRgb[2]))
                                )
                                btnFramework.text = buttonTitle
                                
                                val textRgb = TextUtils.split(colorSplit[1], ",")
                                btnFramework.setTextColor(
                                    Color.argb(255, Integer.parseInt(textRgb[0]), 
                                        Integer.parseInt(textRgb[1]), Integer.parseInt(textRgb[2]))
                                )
                                btnFramework.textSize = Integer.parseInt(colorSplit[2]).toFloat()
                                val padding = Integer.parseInt(colorSplit[3])
                                btnFramework.setPadding(padding, padding, padding, padding)
                                
                                btnFramework.setOnClickListener { v ->
                                    onRectButtonClick(btnFramework, button, this@ParcelAdapter,
                                        item, rscText, content, finalLink, v)
                                }
                            }
                        } else {
                            // Inflated without a parent, then added to llButtons, so it lands
                            // after template child 0 and is removed again on the next bind.
                            val textButton = (View.inflate(viewContext, R.layout.textview_button, null) 
                                as TextView).apply {
                                binding.llButtons.addView(this)
                                visibility = View.VISIBLE
                                text = buttonTitle
                                setTextColor(Color.parseColor(button.titleColor))
                                // titleColor must be a string Color.parseColor accepts, such as
                                // "#RRGGBB"; anything else throws IllegalArgumentException.
                                tag = position
                            }
                            // The title is copied at bind, so it is this button's own title
                            textButton.setOnClickListener { v ->
                                onTextButtonClick(textButton, this@ParcelAdapter, finalTitle,
                                    button, item, rscText, content, finalLink, v)
                            }
                        }
                    }
                }
            }
            
            // Chatbot icon
            if (AppConfig.getChatbotIconUrl().isNotEmpty() && AppConfig.getChatbotUrl().isNotEmpty()) {
                // The chatbot icon, left ad WebView, ad links and Buzz ad all key on the
                // second-to-last index; with 5 talks only the row at index 3 shows them.
                if (position == talks.size - 2) {
                    try {
                        Logger.logDebug("DEVLOG ICON_LOGII_CHATBOT : " + AppConfig.getChatbotIconUrl())
                        // Visibility is set right after posting, before the icon has loaded; the
                        // catch only covers errors raised while posting.
                        binding.logiiChatbot.post {
                            loadChatbotIcon(this@ParcelViewHolder)
                        }
                        binding.logiiChatbot.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        binding.logiiChatbot.visibility = View.GONE
                        e.printStackTrace()
                        Logger.logDebug("DEVLOG ICON_LOGII_CHATBOT : FAIL")
                    }
                    // The click listener is attached even when the icon load threw, but the icon
                    // is then gone and cannot be tapped.
                    binding.logiiChatbot.setOnClickListener { v -> openChatbot(this@ParcelAdapter, v) }
                } else {
                    binding.logiiChatbot.visibility = View.GONE
                }
            }
            
            // Left ad webview
            val leftAdUrl = preferences.getString("URL_AD_ALIM_LEFT")
            // The left ad WebView never appears in "logii", "sfinder" or "sfinder_goods" lists.
            if (listTypeValue != "logii" && listTypeValue != "sfinder" && listTypeValue != "sfinder_goods") {
                if (leftAdUrl.isNotEmpty() && position == talks.size - 2) {
                    binding.wvLeftAd.visibility = View.VISIBLE
                    
                    // A new client is created on every bind of this row; its callbacks work on
                    // this adapter's listType and pageLoaded.
                    val client = ParcelWebViewClient()
                    binding.wvLeftAd.webViewClient = client
                    binding.wvLeftAd.isFocusable = false
                    binding.wvLeftAd.isFocusableInTouchMode = false
                    // Cache and history are cleared on every bind, even when the loadUrl check
                    // below then skips the reload.
                    binding.wvLeftAd.clearCache(true)
                    binding.wvLeftAd.clearHistory()
                    
                    val webSettings = binding.wvLeftAd.settings
                    // JavaScript is on for the ad page, while file access and file-URL access are
                    // turned off; third-party cookies are accepted for this WebView.
                    webSettings.javaScriptEnabled = true
                    webSettings.allowFileAccess = false
                    webSettings.allowFileAccessFromFileURLs = false
                    webSettings.allowUniversalAccessFromFileURLs = false
                    webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    CookieManager.getInstance().setAcceptThirdPartyCookies(binding.wvLeftAd, true)
                    
                    var userAgent = webSettings.userAgentString
                    // The marker check keeps the user agent from growing on each rebind, since the
                    // settings persist on a recycled WebView.
                    if (!userAgent.contains("tbfinder-a/")) {
                        userAgent = webSettings.userAgentString +
                                " tbfinder-a/" + AppUtils.getVersionCode(viewContext)
                        webSettings.userAgentString = userAgent
                    }
                    
                    // PARAM1 and PARAM2 both receive the trimmed product name and PARAM3 the phone
                    // number, each replaced in every place it occurs.
                    var finalLeftAdUrl = leftAdUrl.replace("PARAM1", item.prodName.trim { it <= ' ' })
                    finalLeftAdUrl = finalLeftAdUrl.replace("PARAM2", item.prodName.trim { it <= ' ' })
                    finalLeftAdUrl = finalLeftAdUrl.replace("PARAM3", preferences.number)
                    
                    // pageLoaded is one flag for the whole adapter: once any page finishes, later
                    // binds skip loadUrl for a WebView that already loaded the same URL, until
                    // clearItemStates sets it back to false.
                    if (!pageLoaded || binding.wvLeftAd.tag != finalLeftAdUrl) {
                        binding.wvLeftAd.tag = finalLeftAdUrl
                        binding.wvLeftAd.loadUrl(finalLeftAdUrl)
                        Logger.logDebug("DEVLOG ========== wvLeftAd.loadUrl : $finalLeftAdUrl")
                    }
                } else {
                    binding.wvLeftAd.visibility = View.GONE
                }
            } else {
                binding.wvLeftAd.visibility = View.GONE
            }
            
            // Ad links
            if (!itemStates!!.get(position)!! && listTypeValue != "sfinder" && listTypeValue != "sfinder_goods") {
                // The ad link strip appears only when the row's itemStates flag is false, adItems
                // is non-empty and the row is the second-to-last.
                if (adItems != null && (adItems?.size ?: 0) > 0 && position == talks.size - 2) {
                    binding.llAdlink.visibility = View.VISIBLE
                    binding.llAdlink.removeAllViews()
                    
                    for (i in adItems!!.indices) {
                        // PARAM2 in each template is replaced with that ad item's own paramValue.
                        val adlinkUrl = adItems!![i].urlTemplate.replace("PARAM2", adItems!![i].paramValue)
                        // The image path needs a non-empty image URL other than the literal text
                        // "null" and a request manager; anything else shows the label as a text
                        // button.
                        if (adItems!![i].imageUrl != null && adItems!![i].imageUrl.isNotEmpty() && 
                            !adItems!![i].imageUrl.equals("null") && requestManager != null) {
                            
                            val imgView = ImageView(viewContext)
                            try {
                                imgView.post { loadAdImageItem(this@ParcelViewHolder, i, imgView) }
                                
                                // The scroll-to-bottom broadcast is sent only on the first image
                                // load or when the previous one was under 1000 ms ago. Sending it
                                // stores the current time, so a burst of rebinds within a second
                                // keeps scrolling.
                                val lastLoaded = preferences.lastLoaded
                                val elapsed = System.currentTimeMillis() - lastLoaded
                                Logger.logDebug("##### ParcelAdapter AD메시지 onResourceReady [$elapsed]")
                                if (elapsed < 1000L || lastLoaded == 0L) {
                                    preferences.setLastLoaded(System.currentTimeMillis())
                                    val intent = Intent().apply {
                                        setPackage("com.skt.logii.widget")
                                        action = "com.skt.logii.action.ACTION_LISTVIEW_SCROLL_BOTTOM"
                                    }
                                    viewContext.sendBroadcast(intent)
                                }
                            } catch (e: Exception) {
                                imgView.setImageResource(R.drawable.box_logii)
                                e.printStackTrace()
                            }
                            
                            // The listener captures this item's adlinkUrl, so each image keeps its
                            // own link after the loop moves on.
                            imgView.setOnClickListener { v -> imgAdlink(adlinkUrl, this@ParcelAdapter, v) }
                            
                            // An empty TextView is added before each image as a spacer.
                            val txtView = TextView(viewContext)
                            binding.llAdlink.addView(txtView)
                            binding.llAdlink.addView(imgView)
                        } else {
                            val txtView = (View.inflate(viewContext, R.layout.textview_button, null) 
                                as TextView).apply {
                                text = adItems!![i].label
                                setTextColor(Color.parseColor(adItems!![i].labelColor))
                            }
                            txtView.setOnClickListener { v -> txtAdlink(adlinkUrl, this@ParcelAdapter, v) }
                            // Text links get a spacer TextView before every entry except the
                            // first, so the first text link sits at the strip's edge.
                            if (i != 0) {
                                val spaceView = TextView(viewContext)
                                binding.llAdlink.addView(spaceView)
                            }
                            binding.llAdlink.addView(txtView)
                        }
                    }
                } else {
                    binding.llAdlink.visibility = View.GONE
                }
            } else {
                binding.llAdlink.visibility = View.GONE
            }
            
            // Buzz ad
            if (position == talks.size - 2) {
                // The container is made visible here, but bindBuzzNativeAd hides it again at once
                // and only shows it when an ad loads.
                binding.llBuzzAd.visibility = View.VISIBLE
                bindBuzzNativeAd(binding)
            } else {
                binding.llBuzzAd.visibility = View.GONE
            }
            
            // Delete button
            val idx = position
            // The listener captures the index at bind time; removeItem's range rebind refreshes it
            // after earlier rows are removed.
            binding.btDelete.setOnClickListener { v -> btDelete(this@ParcelAdapter, idx, v) }
            
            // Layout visibility
            if (item.msgId == "-") {
                // Rows whose msgId is "-" show only the date-less frame: the message area, left
                // column, delete button and date are hidden, and layoutRight gets a fixed height
                // of 70 times the truncated density.
                val density = viewContext.resources.displayMetrics.density
                val deleteParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, density.toInt() * 70
                )
                binding.layoutRight.visibility = View.GONE
                binding.layoutRight.layoutParams = deleteParams
                binding.layoutLeft.visibility = View.GONE
                binding.btDelete.visibility = View.GONE
                binding.txtDate.visibility = View.GONE
            } else {
                // The normal branch resets the bubble size and visibility, which a recycled "-"
                // row may have changed.
                val visibleParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, 
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                binding.msgBubble.layoutParams = visibleParams
                binding.msgBubble.visibility = View.VISIBLE
                binding.layoutRight.visibility = View.VISIBLE
            }
        }
        
        /**
         * Returning true for ACTION_DOWN makes the view receive the rest of the gesture; ACTION_UP
         * then sends the broadcast and returns false, and every other action is ignored.
         */
        private fun onImageAdTouch(item: TalkMessage, evtUrl: String, event: MotionEvent): Boolean {
            when (event.action) {
                // Any ACTION_UP sends the broadcast, including the end of a drag that started on
                // the ad.
                MotionEvent.ACTION_DOWN -> return true
                MotionEvent.ACTION_UP -> {
                    val intent = Intent().apply {
                        setPackage("com.skt.logii.widget")
                        // linkTarget picks the broadcast action: "_hidden" and "_extbrowse" have
                        // their own, and any other value opens the event link.
                        when (item.linkTarget) {
                            "_hidden" -> action = "com.skt.logii.action.CLICK_EVENTSERVER_ACTION"
                            "_extbrowse" -> action = "com.skt.logii.action.CLICK_EXTERNAL_BROWSER_ACTION"
                            else -> action = "com.skt.logii.action.CLICK_EVENTLINK_ACTION"
                        }
                        putExtra("evt_url", evtUrl)
                    }
                    viewContext.sendBroadcast(intent)
                    Logger.logDebug("##### ParcelAdapter imgAd Touch(" + Thread.currentThread()
                        .stackTrace[2].lineNumber + ") : " + item.linkTarget + "," + evtUrl)
                    return false
                }
                else -> return false
            }
        }
        
        /**
         * The index sent is the one captured at bind time; the receiver removes the row, and
         * removeItem keeps later indices in step.
         */
        private fun btDelete(adapter: ParcelAdapter, position: Int, view: View) {
            val intent = Intent().apply {
                setPackage("com.skt.logii.widget")
                // Only "sfinder" gets its own delete action; every other list type, including
                // "sfinder_goods", uses the general one.
                if (listType == "sfinder") {
                    action = "com.skt.logii.action.CLICK_DELETE_SFINDER_ACTION"
                } else {
                    action = "com.skt.logii.action.CLICK_DELETE_ACTION"
                }
                putExtra("position", position)
            }
            viewContext.sendBroadcast(intent)
            Logger.logDebug("##### ParcelAdapter btDelete(" + Thread.currentThread()
                .stackTrace[2].lineNumber + ") : " + position)
        }
        
        /**
         * Sends the ad link URL exactly as built from the template, without the m or msg_id
         * parameters added to message event links.
         */
        private fun txtAdlink(evtUrl: String, adapter: ParcelAdapter, view: View) {
            val intent = Intent().apply {
                setPackage("com.skt.logii.widget")
                action = "com.skt.logii.action.CLICK_EVENTLINK_ACTION"
                putExtra("evt_url", evtUrl)
            }
            viewContext.sendBroadcast(intent)
            Logger.logDebug("##### ParcelAdapter txtAdlink(" + Thread.currentThread()
                .stackTrace[2].lineNumber + ") : CLICK_EVENTLINK_ACTION : " + evtUrl)
        }
        
        /**
         * Same broadcast as txtAdlink; it only differs in the tag written to the log.
         */
        private fun imgAdlink(evtUrl: String, adapter: ParcelAdapter, view: View) {
            val intent = Intent().apply {
                setPackage("com.skt.logii.widget")
                action = "com.skt.logii.action.CLICK_EVENTLINK_ACTION"
                putExtra("evt_url", evtUrl)
            }
            viewContext.sendBroadcast(intent)
            Logger.logDebug("##### ParcelAdapter imgAdlink(" + Thread.currentThread()
                .stackTrace[2].lineNumber + ") : CLICK_EVENTLINK_ACTION : " + evtUrl)
        }
        
        /**
         * The chatbot URL is read from AppConfig at click time, so a change after bind is still
         * picked up.
         */
        private fun openChatbot(adapter: ParcelAdapter, view: View) {
            Logger.logDebug("DEVLOG URL_LOGII_CHATBOT : " + AppConfig.getChatbotUrl())
            val intent = Intent().apply {
                setPackage("com.skt.logii.widget")
                action = "com.skt.logii.action.ACTION_POPUP_URL"
                putExtra("url", AppConfig.getChatbotUrl())
            }
            viewContext.sendBroadcast(intent)
        }
        
        /**
         * The signature key comes from preferences, so changing GLIDE_COURIER invalidates every
         * cached courier icon; the target sets the icon view's tag that bind checks.
         */
        private fun loadParcelIcon(holder: ParcelViewHolder, item: TalkMessage, iconView: ImageView) {
            requestManager!!
                .asBitmap()
                .load(item.iconUrl)
                .signature(ObjectKey(preferences.getString("GLIDE_COURIER")))
                .into(CourierIconTarget(this@ParcelAdapter, holder, iconView, holder.binding.parcelIcon))
        }
        
        /**
         * The emoji and chatbot icon share the GLIDE_ETC signature, so one preference value
         * invalidates both caches.
         */
        private fun loadIcon(emoji: String, holder: ParcelViewHolder) {
            requestManager!!
                .load(emoji)
                .signature(ObjectKey(preferences.getString("GLIDE_ETC")))
                .into(holder.binding.emoji)
        }
        
        /**
         * Loads into the chatbot view directly, so Glide's view target cancels an older load when
         * this view is recycled.
         */
        private fun loadChatbotIcon(holder: ParcelViewHolder) {
            requestManager!!
                .load(AppConfig.getChatbotIconUrl())
                .signature(ObjectKey(preferences.getString("GLIDE_ETC")))
                .into(holder.binding.logiiChatbot)
        }
        
        /**
         * Decoded as a bitmap, fitted and capped at the screen size; ImageAdTarget shows the
         * placeholder while loading and on failure.
         */
        private fun loadImageAd(holder: ParcelViewHolder, item: TalkMessage, metrics: DisplayMetrics) {
            requestManager!!
                .asBitmap()
                .load(item.adContent)
                .signature(ObjectKey(preferences.getString("GLIDE_AD")))
                .fitCenter()
                .override(metrics.widthPixels, metrics.heightPixels)
                .into(ImageAdTarget(holder, this@ParcelAdapter, item, holder.binding.contentLayout))
        }
        
        /**
         * Loads straight into the view so the GIF animates; the listener returns false, leaving
         * display to Glide.
         */
        private fun loadGifAd(holder: ParcelViewHolder, item: TalkMessage, metrics: DisplayMetrics) {
            requestManager!!
                .asGif()
                .load(item.adContent)
                .signature(ObjectKey(preferences.getString("GLIDE_AD")))
                .fitCenter()
                .override(metrics.widthPixels, metrics.heightPixels)
                .listener(GifAdRequestListener(holder, item, this@ParcelAdapter))
                .into(holder.binding.contentLayout)
        }
        
        /**
         * Reads adItems again when the posted load runs; if adItems has been replaced with a
         * shorter array by then, the index can be out of range.
         */
        private fun loadAdImageItem(holder: ParcelViewHolder, index: Int, imgView: ImageView) {
            requestManager!!
                .load(adItems!![index].imageUrl)
                .signature(ObjectKey(preferences.getString("GLIDE_AD")))
                .into(imgView)
        }
        
        /**
         * Every tap is logged through eventListener with the button title, then a broadcast is
         * built whose action and extras depend on linkTarget.
         */
        private fun onTextButtonClick(
            button: TextView,
            adapter: ParcelAdapter,
            label: String,
            listener: Scheme,
            item: TalkMessage,
            rscText: String,
            messageText: String,
            linkTemplate: String,
            view: View
        ) {
            Logger.logDebug("Button(txtButton) tag : " + button.tag)
            val intent = Intent()
            intent.setPackage("com.skt.logii.widget")
            // This logging happens before linkTarget is checked, so every text button tap is
            // logged, unlike rect buttons, which log only "_blank".
            adapter.eventListener?.logEvent(
                "logii_ga_click_alimbang_text_button",
                Pair("button_title", label)
            )
            
            // "_blank" sends image size and invoice, "_hidden" the invoice only, and "_extbrowse"
            // no extras; unknown targets send CLICK_UNKNOWN.
            if (listener.linkTarget == "_blank") {
                intent.setAction("com.skt.logii.action.CLICK_EVENTLINK_ACTION")
                intent.putExtra("img_w", item.mImgWidth)
                intent.putExtra("img_h", item.mImgHeight)
                intent.putExtra("inv", item.invNo)
            } else if (listener.linkTarget == "_hidden") {
                intent.setAction("com.skt.logii.action.CLICK_EVENTSERVER_ACTION")
                intent.putExtra("inv", item.invNo)
            } else if (listener.linkTarget == "_extbrowse") {
                intent.setAction("com.skt.logii.action.CLICK_EXTERNAL_BROWSER_ACTION")
            } else if (listener.linkTarget == "_kakao") {
                // For the share actions the message falls back to the message content when the
                // template text is empty, and an empty string replaces a missing ad image.
                intent.setAction("com.skt.logii.action.CLICK_SEND_KAKAO_ACTION")
                intent.putExtra("title", item.title)
                if (item.adContent.isNotEmpty()) {
                    intent.putExtra("img", item.adContent)
                } else {
                    intent.putExtra("img", "")
                }
                if (rscText.isNotEmpty()) {
                    intent.putExtra("msg", rscText)
                } else {
                    intent.putExtra("msg", messageText)
                }
                intent.putExtra("comp", item.courierCode)
                intent.putExtra("inv", item.invNo)
                intent.putExtra("scate", item.msgSCate)
            } else if (listener.linkTarget == "_sms") {
                intent.setAction("com.skt.logii.action.CLICK_SEND_SMS")
                intent.putExtra("title", item.title)
                if (rscText.isNotEmpty()) {
                    intent.putExtra("msg", rscText)
                } else {
                    intent.putExtra("msg", messageText)
                }
                intent.putExtra("comp", item.courierCode)
                intent.putExtra("inv", item.invNo)
                intent.putExtra("scate", item.msgSCate)
            } else {
                intent.setAction("com.skt.logii.action.CLICK_UNKNOWN")
            }
            // tag was set to the bind-time position, so the cast holds for buttons built by bind.
            intent.putExtra("pos", button.tag as Int)
            intent.putExtra("evt_url", linkTemplate)
            adapter.viewContext.sendBroadcast(intent)
        }
        
        /**
         * Builds the same broadcast as onTextButtonClick for each linkTarget; the differences are
         * that no title is logged and analytics are logged only for "_blank".
         */
        private fun onRectButtonClick(
            button: AppCompatButton,
            listener: Scheme,
            adapter: ParcelAdapter,
            item: TalkMessage,
            rscText: String,
            messageText: String,
            linkTemplate: String,
            view: View
        ) {
            Logger.logDebug("Button(rectButton) tag : " + button.tag)
            val intent = Intent()
            intent.setPackage("com.skt.logii.widget")
            
            // Only this branch reports an analytics event, with no parameters.
            if (listener.linkTarget == "_blank") {
                adapter.eventListener?.logEvent("logii_ga_click_show_detail")
                intent.setAction("com.skt.logii.action.CLICK_EVENTLINK_ACTION")
                intent.putExtra("img_w", item.mImgWidth)
                intent.putExtra("img_h", item.mImgHeight)
                intent.putExtra("inv", item.invNo)
            } else if (listener.linkTarget == "_hidden") {
                intent.setAction("com.skt.logii.action.CLICK_EVENTSERVER_ACTION")
                intent.putExtra("inv", item.invNo)
            } else if (listener.linkTarget == "_extbrowse") {
                intent.setAction("com.skt.logii.action.CLICK_EXTERNAL_BROWSER_ACTION")
            } else if (listener.linkTarget == "_kakao") {
                intent.setAction("com.skt.logii.action.CLICK_SEND_KAKAO_ACTION")
                intent.putExtra("title", item.title)
                if (item.adContent.isEmpty()) {
                    intent.putExtra("img", "")
                } else {
                    intent.putExtra("img", item.adContent)
                }
                if (rscText.isNotEmpty()) {
                    intent.putExtra("msg", rscText)
                } else {
                    intent.putExtra("msg", messageText)
                }
                intent.putExtra("comp", item.courierCode)
                intent.putExtra("inv", item.invNo)
                intent.putExtra("scate", item.msgSCate)
            } else if (listener.linkTarget == "_sms") {
                intent.setAction("com.skt.logii.action.CLICK_SEND_SMS")
                intent.putExtra("title", item.title)
                if (rscText.isNotEmpty()) {
                    intent.putExtra("msg", rscText)
                } else {
                    intent.putExtra("msg", messageText)
                }
                intent.putExtra("comp", item.courierCode)
                intent.putExtra("inv", item.invNo)
                intent.putExtra("scate", item.msgSCate)
            } else {
                intent.setAction("com.skt.logii.action.CLICK_UNKNOWN")
            }
            intent.putExtra("pos", button.tag as Int)
            intent.putExtra("evt_url", linkTemplate)
            adapter.viewContext.sendBroadcast(intent)
        }
    }
    
    /**
     * Loads the courier icon into the given view. adapter, holder and parcelIcon are stored but
     * not read by the callback.
     */
    private class CourierIconTarget(
        private val adapter: ParcelAdapter,
        private val holder: ParcelViewHolder,
        private val iconView: ImageView,
        private val parcelIcon: ImageView
    ) : SimpleTarget<Bitmap>() {
        /**
         * Padding, tint and color filter are cleared so the downloaded bitmap is not drawn with
         * styling a recycled placeholder may have had.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            iconView.setPadding(0, 0, 0, 0)
            iconView.imageTintList = null
            iconView.setColorFilter(0)
            iconView.setImageBitmap(resource)
            // Tag 1 marks a finished load; bind skips reloading only while this tag is set and the
            // URL is unchanged.
            iconView.tag = 1
        }
    }
    
    /**
     * Shows the interstitial as soon as it loads; a failure is only logged.
     */
    private class InterstitialLoadListener(
        private val interstitial: BuzzInterstitial,
        private val adapter: ParcelAdapter
    ) : BuzzAdLoadListener {
        override fun onAdLoadFailed(error: BuzzAdError) {
            Logger.logInfo(" $error")
        }
        
        /**
         * show is called from the load callback, so the sheet appears only after a successful
         * load.
         */
        override fun onAdLoaded() {
            Logger.logInfo(" ")
            interstitial.show()
        }
    }
    
    /**
     * Both callbacks return false, so Glide still sets the GIF or the error drawable on the target
     * itself.
     */
    private class GifAdRequestListener(
        private val holder: ParcelViewHolder,
        private val item: TalkMessage,
        private val adapter: ParcelAdapter
    ) : RequestListener<GifDrawable> {
        override fun onResourceReady(
            resource: GifDrawable,
            model: Any,
            target: Target<GifDrawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }
        
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<GifDrawable>,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }
    }
    
    /**
     * Placeholder and error both show the box_logii drawable, so a failed ad keeps showing the
     * placeholder it loaded with.
     */
    private class ImageAdTarget(
        private val holder: ParcelViewHolder,
        private val adapter: ParcelAdapter,
        private val item: TalkMessage,
        private val imgAd: ImageView
    ) : SimpleTarget<Bitmap>() {
        override fun onLoadFailed(errorDrawable: Drawable?) {
            imgAd.setImageResource(R.drawable.box_logii)
        }
        
        override fun onLoadStarted(placeholder: Drawable?) {
            imgAd.setImageResource(R.drawable.box_logii)
        }
        
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            imgAd.setImageBitmap(resource)
        }
    }
    
    /**
     * Writes one log row per button through LogDbDao; bind runs it synchronously inside
     * runBlocking.
     */
    private class AlimbangLogBlock(
        private val msgTemplate: String,
        private val adapter: ParcelAdapter,
        private val item: TalkMessage,
        private val content: String
    ) : Runnable {
        /**
         * The constant 1 and the values passed are stored as given; content is the cleaned text,
         * not the emoji-stripped one.
         */
        override fun run() {
            LogDbDao.getInstance(adapter.application).insertNoneParcelPush(
                item.msgId, msgTemplate, 1,
                item.adContent, content, item.emoji
            )
        }
    }
    
    /**
     * Inner class so it can read listType, preferences and viewContext and set pageLoaded on the
     * adapter.
     */
    private inner class ParcelWebViewClient : WebViewClient() {
        /**
         * Newer overload taking a WebResourceRequest; it handles URLs the same way as the string
         * overload below, except that it decodes %25 before the scheme is fixed.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A null request becomes the text "null", which is non-empty and goes through the
            // handling below.
            var url = request?.url.toString()
            if (url.isNotEmpty()) {
                // Turns a double-encoded "%2541" into "%41"; only the %25 sequence is touched.
                if (url.contains("%25")) {
                    Logger.logDebug("###### ParcelAdapterWebViewClient.shouldOverrideUrlLoading : $url")
                    url = url.replace("%25", "%")
                }
                
                val fixedUrl = AppUtils.fixUrlScheme(url)
                if (!fixedUrl.startsWith("http://") && !fixedUrl.startsWith("https://")) {
                    if (fixedUrl.startsWith("app://")) {
                        val splitParams = fixedUrl.split("\\+".toRegex()).toTypedArray()
                        if (splitParams.size > 1) {
                            // login without a third part is still consumed, but then nothing is
                            // saved or sent.
                            if (splitParams[1] == "login") {
                                val id = preferences.loginId
                                if (splitParams.size > 2) {
                                    // Saves the target URL so it can be opened after login; the
                                    // broadcast carries the stored login id as "email".
                                    preferences.setLoadUrl(splitParams[2])
                                    val intent = Intent().apply {
                                        setPackage("com.skt.logii.widget")
                                        action = "com.skt.logii.action.SHOW_LOGIN_ACTION"
                                        putExtra("email", id)
                                    }
                                    viewContext.sendBroadcast(intent)
                                }
                                return true
                            } else if (splitParams[1] == "gomenu" && splitParams.size > 2 &&
                                splitParams[2].isNotEmpty()
                            ) {
                                // menuUrl stays empty unless a non-empty fourth part is given.
                                var menuUrl = ""
                                if (splitParams.size > 3 && splitParams[3].isNotEmpty()) {
                                    menuUrl = splitParams[3]
                                }
                                val intent = Intent().apply {
                                    setPackage("com.skt.logii.widget")
                                    action = "com.skt.logii.action.GO_MENU"
                                    putExtra("menu", splitParams[2])
                                    putExtra("menuUrl", menuUrl)
                                }
                                viewContext.sendBroadcast(intent)
                            }
                        }
                    }
                    return true
                }
                
                // http(s) links from the ad page never load inside the WebView: every branch below
                // forwards the URL by broadcast and returns true.
                if (listType == "sfinder_goods") {
                    val intent = Intent().apply {
                        setPackage("com.skt.logii.widget")
                        action = "com.skt.logii.action.SFINDER_DETAIL_ACTION"
                        putExtra("url", fixedUrl)
                    }
                    viewContext.sendBroadcast(intent)
                } else if (listType == "sfinder") {
                    val intent = Intent().apply {
                        setPackage("com.skt.logii.widget")
                        action = "com.skt.logii.action.SFINDER_DETAIL_ACTION"
                        putExtra("url", fixedUrl)
                    }
                    viewContext.sendBroadcast(intent)
                } else {
                    val intent = Intent().apply {
                        setPackage("com.skt.logii.widget")
                        action = "com.skt.logii.action.CLICK_EVENTLINK_ACTION"
                        val preferences = PrefStore.getInstance()
                        if (fixedUrl.contains("?")) {
                            val uri = Uri.parse(fixedUrl)
                            if (!uri.queryParameterNames.contains("m")) {
                                putExtra("evt_url", fixedUrl + "&m=" + preferences.number)
                            } else {
                                putExtra("evt_url", fixedUrl)
                            }
                        } else {
                            putExtra("evt_url", fixedUrl + "?m=" + preferences.number)
                        }
                    }
                    viewContext.sendBroadcast(intent)
                }
                return true
            } else {
                // Only an empty URL reaches the default WebView handling.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        
        /**
         * Older string overload for the same decision; here the scheme is fixed before %25 is
         * decoded.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            var fixedUrl = AppUtils.fixUrlScheme(url)
            if (fixedUrl.contains("%25")) {
                Logger.logDebug("###### ParcelAdapterWebViewClient.shouldOverrideUrlLoading : $fixedUrl")
                fixedUrl = fixedUrl.replace("%25", "%")
            }
            
            if (!fixedUrl.startsWith("http://") && !fixedUrl.startsWith("https://")) {
                if (fixedUrl.startsWith("app://")) {
                    val splitParams = fixedUrl.split("\\+".toRegex()).toTypedArray()
                    if (splitParams.size > 1) {
                        if (splitParams[1] == "login") {
                            val id = preferences.loginId
                            if (splitParams.size > 2) {
                                preferences.setLoadUrl(splitParams[2])
                                val intent = Intent().apply {
                                    setPackage("com.skt.logii.widget")
                                    action = "com.skt.logii.action.SHOW_LOGIN_ACTION"
                                    putExtra("email", id)
                                }
                                viewContext.sendBroadcast(intent)
                            }
                            return true
                        } else if (splitParams[1] == "gomenu" && splitParams.size > 2 &&
                            splitParams[2].isNotEmpty()
                        ) {
                            var menuUrl = ""
                            if (splitParams.size > 3 && splitParams[3].isNotEmpty()) {
                                menuUrl = splitParams[3]
                            }
                            val intent = Intent().apply {
                                setPackage("com.skt.logii.widget")
                                action = "com.skt.logii.action.GO_MENU"
                                putExtra("menu", splitParams[2])
                                putExtra("menuUrl", menuUrl)
                            }
                            viewContext.sendBroadcast(intent)
                        }
                    }
                }
                return true
            }
            
            if (listType == "sfinder_goods") {
                val intent = Intent().apply {
                    setPackage("com.skt.logii.widget")
                    action = "com.skt.logii.action.SFINDER_DETAIL_ACTION"
                    putExtra("url", fixedUrl)
                }
                viewContext.sendBroadcast(intent)
            } else if (listType == "sfinder") {
                val intent = Intent().apply {
                    setPackage("com.skt.logii.widget")
                    action = "com.skt.logii.action.SFINDER_DETAIL_ACTION"
                    putExtra("url", fixedUrl)
                }
                viewContext.sendBroadcast(intent)
            } else {
                val intent = Intent().apply {
                    setPackage("com.skt.logii.widget")
                    action = "com.skt.logii.action.CLICK_EVENTLINK_ACTION"
                    val preferences = PrefStore.getInstance()
                    if (fixedUrl.contains("?")) {
                        val uri = Uri.parse(fixedUrl)
                        if (!uri.queryParameterNames.contains("m")) {
                            putExtra("evt_url", fixedUrl + "&m=" + preferences.number)
                        } else {
                            putExtra("evt_url", fixedUrl)
                        }
                    } else {
                        putExtra("evt_url", fixedUrl + "?m=" + preferences.number)
                    }
                }
                viewContext.sendBroadcast(intent)
            }
            return true
        }
        
        /**
         * Flushes cookies so a session set by the ad page is written to storage.
         */
        override fun onPageFinished(view: WebView, url: String) {
            CookieManager.getInstance().flush()
            if (initialized && listType == "sfinder_goods") {
                val intent = Intent().apply {
                    setPackage("com.skt.logii.widget")
                    action = "com.skt.logii.action.SFINDER_LOAD_GOOD_FINISHED"
                }
                viewContext.sendBroadcast(intent)
                Logger.logDebug("==================== SFINDER_LOAD_GOOD_FINISHED")
            }
            // Marks the adapter, not this WebView, as loaded; bind then skips reloading any left
            // ad WebView whose tag already equals the URL it would load.
            pageLoaded = true
            super.onPageFinished(view, url)
        }
    }
    
    /**
     * Called for the talks.size - 2 row on each bind; it hides the ad container and starts a new
     * load, and the container is shown only from onNativeAdLoaded.
     */
    fun bindBuzzNativeAd(binding: RecyclerviewItemBinding) {
        binding.llBuzzAd.visibility = View.GONE
        
        // Strips quote characters that may surround the stored unit id: "\"abc\"" and "'abc'" both
        // become abc.
        var unitId = Regex("\"").replace(buzzUnitId, "")
        unitId = Regex("'").replace(unitId, "")
        
        // BuzzNative is built even for an empty id; the check below then skips the load so the
        // container stays hidden.
        val bn = BuzzNative(unitId)
        val binder = BuzzNativeViewBinder.Builder()
            .buzzNativeAdView(binding.nativeAd2View)
            .buzzMediaView(binding.mediaView)
            .titleTextView(binding.textTitle)
            .iconImageView(binding.imageIcon)
            .descriptionTextView(binding.textDescription)
            .buzzCtaView(binding.ctaView)
            .build()
        
        // Checks the unstripped id, so an id made only of quotes is not treated as empty and is
        // loaded with an empty id.
        if (buzzUnitId.isEmpty()) {
            binding.llBuzzAd.visibility = View.GONE
        } else {
            bn.load(
                { ad -> onNativeAdLoaded(binder, bn, binding, this@ParcelAdapter, ad) },
                { error -> onNativeAdFailed(binding, error) }
            )
        }
        
        binding.imgBuzzVoc.setOnClickListener { v -> showInquiry(this@ParcelAdapter, v) }
        
        // The feed button only needs a non-empty URL preference; its label comes from the
        // HTML-decoded text read in init.
        if (buzzFeedUrl.isNotEmpty()) {
            binding.btnFeed.visibility = View.VISIBLE
            binding.btnFeed.text = buzzFeedText
            binding.btnFeed.setOnClickListener { v -> loadInterstitial(this@ParcelAdapter, v) }
        } else {
            binding.btnFeed.visibility = View.GONE
        }
    }
    
    /**
     * Binds the loaded ad to the view binder, shows the container and, the first time while
     * needDownScroll is set, asks the list to scroll to the bottom.
     */
    private fun onNativeAdLoaded(
        binder: BuzzNativeViewBinder,
        bn: BuzzNative,
        binding: RecyclerviewItemBinding,
        adapter: ParcelAdapter,
        ad: BuzzNativeAd
    ) {
        binder.bind(bn)
        binding.llBuzzAd.visibility = View.VISIBLE
        // Clearing the flag here limits the scroll broadcast to the first successful load until
        // setNeedDownToScroll(true) is called again.
        if (adapter.needDownScroll) {
            adapter.sendScrollToBottom()
            adapter.needDownScroll = false
        }
    }
    
    private fun showInquiry(adapter: ParcelAdapter, v: View) {
        BuzzBenefit.showInquiryPage(adapter.viewContext)
    }
    
    /**
     * Builds a bottom-sheet interstitial from the application context in AppConfig;
     * InterstitialLoadListener shows it once loaded.
     */
    private fun loadInterstitial(adapter: ParcelAdapter, view: View) {
        val interstitial = BuzzInterstitial.Builder(AppConfig.getContext())
            .buildBottomSheet()
        if (interstitial != null) {
            interstitial.load(InterstitialLoadListener(interstitial, adapter))
        }
    }
    
    /**
     * A failed load only logs the error and keeps the ad container hidden.
     */
    private fun onNativeAdFailed(binding: RecyclerviewItemBinding, adError: BuzzAdError) {
        Logger.logInfo(" $adError")
        binding.llBuzzAd.visibility = View.GONE
    }
    
    /**
     * Held in the companion, so every adapter instance shares one itemStates map and one oldList,
     * and each construction replaces both.
     */
    companion object {
        /**
         * Maps row position to "has image ad". It is nullable but assigned in init, and bind
         * relies on that with !!.
         */
        private var itemStates: MutableMap<Int, Boolean>? = null
        /**
         * lateinit and first assigned in init; updateTalks depends on a construction having run
         * before its first call.
         */
        private lateinit var oldList: ArrayList<TalkMessage>
    }
}
