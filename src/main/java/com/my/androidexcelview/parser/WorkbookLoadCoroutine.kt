/*
 * Opens the source named by filePath the way loadFileMode chooses: as an app asset, a local file
 * or a URL stream. It then parses that stream with readWorkbook.
 */
package com.my.androidexcelview.parser

import android.content.Context
import org.apache.poi.ss.usermodel.Workbook
import java.io.FileInputStream
import java.net.URL

suspend fun PoiParser<*>.loadWorkbookCoroutine(context: Context): Workbook {
    val inputStream = when (loadFileMode) {
        LoadFileMode.ASSETS -> context.assets.open(filePath)
        LoadFileMode.INTERNAL_STORAGE -> FileInputStream(filePath)
        LoadFileMode.NETWORK -> URL(filePath).openStream()
    }
    // use closes the stream after parsing, including when readWorkbook throws.
    return inputStream.use { readWorkbook(it) }
}
