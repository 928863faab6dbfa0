/*
 * Draws two decorative images side by side, centred horizontally in a full-width row and centred
 * vertically against each other.
 */
package com.tordevik.miretro.ui.screen.pay.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.tordevik.miretro.R

@Composable
fun OnePayTipText() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // With only a height set, FillHeight scales each image to that height and its width
        // follows the image's aspect ratio. Because the heights differ (22dp and 27dp), vertical
        // centring lines up their midlines. A null contentDescription makes accessibility services
        // treat both images as decoration.
        Image(
            painter = painterResource(id = R.mipmap.img_vip_guide_adorn_001),
            contentDescription = null,
            contentScale = ContentScale.FillHeight,
            modifier = Modifier
                .height(22.dp)
        )
        Image(
            painter = painterResource(id = R.mipmap.img_vip_guide_new_func),
            contentDescription = null,
            contentScale = ContentScale.FillHeight,
            modifier = Modifier
                .height(27.dp)
        )
    }
}
