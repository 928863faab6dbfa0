/*
 * Keeps fixed composable lambdas as properties of one singleton object, so each is created once
 * and the same instance is reused wherever it is referenced. They cover vertical spacers for lazy
 * list items, back-arrow icons and bold title texts. The private toolbarBackButton shows
 * AskEveryoneScreen with a close callback that does nothing.
 */
package com.tordevik.payaboutpage.ui.activity.ask

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Suppress("MagicNumber")
object ComposableSingletons {
    private val toolbarBackButton: @Composable () -> Unit = @Composable {
        ToolbarBackButton()
    }

    /**
     * This is lazy item content with an 8 dp gap, and bottomSpacer has the same shape with 16 dp.
     * Their LazyItemScope receiver lets them be passed directly as a lazy list item's content.
     */
    val topSpacer: @Composable LazyItemScope.() -> Unit = @Composable {
        Spacer(modifier = Modifier.height(8.dp))
    }

    /**
     * contentDescription is the text that accessibility services announce for the icon.
     * backIconItem draws exactly the same icon with the same text.
     */
    val backIcon: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "返回",
        )
    }

    val askTitleTop: @Composable () -> Unit = @Composable {
        Text(text = "问大家", fontWeight = FontWeight.Bold)
    }

    val bottomSpacer: @Composable LazyItemScope.() -> Unit = @Composable {
        Spacer(modifier = Modifier.height(16.dp))
    }

    val backIconItem: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "返回",
        )
    }

    val askTitleBottom: @Composable () -> Unit = @Composable {
        Text(text = "问大家", fontWeight = FontWeight.Bold)
    }

    @Composable
    private fun ToolbarBackButton() {
        // The screen is shown here without an activity, so going back does nothing
        val closeActivity = remember {
            {
            }
        }

        AskEveryoneScreen(closeActivity)
    }
}
