/*
 * Shows web links as a scrolling list of tappable rows, each with a link icon followed by the
 * link's title. WebLinkList binds each row's click to gotoWebview with that entry's url, so
 * WeblinkRow only receives a no-argument callback and never sees the URL. The list uses 16dp outer
 * padding and 8dp gaps on the theme's surface color.
 */
package app.contacts3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import contacts.ContactWeblink
import com.ralmetia.loans.client.app.R
import snui.theme.ThemeTokens
import snui.theme.ThemeColors

@Composable
fun WebLinkList(weblinks: List<ContactWeblink>, gotoWebview: (String)->Unit) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.surfaceColor())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(weblinks) { weblink ->
            WeblinkRow(weblink, {gotoWebview(weblink.url)})
        }
    }
}


@Composable
private fun WeblinkRow(weblink: ContactWeblink, onClick: ()->Unit) {
    // Because clickable comes before padding, the 12dp vertical padding lies inside the tap area,
    // enlarging the touch target.
    Row(modifier = Modifier.clickable(onClick = onClick)
        .padding(horizontal = 0.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Every row uses the same icon and the same accessibility label, whatever the link.
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.sn_icon_link),
            contentDescription = "website link",
            modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 12.dp, bottom = 0.dp)
        )
        // Inside the Row, fillMaxWidth takes the width left after the icon and its 12dp end
        // padding, and the title wraps for up to four lines before the ellipsis.
        Text(
            text = weblink.title,
            modifier = Modifier.fillMaxWidth(),
            style = ThemeTokens.typography.body,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4,
        )
    }

}
