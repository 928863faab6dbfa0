/*
 * Shows a full-screen agreement page whose HTML text is chosen by AgreementType and drawn in a
 * classic TextView inside Compose. AgreementScreen picks the text and lays out a transparent
 * Scaffold with a back button that calls action. It then embeds a TextView built from the parsed
 * HTML. Before the text is shown, each URLSpan in it is passed to makeLinkClickable, which lays a
 * ClickableSpan over the same characters with the same flags.
 */
package app.agreement2

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import app.agreement.AgreementText
import com.tordevik.payaboutpage.ui.activity.agreement.AgreementType

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AgreementScreen(
    type: AgreementType,
    action: () -> Unit
) {
    // Keyed on type, so the text is looked up again only when a different agreement type is passed
    // in, not on every recomposition.
    val htmlText = remember(type) {
        when (type) {
            // The VIP text is required: a null value stops composition with a RuntimeException,
            // while the auto-renew text is passed on without a check.
            AgreementType.VIP_AGREEMENT -> AgreementText.INSTANCE.vipAgreement
                ?: throw RuntimeException("PayAboutPageModule not init")

            AgreementType.AUTO_RENEW_AGREEMENT -> AgreementText.INSTANCE.autoRenewAgreement
        }
    }
    // The container, content and bar colors are all transparent, so whatever is drawn behind this
    // screen stays visible.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(type.title)
                },
                navigationIcon = {
                    IconButton(
                        onClick = { action.invoke() }
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
            )
        },
        containerColor = Color.Transparent,
        contentColor = Color.Transparent,
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .background(Color.Transparent)
                    .verticalScroll(rememberScrollState())
            ) {
                // factory runs when the TextView is first created; with no update block, the text
                // it sets is not rebuilt on later recompositions.
                AndroidView(
                    modifier = Modifier.padding(10.dp),
                    factory = { context ->
                        val spanned = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_COMPACT)
                        val clickableHtmlBuilder = SpannableStringBuilder(
                            spanned
                        )
                        val urls = clickableHtmlBuilder.getSpans(
                            0,
                            spanned.length,
                            URLSpan::class.java
                        )
                        for (span in urls) {
                            makeLinkClickable(clickableHtmlBuilder, span)
                        }
                        TextView(context).apply {
                            text = clickableHtmlBuilder
                            // Without LinkMovementMethod a TextView does not route taps to
                            // clickable spans, so the links would not react.
                            movementMethod = LinkMovementMethod.getInstance()
                        }
                    }
                )
            }
        }
    )
}

/**
 * Reads the URL span's start, end and flags first so the new span covers exactly the same
 * characters. For a link over characters 5 to 12, the ClickableSpan is set on 5 to 12 with the
 * same flags, and the URLSpan itself stays in place.
 */
fun makeLinkClickable(clickableHtmlBuilder: SpannableStringBuilder, urlSpan: URLSpan) {
    val start = clickableHtmlBuilder.getSpanStart(urlSpan)
    val end = clickableHtmlBuilder.getSpanEnd(urlSpan)
    val flags = clickableHtmlBuilder.getSpanFlags(urlSpan)
    val loggedClickableSpan = object : ClickableSpan() {
        override fun onClick(view: View) {
        }
    }
    clickableHtmlBuilder.setSpan(loggedClickableSpan, start, end, flags)
}
