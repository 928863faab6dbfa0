/*
 * Declares the contract for loading an Apache POI workbook and for reading and editing its sheets.
 * Loading and sheet reads report through callbacks rather than return values: openWorkbook passes
 * its results to a RowCallback, and readSheet passes them to a CellsCallback. The per-cell
 * formatting and paste operations take a Cell2 and return a Cell2. Structural edits, such as
 * inserting, removing, merging, renaming or moving, return a boolean. Companion exposes one shared
 * InstanceHolder object.
 */
package com.my.androidexcelview.parser;

import android.content.Context;

import com.my.androidexcelview.controller.BaseExcelController;

import app.selection.Cell2;
import app.selection.CellBorder;
import app.selection.CellRangeBean;
import app.selection.SelectedRange;

import kotlin.Pair;

import java.util.List;
import java.util.Set;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.jetbrains.annotations.NotNull;

public interface ExcelSheetReader {
    /**
     * Interface fields are implicitly static and final, so every reference to Companion sees the
     * same InstanceHolder object.
     */
    @NotNull InstanceHolder Companion = InstanceHolder.$$INSTANCE;

    /**
     * The default body is empty, so implementers that do not override it get a no-op.
     */
    default void clear() {
    }

    Cell2 pasteFormat(Cell2 cell, SelectedRange range, Cell2 copied);

    Cell2 setCellWrap(Cell2 cell, boolean wrap);

    Cell2 setCellUnderline(Cell2 cell, boolean underline);

    Cell2 pasteFormula(Cell2 target, Cell2 copied);

    /**
     * Returns nothing; callers receive the raw cells, view cells and merged ranges only inside the
     * callback's onCells.
     */
    void readSheet(int sheetIndex, CellsCallback callback);

    /**
     * Returns nothing; the loaded workbook and its sheet names arrive through the callback's
     * onRow.
     */
    void openWorkbook(Context context, String path, LoadFileMode mode, RowCallback<? extends Workbook> callback);

    Cell2 setCellBorder(Cell2 cell, SelectedRange range, CellBorder borderStyle);

    /**
     * formatHolder pairs a FormulaType with a string that travels alongside the new value v.
     */
    Cell2 updateCell(Cell2 cell, String v, Pair<FormulaType, String> formatHolder);

    boolean insertRows(int row, int count);

    Cell2 setCellStrikethrough(Cell2 cell, boolean strikethrough);

    String getDefaultDataFormat();

    Cell2 setItalic(Cell2 cell, boolean italic);

    float getColumnWidth(int col);

    CellStyleInfo validateRange(SelectedRange selectedCellRange);

    boolean mergeRanges(List<SelectedRange> selectedCellRanges);

    Cell2 setBold(Cell2 cell, boolean bold);

    Pair<String, String> getDefaultColor();

    List<Float> getRows();

    boolean addImage(int row, int col, byte[] data, String mimeType, int width, int height);

    boolean renameSheet(int index, String newName);

    Cell2 setCellValue(Cell2 cell, String newValue);

    CellFill getMergeStatus(SelectedRange selectedCellRange);

    Cell2 setFontColor(Cell2 cell, String color);

    Cell2 pasteValue(Cell2 target, Cell2 copied);

    Cell2 resizeCell(Cell2 cell, float size);

    /**
     * Takes the controller that this reader works with; the concrete controllers reach
     * BaseExcelController through AbstractExcelController.
     */
    void registerController(BaseExcelController controller);

    Cell2 setFillColor(Cell2 cell, String color);

    Set<CellRangeBean> getMergedRegions();

    boolean moveSheet(int fromIndex, int toIndex);

    boolean unmergeCells(SelectedRange selectedCellRange);

    void setRowHeight(int row, float height);

    Cell2 setFontSize(Cell2 cell, int size);

    int getRowCount();

    boolean removeCol(int col);

    boolean removeRow(int row);

    boolean removeSheet(int index);

    void reset();

    Cell2 setCellAlignment(Cell2 cell, CellHorizontalAlign horizontal);

    Cell2 setCellVerticalAlignment(Cell2 cell, CellVerticalAlign vertical);

    CellStyleInfo mergeRange(SelectedRange selectedCellRange, boolean allowOtherContent);

    Cell2 paste(Cell2 cell, SelectedRange range, Cell2 copied);

    CellFill splitMergedCells(SelectedRange selectedCellRange);

    Cell2 getCell(int row, int col);

    float getRowHeight(int row);

    Sheet getSheet();

    List<String> getSheetNames();

    Workbook getWorkbook();

    boolean insertColumns(int col, int count);

    Cell2 clearCell(Cell2 cell);

    Cell2 clearCellContent(Cell2 cell);

    Cell2 clearCellFormat(Cell2 cell);

    String getDefaultBorderColor();

    Set<Integer> recalculateFormulas();

    /**
     * Companion refers to the object created in this class's static field, and the class declares
     * nothing else.
     */
    final class InstanceHolder {
        static final InstanceHolder $$INSTANCE = new InstanceHolder();
    }
}
