package search

import app.selection.Cell2

/**
 * One cell whose shown text holds the keyword.
 */
data class SearchResult(val rowIndex: Int, val colIndex: Int, val content: String)

object SearchUtils {

    /**
     * The keyword as searched: surrounding blanks dropped.
     */
    fun normalizeKeyword(keyword: String): String = keyword.trim()

    /**
     * Finds the cells of the grid data (cells, or rows of cells) whose shown text contains the
     * keyword, ignoring case, in row then column order.
     */
    fun search(data: Collection<*>, keyword: String): List<SearchResult> {
        if (keyword.isEmpty()) return emptyList()
        val results = ArrayList<SearchResult>()
        collect(data, keyword, results)
        return results.sortedWith(compareBy({ it.rowIndex }, { it.colIndex }))
    }

    private fun collect(data: Collection<*>, keyword: String, results: MutableList<SearchResult>) {
        for (item in data) {
            when (item) {
                is Cell2 -> {
                    val text = item.showValue?.takeIf { it.isNotEmpty() } ?: item.editValue
                    if (text.contains(keyword, ignoreCase = true)) {
                        results.add(SearchResult(item.rowIndex, item.colIndex, text))
                    }
                }
                is Collection<*> -> collect(item, keyword, results)
            }
        }
    }
}
