// Stand-in for CameraX (androidx.camera:camera-core); see UseCase.kt.
package androidx.camera.core

/** Chooses a camera by the way its lens faces. */
class CameraSelector private constructor(val lensFacing: Int) {
    companion object {
        const val LENS_FACING_BACK = 1

        @JvmField
        val DEFAULT_BACK_CAMERA = CameraSelector(LENS_FACING_BACK)
    }
}
