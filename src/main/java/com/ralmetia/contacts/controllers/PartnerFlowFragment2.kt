/*
 * Runs a partner-setup screen: it shows a mockup of the partner's card, lets the user add a
 * profile photo or logo from the camera or gallery, crops and uploads the image, and saves the
 * partner contact. A pick or capture starts from a popup menu and returns through
 * onActivityResult. That method chains each successful result into a UCrop activity and, when the
 * crop comes back, stores the file on the view model, uploads it and shows it. pendingImage
 * carries the target view, crop options and image type across these activity round trips, so it is
 * set before each pick or capture starts. Network calls run on the IO scheduler and deliver on the
 * main thread.
 */
package com.ralmetia.contacts.controllers

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.contacts2.ContactRepository
import com.ralmetia.loans.client.appresources.R
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yalantis.ucrop.UCrop
import contacts.Contact
import contacts.MockupViews
import app.contact.ContactPhotoRepository
import app.binding.DividerFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import org.json.JSONObject
import app.drawing.JsonUtils
import app.drawing.showLongToast
import app.drawing.showShortToast
import popupmenu.popupMenu
import retrofit2.HttpException
import app.di.ContactsScreenComponent

/**
 * Builds on PartnerFlowFragment and uses the viewModel, logUtils, picassoUtils, track and
 * trackInViewModel members that it inherits from it.
 */
class PartnerFlowFragment2 : PartnerFlowFragment() {

    companion object

    @Inject
    lateinit var imageUploadUtils: ContactPhotoRepository

    @Inject
    lateinit var contactsRepository: ContactRepository

    /**
     * Holds the mockup views currently shown, and is null until observePartner first emits. Menu
     * callbacks do nothing while it is null.
     */
    var partnerBinding: MockupViews? = null
        private set
    /**
     * Assigned in onCreateView, so setupListeners and every later use must run after that, or
     * access throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DividerFragment
    /**
     * Set by launchGalleryPicker and onCameraPermissionResult and read in onActivityResult. It is
     * never cleared, so a later crop result still targets the last choice.
     */
    private var pendingImage: PendingImage? = null

    /**
     * If the fragment is detached, the null parent makes java.io.File resolve the name as a
     * relative path. The result of mkdir is ignored.
     */
    private val imageDirectory: File by lazy {
        File(activity?.filesDir, "PartnerFlowImages").also { dir ->
            if (!dir.exists()) dir.mkdir()
        }
    }
    /**
     * This content URI is handed to the camera app as its output target, so the FileProvider
     * authority must be declared for this file's directory. Each capture overwrites the same file.
     */
    private val cameraImageUri: Uri by lazy {
        FileProvider.getUriForFile(requireContext(), "com.ralmetia.loans.client.sn_file_provider.s__43354", File(imageDirectory, "camera_image.jpg"))
    }
    /**
     * Profile and logo crops use separate files, so cropping one never overwrites the other. A new
     * crop of the same type replaces the earlier file.
     */
    private val profileCropFile: File by lazy { File(imageDirectory, "cropped_profile_image.png") }
    private val logoCropFile: File by lazy { File(imageDirectory, "cropped_logo_image.png") }

    /**
     * Snapshot of which view, crop settings and image type the next activity result belongs to.
     */
    private class PendingImage {
        val view: ImageView
        val options: UCrop.Options
        val type: ImageType
        constructor(view: ImageView, options: UCrop.Options, type: ImageType) {
            this.view = view
            this.options = options
            this.type = type
        }
    }

    enum class ImageType {
        PROFILE,
        LOGO
    }

    /**
     * Logos get free-style cropping with a 16:5 starting ratio, and profile images are fixed at
     * 1:1. Both are written as lossless PNG. If the fragment has no activity, plain default
     * options are returned with none of this set.
     */
    private fun createCropOptions(forProfile: Boolean): UCrop.Options {
        val options = UCrop.Options()
        val activity = activity
        if (activity != null) {
            options.setToolbarColor(ContextCompat.getColor(activity, R.color.theme_color))
            options.setStatusBarColor(ContextCompat.getColor(activity, R.color.theme_color))
            options.setActiveWidgetColor(ContextCompat.getColor(activity, R.color.clickable_blue))
            options.setToolbarWidgetColor(ContextCompat.getColor(activity, R.color.white))
            options.setCompressionFormat(Bitmap.CompressFormat.PNG)
            options.setCompressionQuality(100)
            if (!forProfile) {
                options.setFreeStyleCropEnabled(true)
                options.withAspectRatio(16.0f, 5.0f)
            } else {
                options.withAspectRatio(1.0f, 1.0f)
            }
        }
        return options
    }

    private fun bindPartnerView(views: MockupViews) {
        this.partnerBinding = views
        // Clearing the container first keeps repeated emissions from stacking several mockups.
        binding.mockupContainer?.removeAllViews()
        binding.mockupContainer?.addView(views.mockupView)
        bindPartnerData(views)
    }

    /**
     * A 400 response whose JSON body has a non-blank "error" field shows that text and returns
     * without logging; for example {"error":"Name required"} toasts "Name required". A parse
     * failure, a blank message, any other status, a non-HTTP error or null falls through to
     * logging and the generic save-failed toast.
     */
    private fun handleSaveError(e: Throwable?) {
        if (e is HttpException) {
            if (e.code() == 400) {
                try {
                    val errorBody = e.response()?.errorBody()
                    if (errorBody != null) {
                        val message = JsonUtils.getString(JSONObject(errorBody.string()), "error")
                        if (!message.isBlank()) {
                            val activity = activity
                            if (activity != null) {
                                showShortToast(activity, message)
                            }
                            return
                        }
                    }
                } catch (ex1: Throwable) {
                    ex1.printStackTrace()
                }
            }
        }
        e?.printStackTrace()
        logUtils.recordError(e)
        val activity = activity
        if (activity != null) {
            showShortToast(activity, R.string.contact_partner_error_saving_partner)
        }
    }

    private fun handleCameraError(e: Throwable) {
        e.printStackTrace()
        logUtils.recordError(e)
        val activity = activity
        if (activity != null) {
            showShortToast(activity, resources.getString(R.string.contact_partner_error_taking_picture))
        }
    }

    private fun handleUploadError(e: Throwable) {
        e.printStackTrace()
        logUtils.recordError(e)
        val activity = activity
        if (activity != null) {
            showShortToast(activity, resources.getString(R.string.contact_partner_error_uploading_image))
        }
    }

    private fun setupListeners() {
        binding.addPhotoButton.setOnClickListener { view -> onAddPhotoClicked(view) }
        binding.addLogoButton?.setOnClickListener { view -> onAddLogoClicked(view) }
        // The initial checked state is set before the listener is attached, so this setChecked
        // does not trigger onSavePhotoToggled.
        binding.savePhotoCheckbox.setChecked(viewModel.isPartnerValid())
        binding.savePhotoCheckbox.setOnCheckedChangeListener { button, isChecked -> onSavePhotoToggled(button, isChecked) }
        binding.saveButton.setOnClickListener { view -> onSaveClicked(view) }
    }

    private fun onAddPhotoClicked(view: View) {
        showImagePickerMenu(true)
    }

    private fun onAddLogoClicked(view: View) {
        showImagePickerMenu(false)
    }

    /**
     * After the flag changes, the mockup is rebuilt through onPartnerDataReady, and observePartner
     * reads isPartnerValid again to decide the layout.
     */
    private fun onSavePhotoToggled(button: CompoundButton, isChecked: Boolean) {
        viewModel.setPartnerFlag(isChecked)
        onPartnerDataReady()
    }

    private fun onSaveClicked(view: View) {
        // Saves the partner as it currently sits on the view model, including any image fields
        // filled in by earlier uploads.
        val subscription = contactsRepository.createPartnerContact(viewModel.partner)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { createdContact -> applyPartnerContact(createdContact) },
                { error -> onSaveError(error) },
                { onSaveComplete() }
            )
        track(subscription)
    }

    private fun applyPartnerContact(createdContact: Contact.PartnerContact) {
        // The saved copy replaces the local partner before the flow advances, so the next step
        // sees the saved copy.
        viewModel.partner = createdContact
        viewModel.next()
    }

    private fun onSaveError(error: Throwable) {
        handleSaveError(error)
    }

    // Completing without a saved contact counts as a failure
    private fun onSaveComplete() {
        handleSaveError(null)
    }

    private fun launchGalleryPicker(view: ImageView, options: UCrop.Options, type: ImageType) {
        // pendingImage must be stored before launching, because onActivityResult reads it to
        // decide where the crop goes. Request code 456 marks a gallery pick.
        this.pendingImage = PendingImage(view, options, type)
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.setType("image/*")
        intent.addCategory("android.intent.category.OPENABLE")
        startActivityForResult(intent, 456)
    }

    /**
     * A local profile-image or logo file takes precedence over the remote URL. The logo is bound only
     * when the partner is valid.
     */
    private fun bindPartnerData(views: MockupViews) {
        // bindPartnerData writes into the views passed to it, which bindPartnerView has just
        // placed in the container.
        views.partnerNameView.setText(viewModel.partner.fullName)
        val profileImageFile = viewModel.profileImageFile
        if (profileImageFile != null) {
            showImage(views.profileImageView, profileImageFile)
        } else if (!viewModel.partner.profileImgUrl.isBlank()) {
            picassoUtils.loadUrl(viewModel.partner.profileImgUrl).into(views.profileImageView)
        }
        if (viewModel.isPartnerValid()) {
            val logoFile = viewModel.logoFile
            if (logoFile != null) {
                showImage(views.logoImageView, logoFile)
            } else if (!viewModel.partner.headerImgUrl.isBlank()) {
                picassoUtils.loadUrl(viewModel.partner.headerImgUrl).into(views.logoImageView)
            }
        }
    }

    /**
     * The upload sends the current partner together with the cropped file. Success replaces
     * viewModel.partner with the contact that is emitted.
     */
    private fun uploadProfileImage(file: File) {
        val subscription = imageUploadUtils.uploadProfile(viewModel.partner, file)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { contact -> onUploadProfileSuccess(contact) },
                { error -> onUploadProfileError(error) },
                { onUploadProfileComplete() }
            )
        track(subscription)
    }

    private fun uploadLogoImage(file: File) {
        val subscription = imageUploadUtils.uploadHeader(viewModel.partner, file)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { contact -> onUploadLogoSuccess(contact) },
                { error -> onUploadLogoError(error) },
                { onUploadLogoComplete() }
            )
        track(subscription)
    }

    private fun onUploadProfileSuccess(contact: Contact?) {
        // The cast throws if the emitted contact is null or not a PartnerContact.
        viewModel.partner = contact as Contact.PartnerContact
    }

    private fun onUploadProfileError(error: Throwable) {
        handleUploadError(error)
    }

    private fun onUploadProfileComplete() {
        // Completion is reported through handleUploadError with a generic exception, just as
        // onSaveComplete does for saving.
        handleUploadError(Exception("Error uploading image"))
    }

    private fun onUploadLogoSuccess(contact: Contact?) {
        viewModel.partner = contact as Contact.PartnerContact
    }

    private fun onUploadLogoError(error: Throwable) {
        handleUploadError(error)
    }

    private fun onUploadLogoComplete() {
        handleUploadError(Exception("Error uploading image"))
    }

    private fun showImagePickerMenu(forProfile: Boolean) {
        // Crop options are built once per menu, based on whether the menu is for the profile photo
        // or the logo.
        val cropOptions = createCropOptions(forProfile)
        val menu = popupMenu { popup ->
            popup.section { section ->
                section.title = getString(R.string.contact_partner_add_photo_menu_title)
                section.item { item ->
                    item.label = getString(R.string.contact_partner_add_photo_menu_take_picture)
                    item.icon = R.drawable.ic_photo_camera_white_24dp
                    // The camera item goes through the permission request. It silently does
                    // nothing if the mockup or its target image view is missing.
                    item.callback = {
                        if (forProfile) {
                            val views = partnerBinding
                            if (views != null) {
                                val view = views.profileImageView
                                if (view != null) {
                                    requestCameraPermission(view, cropOptions, ImageType.PROFILE)
                                }
                            }
                        } else {
                            val views = partnerBinding
                            if (views != null) {
                                val view = views.logoImageView
                                if (view != null) {
                                    requestCameraPermission(view, cropOptions, ImageType.LOGO)
                                }
                            }
                        }
                    }
                }
                section.item { item ->
                    item.label = getString(R.string.contact_partner_add_photo_menu_use_saved_picture)
                    item.icon = R.drawable.ic_folder_white_24dp
                    // The saved-picture item opens the gallery directly, since no runtime
                    // permission is requested for GET_CONTENT.
                    item.callback = {
                        if (forProfile) {
                            val views = partnerBinding
                            if (views != null) {
                                val view = views.profileImageView
                                if (view != null) {
                                    launchGalleryPicker(view, cropOptions, ImageType.PROFILE)
                                }
                            }
                        } else {
                            val views = partnerBinding
                            if (views != null) {
                                val view = views.logoImageView
                                if (view != null) {
                                    launchGalleryPicker(view, cropOptions, ImageType.LOGO)
                                }
                            }
                        }
                    }
                }
            }
        }
        val activity = activity
        if (activity != null) {
            // The logo anchor may be null, because addLogoButton is read with a safe call in
            // setupListeners.
            val anchor = if (forProfile) binding.addPhotoButton else binding.addLogoButton
            menu.show(activity, anchor)
        }
    }

    // 123: camera capture, 456: gallery pick, 69: crop result
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // UCrop.getError needs the result intent, so an error result without data is dropped. A
        // cropper error arrives with UCrop.REQUEST_CROP, and the 123 and 456 branches route by the
        // request code of whatever returned. The method returns even when no error can be read.
        if (resultCode == UCrop.RESULT_ERROR && data != null) {
            val error = UCrop.getError(data)
            if (error != null) {
                if (requestCode == 123) {
                    handleCameraError(error)
                } else if (requestCode == 456) {
                    handleUploadError(error)
                } else if (requestCode == UCrop.REQUEST_CROP) {
                    handleUploadError(error)
                }
            }
            return
        }
        // A cancelled pick, capture or crop falls through and changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            val pending = pendingImage
            if (pending != null) {
                // The target file depends only on the pending image type, so the camera, gallery
                // and crop stages all agree on where the crop is written.
                val choiceFile = when (pending.type) {
                    ImageType.PROFILE -> profileCropFile
                    ImageType.LOGO -> logoCropFile
                }
                if (requestCode == 123) {
                    // The camera wrote its picture to cameraImageUri, so that URI becomes the crop
                    // source. The crop result then returns with UCrop.REQUEST_CROP.
                    UCrop.of(cameraImageUri, Uri.fromFile(choiceFile)).withOptions(pending.options).getIntent(requireContext()).let { startActivityForResult(it, UCrop.REQUEST_CROP) }
                } else if (requestCode == 456 && data != null) {
                    val selectedUri = data.getData()
                    if (selectedUri != null) {
                        UCrop.of(selectedUri, Uri.fromFile(choiceFile)).withOptions(pending.options).getIntent(requireContext()).let { startActivityForResult(it, UCrop.REQUEST_CROP) }
                    }
                } else if (requestCode == UCrop.REQUEST_CROP) {
                    // Example: a logo crop sets viewModel.logoFile, starts its upload, and checks
                    // the box. If the box was unchecked, this fires onSavePhotoToggled, which sets
                    // the partner flag and rebuilds the mockup.
                    when (pending.type) {
                        ImageType.PROFILE -> {
                            viewModel.profileImageFile = choiceFile
                            uploadProfileImage(choiceFile)
                        }
                        ImageType.LOGO -> {
                            viewModel.logoFile = choiceFile
                            uploadLogoImage(choiceFile)
                            binding.savePhotoCheckbox.setChecked(true)
                        }
                    }
                    // pending.view is the image view captured when the menu item was tapped.
                    showImage(pending.view, choiceFile)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without the container, and the fragment keeps the binding for
        // later listeners and mockup placement.
        this.binding = DividerFragment.inflate(inflater)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners need the binding from onCreateView. observePartner then builds the first
        // mockup.
        setupListeners()
        observePartner()
    }

    private fun observePartner() {
        // Each call builds a fresh mockup whose layout depends on isPartnerValid, and
        // bindPartnerView then swaps it in.
        createMockupViews(viewModel.isPartnerValid()).subscribe { views -> bindPartnerView(views) }
    }

    private fun showImage(view: ImageView, file: File) {
        // BitmapFactory.decodeFile returns null for a missing or unreadable file, and
        // setImageBitmap(null) then clears the view.
        view.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()))
    }

    private fun requestCameraPermission(view: ImageView, options: UCrop.Options, type: ImageType) {
        // RxPermissions emits one Boolean for the camera permission. The subscription is handed to
        // trackInViewModel rather than track.
        val subscription = RxPermissions(requireActivity())
            .request("android.permission.CAMERA")
            .subscribe { granted -> onCameraPermissionResult(view, options, type, granted) }
        trackInViewModel(subscription)
    }

    private fun onCameraPermissionResult(view: ImageView, options: UCrop.Options, type: ImageType, granted: Boolean) {
        // When permission is denied, the user gets a long toast and no capture starts.
        if (!granted) {
            showLongToast(requireContext(), R.string.contact_partner_need_camera_permission)
            return
        }
        // Recorded before launching so the later result knows its view, crop settings and type.
        this.pendingImage = PendingImage(view, options, type)
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        // The "output" extra asks the camera app to write the full image to cameraImageUri.
        // Request code 123 marks a camera capture.
        intent.putExtra("output", cameraImageUri)
        startActivityForResult(intent, 123)
    }

    override fun injectComponent(component: ContactsScreenComponent) {
        // Fills the @Inject fields, which must happen before any upload or save runs.
        component.inject(this)
    }

    override fun onPartnerDataReady() {
        // Called when partner data changes, including from onSavePhotoToggled. It rebuilds and
        // rebinds the mockup.
        observePartner()
    }
}
