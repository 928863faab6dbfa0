/*
 * Spreadsheet row helpers built on Apache POI. The delete routine moves every row below the target
 * up by one and then rebuilds the merged regions that ran through the deleted row. A row that is
 * the last row in the sheet is removed instead of shifted.
 */
package sheet;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellRangeUtil;

public abstract class RowUtils {

    /**
     * Gives back the existing row or a new empty one, so callers can write cells without checking
     * for null.
     */
    public static Row getOrCreateRow(Sheet sheet, int rowIdx) {
        Row row = sheet.getRow(rowIdx);

        if (row == null) {
            row = sheet.createRow(rowIdx);
        }
        return row;
    }

    /**
     * delete a row and shift all the below rows
     * Warning - it is NOT checking here if any cells are used with reference to this row.
     *
     * @param row to remove
     */
    public static void deleteRowAndShift(Row row) {
        if (row == null) {
            return;
        }

        int rowNum = row.getRowNum();
        Sheet sheet = row.getSheet();
        int maxIdx = sheet.getLastRowNum();
        boolean isLast = rowNum == maxIdx;

        // Shifting applies only to rows above the last one, and negative indexes are skipped.
        if (!(rowNum < 0 || rowNum >= maxIdx)) {
            List<CellRangeAddress> cellRangeAddresses = new ArrayList<>();

            IntStream.range(0, sheet.getNumMergedRegions()).forEach(idx -> {
                CellRangeAddress cellRangeAddress = sheet.getMergedRegion(idx);

                if (!cellRangeAddress.containsRow(rowNum)) {
                    return;
                }
                // Regions that sit on a single row are not collected, and neither are regions
                // whose first row is one less than their last row while spanning one column.
                boolean oneRowMerge = cellRangeAddress.getFirstRow() == cellRangeAddress.getLastRow() - 1;
                boolean oneColumnMerge = cellRangeAddress.getFirstColumn() == cellRangeAddress.getLastColumn();

                if (oneRowMerge && oneColumnMerge
                        || cellRangeAddress.getFirstRow() == cellRangeAddress.getLastRow()) {
                    return;
                }
                cellRangeAddresses.add(cellRangeAddress);
            });
            sheet.shiftRows(rowNum + 1, maxIdx, -1);

            // After the shift, every merged region that lies inside a collected range is found and
            // removed, so its shrunken copy can be added without overlapping it.
            List<Integer> toRemove = IntStream.range(0, sheet.getNumMergedRegions())
                    .filter(idx -> cellRangeAddresses.stream().anyMatch(add -> CellRangeUtil.contains(add, sheet.getMergedRegion(idx))))
                    .boxed()
                    .collect(Collectors.toList());

            sheet.removeMergedRegions(toRemove);

            // Each collected range loses one row at the bottom. For example, rows 2–5 containing
            // deleted row 3 become rows 2–4.
            cellRangeAddresses.forEach(add -> {
                add.setLastRow(add.getLastRow() - 1);
                sheet.addMergedRegion(add);
            });
            sheet.validateMergedRegions();
        }

        // The last row has nothing below it to shift, so it is simply removed.
        if (isLast) {
            Row removingRow = sheet.getRow(rowNum);
            if (removingRow != null) {
                sheet.removeRow(removingRow);
            }
        }

    }
}
