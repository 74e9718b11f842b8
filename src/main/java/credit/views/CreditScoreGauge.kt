/*
 * Draws a credit score as a rounded arc on a light gray box, with the score number and a caption
 * placed over it. The Canvas and the text Column are both children of the same Box, so the text is
 * drawn on top of the arc. The 52.dp top padding on the number moves it down into the open middle
 * of the arc.
 */
package credit.views

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralmetia.loans.client.app.R
import snui.theme.AppThemeHolder
import snui.theme.headlineLarge
import snui.theme.bodyMedium

@Composable
fun showCreditScoreGauge(modifier:Modifier=Modifier,color:Color,strokeWidth:Dp,score:Int){
    Box(modifier=Modifier.background(Color.LightGray)){
        // The caller's modifier is applied to the Canvas, not the outer Box, and the fixed 200.dp
        // width and 10.dp padding are chained after it.
        Canvas(modifier= modifier.width(200.dp).padding(10.dp)){
            // The arc spans 260 degrees for the maximum score of 850
            val value = score.toFloat().div(850)*260
            // Angles are measured clockwise from the 3 o'clock direction. Starting at 140 degrees
            // puts the gap at the bottom, and a full 260-degree sweep ends at 400, which is 40
            // degrees, the mirror of the start.
            drawArc(
                color = color,
                startAngle=140f,
                sweepAngle = value,
                useCenter = false,
                size=this.size,
                style = Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round)
            )
        }
        // The width matches the Canvas's 200.dp, so the centred text lines up with the middle of
        // the arc.
        Column(horizontalAlignment = Alignment.CenterHorizontally,modifier= Modifier.width(200.dp)) {
            Text(score.toString(), style = AppThemeHolder.typography.headlineLarge.copy(fontSize = 40.sp), modifier= Modifier.padding(top= 52.dp))
            Text(stringResource(R.string.qualifying_score), style = AppThemeHolder.typography.bodyMedium)
        }
    }
}
