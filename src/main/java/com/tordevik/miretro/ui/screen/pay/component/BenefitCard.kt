/*
 * Holds the image resource, name, description and VIP name shown for one membership benefit.
 */
package com.tordevik.miretro.ui.screen.pay.component

data class BenefitCard(
   val imgId: Int,
   val name: String,
   val desc: String,
   val vipName: String
) {
    override fun toString(): String =
        "UserReviews(imgId=$imgId, name=$name, desc=$desc, vipName=$vipName)"
}
