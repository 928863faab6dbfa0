/*
 * Shows a spreadsheet editing screen and applies colors picked in a color dialog. On create it
 * inflates the layout and fills the shared ExcelViewModel with an asset file path, a load mode and
 * a callback that adjusts the controller's view config, all before ExcelFragment is placed in the
 * container. When a color dialog returns, onColorSelected matches its id against ColorTarget
 * ordinals. Font and fill colors are written to each selected cell through the model's controller
 * and the view is redrawn. A border color is only stored on the model.
 */
package com.my.androidexcelviewall.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import app.binding.ActivityExcelBinding
import app.excel.ExcelViewModel
import app.selection2.ExcelSelectionUtils
import app.selection2.FragmentReplacer
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.my.androidexcelview.controller.BaseExcelController
import com.my.androidexcelview.parser.ControllerCallback
import com.my.androidexcelview.parser.LoadFileMode
import com.my.androidexcelviewall.fragment.impl.ColorTarget
import com.my.androidexcelviewall.fragment.impl.ExcelFragment

class ExcelActivity : FragmentActivity(), ColorPickerDialogListener {

    /**
     * Created on first access and scoped to this activity, so it outlives configuration changes.
     */
    val excelModel: ExcelViewModel by viewModels()
    lateinit var binding: ActivityExcelBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExcelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        excelModel.excelFilePath.value = "template.xlsx"
        excelModel.loadFileMode.value = LoadFileMode.ASSETS
        // These size settings run inside the callback, so they reach the controller only once it
        // reports ready.
        excelModel.controllerCallback.value = object : ControllerCallback {
            override fun onControllerReady(controller: BaseExcelController) {
                val config = controller.excelViewConfig
                config.maxRows = 31
                config.maxColumns = 15
                config.defaultCellHeight = 14f
                config.defaultCellWidth = 56f
            }
        }
        FragmentReplacer.replace2(supportFragmentManager, binding.flContainer.id, ExcelFragment(), true)
    }

    override fun onColorSelected(dialogId: Int, color: Int) {
        // Dialog ids must be ColorTarget ordinals, so a dialog must be opened with the same
        // ordinal to land in the right branch.
        if(dialogId == ColorTarget.FONT_COLOR.ordinal) {
            val controller = excelModel.controller.value
            // With no controller yet, the chosen color is dropped.
            if (controller != null) {
                val hex = color.formatHexColor()
                ExcelSelectionUtils.forEachSelectedCell(excelModel) { cell ->
                    controller.parser.setFontColor(cell, hex)
                }
                // Invalidating once after the loop redraws every changed cell in a single pass.
                controller.excelView.invalidate()
            }
        }
        else if(dialogId == ColorTarget.FILL_COLOR.ordinal){
            val controller = excelModel.controller.value
            if (controller != null) {
                val hex = color.formatHexColor()
                ExcelSelectionUtils.forEachSelectedCell(excelModel) {cell ->
                    controller.parser.setFillColor(cell, hex)
                }
                controller.excelView.invalidate()
            }
        }
        else if(dialogId == ColorTarget.SETING_BORDER_COLOR.ordinal){
            // Only stored here; no cell changes until other code reads this value.
            excelModel.borderColor.value = color.formatHexColor()
        }
    }

    override fun onDialogDismissed(dialogId: Int) {

    }

    /**
     * Masking removes the alpha byte, so the result is always six hex digits; for example,
     * 0xFF3366CC gives "#3366CC".
     */
    fun Int.formatHexColor(): String {
        return String.format("#%06X", this and 0xFFFFFF)
    }
}
