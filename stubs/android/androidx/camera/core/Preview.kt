// Stand-in for CameraX (androidx.camera:camera-core); see UseCase.kt.
package androidx.camera.core

/** Streams the camera's frames to a surface provider (a PreviewView) while it is bound. */
class Preview private constructor() : UseCase() {
    internal var surfaceProvider: SurfaceProvider? = null

    fun interface SurfaceProvider {
        fun onSurfaceRequested(preview: Preview)
    }

    fun setSurfaceProvider(provider: SurfaceProvider?) {
        surfaceProvider = provider
        provider?.onSurfaceRequested(this)
    }

    /** The frame the camera shows now, or null while this preview is not bound to the camera. */
    fun currentFrame(width: Int, height: Int): android.graphics.Bitmap? {
        if (!bound || width <= 0 || height <= 0) return null
        val frame = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888)
        frame.eraseColor(android.graphics.Color.DKGRAY)
        return frame
    }

    class Builder {
        fun build() = Preview()
    }
}
