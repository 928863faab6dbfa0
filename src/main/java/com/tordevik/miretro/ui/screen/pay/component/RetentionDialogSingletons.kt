/*
 * Draws the coupon card body of a retention dialog as a composable lambda on
 * BoxWithConstraintsScope, so it must be invoked inside a BoxWithConstraints that supplies
 * maxHeight. Children are drawn in order inside the caller's box: a stretched background image
 * first, then a top-centered label row, then a bottom-aligned row with the amount and description.
 * The label and bottom row are sized as fractions of maxHeight, so the layout scales with the
 * card. All text and the amount are fixed literals, and nothing is passed in.
 */
package com.tordevik.miretro.ui.screen.pay.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tordevik.miretro.R

/**
 * Stores the card body as a single lambda value on the object, so every caller shares one
 * instance.
 */
object RetentionDialogSingletons {
    /**
     * 挽留弹窗中的优惠券卡片
     */
    val retentionDialogBody: @Composable BoxWithConstraintsScope.() -> Unit = {
        // 优惠券背景
        Image(
            painter = painterResource(R.mipmap.membership_retain_coupon_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // 顶部标签，高度按卡片高度的比例计算
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 10.dp)
                .fillMaxWidth(0.56f)
                .height(maxHeight * 0.18770227f),
            contentAlignment = Alignment.Center
        ) {
            // The label box is 0.18770227 of maxHeight tall, for example about 37.5dp on a 200dp
            // card, and sits 10dp below the top because its padding comes before its height. The
            // row centers the icon and text as a pair within that box, whatever the text width.
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.mipmap.img_vip_guide_adorn_007),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    contentScale = ContentScale.FillWidth
                )
                Spacer(Modifier.width(2.dp))
                // The line height equals the 11sp font size, font padding is removed, and the line
                // box is centered and untrimmed, so the single line sits vertically centered
                // beside the 12dp icon instead of being shifted by font metrics.
                Text(
                    text = "\u9650\u65f6\u4f18\u60e0\uff0c\u5df2\u552e10000+",
                    color = Color.White,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 11.sp,
                    maxLines = 1,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                        lineHeightStyle = LineHeightStyle(
                            alignment = LineHeightStyle.Alignment.Center,
                            trim = LineHeightStyle.Trim.None
                        )
                    )
                )
            }
        }
        // 下方金额与优惠说明
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(maxHeight * 0.7669903f)
                .padding(start = 40.dp, top = 4.dp, end = 18.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The enclosing row is 0.7669903 of maxHeight, about 153.4dp on a 200dp card, and its
            // 4dp top and 10dp bottom padding are applied inside that height. The amount is one
            // Text built from two bold spans of the same color: the escaped symbol at 17sp, then
            // the digits at 39sp. Font padding is off so the large digits add no extra space above
            // and below, which would move the text off the row's vertical center.
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = Color(0xFFE04931),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append("\u00a5")
                    }
                    withStyle(
                        SpanStyle(
                            color = Color(0xFFE04931),
                            fontSize = 39.sp,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append("10")
                    }
                },
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
            // This fixed 22dp gap, together with the 40dp start and 18dp end padding, sets how
            // much width is left for the description column.
            Spacer(Modifier.width(22.dp))
            // Stacks a bold 14sp line over a smaller 11sp line in a different color, 2dp apart;
            // the row centers this column vertically against the amount.
            Column {
                Text(
                    text = "\u6ee140\u5143\u7acb\u51cf10\u5143",
                    color = Color(0xFFDF4232),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.height(2.dp))
                Text(
                    text = "\u8d85\u503c\u4f18\u60e0\u9650\u65f6\u62a2\u8d2d",
                    color = Color(0xFF60493B),
                    fontSize = 11.sp
                )
            }
        }
    }
}
