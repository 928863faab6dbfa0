/*
 * Fills Android accessibility collection info for Compose semantics nodes. A node with explicit
 * CollectionInfo has it copied. A selectable group without it is treated as a one-row or
 * one-column collection of its children that carry a Selected property, and isHorizontalLayout
 * picks the orientation from where those children sit. setCollectionItemInfo does the same for
 * each child, placing it among its selectable siblings by placement order.
 */
package app.semantics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import kotlin.math.abs

/**
 * Adds up the distances between consecutive node centers and calls the layout horizontal when the
 * total horizontal spread is larger. Centers (0,0), (100,5) and (200,0) give totals x 200 and y
 * 10, so the result is horizontal; equal totals count as vertical.
 */
internal fun isHorizontalLayout(a11yNodes: List<SemanticsNode>): Boolean {
    // With fewer than two nodes there are no pairs, and reduce would throw on the empty list, so
    // this returns true first.
    if (a11yNodes.size < 2) {
        return true
    }

    val positionsDifference = a11yNodes.zipWithNext { n1, n2 ->
        val diffX = abs(n1.boundsInRoot.center.x - n2.boundsInRoot.center.x)
        val diffY = abs(n1.boundsInRoot.center.y - n2.boundsInRoot.center.y)
        Offset(diffX, diffY)
    }.reduce { i, acc -> Offset(i.x + acc.x, i.y + acc.y) }

    return positionsDifference.y < positionsDifference.x
}

internal fun SemanticsNode.isScrollable(): Boolean {
    return config.getOrNull(SemanticsProperties.CollectionInfo) != null ||
            config.getOrNull(SemanticsProperties.SelectableGroup) != null
}

/**
 * setCollectionItemInfo uses this to skip sibling-based positions when the parent's declared
 * counts are below zero.
 */
internal fun CollectionInfo.hasNegativeIndex(): Boolean {
    return this.rowCount < 0 || this.columnCount < 0
}

internal fun SemanticsNode.setCollectionInfo(viewNode: AccessibilityNodeInfoCompat) {
    val cellSelection = config.getOrNull(SemanticsProperties.CollectionInfo)
    if (cellSelection != null) {
        viewNode.setCollectionInfo(cellSelection.toCollectionInfo())
    } else {
        // Lookup for selected children and assume the parents are collections
        val selectableChildren =
            if (config.getOrNull(SemanticsProperties.SelectableGroup) != null) {
                children.filter { child ->
                    child.config.contains(
                        SemanticsProperties.Selected
                    )
                }
            } else {
                emptyList()
            }

        if (selectableChildren.isNotEmpty()) {
            val isHorizontal = isHorizontalLayout(selectableChildren)

            // Three horizontal selectable tabs give 1 row by 3 columns, and three stacked ones
            // give 3 rows by 1 column; neither is hierarchical and the selection mode is none.
            val collectionInfo = AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                if (isHorizontal) 1 else selectableChildren.count(),
                if (isHorizontal) selectableChildren.count() else 1,
                false,
                AccessibilityNodeInfoCompat.CollectionInfoCompat.SELECTION_MODE_NONE
            )
            viewNode.setCollectionInfo(collectionInfo)
        }
    }
}

internal fun SemanticsNode.setCollectionItemInfo(viewNode: AccessibilityNodeInfoCompat) {
    val itemInfo = config.getOrNull(SemanticsProperties.CollectionItemInfo)
    if (itemInfo != null) {
        viewNode.setCollectionItemInfo(
            AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                itemInfo.rowIndex,
                itemInfo.rowSpan,
                itemInfo.columnIndex,
                itemInfo.columnSpan,
                false,
                config.getOrElse(SemanticsProperties.Selected) { false }
            )
        )
    }

    // Sibling-based positions apply only under a selectable group whose counts are not negative,
    // and only to nodes that have a Selected property. Where an explicit item info was set above,
    // the later call replaces it.
    val parent = parent
    if (parent == null || parent.config.getOrNull(SemanticsProperties.SelectableGroup) == null) {
        return
    }
    val cellSelection = parent.config.getOrNull(SemanticsProperties.CollectionInfo)
    if (cellSelection != null && cellSelection.hasNegativeIndex()) {
        return
    }
    if (!config.contains(SemanticsProperties.Selected)) {
        return
    } else {
        val selectableSiblings = parent.children.filter {
            it.config.contains(
                SemanticsProperties.Selected
            )
        }
        // Position of this node among its selectable siblings, by placement order
        var itemIndex = 0
        // Counts the selectable siblings placed before this node. With place orders 4, 7 and 9 and
        // this node at 7, itemIndex is 1, which becomes column 1 of row 0 when horizontal, or row
        // 1 of column 0 otherwise.
        for (node in selectableSiblings) {
            if (node.layoutNode.placeOrder < layoutNode.placeOrder) {
                itemIndex += 1
            }
        }
        if (selectableSiblings.isNotEmpty()) {
            val isHorizontal = isHorizontalLayout(selectableSiblings)
            val collectionItemInfo =
                AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                    if (isHorizontal) 0 else itemIndex,
                    1,
                    if (isHorizontal) itemIndex else 0,
                    1,
                    false,
                    config.getOrElse(SemanticsProperties.Selected) {
                        false
                    }
                )

            if (collectionItemInfo != null) {
                viewNode.setCollectionItemInfo(collectionItemInfo)
            }
        }
    }
}

/**
 * Copies the row and column counts into the compat type, not hierarchical and with no selection
 * mode.
 */
internal fun CollectionInfo.toCollectionInfo() = AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
    rowCount,
    columnCount,
    false,
    AccessibilityNodeInfoCompat.CollectionInfoCompat.SELECTION_MODE_NONE
)
