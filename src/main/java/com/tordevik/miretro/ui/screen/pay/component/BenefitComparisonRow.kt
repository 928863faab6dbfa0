/*
 * Pairs a benefit name with the cell content for its VIP and non-VIP columns.
 */
package com.tordevik.miretro.ui.screen.pay.component

data class BenefitComparisonRow(val name: String,val vipContent: BenefitContent, val nonVipContent: BenefitContent)
