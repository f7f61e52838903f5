/*
 * Tests PhoneBookListActivity under the plain Application class. A Contacts provider is registered
 * under the contacts authority and returns the same two rows for any query. The activity is opened
 * with a js callback and a wv extra. The tests search and pick a row, then read the result intent,
 * refuse the contacts permission, or search before permission is granted. A separate test checks
 * that PhoneBookHeader loads either a URL or HTML into its web view.
 */
package com.skt.logii.ui.activity

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.view.inputmethod.EditorInfo
import androidx.test.core.app.ApplicationProvider
import app.local.PrefStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The phone book as a page opens it (Android.showPhoneBook): contacts, search, pick. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneBookListActivityTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /** The device's contacts. */
    class Contacts : ContentProvider() {
        // Returning true reports the provider as created.
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                addRow(arrayOf("김철수", "010-1111-2222"))
                addRow(arrayOf("이영희", "010-3333-4444"))
            }
        // Only query supplies data; the other operations return nothing.
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Before
    fun setUp() {
        // The app's own application class does not run here, so PrefStore is initialised by hand.
        PrefStore.getInstance().initPreferences(app)
        // Registering under ContactsContract.AUTHORITY sends the activity's contact queries to the
        // provider above.
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
    }

    private fun open(): PhoneBookListActivity {
        // The js extra is expected back unchanged in the result intent.
        val intent = Intent(app, PhoneBookListActivity::class.java).putExtra("js", "setPhone('[RESULT]')").putExtra("wv", "pop")
        return Robolectric.buildActivity(PhoneBookListActivity::class.java, intent).setup().get()
    }

    @Test
    fun thePhoneBookHeaderShowsItsPageOrItsHtml() {
        val header = com.skt.logii.widget.PhoneBookHeader(app, null)
        header.setUrl("https://www.tracking.example/page/phonebook")
        header.setHtml("<p>안내</p>")
        // The header's first child is its web view; Robolectric records the last URL and the last
        // data loaded separately, so both can be checked.
        val web = shadowOf(header.getChildAt(0) as android.webkit.WebView)
        assertEquals("https://www.tracking.example/page/phonebook", web.lastLoadedUrl)
        assertEquals("<p>안내</p>", web.lastLoadDataWithBaseURL.data)
    }

    @Test
    fun aSearchNarrowsTheContactsAndAPickGoesBackToThePage() {
        // Permission is granted before opening, so contacts load during setup and the list already
        // holds both rows.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val activity = open()
        val list = activity.binding.phoneList
        assertEquals(2, list.adapter.count)

        activity.binding.searchEdit.setText("영희")
        // The filter is triggered by the keyboard's search action.
        activity.binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(1, list.adapter.count)

        // The row's button broadcasts the pick
        val row = list.adapter.getView(0, null, list)
        // bt_send_gift is the pick button in this list's rows.
        row.findViewById<android.view.View>(com.skt.logii.widget.R.id.bt_send_gift).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals("이영희", result.getStringExtra("user_name"))
        // The number comes back without hyphens: 010-3333-4444 becomes 01033334444.
        assertEquals("01033334444", result.getStringExtra("mobile"))
        assertEquals("setPhone('[RESULT]')", result.getStringExtra("js"))
    }

    @Test
    fun withoutTheContactsPermissionTheScreenExplainsAndCloses() {
        val activity = open()
        // 112 is passed as the request code with a denial, which makes the activity show an
        // explanation dialog.
        activity.onRequestPermissionsResult(112, arrayOf(Manifest.permission.READ_CONTACTS), intArrayOf(PackageManager.PERMISSION_DENIED))
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        dialog.findViewById<android.view.View>(com.skt.logii.widget.R.id.btn_yes).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun aSearchBeforeTheContactsAreLoadedWaitsForThem() {
        val activity = open()
        activity.binding.searchEdit.setText("영희")
        activity.binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Without permission the list has no adapter yet, so there is nothing for the search to
        // filter.
        assertNull(activity.binding.phoneList.adapter)

        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        activity.onRequestPermissionsResult(112, arrayOf(Manifest.permission.READ_CONTACTS), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Granting afterwards fills the list with both contacts.
        assertEquals(2, activity.binding.phoneList.adapter.count)
    }
}
