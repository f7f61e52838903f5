// Stand-in for CameraX (androidx.camera:camera-core); see UseCase.kt.
package androidx.camera.core

/** Still-capture use case; the app captures from the preview, so it only keeps its rotation. */
class ImageCapture private constructor(val targetRotation: Int) : UseCase() {
    class Builder {
        private var rotation = 0
        fun setTargetRotation(rotation: Int) = apply { this.rotation = rotation }
        fun build() = ImageCapture(rotation)
    }
}
