/*
 * Declares the Injector interface, whose members are all overloads of inject, each taking one
 * target object of an imported type and returning Unit. A caller hands in an object of a listed
 * type and the compiler picks the overload from the argument's declared type, so which method runs
 * is settled at compile time, not by the runtime class. The interface keeps no state and fixes no
 * call order, and whatever an implementation does reaches the caller only through the target
 * object. Adding a target takes both an import and an overload, and any non-abstract implementer
 * must then override the new method.
 */
package injection

import screens.DetailScreen
import screens.EditScreen
import screens.ListScreen
import screens.OverviewScreen
import screens.StatusScreen
import screens.SummaryScreen

import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.activityFeed.controllers.ActivityFeedAppraisalFragment
import com.ralmetia.activityFeed.controllers.ActivityFeedDisclosureAssignmentBottomSheet
import com.ralmetia.activityFeed.controllers.FragmentActivityFeedMain
import com.ralmetia.activityFeed.controllers.FragmentActivityFeedTaskPage
import com.ralmetia.auth.controllers.AppSettingsActivity
import com.ralmetia.auth.controllers.AuthenticationMainActivity
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.auth.controllers.DynamicLinkActivity
import com.ralmetia.auth.controllers.ExpertChooserActivity
import com.ralmetia.auth.controllers.PasscodeActivity
import com.ralmetia.auth.controllers.RegisterTab
import com.ralmetia.auth.controllers.SSOActivity
import com.ralmetia.auth.controllers.SignInTab
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.auth.controllers.TabbedRalmeTiaMain
import com.ralmetia.auth.views.PasscodeKeypadView
import com.ralmetia.borrower.dashboard.controllers.TalreDorActivity
import com.ralmetia.borrower.dashboard.controllers.TalreDorCompletedTasksFragment
import com.ralmetia.borrower.dashboard.controllers.TalreDorFolderFragment
import com.ralmetia.borrower.dashboard.controllers.TalreDorLoanDetailsFragment
import com.ralmetia.borrower.dashboard.controllers.TalreDorLoanProgressFragment
import com.ralmetia.borrower.dashboard.controllers.TalreDorMainFragment
import com.ralmetia.borrower.dashboard.views.AddDocumentBottomSheet
import com.ralmetia.borrower.dashboard.views.EditDocBottomSheet
import com.ralmetia.borrower.obsaFen.controllers.TalreDorComposeActivity
import com.ralmetia.borrower.obsaFen.controllers.TalreDorComposeFragment
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioFolderFragment
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioMainFragment
import com.ralmetia.borrower.valvoRio.views.DeleteDocumentValvoRioDialog
import com.ralmetia.borrower.valvoRio.views.EditDocValvoRioBottomSheet
import com.ralmetia.borrower.ui.LoanTeamBottomSheet
import com.ralmetia.borrowerTasks.controllers.BorrowerTaskActivity
import com.ralmetia.borrowerTasks.views.BorrowerTaskWebView
import com.ralmetia.calc.controllers.CalculatorWebActivity
import com.ralmetia.calc.views.CalculatorWebView
import com.ralmetia.callerid.CallerIDProvider
import com.ralmetia.chat.controllers.ChatActivity
import com.ralmetia.chat.controllers.ChatCreationFragment
import com.ralmetia.chat.controllers.ChatInputFragment
import com.ralmetia.chat.controllers.ChatListFragment
import com.ralmetia.chat.controllers.ImageViewerFragment
import com.ralmetia.chat.controllers.InlineChatActivity
import com.ralmetia.chat.receivers.NotificationClickedReceiver
import com.ralmetia.chat.receivers.NotificationDismissedReceiver
import com.ralmetia.chat.receivers.NotificationQuickReplyReceiver
import com.ralmetia.chat.views.MessageEntryView
import com.ralmetia.chatCompose.controllers.ChatComposeActivity
import com.ralmetia.mimero.controllers.MimeroActivity
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.contacts.controllers.ContactsFragment
import com.ralmetia.contacts.controllers.HomeActivity
import com.ralmetia.contacts.controllers.LicenseActivity
import com.ralmetia.contacts.controllers.PartnerFlowActivity
import com.ralmetia.contacts.controllers.PartnerFlowFragment1
import com.ralmetia.contacts.controllers.PartnerFlowFragment2
import com.ralmetia.contacts.controllers.PartnerFlowFragment3
import com.ralmetia.contacts.controllers.PartnerFlowFragment4
import com.ralmetia.contacts.controllers.ProfileActionsFragment
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.contacts.controllers.ProfileInfoFragment
import com.ralmetia.contacts.controllers.SocialLinkActivity
import com.ralmetia.contacts.controllers.TabbedContactsActivity
import com.ralmetia.contacts.views.CallBottomSheet
import com.ralmetia.contacts.views.CallMessageBottomSheet
import com.ralmetia.contacts.views.CrmSyncFragment
import com.ralmetia.contacts.views.ProfileView
import com.ralmetia.core.controllers.SNFragmentContainerActivity
import com.ralmetia.core.dialogs.ConfirmationDialog
import com.ralmetia.core.services.FirebaseMessagingService
import com.ralmetia.core.views.SNDrawerLayout
import com.ralmetia.credit.controllers.CreditOrderActivity
import com.ralmetia.credit.controllers.CreditOrderChickenOut
import com.ralmetia.credit.controllers.CreditOrderProgressActivity
import com.ralmetia.credit.controllers.CreditReportsActivity
import com.ralmetia.creditV2.controllers.CreditActivityV2
import com.ralmetia.creditV2.controllers.CreditAuthBorrowerSelectionFragment
import com.ralmetia.creditV2.controllers.CreditChooseReportTypeFragment
import com.ralmetia.creditV2.controllers.CreditErrorFragment
import com.ralmetia.creditV2.controllers.CreditMethodOfAuthFragment
import com.ralmetia.creditV2.controllers.CreditOrderCreditFragment
import com.ralmetia.creditV2.controllers.CreditOrderFailedFragment
import com.ralmetia.creditV2.controllers.CreditOrderPendingFragment
import com.ralmetia.creditV2.controllers.CreditPreviousReportFragment
import com.ralmetia.creditV2.controllers.CreditPreviousReportsListFragment
import com.ralmetia.creditV2.controllers.CreditReportsFragment
import com.ralmetia.creditV2.controllers.CreditRequestAuthFragment
import com.ralmetia.devtools.DevToolsActivity
import com.ralmetia.devtools.FeatureFlagActivity
import com.ralmetia.devtools.SystemInfoActivity
import com.ralmetia.forms.controllers.AbstractCustomFormFragment
import com.ralmetia.forms.controllers.CustomFormFragment
import com.ralmetia.forms.controllers.CustomFormRequestActivity
import com.ralmetia.forms.controllers.CustomFormRequestBottomSheet
import com.ralmetia.forms.controllers.CustomFormRequestSenderActivity
import com.ralmetia.forms.controllers.CustomFormRequestSenderFragment
import com.ralmetia.forms.controllers.PendingCustomFormRequestBottomSheet
import com.ralmetia.forms.views.CountyDialog
import com.ralmetia.forms.views.CountyView
import com.ralmetia.inAppFeedback.activities.InAppFeedbackWebViewActivity
import com.ralmetia.inAppFeedback.views.InAppFeedbackWebView
import com.ralmetia.learn.controllers.EducationActivity
import com.ralmetia.learn.controllers.GlossaryActivity
import com.ralmetia.loanApp.lo1003.LO1003WebActivity
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel
import com.ralmetia.loans.client.activities.AppraisalsActivity
import com.ralmetia.loans.client.activities.DynamicLetterWebViewActivity
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.activities.LetterGenerationMainActivity
import com.ralmetia.loans.client.activities.LoanAppDetailsActivity
import com.ralmetia.loans.client.activities.LoanAppHistoryActivity
import com.ralmetia.loans.client.activities.LoanDetailsV2
import com.ralmetia.loans.client.activities.LoanListActivity
import com.ralmetia.loans.client.activities.LoanListFragment
import com.ralmetia.loans.client.activities.LoanProgressActivity
import com.ralmetia.loans.client.activities.MyLoanBouncerActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import com.ralmetia.loans.client.activities.RelatedContactsAgentSelectActivity
import com.ralmetia.loans.client.activities.RelatedContactsMainActivity
import com.ralmetia.loans.client.activities.RelatedContactsOtherPartnerSelectActivity
import com.ralmetia.loans.client.activities.RequestedDocsActivity
import com.ralmetia.loans.client.activities.VOAAccountDetailsActivity
import com.ralmetia.loans.client.activities.VOABouncerActivity
import com.ralmetia.loans.client.activities.VOARefreshErrorPage
import com.ralmetia.loans.client.activities.VOARequestFormActivity
import com.ralmetia.loans.client.activities.VOAViewerActivity
import com.ralmetia.loans.client.dialogs.AdditionalBorrowersBottomSheet
import com.ralmetia.loans.client.dialogs.DeleteDocumentDialog
import com.ralmetia.loans.client.dialogs.DeleteLoanAppDialog
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.dialogs.LoanAppBottomSheet
import com.ralmetia.loans.client.dialogs.LoanBottomSheet
import com.ralmetia.loans.client.dialogs.LoanMilestoneContactDialog
import com.ralmetia.loans.client.dialogs.LoanRequirementBottomSheet
import com.ralmetia.loans.client.dialogs.NewLoanAppDialog
import com.ralmetia.loans.client.dialogs.RejectLoanDocDialog
import com.ralmetia.loans.client.dialogs.ReturnLoanAppDialog
import com.ralmetia.loans.client.dialogs.SendMessageDialog
import com.ralmetia.loans.client.dialogs.UnrelateContactBottomSheet
import com.ralmetia.loans.client.fragments.DocUploadFragment
import com.ralmetia.loans.client.fragments.LoanAppReviewFragment
import com.ralmetia.loans.client.fragments.LoanRequestsFragment
import com.ralmetia.loans.client.fragments.NewLoanDetailsFragment
import com.ralmetia.loans.client.fragments.RelatedContactsFragment
import com.ralmetia.loans.client.fragments.VOAAccountDetailsFragment
import com.ralmetia.loans.client.fragments.VOATransactionsFragment
import com.ralmetia.loans.client.views.DynamicLetterWebView
import com.ralmetia.loans.client.views.SNFilterDrawer
import com.ralmetia.messages.controllers.MessagesActivity
import com.ralmetia.notifications.activities.NotificationControlActivity
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.pdf.PdfViewerFragment
import com.ralmetia.pdf.PdfViewerFragmentNew
import com.ralmetia.pdf.TEMPpdfViewerActivity
import com.ralmetia.pricing.controllers.AbstractOBFragment
import com.ralmetia.pricing.controllers.OBActivity
import com.ralmetia.rss.controllers.ArticlesActivity
import com.ralmetia.rss.controllers.NewsActivity
import com.ralmetia.rss.controllers.RssDetailActivity
import com.ralmetia.rss.controllers.RssFeedFragment
import com.ralmetia.scanner.controllers.CameraActivity
import com.ralmetia.scanner.controllers.CropActivity
import com.ralmetia.scanner.controllers.DocListActivity
import com.ralmetia.scanner.controllers.DocRequestActivity
import com.ralmetia.scanner.controllers.DocReviewActivity
import com.ralmetia.scanner.controllers.DocSendActivity
import com.ralmetia.scanner.controllers.DocTypeChooser
import com.ralmetia.scanner.controllers.LoanDocFolderChooser
import com.ralmetia.scanner.controllers.MultiLoanChooser
import com.ralmetia.scanner.controllers.NewScanFragment
import com.ralmetia.scanner.controllers.RequestDocumentDialog
import com.ralmetia.scanner.controllers.ScannerBackFragment
import com.ralmetia.scanner.controllers.ScannerMain
import com.ralmetia.scanner.controllers.ScannerTipsActivity
import com.ralmetia.share.controllers.ChooseContactActivity
import com.ralmetia.share.controllers.ShareActivity
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import com.ralmetia.share.controllers.UnifiedShareFlowAppCustomizeFragment
import com.ralmetia.share.controllers.UnifiedShareFlowContactInfoSelectFragment
import com.ralmetia.share.controllers.UnifiedShareFlowCustomLinksFragment
import com.ralmetia.share.controllers.UnifiedShareFlowMainFragment
import com.ralmetia.share.controllers.UnifiedShareFlowNotificationsFragment
import com.ralmetia.share.controllers.UnifiedShareFlowSelectContactFragment
import com.ralmetia.share.controllers.UnifiedShareFlowSettingsFragment
import com.ralmetia.share.dialogs.ShareAppDialog
import com.ralmetia.share.dialogs.UnifiedShareFlowBottomSheet
import com.ralmetia.share.dialogs.UnifiedShareFlowPicBottomSheet
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import com.ralmetia.underwriting.views.AUSActivity
import com.ralmetia.underwriting.views.AUSFindingsActivity
import com.ralmetia.verification.controllers.AbstractVOIEFragment
import com.ralmetia.verification.controllers.VOIEActivity
import com.ralmetia.verification.controllers.VOIEPageFragment
import com.ralmetia.verification.controllers.VOIEReportRefreshBottomSheet
import com.ralmetia.verification.controllers.VOIEViewReportBottomSheet

import sheets.ActionSheet
import sheets.ConfirmSheet
import sheets.InfoSheet
import sheets.OptionsSheet
import sheets.SelectionSheet
import sheets.ShareSheet

import panels.SidePanel

import pages.ResultPage
import pages.StartPage

import widgets.HeaderWidget

import cards.ActionCard
import cards.InfoCard

import lists.GroupList
import lists.HistoryList
import lists.ItemList

import forms.ContactForm
import forms.EntryForm
import forms.InputForm

import tabs.MainTab
import tabs.SecondaryTab

import dialogs.ChoiceDialog
import dialogs.MessageDialog

import menus.OverflowMenu

import editors.NoteEditor
import editors.TextEditor

import viewers.FileViewer
import viewers.ImageViewer

import pickers.OptionPicker

import steps.FinishStep
import steps.IntroStep
import steps.ReviewStep

import banners.NoticeBanner

import prompts.PermissionPrompt

import summaries.AccountSummary

import details.ItemDetails

import overviews.ProgressOverview

import previews.DocumentPreview

import settings.SettingsScreen

import reports.ReportView

import uploads.UploadView

import alerts.AlertBanner

import inbox.InboxView
import inbox.ThreadView

import status.StatusView

import onboarding.WelcomeView

import search.SearchPanel

import support.HelpView

/**
 * Dependency injection component: supplies the dependencies of each given target.
 */
interface Injector {
    /**
     * Declaration order carries no meaning because overloads are told apart only by parameter
     * type. A new one can go anywhere in the body, but declaring a second inject with the same
     * parameter type is a conflicting-overloads compile error.
     */
    fun inject(target: CreditPreviousReportsListFragment)

    /**
     * The parameter is a non-null type, so a caller holding a DynamicLetterWebViewActivity? must
     * unwrap it first, for example with ?.let { injector.inject(it) }. Passing null from Kotlin
     * does not compile.
     */
    fun inject(target: DynamicLetterWebViewActivity)

    /**
     * PdfViewerFragment and PdfViewerFragmentNew are separate classes with separate overloads. The
     * one whose type matches the argument's declared type is chosen, and neither stands in for the
     * other unless one is a subtype of the other.
     */
    fun inject(target: PdfViewerFragment)

    /**
     * Every overload here is abstract and public by default, so a concrete implementer that leaves
     * out even one, such as this CreditOrderCreditFragment overload, fails to compile.
     */
    fun inject(target: CreditOrderCreditFragment)

    fun inject(target: RequestedDocsActivity)

    fun inject(target: UnrelateContactBottomSheet)

    /**
     * Targets are not limited to activities and fragments: this overload and the clicked and
     * quick-reply ones take types from the chat receivers package. Each needs its own entry,
     * because a call only compiles for a listed type or a subtype of one.
     */
    fun inject(target: NotificationDismissedReceiver)

    fun inject(target: ProfileActivity)

    fun inject(target: NewScanFragment)

    fun inject(target: VOARefreshErrorPage)

    fun inject(target: TalreDorCompletedTasksFragment)

    fun inject(target: MultiLoanChooser)

    fun inject(target: MessageDialog)

    /**
     * SecondaryTab comes from the short tabs package rather than a com.ralmetia one. Both kinds of
     * import sit in one overload set, and the package matters only when two classes share a simple
     * name.
     */
    fun inject(target: SecondaryTab)

    fun inject(target: NotificationClickedReceiver)

    /**
     * An overload for an abstract base lets subclasses without an entry of their own still
     * compile. Because resolution is static, a call written inside AbstractCustomFormFragment as
     * inject(this) binds here even when the runtime object is a subclass that has its own
     * overload.
     */
    fun inject(target: AbstractCustomFormFragment)

    fun inject(target: ChatComposeActivity)

    fun inject(target: TalreDorLoanProgressFragment)

    fun inject(target: DeleteDocumentDialog)

    fun inject(target: InputForm)

    /**
     * Removing a target class such as TEMPpdfViewerActivity means removing this overload and its
     * import together, or the file fails to compile on the unresolved type. An implementer's
     * matching override would then override nothing and would also have to go.
     */
    fun inject(target: TEMPpdfViewerActivity)

    fun inject(target: UnifiedShareFlowContactInfoSelectFragment)

    fun inject(target: SignInTab)

    fun inject(target: LoanAppBottomSheet)

    fun inject(target: RssFeedFragment)

    fun inject(target: CreditActivityV2)

    fun inject(target: LoanTeamBottomSheet)

    fun inject(target: NewLoanDetailsFragment)

    fun inject(target: TwoFactorAuthDialog)

    fun inject(target: UnifiedShareFlowSettingsFragment)

    fun inject(target: InlineChatActivity)

    fun inject(target: TabbedRalmeTiaMain)

    fun inject(target: OverflowMenu)

    fun inject(target: AuthenticationMainActivity)

    /**
     * This AUSActivity is the one imported from com.ralmetia.underwriting.views. A second class of
     * the same simple name, from com.ralmetia.aus.controllers, has its own overload further down.
     * That one is written fully qualified because both cannot be imported under one simple name.
     */
    fun inject(target: AUSActivity)

    fun inject(target: ContactsFragment)

    fun inject(target: LoanRequirementBottomSheet)

    fun inject(target: SNFilterDrawer)

    fun inject(target: LoanDocFolderChooser)

    fun inject(target: NoteEditor)

    fun inject(target: CameraActivity)

    fun inject(target: EditScreen)

    fun inject(target: LoanMilestoneContactDialog)

    fun inject(target: ActionSheet)

    fun inject(target: NotificationQuickReplyReceiver)

    /**
     * From Java these overloads appear as JVM methods all named inject with different parameter
     * descriptors. Java callers therefore get the same compile-time choice by declared argument
     * type as Kotlin callers.
     */
    fun inject(target: SendMessageDialog)

    fun inject(target: GlossaryActivity)

    fun inject(target: CrmSyncFragment)

    fun inject(target: TalreDorLoanDetailsFragment)

    fun inject(target: UnifiedShareFlowNotificationsFragment)

    fun inject(target: InAppFeedbackWebView)

    fun inject(target: LoanAppReviewFragment)

    fun inject(target: FileViewer)

    fun inject(target: ContactForm)

    fun inject(target: EditDocBottomSheet)

    fun inject(target: OBActivity)

    fun inject(target: ValvoRioFolderFragment)

    fun inject(target: UnifiedShareFlowSelectContactFragment)

    fun inject(target: TalreDorFolderFragment)

    fun inject(target: OptionPicker)

    fun inject(target: EntryForm)

    fun inject(target: ArticlesActivity)

    fun inject(target: HeaderWidget)

    fun inject(target: GroupList)

    fun inject(target: ScannerBackFragment)

    fun inject(target: BorrowerContextPickerActivity)

    fun inject(target: IntroStep)

    fun inject(target: DeleteDocumentValvoRioDialog)

    fun inject(target: ActivityFeedDisclosureAssignmentBottomSheet)

    /**
     * AbstractVOIEFragment and VOIEPageFragment each have an overload. If VOIEPageFragment extends
     * this base, inject(page) with page declared as VOIEPageFragment picks the subclass overload,
     * since Kotlin prefers the most specific applicable one.
     */
    fun inject(target: AbstractVOIEFragment)

    fun inject(target: CustomFormRequestActivity)

    fun inject(target: NewLoanAppDialog)

    fun inject(target: StartPage)

    fun inject(target: MimeroActivity)

    fun inject(target: EducationActivity)

    fun inject(target: NoticeBanner)

    fun inject(target: PermissionPrompt)

    fun inject(target: AccountSummary)

    /**
     * CallerIDProvider comes straight from the callerid package rather than from a controllers or
     * views subpackage. The interface treats it like any other target, so it is handed in the same
     * way as a screen.
     */
    fun inject(target: CallerIDProvider)

    fun inject(target: CreditChooseReportTypeFragment)

    /**
     * Chosen when the argument's static type is CustomFormFragment. If that class extends
     * AbstractCustomFormFragment, a variable typed as the subclass binds here, while the same
     * object held in a variable typed as the base binds to the base overload instead.
     */
    fun inject(target: CustomFormFragment)

    fun inject(target: LoanRequestsFragment)

    fun inject(target: OverviewScreen)

    fun inject(target: RequestDocumentDialog)

    fun inject(target: ValvoRioActivity)

    fun inject(target: CustomFormRequestSenderActivity)

    fun inject(target: CreditReportsFragment)

    fun inject(target: PartnerFlowFragment4)

    fun inject(target: DocReviewActivity)

    fun inject(target: ImageViewerFragment)

    fun inject(target: ItemDetails)

    fun inject(target: ProgressOverview)

    fun inject(target: ScannerMain)

    fun inject(target: ActivityFeedAppraisalFragment)

    fun inject(target: CallMessageBottomSheet)

    fun inject(target: ResultPage)

    fun inject(target: CustomFormRequestBottomSheet)

    fun inject(target: InfoCard)

    fun inject(target: PartnerFlowFragment1)

    fun inject(target: ExpertChooserActivity)

    fun inject(target: LO1003WebActivity)

    fun inject(target: LoanListActivity)

    fun inject(target: DocumentPreview)

    fun inject(target: RelatedContactsFragment)

    fun inject(target: RssDetailActivity)

    fun inject(target: EsignActivity)

    fun inject(target: UnifiedShareFlowAppCustomizeFragment)

    fun inject(target: LoanBottomSheet)

    fun inject(target: DocTypeChooser)

    fun inject(target: PartnerFlowFragment2)

    fun inject(target: LoanAppHistoryActivity)

    fun inject(target: MainTab)

    fun inject(target: SettingsScreen)

    fun inject(target: NewMyLoanActivity)

    fun inject(target: CreditPreviousReportFragment)

    fun inject(target: ReportView)

    fun inject(target: DocUploadFragment)

    /**
     * View classes such as PasscodeKeypadView are targets too. The interface does not care whether
     * the object is a view, dialog or activity, only that its declared type matches a listed one.
     */
    fun inject(target: PasscodeKeypadView)

    fun inject(target: ChoiceDialog)

    fun inject(target: SSOActivity)

    fun inject(target: ReturnLoanAppDialog)

    fun inject(target: VOAViewerActivity)

    fun inject(target: PdfViewerFragmentNew)

    fun inject(target: CreditMethodOfAuthFragment)

    fun inject(target: SystemInfoActivity)

    fun inject(target: ActivityFeedActivity)

    fun inject(target: ListScreen)

    fun inject(target: UploadView)

    fun inject(target: FragmentActivityFeedTaskPage)

    fun inject(target: RegisterTab)

    fun inject(target: SelectionSheet)

    fun inject(target: AlertBanner)

    fun inject(target: CreditOrderProgressActivity)

    fun inject(target: TalreDorComposeFragment)

    fun inject(target: VOAAccountDetailsActivity)

    fun inject(target: RelatedContactsOtherPartnerSelectActivity)

    fun inject(target: CreditRequestAuthFragment)

    fun inject(target: TalreDorMainFragment)

    /**
     * A caller holding a broader type can narrow it with a smart cast, for example when (t) { is
     * ChatActivity -> injector.inject(t) }. Inside that branch t has type ChatActivity, so this
     * overload is selected.
     */
    fun inject(target: ChatActivity)

    fun inject(target: CalculatorWebActivity)

    fun inject(target: SummaryScreen)

    fun inject(target: DynamicLinkActivity)

    fun inject(target: ProfileView)

    fun inject(target: SocialLinkActivity)

    fun inject(target: VOAAccountDetailsFragment)

    fun inject(target: CreditErrorFragment)

    fun inject(target: TalreDorActivity)

    fun inject(target: ScannerTipsActivity)

    /**
     * If one class were a subtype of two listed types with no subtype relation between them, a
     * call passing it would be ambiguous and fail to compile. A cast to one of the two types
     * settles which overload is used.
     */
    fun inject(target: SNDrawerLayout)

    fun inject(target: ImageViewer)

    fun inject(target: ThreadView)

    fun inject(target: DocSendActivity)

    fun inject(target: StatusView)

    fun inject(target: WelcomeView)

    fun inject(target: ValvoRioMainFragment)

    fun inject(target: TextEditor)

    fun inject(target: DocListActivity)

    fun inject(target: DisclosureAssignmentBottomSheet)

    fun inject(target: VOIEPageFragment)

    fun inject(target: RelatedContactsAgentSelectActivity)

    /**
     * Each call takes exactly one target. Covering an activity such as UnifiedShareFlowActivity
     * and one of its fragments such as this one therefore means two calls to two different
     * overloads.
     */
    fun inject(target: UnifiedShareFlowMainFragment)

    fun inject(target: FeatureFlagActivity)

    fun inject(target: VOARequestFormActivity)

    /**
     * LO1003ViewModel is taken from a data package rather than a controllers package. Nothing in
     * the interface ties a target to a screen lifecycle, so this object is handed in like any
     * activity.
     */
    fun inject(target: LO1003ViewModel)

    fun inject(target: InAppFeedbackWebViewActivity)

    fun inject(target: UnifiedShareFlowActivity)

    fun inject(target: PasscodeActivity)

    fun inject(target: ContactBottomSheet)

    fun inject(target: DocRequestActivity)

    fun inject(target: AddDocumentBottomSheet)

    fun inject(target: LoanProgressActivity)

    fun inject(target: UnifiedShareFlowCustomLinksFragment)

    fun inject(target: TalreDorComposeActivity)

    fun inject(target: ChooseContactActivity)

    fun inject(target: BorrowerTaskActivity)

    fun inject(target: InboxView)

    fun inject(target: CreditOrderActivity)

    fun inject(target: SNFragmentContainerActivity)

    fun inject(target: VOATransactionsFragment)

    /**
     * A reference typed only as a shared base that has no overload here will not compile as an
     * argument. It needs a cast to the concrete type, for example inject(f as ChatListFragment),
     * which throws ClassCastException at runtime if f is some other class.
     */
    fun inject(target: ChatListFragment)

    fun inject(target: RejectLoanDocDialog)

    fun inject(target: MessagesActivity)

    fun inject(target: StatusScreen)

    fun inject(target: CountyView)

    fun inject(target: ChatCreationFragment)

    fun inject(target: AdditionalBorrowersBottomSheet)

    fun inject(target: SearchPanel)

    fun inject(target: CalculatorWebView)

    fun inject(target: ItemList)

    fun inject(target: FragmentActivityFeedMain)

    fun inject(target: NotificationControlActivity)

    fun inject(target: ConfirmSheet)

    fun inject(target: UnifiedShareFlowBottomSheet)

    fun inject(target: RalmeTiaMain)

    fun inject(target: VOABouncerActivity)

    fun inject(target: ActionCard)

    fun inject(target: VOIEActivity)

    fun inject(target: LicenseActivity)

    fun inject(target: AppraisalsActivity)

    fun inject(target: UnifiedShareFlowPicBottomSheet)

    /**
     * As with the other abstract bases, the static type at the call site fixes the overload. Code
     * in AbstractOBFragment that calls inject(this) lands here for any subclass, whatever
     * overloads exist for its subclasses.
     */
    fun inject(target: AbstractOBFragment)

    fun inject(target: MessageEntryView)

    fun inject(target: OptionsSheet)

    fun inject(target: VOIEViewReportBottomSheet)

    fun inject(target: PendingCustomFormRequestBottomSheet)

    fun inject(target: CreditAuthBorrowerSelectionFragment)

    fun inject(target: ConfirmationDialog)

    fun inject(target: DetailScreen)

    fun inject(target: LoanListFragment)

    /**
     * AppSettingsActivity and SettingsScreen from the settings package have related names but are
     * distinct types. Each overload matches only its own class and that class's subtypes.
     */
    fun inject(target: AppSettingsActivity)

    fun inject(target: CreditOrderPendingFragment)

    fun inject(target: EmbeddedLoanAppActivity)

    fun inject(target: ShareAppDialog)

    fun inject(target: ShareActivity)

    fun inject(target: ChatInputFragment)

    fun inject(target: CreditReportsActivity)

    fun inject(target: LoanAppDetailsActivity)

    fun inject(target: AUSFindingsActivity)

    fun inject(target: ReviewStep)

    fun inject(target: FinishStep)

    fun inject(target: InfoSheet)

    fun inject(target: LetterGenerationMainActivity)

    fun inject(target: NewsActivity)

    fun inject(target: ProfileActionsFragment)

    /**
     * LoanDetailsV2, like CreditActivityV2, is a separate type from the other loan and credit
     * targets. An overload for one of them does not accept instances of another unless inheritance
     * relates them.
     */
    fun inject(target: LoanDetailsV2)

    fun inject(target: DeleteLoanAppDialog)

    fun inject(target: PartnerFlowFragment3)

    fun inject(target: HelpView)

    fun inject(target: CreditOrderChickenOut)

    fun inject(target: DevToolsActivity)

    fun inject(target: VOIEReportRefreshBottomSheet)

    fun inject(target: ContactPageActivity)

    fun inject(target: SidePanel)

    fun inject(target: HistoryList)

    fun inject(target: PartnerFlowActivity)

    fun inject(target: CreditOrderFailedFragment)

    fun inject(target: MyLoanBouncerActivity)

    fun inject(target: CallBottomSheet)

    fun inject(target: CountyDialog)

    fun inject(target: EditDocValvoRioBottomSheet)

    fun inject(target: PdfViewerActivity)

    fun inject(target: ShareSheet)

    /**
     * Written fully qualified so it does not clash with the AUSActivity imported from the
     * underwriting views package. The two are different types, so both overloads coexist. An
     * argument of this type binds here, and one of the imported type binds to the earlier
     * overload.
     */
    fun inject(target: com.ralmetia.aus.controllers.AUSActivity)

    fun inject(target: RelatedContactsMainActivity)

    fun inject(target: HomeActivity)

    /**
     * The parameter type is the FirebaseMessagingService named by the explicit import from
     * com.ralmetia.core.services, because an explicit import wins over any other class with that
     * simple name. An instance of a different class with the same name would not match this
     * overload.
     */
    fun inject(target: FirebaseMessagingService)

    fun inject(target: DynamicLetterWebView)

    fun inject(target: BorrowerTaskWebView)

    fun inject(target: CropActivity)

    fun inject(target: CustomFormRequestSenderFragment)

    fun inject(target: TabbedContactsActivity)

    /**
     * ProfileInfoFragment, like ProfileActionsFragment and ProfileActivity, has its own overload
     * placed apart from the others. Entries from one feature package are not grouped together, so
     * find an entry by its type name rather than by its position before changing it.
     */
    fun inject(target: ProfileInfoFragment)
}
