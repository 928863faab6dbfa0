/*
 * Draws a coupon strip with a stretched background image, a fixed amount on the left, a title with
 * an expiry hint in the middle and a claim button on the right. The caller owns every input: the
 * claimed flag, a colon-separated countdown string, the claim callback and the pay mode. CouponBar
 * splits the countdown and picks the hint text by mode. ClaimButton shows the label, turns clicks
 * off once the coupon is claimed and loops a shine sweep. ClaimedCouponAmount draws the amount,
 * and the bar changes nothing itself, only reporting taps through onClaim.
 */
package com.tordevik.miretro.ui.screen.pay.component

import androidx.compose.animation.core.FastOutSlowInEasing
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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tordevik.miretro.R

import com.tordevik.miretro.ui.screen.pay.PayMode

//优惠券栏颜色
private val CouponBarBgColorInt = android.graphics.Color.rgb(255,248,242)
private val CouponBarBg = Color(0xFFFFF8F2)
private val CouponActionOrange = Color(0xFFFA5726)
private val CouponOrange = Color(0xFFFF8A00)

//领取按钮渐变色
private val ClaimButtonGradient = Brush.horizontalGradient(listOf(Color(0xFFF30000), Color(0xFFFD7634)))
//券面金额文字色
private val ClaimedAmountColor = Color(0xFFF20000)

/**
 * The bar is 60dp tall with 8dp padding top and bottom, which leaves 44dp of height for the inner
 * row's children.
 */
private val CouponBarHeight = 60.dp
private val CouponBarVerticalPadding = 8.dp
private val ClaimButtonHeight = 32.dp
private val CouponLeftSlotSize = 52.dp

//优惠券栏：左侧券面金额、中间标题与失效提示、右侧领取按钮，垂直居中
@Composable
fun CouponBar(
    claimed: Boolean,
    countDown: String,
    onClaim: () -> Unit,
    payMode: PayMode = PayMode.Splash,
    modifier: Modifier = Modifier
) {
    // For example "01:23:45" becomes ["01","23","45"], and each segment is drawn separately below.
    // An empty string yields one empty segment, so no colons are drawn.
    val countdownSegments = countDown.split(":")
    val title = buildAnnotatedString {
        withStyle(SpanStyle(color = Color.Black, fontWeight = FontWeight.Medium)) {
            append("满40立减券")
        }
    }
    // The outer modifier is applied first, so caller settings such as offsets or padding wrap the
    // 16dp side inset and the fixed height.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(CouponBarHeight)
    ) {
        // FillBounds stretches the artwork to the exact bar size without keeping its aspect ratio,
        // and the clip rounds its corners to 10dp.
        Image(
            painter = painterResource(id = R.mipmap.img_vipguide_coupon_bg),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(10.dp)),
            contentScale = ContentScale.FillBounds
        )
        // The start padding is narrower than the end padding so the amount slot sits close to the
        // left edge, while the button keeps 12dp of margin on the right.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 5.dp,
                    top = CouponBarVerticalPadding,
                    end = 12.dp,
                    bottom = CouponBarVerticalPadding
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.size(CouponLeftSlotSize),
                contentAlignment = Alignment.Center
            ) {
                if (claimed) {
                    ClaimedCouponAmount(Modifier.fillMaxSize())
                } else {
                    ClaimedCouponAmount(Modifier.fillMaxSize())
                }
            }
            Spacer(Modifier.width(28.dp))
            // Weight 1f gives the text column all width left over after the fixed amount slot, the
            // 28dp spacer and the 76dp button.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    fontSize = 14.sp,
                    maxLines = 1
                )
                Spacer(Modifier.height(4.dp))
                // The 3dp spacing applies between every child, including between the digit
                // segments and the colon separators.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(3.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    when (payMode) {
                        PayMode.Splash -> {
                            Text(
                                text = "距离失效:",
                                color = Color(0xFF666666),
                                fontSize = 12.sp
                            )
                            //倒计时各段之间以冒号分隔
                            countdownSegments.forEachIndexed { index, segment ->
                                Box {
                                    // The monospace font keeps each digit the same width, so the
                                    // countdown does not shift sideways as its values change.
                                    Text(
                                        text = segment,
                                        color = CouponActionOrange,
                                        fontSize = 12.sp,
                                        fontFamily = FontFamily.Monospace
                                    )
                                }
                                // A separator is drawn only after segments before the last one, so
                                // three segments get exactly two colons.
                                if (index < countdownSegments.lastIndex) {
                                    Text(
                                        text = ":",
                                        color = CouponActionOrange,
                                        fontSize = 11.sp
                                    )
                                }
                            }
                        }
                        // In Normal mode the countdown string is ignored and a fixed hint is shown
                        // instead.
                        PayMode.Normal -> {
                            Text(
                                text = "即将失效",
                                color = Color(0xFF666666),
                                fontSize = 12.sp
                            )
                        }
                    }
                }
            }
            // The button sits last in the row, so its fixed width is taken before the weighted
            // column shares out the remaining space.
            ClaimButton(claimed, onClaim)
        }
    }
}

/**
 * The infinite transition is remembered and runs whether or not the coupon is claimed, but its
 * value is only read by the shine image, which exists only while unclaimed. Clip comes before
 * background and clickable, so the gradient and the click ripple both follow the 16dp rounded
 * shape. When claimed, alpha is placed before background, so the background and the label drawn
 * after it render at half opacity together. Clicks are also turned off so onClaim cannot fire
 * again. The shine image is not clipped by itself; the button's clip hides the parts that lie
 * outside it. The offset runs from -28dp to -28 + 104 = 76dp, for example 24dp at a progress of
 * 0.5. That takes the adornment from just past the left edge to just past the right edge over
 * 1600ms, then it restarts.
 */
@Composable
fun ClaimButton(
    claimed: Boolean,
    onClaim: () -> Unit
) {
    val shineAnim = rememberInfiniteTransition(label = "claimShine")
    val shineOffset by shineAnim.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(1600, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "claimShineOffset"
    )
    val ClaimButtonWidth = 76.dp
    //已领取分支需保留压暗渐变背景
    Box(
        modifier = Modifier
            .size(width = ClaimButtonWidth, height = ClaimButtonHeight)
            .clip(RoundedCornerShape(16.dp))
            .then(
                if (claimed) Modifier.alpha(0.5f).background(ClaimButtonGradient)
                else Modifier.background(ClaimButtonGradient)
            )
            .clickable(enabled = !claimed, onClick = onClaim),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = if (claimed) "已领取" else "领取",
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold
        )
        if (!claimed) {
            val ClaimButtonAdornSize = 28.dp
            //光效从按钮左侧外扫到右侧外
            val shineSweepRange = ClaimButtonWidth.plus(ClaimButtonAdornSize)
            Image(
                painter = painterResource(id = R.mipmap.img_vip_guide_adorn_003),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxHeight()
                    .width(ClaimButtonAdornSize)
                    .offset(
                        x = -ClaimButtonAdornSize +
                            shineSweepRange * shineOffset
                    ),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

//左侧券面"¥10"金额展示
@Composable
fun ClaimedCouponAmount(modifier: Modifier = Modifier) {
    // Both texts align by their last baseline, so the 14sp "¥" shares a baseline with the 26sp
    // digits instead of being centred against them. Line heights equal to the font sizes keep each
    // text box tight.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Row {
            Text(
                text = "¥",
                modifier = Modifier.alignBy(LastBaseline),
                color = ClaimedAmountColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 14.sp
            )
            Text(
                text = "10",
                modifier = Modifier.alignBy(LastBaseline),
                color = ClaimedAmountColor,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 26.sp
            )
        }
    }
}
