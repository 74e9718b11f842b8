package app.loan2

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object StreamCopier {
    //This is like copyTo, but it checks for interruption and throws InterruptedException if there is any
    @Throws(IOException::class, InterruptedException::class)
    fun copyStream(input: InputStream, output: OutputStream): Int {
        val BUFFER_SIZE = 4096
        val buf = ByteArray(BUFFER_SIZE)
        var total = 0
        // Interruption is checked only after each chunk is written, so a blocking read is not cut
        // short. Thread.interrupted() also clears the flag before the exception is thrown.
        do {
            val r = input.read(buf)
            if (r == -1) {
                return total
            }
            output.write(buf, 0, r)
            total += r
        } while (!Thread.interrupted())
        throw InterruptedException()
    }
}
