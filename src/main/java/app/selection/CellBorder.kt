/*
 * Holds the line style and color for each of a cell's four edges. By default no edge has a line
 * and every color is black. As a data class it gets value-based equality.
 */
package app.selection

data class CellBorder(
    var topStyle: BorderStyle2 = BorderStyle2.NONE,
    var bottomStyle: BorderStyle2 = BorderStyle2.NONE,
    var leftStyle: BorderStyle2 = BorderStyle2.NONE,
    var rightStyle: BorderStyle2 = BorderStyle2.NONE,

    var topColor: String = "#000000",
    var bottomColor: String = "#000000",
    var leftColor: String = "#000000",
    var rightColor: String = "#000000"
)
