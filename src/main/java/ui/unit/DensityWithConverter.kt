/*
 * A Compose Density whose dp-to-sp and sp-to-dp conversions go through the supplied
 * FontScaleConverter instead of a plain multiplication by fontScale. Every other conversion keeps
 * Density's defaults based on density and fontScale. Equality, hashing and toString all cover
 * density, fontScale and converter, so equal instances hash alike.
 */
package ui.unit

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.fontscaling.FontScaleConverter
import androidx.compose.ui.unit.sp

/**
 * 继承Density，
 * 只重写了toSp(Dp to Sp)和toDp(Sp to Dp)
 **/
class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    private val converter: FontScaleConverter
) : Density {

    override fun Dp.toSp(): TextUnit {
        // The dp number is passed to the converter, and its result is returned as an sp TextUnit.
        return converter.convertDpToSp(value).sp
    }

    override fun TextUnit.toDp(): Dp {
        // Only Sp units are converted; Em or unspecified units reach the throw below.
        if (type == TextUnitType.Sp) {
            return Dp(converter.convertSpToDp(value))
        }
        throw IllegalStateException("Only Sp can convert to Px")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityWithConverter) return false
        return density.compareTo(other.density) == 0 &&
                fontScale.compareTo(other.fontScale) == 0 &&
                converter == other.converter
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + fontScale.hashCode()
        result = 31 * result + converter.hashCode()
        return result
    }

    override fun toString(): String {
        return "DensityWithConverter(density=$density, fontScale=$fontScale, converter=$converter)"
    }
}
