/*
 * Serializable grouping of a title and BeanType with an untyped mutable list of beans.
 */
package app.order

import viewmodel.BeanType
import java.io.Serializable

data class TitleInfo(
    val title:String,
    val beanType: BeanType,
    val beans:MutableList<Any>
):Serializable
