/*
 * Shows a modal confirmation step before activation: a title, a line saying the user has read and
 * agreed to two agreements, and a pill-shaped continue button. The public wrapper owns the Dialog
 * window and its dismissal settings. The private content composable only lays out the card and
 * forwards taps. All four actions are plain callbacks, so the caller decides what each tap does
 * and whether the dialog stays on screen.
 */
package com.tordevik.miretro.ui.screen.pay.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * 开通前二次确认弹窗。
 *
 * 按返回键或点击弹窗外部时回调 [onDismissRequest]。
 */
@Composable
internal fun ConfirmAgreementDialog(
    onDismissRequest: () -> Unit,
    onMembershipAgreementClick: () -> Unit,
    onAutoRenewAgreementClick: () -> Unit,
    onConfirmClick: () -> Unit
) {
    // Tapping continue or an agreement link does not close the window here; it stays open until
    // the caller stops composing this dialog.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        )
    ) {
        ConfirmAgreementDialogContent(
            onMembershipAgreementClick = onMembershipAgreementClick,
            onAutoRenewAgreementClick = onAutoRenewAgreementClick,
            onConfirmClick = onConfirmClick
        )
    }
}

@Composable
private fun ConfirmAgreementDialogContent(
    onMembershipAgreementClick: () -> Unit,
    onAutoRenewAgreementClick: () -> Unit,
    onConfirmClick: () -> Unit
) {
    // Clip comes before background so the white fill gets the 8dp rounded corners, and padding
    // comes last so the spacing sits inside the white card.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .padding(horizontal = 20.dp, vertical = 15.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "开通确认",
            fontSize = 17.sp,
            color = Color.Black
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Each tag labels its link annotation, but the tap itself is handled by the listener
        // attached to that annotation, not by looking up the tag.
        val membershipAgreementTag = "membership_agreement"
        val autoRenewAgreementTag = "auto_renew_agreement"
        val annotatedString = buildAnnotatedString {
            // Both links share one style, which overrides the Text's grey base color only over the
            // linked spans.
            val linkStyle = SpanStyle(color = Color(0xFFFF3B30))
            append("已阅读并同意")

            // The wrapped text becomes a clickable span that calls the given callback instead of
            // opening a URL.
            withLink(
                LinkAnnotation.Clickable(
                    tag = membershipAgreementTag,
                    styles = TextLinkStyles(style = linkStyle),
                    linkInteractionListener = {
                        onMembershipAgreementClick()
                    }
                )
            ) {
                append("《会员协议》")
            }
            append("和")
            withLink(
                LinkAnnotation.Clickable(
                    tag = autoRenewAgreementTag,
                    styles = TextLinkStyles(style = linkStyle),
                    linkInteractionListener = {
                        onAutoRenewAgreementClick()
                    }
                )
            ) {
                append("《自动续费协议》")
            }
        }
        Text(
            text = annotatedString,
            fontSize = 12.sp,
            color = Color(0xFF999999)
        )
        Spacer(modifier = Modifier.height(15.dp))
        // Clip comes first so the click ripple follows the pill shape. Padding comes last so the
        // whole padded pill, not just the text, is the tap target. A 99dp radius is larger than
        // half the button height, which gives fully rounded ends.
        Text(
            text = "继续开通",
            color = Color.White,
            modifier = Modifier
                .clip(RoundedCornerShape(99.dp))
                .clickable { onConfirmClick() }
                .background(Color(0xFFFF3B30))
                .padding(horizontal = 50.dp, vertical = 10.dp)
        )
    }
}
