/*
 * Keeps bounded undo and redo stacks of UndoCommand, moving a command from one stack to the other
 * as it is undone or redone. It publishes whether each stack is non-empty through LiveData.
 * Recording is suppressed while a command is being applied or inside runWithoutRecording, so edits
 * made during replay stay out of history.
 */
package undo

import androidx.lifecycle.MutableLiveData
import java.util.ArrayDeque

/**
 * 撤销/重做管理器。
 *
 * 维护 undoStack/redoStack 并负责在执行命令时控制重复录制。
 */
class UndoManager(private val maxSize: Int = 50) {
    private val undoStack = ArrayDeque<UndoCommand>()
    private val redoStack = ArrayDeque<UndoCommand>()

    val canUndo = MutableLiveData(false)
    val canRedo = MutableLiveData(false)

    private var isRecordingEnabled = true
    private var isApplying = false

    /**
     * 清空撤销与重做栈。
     */
    fun clearHistory() {
        undoStack.clear()
        redoStack.clear()
        refreshState()
    }

    /**
     * 当前是否允许录制命令。
     */
    fun canRecord() = !isApplying && isRecordingEnabled

    /**
     * 记录命令并压入撤销栈。
     *
     * 栈超限时按 FIFO 丢弃最早命令。
     *
     * @param command 需要加入历史的命令。
     */
    fun record(command: UndoCommand) {
        if (!canRecord()) return
        undoStack.addLast(command)
        // With maxSize 50, the 51st record drops the oldest command from the front.
        while (undoStack.size > maxSize) {
            undoStack.removeFirst()
        }
        // 新操作后清空重做栈。
        redoStack.clear()
        refreshState()
    }

    /**
     * 撤销一步操作。
     */
    fun undo() {
        if (undoStack.isEmpty()) return
        val command = undoStack.removeLast()
        // While this flag is set, record ignores any command the undo logic triggers; finally
        // clears it and refreshes state even if undo throws.
        isApplying = true
        try {
            command.undo()
            redoStack.addLast(command)
        } finally {
            isApplying = false
            refreshState()
        }
    }

    /**
     * 重做一步操作。
     */
    fun redo() {
        if (redoStack.isEmpty()) return
        val command = redoStack.removeLast()
        isApplying = true
        try {
            command.redo()
            undoStack.addLast(command)
        } finally {
            isApplying = false
            refreshState()
        }
    }

    /**
     * 执行一段不写入撤销历史的操作。
     *
     * @param action 要执行的逻辑块。
     */
    fun runWithoutRecording(action: () -> Unit) {
        // Saving the prior flag lets nested calls restore it correctly, so an inner call puts back
        // false, not true.
        val pre = isRecordingEnabled
        isRecordingEnabled = false
        try {
            action()
        } finally {
            isRecordingEnabled = pre
        }
    }

    /**
     * 同步 canUndo/canRedo 状态给 UI。
     */
    fun refreshState() {
        canUndo.value = undoStack.isNotEmpty()
        canRedo.value = redoStack.isNotEmpty()
    }
}
