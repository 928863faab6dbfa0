package model

import java.util.Date

/**
 * One row of My documents. A local file has only name, date and path; a cloud file also has its
 * server id (key) and download url (data), and path is where its local copy goes.
 */
data class ExcelFileItem(
    val key: Int? = null,
    val name: String,
    val data: String? = null,
    val date: Date,
    val path: String
)
