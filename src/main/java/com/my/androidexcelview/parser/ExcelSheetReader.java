package com.my.androidexcelview.parser;

import android.content.Context;

import com.my.androidexcelview.controller.BaseExcelController;

import app.selection.BorderStyle2;
import app.selection.Cell2;
import app.selection.CellBorder;
import app.selection.FloatImgBean;
import app.selection.SelectedRange;

import util.Pair;

import java.util.List;
import java.util.Set;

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

    // Default-argument bridge: bit 0 of the mask means the sheet argument was left out.
    static List readSheetCells$default(ExcelSheetReader reader, Object sheet, int mask, Object marker) {
        // A non-null marker signals a super call, which this bridge cannot serve. It throws
        // instead of quietly applying defaults.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: readSheetCells");
        }
        // Only bit 0 matters. Mask 1 passes null whatever sheet holds, and mask 0 passes sheet
        // through unchanged. Higher bits are ignored.
        return reader.readSheetCells((mask & 1) != 0 ? null : sheet);
    }

    /**
     * No-op by default; implementations holding resources must override it to release them.
     */
    default void clear() {
    }

    Cell2 createCell(int row, int col);

    Cell2 applyStyle(Cell2 cell, SelectedRange range, Cell2 style);

    Cell2 setCellWrap(Cell2 cell, boolean wrap);

    Object convertValue(Object value, boolean flag);

    Cell2 setBold(Cell2 cell, boolean bold);

    Cell2 copyCell(Cell2 cell);

    Cell2 createRow(int row, int col);

    Cell2 mergeCells(Cell2 primary, Cell2 secondary);

    /**
     * Results arrive through the callback rather than a return value, so callers must not expect
     * data right after this call returns.
     */
    void readSheet(int sheetIndex, CellsCallback callback);

    /**
     * The loaded sheet and its cell list arrive through RowCallback, not as a return value.
     */
    void openWorkbook(Context context, String path, LoadFileMode mode, RowCallback callback);

    Cell2 setCellBorder(Cell2 cell, SelectedRange range, CellBorder borderStyle);

    Cell2 setCellFont(Cell2 cell, String fontName, Pair color);

    boolean isMerged(int row, int col);

    Cell2 setCellWrapText(Cell2 cell, boolean wrapText);

    Object formatValue(Object value, boolean flag);

    String getCurrentSheetName();

    boolean isEmptyCell(int row, int col);

    Cell2 setCellUnderline(Cell2 cell, boolean underline);

    Object getCellAlignment(Object value, boolean flag);

    float getColumnWidth(int col);

    String getFileName();

    CellStyleInfo getCellStyle(SelectedRange range);

    boolean isValidRow(List row);

    Cell2 setCellStrikethrough(Cell2 cell, boolean strikethrough);

    Pair getDefaultColor();

    Object getValueAt(int row, int col);

    List getRows();

    void setDimension(Object dimension, float value);

    boolean addImage(int row, int col, byte[] data, String imagePath, int width, int height);

    boolean renameSheet(int index, String newName);

    Cell2 setCellValue(Cell2 cell, String newValue);

    String getDescription();

    Object formatCell(Object target, String value);

    CellFill getCellType(SelectedRange range);

    boolean addHyperlink(SelectedRange range, HyperlinkTarget target, BorderStyle2 style, String text);

    Object toStringValue(Object value, String format);

    Object convertFlag(Object o, boolean flag);

    Cell2 setCellText(Cell2 cell, String text);

    Cell2 copyStyle(Cell2 target, Cell2 other);

    Object getRawValue(Cell2 cell);

    List readSheetCells(Object sheet);

    Cell2 resizeCell(Cell2 cell, float size);

    void registerController(BaseExcelController controller);

    Object applyFormat(Object obj, CellBorder border);

    Cell2 setCellComment(Cell2 cell, String comment);

    Object unwrapValue(Object obj);

    Set getMergedRegions();

    Object wrapValue2(Object val);

    boolean hasCell(int row, int col);

    Object formatNumber(Object value, boolean flag);

    Object formatDate(Object obj, String pattern);

    boolean isFormula(SelectedRange range);

    String toText(Object obj);

    Object getItemAt(Object data, int index);

    void setRowHeight(int row, float height);

    Cell2 setCellIndent(Cell2 cell, int indent);

    void autoSizeColumn(int minWidth, int maxWidth);

    Object parseCell(Object target, Cell2 cell, String value);

    Object applyTemplate(Object obj, CellVerticalAlign vertical);

    int getSheetCount();

    Cell2 trimCell(Cell2 cell);

    boolean removeCol(int col);

    boolean removeRow(int row);

    boolean removeSheet(int index);

    void reset();

    Cell2 setCellAlignment(Cell2 cell, CellHorizontalAlign horizontal);

    Cell2 setCellPadding(Cell2 cell, CellVerticalAlign vertical);

    CellStyleInfo getStyle(SelectedRange range, boolean createIfMissing);

    Cell2 applyBorder(Cell2 cell, SelectedRange range, Cell2 border);

    CellFill getCellFill(SelectedRange range);

    Integer getCellIndex(int row, int col);

    boolean isSupported(FloatImgBean values);

    Object normalizeValue(Object raw);

    Object convertType(Object value, CellHorizontalAlign horizontal);

    boolean hasRow(int row);

    Cell2 cloneCell(Cell2 cell);

    Pair getFontColor(SelectedRange range);

    Cell2 getCell(int row, int col);

    float getRowHeight(int row);

    Object getSheet();

    List getSheetNames();

    Object getWorkbook();

    final class InstanceHolder {
        /**
         * Created eagerly when the class initializes, so it exists before anything reads
         * Companion.
         */
        static final InstanceHolder $$INSTANCE = new InstanceHolder();
    }
}
