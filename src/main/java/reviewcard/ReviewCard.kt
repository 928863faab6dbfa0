/*
 * Lays out one review as a column: a header row, then the review text. The header has a round 36dp
 * avatar next to a column holding the name, a badge and a row of stars. The avatar drawable comes
 * from AvatarPool, chosen by the review's avatarSeed.
 */
package reviewcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tordevik.miretro.ui.screen.pay.component.AvatarPool
import com.tordevik.payaboutpage.ui.activity.reviews.component.ReviewItem

/** 一条用户评价：头像、用户名、标签、星级和内容 */
@Composable
fun ReviewCard(review: ReviewItem) {
    // The 12dp vertical padding spaces consecutive cards apart.
    Column(modifier = Modifier.padding(vertical = 12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // contentDescription is null, so accessibility services treat the avatar as
            // decorative.
            Image(
                painter = painterResource(AvatarPool.INSTANCE.pickAvatar(review.avatarSeed)),
                contentDescription = null,
                modifier = Modifier.size(36.dp).clip(CircleShape)
            )
            Spacer(Modifier.width(10.dp))
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The name and the badge share one row, centred vertically, 6dp apart.
                    Text(review.username, fontSize = 14.sp, color = Color.Black)
                    Spacer(Modifier.width(6.dp))
                    // background comes before padding in the chain, so the rounded tinted box also
                    // covers the padding around the badge text.
                    Text(
                        review.badge,
                        fontSize = 10.sp,
                        color = Color(0xFF8A5A00),
                        modifier = Modifier
                            .background(Color(0xFFFDE7B8), RoundedCornerShape(4.dp))
                            .padding(horizontal = 4.dp, vertical = 1.dp)
                    )
                }
                // One star per rating point, so rating 4 gives "★★★★" and 0 gives an empty line. A
                // negative rating makes repeat throw.
                Text("★".repeat(review.rating), fontSize = 12.sp, color = Color(0xFFFFA800))
            }
        }
        // An 8dp gap separates the header from the review text.
        Spacer(Modifier.height(8.dp))
        Text(review.content, fontSize = 13.sp, color = Color(0xFF333333))
    }
}
