/*
 * Lays out a benefits section as one vertical Compose column: a decorated heading, a row of four
 * benefit tiles, a plain heading over VipRightsTable, a second decorated heading, and a rounded
 * card of reviews. InternalTypeSection is the entry point. It calls RightsItem for each tile and
 * UserReviewsItem for each entry of allUserReviews. All content comes from fixed resources and
 * strings, so nothing is passed in and no state is kept. The two decorated heading rows are
 * written out separately and must be edited together to stay identical.
 */
package com.tordevik.miretro.ui.screen.pay.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tordevik.miretro.R

@Composable
fun InternalTypeSection() {
    Column {
        // Decorated heading: two fading lines flank a small diamond on each side of the title.
        // Because both lines use weight(1f), they split the leftover width equally. For example,
        // in a 360dp row whose centre content is 100dp wide, each line gets 130dp.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The gradient runs from white to gold, so the line fades out toward the outer edge.
            // The mirrored line after the title fades the other way, keeping the strong colour
            // next to the title.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(1.dp)
                    .background(
                        Brush.horizontalGradient(
                            colorStops = *arrayOf(
                                0f to Color(0xFFFFFFFF),
                                1f to Color(0xFFFDC35F)
                            )
                        )
                    ),
                )
            Spacer(Modifier.width(4.dp))
            // The 5dp square is turned 45 degrees by rotate, which changes only drawing, not
            // layout. Its diagonal of about 7.07dp therefore overhangs the 5dp slot by roughly 1dp
            // on each side, into the neighbouring spacers.
            Box(
                modifier = Modifier
                    .size(5.dp)
                    .rotate(45f)
                    .background(Color.White, RectangleShape)
                    .border(1.dp, color = Color(0xFFFDC35F))
            )
            Spacer(Modifier.width(6.dp))
            Text(text = "会员权益对比", color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.width(6.dp))
            Box(
                modifier = Modifier
                    .size(5.dp)
                    .rotate(45f)
                    .background(Color.White, RectangleShape)
                    .border(1.dp, color = Color(0xFFFDC35F))
            )
            Spacer(Modifier.width(4.dp))
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(1.dp)
                    .background(
                        Brush.horizontalGradient(
                            colorStops = *arrayOf(
                                0f to Color(0xFFFDC35F),
                                1f to Color(0xFFFFFFFF)
                            )
                        )
                    ),
                )
        }

        Spacer(Modifier.height(10.dp))
        // SpaceBetween in a full-width row puts the first and last tiles flush with the row edges
        // and spreads the gap evenly between them. Adding or removing a RightsItem changes every
        // gap.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            RightsItem(R.mipmap.img_vip_guide_rights001, "全屏时钟", "免费畅用时钟库")
            RightsItem(R.mipmap.img_vip_guide_rights002, "表盘皮肤", "多种皮肤畅想")
            RightsItem(R.mipmap.img_vip_guide_rights003, "悬浮时钟", "自由悬浮")
            RightsItem(R.mipmap.img_vip_guide_rights004, "准点报时", "不错过时间")
        }
        // The start padding matches the 16dp horizontal inset of the review card below, so this
        // heading lines up with it.
        Text(
            text = "会员权益尊享",
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(
                start = 16.dp,
                top = 20.dp,
                bottom = 20.dp
            )
        )
        VipRightsTable()
        Spacer(Modifier.height(20.dp))
        // Same decorated heading as the first row, with a different title. Changes to colours or
        // sizes must be copied here by hand.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(1.dp)
                    .background(
                        Brush.horizontalGradient(
                            colorStops = *arrayOf(
                                0f to Color(0xFFFFFFFF),
                                1f to Color(0xFFFDC35F)
                            )
                        )
                    ),
                )
            Spacer(Modifier.width(4.dp))
            Box(
                modifier = Modifier
                    .size(5.dp)
                    .rotate(45f)
                    .background(Color.White, RectangleShape)
                    .border(1.dp, color = Color(0xFFFDC35F))
            )
            Spacer(Modifier.width(6.dp))
            Text(text = "用户评价", color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.width(6.dp))
            Box(
                modifier = Modifier
                    .size(5.dp)
                    .rotate(45f)
                    .background(Color.White, RectangleShape)
                    .border(1.dp, color = Color(0xFFFDC35F))
            )
            Spacer(Modifier.width(4.dp))
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(1.dp)
                    .background(
                        Brush.horizontalGradient(
                            colorStops = *arrayOf(
                                0f to Color(0xFFFDC35F),
                                1f to Color(0xFFFFFFFF)
                            )
                        )
                    ),
                )
        }
        Spacer(Modifier.height(6.dp))
        // The 16dp leading spacer lines the icon up with the 16dp inset used by the card and the
        // plain heading.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.width(16.dp))
            Image(
                painterResource(R.mipmap.img_vip_guide_adorn_004),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text("为您展示真实用户评价", fontSize = 12.sp, color = Color(0xFF999999))
        }
        Spacer(Modifier.height(10.dp))
        // Modifier order matters here. The first padding makes an outer margin. The clip must come
        // before background so the white fill gets rounded corners. The second padding is inner
        // spacing inside the card.
        Column(
            Modifier
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .padding(horizontal = 16.dp, vertical = 19.dp)
        ) {
            // Gaps go only between items, so the four reviews get three 20dp spacers and no
            // trailing gap. An empty list leaves just the padded white card.
            allUserReviews.forEachIndexed { index, reviews ->
                UserReviewsItem(reviews)
                if (index != allUserReviews.lastIndex) {
                    Spacer(Modifier.height(20.dp))
                }
            }
        }
    }
}

/**
 * One benefit tile: a 36dp icon with a title and a grey subtitle, all centred horizontally in the
 * column. Its width follows the wider of the two texts.
 */
@Composable
fun RightsItem(
    @DrawableRes imgId: Int,
    title: String,
    subtitle: String,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painterResource(imgId), contentDescription = null, Modifier.size(36.dp))
        Spacer(Modifier.height(4.dp))
        Text(text = title, color = Color.Black, fontSize = 14.sp)
        Spacer(Modifier.height(2.dp))
        Text(text = subtitle, color = Color(0xFF7D7D7D), fontSize = 12.sp)
    }
}

/**
 * A fixed, file-private list read only by InternalTypeSection. Each entry supplies an avatar
 * drawable and three strings that UserReviewsItem renders.
 */
private val allUserReviews = listOf(
    BenefitCard(
        R.mipmap.img_vip_guide_avatar01,
        "小***星",
        "样式挺多的，大小、透明度和位置都能调，放在手机桌面上很协调",
        "永久会员"
    ),
    BenefitCard(
        R.mipmap.img_vip_guide_avatar04,
        "云**木",
        "平时学习用来计时很方便，悬浮在屏幕上，时间进度一眼就能看到😊",
        "月度会员"
    ),
    BenefitCard(
        R.mipmap.img_vip_guide_avatar03,
        "月***光",
        "用了几天感觉很稳定，悬浮显示不卡顿，切换其他应用也能正常使用",
        "永久会员"
    ),
    BenefitCard(
        R.mipmap.img_vip_guide_avatar06,
        "小***星",
        "在屏幕倒计时，买东西的时候很方便，卡点买到好几个周边了，嘿嘿",
        "永久会员"
    )
)

/**
 * Renders one review: an avatar beside the reviewer name and a badge line, then the review text
 * underneath. The badge text is the same for every item, and only the membership label after the
 * divider comes from the item.
 */
@Composable
fun UserReviewsItem(item: BenefitCard) {
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it. The same applies to the other images in this file.
            Image(painterResource(item.imgId), null, Modifier.size(36.dp))
            Spacer(Modifier.width(12.dp))
            Column {
                Text(
                    text = item.name,
                    fontSize = 14.sp,
                    color = Color.Black
                )
                Spacer(Modifier.height(2.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painterResource(R.mipmap.img_vip_guide_adorn_005),
                        null,
                        Modifier.size(16.dp)
                    )
                    Spacer(Modifier.width(4.dp))
                    Text("超赞", fontSize = 12.sp, color = Color(0xFFEB5F2A))
                    Spacer(Modifier.width(8.dp))
                    // A 0.5dp by 10dp grey box acts as a thin vertical divider between the badge
                    // and the purchase label.
                    Box(
                        Modifier
                            .height(10.dp)
                            .width(0.5.dp)
                            .background(Color.Gray)
                    )
                    Spacer(Modifier.width(8.dp))
                    // The fixed prefix is joined directly to vipName with no separator, so the
                    // label reads as one run of text.
                    Text("已购${item.vipName}", fontSize = 12.sp, color = Color(0xFF999999))
                }
            }
        }

        Spacer(Modifier.height(9.dp))

        // The 48dp start padding equals the 36dp avatar plus the 12dp spacer. This aligns the
        // review text with the name column rather than the avatar. If either size changes, this
        // value must change to match.
        Text(
            item.desc,
            modifier = Modifier.padding(start = 48.dp),
            fontSize = 12.sp,
            color = Color.Black
        )
    }
}
