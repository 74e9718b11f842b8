/*
 * Draws a 300dp circular progress gauge: a gray full ring, a colored arc over it and the
 * percentage as centered text. The text and the arc both read the same animated value, so they
 * change together during each transition.
 */
package pricing.controllers

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.drawing.DimensionUtils
import snui.theme.AppThemeHolder

@Composable
fun ProgressCircle(
    color: Color,
    progress: Float,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    // Converting 12dp to pixels through the current density keeps the ring the same physical
    // thickness on every screen.
    val stroke = with(density) {
        Stroke(
            width = 12.dp.toPx(),
            cap = StrokeCap.Round
        )
    }

    // Each new progress value starts a 500ms eased animation from the value currently shown, and
    // each frame redraws the text and the arc.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing),
    )

    Box(
        modifier = modifier.size(300.dp)
    ) {
        Text(
            text= DimensionUtils.percentText(animatedProgress),
            modifier = Modifier.align(Alignment.Center),
            fontSize = 48.sp,
            fontWeight = FontWeight.W400,
            fontFamily = AppThemeHolder.fontFamily(),
            )


        Canvas(modifier = Modifier
            .align(Alignment.Center)
            .fillMaxWidth()
            .fillMaxHeight()){
            // The stroke is centered on the path, so shrinking the diameter by one stroke width
            // keeps its outer half inside the canvas. For example, at 300px with a 12px stroke,
            // the diameter is 288 and the offset is 6. This local shadows DrawScope.size, which is
            // why the offsets below use this.size.
            val size = size.minDimension - stroke.width
            val oval = Size(size,size)
            val startAngle = -90f
            // Progress is read as a percentage, so 25 gives a 90-degree sweep from the top to the
            // right side.
            val sweep = animatedProgress/100 * 360f
            // Full background ring first, then the progress arc starting at the top
            drawArc(
                color = Color.Gray,
                startAngle = 0f,
                sweepAngle = 360f,
                useCenter = false,
                size = oval,
                topLeft = Offset((this.size.width - size)/2f, (this.size.height - size)/2f),
                style = stroke,
            )
            drawArc(
                color = color,
                startAngle = startAngle,
                sweepAngle = sweep,
                useCenter = false,
                size = oval,
                topLeft = Offset((this.size.width - size)/2f, (this.size.height - size)/2f),
                style = stroke,
            )
        }
    }
}
