/*
 * undo reverses the step, and redo applies it again afterwards.
 */
package undo

/**
 * 可撤销、可重做的一步操作。
 */
interface UndoCommand {
    fun undo()

    fun redo()
}
