/*
 * Builds the pay-screen header: an auto-advancing banner pager with a purchase message pill in its
 * top-right corner, and a row of feature cards that scrolls by itself and overlaps the banner's
 * bottom edge. BoxWithConstraints supplies the width from which the banner height is derived.
 * Inside it, a Column holds the banner and a spacer, and the feature Row is stacked over it,
 * pushed down by top padding. Two LaunchedEffect loops drive the motion: one pages the banner
 * every 3.5 s, the other advances the shared ScrollState and jumps back one loop width so the
 * duplicated cards appear to repeat seamlessly.
 */
package com.tordevik.miretro.ui.screen.pay.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tordevik.miretro.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.time.Duration.Companion.milliseconds

/** 宽高比 1:1 */
private const val BannerAspect = 1f

/**
 * Page order of the pager; both pageCount and the wrap-around modulo below read this list's size.
 */
private val banners = listOf(
    R.mipmap.img_vip_guide_bg01,
    R.mipmap.img_vip_guide_bg02,
    R.mipmap.img_vip_guide_bg03,
)

/** 横向特权条目，按顺序排列 */
private val featureStripItems = listOf(
    FeatureStripItem(R.mipmap.img_vip_guide_rights_banner01),
    FeatureStripItem(R.mipmap.img_vip_guide_rights_banner02),
    FeatureStripItem(R.mipmap.img_vip_guide_rights_banner03),
    FeatureStripItem(R.mipmap.img_vip_guide_rights_banner04),
    FeatureStripItem(R.mipmap.img_vip_guide_rights_banner05),
    FeatureStripItem(R.mipmap.img_vip_guide_rights_banner06),
    FeatureStripItem(R.mipmap.img_vip_guide_rights_banner07),
)

/**
 * 顶部 banner 自动轮播（右上角叠加购买消息），banner 底部叠放自动循环滚动的特权横向条
 * @param purchaseToast 当前显示的购买消息
 * @param availableHeight 可用高度；为空时 banner 高度取宽度的 92%
 */
@Composable
fun BannerCarousel(
    purchaseToast: PurchaseToastInfo,
    availableHeight: Dp? = null,
    modifier: Modifier = Modifier
) {
    val bannerPager = rememberPagerState(pageCount = { banners.size })
    // The key is a constant list, so this loop starts once when the composable enters composition
    // and is cancelled when it leaves.
    LaunchedEffect(banners) {
        // 每隔 3500ms 自动切换到下一张，页数与 banners 一致
        while (true) {
            delay(3500.milliseconds)
            // With three banners, page 2 gives (2 + 1) % 3 = 0, so the last page animates back to
            // the first rather than stopping.
            val next = (bannerPager.currentPage + 1) % banners.size
            bannerPager.animateScrollToPage(next)
        }
    }
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // With BannerAspect 1 the ceiling equals the width: a 360dp-wide screen allows a 360dp
        // banner.
        val bannerMaxHeight = maxWidth / BannerAspect
        // 特权卡片边长
        val featureCardSize = 64.dp
        // 特权条与 banner 底部重叠的高度
        val featureOverlap = featureCardSize * 0.95f
        // 特权条超出 banner 底部的高度
        val featureOverhang = featureCardSize - featureOverlap
        val featureGap = 4.dp
        // With a 64dp card, overlap is 60.8dp and overhang 3.2dp; availableHeight 300dp gives 300
        // − 3.2 − 4 = 292.8dp, and null on a 360dp width gives 331.2dp. The coerceIn range needs a
        // width of at least 160dp, since its minimum must not exceed its maximum.
        val bannerHeight = if (availableHeight != null) {
            (availableHeight - featureOverhang - featureGap).coerceIn(160.dp, bannerMaxHeight)
        } else {
            bannerMaxHeight * 0.92f
        }
        // 高度接近 1:1 时拉伸铺满，否则裁切
        val fillBanner = bannerHeight >= bannerMaxHeight * 0.95f
        // The Column sets the outer Box's height; the feature Row, drawn later in the same Box,
        // sits on top of it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(bannerHeight)
            ) {
                HorizontalPager(
                    state = bannerPager,
                    modifier = Modifier.fillMaxSize()
                ) { page ->
                    Image(
                        painter = painterResource(id = banners[page]),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = if (fillBanner) ContentScale.FillBounds else ContentScale.Crop,
                        // 顶部对齐，裁切时保留图片上部
                        alignment = Alignment.TopCenter
                    )
                }
                // Clipping comes before background so the gradient gets the rounded corners; the
                // last padding is inner spacing around the text.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 48.dp, end = 12.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(
                                    Color(0xFFFBDC96),
                                    Color(0xFFFAF5E9),
                                )
                            )
                        )
                        .padding(horizontal = 8.dp)
                ) {
                    // When purchaseToast changes, the new message slides in from the right edge
                    // (offset = full width) while the old one slides out to the left, both over
                    // 500 ms.
                    AnimatedContent(
                        targetState = purchaseToast,
                        transitionSpec = {
                            slideInHorizontally(animationSpec = tween(PurchaseToastAnimMs)) { it } togetherWith
                                slideOutHorizontally(animationSpec = tween(PurchaseToastAnimMs)) { -it }
                        },
                        label = "purchaseToastScroll"
                    ) { toast ->
                        PurchaseToastContent(event = toast)
                    }
                }
            }
            // Reserves the 3.2dp the strip hangs below the banner plus the 4dp gap, so the Box is
            // tall enough for the whole strip.
            Spacer(modifier = Modifier.height(featureOverhang + featureGap))
        }
        // Shared by the scroll loop below, which writes it, and the Row, which reads it.
        val featureScroll = rememberScrollState()
        val density = LocalDensity.current
        // 一轮循环的滚动距离：全部卡片宽度 + 间距
        val loopWidthPx = remember(density) {
            val cardPx = with(density) { featureCardSize.toPx() }
            val spacingPx = with(density) { 8.dp.toPx() }
            // For example, at density 2 a card is 128 px and a gap is 16 px, so one loop is 7 ×
            // 144 = 1008 px. The Row's 12dp start padding shifts every copy equally, so it is
            // left out.
            featureStripItems.size * (cardPx + spacingPx)
        }
        // 条目按屏宽复制，滚过一轮后回跳实现无缝循环. The scroll range has to reach one loop beyond
        // the visible width, so a wider screen gets more copies than the two a phone needs.
        val loopItems = remember(maxWidth, loopWidthPx) {
            // A 1200dp screen at density 2 is 2400 px, and 2400 / 1008 = 2, so it gets 2 + 2 = 4
            // copies, which is 28 cards.
            List(2 + (with(density) { maxWidth.toPx() } / loopWidthPx).toInt()) { featureStripItems }.flatten()
        }
        // Restarts only when the loop width changes, for example on a density change; it stops
        // when it leaves composition.
        LaunchedEffect(loopWidthPx) {
            // A zero loop width would make the wrap test below pass on every frame.
            if (loopWidthPx <= 0f) return@LaunchedEffect
            while (isActive) {
                val frameMs = 16L
                // 16 × 36 / 1000 = 0.576 px per step; the delay is a lower bound, so the real
                // speed is at most about 36 px/s.
                val pxPerFrame = frameMs * FeatureStripSpeedPxPerSec / 1000f
                val displacement = featureScroll.value + pxPerFrame
                // At value 1008 with a 1008 px loop, displacement is 1008.576, so the strip jumps
                // to 0; the copies are identical, so the jump is not visible.
                if (displacement >= loopWidthPx) {
                    featureScroll.scrollTo((displacement - loopWidthPx).toInt().coerceAtLeast(0))
                } else {
                    featureScroll.scrollBy(pxPerFrame)
                }
                delay(frameMs)
            }
        }
        // The top padding lies outside the scroll, so it stays fixed, and moves the strip up to
        // 60.8dp above the banner's bottom; the 12dp horizontal padding lies inside the scroll and
        // moves with the content. enabled = false blocks dragging but still allows scrollTo and
        // scrollBy from the loop.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = bannerHeight - featureOverlap)
                .horizontalScroll(featureScroll, enabled = false)
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            loopItems.forEach { item ->
                FeatureStripCard(item = item, cardWidth = featureCardSize)
            }
        }
    }
}

/** 购买消息动画时长 */
private const val PurchaseToastAnimMs = 500

/** 横向特权条滚动速度（px/s） */
private const val FeatureStripSpeedPxPerSec = 36f

private const val PurchaseToastIntervalMs = 2000L

/** 单张特权卡片：图片 + 底部文字标签，有文案时才显示标签 */
@Composable
private fun FeatureStripCard(
    item: FeatureStripItem,
    cardWidth: Dp,
) {
    // The clip is applied to the Box, so the image and the label band share the 10dp rounded
    // corners.
    Box(
        modifier = Modifier
            .size(cardWidth)
            .clip(RoundedCornerShape(10.dp))
    ) {
        Image(
            painter = painterResource(id = item.resId),
            contentDescription = item.label,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        val label = item.label
        // Null, empty and whitespace-only labels all skip the band, leaving only the image.
        if (!label.isNullOrBlank()) {
            // 0x99 alpha is about 60% black, enough to keep white 10sp text readable over any
            // image.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(Color(0x99000000))
                    .padding(vertical = 4.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = label,
                    color = Color.White,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * 单条购买成功消息：头像 + “[用户名]  刚刚购买了[商品名]”
 * 使用 AnnotatedString.Builder 组装文案与多样式，单行显示，超出省略。
 */
@Composable
internal fun PurchaseToastContent(
    event: PurchaseToastInfo,
) {
    // 前缀深灰 + 商品名金色加粗，不改变字体大小
    val text = buildAnnotatedString {
        withStyle(
            style = SpanStyle(color = Color(0xFF222222))
        ) {
            // Two spaces separate the name from the fixed purchase phrase.
            append(event.displayName + "  刚刚购买了")
        }
        withStyle(
            style = SpanStyle(
                color = Color(0xFFA98200),
                fontWeight = FontWeight.Bold,
            )
        ) {
            // Only the product name is gold and bold; neither span sets a size, so both use the
            // Text's 11sp.
            append(event.productLabel)
        }
    }
    Row(
        modifier = Modifier
            .padding(vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The seed from the event is passed to the pool, and the returned drawable id is drawn as
        // a 22dp circle.
        Image(
            painter = painterResource(id = AvatarPool.INSTANCE.pickAvatar(event.avatarSeed)),
            contentDescription = null,
            modifier = Modifier
                .size(22.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        // One line only; a long name or product is cut with an ellipsis, and the width is bounded
        // by the pill.
        Text(
            text = text,
            modifier = Modifier.padding(start = 6.dp),
            color = Color(0xFF333333),
            fontSize = 11.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
