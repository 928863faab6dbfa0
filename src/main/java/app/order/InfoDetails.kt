/*
 * Serializable record of name, scene, status and content, with userTarget optional and null by
 * default.
 */
package app.order

import java.io.Serializable

data class InfoDetails(
    var userTarget :String?=null,
    var name:String,
    var scene:String,
    var status:String,
    var content:String,
):Serializable
