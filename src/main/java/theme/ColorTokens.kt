/*
 * Three light colours and their dark counterparts, paired by role: primary, secondary and
 * tertiary.
 */
package theme

import androidx.compose.ui.graphics.Color

/**
 * 主题色
 */
object ColorTokens {
    val lightPrimaryColor = Color(0xFFFF6A2A)
    val lightSecondaryColor = Color(0xFF8D6E63)
    val lightTertiaryColor = Color(0xFFE0A526)

    val darkPrimaryColor = Color(0xFFFFB59A)
    val darkSecondaryColor = Color(0xFFD7C2B8)
    val darkTertiaryColor = Color(0xFFF5C35B)
}
