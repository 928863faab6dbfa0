/*
 * Holds the spreadsheet screen's shared state as a set of MutableLiveData holders plus one
 * UndoManager, each built on first use through a Kotlin Lazy delegate. The static create methods
 * make each holder, the private delegate fields run them at most once per view model, and the
 * public getters cast the delegate's untyped value to the holder's element type. Nothing here
 * writes a value, so every holder stays empty until another part of the program sets it. The class
 * is abstract and must be subclassed to be instantiated.
 */
package app.excel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.selection.BorderStyle2;
import app.selection.Cell2;
import app.selection.SelectedRange;

import com.my.androidexcelview.controller.BaseExcelController;
import com.my.androidexcelview.parser.ControllerCallback;
import com.my.androidexcelview.parser.ControllerListener;
import com.my.androidexcelview.parser.ExcelSheetReader;
import com.my.androidexcelview.parser.LoadFileMode;

import java.util.List;

import undo.UndoManager;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The delegates are raw Lazy objects, so every getter needs an unchecked cast. If a holder is
 * given a value of the wrong type, the failure is a ClassCastException where a reader uses the
 * value, not where it was written.
 */
@SuppressWarnings("unchecked")
public abstract class SheetViewModel extends ViewModel {
    /**
     * LazyKt.lazy with no mode argument is synchronized, so the factory runs once even under
     * concurrent first access. Every later getter call returns the same instance, which keeps
     * observers attached to earlier results valid.
     */
    @NotNull
    private final Lazy undoManager$delegate = LazyKt.lazy(() -> createUndoManager());

    /**
     * These two holders carry the callback objects used before and after a workbook is loaded.
     * They are only stored here; nothing in this class invokes them.
     */
    @NotNull
    private final Lazy loadBeforeExcelFileListener$delegate = LazyKt.lazy(() -> createLoadBeforeExcelFileListener());
    @NotNull
    private final Lazy loadAfterExcelFileListener$delegate = LazyKt.lazy(() -> createLoadAfterExcelFileListener());
    /**
     * Path and load mode are separate holders, so a reader may see one set before the other. Code
     * that starts a load should not assume both are present.
     */
    @NotNull
    private final Lazy excelFilePath$delegate = LazyKt.lazy(() -> createExcelFilePath());
    @NotNull
    private final Lazy excelFileLoadMode$delegate = LazyKt.lazy(() -> createExcelFileLoadMode());
    /**
     * The sheet reader and controller are kept in holders so that whoever creates them can publish
     * them to observers.
     */
    @NotNull
    private final Lazy iParser$delegate = LazyKt.lazy(() -> createIParser());
    @NotNull
    private final Lazy excelController$delegate = LazyKt.lazy(() -> createExcelController());
    /**
     * Sheet names and the current index are independent holders, and nothing here checks that the
     * index lies within the list's range.
     */
    @NotNull
    private final Lazy sheetList$delegate = LazyKt.lazy(() -> createSheetList());
    @NotNull
    private final Lazy currSheetIndex$delegate = LazyKt.lazy(() -> createCurrSheetIndex());
    /**
     * Single-cell and range selection are kept apart, so code that changes one does not clear the
     * other.
     */
    @NotNull
    private final Lazy selectedCell$delegate = LazyKt.lazy(() -> createSelectedCell());
    //选中区域
    @NotNull
    private final Lazy selectedCellRange$delegate = LazyKt.lazy(() -> createSelectedCellRange());
    /**
     * Text being edited, plus an Integer index kept with it, typed by its getter.
     */
    @NotNull
    private final Lazy editValue$delegate = LazyKt.lazy(() -> createEditValue());
    @NotNull
    private final Lazy pendingEditSelectionIndex$delegate = LazyKt.lazy(() -> createPendingEditSelectionIndex());
    /**
     * Row and column selection indexes, each stored as a boxed Integer that reads as null until it
     * is set.
     */
    @NotNull
    private final Lazy selectedRowIndex$delegate = LazyKt.lazy(() -> createSelectedRowIndex());
    @NotNull
    private final Lazy selectedColIndex$delegate = LazyKt.lazy(() -> createSelectedColIndex());
    /**
     * Two Boolean mode flags that start as null rather than false. Readers must treat null as
     * unset, because unboxing a null value throws.
     */
    @NotNull
    private final Lazy isToolEditMode$delegate = LazyKt.lazy(() -> createIsToolEditMode());
    @NotNull
    private final Lazy isUserEditFlag$delegate = LazyKt.lazy(() -> createIsUserEditFlag());

    //显示字体大小功能键
    @NotNull
    private final Lazy showFontSizeFragmentFlag$delegate = LazyKt.lazy(() -> createShowFontSizeFragmentFlag());
    //显示更多工具功能键
    @NotNull
    private final Lazy showMoreToolsFragmentFlag$delegate = LazyKt.lazy(() -> createShowMoreToolsFragmentFlag());
    //拷贝单元格格式功能
    @NotNull
    private final Lazy copyCellFormatValue$delegate = LazyKt.lazy(() -> createCopyCellFormatValue());
    //设置表格边框颜色
    @NotNull
    private final Lazy setingCellBorderColor$delegate = LazyKt.lazy(() -> createSetingCellBorderColor());

    //边框类型
    @NotNull
    private final Lazy setingCellBorderType$delegate = LazyKt.lazy(() -> createSetingCellBorderType());
    /**
     * Called once per view model by its delegate, so each instance gets its own UndoManager rather
     * than a shared one.
     */
    public static final UndoManager createUndoManager() {
        return new UndoManager();
    }

    /**
     * Each of these factories returns a MutableLiveData built with the no-argument constructor.
     * Its value is null and its observers are not called until the first setValue or postValue.
     */
    public static final MutableLiveData createLoadBeforeExcelFileListener() {
        return new MutableLiveData();
    }

    public static final MutableLiveData createLoadAfterExcelFileListener() {
        return new MutableLiveData();
    }

    public static final MutableLiveData createExcelFilePath() {
        return new MutableLiveData();
    }

    public static final MutableLiveData createExcelFileLoadMode() {
        return new MutableLiveData();
    }

    public static final MutableLiveData createIParser() {
        return new MutableLiveData();
    }

    public static final MutableLiveData createExcelController() {
        return new MutableLiveData();
    }

    public static final MutableLiveData createSheetList() {
        return new MutableLiveData();
    }

    public static final MutableLiveData createCurrSheetIndex() {
        return new MutableLiveData();
    }

    public static final MutableLiveData createSelectedCell() {
        return new MutableLiveData();
    }
    public static final MutableLiveData createSelectedCellRange() {
        return new MutableLiveData();
    }

    public static final MutableLiveData createEditValue() {
        return new MutableLiveData();
    }

    public static final MutableLiveData createPendingEditSelectionIndex() {
        return new MutableLiveData();
    }
    public static final MutableLiveData createSelectedRowIndex() {
        return new MutableLiveData();
    }
    public static final MutableLiveData createSelectedColIndex() {
        return new MutableLiveData();
    }

    public static final MutableLiveData createIsToolEditMode() {
        return new MutableLiveData();
    }

    public static final MutableLiveData createIsUserEditFlag() {
        return new MutableLiveData();
    }

    /**
     * 显示字体大小功能键
     */
    public static final MutableLiveData createShowFontSizeFragmentFlag() {
        return new MutableLiveData();
    }
    /**
     * 显示更多工具
     */
    public static final MutableLiveData createShowMoreToolsFragmentFlag() {
        return new MutableLiveData();
    }
    /**
     * 拷贝单元格格式功能
     */
    public static final MutableLiveData createCopyCellFormatValue() {
        return new MutableLiveData();
    }
    /**
     * 设置单元格边框颜色
     */
    public static final MutableLiveData createSetingCellBorderColor() {
        return new MutableLiveData();
    }

    /**
     * 设置单元格边框类型
     */
    public static final MutableLiveData createSetingCellBorderType() {
        return new MutableLiveData();
    }

    /**
     * The getters below force the delegate on first call and return the same holder on every later
     * call.
     */
    @NotNull
    public final MutableLiveData<ControllerCallback> getLoadBeforeExcelFileListener() {
        return (MutableLiveData<ControllerCallback>) loadBeforeExcelFileListener$delegate.getValue();
    }
    @NotNull
    public final MutableLiveData<ControllerListener> getLoadAfterExcelFileListener() {
        return (MutableLiveData<ControllerListener>) loadAfterExcelFileListener$delegate.getValue();
    }
    /**
     * The element type named here is the only contract on what the holder holds. Writers elsewhere
     * rely on it matching what readers cast to.
     */
    @NotNull
    public final MutableLiveData<String> getExcelFilePath() {
        return (MutableLiveData<String>) excelFilePath$delegate.getValue();
    }
    @NotNull
    public final MutableLiveData<LoadFileMode> getExcelFileLoadMode() {
        return (MutableLiveData<LoadFileMode>) excelFileLoadMode$delegate.getValue();
    }
    @NotNull
    public final MutableLiveData<ExcelSheetReader> getIParser() {
        return (MutableLiveData<ExcelSheetReader>) iParser$delegate.getValue();
    }
    @NotNull
    public final MutableLiveData<BaseExcelController> getExcelController() {
        return (MutableLiveData<BaseExcelController>) excelController$delegate.getValue();
    }
    @NotNull
    public final MutableLiveData<List<String>> getSheetList() {
        // A list stored in the holder can still be changed after it is set. Such changes do not
        // notify observers unless the list is set again.
        return (MutableLiveData<List<String>>) sheetList$delegate.getValue();
    }
    /**
     * Each getter names the type its holder stores, so writers and readers agree on it.
     */
    @NotNull
    public final MutableLiveData<Integer> getCurrSheetIndex() {
        return (MutableLiveData<Integer>) currSheetIndex$delegate.getValue();
    }
    @NotNull
    public final MutableLiveData<Cell2> getSelectedCell() {
        // Typed as Cell2, the same type used by the copy-format holder further down.
        return (MutableLiveData<Cell2>) selectedCell$delegate.getValue();
    }
    @NotNull
    public final MutableLiveData<SelectedRange> getSelectedCellRange() {
        return (MutableLiveData<SelectedRange>) selectedCellRange$delegate.getValue();
    }
    @NotNull
    public final MutableLiveData<String> getEditValue() {
        // Holds a String. A holder that has never been set returns null, not an empty string.
        return (MutableLiveData<String>) editValue$delegate.getValue();
    }

    @NotNull
    public final MutableLiveData<Integer> getPendingEditSelectionIndex() {
        return (MutableLiveData<Integer>) pendingEditSelectionIndex$delegate.getValue();
    }

    @NotNull
    public final MutableLiveData<Integer> getSelectedRowIndex() {
        // The row and column getters return separate holders, so observers of one are not notified
        // when the other changes.
        return (MutableLiveData<Integer>) selectedRowIndex$delegate.getValue();
    }
    @NotNull
    public final MutableLiveData<Integer> getSelectedColIndex() {
        return (MutableLiveData<Integer>) selectedColIndex$delegate.getValue();
    }
    @NotNull
    public final MutableLiveData<Boolean> getIsToolEditMode() {
        return (MutableLiveData<Boolean>) isToolEditMode$delegate.getValue();
    }

    @NotNull
    public final MutableLiveData<Boolean> getIsUserEditFlag() {
        return (MutableLiveData<Boolean>) isUserEditFlag$delegate.getValue();
    }

    /**
     * The undo manager is exposed directly rather than through LiveData. Changes to its state
     * produce no observer callbacks.
     */
    @NotNull
    public final UndoManager getUndoManager() {
        return (UndoManager) undoManager$delegate.getValue();
    }
    @NotNull
    public final MutableLiveData<Boolean> getShowFontSizeFragmentFlag() {
        // The two panel flags are separate Booleans with nothing linking them, so both can be true
        // at once.
        return (MutableLiveData<Boolean>) showFontSizeFragmentFlag$delegate.getValue();
    }
    @NotNull
    public final MutableLiveData<Boolean> getShowMoreToolsFragmentFlag() {
        return (MutableLiveData<Boolean>) showMoreToolsFragmentFlag$delegate.getValue();
    }
    @NotNull
    public final MutableLiveData<Cell2> getCopyCellFormatValue() {
        // Stores a Cell2 value that a later step can read back for copying cell format.
        return (MutableLiveData<Cell2>) copyCellFormatValue$delegate.getValue();
    }
    @NotNull
    public final MutableLiveData<String> getSetingCellBorderColor() {
        // The border colour is kept as a String. No format is checked here, so parsing happens
        // wherever it is read.
        return (MutableLiveData<String>) setingCellBorderColor$delegate.getValue();
    }

    /**
     * Like the other getters, this forces its lazy delegate and returns a non-null holder of
     * BorderStyle2 values.
     */
    public final MutableLiveData<BorderStyle2> getSetingCellBorderType() {
        return (MutableLiveData<BorderStyle2>) setingCellBorderType$delegate.getValue();
    }
}
