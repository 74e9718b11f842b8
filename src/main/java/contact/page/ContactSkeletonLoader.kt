/*
 * Draws a placeholder for the contact page while it loads: an 80dp circle where an avatar would
 * sit, then three 56dp bars. Each shape is a SkeletonShimmer whose fill pulses between two surface
 * colors, and each shimmer owns its own infinite transition for as long as it stays in
 * composition.
 */
package contact.page

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import snui.theme.ThemeColors

@Composable
fun ContactSkeletonPage() {

    Column(modifier = Modifier
        .fillMaxSize()
        .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally ) {

        // The outer padding comes before the size, so the shape stays 80 by 80. The circle clip
        // here and the 8dp rounded clip inside SkeletonShimmer both apply, and the circle still
        // sets the outline.
        SkeletonShimmer(modifier = Modifier
            .padding(top = 16.dp, bottom = 42.dp)
            .width(80.dp)
            .height(80.dp)
            .clip(CircleShape)
        )


        // Padding follows fillMaxWidth, so the bar is inset 16dp on each side: in a 360dp-wide
        // column it draws 328 by 56.
        SkeletonShimmer(modifier = Modifier
            .height(56.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
        )

        SkeletonShimmer(modifier = Modifier
            .height(56.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
        )

        SkeletonShimmer(modifier = Modifier
            .height(56.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
        )

    }
}

@Composable
private fun SkeletonShimmer(
    modifier: Modifier,
    rounded: Boolean = true,
    startColor: Color? = null,
    endColor: Color? = null
) {

    val transition = rememberInfiniteTransition()
    // Goes from surfaceElevation1 to surfaceElevation2 in 1000 ms and back in another 1000 ms, so
    // one full pulse takes two seconds. Either end can be replaced through startColor or endColor.
    val color by transition.animateColor(
        initialValue = startColor ?: ThemeColors.surfaceElevation1,
        targetValue = endColor ?: ThemeColors.surfaceElevation2,
        animationSpec = infiniteRepeatable(
            tween(durationMillis = 1000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    // The clip must come before the background so the fill is drawn inside the 8dp corners.
    if (rounded) {
        Box(modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color))
    } else {
        Box(modifier = modifier
            .background(color))
    }
}
