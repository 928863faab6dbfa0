package app.excel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import undo.UndoManager;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the sheet editor's shared state as one LiveData per item. Views that observe the same view
 * model see the same values. Because a ViewModel outlives configuration changes, these holders
 * persist across activity recreation until the view model is cleared.
 */
public abstract class SheetViewModel extends ViewModel {
    /**
     * Each holder is created on the first getter call and reused afterwards, so nothing is
     * allocated for features that are never touched. Kotlin's lazy defaults to synchronized mode,
     * so concurrent first calls still yield a single instance.
     */
    @NotNull
    private final Lazy undoManager$delegate = LazyKt.lazy(() -> createUndoManager());

    @NotNull
    private final Lazy loadBeforeExcelFileListener$delegate = LazyKt.lazy(() -> createLoadBeforeExcelFileListener());
    @NotNull
    private final Lazy loadAfterExcelFileListener$delegate = LazyKt.lazy(() -> createLoadAfterExcelFileListener());
    @NotNull
    private final Lazy excelFilePath$delegate = LazyKt.lazy(() -> createExcelFilePath());
    @NotNull
    private final Lazy excelFileLoadMode$delegate = LazyKt.lazy(() -> createExcelFileLoadMode());
    @NotNull
    private final Lazy iParser$delegate = LazyKt.lazy(() -> createIParser());
    @NotNull
    private final Lazy excelController$delegate = LazyKt.lazy(() -> createExcelController());
    @NotNull
    private final Lazy sheetList$delegate = LazyKt.lazy(() -> createSheetList());
    @NotNull
    private final Lazy currSheetIndex$delegate = LazyKt.lazy(() -> createCurrSheetIndex());
    @NotNull
    private final Lazy selectedCell$delegate = LazyKt.lazy(() -> createSelectedCell());
    //选中区域
    @NotNull
    private final Lazy selectedCellRange$delegate = LazyKt.lazy(() -> createSelectedCellRange());
    @NotNull
    private final Lazy editValue$delegate = LazyKt.lazy(() -> createEditValue());
    @NotNull
    private final Lazy pendingEditSelectionIndex$delegate = LazyKt.lazy(() -> createPendingEditSelectionIndex());
    @NotNull
    private final Lazy selectedRowIndex$delegate = LazyKt.lazy(() -> createSelectedRowIndex());
    @NotNull
    private final Lazy selectedColIndex$delegate = LazyKt.lazy(() -> createSelectedColIndex());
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
     * These factories are public and static. Calling one directly returns a fresh object that is
     * unrelated to the view model's own, so anything meant to be shared must go through the
     * getters.
     */
    public static final UndoManager createUndoManager() {
        return new UndoManager();
    }

    /**
     * A holder created this way has no value yet. getValue returns null, and observers are not
     * called until something is set or posted, so readers must allow for null before the first
     * update.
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
     * The cast holds only while each delegate wraps the factory of the same type. Pointing a
     * delegate at a different factory fails here with ClassCastException at runtime, not at
     * compile time.
     */
    @NotNull
    public final MutableLiveData getLoadBeforeExcelFileListener() {
        return (MutableLiveData) loadBeforeExcelFileListener$delegate.getValue();
    }
    @NotNull
    public final MutableLiveData getLoadAfterExcelFileListener() {
        return (MutableLiveData) loadAfterExcelFileListener$delegate.getValue();
    }
    @NotNull
    public final MutableLiveData getExcelFilePath() {
        return (MutableLiveData) excelFilePath$delegate.getValue();
    }
    @NotNull
    public final MutableLiveData getExcelFileLoadMode() {
        return (MutableLiveData) excelFileLoadMode$delegate.getValue();
    }
    @NotNull
    public final MutableLiveData getIParser() {
        return (MutableLiveData) iParser$delegate.getValue();
    }
    @NotNull
    public final MutableLiveData getExcelController() {
        return (MutableLiveData) excelController$delegate.getValue();
    }
    @NotNull
    public final MutableLiveData getSheetList() {
        return (MutableLiveData) sheetList$delegate.getValue();
    }
    /**
     * The holders are raw MutableLiveData, so the stored value's type is not checked. Writers and
     * readers must agree on it, and a mismatch surfaces as ClassCastException wherever the value
     * is read.
     */
    @NotNull
    public final MutableLiveData getCurrSheetIndex() {
        return (MutableLiveData) currSheetIndex$delegate.getValue();
    }
    @NotNull
    public final MutableLiveData getSelectedCell() {
        return (MutableLiveData) selectedCell$delegate.getValue();
    }
    @NotNull
    public final MutableLiveData getSelectedCellRange() {
        return (MutableLiveData) selectedCellRange$delegate.getValue();
    }
    @NotNull
    public final MutableLiveData getEditValue() {
        return (MutableLiveData) editValue$delegate.getValue();
    }

    @NotNull
    public final MutableLiveData getPendingEditSelectionIndex() {
        return (MutableLiveData) pendingEditSelectionIndex$delegate.getValue();
    }

    @NotNull
    public final MutableLiveData getSelectedRowIndex() {
        return (MutableLiveData) selectedRowIndex$delegate.getValue();
    }
    @NotNull
    public final MutableLiveData getSelectedColIndex() {
        return (MutableLiveData) selectedColIndex$delegate.getValue();
    }
    @NotNull
    public final MutableLiveData getIsToolEditMode() {
        return (MutableLiveData) isToolEditMode$delegate.getValue();
    }

    @NotNull
    public final MutableLiveData getIsUserEditFlag() {
        return (MutableLiveData) isUserEditFlag$delegate.getValue();
    }

    /**
     * Returns the same UndoManager for the whole life of the view model, so undo history is kept
     * when the screen is recreated and dropped only with the view model.
     */
    @NotNull
    public final UndoManager getUndoManager() {
        return (UndoManager) undoManager$delegate.getValue();
    }
    @NotNull
    public final MutableLiveData getShowFontSizeFragmentFlag() {
        return (MutableLiveData) showFontSizeFragmentFlag$delegate.getValue();
    }
    @NotNull
    public final MutableLiveData getShowMoreToolsFragmentFlag() {
        return (MutableLiveData) showMoreToolsFragmentFlag$delegate.getValue();
    }
    @NotNull
    public final MutableLiveData getCopyCellFormatValue() {
        return (MutableLiveData) copyCellFormatValue$delegate.getValue();
    }
    @NotNull
    public final MutableLiveData getSetingCellBorderColor() {
        return (MutableLiveData) setingCellBorderColor$delegate.getValue();
    }

    public final MutableLiveData getSetingCellBorderType() {
        return (MutableLiveData) setingCellBorderType$delegate.getValue();
    }
}
