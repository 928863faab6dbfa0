/*
 * Renders the bottom of a pay screen: an optional coupon countdown strip, a payment-method row, a
 * gradient pay button with an animated price and a sweeping shine, and a consent row with
 * agreement links. PayBottomSection holds no selection state of its own. The chosen channel and
 * the checkbox state come in as parameters, and taps are reported back through onProtocolChangedCb
 * and onProtocolChangedAlt, so the caller must store the new value and pass it back in for the UI
 * to change. The price is drawn from an Animatable that is remembered once and then driven by a
 * LaunchedEffect keyed on amount and needAmountAnimation. CouponCountDownSection and PayTypeItem
 * are building blocks that PayBottomSection places inside its own Column and Row.
 */
package com.tordevik.miretro.ui.screen.pay.component

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.tordevik.miretro.R
import com.tordevik.miretro.ui.screen.pay.PayMode
import com.tordevik.userpay.UserPayManager
import app.pay.PayChannel
import app.pay.VipPlan

/**
 * Compared by exact, case-sensitive string match against UserPayManager.channel; a match hides the
 * WX option, but only in the non-continuous plan branch.
 */
private val NO_SHOW_WX_PAY_TYPE_CHANNELS = listOf("xiaomi")

/**
 * The vipPlan value picks between two layouts. VIP_30_CONTINUOUS gets a fixed payment line plus an
 * extra agreement link, and any other plan gets selectable payment items. isVip turns the button
 * into an inert status label, and mode decides whether the coupon strip appears.
 */
@Composable
fun PayBottomSection(
    channel: PayChannel = PayChannel.Ali,
    onProtocolChangedCb: (PayChannel) -> Unit = {},
    onPay: () -> Unit = {},
    amount: Float = 28.8f,
    needAmountAnimation: Boolean = false,
    onPrimary: () -> Unit = {},
    onSecondary: () -> Unit = {},
    showTips: Boolean = true,
    isVip: Boolean = false,
    vipPlan: VipPlan = VipPlan.VIP_30_CONTINUOUS,
    protocolChecked: Boolean = true,
    checked: Boolean = true,
    onProtocolChangedAlt: (Boolean) -> Unit = {},
    mode: PayMode = PayMode.Normal,
    couponTime: String = "48:00:00:000",
    ) {
    // Computed on each composition from the global UserPayManager.channel rather than from a
    // parameter, so callers cannot override it per screen.
    val willShowWxPayTypes = !(NO_SHOW_WX_PAY_TYPE_CHANNELS.contains(UserPayManager.channel))
    // This is the full screen width, not the button width (the button is 32dp narrower because of
    // its padding), so the shine always travels past the button's right edge before it restarts.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // remember has no key, so amount only seeds the first value. Every later amount reaches the
    // display through the LaunchedEffect below.
    val amountAnimation = remember {
        Animatable(amount)
    }
    // A change to either key cancels the running coroutine and starts a new one. For example, if
    // amount goes from 28.8 to 19.9 while needAmountAnimation is true, the label counts down over
    // 1000ms, starting from whatever value is currently shown.
    LaunchedEffect(key1 = amount, key2 = needAmountAnimation) {
        if (needAmountAnimation) {
            amountAnimation.animateTo(
                amount,
                animationSpec = tween(durationMillis = 1000)
            )
        } else {
            // Without this snap, the label would stay at the first remembered amount when
            // animation is off, because the Animatable was seeded only once.
            amountAnimation.snapTo(amount)
        }
    }
    // The transition runs for as long as this composable is composed, even when isVip hides the
    // shine image that reads it.
    val infiniteTransition =
        rememberInfiniteTransition(label = "claimShine")
    // Goes from 0 to 1 every 1600ms, and Restart jumps straight back to 0, so each sweep always
    // starts again from the left.
    val shineProgress by infiniteTransition.animateFloat(
        initialValue = 0f, targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(1600, easing = FastOutLinearInEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "claimShineOffset"
    )
    // Used for both the image width and the starting offset, so at progress 0 the image sits
    // exactly one width to the left of its start and is out of view.
    val shineWidth = 76.dp
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HorizontalDivider(
            modifier = Modifier, thickness = 1.dp, color = Color(0xFFF5F5F5)
        )
        // The countdown strip appears only in PayMode.Normal. couponTime is ignored in every other
        // mode.
        if (mode == PayMode.Normal) {
            CouponCountDownSection(couponTime)
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // In the continuous plan, the payment line is static text with no selection indicator,
            // so channel, onProtocolChangedCb and willShowWxPayTypes have no effect in this
            // branch.
            if (vipPlan == VipPlan.VIP_30_CONTINUOUS) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 10.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.retention_zfb),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp)
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(
                        text = "支付宝支付",
                        fontSize = 13.sp,
                        color = Color.Black,
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(color = Color.Black)
                            ) {
                                append("阅读并同意")
                            }
                            // This link calls onSecondary, the same callback as the "t2" span in
                            // the consent row, so both open the same handler.
                            withLink(
                                link = LinkAnnotation.Clickable(
                                    tag = "auto_renew_agreement",
                                    styles = TextLinkStyles(
                                        style = SpanStyle(color = Color.Blue)
                                    ),
                                    linkInteractionListener = {
                                        onSecondary()
                                    }
                                )
                            ) {
                                append("《自动续费协议》")
                            }
                            withStyle(
                                style = SpanStyle(color = Color.Black)
                            ) {
                                append("开通后到期前24小时发起续费，可随时在支付宝关闭续费")
                            }
                        },
                        fontSize = 12.sp,
                        color = Color(0xFF666666),
                    )
                }

            } else {
                // The Ali item is always shown here. Its selected state comes only from the
                // channel parameter, and a tap just reports PayChannel.Ali, so the caller has to
                // update channel.
                PayTypeItem(
                    img = R.mipmap.retention_zfb,
                    txt = "支付宝支付",
                    selected = channel == PayChannel.Ali
                ) {
                    onProtocolChangedCb(PayChannel.Ali)
                }
                // When the WX item is left out, the Ali item is the only weight(1f) child and
                // takes the whole row width.
                if (willShowWxPayTypes) {
                    PayTypeItem(
                        img = R.mipmap.retention_wx,
                        txt = "微信支付",
                        selected = channel == PayChannel.WX
                    ) {
                        onProtocolChangedCb(PayChannel.WX)
                    }
                }
            }

        }

        // clip comes before clickable and background, so the ripple, the gradient and the
        // overflowing shine image are all cut to the pill shape. clickable is disabled when isVip
        // is true, so onPay is never called for a VIP.
        ConstraintLayout(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(99.dp))
                .clickable(
                    enabled = !isVip,
                    onClick = {
                        onPay()
                    }
                )
                .background(
                    brush = Brush.horizontalGradient(
                        0f to Color(0xFFFF7A18),
                        1f to Color(0xFFFF4B35),
                    )
                )
        ) {
            val (contentRef, shineRef) = createRefs()
            // Centered against the parent on both axes, so the layout's height comes from this
            // row's 14dp vertical padding plus the text.
            Row(
                modifier = Modifier
                    .constrainAs(contentRef) { centerTo(parent) }
                    .padding(vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // VIP users see only a status label. The price and the currency sign are dropped
                // entirely.
                if (isVip) {
                    Text(
                        text = "已开通",
                        fontWeight = FontWeight.Bold,
                        fontSize = 18.sp,
                        color = Color.White,
                    )
                } else {
                    Text(
                        text = "立即开通",
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        text = "￥",
                        color = Color(0xFFFFE8B7),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // Formatted with one decimal and the default locale, so the decimal separator
                    // follows the device locale. Animation frames in between show rounded values,
                    // for example 20 is shown as "20.0".
                    Text(
                        text = String.format("%.1f", amountAnimation.value),
                        color = Color(0xFFFFE8B7),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
            // The image has no constraints, so it starts at the layout's left edge. Its x offset
            // is -76 + (W + 76) × progress; with W = 360dp this gives -76dp at 0, 142dp at 0.5 and
            // 360dp at 1.
            if (!isVip) {
                // Shine sweeps from just left of the button across the screen width
                Image(
                    painter = painterResource(id = R.mipmap.img_vip_guide_adorn_003),
                    contentDescription = null,
                    modifier = Modifier
                        .width(shineWidth)
                        .offset(x = -shineWidth + (screenWidth + shineWidth) * shineProgress),
                    contentScale = ContentScale.FillBounds
                )
            }
        }
        Spacer(modifier = Modifier.height(5.dp))
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // protocolChecked controls whether the checkbox exists at all, while checked chooses
            // its icon. Without the checkbox, the lead-in text also stops toggling.
            if (protocolChecked) {
                Image(
                    painter = painterResource(
                        id = if (checked) {
                            R.mipmap.ic_vip_protocol_checked
                        } else {
                            R.mipmap.ic_vip_protocol_no_checked
                        }
                    ),
                    modifier = Modifier
                        .size(16.dp)
                        .clickable(
                            onClick = {
                                onProtocolChangedAlt(!checked)
                            }
                        ),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(5.dp))
            }
            Text(
                text = buildAnnotatedString {
                    // Tapping the lead-in text acts like tapping the checkbox, but only while the
                    // checkbox is shown.
                    withLink(
                        link = LinkAnnotation.Clickable(
                            tag = "t0",
                            styles = TextLinkStyles(
                                style = SpanStyle(color = Color(0xFF999999), fontSize = 11.sp)
                            ),
                            linkInteractionListener = {
                                if (protocolChecked) {
                                    onProtocolChangedAlt(!checked)
                                }
                            }
                        )
                    ) {
                        append("已阅读并同意")
                    }
                    // The member agreement link always calls onPrimary, whatever the plan or
                    // checkbox state.
                    withLink(
                        link = LinkAnnotation.Clickable(
                            tag = "t1",
                            styles = TextLinkStyles(
                                style = SpanStyle(color = Color(0xFFFF5D5B), fontSize = 11.sp)
                            ),
                            linkInteractionListener = {
                                onPrimary()
                            }
                        )
                    ) {
                        append("《会员服务协议》")
                    }

                    // The second agreement link appears only for the continuous plan, matching the
                    // auto-renew text in the payment row above.
                    if (vipPlan == VipPlan.VIP_30_CONTINUOUS) {
                        withStyle(
                            style = SpanStyle(color = Color(0xFF999999), fontSize = 11.sp)
                        ) {
                            append("和")
                        }
                        withLink(
                            link = LinkAnnotation.Clickable(
                                tag = "t2",
                                styles = TextLinkStyles(
                                    style = SpanStyle(color = Color(0xFFFF5D5B), fontSize = 11.sp)
                                ),
                                linkInteractionListener = {
                                    onSecondary()
                                }
                            )
                        ) {
                            append("《自动续费协议》")
                        }
                    }
                }
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
    }

}

/**
 * Only displays the countdown; it runs no timer, so the caller has to pass a new time string on
 * each tick. The string is split on ":" without validation. "48:00:00:000" gives four boxes ("48",
 * "00", "00", "000") with three separators, and an empty string gives one empty box.
 */
@Composable
fun CouponCountDownSection(
    time: String = "48:00:00:000",
) {
    val times = time.split(":")
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color(0xFFFCEEE9))
            .padding(vertical = 3.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.mipmap.img_vip_guide_adorn_006),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
        )
        Text(
            text = "限时特惠 | 距离优惠结束仅剩",
            color = Color(0xFFEB602C),
            fontSize = 12.sp,
        )
        Spacer(modifier = Modifier.width(5.dp))
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            times.forEachIndexed { index, timeText ->
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(3.dp))
                        .background(
                            brush = Brush.verticalGradient(
                                0f to Color(0xFFFE9544),
                                1f to Color(0xFFFD5107),
                            )
                        )
                        .padding(horizontal = 4.dp, vertical = 2.dp)
                ) {
                    // The monospace font keeps each digit the same width, so the boxes do not
                    // change size as the numbers change.
                    Text(
                        text = timeText,
                        color = Color.White,
                        fontSize = 10.sp,
                        fontFamily = FontFamily.Monospace,
                    )
                }
                // A separator is drawn only between segments, so there is never a trailing colon
                // after the last box.
                if (index < times.lastIndex) {
                    Text(
                        text = ":",
                        color = Color(0xFFF20000),
                        fontSize = 11.sp,
                    )
                }
            }
        }
    }
}

/**
 * Declared on RowScope so it can use weight(1f), which splits the parent row evenly among the
 * items. onClick runs even when the item is already selected, so tapping the current choice
 * reports it again.
 */
@Composable
fun RowScope.PayTypeItem(
    @DrawableRes img: Int,
    txt: String,
    selected: Boolean,
    onClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .weight(1f)
            .clickable(
                enabled = true,
                onClick = { onClick() }
            )
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = img),
            modifier = Modifier.size(20.dp),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = txt, fontSize = 13.sp,
            color = Color.Black
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Only this trailing icon shows the selection state; the label and the method image look
        // the same either way.
        Image(
            painter = painterResource(id = if (selected) R.mipmap.ico_vip_purchase_pay_type_selected else R.mipmap.ico_vip_purchase_pay_type_no_selected),
            modifier = Modifier.size(14.dp),
            contentDescription = null
        )
    }
}
