package download

import android.content.Context
import com.loopj.android.http.AsyncHttpResponseHandler

/**
 * A loopj response handler for one file download, started from service: the subclass saves the
 * bytes under fileName when onSuccess gets them. The callbacks run on the thread that makes the
 * request, which (a push's worker thread) may have no Looper.
 */
abstract class FileDownloadHandler(
    service: Context,
    protected val fileName: String?,
) : AsyncHttpResponseHandler(true)
