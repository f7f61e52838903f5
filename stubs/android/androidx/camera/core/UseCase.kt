// Stand-in for CameraX (androidx.camera:camera-core): the served CameraX never finishes starting
// under Robolectric, which has no camera. This stand-in is one back camera that hands the bound
// preview a captured frame. Only the members the app calls.
package androidx.camera.core

/** A camera use case; bound to the stand-in camera by ProcessCameraProvider.bindToLifecycle. */
abstract class UseCase {
    internal var bound = false
}
