/*
 * Serializable holder pairing a userTarget string with a mutable list of InfoDetails entries.
 */
package app.order

import java.io.Serializable

data class CollectionInfo(
    var userTarget:String,
var infos:MutableList<InfoDetails>): Serializable
