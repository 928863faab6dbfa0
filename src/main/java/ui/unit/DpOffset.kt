/*
 * Wraps a single Long in which the high 32 bits hold x and the low 32 bits hold y, each as raw
 * Float bits read back as Dp. The companion functions do the real work, and the instance methods
 * forward packedValue to them. Equality compares raw bits, so two offsets built from the same NaN
 * pattern are equal while +0 and -0 differ.
 */
package ui.unit

import androidx.compose.ui.unit.Dp

class DpOffset(private val packedValue: Long) {
    companion object {
        // 高32位为x和低32位为y
        private val Zero: Long = pack(0L)
        
        /**
         * Both halves carry the bits of Float.NaN, and this exact pattern is what toStringPacked
         * reports as unspecified.
         */
        private val Unspecified: Long = pack(Float.NaN.toBits().toLong().shl(32) or Float.NaN.toBits().toLong())

                private fun pack(value: Long): Long = value

                /**
                 * pack returns its argument unchanged, so the given bits are stored as they are.
                 */
                fun fromPacked(packedValue: Long): DpOffset = DpOffset(pack(packedValue))

                fun getX(packedValue: Long): Dp {
                    // For x = 1f and y = 2f, the packed value is 0x3F80000040000000. ushr 32
                    // leaves 0x3F800000, which reads back as 1.0 dp.
                    val bits = (packedValue ushr 32).toInt()
                    return Dp(Float.fromBits(bits))
                }

                fun getY(packedValue: Long): Dp {
                    // The mask is a Long literal, so only the low 32 bits survive, here
                    // 0x40000000, which reads back as 2.0 dp.
                    val bits = (packedValue and 0xFFFFFFFF).toInt()
                    return Dp(Float.fromBits(bits))
                }

                fun equalsPacked(packedValue: Long, other: Any?): Boolean {
                    if (other !is DpOffset) return false
                    return packedValue == other.packedValue
                }

                fun hashCodePacked(packedValue: Long): Int {
                    return packedValue.hashCode()
                }

                fun toStringPacked(packedValue: Long): String {
                    // Only the exact bit pattern of Unspecified prints the label. Any other value,
                    // including other NaN bit patterns, prints as an (x, y) pair.
                    return if (packedValue != Unspecified) {
                        "(${getX(packedValue)}, ${getY(packedValue)})"
                    } else {
                        "DpOffset.Unspecified"
                    }
                }
    }

    fun getPackedValue(): Long = packedValue

    override fun equals(other: Any?): Boolean {
        return equalsPacked(packedValue, other)
    }

    override fun hashCode(): Int {
        return hashCodePacked(packedValue)
    }

    override fun toString(): String {
        return toStringPacked(packedValue)
    }
}
