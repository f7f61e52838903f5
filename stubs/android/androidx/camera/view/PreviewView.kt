// Stand-in for CameraX (androidx.camera:camera-view); see androidx/camera/core/UseCase.kt.
package androidx.camera.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Preview

/** Shows the frames of the Preview it is given; getBitmap() is the frame shown now. */
class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var preview: Preview? = null

    val surfaceProvider: Preview.SurfaceProvider = Preview.SurfaceProvider { preview = it }

    /** The current frame at this view's size, or null while no bound preview streams to it. */
    val bitmap: Bitmap?
        get() = preview?.currentFrame(width, height)
}
