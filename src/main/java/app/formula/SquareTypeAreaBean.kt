/*
 * Groups square buttons under an optional title, keeping the list's order.
 */
package app.formula

data class SquareTypeAreaBean(
    val title: String?,
    val squareBtnBeans: List<OperationsSquareBtnBean>,
)
