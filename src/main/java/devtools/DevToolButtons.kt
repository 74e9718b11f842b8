/*
 * Shows a padded column of four full-width buttons that open developer screens, and each button
 * passes its activity class to the caller-supplied launch callback instead of starting anything
 * itself, so the caller decides how a class is opened.
 */
package devtools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralmetia.devtools.FeatureFlagActivity
import com.ralmetia.devtools.SystemInfoActivity
import com.ralmetia.snui.demo.SNUIComposeDemoActivity
import com.ralmetia.snui.demo.SNUIDemoActivity
import snui.widget.BottomNavSize
import snui.widget.SNUIButton

/**
 * The launch callback is called once per click with the class of the matching button, and this
 * function keeps no state of its own.
 */
@Composable
fun DevToolButtons(
    launch: (Class<*>) -> Unit
) {
    // Buttons stack from the top with 16 dp between them and align to the start edge.
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        SNUIButton.button(
            onClick = { launch(SystemInfoActivity::class.java) },
            title = "System Info",
            size = BottomNavSize.FULLSCREEN
        )
        SNUIButton.button(
            onClick = { launch(FeatureFlagActivity::class.java) },
            title = "Feature Flags",
            size = BottomNavSize.FULLSCREEN
        )
        SNUIButton.button(
            onClick = { launch(SNUIComposeDemoActivity::class.java) },
            title = "SNUI Components",
            size = BottomNavSize.FULLSCREEN
        )
        SNUIButton.button(
            onClick = { launch(SNUIDemoActivity::class.java) },
            title = "Old SNUI Componenets",
            size = BottomNavSize.FULLSCREEN
        )
    }
}
