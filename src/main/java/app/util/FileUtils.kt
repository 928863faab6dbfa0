/*
 * Static helpers for copying, deleting and renaming files, splitting names at a dot, sharing a
 * file and locating an app-specific directory. Each takes plain paths or names and reports failure
 * through false, null or an empty string.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object FileUtils {
    //复制文件
    @JvmStatic
    fun copyFile(sourceFilePath: String, targetFilePath: String): Boolean {
        val sourceFile = File(sourceFilePath)
        val targetFile = File(targetFilePath)
        if (!sourceFile.exists() || !sourceFile.isFile) {
            return false
        }
        return try {
            // Both streams are closed by use even when copying fails, and an existing target file
            // is overwritten.
            FileInputStream(sourceFile).use { input ->
                FileOutputStream(targetFile).use { output ->
                    input.copyTo(output)
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    //删除文件
    @JvmStatic
    fun deleteFile(filePath: String): Boolean {
        val file = File(filePath)
        if (!file.exists()) {
            return false
        }
        return file.delete()
    }

    //获取服务器文件目录
    @JvmStatic
    fun getServerExcelDir(content: Context): String? {
        // Null when external storage is unavailable, in which case the method returns null.
        val externalFilesDir = content.getExternalFilesDir(null)
        if (externalFilesDir != null) {
            val path = externalFilesDir.absolutePath + File.separator + "ServerExcelFileDir"
            val dir = File(path)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            return path
        }
        return null
    }

    //获取文件名(不带扩展名)
    @JvmStatic
    fun getFileNameWithoutExtension(fileName: String): String {
        // Splits at the first dot, so "report.tar.gz" gives "report", and a name without a dot
        // gives an empty string rather than the name itself.
        val dotIndex = fileName.indexOf(".")
        if (dotIndex == -1) {
            return ""
        }
        return fileName.substring(0, dotIndex)
    }

    //获取文件扩展名
    @JvmStatic
    fun getFileExtension(fileName: String): String {
        val dotIndex = fileName.indexOf(".")
        if (dotIndex == -1) {
            return ""
        }
        // Also uses the first dot, so "report.tar.gz" yields "tar.gz".
        return fileName.substring(dotIndex + 1)
    }

    //重命名文件
    @JvmStatic
    fun renameFile(filePath: String, newName: String): String? {
        val file = File(filePath)
        if (!file.exists()) {
            return null
        }
        // The new name is resolved in the same parent directory, so the file keeps its location.
        val newFile = File(file.parent, newName)
        if (!file.renameTo(newFile)) {
            return null
        }
        return newFile.absolutePath
    }

    //分享文件
    @JvmStatic
    fun shareFile(context: Context, filePath: String) {
        val file = File(filePath)
        if (!file.exists()) return
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "*/*" // "*/*"表示所有类型
        val fileUri: Uri = FileProvider.getUriForFile(
            context,
            context.packageName + ".fileprovider", file
        )
        intent.putExtra(Intent.EXTRA_STREAM, fileUri)
        // Lets the receiving app read the content URI without holding a storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, "分享到"))
    }
}
