/*
 * Shows a RecyclerView list that mixes alert entries with native ad slots, choosing one of three
 * holders for each row from the entry's cate. getItemViewType maps "GOOGLEAD" and "BUZZAD" to the
 * ad layouts and every other value to the entry layout, and onBindViewHolder then calls
 * bindGoogle, bindBuzz or bind. Ad state is pushed in from outside through setGoogleAd, setBuzzAd
 * and enableGoogleReplace. Each ad holder falls back to a placeholder ad built from AppConfig when
 * its ad is not ready. updateItems swaps the list, clears the selection flags and dispatches a
 * DiffUtil result, and row clicks are reported by position to the two listeners given to the
 * constructor.
 */
package app.parcel.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.binding.AdGoogleItemBinding
import app.binding.AlimbangAdBuzzBinding
import app.binding.AlimbangItemBinding
import app.config.AppConfig
import app.diff.AlimListDiffCallback
import app.dto.AlimListEntry
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.signature.ObjectKey
import app.local.AppUtils
import app.local.Logger
import app.local.PrefStore

import com.bumptech.glide.RequestManager
import com.zenvitec.buzzbenefit.buzznative.BuzzNative
import com.zenvitec.buzzbenefit.buzznative.BuzzNativeViewBinder
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.skt.logii.data.database.dao.DAOException
import com.skt.logii.widget.R

import kotlinx.coroutines.runBlocking

/**
 * The constructor copies the caller's list into items, so later changes to that list are not shown
 * until updateItems is called. A null list throws in init, because of the non-null assertion.
 */
class AlimbangAdapter(
    private val context: Context,
    list: ArrayList<AlimListEntry>?,
    _reqManager: RequestManager,
    listener: ClickListener,
    longListener: LongClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Supplies the stored strings used as Glide signature keys, so changing a stored value makes
     * Glide fetch an icon again instead of reusing its cached copy.
     */
    private val prefs = PrefStore.getInstance()
    private var items = ArrayList<AlimListEntry>()
    private val glideRequests = _reqManager
    private val clickListener = listener
    private val longClickListener = longListener
    private val max_items = 50
    /**
     * Holds one selection flag per row position, indexed 0 to 49. bind reads it only while
     * adVisible is true.
     */
    private val loaded = BooleanArray(max_items)

    /**
     * When true, non-ad entry rows show the checkbox layout. It starts false.
     */
    private var adVisible = false
    /**
     * Supplies the category label for entries whose cate starts with "M". When it is null, those
     * rows show an empty label.
     */
    var textProvider: TextProvider? = null

    interface ClickListener {
        fun onClick(v: View, position: Int)
    }

    interface LongClickListener {
        fun onLongClick(v: View, position: Int)
    }

    /**
     * The loop sets flags that are already false in a new BooleanArray; updateItems runs the same
     * reset later, when the flags matter.
     */
    init {
        items.addAll(list!!)

        // 복수 선택용 배열 초기화
        for (i in 0 until max_items) {
            loaded[i] = false
        }
    }

    /**
     * bind calls this suspend function inside runBlocking, so the binding thread waits until it
     * returns.
     */
    interface TextProvider {
        suspend fun fetchText(room: AlimListEntry): String?
    }

    private fun getItem(position: Int): AlimListEntry {
        return items[position]
    }

    /**
     * The diff is computed before items is replaced, so the callback sees both the old and the new
     * contents. AlimListDiffCallback receives the new list first and the snapshot of the old items
     * second. A null list reaches the callback as an empty list but then throws at the assertion
     * below.
     */
    fun updateItems(list: ArrayList<AlimListEntry>?) {
        val old = ArrayList<AlimListEntry>()
        old.addAll(this.items)
        val diffCallback: DiffUtil.Callback = AlimListDiffCallback(list ?: ArrayList(), old)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        this.items.clear()
        this.items.addAll(list!!)

        // 복수 선택용 배열 초기화
        for (i in 0 until max_items) {
            // Flags are keyed by position, and positions may have shifted after the change, so
            // every selection is cleared.
            loaded[i] = false
        }

        // Told at once, with the items: a layout pass between the two would find them out of step.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * One NativeAd is shared by every GOOGLEAD row and is kept until setGoogleAd replaces it.
     */
    private var googleNativeAd : NativeAd? = null

    private var googleAdLoaded = false
    private var buzzAdLoaded = false

    /**
     * When true, onBindViewHolder rewrites a BUZZAD entry's cate to "GOOGLEAD" before choosing a
     * bind method.
     */
    private var buzzAsGoogle = false
    /**
     * When true, GOOGLEAD rows get the Buzz layout, and at bind time their cate is rewritten to
     * "BUZZAD" so the holder and the entry agree.
     */
    private var googleAsBuzz = false

    /**
     * Only records the flag and does not notify the adapter. Rows already on screen keep their old
     * content until they are bound again.
     */
    fun setBuzzAd(loaded : Boolean) {
        buzzAdLoaded = loaded
    }

    /**
     * Stores both the flag and the ad. bindGoogle shows the ad only if the flag is true and the ad
     * is not null.
     */
    fun setGoogleAd(loaded : Boolean, nativeAd : NativeAd?) {
        googleNativeAd = nativeAd
        googleAdLoaded = loaded
    }

    /**
     * Each asset view is registered on the NativeAdView before setNativeAd is called, as the
     * Google Mobile Ads SDK expects. For the icon it tries the ad's icon first, then its first
     * image, then the bundled fallback drawable. A null ad leaves the view untouched.
     */
    fun populateNativeAdView(adView: NativeAdView, nativeAd: NativeAd?) {
        if (nativeAd != null) {
            Logger.logDebug("GOOGLEAD ##### populateNativeAdView [START]")
            adView.iconView = adView.findViewById(R.id.ad_icon)
            if (nativeAd.icon == null) {
                if (nativeAd.images.size > 0) {
                    (adView.iconView!! as ImageView).setImageDrawable(
                        nativeAd.images[0].drawable
                    );
                    Logger.logDebug("GOOGLEAD ##### getImages().get(0) displayed!")
                }else (adView.iconView!! as ImageView).setImageResource(R.drawable.box_logii)
            }
            else    {
                (adView.getIconView()!! as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
                Logger.logDebug("GOOGLEAD ##### getIcon() displayed!")
            }
            adView.findViewById<View>(R.id.icon_ad).visibility = View.VISIBLE
            adView.headlineView = adView.findViewById(R.id.headline)
            if (nativeAd.headline == null) {
                // INVISIBLE keeps the headline's space in the layout, so the other rows of the ad
                // do not shift.
                adView.headlineView!!.visibility = View.INVISIBLE
            } else {
                adView.headlineView!!.visibility = View.VISIBLE
                (adView.headlineView!! as TextView).text = nativeAd.headline
            }
            val calltoaction = adView.findViewById<TextView>(R.id.calltoaction)
            if (nativeAd.callToAction != null) {
                calltoaction.text = nativeAd.callToAction
            }
            adView.callToActionView = calltoaction
            adView.bodyView = adView.findViewById(R.id.body)
            if (nativeAd.body == null) {
                adView.bodyView!!.visibility = View.INVISIBLE
            } else {
                adView.bodyView!!.visibility = View.VISIBLE
                (adView.bodyView!! as TextView).text = nativeAd.body
            }
            // Called after every asset view is assigned, so the SDK attaches the ad to views that
            // are already filled in.
            adView.setNativeAd(nativeAd)
            Logger.logDebug("GOOGLEAD ##### populateNativeAdView [END] : " + nativeAd.headline+","+nativeAd.body)
        }
    }

    inner class ViewHolder(private val binding: AlimbangItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener { v -> onItemClick(v) }
            binding.root.isLongClickable = true
            binding.root.setOnLongClickListener { v -> onItemLongClick(v) }
        }

        private fun onItemClick(view: View) {
            // bindingAdapterPosition is NO_POSITION while the item is being removed or an update
            // is pending. Such clicks are dropped so the listener never gets a stale index.
            val pos = bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                clickListener.onClick(view, pos)
            }
        }

        private fun onItemLongClick(view: View): Boolean {
            val pos = bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                longClickListener.onLongClick(view, pos)
            }
            // Returning true consumes the long press, so the regular click listener does not fire
            // on release.
            return true
        }

        /**
         * The cache key is the stored "GLIDE_ETC" string, so changing that value forces a fresh
         * download of this icon.
         */
        private fun loadEtcIcon(imageUrl : String) {
            glideRequests.load(imageUrl)
                .signature(
                    ObjectKey(
                        prefs.getString("GLIDE_ETC")
                    )
                )
                .into(binding.emoji)
        }


        /**
         * Loads the icon as a bitmap, center-crops it and rounds its corners. If the load fails,
         * failView shows the fallback drawable; bind passes parcelBoxIcon, the same view the icon
         * loads into.
         */
        private fun loadAdIcon(room: AlimListEntry, context: Context, failView: ImageView) {
            glideRequests.asBitmap()
                .load(room.iconUrl)
                .centerCrop()
                .signature(
                    ObjectKey(
                        prefs.getString("GLIDE_AD")
                    )
                ).into(
                object : BitmapImageViewTarget(binding.parcelBoxIcon) {
                    // Replaces the default handling so the bitmap is wrapped in a rounded
                    // drawable. A null bitmap leaves the view as it was.
                    override fun setResource(res: Bitmap?) {
                        if (res == null) return
                        val icon = RoundedBitmapDrawableFactory.create(
                            context.resources,
                            res
                        )
                        // RoundedBitmapDrawable takes this radius in pixels.
                        val radius = 15.0f
                        icon.setCornerRadius(radius)
                        binding.parcelBoxIcon.setImageDrawable(icon)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        failView.setImageResource(R.drawable.box_logii)
                    }
                }
            )
        }

        /**
         * Same as loadAdIcon but without center-crop, and the bitmap is drawn as a circle. It uses
         * the "GLIDE_COURIER" key, so the courier icon cache is separate from the ad icon cache.
         */
        private fun loadCourierIcon(room: AlimListEntry, context: Context, failView: ImageView) {
            glideRequests.asBitmap()
                .load(room.iconUrl)
                .signature(
                    ObjectKey(
                        prefs.getString("GLIDE_COURIER")
                    )
                ).into(
                object : BitmapImageViewTarget(binding.parcelBoxIcon) {
                    override fun setResource(res: Bitmap?) {
                        if (res == null) return
                        val icon = RoundedBitmapDrawableFactory.create(
                            context.resources,
                            res
                        )
                        icon.isCircular = true
                        binding.parcelBoxIcon.setImageDrawable(icon)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        failView.setImageResource(R.drawable.box_logii)
                    }
                }
            )
        }

        /**
         * Fills an entry row. Ad entries are those whose courierCode is "sfinder_goods" or starts
         * with "ad_alimbang"; they get the ad badge and the delete icon, and no date.
         */
        fun bind(room: AlimListEntry, context: Context) {

            if (room.courierCode == "sfinder_goods" || room.courierCode.startsWith("ad_alimbang")) {
                binding.emoAd.visibility = View.VISIBLE
            } else {
                binding.emoAd.visibility = View.GONE
            }

            var etcUrl = ""
            if (room.courierCode.startsWith("ad_alimbang")) {
                binding.emoji.visibility = View.GONE
            }else {
                binding.emoji.visibility = View.VISIBLE
            }

            // 이스케이프된 줄바꿈 문자열을 실제 줄바꿈으로 변환
            room.title = room.title.replace("\\n", "\n")

            var cate: String?
            if (room.cate?.startsWith("M") == true) {
                try {
                    // Blocks the binding thread until fetchText finishes. A null result becomes
                    // "". A DAOException gives the fixed label "알림방". Any other exception passes
                    // out of bind.
                    runBlocking {
                        val fetchText = textProvider
                        cate = if (fetchText == null)
                            ""
                        else
                            fetchText.fetchText(room) ?: ""
                    }
                } catch (e: DAOException) {
                    e.printStackTrace()
                    cate = "알림방"
                }
            }   else {
                cate = room.cate
            }

            binding.parcelCate.isSelected = true
            binding.parcelCate.text = cate

            val info = room.title
            val category = room.courierCode
            val option = room.option

            // When courierCode is empty, this block is skipped, and the info, option and emoji
            // views are not set here.
            if (category != "") {

                // With an option line present, the info text is limited to 2 lines; without one it
                // may use 3.
                if (option != "") {
                    binding.parcelInfo.maxLines = 2
                    binding.parcelOption.text = option
                    binding.parcelOption.visibility = View.VISIBLE
                }else {
                    binding.parcelInfo.maxLines = 3
                    binding.parcelOption.text = ""
                    binding.parcelOption.visibility = View.GONE
                }

                // Entities are decoded before tags are stripped, so encoded tags are removed too.
                // For example, "&ltb&gtHi" becomes "<b>Hi" and then "Hi".
                var    infoText = info.replace("&lt;", "<")
                // The forms with a semicolon are replaced before the forms without one, so
                // "&lt;b&gt;" becomes "<b>" and not "<;b>;".
                infoText = infoText.replace("&gt;", ">")
                infoText = infoText.replace("&lt", "<")
                infoText = infoText.replace("&gt", ">")
                infoText = infoText.replace("<b>", "")
                infoText = infoText.replace("</b>", "")
                // Only lowercase "<b>", "</b>" and "<br>" are handled. Other tags are left in the
                // text.
                infoText = infoText.replace("<br>", "\n")

                if (etcUrl != "") {
                    binding.emoji.visibility = View.VISIBLE
                    binding.emoji.post {
                        loadEtcIcon(etcUrl)
                    }
                } else binding.emoji.visibility = View.GONE

                binding.parcelInfo.text = infoText
            }

            // The pattern is passed to AppUtils.formatDate with sendDt. An empty result hides the
            // date view below.
            val dateFormat = "MM월 dd일"

            val updateText = AppUtils.formatDate(
                room.sendDt,
                dateFormat
            )

            // Ad rows hide the date and show the delete icon. "MNOITM" rows hide both. Every other
            // row shows the date, with a leading space, if it is not empty, and hides the delete
            // icon.
            if (room.courierCode.startsWith("ad_alimbang") || room.courierCode == "sfinder_goods") {
                binding.parcelDaytime.visibility = View.GONE
                binding.ivDelete.visibility = View.VISIBLE
            } else {

                if (room.cate == "MNOITM") {
                    binding.parcelDaytime.visibility = View.GONE
                    binding.ivDelete.visibility = View.GONE
                } else {
                    if (updateText != "")   {
                        binding.parcelDaytime.visibility = View.VISIBLE
                        binding.parcelDaytime.text = " $updateText"
                    }
                    else  {
                        binding.parcelDaytime.visibility = View.GONE
                    }
                    binding.ivDelete.visibility = View.GONE
                }
            }


            // The count is compared as a string, so only an exact 0 hides the badge. Any other
            // value, including a negative one, is shown as it is.
            val count = room.count.toString()

            if (count == "0") {
                binding.parcelCount.visibility = View.GONE
            } else {
                binding.parcelCount.visibility = View.VISIBLE
                binding.parcelCount.text = count
            }

            // Both loads are posted to the view's queue and run after bind returns. The try block
            // therefore covers only the posting, not errors inside the later Glide load.
            if (room.iconUrl.isNotEmpty()){
                try {
                    val failView = binding.parcelBoxIcon

                    if(category.startsWith("ad_alimbang")) {
                        binding.parcelBoxIcon.post {
                            loadAdIcon(room, context, failView)
                        }
                    }   else    {
                        binding.parcelBoxIcon.post {
                            loadCourierIcon(room, context, failView)
                        }
                    }

                } catch (exception: java.lang.Exception) {
                    binding.parcelBoxIcon.setImageResource(R.drawable.box_logii)
                    exception.printStackTrace()
                }
            } else {
                binding.parcelBoxIcon.setImageResource(R.drawable.box_logii)
            }

            // Ad rows never show a checkbox. For other rows in selection mode, loaded at this
            // position chooses between the checked and unchecked images.
            if(adVisible == true && !category.startsWith("ad_alimbang")) {
                binding.checkboxLayout.visibility = View.VISIBLE
                //홈복수선택 클릭후 이미지 보여주고 아닌것 안보여주기
                if(loaded[position] == true) {
                    binding.imgCheckD.visibility = View.GONE
                    binding.imgCheck.visibility = View.VISIBLE
                } else {
                    binding.imgCheckD.visibility = View.VISIBLE
                    binding.imgCheck.visibility = View.GONE
                }
            } else {
                binding.checkboxLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Returns VIEW_TYPE_AD for a null cate or any value other than the two ad markers; that type
     * uses the plain entry ViewHolder. For example, cate "GOOGLEAD" gives VIEW_TYPE_BUZZ if
     * googleAsBuzz is true and VIEW_TYPE_GOOGLE if it is false.
     */
    override fun getItemViewType(position: Int): Int {
        if(getItem(position).cate!= null) {
            if (getItem(position).cate == "GOOGLEAD") {
                return if(googleAsBuzz == true){
                    VIEW_TYPE_BUZZ
                }else   {
                    VIEW_TYPE_GOOGLE
                }
            } else if (getItem(position).cate == "BUZZAD") {
                return VIEW_TYPE_BUZZ
            }
        }
        return VIEW_TYPE_AD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Taking the inflater from the parent's context keeps the parent's theme for the inflated
        // rows.
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return when (viewType) {
            VIEW_TYPE_GOOGLE -> GoogleViewHolder(AdGoogleItemBinding.inflate(inflater, parent, false))
            VIEW_TYPE_BUZZ -> BuzzViewHolder(AlimbangAdBuzzBinding.inflate(inflater, parent, false))
            else -> ViewHolder(AlimbangItemBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * The holder class comes from getItemViewType, and the casts below depend on the entry's cate
     * still matching it. For example, with googleAsBuzz true a "GOOGLEAD" entry is typed as Buzz,
     * and here its cate is rewritten to "BUZZAD" so that bindBuzz runs. The rewrite is stored on
     * the entry in items and stays there.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Logger.logDebug("GOOGLEAD ##### onBindViewHolder position : "+position)

        var item = getItem(position)
        if ( buzzAsGoogle == true ) {
            if ( item.cate == "BUZZAD") {
                item.cate = "GOOGLEAD"
            }
        } else if (googleAsBuzz == true ) {
            if ( item.cate == "GOOGLEAD") {
                item.cate = "BUZZAD"
            }
        }
        if (item.cate == "BUZZAD") {
            (holder as BuzzViewHolder).bindBuzz()
        } else if (item.cate == "GOOGLEAD") {
                Logger.logDebug("GOOGLEAD ====== adView Redrawing... ")
                (holder as GoogleViewHolder).bindGoogle()
        }
        else {
            (holder as ViewHolder).bind(item, context)
        }
    }

    /**
     * Loads the placeholder icon from AppConfig with the same crop, corner radius and "GLIDE_AD"
     * cache key as the ad icons. It falls back to the bundled drawable if the load fails.
     */
    private fun loadFailIcon(failView: ImageView) {
        glideRequests.asBitmap()
            .load(
                AppConfig.getFailIconUrl()
            )
            .centerCrop()
            .signature(
                ObjectKey(
                    prefs.getString("GLIDE_AD")
                )
            ).into(
            object : BitmapImageViewTarget(failView) {
                override fun setResource(res: Bitmap?) {
                        if (res == null) return
                    val icon = RoundedBitmapDrawableFactory.create(
                        context.resources,
                        res
                    )
                    val radius = 15.0f
                    icon.setCornerRadius(radius)
                    failView.setImageDrawable(icon)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    failView.setImageResource(R.drawable.box_logii)
                }
            }
        )
    }

    /**
     * Builds the placeholder ad from AppConfig's headline, body and icon. A click on the body text
     * or anywhere else on the layout opens AppConfig.getFailLink.
     */
    fun populateFailAdView(adFailView: LinearLayout) {

        adFailView.findViewById<ImageView>(R.id.ad_icon_fail).let {
            // Posting the load defers it until after the current binding work.
            it.post {
                loadFailIcon(it)
            }
        }
        adFailView.findViewById<View>(R.id.icon_ad_fail).visibility = View.VISIBLE

        (adFailView.findViewById<View>(R.id.headline_fail) as TextView)
                .text = AppConfig.getFailHeadline()

        (adFailView.findViewById<View>(R.id.body_fail) as TextView)
            .text = AppConfig.getFailBody()

        (adFailView.findViewById<View>(R.id.body_fail) as TextView)
            .setOnClickListener(View.OnClickListener { v: View ->
                openFailLink(v)
            })

        adFailView.setOnClickListener(View.OnClickListener { v: View ->
            openFailPage(v)
        })
    }

    /**
     * Casts the adapter's context to Activity, so clicking the placeholder only works if the
     * adapter was created with an Activity.
     */
    private fun openFailLink(view: View) {
        AppUtils.handleUrlScheme(context as Activity, AppConfig.getFailLink())
    }

    private fun openFailPage(view: View) {
        AppUtils.handleUrlScheme(context as Activity, AppConfig.getFailLink())
    }

    /**
     * A new BuzzNative request is made on every bind. The views are attached to the ad only in the
     * success callback. The error callback does nothing, so the views stay as they were inflated.
     */
    fun populateBuzzAdView(holder: AlimbangAdBuzzBinding) {
        /* 'buzz key'를 사용하여 Native 광고 요청 */
        val bn = BuzzNative(AppConfig.getBuzzAdKey())

        /* 광고 요청 완료 이후 광고가 들어갈 View 들을 연결 */
        val binder: BuzzNativeViewBinder = BuzzNativeViewBinder.Builder()
            .buzzNativeAdView(holder.adBuzz) /* 광고 표시 View */
            .buzzMediaView(holder.mediaView) /* 광고에 포함된 이미지/영상 표시 View */
            .titleTextView(holder.titleText) /* 광고 타이틀 표시 View */
            .descriptionTextView(holder.descriptionText) /* 광고 설명 표시 View */
            .iconImageView(holder.adIconImage) /* 광고 아이콘 Image 표시 View */
            .buzzCtaView(holder.ctaView)
            .build()

        /* 광고 로드 요청 */
        bn.load(
            { _ ->
                // Native 광고 준비 완료
                /* 광고를 위한 View가 모두 준비됨으로 BuzzNativeViewBinder를 이용하여 Bind 처리함 */
                binder.bind(bn)
            }
        ) { _ ->
            // Native 광고 로드 오류
        }

        // Runs straight after the load request is made, without waiting for either callback.
        holder.mediaView.visibility = View.GONE

    }


    /**
     * Only the placeholder view gets click handlers; the live Buzz ad view handles its own taps.
     * It reads adapterPosition, unlike the entry holder, which reads bindingAdapterPosition.
     */
    inner class BuzzViewHolder(private val binding: AlimbangAdBuzzBinding) : RecyclerView.ViewHolder(binding.getRoot()) {

        init {
            binding.adFail.setOnClickListener { v -> onBuzzItemClick(v) }
            binding.adFail.setLongClickable(true)
            binding.adFail.setOnLongClickListener { v -> onBuzzItemLongClick(v) }
        }

        private fun onBuzzItemClick(view: View) {
            val pos = adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                clickListener.onClick(view, pos)
            }
        }

        private fun onBuzzItemLongClick(view: View): Boolean {
            val pos = adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                longClickListener.onLongClick(view, pos)
            }
            // Consumes the long press, as the entry holder does.
            return true
        }


        /**
         * Exactly one of the ad view and the placeholder is visible after each bind, chosen by the
         * flag from setBuzzAd.
         */
        fun bindBuzz() {
            if ( buzzAdLoaded ) {
                populateBuzzAdView(binding)
                binding.adBuzz.visibility = View.VISIBLE
                binding.adFail.visibility = View.GONE
            }   else {
                Logger.logDebug("##### populateFailAdView : Zenvitec")
                populateFailAdView(binding.adFail)
                binding.adBuzz.visibility = View.GONE
                binding.adFail.visibility = View.VISIBLE
            }
        }
    }

    /**
     * As with BuzzViewHolder, only the placeholder forwards clicks to the adapter's listeners.
     */
    inner class GoogleViewHolder(private val binding: AdGoogleItemBinding) : RecyclerView.ViewHolder(binding.getRoot()) {

        init {
            binding.adFail.setOnClickListener { v -> onGoogleItemClick(v) }
            binding.adFail.setLongClickable(true)
            binding.adFail.setOnLongClickListener { v -> onGoogleItemLongClick(v) }
        }

        private fun onGoogleItemClick(view: View) {
            val pos = adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                clickListener.onClick(view, pos)
            }
        }

        private fun onGoogleItemLongClick(view: View): Boolean {
            val pos = adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                longClickListener.onLongClick(view, pos)
            }
            return true
        }

        /**
         * The ad is shown only when the flag is set and an ad object is present. Otherwise the
         * placeholder is filled and shown in its place.
         */
        fun bindGoogle() {
            var nativeAd = googleNativeAd
            if ( googleAdLoaded == true && nativeAd != null ) {
                populateNativeAdView(binding.adGoogle, nativeAd)
                binding.adGoogle.visibility = View.VISIBLE
                binding.adFail.visibility = View.GONE
            }   else    {
                Logger.logDebug("GOOGLEAD ##### populateFailAdView : GOOGLEAD")
                populateFailAdView(binding.adFail)
                binding.adGoogle.visibility = View.GONE
                binding.adFail.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Works one way: nothing in this class sets the flag back to false. It does not notify the
     * adapter, so it affects rows only when their view type is next computed.
     */
    fun enableGoogleReplace() {
        googleAsBuzz = true
    }

    companion object {

        /**
         * These three values are the view types returned by getItemViewType and switched on in
         * onCreateViewHolder.
         */
        private val VIEW_TYPE_GOOGLE = 0

        private val VIEW_TYPE_BUZZ = 1

        private val VIEW_TYPE_AD = 2
    }

 }
