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

/**
 * Style setters take and return a Cell2. Use the returned cell, since this interface does not say
 * whether the argument is changed in place.
 */
public interface ExcelSheetReader {
    /**
     * Companion always refers to the one InstanceHolder, which carries no state or methods.
     */
    @NotNull InstanceHolder Companion = InstanceHolder.$$INSTANCE;

    /**
     * No-op by default; implementations holding resources must override it to release them.
     */
    default void clear() {
    }

    Cell2 applyStyle(Cell2 cell, SelectedRange range, Cell2 style);

    Cell2 setCellWrap(Cell2 cell, boolean wrap);

    Cell2 setBold(Cell2 cell, boolean bold);

    Cell2 mergeCells(Cell2 primary, Cell2 secondary);

    /**
     * Results arrive through the callback rather than a return value, so callers must not expect
     * data right after this call returns.
     */
    void readSheet(int sheetIndex, CellsCallback callback);

    /**
     * The loaded sheet and its cell list arrive through RowCallback, not as a return value.
     */
    void openWorkbook(Context context, String path, LoadFileMode mode, RowCallback<? extends Workbook> callback);

    Cell2 setCellBorder(Cell2 cell, SelectedRange range, CellBorder borderStyle);

    Cell2 setCellFont(Cell2 cell, String fontName, Pair<FormulaType, String> color);

    boolean isMerged(int row, int col);

    Cell2 setCellWrapText(Cell2 cell, boolean wrapText);

    String getCurrentSheetName();

    Cell2 setCellUnderline(Cell2 cell, boolean underline);

    float getColumnWidth(int col);

    CellStyleInfo getCellStyle(SelectedRange range);

    boolean isValidRow(List<SelectedRange> row);

    Cell2 setCellStrikethrough(Cell2 cell, boolean strikethrough);

    Pair<String, String> getDefaultColor();

    List<Float> getRows();

    boolean addImage(int row, int col, byte[] data, String imagePath, int width, int height);

    boolean renameSheet(int index, String newName);

    Cell2 setCellValue(Cell2 cell, String newValue);

    CellFill getCellType(SelectedRange range);

    Cell2 setCellText(Cell2 cell, String text);

    Cell2 copyStyle(Cell2 target, Cell2 other);

    Cell2 resizeCell(Cell2 cell, float size);

    void registerController(BaseExcelController controller);

    Cell2 setCellComment(Cell2 cell, String comment);

    Set<CellRangeBean> getMergedRegions();

    boolean hasCell(int row, int col);

    boolean isFormula(SelectedRange range);

    void setRowHeight(int row, float height);

    Cell2 setCellIndent(Cell2 cell, int indent);

    int getSheetCount();

    boolean removeCol(int col);

    boolean removeRow(int row);

    boolean removeSheet(int index);

    void reset();

    Cell2 setCellAlignment(Cell2 cell, CellHorizontalAlign horizontal);

    Cell2 setCellPadding(Cell2 cell, CellVerticalAlign vertical);

    CellStyleInfo getStyle(SelectedRange range, boolean createIfMissing);

    Cell2 applyBorder(Cell2 cell, SelectedRange range, Cell2 border);

    CellFill getCellFill(SelectedRange range);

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

    final class InstanceHolder {
        /**
         * Created eagerly when the class initializes, so it exists before anything reads
         * Companion.
         */
        static final InstanceHolder $$INSTANCE = new InstanceHolder();
    }
}
