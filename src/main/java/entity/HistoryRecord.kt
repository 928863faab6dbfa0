package entity

import java.util.Date

/**
 * A file opened earlier: its name and when.
 */
data class HistoryRecord(val name: String, val date: Date)
