/*
 * Bridges OkHttp's cookie callbacks to a persistent cookie store, converting cookies between
 * OkHttp and Apache types in both directions. Received cookies replace stored ones of the same
 * name, and each request gets a freshly built TF_VER cookie carrying the app version plus the
 * stored cookies that match its URL.
 */
package app.network

import android.content.Context
import com.loopj.android.http.PersistentCookieStore
import cz.msebera.android.httpclient.impl.cookie.BasicClientCookie
import okhttp3.CookieJar
import java.util.Calendar
import java.util.Date

class PersistentCookieJar(private val appVersion: String, private val context: Context) : CookieJar {

    /**
     * Created on first cookie access rather than at construction, so persisted cookies are read
     * only when a request or response first needs them.
     */
    private val cookieStore: PersistentCookieStore by lazy {
        PersistentCookieStore(context)
    }

    override fun saveFromResponse(url: okhttp3.HttpUrl, cookies: List<okhttp3.Cookie>) {
        if (cookies.isNotEmpty()) {
            for (okhttpCookie in cookies) {
                val apacheCookie = BasicClientCookie(okhttpCookie.name, okhttpCookie.value)
                apacheCookie.domain = okhttpCookie.domain
                apacheCookie.path = okhttpCookie.path
                apacheCookie.isSecure = okhttpCookie.secure
                apacheCookie.expiryDate = Date(okhttpCookie.expiresAt)

                //Check for duplicates and delete them...
                val lastIndex = cookieStore.cookies.size - 1
                // Matching is by name only, ignoring domain and path, and only the first stored
                // cookie with that name is removed; the break stops the loop once the list has
                // shrunk.
                for (i in 0..lastIndex) {
                    val storedCookie = cookieStore.cookies[i]
                    if (apacheCookie.name == storedCookie.name) {
                        cookieStore.cookies.removeAt(i)
                        break
                    }
                }
                cookieStore.addCookie(apacheCookie)
            }
        }
    }

    /**
     * Only stored cookies that match the request url go with the request.
     */
    override fun loadForRequest(url: okhttp3.HttpUrl): List<okhttp3.Cookie> {
        val cookies: MutableList<okhttp3.Cookie> = mutableListOf()
        val c = Calendar.getInstance()
        c.add(Calendar.DAY_OF_YEAR, 30)
        val expires = c.time

        //Replacing App Version
        val tcookie: okhttp3.Cookie.Builder = okhttp3.Cookie.Builder()
        // Rebuilt on every call from appVersion with a 30-day expiry and added without a URL
        // match, so it goes with every request whatever the host.
        tcookie.name("TF_VER")
        tcookie.value(appVersion)
        tcookie.domain("tracking.example")
        tcookie.expiresAt(expires.time)
        tcookie.path("/")
        val versionCookie: okhttp3.Cookie = tcookie.build()
        cookies.add(versionCookie)

        //Adding Other Cookies
        if (cookieStore.cookies.isNotEmpty()) {
            for (currentCookie in cookieStore.cookies) {
                // A stored TF_VER is skipped so the version cookie is not sent twice.
                if (currentCookie.name == "TF_VER") continue

                val apacheName = currentCookie.name
                val apacheValue = currentCookie.value
                val apacheDomain = currentCookie.domain
                val apacheExpirationDate = currentCookie.expiryDate
                // Stored cookies missing a name, value, domain or expiry are left out.
                if (apacheName != null && apacheValue != null && apacheDomain != null && apacheExpirationDate != null) {
                    val okhttpCookieBuilder: okhttp3.Cookie.Builder = okhttp3.Cookie.Builder()
                    okhttpCookieBuilder.name(apacheName)
                    okhttpCookieBuilder.value(apacheValue)
                    okhttpCookieBuilder.domain(apacheDomain)
                    okhttpCookieBuilder.expiresAt(apacheExpirationDate.time)
                    okhttpCookieBuilder.path("/")
                    if (currentCookie.isSecure) okhttpCookieBuilder.secure()
                    val okhttpCookie = okhttpCookieBuilder.build()
                    if (okhttpCookie.matches(url)) cookies.add(okhttpCookie)
                }
            }
        }
        return cookies
    }
}
