/*
 * Two list composables for the contact page. Each draws one row per item with a Divider after it,
 * the last row included. LicensesList lays out every item at once in a plain Column. WebLinksList
 * uses a LazyColumn and reports taps by the link's url.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralmetia.contacts.models.LabeledValue
import contacts.ContactWeblink

/** Labelled values, one row each: the label small above its value. */
@Composable
fun LicensesList(items: List<LabeledValue>) {
    // A plain Column composes all items together, so it suits short lists.
    Column(Modifier.fillMaxWidth()) {
        items.forEach { item ->
            Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                Text(item.label, style = MaterialTheme.typography.caption)
                Text(item.value, style = MaterialTheme.typography.body1)
            }
            Divider()
        }
    }
}

/** A contact's web links; tapping one hands its address to [onClick]. */
@Composable
fun WebLinksList(links: List<ContactWeblink>, onClick: (String) -> Unit) {
    LazyColumn(Modifier.fillMaxWidth()) {
        // The clickable modifier comes before the padding, so the padded area of the row is
        // tappable too.
        items(links) { link ->
            Column(
                Modifier
                    .fillMaxWidth()
                    .clickable { onClick(link.url) }
                    .padding(16.dp)
            ) {
                // A blank title falls back to the url; a title of " " shows the url instead.
                Text(link.title.ifBlank { link.url }, style = MaterialTheme.typography.body1)
            }
            Divider()
        }
    }
}
