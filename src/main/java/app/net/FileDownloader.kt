/*
 * Streams an OkHttp response body into the file at the given path in 8 KB chunks, replacing any
 * existing content. use closes both streams even when copying fails. Any IOException is printed
 * and turned into a false result.
 */
package app.net

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.ResponseBody

class FileDownloader : app.net.JsonUtils() {

    fun writeBodyToFile(filePath: String, body: ResponseBody): Boolean {
        val file = File(filePath)
        return try {
            body.byteStream().use { input: InputStream ->
                FileOutputStream(file).use { output ->
                    val buffer = ByteArray(8192)
                    var read: Int
                    // read returns -1 at end of stream, and only the bytes actually read in each
                    // pass are written.
                    while (input.read(buffer).also { read = it } != -1) {
                        output.write(buffer, 0, read)
                    }
                }
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
}
