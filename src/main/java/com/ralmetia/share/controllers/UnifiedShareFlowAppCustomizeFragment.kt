/*
 * Lets the user personalize a preview of the shared app for a contact: two profile cards and a
 * logo mock are filled from an activity-scoped view model, and the contact's photo or the logo can
 * be replaced by camera or gallery. The photo and logo buttons set forProfile and open a picker
 * sheet; observers on canCreatePartner and canCreateProspect react when either flag turns true and
 * start the camera or gallery with a CropRequest stored in pendingCrop. onActivityResult then
 * passes the captured or picked image through a uCrop crop into a fixed file, and on success
 * updates the view model and redraws the previews.
 */
package com.ralmetia.share.controllers

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import app.binding.ShareFlowBinding
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.app.R
import com.ralmetia.share.dialogs.UnifiedShareFlowBottomSheet
import com.ralmetia.share.dialogs.UnifiedShareFlowPicBottomSheet
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yalantis.ucrop.UCrop
import app.di.ScreenVisitor
import app.drawing.StringUtils.formatTitle
import app.drawing.getCompanyName
import app.drawing.isAppFlagOn
import app.drawing.showLongToast
import app.drawing.showShortToast
import app.loan2.PicassoUtils
import java.io.File
import javax.inject.Inject
import app.nav.MessagePresenter
import app.contacts.profile.UnifiedShareFlowViewModel
import app.session.SessionStorage

class UnifiedShareFlowAppCustomizeFragment : SNFragment() {
    @Inject
    lateinit var picassoUtils: PicassoUtils
    @Inject
    lateinit var partnerFormatter: SessionStorage
    @Inject
    lateinit var toaster: MessagePresenter

    /**
     * Set to true by the photo button and false by the logo button. The flag observers read it
     * later, and it chooses both the crop shape and the target view, so it must be set before the
     * sheet's choice arrives.
     */
    private var forProfile = false
    private lateinit var binding: ShareFlowBinding
    /**
     * Scoped to the activity, so shareContact and the chosen files are shared with the other
     * screens of this flow.
     */
    private val viewModel by activityViewModels<UnifiedShareFlowViewModel>()


    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.unified_share_flow_app_customize_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ShareFlowBinding.bind(view)
        binding.customizeTitle.text = getString(R.string.personalize_app_for, viewModel.shareContact.firstName)
        binding.showFirstText.text = getString(R.string.show_partner_first, viewModel.shareContact.firstName)
        // The switch decides which card shows the contact and where the logo mock takes its image
        // from, so every change redraws the previews.
        binding.showPartnerFirstSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.shareContact.primaryContact = isChecked
            updateProfilePreviews()
        }

        binding.shareFlowAddPhoto.apply {
            label = context.getString(R.string.edit_photo)
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sn_icon_camera))
            setOnClickListener {
                forProfile = true
                UnifiedShareFlowPicBottomSheet.Factory.create(activity?.supportFragmentManager)
            }
        }

        binding.shareFlowAddLogo.apply {
            label = context.getString(R.string.edit_logo)
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sn_icon_star))
            setOnClickListener {
                forProfile = false
                UnifiedShareFlowPicBottomSheet.Factory.create(activity?.supportFragmentManager)
            }
        }

        // When partner linking is allowed, continue moves on to the custom links screen. Otherwise
        // the button becomes the share action itself.
        if (viewModel.isPartnerLinkingAllowed()) {
            binding.continueButton.setOnClickListener {
                binding.continueButton.findNavController().navigate(R.id.action_unifiedShareFlowAppCustomizeFragment_to_unifiedShareFlowCustomLinksFragment)
            }
        } else {
            binding.continueButton.setText(R.string.share_app_button)
            binding.continueButton.setOnClickListener {
                // A detached fragment counts as the flag being off, which falls through to the
                // toast.
                val isAppFlagOn = activity?.isAppFlagOn() ?: false
                if (isAppFlagOn) {
                    UnifiedShareFlowBottomSheet.Factory.create(activity?.supportFragmentManager)
                } else {
                    val title = activity?.getCompanyName() ?: ""
                    toaster.showToast(title)
                }
            }
        }

        // Add photo selection
        viewModel.canCreatePartner.observe(viewLifecycleOwner) { canCreate ->
            if (canCreate) {
                // The flag is reset before acting. LiveData hands its current value to each new
                // observer, and a flag left true would start the capture again, for example when
                // the view is recreated.
                viewModel.canCreatePartner.value = false
                val options = createCropOptions(forProfile)
                if (forProfile) {
                    requestCameraPermission(binding.profileImageHidden, options, ImageType.PROFILE)
                } else {
                    requestCameraPermission(binding.mockLogo, options, ImageType.LOGO)
                }
            }
        }

        // This is the gallery counterpart of the camera observer above. It uses the same reset and
        // the same forProfile choice.
        viewModel.canCreateProspect.observe(viewLifecycleOwner) { canCreate ->
            if (canCreate) {
                viewModel.canCreateProspect.value = false
                val options = createCropOptions(forProfile)
                if (forProfile) {
                    pickImageFromGallery(binding.profileImageHidden, options, ImageType.PROFILE)
                } else if (viewModel.shareContact.primaryContact) {
                    pickImageFromGallery(binding.mockLogo, options, ImageType.LOGO)
                } else {
                    pickImageFromGallery(binding.mockLogo, options, ImageType.LOGO)
                }
            }
        }
        // Draws the initial preview before the user changes anything.
        updateProfilePreviews()
    }


    /**
     * Holds the target view, crop options and image type across the camera or gallery, then crop,
     * round trip. onActivityResult does nothing with a successful result while it is null.
     */
    private var pendingCrop: CropRequest? = null

    private fun showTakePictureError(e: Throwable) {
        e.printStackTrace()
        logUtils.recordError(e)
        activity?.let {
            showShortToast(it, resources.getString(R.string.contact_partner_error_taking_picture))
        }
    }

    private fun showUploadError(error: Throwable) {
        error.printStackTrace()
        logUtils.recordError(error)
        activity?.let {
            showShortToast(it, resources.getString(R.string.contact_partner_error_uploading_image))
        }
    }

    /**
     * Results arrive in a chain: TAKE_PICTURE or PICK_IMAGE_REQUEST starts a crop, and its result
     * returns as UCrop.REQUEST_CROP. Errors are shown only when the result code is
     * UCrop.RESULT_ERROR and uCrop supplies a Throwable.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == UCrop.RESULT_ERROR && data != null) {
            val error = UCrop.getError(data)
            if (error != null) {
                when (requestCode) {
                    TAKE_PICTURE -> {
                        showTakePictureError(error)
                    }
                    PICK_IMAGE_REQUEST, UCrop.REQUEST_CROP -> {
                        showUploadError(error)
                    }
                }
            }
        }
        // Cancelled results fall through here untouched, and pendingCrop is left as it was.
        if (resultCode == Activity.RESULT_OK) {
            pendingCrop?.let { pendingCrop ->
                val destinationFile = when (pendingCrop.imageType) {
                    ImageType.PROFILE -> croppedProfileFile
                    ImageType.LOGO -> croppedLogoFile
                }

                when (requestCode) {
                    TAKE_PICTURE -> {
                        // The camera wrote its photo to cameraImage through EXTRA_OUTPUT, so that
                        // URI is the crop source rather than the returned data.
                        UCrop.of(cameraImage, Uri.fromFile(destinationFile))
                                .withOptions(pendingCrop.options)
                                .getIntent(requireContext()).let { startActivityForResult(it, UCrop.REQUEST_CROP) }
                    }
                    PICK_IMAGE_REQUEST -> {
                        // The gallery returns the chosen image's URI in data.data. If it is
                        // missing, no crop starts.
                        data?.data?.let { uri ->
                            UCrop.of(uri, Uri.fromFile(destinationFile))
                                    .withOptions(pendingCrop.options)
                                    .getIntent(requireContext()).let { startActivityForResult(it, UCrop.REQUEST_CROP) }
                        }
                    }
                    UCrop.REQUEST_CROP -> {
                        when (pendingCrop.imageType) {
                            ImageType.PROFILE -> {
                                // The photo is stored and the cards redrawn, then the avatar on
                                // whichever card currently holds the contact is set again from the
                                // new file. That is the primary card when primaryContact is true.
                                viewModel.setPhotoFile(destinationFile)
                                updateProfilePreviews()
                                val fullName = viewModel.shareContact.firstName to viewModel.shareContact.lastName
                                if (viewModel.shareContact.primaryContact) {
                                    binding.primaryProfile.avatar.setMockUserInfoState(destinationFile, fullName)
                                } else {
                                    binding.secondaryProfile.avatar.setMockUserInfoState(destinationFile, fullName)
                                }
                            }
                            ImageType.LOGO -> {
                                viewModel.attachmentFile = destinationFile
                                // Checking the switch fires its listener only if it was unchecked.
                                // The listener sets primaryContact and redraws the logo mock from
                                // attachmentFile. showImage below draws the file directly in
                                // either case.
                                binding.showPartnerFirstSwitch.isChecked = true
                                showImage(pendingCrop.view, destinationFile)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The contact goes on the top card and the loan officer on the bottom. Each officer field is
     * taken from profileLiveData first and falls back to loSnapshot.
     */
    private fun updateProfilePreviews() {
        val hoLoanOfficer = viewModel.profileLiveData.value
        val hoSnapshot = viewModel.loSnapshot.value

        // For example, with primaryContact true the contact fills primaryProfile and the officer
        // fills secondaryProfile. With it false, the two cards swap.
        val (bottomProfile, topProfile) = if (viewModel.shareContact.primaryContact) {
            binding.secondaryProfile to binding.primaryProfile
        } else {
            binding.primaryProfile to binding.secondaryProfile
        }

        topProfile.name.text = viewModel.shareContact.fullName
        topProfile.subtitle.text = formatTitle(viewModel.shareContact.title, requireContext())
        topProfile.avatar.setMockUserInfoState(
                viewModel.photoFile,
                defaultNames = viewModel.shareContact.firstName to viewModel.shareContact.lastName
        )

        bottomProfile.name.text = hoLoanOfficer?.fullName ?: hoSnapshot?.fullName
        bottomProfile.subtitle.text = formatTitle(hoLoanOfficer?.title ?: hoSnapshot?.jobTitle, requireContext())
        // The fallback names come only from profileLiveData, so they are empty strings when it has
        // no value, even if loSnapshot is set.
        bottomProfile.avatar.setUserInfoState(
                imgUrl = hoLoanOfficer?.profileImgUrl ?: hoSnapshot?.imageUrl.orEmpty(),
                defaultNames = hoLoanOfficer?.firstName.orEmpty() to hoLoanOfficer?.lastName.orEmpty()
        )

        // When the contact is shown first, the mock shows the contact's cropped logo file.
        // Otherwise it shows the officer's header image URL.
        if (viewModel.shareContact.primaryContact) {
            picassoUtils.loadFile(viewModel.attachmentFile).into(binding.mockLogo)
        } else {
            picassoUtils.loadUrl(hoLoanOfficer?.headerImgUrl ?: hoSnapshot?.headerImageUrl).into(binding.mockLogo)
        }
    }

    // helper fun to create crop options
    private fun createCropOptions(forProfile: Boolean): UCrop.Options {
        // The toolbar and the status bar both use theme_color, and the toolbar widgets are drawn
        // white.
        val colorPrimary = R.color.theme_color
        val colorPrimaryDark = R.color.theme_color
        val activeBG = R.color.clickable_blue
        val statusBarColor = R.color.white
        val options = UCrop.Options()
        // With no activity attached, the options go back unstyled and with no aspect ratio set.
        activity?.let {
            options.setToolbarColor(ContextCompat.getColor(it, colorPrimary))
            options.setStatusBarColor(ContextCompat.getColor(it, colorPrimaryDark))
            options.setActiveWidgetColor(ContextCompat.getColor(it, activeBG))
            options.setToolbarWidgetColor(ContextCompat.getColor(it, statusBarColor))
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
            options.setCompressionQuality(70)

            // A logo crops freely, starting from 16:5, to fit the wide mock. A profile photo is
            // fixed to a square.
            if (!forProfile) {
                options.setFreeStyleCropEnabled(true)
                options.withAspectRatio(16f, 5f)
            } else {
                options.withAspectRatio(1f, 1f)
            }
        }
        return options
    }

    // helper method
    private fun pickImageFromGallery(view: ImageView, options: UCrop.Options, imageType: ImageType) {
        pendingCrop = CropRequest(view, options, imageType)
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        startActivityForResult(intent, PICK_IMAGE_REQUEST)
    }

    // helper methods
    private val partnerImageDir: File by lazy {
        // The directory sits under the app's internal files directory. It is created on first use,
        // and the lazy delegate runs this only once per fragment instance.
        val dir = File(activity?.filesDir, "PartnerFlowImages")
        if (!dir.exists()) {
            dir.mkdir()
        }
        dir
    }

    private val cameraImage: Uri by lazy {
        // FileProvider turns the private file into a content URI that the camera app can be given
        // access to write to.
        FileProvider.getUriForFile(requireContext(), "com.ralmetia.loans.client.sn_file_provider.s__43354", File(partnerImageDir, "camera_image.jpg"))
    }


    /**
     * The profile crop is always written to this same file name.
     */
    private val croppedProfileFile: File by lazy {
        File(partnerImageDir, "cropped_profile_image.jpg")
    }

    /**
     * The logo crop is always written to this same file name.
     */
    private val croppedLogoFile: File by lazy {
        File(partnerImageDir, "cropped_logo_image.jpg")
    }

    companion object {
        /**
         * These codes let onActivityResult tell camera results from gallery results.
         */
        private const val TAKE_PICTURE = 123
        private const val PICK_IMAGE_REQUEST = 456
    }

    /**
     * The type picks the destination file and what happens after the crop: a profile photo updates
     * the avatar, and a logo updates the mock.
     */
    private enum class ImageType { PROFILE, LOGO }

    private fun showImage(view: ImageView, destinationFile: File) {
        // decodeFile reads the whole cropped file at full size on the calling thread. It returns
        // null if decoding fails, which leaves the view blank.
        val sourceImage = BitmapFactory.decodeFile(destinationFile.absolutePath)
        view.setImageBitmap(sourceImage)
    }

    /**
     * RxPermissions emits whether the camera permission was granted. If it was denied, only a
     * toast is shown and pendingCrop is left unchanged. If granted, the camera writes to
     * cameraImage, and that file later becomes the crop source.
     */
    private fun requestCameraPermission(view: ImageView, options: UCrop.Options, imageType: ImageType) {
        trackInViewModel(
                RxPermissions(requireActivity()).request(Manifest.permission.CAMERA)
                        .subscribe { granted ->
                            if (!granted) {
                                showLongToast(requireContext(), R.string.contact_partner_need_camera_permission)
                            } else {
                                // capture photo here
                                pendingCrop = CropRequest(view, options, imageType)
                                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImage)
                                startActivityForResult(intent, TAKE_PICTURE)
                            }
                        }
        )
    }

    /**
     * Carries the state of a single pick-and-crop round from launch to the final crop result.
     */
    private class CropRequest(val view: ImageView, val options: UCrop.Options, val imageType: ImageType)
}
