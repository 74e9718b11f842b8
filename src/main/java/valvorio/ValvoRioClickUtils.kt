package valvorio

import androidx.core.os.bundleOf
import app.valvorio.models.DocumentListItem
import com.ralmetia.borrower.dashboard.views.AddDocumentBottomSheet
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.borrower.valvoRio.views.EditDocValvoRioBottomSheet
import com.ralmetia.loans.client.R
import javax.inject.Inject
import app.docs.name

/**
 * Opens what a tapped document-portal row stands for: a folder card opens the folder's list, a
 * button the add-document sheet, an unsent draft its edit sheet. Other rows open nothing.
 */
class ValvoRioClickUtils @Inject constructor() {

    fun openItem(activity: ValvoRioActivity, item: DocumentListItem) {
        when (item) {
            is DocumentListItem.CardItem -> activity.navController.navigate(
                R.id.ValvoRioFolderFragment,
                bundleOf("folder_guid" to item.guid, "folder_name" to item.title)
            )
            is DocumentListItem.ButtonItem -> AddDocumentBottomSheet.FACTORY.newInstance(
                activity.supportFragmentManager,
                fromDocPortal = true
            )
            is DocumentListItem.DocumentItem -> EditDocValvoRioBottomSheet.create(
                activity.supportFragmentManager,
                item.document()?.name ?: "",
                item.document()
            )
            else -> {}
        }
    }
}
