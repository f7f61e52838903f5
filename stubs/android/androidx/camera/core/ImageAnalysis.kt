// Stand-in for CameraX (androidx.camera:camera-core); see UseCase.kt.
package androidx.camera.core

/** Frame-analysis use case; the app sets no analyzer on it. */
class ImageAnalysis private constructor() : UseCase() {
    class Builder {
        fun build() = ImageAnalysis()
    }
}
