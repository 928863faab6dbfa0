/*
 * Draws a three-column comparison of member and non-member entitlements from a fixed list. A
 * header row and one 40dp row per entry each split the width into three equally weighted cells:
 * the entitlement name, the member value and the non-member value. Each value is either text with
 * an optional color or an icon with a description, and ContentCell chooses how to draw it by its
 * type.
 */
package com.tordevik.miretro.ui.screen.pay.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tordevik.miretro.R

/**
 * Shared icon values reused across rows. 有 and 无 become the content descriptions that
 * accessibility services read out.
 */
private val allow = BenefitContent.ImageContent(R.mipmap.img_vip_guide_rights_allow, "有")
private val noAllow = BenefitContent.ImageContent(R.mipmap.img_vip_guide_rights_no_allow, "无")

/** 会员与非会员的权益对比 */
private val rightsRows = listOf(
    BenefitComparisonRow("全部模板", allow, noAllow),
    BenefitComparisonRow("新建表格", BenefitContent.TextContent("不限次数", Color(0xFFF33707)), BenefitContent.TextContent("1次")),
    BenefitComparisonRow("导入表格", BenefitContent.TextContent("不限次数", Color(0xFFF33707)), BenefitContent.TextContent("1次")),
    BenefitComparisonRow("插入图片", allow, BenefitContent.TextContent("1次")),
    BenefitComparisonRow("导出长图", allow, BenefitContent.TextContent("1次")),
    BenefitComparisonRow("导出PDF", allow, BenefitContent.TextContent("1次")),
    BenefitComparisonRow("打印预览", allow, BenefitContent.TextContent("1次")),
)

@Composable
fun VipRightsTable() {
    // clip comes before background to round the white card. The header's own background is drawn
    // inside that clip, so its top corners are rounded too.
    Column(
        Modifier
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
    ) {
        Row(Modifier.fillMaxWidth().background(Color(0xFFFDE7C2)).padding(vertical = 10.dp)) {
            HeaderCell("权益")
            HeaderCell("会员")
            HeaderCell("非会员")
        }
        // A fixed 40dp height keeps the rows even when one cell holds an icon and another holds
        // text.
        rightsRows.forEach { row ->
            Row(Modifier.fillMaxWidth().height(40.dp), verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    Text(row.name, fontSize = 13.sp, color = Color(0xFF333333))
                }
                ContentCell(row.vipContent)
                ContentCell(row.nonVipContent)
            }
        }
    }
}

/**
 * Declared on RowScope so it can use weight. Weight 1f in every cell gives equal thirds, so a
 * 330dp card has 110dp cells.
 */
@Composable
private fun RowScope.HeaderCell(text: String) {
    Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
        Text(text, fontSize = 14.sp, fontWeight = FontWeight.Bold, color = Color(0xFF6B4A1E))
    }
}

@Composable
private fun RowScope.ContentCell(content: BenefitContent) {
    Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
        // Text whose color is null falls back to 0xFF666666, so only entries given a color, such
        // as 不限次数 with 0xFFF33707, stand out. Icons are drawn at 16dp.
        when (content) {
            is BenefitContent.TextContent ->
                Text(content.value, fontSize = 13.sp, color = content.color ?: Color(0xFF666666))
            is BenefitContent.ImageContent ->
                Image(painterResource(content.resId), content.contentDescription, Modifier.size(16.dp))
        }
    }
}
