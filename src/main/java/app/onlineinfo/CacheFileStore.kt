/*
 * Reads and writes text files at paths relative to the app's cache directory. By default it uses
 * the context from OnlineInfoConfig, and read returns null when the file does not exist.
 */
package app.onlineinfo

import android.content.Context
import com.tordevik.onlineinfomodule.OnlineInfoConfig
import java.io.File
import java.io.IOException

internal object CacheFileStore {


    fun read(filePath: String, context: Context = OnlineInfoConfig.context): String? {
        val file = File(context.cacheDir, filePath)
        return if (file.exists()) {
            file.readText()
        } else {
            null
        }
    }

    @Throws(IOException::class)
    fun write(filePath: String, content: String, context: Context = OnlineInfoConfig.context) {
        val file = File(context.cacheDir, filePath)
        if (!file.exists()) {
            // Parent folders are created first so that nested paths such as folder/file.html can
            // be written.
            file.parentFile?.mkdirs()
            file.createNewFile()
        }
        file.writeText(content)
    }
}
