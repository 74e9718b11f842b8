package pdf

import java.io.File
import java.io.IOException

/**
 * Finds a byte pattern in a file without reading it whole; the scanner uses it to look for a
 * PDF's "/Encrypt" entry before importing the file.
 */
class PdfEncryptionScanner {

    /** The offset of the first occurrence of pattern in file, -1 when absent, null when the file can't be read. */
    fun indexOf(file: File, pattern: ByteArray): Long? {
        if (pattern.isEmpty()) return 0L
        return try {
            file.inputStream().buffered().use { input ->
                // Naive matching with a window of the last pattern.size bytes read.
                val window = ByteArray(pattern.size)
                var filled = 0
                var offset = 0L
                while (true) {
                    val b = input.read()
                    if (b < 0) return@use -1L
                    if (filled < window.size) {
                        window[filled++] = b.toByte()
                    } else {
                        System.arraycopy(window, 1, window, 0, window.size - 1)
                        window[window.size - 1] = b.toByte()
                    }
                    offset++
                    if (filled == window.size && window.contentEquals(pattern)) {
                        return@use offset - pattern.size
                    }
                }
                @Suppress("UNREACHABLE_CODE")
                -1L
            }
        } catch (e: IOException) {
            null
        }
    }
}
