/*
 * Shows the account settings screen and carries out its actions: sign-out, passcode, caller ID
 * flag, chat opt-in, notification settings and shortcut creation, plus a Compose navigation graph
 * for profile, license and photo editing. onCreate picks one of two layouts. Partners with
 * "partner_profile_edit_enabled" get the Compose view, rebuilt from settingsViewModel's profile
 * LiveData. Everyone else gets the view-based settings filled by populateViews, with the header
 * fed by profileViewModel. Photo editing runs from showPhotoPicker to an external activity, then
 * through onActivityResult into settingsViewModel.uiState, and finally to the image upload route
 * through the navController that the Compose content stores.
 */
package com.ralmetia.auth.controllers

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavHostController
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.notifications.activities.NotificationControlActivity
import app.session.PasscodeManager as PasscodeUtils
import app.session.PermissionChecker as Permissions
import app.session.SessionChangeListener as SessionChangeHandler
import app.session.SessionChangeNotifier as SessionChanges
import app.session.SessionUtils
import app.session.SettingsRoute
import snui.widget.Loader as LoadingOverlay
import app.contacts.ContactProfileViewModel
import databinding.ActivityAppSettingsBinding
import app.di.ScreenVisitor
import dialogs.LoadingDialog
import app.drawing.hide
import app.drawing.show as reveal
import app.drawing.show
import app.drawing.showLongToast as showMessage
import app.drawing.showShortToast as showToast
import kotlinx.coroutines.flow.update
import app.drawing.toContactType
import contacts.ContactType as AccountType
import contacts.ContactId as ContactIdentity
import app.model2.PartnerProfile
import app.prefs.FlagPref as PreferenceKey
import app.prefs.AppPrefs as Preferences
import app.contact.ProfileRepository as ProfileProvider
import profileui.EditProfileScreen
import app.profile.ImageUploadRoute as PhotoEditorScreen
import settings.AppSettingsScreen
import app.settings.AppSettingsViewModel
import app.settings.LicensePage as ProfileDetailsScreen
import snui.theme.AppTheme
import app.nav.ToolbarBuilder
import app.loan2.RxSchedulers as RxUtils
import app.loan2.ShortcutCreator as ShortcutUtils
import javax.inject.Inject

class AppSettingsActivity : SNAppCompatActivity() {
    /**
     * Non-cancelable loading dialog that exists only while a sign-out runs. It is dismissed on
     * success, on error and in onDestroy.
     */
    private var progressDialog: LoadingDialog? = null
    /**
     * Alert dialog from showChatDialog or showConfirmDialog. Each of them dismisses the dialog
     * held here before storing its own, so only the newest of these stays open.
     */
    private var dialog: Dialog? = null

    @Inject
    lateinit var profileProvider: ProfileProvider

    @Inject
    lateinit var prefs: Preferences

    @Inject
    lateinit var permissions: Permissions

    @Inject
    lateinit var shortcutUtils: ShortcutUtils

    @Inject
    lateinit var sessionUtils: SessionUtils

    @Inject
    lateinit var passcodeUtils: PasscodeUtils

    @Inject
    lateinit var sessionChanges: SessionChanges

    @Inject
    lateinit var sessionChangeHandler: SessionChangeHandler

    /**
     * Assigned inside the Compose content in observeProfileContent. onActivityResult navigates
     * with it, so the photo flow relies on the Compose path having composed.
     */
    lateinit var navController: NavHostController

    private lateinit var binding: ActivityAppSettingsBinding

    override fun initData(screenVisitor: ScreenVisitor) {
        screenVisitor.visit(this)
    }

    /**
     * Backs the partner Compose path: profile loading, the loading flag, chat opt-in and the photo
     * upload uiState.
     */
    private val settingsViewModel by viewModels<AppSettingsViewModel>()
    /**
     * Backs the view path's header, loaded for the contact built in onCreate.
     */
    val profileViewModel by viewModels<ContactProfileViewModel>()
    private var pendingMessage = ""

    /**
     * The three flags make the main activity the root of a fresh task. finish() also removes this
     * screen, so Back cannot return to settings, for example after sign-out.
     */
    private fun navigateToMain() {
        val mainIntent = Intent(this, RalmeTiaMain::class.java)
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(mainIntent)
        finish()
    }

    /**
     * chatEnabled is the state being requested, not the switch's current state. On Cancel, the
     * switch falls back to the last opt-in value from the LiveData, or to the opposite of the
     * request if no value has arrived yet. For example, requesting true with no value yet sets the
     * switch back to false.
     */
    private fun showChatDialog(chatEnabled: Boolean) {
        dialog?.dismiss()
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(if (chatEnabled) R.string.activating_chat_title else R.string.deactivating_chat_title))
        builder.setMessage(getString(if (chatEnabled) R.string.activating_chat_message else R.string.deactivating_chat_message))
        builder.setCancelable(true)
        // Back or a tap outside takes the switch back as Cancel does.
        builder.setOnCancelListener { binding.chatToggle.isChecked = settingsViewModel.chatOptInState.value ?: !chatEnabled }
        builder.setNegativeButton(getString(R.string.basic_cancel)) { dialog, _ ->
            binding.chatToggle.isChecked = settingsViewModel.chatOptInState.value ?: !chatEnabled
            dialog.dismiss()
        }
        // OK does not set the switch. The chatOptInState observer registered in populateViews sets
        // it from the result and hides chatProgress, which is shown here meanwhile.
        builder.setPositiveButton(getString(R.string.basic_ok)) { dialog, _ ->
            settingsViewModel.chatOptIn(chatEnabled)
            binding.chatProgress.show()
            dialog.dismiss()
        }
        dialog = builder.show()
    }

    /**
     * Fills the view-based settings from userStore strings and wires each row's listener. It is
     * called once, from onCreate's non-partner path.
     */
    private fun populateViews() {
        with(binding) {
            contactInfoCard.reveal()
            accountSettingsCard.reveal()
            val first = sessionUtils.userStore().getString("first_name")
            val last = sessionUtils.userStore().getString("last_name")
            nameText.text = "$first $last"
            val phone = sessionUtils.userStore().getString("user_phone")
            // A null or empty phone hides the whole row instead of showing a blank value.
            if (phone.isNullOrEmpty()) {
                phoneRow.hide()
            } else {
                phoneRow.show()
                phoneText.text = sessionUtils.userStore().getString("user_phone")
            }
            emailText.text = sessionUtils.userStore().getString("user_email")
            signOutButton.setOnClickListener {
                val signOutString = getString(R.string.sign_out_title)
                val messageString = getString(R.string.sign_out_message)
                val actionString = getString(R.string.sign_out_action)
                showConfirmDialog(
                    title = signOutString,
                    message = messageString,
                    actionButton = actionString,
                    task = { startSignOut() }
                )
            }
            passcodeSwitch.show()
            passcodeSwitch.isChecked = passcodeUtils.isPasscodeSet
            // Read once here, so the listener below keeps using the value that held when the views
            // were filled.
            val passcodeIsRequired =
                sessionUtils.userStore().anyBooleanTrue("company_requires_authentication")
            // When the company requires a passcode, the switch is forced back on and
            // handlePasscodeChange only shows a toast. Otherwise turning it on opens the reset
            // screen and turning it off clears the passcode.
            passcodeSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (passcodeIsRequired) {
                    passcodeSwitch.isChecked = true
                }
                handlePasscodeChange(passcodeIsRequired, isChecked)
            }

            // The notification settings row appears only when permissions allow managing
            // notifications.
            if (permissions.canManageNotifications()) {
                notificationSettingsRow.show()
                notificationSettingsRow.setOnClickListener {
                    startActivity(Intent(this@AppSettingsActivity, NotificationControlActivity::class.java))
                }
            } else {
                notificationSettingsRow.hide()
            }
            
            callerIdToggle.show()
            refreshCallerIdToggle()
            // The flag is flipped in prefs and then read back, so the switch shows the stored
            // value rather than the raw click.
            callerIdToggle.setOnClickListener {
                toggleCallerId()
                refreshCallerIdToggle()
            }
            
            // The chat row needs both chatAllowed and app-user status. The observer registered
            // here turns every opt-in result into the switch state and hides the progress.
            if (permissions.hasPermission("chatAllowed") && permissions.isAppUser()) {
                settingsViewModel.chatOptInState.observe(this@AppSettingsActivity) {
                    chatProgress.hide()
                    chatToggle.isChecked = it
                }
                chatRow.show()
                chatToggle.isChecked = permissions.hasPermission("chatEnabled")
                chatToggle.setOnClickListener {
                    // The request is the opposite of the current "chatEnabled" permission, not of
                    // the switch, which has already flipped on click.
                    showChatDialog(!permissions.hasPermission("chatEnabled"))
                }
            } else {
                chatRow.hide()
            }
        }
    }

    /**
     * Checks in a fixed order: a company requirement wins over everything, then resetRequested. So
     * (false, true) opens PasscodeActivity in PASSCODE_RESET, passing the enum's name as a string
     * extra, and (false, false) clears the passcode. Both the view switch and the Compose screen
     * call this.
     */
    private fun handlePasscodeChange(companyRequires: Boolean, resetRequested: Boolean) {
        if (companyRequires) {
            Toast.makeText(applicationContext, R.string.company_requires_passcode, Toast.LENGTH_SHORT).show()
        } else if (resetRequested) {
            val intent = Intent(this, PasscodeActivity::class.java)
            intent.putExtra(
                "initialAuthenticationState",
                PasscodeActivity.AuthenticationState.PASSCODE_RESET.name
            )
            startActivity(intent)
        } else {
            passcodeUtils.clearPasscode()
        }
    }

    /**
     * The dialog cannot be cancelled, so the user waits for logOutAll to finish or fail. The
     * subscription is registered through addDisposable.
     */
    private fun startSignOut() {
        progressDialog = LoadingDialog(this, R.string.progress_logging_out).also { it.setCancelable(false) }
        progressDialog?.show()
        addDisposable(
            RxUtils.completableFromAction { sessionChanges.logOutAll() }
                .subscribe(
                    { onSignOutSuccess() },
                    { error -> onSignOutError(error) }
                )
        )
    }

    /**
     * Dismisses before navigateToMain, whose finish() ends this activity.
     */
    private fun onSignOutSuccess() {
        progressDialog?.dismiss()
        navigateToMain()
    }

    /**
     * Logs and records the error, then shows a dialog with only a title and message, since no
     * action or task is passed.
     */
    private fun onSignOutError(error: Throwable) {
        progressDialog?.dismiss()
        error.printStackTrace()
        logUtils.recordError(error)
        val errorTitle = getString(R.string.error_signing_out_title)
        val errorMessage = getString(R.string.error_signing_out_message)
        showConfirmDialog(errorTitle, errorMessage)
    }

    /**
     * Called again on each profileLiveData emission with that emission's profile. The profile and
     * license routes read the profileModel captured by the latest call.
     */
    @OptIn(ExperimentalPermissionsApi::class)
    private fun observeProfileContent(
        activity: AppSettingsActivity,
        toolbarBuilder: ToolbarBuilder,
        profileModel: PartnerProfile?
    ) {
        activity.binding.composeView.setContent {
            // Stored on the activity, not just remembered, so onActivityResult can navigate after
            // an external picker returns.
            activity.navController = rememberNavController()
            var isLoading by remember { mutableStateOf(false) }

            // Only a true value shows the overlay; both false and null hide it.
            activity.settingsViewModel.loading.observe(activity) { data ->
                isLoading = data == true
            }

            // Only its status is read, in the profile route's photo callback.
            val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)

            // The toolbar's back listener is set inside the content so it can reach the
            // navController created above.
            toolbarBuilder
                .setBackListener {
                    // Leave the screen from the start destination, otherwise go back one step
                    val currentRoute = activity.navController.currentBackStackEntry?.destination?.route
                    if (currentRoute == SettingsRoute.HomeRoute.route) {
                        activity.finish()
                    } else {
                        activity.navController.popBackStack()
                    }
                }
                .build()

            AppTheme {
                ProvideWindowInsets(consumeWindowInsets = false, windowInsetsAnimationsEnabled = true) {
                    // The overlay is drawn before the NavHost, in the same container.
                    if (isLoading) {
                        LoadingOverlay()
                    }
                    // The home route is also the start destination that the back listener tests
                    // against.
                    NavHost(activity.navController, startDestination = SettingsRoute.HomeRoute.route) {
                        composable(SettingsRoute.HomeRoute.route) {
                            // Receives the same actions as the view path: notification settings,
                            // caller ID toggle, passcode handling and the sign-out confirmation.
                            AppSettingsScreen(
                                activity.navController,
                                activity.passcodeUtils,
                                activity.prefs,
                                activity.permissions,
                                {
                                    activity.startActivity(
                                        Intent(activity, NotificationControlActivity::class.java)
                                    )
                                },
                                activity::toggleCallerId,
                                { companyRequires, resetRequested ->
                                    activity.handlePasscodeChange(companyRequires, resetRequested)
                                },
                                activity.sessionUtils,
                                {
                                    val signOutString = activity.getString(R.string.sign_out_title)
                                    val messageString = activity.getString(R.string.sign_out_message)
                                    activity.showConfirmDialog(
                                        signOutString,
                                        messageString,
                                        activity.getString(R.string.sign_out_action)
                                    ) { activity.startSignOut() }
                                }
                            )
                        }
                        composable(SettingsRoute.ProfileRoute.route) {
                            // Both profile routes dereference profileModel with !!, so they need a
                            // non-null profile from the LiveData.
                            EditProfileScreen(
                                profileModel!!,
                                { profile -> activity.settingsViewModel.updateProfile(profile) },
                                { target ->
                                    if (cameraPermissionState.status.isGranted) {
                                        activity.showPhotoPicker(target)
                                    } else {
                                        activity.showToast(R.string.contact_partner_need_camera_permission)
                                    }
                                }
                            )
                        }
                        composable(SettingsRoute.LicenseInfoRoute.route) {
                            ProfileDetailsScreen(profileModel!!) { profile ->
                                activity.settingsViewModel.updateLicenseInformation(profile)
                            }
                        }
                        // Reads the bitmap and image type that showPhotoPicker and
                        // onActivityResult put into settingsViewModel.uiState.
                        composable(SettingsRoute.ImageUploadRoute.route) {
                            PhotoEditorScreen(activity.settingsViewModel, activity.navController) { msg ->
                                activity.showMessage(msg)
                            }
                        }
                        composable(SettingsRoute.ImageUploadRoute.route) {
                            PhotoEditorScreen(activity.settingsViewModel, activity.navController) { msg ->
                                activity.showMessage(msg)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces any dialog held in dialog. The positive button runs task before dismissing; with
     * the defaults, that is an empty task.
     */
    private fun showConfirmDialog(
        title: String,
        message: String,
        actionButton: String? = null,
        task: () -> Unit = {}
    ) {
        dialog?.dismiss()
        dialog = AlertDialog.Builder(this)
            .setTitle(title).setMessage(message)
            .setCancelable(true)
            .setPositiveButton(actionButton) { dialog, _ ->
                task.invoke()
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Loads the current profile (argument false) and turns it into a shortcut request that yields
     * a Boolean. True tracks and logs the event and shows a toast. False and errors both show the
     * same error dialog.
     */
    private fun createShortcut() {
        addDisposable(
            profileProvider.loadCurrentProfile(false)
                .flatMap { shortcutUtils.createShortcutAsync(it) }
                .subscribe(
                    { success ->
                        if (success) {
                            logUtils.trackUserProperty("created_shortcut")
                            logUtils.logEvent("SETTINGS_create_app_shortcut")
                            Toast.makeText(this, getString(R.string.shortcut_created), Toast.LENGTH_SHORT).show()
                        } else {
                            val errorTitle = getString(R.string.error_creating_shortcut_title)
                            val errorMessage = getString(R.string.error_creating_shortcut_message)
                            showConfirmDialog(errorTitle, errorMessage)
                        }
                    },
                    { throwable ->
                        throwable.printStackTrace()
                        logUtils.recordError(throwable)
                        val errorTitle = getString(R.string.error_creating_shortcut_title)
                        val errorMessage = getString(R.string.error_creating_shortcut_message)
                        showConfirmDialog(errorTitle, errorMessage)
                    },
                    {}
                )
        )
    }

    /**
     * pending is stored as the image type in uiState before any picker opens, so the bitmap that
     * arrives later in onActivityResult is paired with it.
     */
    private fun showPhotoPicker(pending: String) {
        settingsViewModel.uiState.update { settingsViewModel.uiState.value.withImageType(pending) }
        val options = arrayOf("Take photo", "Choose from gallery")
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Upload photo")
        // Index 0 is the camera; any other choice opens a chooser that offers GET_CONTENT and, as
        // an extra initial option, the media store PICK.
        builder.setItems(options) { _, which ->
            if (which == 0) {
                // These request codes must match the branches in onActivityResult, or the result
                // is ignored.
                startActivityForResult(
                    Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                    112267
                )
            } else {
                val pickPhoto = Intent(Intent.ACTION_GET_CONTENT)
                pickPhoto.type = "image/*"
                val takePictureIntent = Intent(
                    Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
                takePictureIntent.type = "image/*"
                val chooserIntent = Intent.createChooser(pickPhoto, "Select Image")
                chooserIntent.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    arrayOf<Intent>(takePictureIntent)
                )
                startActivityForResult(
                    chooserIntent,
                    112266
                )
            }
        }
        builder.show()
    }

    /**
     * A cancelled result, or one missing data or extras, leaves uiState and navigation unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            112266 -> {
                if (resultCode == RESULT_OK && intent?.data != null) {
                    // The gallery branch decodes the full image behind the returned content URI.
                    val result = MediaStore.Images.Media.getBitmap(
                        this.contentResolver, intent.data
                    )
                    settingsViewModel.uiState.update { settingsViewModel.uiState.value.withBitmap(result) }
                    navController.navigate(SettingsRoute.ImageUploadRoute.route)
                }
            }

            112267 -> {
                if (resultCode == RESULT_OK && intent?.extras != null) {
                    // The camera branch reads the "data" extra, which ACTION_IMAGE_CAPTURE fills
                    // with a small bitmap when no output URI is given.
                    val bitmap = intent.extras!!["data"] as Bitmap?
                    settingsViewModel.uiState.update { settingsViewModel.uiState.value.withBitmap(bitmap) }
                    navController.navigate(SettingsRoute.ImageUploadRoute.route)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!permissions.isLoggedIn()) {
            navigateToMain()
        }
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        binding = ActivityAppSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The partner path builds this toolbar without a back button; its back handling comes from
        // observeProfileContent.
        val toolbar = createChatHelper().setTitle(R.string.account_settings_title)
        toolbar.build()

        if (permissions.isPartner() &&
            permissions.hasPermission("partner_profile_edit_enabled")
        ) {
            binding.settingsContainer.hide()
            binding.composeView.show()
            // resetState runs before getProfile; each profile that arrives afterwards rebuilds the
            // Compose content.
            settingsViewModel.resetState()
            settingsViewModel.getProfile()
            settingsViewModel.profileLiveData.observe(this) { profileModel ->
                observeProfileContent(this, toolbar, profileModel)
            }
        } else {
            toolbar.withBackButton().build()
            binding.settingsContainer.show()
            binding.composeView.hide()
            logUtils.logEvent("SETTINGS_view")

            binding.createShortcutButton.setOnClickListener {
                createShortcut()
            }
            populateViews()

            sessionChangeHandler.logRegistration()
            binding.versionText.text = "22.11.0"

            // The account type string goes through toContactType, and APP_USER is used when that
            // gives null, for example when account_type is missing and "" is passed. A missing
            // guid becomes "", while contact_id is passed as stored.
            val toPass = ContactIdentity(
                toContactType(
                    sessionUtils.userStore()
                        .getString("account_type") ?: ""
                ) ?: AccountType.APP_USER,
                sessionUtils.userStore().getString("contact_guid") ?: "",
                sessionUtils.userStore().getString("contact_id")
            )

            profileViewModel.contactID = toPass
            profileViewModel.loadProfile(true)
            // A null profile leaves the header unchanged; a missing image URL is passed as "".
            profileViewModel.contactsLiveData.observe(this) { profileModel ->
                profileModel?.run {
                    binding.userInfoView.setUserInfoState(
                        profileImgUrl.orEmpty(),
                        firstName to lastName
                    )
                }
            }
        }
        // Runs on both paths.
        binding.appBar.appBarShadow.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps an open dialog from outliving its window when the activity is
        // destroyed.
        dialog?.dismiss()
        progressDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        // Back from the passcode screen without a new passcode, the switch turns off again.
        binding.passcodeSwitch.isChecked = passcodeUtils.isPasscodeSet
    }

    /**
     * The switch always mirrors the stored CALLER_ID_ENABLED flag.
     */
    private fun refreshCallerIdToggle() {
        binding.callerIdToggle.isChecked = prefs.getFlag(PreferenceKey.CALLER_ID_ENABLED)
    }

    /**
     * Shared by the view switch and, as a method reference, the Compose settings screen. Each call
     * inverts whatever is stored.
     */
    private fun toggleCallerId() {
        prefs.setFlag(PreferenceKey.CALLER_ID_ENABLED, !prefs.getFlag(PreferenceKey.CALLER_ID_ENABLED))
    }

    companion object
}
