package app.di.scanner

import org.opencv.android.OpenCVLoader

/**
 * Loads OpenCV's native library (through OpenCV's own loader) before the scanner's image code runs.
 */
class DefaultSettings {

    fun loadOpenCv(): Boolean = OpenCVLoader.initLocal()

    fun load(): Boolean = loadOpenCv()
}
