/*
 * Runs a live camera preview, passes each preview frame through a document detector, and draws the
 * detected outline on a second surface stacked in the same frame layout. The inner Preview surface
 * owns the camera lifecycle: it opens the shared camera when its surface is created, configures
 * and starts or stops preview in surfaceChanged, and turns every frame into an OpenCV Mat for
 * detection. DocumentDetectorPreview only draws what Preview hands it, and only while its own
 * surface exists. The shared readyForCapture flag records whether preview is running, which
 * decides whether a tap on the capture button focuses and shoots, shoots directly, or restarts
 * preview. The activity releases the camera in onPause, and the flash button toggles and persists
 * the flash preference.
 */
package com.ralmetia.scanner.controllers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.PorterDuff
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.ralmetia.loans.client.app.R
import com.tbruyelle.rxpermissions2.RxPermissions
import org.opencv.core.CvType as CvConstants
import org.opencv.core.Size as Size2
import app.di.ScreenVisitor
import dialogs.LoadingDialog
import app.drawing.showShortToast
import app.edgedetect.DebugUtil.DebugWatch.DebugType
import app.edgedetect.DocumentDetector
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import app.prefs.FlagPref
import java.io.IOException

/**
 * Camera activity that shows the detected document outline over the live preview.
 */
class CameraActivity : AbstractScannerActivity(), SensorEventListener {

    private lateinit var cameraFrame: FrameLayout
    private var snapshotView: ImageView? = null
    private var documentPreview: com.ralmetia.scanner.controllers.CameraActivity.DocumentDetectorPreview? = null
    /**
     * Must be assigned before rebuildViews runs, because Preview's constructor reads it straight
     * away.
     */
    lateinit var documentDetector: DocumentDetector
    private lateinit var sensorManager: SensorManager
    /**
     * Shared by the activity and the inner Preview; only releaseCamera sets it back to null.
     */
    private var camera: Camera? = null
    /**
     * True only while preview is running and a capture may start. It is set by resumePreview and
     * surfaceChanged, and cleared by releaseCamera and by the autofocus branch of handleTap.
     */
    private var readyForCapture = false

    /** Add the preview camera view */
    private fun addPreviewView(): com.ralmetia.scanner.controllers.CameraActivity.Preview {
        val preview = Preview(this)
        cameraFrame.addView(preview)
        return preview
    }

    /** Add the document detection view */
    private fun addDocumentPreview(): com.ralmetia.scanner.controllers.CameraActivity.DocumentDetectorPreview {
        val preview = DocumentDetectorPreview(this)
        cameraFrame.addView(preview)
        return preview
    }

    /**
     * Stays hidden until something makes it visible; resumePreview hides it again before
     * restarting preview.
     */
    private fun addSnapshotView() = ImageView(this).apply {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        scaleType = ImageView.ScaleType.FIT_CENTER
        visibility = GONE_VISIBILITY
        cameraFrame.addView(this)
    }

    private fun releaseCamera() {
        // Does nothing when no camera is open. Otherwise the preview callback is removed before
        // release so that no frame reaches processFrame for a released camera.
        camera?.apply {
            stopPreview()
            setPreviewCallback(null)
            release()
            camera = null
            readyForCapture = false
        }
    }

    /**
     * Clears any earlier children, then adds the outline surface, the camera preview, and the
     * snapshot image in that order. Preview's constructor uses documentDetector, so this must run
     * only after injection has set it.
     */
    private fun rebuildViews() {
        cameraFrame.removeAllViews()
        documentPreview = addDocumentPreview()
        val preview = addPreviewView()
        snapshotView = addSnapshotView()
        setupButtons(preview)
    }

    /**
     * The capture button forwards to preview.handleTap. The flash listener reports false when no
     * camera is open, and otherwise returns toggleFlash's result.
     */
    private fun setupButtons(preview: com.ralmetia.scanner.controllers.CameraActivity.Preview) {
        this.setSecondaryClickListener { onBackPressed() }
        this.setCaptureClickListener {
            preview.handleTap()
        }
        this.setFlashListener {
            camera?.let { toggleFlash(it) } ?: false
        }
    }

    private fun addCameraFrame() {
        cameraFrame = FrameLayout(this)
        binding.cameraContainer.addView(cameraFrame)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addCameraFrame()
        initSensorManager()
        // Views are built only after the camera permission request emits, so no camera surface
        // exists until then.
        RxPermissions(this).request(Manifest.permission.CAMERA).subscribe {
            rebuildViews()
        }
        prepareDetector()
    }

    private fun initSensorManager() {
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    private fun prepareDetector() {
    }

    /**
     * Sensor listening is stopped and the camera released before super.onPause, so the camera is
     * free while the activity is paused. Clearing the snapshot drawable's callback detaches it
     * from the view.
     */
    override fun onPause() {
        sensorManager.unregisterListener(this)
        snapshotView?.drawable?.apply {
            callback = null
        }
        releaseCamera()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregisterListener call in onPause. Both sensor callbacks below are
        // empty.
        sensorManager.registerListener(
            this,
            sensorManager.getDefaultSensor(Sensor.TYPE_ALL),
            SensorManager.SENSOR_DELAY_GAME
        )
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    override fun onSensorChanged(sensorEvent: SensorEvent) {}

    /**
     * A transparent drawing layer: it never touches the camera, and drawDocumentOutline is its
     * only entry point.
     */
    inner class DocumentDetectorPreview(context: Context) : SurfaceView(context),
        SurfaceHolder.Callback {

        /**
         * The thin, half-transparent stroke, used when the outline is drawn over a debug snapshot.
         */
        private val outlinePaint = Paint().apply {
            color = Color.RED
            alpha = 128
            style = Paint.Style.STROKE
            strokeWidth = 2f
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
        /**
         * The 10-pixel stroke, used for the outline over the live preview; it is also passed as
         * the paint when the snapshot bitmap is drawn.
         */
        private val thickPaint = Paint().apply {
            color = Color.RED
            alpha = 150
            style = Paint.Style.STROKE
            strokeWidth = 10f
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }

        /**
         * Guards lockCanvas, because the canvas can only be locked between surfaceCreated and
         * surfaceDestroyed.
         */
        private var surfaceReady = false

        init {
            holder.addCallback(this)
            // RGBA_8888 gives the surface an alpha channel, so the cleared areas stay transparent
            // over the preview.
            holder.setFormat(PixelFormat.RGBA_8888)
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
            holder.setSizeFromLayout()
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

        override fun surfaceCreated(holder: SurfaceHolder) {
            surfaceReady = true
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            surfaceReady = false
        }

        /**
         * Calls made before the surface exists are silently dropped. Every call clears the whole
         * canvas first, so a null outline erases the previous drawing. A non-null outline must
         * hold at least four points; only the first four are joined, in order, into a closed
         * quadrilateral.
         */
        fun drawDocumentOutline(outline: List<PointF>?, snapshot: Bitmap? = null) {
            if (surfaceReady) {
                this.holder.lockCanvas().run {
                    drawColor(0, PorterDuff.Mode.CLEAR)
                    if (snapshot != null) {
                        drawBitmap(snapshot, 0f, 0f, thickPaint)
                    }
                    val path = Path()
                    outline?.also {
                        path.moveTo(it[0].x, it[0].y)
                        path.lineTo(it[1].x, it[1].y)
                        path.lineTo(it[2].x, it[2].y)
                        path.lineTo(it[3].x, it[3].y)
                        path.close()
                        if (snapshot != null) {//Thin outline over the snapshot, thick one otherwise
                            drawPath(path, outlinePaint)
                        } else {
                            drawPath(path, thickPaint)
                        }
                    }
                    // Posts the canvas locked above; every lockCanvas must be matched by this
                    // call.
                    holder.unlockCanvasAndPost(this)
                }
            }
        }
    }

    inner class Preview(context: Context) : SurfaceView(context), SurfaceHolder.Callback {

        /**
         * ARGB buffer the size of this view, reused to show debug snapshots. It is reallocated in
         * each surfaceCreated.
         */
        private var snapshotBitmap: Bitmap? = null

        init {
            // Debug output starts disabled with the result type selected, and detection history is
            // cleared for each new Preview.
            with(documentDetector) {
                this.getDebugUtil().setDebugType(DebugType.TYPE_RESULT)
                this.getDebugUtil().setEnabled(false)
                clearHistory()
            }
            holder.addCallback(this)
            holder.setKeepScreenOn(true)
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
            holder.setSizeFromLayout()

            // A tap on the preview moves to the next debug type, wrapping around at the end. With
            // three types, for example, index 2 becomes (2+1)%3 = 0.
            setOnClickListener {
                val types = DebugType.values()
                with(documentDetector.getDebugUtil()) {
                    setDebugType(
                        types[(types.indexOf(getDebugType()) + 1) % types.size]
                    )
                    reset()
                    refresh()
                }
            }
        }

        override fun surfaceCreated(holder: SurfaceHolder) {
            try {
                // Reuses an already open camera. Camera.open() returns null when there is no
                // back-facing camera, and in that case camera 0 is opened instead.
                camera = camera ?: Camera.open() ?: Camera.open(0)
                camera?.apply {
                    val params = parameters
                    with(params) {
                        // Continuous-picture focus is set only when the device lists it, because
                        // setting an unsupported mode makes the parameter update fail.
                        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                            focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                        }
                    }
                    this.parameters = params
                    snapshotBitmap?.recycle()
                    // width and height here are this view's size, since Camera has no such
                    // properties.
                    snapshotBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    setPreviewDisplay(holder)
                    setFlash(this)
                    // Every preview frame is sent through processFrame with the current preview
                    // size, so detection runs once per delivered frame.
                    setPreviewCallback { bytes, cam ->
                        processFrame(
                            bytes,
                            cam.parameters.previewSize.width,
                            cam.parameters.previewSize.height
                        )
                    }
                }
            } catch (e: Exception) {
                // Any failure while opening or configuring is logged and swallowed, which leaves
                // camera null or only partly set up.
                e.printStackTrace()
                logUtils.recordError(e)
            }
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            releaseCamera()
            // The bitmap is recycled but the field keeps its reference; the next surfaceCreated
            // recycles it again and replaces it.
            snapshotBitmap?.recycle()
        }

        /** Run document detection on the frame and display the document outline,
         * if any, on the screen */
        private fun processFrame(bytes: ByteArray, frameWidth: Int, frameHeight: Int) {
            // Detection runs on the converted frame. Corner points are then scaled by width/cols
            // and height/rows into drawing coordinates; for example, a frame 480 wide shown on a
            // 1080-wide view scales x by 2.25.
            val frame = toMat(bytes, frameWidth, frameHeight)
            documentDetector.detect(frame).run {
                val widthRatio = width.toFloat() / frame.cols()
                val heightRatio = height.toFloat() / frame.rows()
                val outline = this?.corners()?.map {
                    PointF(it.x.toFloat() * widthRatio, it.y.toFloat() * heightRatio)
                }
                with(documentDetector.getDebugUtil()) {
                    // A debug image replaces the plain outline only when debugging is enabled and
                    // a type other than the result type is selected.
                    if (isEnabled() && getDebugType() != DebugType.TYPE_RESULT) {
                        // The clone is resized and converted in place, so the detector's own debug
                        // Mat is left untouched. The clone is released afterwards whether or not a
                        // bitmap was available.
                        val snapshot = getDebugMat()?.clone()
                        if (snapshot != null) {
                            snapshotBitmap?.also {
                                Imgproc.resize(snapshot, snapshot, Size2(width.toDouble(), height.toDouble()))
                                Imgproc.cvtColor(snapshot, snapshot, 4)
                                Utils.matToBitmap(snapshot, it)
                                documentPreview?.drawDocumentOutline(outline, it)
                            }
                            snapshot.release()
                        }
                    } else {
                        documentPreview?.drawDocumentOutline(outline)
                    }
                }
                // The converted frame is released after each detection; toMat has already released
                // the raw buffer Mat.
                frame.release()
            }
        }

        /** Copy the camera frame into a Mat and convert it */
        private fun toMat(bytes: ByteArray, frameWidth: Int, frameHeight: Int): Mat {
            // The single-channel Mat has 1.5 times the frame height in rows to hold the whole
            // preview buffer; a 640x480 frame becomes 720 rows by 640 columns. The converted
            // result is rotated, and only that result is returned.
            return Mat(frameHeight + frameHeight / 2, frameWidth, CvConstants.CV_8UC1).run {
                put(0, 0, bytes)
                val bgr = Mat()
                Imgproc.cvtColor(this, bgr, 93)
                Core.rotate(bgr, bgr, 0)
                this.release()
                bgr
            }
        }

        /**
         * User tapped the capture button.
         * If autofocus is supported and the preview is running, focus and then take the picture.
         * Else resume the preview if it is not running, or take the picture.
         */
        fun handleTap() {
            // Three outcomes. With autofocus and a running preview, the camera focuses and then
            // captures, and the flag and bottom button are cleared so that no second tap starts
            // another capture. Without a running preview, preview is restarted. Otherwise the
            // photo is taken straight away.
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)
                && readyForCapture
            ) {
                camera?.autoFocus { _, _ -> capturePhoto() }
                readyForCapture = false
                hideBottomButton()
            } else {
                if (!readyForCapture) {
                    resumePreview()
                } else {
                    capturePhoto()
                }
            }
        }

        /**
         * Take a picture of the visible scene and initiate its processing
         */
        fun capturePhoto() {
            // The dialog is made non-cancelable; the error path below is the only place here that
            // dismisses it.
            progressDialog = LoadingDialog.show(
                this@CameraActivity,
                R.string.progress_processing
            )
            progressDialog?.setCancelable(false)
            // Only the JPEG callback is supplied. The camera is released as soon as the bytes
            // arrive, which also clears readyForCapture, so a new surface or preview cycle is
            // needed before the next shot.
            camera?.takePicture(null, null) { bytes, _ ->
                releaseCamera()
                try {
                    captureImage(bytes)
                } catch (e: IllegalArgumentException) {
                    dismissProgress()
                    e.printStackTrace()
                    logUtils.recordError(e)
                    val message = getString(R.string.scanner_save_image_error)
                    showShortToast(this@CameraActivity, message)
                }
            }
        }

        /**
         * Hide the snapshot and restart the live preview
         */
        private fun resumePreview() {
            snapshotView?.visibility = GONE_VISIBILITY
            camera?.startPreview()
            readyForCapture = true
        }

        /**
         * Places the four guide corners around an 8.5:11 frame that is as large as possible within
         * 75% of each dimension, then toggles preview. On a 1080x1920 surface, the height-based
         * width of 1112.7 exceeds 810, so the card becomes 810x1048. The padding is then 135 and
         * the top is 436, which puts the corners at x 135 or 945 and y 436 or 1484.
         */
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            // Determine the center of the screen and displace the
            // figures accordingly so that the figure corners are centered.
            // The guide frame keeps an 8.5:11 ratio within 75% of the screen.
            var cardHeight = (height * 0.75)
            var cardWidth = (cardHeight * (8.5 / 11))

            if (cardWidth > (width * 0.75)) {
                cardWidth = (width * 0.75)
                cardHeight = (cardWidth * (11 / 8.5))
            }

            val centerLeftPadding = (width - (cardWidth.toInt())) / 2
            val y = (height - (cardHeight.toInt())) / 2

            val topRight = binding.scanGuideTopRight
            centerViewAt(topRight, centerLeftPadding + (cardWidth.toInt()), y)

            val topLeft = binding.scanGuideTopLeft
            centerViewAt(topLeft, centerLeftPadding, y)

            val bottomRight = binding.scanGuideBottomRight
            centerViewAt(bottomRight, centerLeftPadding + (cardWidth.toInt()), y + (cardHeight.toInt()))

            val bottomLeft = binding.scanGuideBottomLeft
            centerViewAt(bottomLeft, centerLeftPadding, y + (cardHeight.toInt()))

            val camera = camera
            // configureAndStartPreview stops a running preview and returns false, or starts a
            // stopped one and returns true. Each surfaceChanged therefore flips the flag while a
            // camera is open, and the flag stays false when no camera is open.
            readyForCapture = (camera != null) && configureAndStartPreview(camera, readyForCapture)
        }

        /** Center the view to the specified center coordinates */
        private fun centerViewAt(v: ImageView, centerX: Int, centerY: Int) {
            // Uses the view's current measured size; a 60-pixel-wide corner centred at x 135 gets
            // left margin 105. Equal margins on the opposite sides are set as well.
            val left = centerX - v.width / 2
            val top = centerY - v.height / 2
            val margin = ViewGroup.MarginLayoutParams(v.layoutParams)
            margin.setMargins(left, top, left, top)
            v.layoutParams = FrameLayout.LayoutParams(margin)
        }

        /** Stop the preview or set the camera's preview configuration */
        private fun configureAndStartPreview(
            cam: Camera,
            previewing: Boolean
        ): Boolean {
            return try {
                // IOException can only come from setPreviewDisplay; it is logged and reported as
                // not previewing.
                if (previewing) {
                    cam.stopPreview()
                    false
                } else {
                    cam.setPreviewDisplay(holder)
                    cam.parameters.run {
                        // The parameters are copied, edited, and written back once with
                        // cam.parameters = this. Display orientation is set and preview started
                        // only after that write.
                        setJpegQuality(80)
                        // EFFECT_NONE is set only when the device returns a list of color effects.
                        supportedColorEffects?.also {
                            colorEffect = Camera.Parameters.EFFECT_NONE
                        }
                        setBestPictureSize(this)
                        setBestPreviewSize(this)
                        cam.parameters = this
                        setCameraDisplayOrientation(cam)
                        cam.startPreview()
                    }
                    true
                }
            } catch (e: IOException) {
                e.printStackTrace()
                logUtils.recordError(e)
                false
            }
        }

        private fun setFlash(cam: Camera) {
            val pm = cam.parameters
            // Restores the flash mode saved by toggleFlash, so the choice survives reopening the
            // camera.
            pm.flashMode = if (prefs.getBoolean(FlagPref.SCANNER_FLASH_ON)) {
                Camera.Parameters.FLASH_MODE_ON
            }else {
                Camera.Parameters.FLASH_MODE_OFF
            }
            cam.parameters = pm
        }

        /** Use the best supported picture size */
        private fun setBestPictureSize(parameters: Camera.Parameters) {
            val pictureSizes = parameters.supportedPictureSizes
            val largestPictureSize = pictureSizes.chooseBestSize()
            parameters.setPictureSize(largestPictureSize.width, largestPictureSize.height)
        }

        /** Use the best supported preview size */
        private fun setBestPreviewSize(parameters: Camera.Parameters) {
            val previewSizes = parameters.supportedPreviewSizes
            val largestPreviewSize = previewSizes.chooseBestSize()
            parameters.setPreviewSize(largestPreviewSize.width, largestPreviewSize.height)
        }

        /** Pick the widest 4:3 size that fits in the available memory, else the first one */
        private fun List<Camera.Size>.chooseBestSize(): Camera.Size {
            // Estimates the memory still available as max heap minus the heap in use, then keeps
            // the widest size whose width/4 equals height/3 (integer division) and whose
            // width*height*16 bytes fits that estimate. For example, 1920x1440 passes the ratio
            // test (480 = 480) and needs 44,236,800 bytes, while 1920x1080 fails it (480 vs 360).
            // If nothing qualifies, the first size in the list is returned, so the list must not
            // be empty.
            val m = Runtime.getRuntime()
            val currentMemory = m.totalMemory() - m.freeMemory()
            val allowedMemory = m.maxMemory() - currentMemory
            var size: Camera.Size? = null
            for (s in this) {
                val area = (s.width * s.height * 4 * 4).toLong()
                if ((s.width / 4 == s.height / 3) && (size == null || s.width > size.width) && area < allowedMemory) {
                    size = s
                }
            }
            return size ?: this[0]
        }

        private fun setCameraDisplayOrientation(cam: Camera) {
            // Nothing is changed when no back-facing camera is reported.
            val info: Camera.CameraInfo = findCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK)
                ?: return
            val rotation: Int = this@CameraActivity.windowManager.defaultDisplay
                .rotation
            var degrees = 0
            when (rotation) {
                Surface.ROTATION_0 -> degrees = 0
                Surface.ROTATION_90 -> degrees = 90
                Surface.ROTATION_180 -> degrees = 180
                Surface.ROTATION_270 -> degrees = 270
            }
            var rotate: Int
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                rotate = (info.orientation + degrees) % 360
                rotate = (360 - rotate) % 360 // compensate the mirror
            } else { // back-facing
                // Maps the display rotation to degrees and subtracts it from the sensor
                // orientation, modulo 360. A sensor at 90 gives 90 in portrait (rotation 0) and 0
                // at rotation 90.
                rotate = (info.orientation - degrees + 360) % 360
            }
            cam.setDisplayOrientation(rotate)
        }

        /**
         * Returns the info of the first camera, by index, whose facing matches, or null if none
         * does.
         */
        private fun findCameraInfo(cameraFacing: Int): Camera.CameraInfo? {
            val cameraCount = Camera.getNumberOfCameras()
            for (i in 0 until cameraCount) {
                val info = Camera.CameraInfo()
                Camera.getCameraInfo(i, info)
                if (info.facing == cameraFacing) {
                    return info
                }
            }
            return null
        }
    }

    /**
     * When the camera reports a null flash mode, the parameters are written back unchanged and the
     * result is false. Otherwise the mode flips between ON and OFF, and the new state is saved for
     * setFlash. The return value is read back from the camera after the write, so the caller sees
     * the mode that was actually applied.
     */
    private fun toggleFlash(camera: Camera) :Boolean{
        val pm = camera.parameters
        if  (pm.flashMode != null){
            pm.flashMode = if (pm.flashMode == Camera.Parameters.FLASH_MODE_ON) {
                prefs.putBoolean(FlagPref.SCANNER_FLASH_ON,false)
                Camera.Parameters.FLASH_MODE_OFF
            } else {
                prefs.putBoolean(FlagPref.SCANNER_FLASH_ON,true)
                Camera.Parameters.FLASH_MODE_ON
            }
        }
        camera.parameters = pm
        return  camera.parameters.flashMode == Camera.Parameters.FLASH_MODE_ON
    }
    companion object {
        const val GONE_VISIBILITY = View.GONE
    }
}
