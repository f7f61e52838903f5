package base

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.local.PrefStore
import app.network.ApiClient
import com.skt.logii.ui.activity.WebViewActivity
import network.JsonNetworkRepository
import network.XmlNetworkRepository

/**
 * Base of the Kotlin screens: inflates the screen's view binding and shows its root view, and
 * hands the screens the app's preferences and JSON server repository.
 */
abstract class BaseActivity<B : ViewBinding> : AppCompatActivity() {

    lateinit var binding: B

    private val jsonNetworkRepository by lazy { JsonNetworkRepository(ApiClient.jsonApiInterface) }

    /** The XML server repository (parcel list, detail, deletes). */
    val xmlNetworkRepository by lazy { XmlNetworkRepository(ApiClient.xmlApiInterface) }

    val prefs: PrefStore get() = PrefStore.getInstance()
    val sessionPrefs: PrefStore get() = prefs
    val prefStore: PrefStore get() = prefs

    fun prefs(): PrefStore = prefs

    fun jsonRepository(): JsonNetworkRepository = jsonNetworkRepository

    /** Inflates (and may itself assign) the screen's binding. */
    protected abstract fun inflateBinding(): B

    /** The view shown as the screen's content. */
    protected abstract fun getRootView(): View

    /** Opens [url] in the in-app browser; [homeUrl] is where its home button goes (the url itself when empty). */
    fun openWebUrl(title: String, url: String, homeUrl: String, isPopup: Boolean) {
        startActivity(
            Intent(this, WebViewActivity::class.java)
                .putExtra("TITLE", title)
                .putExtra("LOAD_URL", url)
                .putExtra("HOME_URL", homeUrl)
                .putExtra("IS_POPUP", isPopup)
        )
    }

    fun openPopupUrl(title: String, url: String, isPopup: Boolean) = openWebUrl(title, url, "", isPopup)

    fun openWebPage(title: String, url: String, isPopup: Boolean) = openWebUrl(title, url, "", isPopup)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(getRootView())
    }
}
