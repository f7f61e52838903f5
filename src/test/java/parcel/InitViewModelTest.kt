/*
 * Drives InitViewModel's start-up work against the stub server with a Room-backed courier table.
 * The update info is fetched and its URLs stored in preferences, the courier table is rebuilt from
 * the courier list, and each courier's image is downloaded. Results come through the view model's
 * observable values, so await polls them while draining the main looper. When the server is down,
 * the view model shows a dialog that offers to clear the app or exit.
 */
package parcel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.local.PrefStore
import app.network.ApiClient
import app.talk.repository.TbCompanyRepository
import com.skt.logii.data.database.room.LogiiDatabase
import kotlinx.coroutines.runBlocking
import network.FileRepository
import network.XmlNetworkRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StubServer
import java.io.File

/** The launcher's start-up work (update info, courier table, courier images) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InitViewModelTest {
    private lateinit var server: StubServer
    private lateinit var companies: TbCompanyRepository
    private lateinit var context: Application

    @Before
    fun start() {
        server = StubServer.start(0)
        context = ApplicationProvider.getApplicationContext()
        PrefStore.getInstance().initPreferences(context)
        ApiClient.initialize(context)
        companies = TbCompanyRepository(LogiiDatabase.getDatabase(context).getCompanyDao())
    }

    @After
    fun stop() = server.stop()

    /**
     * These four strings match the values that NetworkRepositoriesTest passes to
     * requestUpdateInfo.
     */
    private fun viewModel() = InitViewModel(
        companies, XmlNetworkRepository(ApiClient.xmlApiInterface), FileRepository(ApiClient.fileInterface),
        "1.0", "1", "1080", "1920",
    )

    /**
     * Returns the first non-null value within 5 s, checking every 20 ms after draining the main
     * looper, and throws an AssertionError on timeout.
     */
    private fun <T> await(what: () -> T?): T {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun updateInfoRebuildsTheCourierTableAndFetchesTheImages() {
        val vm = viewModel()
        vm.requestGetUpdateInfo()
        val info = await { vm.updateInfo.value }
        val comps = info.compList.comp.toMutableList()
        assertTrue(comps.isNotEmpty())
        // The first URL entry's value must be stored in preferences under its id.
        assertEquals(info.url.url.first().value, PrefStore.getInstance().getString(info.url.url.first().id))

        // The invoice search lists the couriers whose invoices can be searched.
        val searchable = comps.filter { it.isInv == "Y" }.map { it.code }.toSet()
        vm.requestDeleteAll(comps)
        // The table is rebuilt asynchronously, so await waits until its size matches. runBlocking
        // is needed to call the suspend DAO query from this lambda.
        val table = await { runBlocking { companies.getCompanyListForInvSearch() }.takeIf { it.size == searchable.size } }
        assertEquals(searchable, table.map { it.courierCode }.toSet())

        val dir = File(context.filesDir, "comp")
        vm.requestFileDownload(comps, dir)
        // Stays null until downloadState becomes a ScanResult.
        val result = await { (vm.downloadState.value as? ScanResultState.ScanResult)?.results }
        assertEquals(List(comps.size) { true }, result)
        // One file per courier must have landed in the directory.
        assertEquals(comps.size, dir.list()!!.size)
    }

    @Test
    fun anUnreachableServerOffersResetOrExit() {
        server.stop()
        val vm = viewModel()
        vm.requestGetUpdateInfo()
        // The cast throws if the state is anything other than ShowDialog.
        val state = await { vm.initState.value } as DialogState.ShowDialog
        assertEquals(DialogClickEvent.CLEAR_APP, state.confirmClickEvent)
        assertEquals(DialogClickEvent.APP_EXIT, state.cancelClickEvent)
        assertTrue(state.isShowCancelButton)
    }
}
