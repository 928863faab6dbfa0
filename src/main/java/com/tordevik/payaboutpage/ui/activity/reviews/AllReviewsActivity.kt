/*
 * Shows a full-screen list of reviews handed in through an Intent. A caller starts it with the
 * companion's start, which stores the list as a parcelable array list under one key. The activity
 * reads the list back under that same key the first time reviewItems is touched, which happens
 * inside setContent. The list goes to the private AllReviewsScreen composable, along with a
 * callback that closes the activity, and each review is drawn by ReviewCard inside a white rounded
 * card.
 */
package com.tordevik.payaboutpage.ui.activity.reviews

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import com.tordevik.payaboutpage.ui.activity.reviews.component.ReviewItem
import reviewcard.ReviewCard
import theme.GuitarTunerTheme

class AllReviewsActivity : ComponentActivity() {

    // 使用 lazy 委托，在首次访问时加载数据
    private val reviewItems: List<ReviewItem> by lazy { loadReviewItems() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            GuitarTunerTheme {
                // The back arrow calls finish, so it simply closes this activity, and this is the
                // first read of reviewItems, so loadReviewItems runs here.
                AllReviewsScreen(reviewItems) { finish() }
            }
        }
    }

    // 直接从 Intent 中提取评论数据，保持不可变
    private fun loadReviewItems(): List<ReviewItem> {
        // No extras, a missing key or items of another class all end in an empty list, so the
        // screen shows only the bar and spacers instead of failing.
        return intent.extras?.let { extras ->
            BundleCompat.getParcelableArrayList(
                extras,
                REVIEW_ITEMS_KEY,
                ReviewItem::class.java
            )
        } ?: emptyList()
    }

    companion object {
        // 常量键，便于维护和复用
        private const val REVIEW_ITEMS_KEY = "reviewItems"

        /**
         * The list must be an ArrayList because putParcelableArrayListExtra only accepts one, and
         * ReviewItem must be Parcelable for the same call.
         */
        fun start(context: Context, reviewItems: ArrayList<ReviewItem>) {
            val intent = Intent(context, AllReviewsActivity::class.java).apply {
                putParcelableArrayListExtra(REVIEW_ITEMS_KEY, reviewItems)
            }
            context.startActivity(intent)
        }
    }
}

// ==================== UI 层 ====================

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AllReviewsScreen(
    reviewItems: List<ReviewItem>,
    onBack: () -> Unit
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text("全部评价", fontWeight = FontWeight.Bold)
                },
                navigationIcon = {
                    IconButton(onClick = { onBack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                    }
                },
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
            // This leading 8 dp spacer and the 8 dp after each card keep the gaps even: two
            // reviews lay out as 8, card, 8, card, 8, then the closing 16.
            item { Spacer(modifier = Modifier.height(8.dp)) }
            // Each review emits its card and its trailing spacer together as one lazy item.
            items(reviewItems) { review ->
                Column(
                    modifier = Modifier
                        .background(Color.White, shape = RoundedCornerShape(12.dp))
                        .padding(horizontal = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    ReviewCard(review)
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
            // This follows the last card's own 8 dp spacer, leaving 24 dp below the final card.
            item { Spacer(modifier = Modifier.height(16.dp)) }
        }
    }
}

@Preview
@Composable
private fun AllReviewsScreenPreview() {
    // With an empty list, the preview shows only the top bar and the fixed spacers.
    GuitarTunerTheme {
        AllReviewsScreen(
            reviewItems = emptyList(),
            onBack = {}
        )
    }
}
