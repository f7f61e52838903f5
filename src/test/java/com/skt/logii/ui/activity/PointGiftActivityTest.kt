/*
 * Runs PointGiftActivity with a StubServer and a one-row Contacts provider under the contacts
 * authority. The contacts permission is granted up front, so the list loads during setup. A gift
 * starts from a package-scoped CLICK_SEND_GIFT_ACTION broadcast carrying a name, a number and a
 * sent flag. The test then confirms the amount prompt and the server's answer with each dialog's
 * yes button, polling the main looper between steps. A second gift to the same number checks the
 * error path.
 */
package com.skt.logii.ui.activity

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import androidx.test.core.app.ApplicationProvider
import app.local.PrefStore
import com.skt.logii.MyLogiiApplication
import com.skt.logii.widget.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.StubServer

/** The point gift as the main screen opens it: contacts, a 1000P gift, and the gifted one marked. */
@RunWith(RobolectricTestRunner::class)
class PointGiftActivityTest {
    private lateinit var server: StubServer
    private val app: MyLogiiApplication get() = ApplicationProvider.getApplicationContext()

    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { addRow(arrayOf("김철수", "010-1111-2222")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Before
    fun setUp() {
        server = StubServer.start(0)
        PrefStore.getInstance().number = "01012345678"
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        // The permission is granted before the activity is built, so the contact query runs
        // without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Polls up to 150 times with 20 ms sleeps, about 3 seconds, then returns quietly and leaves
     * failures to the assertions.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Gives an empty string when no dialog or message view exists, so polls compare without null
     * checks.
     */
    private fun dialogText() = ShadowDialog.getLatestDialog()?.findViewById<android.widget.TextView>(R.id.txt_msg)?.text?.toString() ?: ""

    @Test
    fun aGiftIsSentAndTheContactMarked() {
        val activity = Robolectric.buildActivity(PointGiftActivity::class.java).setup().get()
        val list = activity.binding.phoneList
        // Waits for more than one row because the list holds a header before the contacts.
        waitFor { (list.adapter?.count ?: 0) > 1 }
        // the header and one contact
        assertEquals(2, list.adapter.count)

        app.sendBroadcast(Intent("com.skt.logii.action.CLICK_SEND_GIFT_ACTION").setPackage(app.packageName)
            .putExtra("user_name", "김철수").putExtra("mobile", "01011112222").putExtra("sent", false))
        // The first prompt's message names the 1000P amount.
        waitFor { dialogText().contains("1000P") }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_yes).performClick()
        // After the yes click, the server's reply text Y is shown as the next message.
        waitFor { dialogText() == "Y" }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_yes).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Item 1 is the contact after the header, and its sent flag must now be true.
        assertEquals(true, (list.adapter.getItem(1) as app.model.Contact).sent)

        // A second gift to the same number is refused by the server, which the screen reports as an error
        app.sendBroadcast(Intent("com.skt.logii.action.CLICK_SEND_GIFT_ACTION").setPackage(app.packageName)
            .putExtra("user_name", "김철수").putExtra("mobile", "01011112222").putExtra("sent", false))
        waitFor { dialogText().contains("1000P") }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_yes).performClick()
        // This time the poll waits for the error message instead of Y.
        waitFor { dialogText() == "에러가 발생하였습니다." }
        assertEquals("에러가 발생하였습니다.", dialogText())
    }
}
