/*
 * Builds the spreadsheet operations panel as four titled sections of buttons and carries out the
 * actions that don't hand off to another fragment. Some buttons pass a fragment class to
 * `listener`. The others act directly on the shared `excelModel` LiveData values and on the loaded
 * sheet's `parser` and `excelView`. Inserting an image takes three steps: `insertImage` records an
 * anchor cell and opens the system picker, `decodeImage` downsamples and re-encodes the image on a
 * worker thread, and `insertImageOnUiThread` hands the bytes to the parser. Merge and split check
 * the selection with the parser first, then apply the change and refresh the affected area of the
 * view. Gated features check `FeatureGate` or VIP status before running and record a use only
 * after they succeed.
 */
package com.my.androidexcelviewall.fragment.impl

import android.app.AlertDialog
import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ClearCellBinding
import app.formula.SquareClickListener as OperationsButtonListener
import app.formula.OperationsSquareBtnBean
import app.formula.SquareTypeAreaBean
import app.selection.SelectedRange
import app.selection2.ExcelSelectionUtils
import com.ml.androidexcelviewall.R
import com.my.androidexcelview.parser.FormulaType
import com.my.androidexcelview.utils.ExcelReader
import com.my.androidexcelview.utils.PdfPrinter
import com.my.androidexcelviewall.adapter.SquareTypeAreaAdapter
import com.my.androidexcelviewall.fragment.ExcelModelFragment
import com.tordevik.userpay.VipPermission
import config.ExcelViewConfig
import java.io.ByteArrayOutputStream
import java.io.File
import feature.FeatureGate
import feature.FeatureType
import com.my.androidexcelview.parser.CellStyleInfo
import com.my.androidexcelview.parser.CellFill

class OperationsFragment : ExcelModelFragment() {
    /**
     * Carries the re-encoded image from the worker thread to the UI thread. `width` and `height`
     * are the size of the decoded, possibly downsampled bitmap, not of the source file.
     */
    data class PreparedImage(
        val bytes: ByteArray,
        val mimeType: String,
        val width: Int,
        val height: Int
    )

    /**
     * Row and column of the cell that was selected when the picker opened. `insertImage` writes it
     * and `loadImage` reads it once the picker returns, so the image lands on that cell even if
     * the selection changed in the meantime.
     */
    private var pendingImageAnchorCell: Pair<Int, Int>? = null
    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires. `GetContent` delivers a null Uri when the user cancels.
     */
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        onImagePicked(uri)
    }

    override fun fragmentTag(): String = "OperationsFragment"

    /**
     * Runs its checks in order (a selection exists, the indexes are non-negative, the sheet is
     * loaded, the feature is allowed) and only then stores the anchor and opens the picker. Each
     * failed check shows a toast and stops.
     */
    private fun insertImage() {
        val currentCell = excelModel.getCurrentSelectCell().value ?: run {
            Toast.makeText(context, "请先选中一个单元格", Toast.LENGTH_SHORT).show()
            return
        }
        // A current-cell value with a negative row or column is rejected the same way as having no
        // selection.
        if (currentCell.rowIndex < 0 || currentCell.colIndex < 0) {
            Toast.makeText(context, "请先选中一个单元格", Toast.LENGTH_SHORT).show()
            return
        }
        excelModel.getParseExcelData().value ?: run {
            Toast.makeText(context, "表格还未加载完成", Toast.LENGTH_SHORT).show()
            return
        }
        // `gate.first` lets the feature through. When it is false, VIP permission still allows it,
        // and otherwise `gate.second` is shown as the reason.
        val gate = FeatureGate.checkFeature(FeatureType.InsertImage)
        if (!gate.first && !VipPermission.checkPermission()) {
            Toast.makeText(context, gate.second, Toast.LENGTH_SHORT).show()
            return
        }
        pendingImageAnchorCell = Pair(currentCell.rowIndex, currentCell.colIndex)
        pickImageLauncher.launch("image/*")
    }

    /**
     * Entry point for the merge button. Both the parsed data and a selected area must be present
     * before the parser is consulted.
     */
    private fun mergeCells() {
        val parseExcelData = excelModel.getParseExcelData().value
        val selectedRange = excelModel.getCurrentSelectArea().value
        if (parseExcelData == null || selectedRange == null) {
            Toast.makeText(context, "表格还未加载完成", Toast.LENGTH_SHORT).show()
            return
        }
        // validateRange is a pre-check. Only HAS_OTHER_CONTENT asks for confirmation, and
        // confirming retries with loss of the other cells' content allowed.
        when (val status = parseExcelData.parser.validateRange(selectedRange)) {
            CellStyleInfo.SUCCESS -> mergeRange(selectedRange, false)
            // The confirmation dialog calls `mergeRange` with loss allowed only from its positive
            // button. The negative button just closes the dialog, and every status other than
            // SUCCESS or HAS_OTHER_CONTENT becomes a toast from `mergeMessage`.
            CellStyleInfo.HAS_OTHER_CONTENT -> {
                AlertDialog.Builder(requireContext())
                    .setMessage("合并后其它格子的内容将丢失，是否继续？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("继续") { _, _ ->
                        mergeRange(selectedRange, true)
                    }
                    .show()
            }
            else -> Toast.makeText(context, mergeMessage(status), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Split has no confirmation step. Only a SUCCESS result from `getMergeStatus` leads to
     * `splitRange`, and any other status is reported through `splitMessage`.
     */
    private fun splitCells() {
        val parseExcelData = excelModel.getParseExcelData().value
        val selectedRange = excelModel.getCurrentSelectArea().value
        if (parseExcelData == null || selectedRange == null) {
            Toast.makeText(context, "表格还未加载完成", Toast.LENGTH_SHORT).show()
            return
        }
        when (val status = parseExcelData.parser.getMergeStatus(selectedRange)) {
            CellFill.SUCCESS -> splitRange(selectedRange)
            else -> Toast.makeText(context, splitMessage(status), Toast.LENGTH_SHORT).show()
        }
    }

    private fun onImagePicked(uri: Uri?) {
        // A null Uri means the picker was cancelled, so nothing happens and no toast is shown.
        uri ?: return
        loadImage(uri)
    }

    /**
     * Reading and decoding the image can be slow, so it runs on a plain background thread and the
     * result is posted back to the UI thread.
     */
    private fun loadImage(uri: Uri) {
        val anchorCell = pendingImageAnchorCell ?: run {
            Toast.makeText(context, "请先选中一个单元格", Toast.LENGTH_SHORT).show()
            return
        }
        // The content resolver is fetched on the UI thread before the worker starts, so the worker
        // never needs the fragment's context.
        val resolver = requireContext().contentResolver
        Thread {
            val preparedImage = decodeImage(resolver, uri)
            // When the fragment is no longer attached, `activity` is null and the decoded result
            // is dropped without a message.
            activity?.runOnUiThread {
                insertImageOnUiThread(preparedImage, anchorCell)
            }
        }.start()
    }

    /**
     * A null image means decoding failed at some step in `decodeImage`. The sheet is looked up
     * again here because it may have changed while the worker ran.
     */
    private fun insertImageOnUiThread(preparedImage: PreparedImage?, anchorCell: Pair<Int, Int>) {
        preparedImage ?: run {
            Toast.makeText(context, "图片读取失败", Toast.LENGTH_SHORT).show()
            return
        }
        val parseExcelData = excelModel.getParseExcelData().value ?: run {
            Toast.makeText(context, "表格还未加载完成", Toast.LENGTH_SHORT).show()
            return
        }
        // The parser places the image at the anchor row and column, using the pixel size of the
        // re-encoded bitmap.
        val inserted = parseExcelData.parser.addImage(
            anchorCell.first,
            anchorCell.second,
            preparedImage.bytes,
            preparedImage.mimeType,
            preparedImage.width,
            preparedImage.height
        )
        // The feature use is recorded only when the parser reports success, so a failed insert
        // does not count against the gate.
        if (inserted) {
            FeatureGate.recordFeatureUse(FeatureType.InsertImage)
            Toast.makeText(context, "图片已插入", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, "图片插入失败", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns null when the stream can't be opened, the data isn't a decodable image, or
     * compression fails. Any exception is logged and also turns into null.
     */
    private fun decodeImage(resolver: ContentResolver, uri: Uri): PreparedImage? {
        return try {
            val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
            // A bounds-only decode reads the width and height without allocating pixels. Data the
            // decoder can't recognise leaves these sizes non-positive, which is rejected on the
            // next check.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null

            val options = BitmapFactory.Options().apply {
                // Downsampling keeps large photos manageable; see `calculateSampleSize` for how a
                // limit of 1600 turns into a sampling factor.
                inSampleSize = calculateSampleSize(bounds.outWidth, bounds.outHeight, 1600)
            }
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options) ?: return null
            // A null MIME type from the resolver becomes an empty string, so that case is decided
            // by alpha alone.
            val mimeType = resolver.getType(uri)?.lowercase().orEmpty()
            // PNG is kept when the bitmap has transparency or the source was a PNG, so
            // transparency survives. Everything else is stored as JPEG at quality 85.
            val usePng = bitmap.hasAlpha() || mimeType.contains("png")
            val format = if (usePng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            val outMime = if (usePng) "image/png" else "image/jpeg"
            val output = ByteArrayOutputStream()
            val success = bitmap.compress(format, if (usePng) 100 else 85, output)
            // The size is read before `recycle()` frees the bitmap, and it is the downsampled
            // size. For example, a 4000x3000 source decoded with a factor of 2 is stored as
            // 2000x1500.
            val width = bitmap.width
            val height = bitmap.height
            bitmap.recycle()
            if (!success) return null
            PreparedImage(output.toByteArray(), outMime, width, height)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Doubles the factor until both half-dimensions, divided by it, fall below `target`. For
     * 4000x3000 with target 1600, the halves are 2000 and 1500; 2000 ≥ 1600 gives factor 2, then
     * 1000 and 750 stop the loop, so the result is 2. A 1000x800 image keeps factor 1.
     */
    private fun calculateSampleSize(width: Int, height: Int, target: Int): Int {
        var sampleSize = 1
        var halfWidth = width / 2
        var halfHeight = height / 2
        // Because the halves are compared, an image stays at full size until one side reaches
        // twice the target (3200 here). The result is always a power of two.
        while (halfWidth / sampleSize >= target || halfHeight / sampleSize >= target) {
            sampleSize *= 2
        }
        return sampleSize.coerceAtLeast(1)
    }

    /**
     * The parser validates the range again while merging. A non-SUCCESS result, for example when
     * the sheet changed after the dialog opened, is reported and the view is left untouched.
     */
    private fun mergeRange(selectedRange: SelectedRange, allowOtherContentLoss: Boolean) {
        val parseExcelData = excelModel.getParseExcelData().value ?: run {
            Toast.makeText(context, "表格还未加载完成", Toast.LENGTH_SHORT).show()
            return
        }
        val status = parseExcelData.parser.mergeRange(selectedRange, allowOtherContentLoss)
        if (status != CellStyleInfo.SUCCESS) {
            Toast.makeText(context, mergeMessage(status), Toast.LENGTH_SHORT).show()
            return
        }
        // Only the selected rectangle is refreshed, so the view redraws the new merged cell
        // without a full reload.
        parseExcelData.excelView.refreshMergedRange(
            selectedRange.startRow,
            selectedRange.startCol,
            selectedRange.endRow,
            selectedRange.endCol
        )
        Toast.makeText(context, "合并成功", Toast.LENGTH_SHORT).show()
    }

    /**
     * Same flow as `mergeRange`: split in the parser, stop on any non-SUCCESS status, then refresh
     * the selected rectangle in the view.
     */
    private fun splitRange(selectedRange: SelectedRange) {
        val parseExcelData = excelModel.getParseExcelData().value ?: run {
            Toast.makeText(context, "表格还未加载完成", Toast.LENGTH_SHORT).show()
            return
        }
        val status = parseExcelData.parser.splitMergedCells(selectedRange)
        if (status != CellFill.SUCCESS) {
            Toast.makeText(context, splitMessage(status), Toast.LENGTH_SHORT).show()
            return
        }
        parseExcelData.excelView.refreshMergedRange(
            selectedRange.startRow,
            selectedRange.startCol,
            selectedRange.endRow,
            selectedRange.endCol
        )
        Toast.makeText(context, "拆分成功", Toast.LENGTH_SHORT).show()
    }

    /**
     * This `when` is an expression with no `else`, so it must list every `CellStyleInfo` constant.
     * A new status will not compile until a message is added here. INVALID_RANGE and SINGLE_CELL
     * share one prompt asking for at least two cells.
     */
    private fun mergeMessage(status: CellStyleInfo): String {
        return when (status) {
            CellStyleInfo.SUCCESS -> "合并成功"
            CellStyleInfo.HAS_OTHER_CONTENT -> "合并后其它格子的内容将丢失"
            CellStyleInfo.SHEET_NOT_READY -> "表格还未加载完成"
            CellStyleInfo.INVALID_RANGE,
            CellStyleInfo.SINGLE_CELL -> "请先框选至少两个单元格"
            CellStyleInfo.ALREADY_MERGED -> "已经是合并单元格"
            CellStyleInfo.OVERLAPS_MERGED -> "选区与已有合并重叠"
            CellStyleInfo.FAILED -> "合并失败"
        }
    }

    /**
     * Exhaustive over `CellFill` in the same way as `mergeMessage`, so every split status needs a
     * message here.
     */
    private fun splitMessage(status: CellFill): String {
        return when (status) {
            CellFill.SUCCESS -> "拆分成功"
            CellFill.SHEET_NOT_READY -> "表格还未加载完成"
            CellFill.INVALID_RANGE -> "请先选择要拆分的单元格"
            CellFill.NOT_MERGED -> "请先选择合并单元格"
            CellFill.PARTIAL_OVERLAP -> "选区与合并单元格部分重叠"
            CellFill.FAILED -> "拆分失败"
        }
    }

    /**
     * Closing the panel is done by setting the model flag; whoever observes `isShowOperationsArea`
     * hides it.
     */
    private fun onBackClick(view: View) {
        excelModel.isShowOperationsArea().value = false
    }

    /**
     * Builds the sections in display order (basic, paste, other, more) and gives them to the
     * adapter in one list. The trailing `true` argument is passed only to the insert-image, export
     * and print buttons.
     */
    override fun initViews() {
        binding!!.tvMainTitle.setText("操作")
        binding!!.ivBack.setOnClickListener { v ->
            onBackClick(v)
        }

        val bottomTabSquareAreaList = mutableListOf<SquareTypeAreaBean>()

        //基本操作
        val baseStepList: MutableList<OperationsSquareBtnBean> = mutableListOf()
        // Copy stores the current cell as the `fromCell` source that every paste button reads. The
        // paste buttons do nothing until it has been set.
        baseStepList.add(OperationsSquareBtnBean("复制", R.mipmap.ico_copy_cell, OperationsButtonListener { _, _, _, _ ->
            val selectCell = excelModel.getCurrentSelectCell().value
            excelModel.getFromCell().value = selectCell
            excelModel.getCurrentSelectCell().value.toString()
            Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show()
        }))
        baseStepList.add(OperationsSquareBtnBean("清除", R.mipmap.ico_clear_cell, OperationsButtonListener { _, _, _, _ ->
            listener?.accept(ClearCellFragment::class.java)
        }))
        baseStepList.add(OperationsSquareBtnBean("边框", R.mipmap.ico_borders, OperationsButtonListener { _, _, _, _ ->
            listener?.accept(BorderCellFragment::class.java)
        }))
        baseStepList.add(OperationsSquareBtnBean("单元格式", R.mipmap.ico_value_format, OperationsButtonListener { _, _, _, _ ->
            listener?.accept(FormatCellFragment::class.java)
        }))
        baseStepList.add(OperationsSquareBtnBean("选择区域", R.mipmap.ico_selected_area, OperationsButtonListener { _, _, _, _ ->
            listener?.accept(SelectRangeFragment::class.java)
        }))
        baseStepList.add(OperationsSquareBtnBean("插入图片", R.mipmap.ico_insert_image, OperationsButtonListener { _, _, _, _ ->
            insertImage()
        }, true))
        val stepAreaBean = SquareTypeAreaBean(
            "基本操作", baseStepList)
        bottomTabSquareAreaList.add(stepAreaBean)

        //粘贴选项
        val pasteOptionsList: MutableList<OperationsSquareBtnBean> = mutableListOf()
        // Each paste button returns silently if the source, the target or the sheet is missing.
        // Plain paste and paste format also need a selected area, while paste value and paste
        // formula take only the target cell.
        pasteOptionsList.add(OperationsSquareBtnBean("粘贴", R.mipmap.ico_paste, OperationsButtonListener { _, _, _, _ ->
            val fromCell = excelModel.getFromCell().value ?: return@OperationsButtonListener
            val toCell2 = excelModel.getCurrentSelectCell().value ?: return@OperationsButtonListener
            val range = excelModel.getCurrentSelectArea().value ?: return@OperationsButtonListener
            val excelDataModel = excelModel.getParseExcelData().value ?: return@OperationsButtonListener
            val p = excelDataModel.parser
            val v = excelDataModel.excelView
            p.paste(toCell2,range,fromCell)
            // After pasting, the current selection is re-applied between the parser and the view
            // so that the view redraws it.
            ExcelSelectionUtils.applySelection( p, v)
            Toast.makeText(context, "粘贴成功", Toast.LENGTH_SHORT).show()
        }))
        pasteOptionsList.add(OperationsSquareBtnBean("粘贴值", R.mipmap.ico_paste_value, OperationsButtonListener { _, _, _, _ ->
            val fromCell = excelModel.getFromCell().value ?: return@OperationsButtonListener
            val toCell2 = excelModel.getCurrentSelectCell().value ?: return@OperationsButtonListener
            val excelDataModel = excelModel.getParseExcelData().value ?: return@OperationsButtonListener
            val p = excelDataModel.parser
            val v = excelDataModel.excelView
            p.pasteValue(toCell2,fromCell)
            ExcelSelectionUtils.applySelection( p, v)
            Toast.makeText(context, "粘贴值成功", Toast.LENGTH_SHORT).show()
        }))
        pasteOptionsList.add(OperationsSquareBtnBean("粘贴公式", R.mipmap.ico_paste_formula, OperationsButtonListener { _, _, _, _ ->
            val fromCell = excelModel.getFromCell().value ?: return@OperationsButtonListener
            val toCell2 = excelModel.getCurrentSelectCell().value ?: return@OperationsButtonListener
            val excelDataModel = excelModel.getParseExcelData().value ?: return@OperationsButtonListener
            val p = excelDataModel.parser
            val v = excelDataModel.excelView
            p.pasteFormula(toCell2,fromCell)
            ExcelSelectionUtils.applySelection( p, v)
            Toast.makeText(context, "粘贴公式成功", Toast.LENGTH_SHORT).show()

        }))
        pasteOptionsList.add(OperationsSquareBtnBean("粘贴格式", R.mipmap.ico_paste_format, OperationsButtonListener { _, _, _, _ ->
            val fromCell = excelModel.getFromCell().value ?: return@OperationsButtonListener
            val toCell2 = excelModel.getCurrentSelectCell().value ?: return@OperationsButtonListener
            val range = excelModel.getCurrentSelectArea().value ?: return@OperationsButtonListener
            val excelDataModel = excelModel.getParseExcelData().value ?: return@OperationsButtonListener
            val p = excelDataModel.parser
            val v = excelDataModel.excelView
            // Paste format calls `invalidate()` to redraw instead of re-applying the selection as
            // the other paste buttons do.
            p.pasteFormat(toCell2,range,fromCell)
            Toast.makeText(context, "粘贴格式成功", Toast.LENGTH_SHORT).show()
            v.invalidate()
        }))
        val pasteOptionsAreaBean = SquareTypeAreaBean(
            "粘贴选项", pasteOptionsList)
        bottomTabSquareAreaList.add(pasteOptionsAreaBean)

        //其他操作
        val otherList: MutableList<OperationsSquareBtnBean> = mutableListOf()

        val insertLine = OperationsSquareBtnBean("插入", R.mipmap.ico_insert_line_bottom, OperationsButtonListener { _, _, _, _ ->
            listener?.accept(InsertRowColFragment2::class.java)
        })
        otherList.add(insertLine)

        // Auto-sum writes "=SUM()" into the selected cell, switches from the panel to the cell
        // editor, and starts range picking on the view so that tapping cells fills in the
        // argument.
        val autoSumListener = OperationsButtonListener { _, _, _, _ ->
            val cell2 = excelModel.getCurrentSelectCell().value
            if (cell2 == null) {
                Toast.makeText(context, "请先选中一个单元格", Toast.LENGTH_SHORT).show()
            } else {
                val excelDataModel = excelModel.getParseExcelData().value
                if (excelDataModel == null) {
                    Toast.makeText(context, "表格还未加载完成", Toast.LENGTH_SHORT).show()
                } else {
                    cell2.isEditing = true
                    // Cursor position 5 is the length of "=SUM(", so the caret sits between the
                    // parentheses of the six-character "=SUM()".
                    excelModel.getEditSelectPosition().value = 5
                    // The content is stored as a formula right away, before the user has picked
                    // any range.
                    excelDataModel.parser.updateCell(cell2, "=SUM()", Pair(FormulaType.FORMULA, null))
                    excelModel.getInputContent().value = "=SUM()"
                    // The operations panel is hidden and the input view shown, so the user sees
                    // the editor while picking a range on the sheet.
                    excelModel.isShowOperationsArea().value = false
                    excelModel.getIsShowEditCellInputView().value = true
                    val excelView = excelDataModel.excelView
                    // Both callbacks set `inputRefresh` false first and true last, so every other
                    // model update sits between the two. The caret moves to the end of the new
                    // content each time.
                    excelView.setOnSumFormulaChanged { changedCell, content ->
                        excelModel.getInputRefresh().value = false
                        excelModel.getCurrentSelectCell().value = changedCell
                        excelModel.getEditSelectPosition().value = content.length
                        excelModel.getInputContent().value = content
                        excelModel.getIsShowEditCellInputView().value = true
                        excelModel.getInputRefresh().value = true
                    }
                    // When a range is picked, the selection becomes a one-cell range at
                    // `changedCell`, and the old row and column are updated to match.
                    excelView.setOnSumRangePicked { changedCell, content ->
                        excelModel.getInputRefresh().value = false
                        excelModel.getCurrentSelectCell().value = changedCell
                        excelModel.getCurrentSelectArea().value = SelectedRange(
                            changedCell.rowIndex,
                            changedCell.rowIndex,
                            changedCell.colIndex,
                            changedCell.colIndex
                        )
                        excelModel.getOldSelCellRow().value = changedCell.rowIndex
                        excelModel.getOldSelCellColumn().value = changedCell.colIndex
                        excelModel.getEditSelectPosition().value = content.length
                        excelModel.getInputContent().value = content
                        excelModel.getIsShowEditCellInputView().value = true
                        excelModel.getInputRefresh().value = true
                    }
                    excelView.setOnSumRangePickInvalid { message ->
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }
                    // The callbacks are registered before the pick starts so that events from the
                    // pick reach them. If the view refuses to start, the user is asked to select a
                    // cell.
                    val started = excelDataModel.excelView.startSumRangePick(cell2)
                    if (!started) {
                        Toast.makeText(context, "请先选中一个单元格", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        otherList.add(OperationsSquareBtnBean("自动求和", R.mipmap.ico_auto_sum, autoSumListener))

        val insertFormulaListener = OperationsButtonListener { _, _, _, _ ->
            listener?.accept(InsertFunctionFragment::class.java)
        }
        otherList.add(OperationsSquareBtnBean("插入函数", R.mipmap.ico_insert_formula, insertFormulaListener))

        val dataFillListener = OperationsButtonListener { _, _, _, _ ->
            listener?.accept(DataFillFragment::class.java)
        }
        otherList.add(OperationsSquareBtnBean("数据填充", R.mipmap.ico_data_filling, dataFillListener))
        val freezeListener = OperationsButtonListener { _, _, _, _ ->
            listener?.accept(FreezePaneFragment::class.java)
        }
        otherList.add(OperationsSquareBtnBean("冻结窗口", R.mipmap.ico_freeze_cell, freezeListener))

        otherList.add(OperationsSquareBtnBean("删除", R.mipmap.ico_delete_row, OperationsButtonListener { _, _, _, _ ->
            listener?.accept(InsertRowColFragment::class.java)
        }))
        otherList.add(OperationsSquareBtnBean("合并", R.mipmap.ico_merge_cell, OperationsButtonListener { _, _, _, _ ->
            mergeCells()
        }))
        otherList.add(OperationsSquareBtnBean("拆分", R.mipmap.ico_split_cell, OperationsButtonListener { _, _, _, _ ->
            splitCells()
        }))
        otherList.add(OperationsSquareBtnBean("调整大小", R.mipmap.ico_change_cell_width_height, OperationsButtonListener { _, _, _, _ ->
            listener?.accept(InsertRowColFragment3::class.java)
        }))
        // Resets the row heights and column widths of the selection
        val resetSizeListener = OperationsButtonListener { _, _, _, _ ->
            val selectCell = excelModel.getCurrentSelectCell().value ?: return@OperationsButtonListener
            // Without a selected cell or a loaded sheet the button does nothing.
            val excelDataModel = excelModel.getParseExcelData().value ?: return@OperationsButtonListener
            val p = excelDataModel.parser
            val v = excelDataModel.excelView
            // Combines the selected area with the current cell. When the helper returns null,
            // nothing is resized and only the redraw below runs.
            val selectedRange = ExcelSelectionUtils.createSelectionRange(
                excelModel.getCurrentSelectArea().value,
                selectCell
            )
            if (selectedRange != null) {
                // Each row height is set in both the parser and the view so the stored data and
                // the display stay consistent.
                selectedRange.rows.forEach { row ->
                    p.setRowHeight(row, 14f)
                    v.applyRowHeight(row, 14f)
                }
                // Column width is set through a cell in that column: the first existing cell among
                // the selected rows, falling back to the cell in the current cell's row. A column
                // with neither is skipped.
                selectedRange.columns.forEach { column ->
                    val columnCell = selectedRange.rows
                        .firstNotNullOfOrNull { row -> p.getCell(row, column) }
                        ?: p.getCell(selectCell.rowIndex, column)
                    if (columnCell != null) {
                        p.resizeCell(columnCell, 56f)
                    }
                }
            }
            // The redraw runs even when no range was resolved.
            v.invalidate()
        }
        otherList.add(OperationsSquareBtnBean("重置大小", R.mipmap.ico_change_cell_width_height, resetSizeListener))
        val squareAreaBean = SquareTypeAreaBean(
            "其他操作", otherList)
        bottomTabSquareAreaList.add(squareAreaBean)

        //其他
        val moreList: MutableList<OperationsSquareBtnBean> = mutableListOf()
        // Image export renders the whole sheet to a bitmap and saves it to the album under a name
        // with the current millisecond timestamp. `result.first` signals success, and
        // `result.second` holds the message shown on failure.
        val exportImagListener = OperationsButtonListener { _, _, _, _ ->
            val gate = FeatureGate.checkFeature(FeatureType.ExportLongPic)
            if (!gate.first && !VipPermission.checkPermission()) {
                Toast.makeText(context, gate.second, Toast.LENGTH_SHORT).show()
                return@OperationsButtonListener
            }
            val excelDataModel = excelModel.getParseExcelData().value ?: return@OperationsButtonListener
            val p = excelDataModel.parser
            val v = excelDataModel.excelView
            val exportBitmap = v.createExportBitmap()
            val result = ExcelReader.saveBitmapToAlbum(requireActivity(), exportBitmap, "exportImg-${System.currentTimeMillis()}.png")
            if (result.first) {
                Toast.makeText(context, "已导出到系统相册", Toast.LENGTH_SHORT).show()
                FeatureGate.recordFeatureUse(FeatureType.ExportLongPic)
            } else {
                Toast.makeText(context, result.second, Toast.LENGTH_SHORT).show()
            }
        }
        moreList.add(OperationsSquareBtnBean("导出图片", R.mipmap.ico_change_cell_width_height, exportImagListener, true))
        // PDF export needs `ExcelViewConfig.pdfExportDir`; without it a toast asks for the export
        // path to be set. A new file named with a millisecond timestamp is written on each export,
        // and it is opened only after a successful save.
        val exportPdfListener = OperationsButtonListener { _, _, _, _ ->
            val gate = FeatureGate.checkFeature(FeatureType.ExportPDF)
            if (!gate.first && !VipPermission.checkPermission()) {
                Toast.makeText(context, gate.second, Toast.LENGTH_SHORT).show()
                return@OperationsButtonListener
            }
            val excelDataModel = excelModel.getParseExcelData().value ?: return@OperationsButtonListener
            val p = excelDataModel.parser
            val v = excelDataModel.excelView
            val exportBitmap = v.createExportBitmap()
            val exportDir = ExcelViewConfig.pdfExportDir
            exportDir?.let {
                val pdfFile = File(exportDir + File.separator + "exportPdf-" + System.currentTimeMillis() + ".pdf")
                val success = ExcelReader.saveBitmapAsPdf(exportBitmap, pdfFile)
                if (success){
                    ExcelReader.openPdf(requireActivity(), pdfFile.absolutePath)
                    FeatureGate.recordFeatureUse(FeatureType.ExportPDF)
                }else{
                    Toast.makeText(context, "导出pdf失败", Toast.LENGTH_SHORT).show()
                }
            } ?: run {
                Toast.makeText(context, "请设置导出pdf路径", Toast.LENGTH_SHORT).show()
            }
        }
        moreList.add(OperationsSquareBtnBean("导出PDF", R.mipmap.ico_change_cell_width_height, exportPdfListener, true))
        // Print reuses the PDF export steps and then sends the saved file to `PdfPrinter`. A use
        // is recorded only after the PDF was saved and the print job created.
        val printListener = OperationsButtonListener { _, _, _, _ ->
            val gate = FeatureGate.checkFeature(FeatureType.PrintPreview)
            if (!gate.first && !VipPermission.checkPermission()) {
                Toast.makeText(context, gate.second, Toast.LENGTH_SHORT).show()
                return@OperationsButtonListener
            }
            val excelDataModel = excelModel.getParseExcelData().value ?: return@OperationsButtonListener
            val p = excelDataModel.parser
            val v = excelDataModel.excelView
            val exportBitmap = v.createExportBitmap()
            val exportDir = ExcelViewConfig.pdfExportDir
            exportDir?.let {
                val pdfFile = File(exportDir + File.separator + "exportPdf-" + System.currentTimeMillis() + ".pdf")
                val success = ExcelReader.saveBitmapAsPdf(exportBitmap, pdfFile)
                if (success){
                    PdfPrinter.printPdf(requireActivity(), pdfFile)
                    Toast.makeText(context, "创建打印任务成功", Toast.LENGTH_SHORT).show()
                    FeatureGate.recordFeatureUse(FeatureType.PrintPreview)
                }else{
                    Toast.makeText(context, "创建打印任务失败", Toast.LENGTH_SHORT).show()
                }
            } ?: run {
                Toast.makeText(context, "请设置导出pdf路径", Toast.LENGTH_SHORT).show()
            }
        }
        moreList.add(OperationsSquareBtnBean("打印", R.mipmap.ico_change_cell_width_height, printListener, true))
        val moreAreaBean = SquareTypeAreaBean(
            "更多", moreList)
        bottomTabSquareAreaList.add(moreAreaBean)
        // The sections are laid out in a vertical `LinearLayoutManager`, and
        // `SquareTypeAreaAdapter` renders one area per `SquareTypeAreaBean`.
        val rvSquareTypeArea = binding!!.rvSquareTypeArea
        val llm = LinearLayoutManager(activity)
        rvSquareTypeArea.layoutManager = llm
        val squareTypeAreaAdapter = SquareTypeAreaAdapter()
        squareTypeAreaAdapter.submitList(bottomTabSquareAreaList)
        rvSquareTypeArea.adapter = squareTypeAreaAdapter
    }

}
