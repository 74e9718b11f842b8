package com.ralmetia.scanner

import android.hardware.Camera
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.annotation.Resetter
import org.robolectric.shadows.ShadowCamera

/**
 * Robolectric's camera hands every picture over as an empty JPEG. This one hands over [picture]
 * when a test has put one in front of the lens (else the empty JPEG, as before).
 * Every test has it (src/test/resources/robolectric.properties).
 */
@Implements(Camera::class)
class ShadowCameraPicture : ShadowCamera() {
    @RealObject private lateinit var camera: Camera

    @Implementation
    override fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
        val shot = picture ?: return super.takePicture(shutter, raw, jpeg)
        shutter?.onShutter()
        jpeg?.onPictureTaken(shot, camera)
    }

    companion object {
        /** The JPEG the camera takes next. */
        @JvmStatic var picture: ByteArray? = null

        @Resetter @JvmStatic fun reset() { picture = null }
    }
}
