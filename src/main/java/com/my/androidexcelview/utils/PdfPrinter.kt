/*
 * Sends an existing PDF file to the Android print framework as a single print job. printPdf builds
 * color, 300 dpi, A4 attributes and passes a PdfPrintAdapter to PrintManager. The framework then
 * calls onLayout to learn the document info, and onWrite to stream the file's bytes into the
 * descriptor it supplies.
 */
package com.my.androidexcelview.utils

import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object PdfPrinter {
    fun printPdf(context: Context, pdfFile: File) {
        val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager

        // These are only the job's starting settings; changes made in the print dialog reach the
        // adapter through onLayout.
        val attributes = PrintAttributes.Builder()
            .setColorMode(PrintAttributes.COLOR_MODE_COLOR) // 彩色打印
            .setResolution(PrintAttributes.Resolution("300x300", "300x300", 300, 300)) // 分辨率
            .setMediaSize(PrintAttributes.MediaSize.ISO_A4) // 纸张大小
            .build()

        val printAdapter = PdfPrintAdapter(pdfFile)
        printManager.print("My Print Job", printAdapter, attributes)
    }

    // 自定义 PdfPrintAdapter
    class PdfPrintAdapter(private val pdfFile: File) : PrintDocumentAdapter() {
        override fun onLayout(
            oldAttributes: PrintAttributes?,
            newAttributes: PrintAttributes?,
            cancellationSignal: CancellationSignal?,
            callback: LayoutResultCallback?,
            extras: Bundle?
        ) {
            val info = PrintDocumentInfo.Builder("sample.pdf")
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(1) // 页数固定为 1
                .build()
            // Passing true reports the layout as changed, so the framework goes on to ask onWrite
            // for content.
            callback?.onLayoutFinished(info, true)
        }

        override fun onWrite(
            pages: Array<out PageRange>?,
            destination: ParcelFileDescriptor?,
            cancellationSignal: CancellationSignal?,
            callback: WriteResultCallback?
        ) {
            try {
                // The whole file is copied byte for byte, whatever page ranges were requested.
                FileOutputStream(destination?.fileDescriptor).use { output ->
                    FileInputStream(pdfFile).use { input ->
                        input.copyTo(output)
                    }
                }
                // This echoes the requested ranges back, or an empty array when none were given.
                callback?.onWriteFinished(pages ?: arrayOf())
            } catch (e: IOException) {
                e.printStackTrace()
                // The exception message is handed to the framework and may be null.
                callback?.onWriteFailed(e.message)
            }
        }
    }
}
