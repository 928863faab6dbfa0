/*
 * Shows a full-screen list of questions and their answers, read from QaStore.qaItems, under a
 * white top bar whose back button calls onBack. Each question becomes a QaCard: the question with
 * an icon, every answer drawn through AnswerRow, then a total count. The title, back icon and the
 * spacers at both ends of the list are prebuilt composable lambdas from ComposableSingletons.
 */
package com.tordevik.payaboutpage.ui.activity.ask

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.agreement.QaStore
import com.tordevik.miretro.R
import com.tordevik.miretro.ui.screen.pay.component.AvatarPool
import com.tordevik.payaboutpage.data.QaAnswer
import com.tordevik.payaboutpage.data.QaItem

/** 问大家：已购用户对常见问题的回答 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AskEveryoneScreen(onBack: () -> Unit) {
    // The Scaffold padding is applied before the 16dp side padding, so the list starts below the
    // top bar. The 0xFFF8F8F8 container shows in the gaps between the white cards.
    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletons.askTitleTop,
                navigationIcon = { IconButton(onClick = onBack, content = ComposableSingletons.backIcon) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
            )
        },
        containerColor = Color(0xFFF8F8F8)
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 16.dp)
        ) {
            item(content = ComposableSingletons.topSpacer)
            // Each item is a card plus an 8dp spacer, so a gap also follows the last card, before
            // the bottom spacer item.
            items(QaStore.qaItems) { qa ->
                QaCard(qa)
                Spacer(Modifier.height(8.dp))
            }
            item(content = ComposableSingletons.bottomSpacer)
        }
    }
}

@Composable
private fun QaCard(qa: QaItem) {
    // A background with a shape rounds only the drawn white, without clipping children. The 12dp
    // padding keeps the content inside the corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(R.mipmap.img_vip_guide_issue), null, Modifier.size(20.dp))
            Spacer(Modifier.width(8.dp))
            Text(qa.question, fontSize = 15.sp, fontWeight = FontWeight.Bold, color = Color.Black)
        }
        // Every answer in the list is drawn, with no cap.
        qa.answers.forEach { AnswerRow(it) }
        // The total uses answerCount, not answers.size, so the stated number can differ from the
        // number of rows drawn above.
        Text(
            "共${qa.answerCount}个回答",
            fontSize = 12.sp,
            color = Color(0xFF999999),
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}

@Composable
private fun AnswerRow(answer: QaAnswer) {
    Row(modifier = Modifier.padding(top = 10.dp)) {
        // The avatar resource is picked by AvatarPool.INSTANCE.pickAvatar from the answer's
        // avatarSeed. clip comes after size, so the circle fits the 24dp box.
        Image(
            painterResource(AvatarPool.INSTANCE.pickAvatar(answer.avatarSeed)),
            null,
            Modifier.size(24.dp).clip(CircleShape)
        )
        Spacer(Modifier.width(8.dp))
        Column {
            // Username and badge share one grey line, joined by a middle dot.
            Text("${answer.username} · ${answer.badge}", fontSize = 12.sp, color = Color(0xFF999999))
            Text(answer.content, fontSize = 13.sp, color = Color(0xFF333333))
        }
    }
}
