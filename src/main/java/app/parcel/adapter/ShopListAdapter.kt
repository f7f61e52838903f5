/*
 * Builds one row per shopping mall with a circular logo, the mall's name, and buttons to connect,
 * view, modify or disconnect the mall's link. The row's status decides the layout. "Y" enables the
 * controls and picks the connect or modify button row based on whether PrefStore holds a login id
 * for the mall. "N" shows a disabled maintenance row. Click handlers hand the mall's URLs to
 * AppUtils.handleUrlScheme; the disconnect path first asks through DialogHelper, then broadcasts a
 * reset for the mall's comp value.
 */
package app.parcel.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.binding.ShopItemBinding
import app.dialog.DialogHelper
import app.local.AnalyticsHelper
import app.local.AppUtils
import app.local.PrefStore
import app.model.ShopItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.signature.ObjectKey

/**
 * A null shopList throws at construction.
 */
class ShopListAdapter(_context: Context, resource: Int, shopList: List<ShopItem>?) : ArrayAdapter<ShopItem>(_context, resource, shopList!!) {
    private val context: Context = _context
    private val settings = PrefStore.getInstance()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val binding = if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            ShopItemBinding.inflate(inflater, parent, false)
        } else {
            ShopItemBinding.bind(convertView)
        }

        val item = getItem(position)
        val adapter = this

        // Loads the image as a bitmap and shows it through a rounded drawable rather than the raw
        // bitmap.
        Glide.with(context).asBitmap().load(item!!.image).fitCenter().signature(ObjectKey(settings.getString("GLIDE_AD"))).into(object : BitmapImageViewTarget(binding.boxShop) {
            override fun setResource(resource: Bitmap?) {
                // A null bitmap leaves whatever the view already showed.
                if (resource == null) return
                val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
                circularBitmapDrawable.isCircular = true
                binding.boxShop.setImageDrawable(circularBitmapDrawable)
            }
        })

        binding.txtShopName.text = item.name
        // A non-empty stored login id for the mall counts as connected; it drives the disconnect button
        // and which button row shows.
        val isAuth: String = settings.getScrapingLoginId(item.comp)

        // A status other than Y or N changes no enabled state, visibility, text or listener, so a
        // recycled view keeps whatever its previous item set.
        if (item.status == "Y") {
            binding.btnConnectShop.setEnabled(true)
            binding.llShopTitle1.setEnabled(true)
            binding.llShopTitle2.setEnabled(true)
            if (isAuth != "") {
                binding.btnDisconnectShop.setEnabled(true)
            } else {
                binding.btnDisconnectShop.setEnabled(false)
            }
            binding.btnModifyShop.setEnabled(true)
            // Connected malls show the modify button row and hide the connect row; unconnected
            // malls do the reverse.
            if (isAuth != "") {
                binding.llBtConnectShop.setVisibility(View.GONE)
                binding.llBtModifyShop.setVisibility(View.VISIBLE)
                binding.btnConnectShop.setText("배송조회")
            } else {
                binding.llBtConnectShop.setVisibility(View.VISIBLE)
                binding.llBtModifyShop.setVisibility(View.GONE)
                binding.btnConnectShop.setText("쇼핑몰연결")
            }

            // The event name follows the displayed shop name, and the close broadcast goes out
            // before the connect link opens. The casts need the adapter's context to be an Activity or they
            // throw ClassCastException.
            binding.btnConnectShop.setOnClickListener { v: View? ->
                if (binding.txtShopName.text == "쿠팡") {
                    // Any shop name other than 쿠팡 logs the naver event.
                    AnalyticsHelper.logEvent("logii_ga_click_connect_coupang")
                } else {
                    AnalyticsHelper.logEvent("logii_ga_click_connect_naver")
                }

                val dismiss = Intent("com.skt.logii.action.ACTION_CLOSE_SHOP_DIALOG")
                dismiss.setPackage("com.skt.logii.widget")
                (adapter.context as Activity).sendBroadcast(dismiss)
                // This call passes the context without a cast, unlike the title and modify
                // handlers.
                AppUtils.handleUrlScheme(adapter.context, item.connectUrl)
            }

            // Both title areas open the same connect link but skip the analytics event and the
            // close broadcast.
            binding.llShopTitle1.setOnClickListener { v: View? ->
                AppUtils.handleUrlScheme(adapter.context as Activity, item.connectUrl)
            }

            binding.llShopTitle2.setOnClickListener { v: View? ->
                AppUtils.handleUrlScheme(adapter.context as Activity, item.connectUrl)
            }

            // Nothing is reset until OK; it then broadcasts the reset for the mall and opens its disconnect link.
            binding.btnDisconnectShop.setOnClickListener { v: View? ->
                DialogHelper.getInstance().show(adapter.context, "연결을 해제하면 해당 쇼핑몰의 배송정보를 불러올 수 없습니다. 정말 해제하시겠습니까?",
                        onConfirmClickListener = View.OnClickListener { view ->
                    //연동해제
                    val resetIntent = Intent()
                    resetIntent.setPackage("com.skt.logii.widget")
                    resetIntent.action = "com.skt.logii.action.ACTION_SCRAPING_SET_CONFIG_RESET"
                    // comp names the mall whose setting the broadcast resets.
                    resetIntent.putExtra("comp", item.comp)
                    adapter.context.sendBroadcast(resetIntent)
                    AppUtils.handleUrlScheme(adapter.context as Activity, item.disconnectUrl)

                }, cancelable = true, isShowCancelButton = true)
            }

            binding.btnModifyShop.setOnClickListener {
                AppUtils.handleUrlScheme(adapter.context as Activity, item.modifyUrl)
            }
        } else if (item.status == "N") {
            // Maintenance shows the connect row labelled 점검중 and disables all five controls. No
            // listeners are set in this branch, so any set by an earlier binding stay attached.
            binding.llBtConnectShop.setVisibility(View.VISIBLE)
            binding.llBtModifyShop.setVisibility(View.GONE)
            binding.btnConnectShop.setText("점검중")

            binding.btnConnectShop.setEnabled(false)
            binding.llShopTitle1.setEnabled(false)
            binding.llShopTitle2.setEnabled(false)
            binding.btnDisconnectShop.setEnabled(false)
            binding.btnModifyShop.setEnabled(false)
        }

        return binding.root
    }
}
