/*
 * Holds one process-wide, reassignable list of QaItem values, empty until something assigns it.
 */
package app.agreement

import com.tordevik.payaboutpage.data.QaItem

object QaStore {
    var qaItems: List<QaItem> = emptyList()
}
