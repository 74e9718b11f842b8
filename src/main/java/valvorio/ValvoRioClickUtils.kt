package valvorio

import android.content.Intent
import androidx.core.os.bundleOf
import app.loan.LoanDoc
import app.valvorio.models.DocumentListItem
import com.ralmetia.borrower.dashboard.views.AddDocumentBottomSheet
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.borrower.valvoRio.views.EditDocValvoRioBottomSheet
import com.ralmetia.loans.client.R
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.pdf.TEMPpdfViewerActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.docs.name

/**
 * Opens what a tapped document-portal row stands for: a folder card opens the folder's list, a
 * button the add-document sheet, an unsent draft its edit sheet, the server's document card its
 * document in the viewer (by guid, as the dashboards open one), and the disclosure a finished
 * two-factor check returns its assignment's actions. Other rows open nothing.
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
            is DocumentListItem.DocCard -> activity.startActivity(Intent(activity, TEMPpdfViewerActivity::class.java)
                .putExtra("loan_doc", LoanDoc(name = item.title ?: "", guid = item.guid ?: "", can_view = true))
                .putExtra("toolbar_title_text", item.title))
            is DocumentListItem.Item -> item.value?.let { guid ->
                activity.addDisposable2(activity.borrowerViewModel.snServiceProvider.service.getAssignment(guid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ DisclosureAssignmentBottomSheet.showFor(activity.supportFragmentManager, null, it) }, activity::handleError))
            }
            else -> {}
        }
    }
}
