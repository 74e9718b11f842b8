/*
 * Builds one clickable row that shows an icon, a title and detail text, and attaches the supplied
 * listener to the whole row.
 */
package contacts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.binding.InfoItemBinding2
import app.drawing.KeyboardUtils
import app.drawing.StringUtils

class InfoListItem(
	val action: View.OnClickListener,
	val title: String,
	private val icon: String,
	private val infoDetail: String
): ViewFactory() {

	override fun createView(context: Context): View {
		val binding = InfoItemBinding2.inflate(LayoutInflater.from(context))
		// Drawable resource names use '_' where the icon name has '-'
		val rid = context.resources.getIdentifier(StringUtils.replace(icon, '-', '_'), "drawable", context.packageName)
		// After the swap, the icon name must match a drawable in this app's package, because
		// getIdentifier looks the resource up by name at runtime.
		binding.infoIcon.setImageDrawable(context.resources.getDrawable(rid, null))
		binding.infoTitle.text = title
		binding.infoDetail.text = infoDetail
		KeyboardUtils.hideKeyboard(binding.root)
		binding.root.setOnClickListener(action)
		return binding.root
	}
}
