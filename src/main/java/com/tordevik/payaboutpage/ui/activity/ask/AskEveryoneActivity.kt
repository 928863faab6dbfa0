/*
 * Hosts the ask-everyone screen in its own activity. start launches it from any Context, and
 * onCreate turns on edge-to-edge drawing and then sets the Compose content. That content wraps
 * AskEveryoneScreen in a light theme with dynamic color off, and passes it a callback that
 * finishes this activity.
 */
package com.tordevik.payaboutpage.ui.activity.ask

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import theme.GuitarTunerTheme

class AskEveryoneActivity : ComponentActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AskEveryoneActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AskEveryoneContent(activity = this)
        }
    }
}

@Composable
private fun AskEveryoneContent(activity: AskEveryoneActivity) {
    GuitarTunerTheme(darkTheme = false, dynamicColor = false) {
        AskEveryoneBackButton(activity = activity)
    }
}

@Composable
private fun AskEveryoneBackButton(activity: AskEveryoneActivity) {
    // Keying remember on activity makes every recomposition hand AskEveryoneScreen the same
    // lambda. A new lambda is built only if a different activity instance is passed in.
    val closeActivity = remember(
        activity,
    ) {
        {
            activity.finish()
        }
    }

    AskEveryoneScreen(closeActivity)
}
