/*
 * Builds the Excel screen from child fragments: a top action bar, a sheet view and a cell-format
 * toolbar go into their containers, and a form fragment is chosen by file format. The file path
 * and load mode come from the activity-scoped ExcelViewModel. A coroutine opens the file on the IO
 * dispatcher only to detect its format, then places the matching form fragment.
 */
package com.my.androidexcelviewall.fragment.impl

import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.binding.FragmentExcelBinding
import app.excel.ExcelViewModel
import app.selection2.FragmentReplacer
import com.my.androidexcelview.parser.ExcelFormat
import com.my.androidexcelview.parser.LoadFileMode
import com.my.androidexcelview.utils.ExcelReader
import com.my.androidexcelviewall.fragment.BindingFragmentVariant
import java.io.FileInputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExcelFragment : BindingFragmentVariant<FragmentExcelBinding>() {
    override fun fragmentTag(): String = "ExcelFragment"
    /**
     * Scoped to the activity, so path and load mode set by other fragments of that activity are
     * visible here.
     */
    private val excelModel: ExcelViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater): FragmentExcelBinding {
        return FragmentExcelBinding.inflate(inflater)
    }

    override fun initViews() {
        FragmentReplacer.replace2(
            childFragmentManager,
            binding!!.flTopActionBar.id,
            TopActionBarFragment(),
            true
        )

        FragmentReplacer.replace2(childFragmentManager,binding!!.flSheet.id, SheetFragment(),
            true)

        // Without a stored mode, the path is treated as an asset name.
        val loadMode = excelModel.loadFileMode.value ?: LoadFileMode.ASSETS

        lifecycleScope.launch {
            // With no path, nothing is opened and the form container stays empty, though the bars
            // are still placed.
            val uri = excelModel.filePath.value ?: return@launch

            // Open the file off the main thread and detect its format
            val readingFormat = withContext(Dispatchers.IO) {
                val inputStream = when (loadMode) {
                    LoadFileMode.ASSETS -> {
                        requireActivity().assets.open(uri)
                    }

                    LoadFileMode.INTERNAL_STORAGE -> {
                        FileInputStream(uri)
                    }

                    LoadFileMode.NETWORK -> {
                        val url = URL(uri)
                        url.openStream()
                    }
                }

                // use closes the stream after detection, so this stream is not handed on to the
                // form fragment.
                inputStream.use { ExcelReader.detectFormat(it) }
            }

            when(readingFormat) {
                ExcelFormat.XLSX -> {
                    FragmentReplacer.replace2(
                        childFragmentManager, binding!!.flExcelForm.id, Poi07ExcelFormFragment(),true
                    )
                }
                ExcelFormat.XLS -> {
                    FragmentReplacer.replace2(
                        childFragmentManager, binding!!.flExcelForm.id, Poi03ExcelFormFragment(),true
                    )
                }
                // An unrecognised format leaves the form container empty.
                ExcelFormat.UNKNOWN -> {}
            }


        }


        // The coroutine suspends at withContext first, so this toolbar is placed before any form
        // fragment.
        FragmentReplacer.replace2(
            childFragmentManager,
            binding!!.flToolBar.id, CellFormatToolbarFragment(),true
        )
    }
}
