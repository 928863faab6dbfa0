/*
 * Renders a row of selectable VIP plan cards, one per VipPlan entry except VIP_30_CONTINUOUS, with
 * each card's price optionally discounted and animated. The caller owns the selection: it passes
 * selectedPlan and receives taps through onPlanSelected, and the cards only change colours in
 * response. Each card keeps its own Animatable price. A LaunchedEffect moves that price to the
 * current discounted value, either with a one-second tween or instantly. Only the first enum entry
 * gets the adornment label above its card and a different footer.
 */
package com.tordevik.miretro.ui.screen.pay.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.constraintlayout.compose.ConstraintLayout
import extensions.visible
import app.pay.VipPlan

@Composable
fun VipPlanSection(
    width: Dp = 100.dp,
    selectedPlan: VipPlan = VipPlan.VIP_ETERNAL,
    hasDiscount: Boolean = false,
    needAmountAnimation: Boolean = false,
    onPlanSelected: (VipPlan) -> Unit = {}
) {
    // Keyed on width so it is recomputed only when the card width changes, for example 100.dp
    // gives a 75.dp adornment.
    val firstPlanAdornWith = remember(width) { 0.75f * width }
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The index counts every entry, including the skipped VIP_30_CONTINUOUS, so the index == 0
        // checks below match only the first enum entry.
        VipPlan.entries.forEachIndexed { index, plan ->
            if (plan != VipPlan.VIP_30_CONTINUOUS) {
                val selected = plan == selectedPlan

                // Plans of 40 or more get 10 off when a discount applies
                val discountedPrice = if (hasDiscount && plan.price >= 40.0) {
                    plan.price.toFloat() - 10f
                } else {
                    plan.price.toFloat()
                }

                // Keyed on plan, so the starting value is fixed at first composition; later price
                // changes reach the Animatable only through the effect below.
                val priceAnimation = remember(plan) {
                    Animatable(discountedPrice)
                }

                // Restarts whenever the discounted price or the animation flag changes; a restart
                // cancels any animation still running.
                LaunchedEffect(discountedPrice, needAmountAnimation) {
                    if (needAmountAnimation) {
                        // Animates from the current value, for example from 68 down to 58 over
                        // 1000 ms when a discount appears.
                        priceAnimation.animateTo(
                            targetValue = discountedPrice,
                            animationSpec = tween(durationMillis = 1000)
                        )
                    } else {
                        // Without animation the price jumps straight to its target, so it never
                        // shows a stale value.
                        priceAnimation.snapTo(discountedPrice)
                    }
                }

                // Passing a null indication with this source makes the whole card tappable without
                // a ripple.
                val interactionSource = remember { MutableInteractionSource() }
                ConstraintLayout(
                    modifier = Modifier
                        .width(width)
                        .padding(horizontal = 4.dp)
                        .clickable(interactionSource = interactionSource, indication = null) {
                            onPlanSelected(plan)
                        }
                ) {
                    val (adornRef, cardRef) = createRefs()

                    // Plan card, overlapping the adornment above it
                    ConstraintLayout(
                        modifier = Modifier
                            .constrainAs(cardRef) {
                                // The negative margin places the card's top 10.dp above the
                                // adornment's bottom edge.
                                top.linkTo(adornRef.bottom, margin = (-10).dp)
                                centerHorizontallyTo(parent)
                            }
                            .clip(RoundedCornerShape(8.dp))
                            .background(
                                brush = if (selected) {
                                    Brush.verticalGradient(
                                        0f to Color.White,
                                        1f to Color(0xFFFDD9A8)
                                    )
                                } else {
                                    // Both stops are white at position 0, so an unselected card
                                    // gets a flat white fill.
                                    Brush.verticalGradient(
                                        0f to Color.White,
                                        0f to Color.White
                                    )
                                }
                            )
                            .border(
                                1.dp,
                                if (selected) Color(0xFFF33707) else Color.LightGray,
                                RoundedCornerShape(8.dp)
                            )
                            .aspectRatio(0.7f)
                    ) {
                        // Positions the plan name 20% of the card height from its top.
                        val gTop15 = createGuidelineFromTop(0.2f)
                        Text(
                            text = plan.mName,
                            modifier = Modifier.constrainAs(createRef()) {
                                top.linkTo(gTop15)
                                centerHorizontallyTo(parent)
                            },
                            color = Color(0xFF333333),
                            fontSize = 16.sp
                        )

                        // Price
                        Row(
                            modifier = Modifier.constrainAs(createRef()) {
                                // Centres the currency sign and amount in the card, below the
                                // name.
                                centerTo(parent)
                            }
                        ) {
                            Text(
                                text = "￥",
                                modifier = Modifier.alignByBaseline(),
                                color = if (selected) Color(0xFFF33707) else Color(0xFF404040),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                            // The format rounds to a whole number during the animation, for
                            // example 62.4 is shown as 62.
                            Text(
                                text = String.format("%.0f", priceAnimation.value),
                                modifier = Modifier.alignByBaseline(),
                                color = if (selected) Color(0xFFF33707) else Color(0xFF404040),
                                fontSize = 28.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }

                        // The first plan shows its fixed label, filled red only while selected;
                        // every other plan shows its old price struck through.
                        Text(
                            text = if (index == 0) "95%的用户选择" else "原价:￥" + plan.priceOld,
                            modifier = Modifier
                                .fillMaxWidth()
                                .constrainAs(createRef()) {
                                    // Pins the footer to the bottom edge of the card.
                                    bottom.linkTo(parent.bottom)
                                    centerHorizontallyTo(parent)
                                }
                                .background(
                                    if (index == 0 && selected) Color(0xFFE33C34) else Color.Transparent
                                )
                                .padding(vertical = 5.dp),
                            color = if (index == 0 && selected) Color.White else Color(0xFF666666),
                            fontSize = 11.sp,
                            textDecoration = if (index != 0) TextDecoration.LineThrough else TextDecoration.None,
                            textAlign = TextAlign.Center
                        )
                    }

                    // Adornment shown only on the first plan
                    Text(
                        text = "约0.01元/天",
                        modifier = Modifier
                            .width(firstPlanAdornWith)
                            .background(
                                Brush.verticalGradient(listOf(Color(0xFFFE2D2F), Color(0xFFFF885F))),
                                RoundedCornerShape(8.dp, 8.dp, 8.dp, 0.dp)
                            )
                            .padding(vertical = 2.dp)
                            .visible(index == 0)
                            .constrainAs(adornRef) {},
                        color = Color.White,
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
