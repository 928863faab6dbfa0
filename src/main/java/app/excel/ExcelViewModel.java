package app.excel;

import androidx.lifecycle.MutableLiveData;

import app.selection.BorderStyle2;
import app.selection.Cell2;
import app.selection.SelectedRange;

import com.my.androidexcelview.controller.BaseExcelController;
import com.my.androidexcelview.parser.ControllerCallback;
import com.my.androidexcelview.parser.ControllerListener;
import com.my.androidexcelview.parser.ExcelSheetReader;
import com.my.androidexcelview.parser.LoadFileMode;

import java.util.ArrayList;
import java.util.List;

import selection.SelectionChangeEvent;
import undo.UndoManager;

/**
 * The editor's shared state, one per activity. Each thing has one holder in SheetViewModel; the
 * screens name them in their own words, and every such name below returns that same holder, so a
 * value set under one name is read under all the others.
 */
public class ExcelViewModel extends SheetViewModel {

    // Holders SheetViewModel lacks: the selection being rewritten, a repeat tap on the selected
    // cell, the scroll position of the selection, and the last sheet switch.
    private final MutableLiveData<Boolean> selecting = new MutableLiveData<>();
    private final MutableLiveData<Boolean> sameSelection = new MutableLiveData<>();
    private final MutableLiveData<Float> rangeFirst = new MutableLiveData<>();
    private final MutableLiveData<Float> rangeSecond = new MutableLiveData<>();
    private final MutableLiveData<SelectionChangeEvent> selectionChange = new MutableLiveData<>();
    // The frozen panes, and the shown sheet's cells as the .xls parser fills them.
    private final FreezePane freezePane = new FreezePane();
    private final List<List<Cell2>> cellData = new ArrayList<>();

    public FreezePane getFreezePane() {
        return freezePane;
    }

    public List<List<Cell2>> getCellData() {
        return cellData;
    }

    public MutableLiveData<Boolean> getIsSelecting() {
        return selecting;
    }

    public MutableLiveData<Boolean> getSelectionActive() {
        return selecting;
    }

    public MutableLiveData<Boolean> getIsSameSelection() {
        return sameSelection;
    }

    public MutableLiveData<Boolean> getSameCell() {
        return sameSelection;
    }

    public MutableLiveData<Float> getRangeFirst() {
        return rangeFirst;
    }

    public MutableLiveData<Float> getScrollX() {
        return rangeFirst;
    }

    public MutableLiveData<Float> getRangeSecond() {
        return rangeSecond;
    }

    public MutableLiveData<Float> getScrollY() {
        return rangeSecond;
    }

    public MutableLiveData<SelectionChangeEvent> getSelectionChange() {
        return selectionChange;
    }

    // Undo history
    public UndoManager getUndoRedoManager() {
        return getUndoManager();
    }

    // Called with the controller once it is set up, before the workbook loads
    public MutableLiveData<ControllerCallback> getControllerCallback() {
        return getLoadBeforeExcelFileListener();
    }

    public MutableLiveData<ControllerCallback> getBeforeLoadListener() {
        return getLoadBeforeExcelFileListener();
    }

    public MutableLiveData<ControllerCallback> getControllerReady() {
        return getLoadBeforeExcelFileListener();
    }

    // Called with the controller once the workbook has loaded
    public MutableLiveData<ControllerListener> getControllerListener() {
        return getLoadAfterExcelFileListener();
    }

    public MutableLiveData<ControllerListener> getAfterLoadListener() {
        return getLoadAfterExcelFileListener();
    }

    // The workbook's path and how to open it
    public MutableLiveData<String> getFilePath() {
        return getExcelFilePath();
    }

    public MutableLiveData<LoadFileMode> getLoadFileMode() {
        return getExcelFileLoadMode();
    }

    public MutableLiveData<LoadFileMode> getFileMode() {
        return getExcelFileLoadMode();
    }

    public MutableLiveData<LoadFileMode> getLoadMode() {
        return getExcelFileLoadMode();
    }

    // The parser
    public MutableLiveData<ExcelSheetReader> getParser() {
        return getIParser();
    }

    public MutableLiveData<ExcelSheetReader> getParserLive() {
        return getIParser();
    }

    public MutableLiveData<ExcelSheetReader> getReader() {
        return getIParser();
    }

    public MutableLiveData<ExcelSheetReader> getSheetReader() {
        return getIParser();
    }

    // The controller
    public MutableLiveData<BaseExcelController> getController() {
        return getExcelController();
    }

    public MutableLiveData<BaseExcelController> controller() {
        return getExcelController();
    }

    public MutableLiveData<BaseExcelController> getControllerLiveData() {
        return getExcelController();
    }

    public MutableLiveData<BaseExcelController> getControllerLive() {
        return getExcelController();
    }

    public MutableLiveData<BaseExcelController> getParseExcelData() {
        return getExcelController();
    }

    // Sheet names and the shown sheet
    public MutableLiveData<List<String>> getSheetNames() {
        return getSheetList();
    }

    public MutableLiveData<Integer> getSheetIndex() {
        return getCurrSheetIndex();
    }

    public MutableLiveData<Integer> getSelectedIndex() {
        return getCurrSheetIndex();
    }

    public MutableLiveData<Integer> getCurrentSheetIndex() {
        return getCurrSheetIndex();
    }

    // The selected cell and range
    public MutableLiveData<Cell2> getCurrentSelectCell() {
        return getSelectedCell();
    }

    public MutableLiveData<Cell2> getCurrentCell() {
        return getSelectedCell();
    }

    public MutableLiveData<Cell2> currentCell() {
        return getSelectedCell();
    }

    public MutableLiveData<Cell2> getSelectedCellLiveData() {
        return getSelectedCell();
    }

    public MutableLiveData<Cell2> getCell() {
        return getSelectedCell();
    }

    public MutableLiveData<SelectedRange> getSelectedRange() {
        return getSelectedCellRange();
    }

    public MutableLiveData<SelectedRange> getCurrentSelectArea() {
        return getSelectedCellRange();
    }

    // The text in the edit bar and where its caret goes
    public MutableLiveData<String> getEditText() {
        return getEditValue();
    }

    public MutableLiveData<String> getCellEditText() {
        return getEditValue();
    }

    public MutableLiveData<String> getFormulaText() {
        return getEditValue();
    }

    public MutableLiveData<String> getInputText() {
        return getEditValue();
    }

    public MutableLiveData<String> getInputContent() {
        return getEditValue();
    }

    public MutableLiveData<String> getFormulaInput() {
        return getEditValue();
    }

    public MutableLiveData<Integer> getCursorPosition() {
        return getPendingEditSelectionIndex();
    }

    public MutableLiveData<Integer> getEditSelectPosition() {
        return getPendingEditSelectionIndex();
    }

    public MutableLiveData<Integer> getSelectionIndex() {
        return getPendingEditSelectionIndex();
    }

    // Row and column of the selection's start
    public MutableLiveData<Integer> getStartRow() {
        return getSelectedRowIndex();
    }

    public MutableLiveData<Integer> getSelectedStartRow() {
        return getSelectedRowIndex();
    }

    public MutableLiveData<Integer> getOldSelCellRow() {
        return getSelectedRowIndex();
    }

    public MutableLiveData<Integer> getStartCol() {
        return getSelectedColIndex();
    }

    public MutableLiveData<Integer> getSelectedStartCol() {
        return getSelectedColIndex();
    }

    public MutableLiveData<Integer> getOldSelCellColumn() {
        return getSelectedColIndex();
    }

    // Whether the edit bar is open
    public MutableLiveData<Boolean> getEditBarVisible() {
        return getIsToolEditMode();
    }

    public MutableLiveData<Boolean> getShowFormulaBar() {
        return getIsToolEditMode();
    }

    public MutableLiveData<Boolean> getIsShowEditCellInputView() {
        return getIsToolEditMode();
    }

    // Whether a change of the edit bar's text is the user's edit
    public MutableLiveData<Boolean> getEditing() {
        return getIsUserEditFlag();
    }

    public MutableLiveData<Boolean> getSelectionSyncEnabled() {
        return getIsUserEditFlag();
    }

    public MutableLiveData<Boolean> getInputRefresh() {
        return getIsUserEditFlag();
    }

    // The font size panel and the operations panel
    public MutableLiveData<Boolean> getFastOptionsVisible() {
        return getShowFontSizeFragmentFlag();
    }

    public MutableLiveData<Boolean> getFontSizeVisible() {
        return getShowFontSizeFragmentFlag();
    }

    public MutableLiveData<Boolean> getMoreToolsVisible() {
        return getShowMoreToolsFragmentFlag();
    }

    public MutableLiveData<Boolean> isShowOperationsArea() {
        return getShowMoreToolsFragmentFlag();
    }

    // Set false by the function lists, as AutoSum sets isShowOperationsArea, to close the menu
    // once the formula is in the edit bar.
    public MutableLiveData<Boolean> getFormulaEditing() {
        return getShowMoreToolsFragmentFlag();
    }

    // The copied cell that the paste buttons read
    public MutableLiveData<Cell2> getFromCell() {
        return getCopyCellFormatValue();
    }

    // Border colour and line style for the border panel
    public MutableLiveData<String> getBorderColor() {
        return getSetingCellBorderColor();
    }

    public MutableLiveData<BorderStyle2> getBorderStyle() {
        return getSetingCellBorderType();
    }

    public MutableLiveData<BorderStyle2> borderType() {
        return getSetingCellBorderType();
    }
}
