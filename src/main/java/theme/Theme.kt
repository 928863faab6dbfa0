/*
 * Picks a Material3 color scheme from the dark flag, the dynamic-color flag and the SDK level,
 * then wraps the given content in MaterialTheme with the app typography.
 */
package theme

import android.os.Build

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * 深色配色方案：只指定 primary / secondary / tertiary，其余使用默认值。
 */
private val DarkColorScheme = darkColorScheme(
    primary = ColorTokens.darkPrimaryColor,
    secondary = ColorTokens.darkSecondaryColor,
    tertiary = ColorTokens.darkTertiaryColor,
)

/**
 * 浅色配色方案：只指定 primary / secondary / tertiary，其余使用默认值。
 */
private val LightColorScheme = lightColorScheme(
    primary = ColorTokens.lightPrimaryColor,
    secondary = ColorTokens.lightSecondaryColor,
    tertiary = ColorTokens.lightTertiaryColor,
)

/**
 * 顶层主题封装：选择深/浅/动态配色并包裹 Material3 Typography。
 * dynamicColor 默认 true（仅在 API >= 31 生效）。
 */
@Composable
fun GuitarTunerTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    // Dynamic color is available on Android 12 (S) and above
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        // Dynamic color wins only when it is requested and the device runs API 31 or newer; for
        // example, API 30 with dynamicColor true falls through to the static schemes.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            // The dynamic schemes are built from a Context taken from the current composition.
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        // Reached when dynamic color is off or unavailable; darkTheme follows the system setting
        // unless the caller passes it.
        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }

    MaterialTheme(
        colorScheme = colorScheme,
        // AppTypography(字体) 在此注入，shapes 使用默认值
        typography = AppTypography(),
        content = content
    )
}
