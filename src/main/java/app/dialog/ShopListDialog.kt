/*
 * Shows the configured shop items as a list in a dialog 90% of the screen wide. A tap outside the
 * dialog closes it.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.skt.logii.widget.R
import app.model.ShopItem
import app.binding.ShopDialogBinding
import app.parcel.adapter.ShopListAdapter
import app.config.AppConfig

class ShopListDialog(context: Context?) : BaseDialog(context!!, R.style.FullHeightDialog) {
    private val context: Context? = context
    private var binding: ShopDialogBinding? = ShopDialogBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding!!.getRoot())

        setupView()
    }

    private fun setupView() {
        val screenWidth = context!!.getResources().getDisplayMetrics().widthPixels
        val lps: WindowManager.LayoutParams = getWindow()!!.getAttributes()
        // For example, a 1080 px screen gives a 972 px wide window.
        lps.width = (screenWidth * 0.9).toInt()
        lps.height = WindowManager.LayoutParams.WRAP_CONTENT
        getWindow()!!.setAttributes(lps)
        setCanceledOnTouchOutside(true)

        val shopItems: List<ShopItem>? = AppConfig.getShopItems()
        // getShopItems must return a list: a null result makes the !! throw inside onCreate.
        val listAdapter = ShopListAdapter(
            context, R.layout.list_shop_item,
            shopItems!!
        )
        binding!!.listShop.setAdapter(listAdapter)
    }
}
