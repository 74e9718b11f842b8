/*
 * Shows the scanned pages of one document folder in a horizontal list and lets the user zoom into
 * a page, change its filter, strength and border cleaning, rotate, delete, retake or re-crop it,
 * add pages, and continue. init reads the folder and a starting page from the intent, then
 * loadScans fills PageAdapter, and each bound item loads its filtered bitmap. Tapping a page runs
 * showScannedPage and then showZoomedPage, which animates from the thumbnail's bounds and records
 * them in zoomSourceRect and zoomScale. The edit controls change selectedPage and re-render it
 * through subscribeBitmap and setPageBitmap. hideZoomedPage plays the animation in reverse, and
 * resetZoomView clears the zoom state.
 */
package com.ralmetia.scanner.controllers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.SeekBar
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.clans.fab.FloatingActionButton
import com.ralmetia.borrower.dashboard.controllers.TalreDorActivity
import com.ralmetia.borrower.obsaFen.controllers.TalreDorComposeActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.R
import com.ralmetia.scanner.utils.ScannerUtils

import app.binding.ActivityDocReviewBinding
import app.di.ScreenVisitor
import app.docs.Document
import app.docs.folderName
import app.docs.id
import app.docs.loanDocFolderGuid
import app.docs.name
import app.docs.ScanPage
import app.drawing.toInt
import app.drawing.hide
import app.drawing.isOne
import app.drawing.isTrue
import app.loan2.FabHelper
import app.recycler.SpacingItemDecoration

import views.DividerFragment

import io.reactivex.Single

import kotlin.math.abs
import kotlin.math.sqrt

import dialogs.LoadingDialog
import app.docs.filterFactor
import app.docs.filterType
import app.docs.rowId

class DocReviewActivity : SNAppCompatActivity() {
    /**
     * Folder read from the intent extras. When it is null, loadScans stops early. Several actions
     * dereference it with !! and throw when it is missing.
     */
    private var folder: Document? = null
    /**
     * Page passed in with the intent. It is the scroll target after loading, the fallback template
     * for adding a page, and the page that arms the automatic zoom while awaitingRescan is set.
     */
    private var firstPage: ScanPage? = null
    /**
     * Page currently shown in the zoom view. showZoomedPage sets it and resetZoomView clears it.
     * The seek bar, spinner, switch and FAB actions all act on it.
     */
    private var selectedPage: ScanPage? = null
    private lateinit var progressDialog: LoadingDialog
    /**
     * Read from the FROM_SCANNER extra. When true, the back button opens ScannerBackFragment
     * instead of finishing, and init arms awaitingRescan.
     */
    private var fromScanner: Boolean = false

    /**
     * Running zoom-in or zoom-out animation. It is cancelled before a new zoom starts or before
     * the view is hidden, so two animations never drive zoomedImage at once.
     */
    private var zoomAnimator: Animator? = null
    private var animationDuration: Int = 0

    /**
     * Start bounds of the last animated zoom-in, after aspect correction and in
     * zoomedImageFrame-local coordinates. Zoom-out animates back to them. resetZoomView does not
     * clear this value.
     */
    private var zoomSourceRect: Rect? = null
    /**
     * Scale at which the last zoom-in started. Zoom-out returns to it.
     */
    private var zoomScale: Float = 0f

    lateinit var scannerUtils: ScannerUtils
    /**
     * Set by init when the activity is opened from the scanner. The first bind of firstPage's
     * bitmap then opens it zoomed. showZoomedPage clears the flag so this happens only once.
     */
    private var awaitingRescan = false

    override fun initData(appComponent: ScreenVisitor) = appComponent.visit(this)

    private lateinit var binding: ActivityDocReviewBinding

    //////////////// Page Adapter Start ///////////////////////
    private val pageAdapter = PageAdapter()

    /**
     * Routes each DividerFragment action to the activity method for the page at that holder's
     * adapter position. The holder must still be bound so that getPageForView can index the list.
     */
    class ScannedPageActionListener(
        private val activity: DocReviewActivity,
        private val adapter: PageAdapter
    ) : DividerFragment.ActionListener {
        override fun onRotate(v: DividerFragment) {
            activity.rotatePage(adapter.getPageForView(v))
        }

        override fun onDelete(v: DividerFragment) {
            activity.deletePage(adapter.getPageForView(v))
        }

        override fun onRetake(v: DividerFragment) {
            activity.retakePage(adapter.getPageForView(v))
        }

        override fun onAdjustColor(v: DividerFragment) {
            // The colour panel is made visible first, and then showScannedPage zooms the same
            // page. Zooming sets selectedPage, which is the page the panel's controls act on.
            activity.showColorAdjust(adapter.getPageForView(v))
            activity.showScannedPage(v)
        }

        override fun onShow(v: DividerFragment) {
            activity.showScannedPage(v)
        }

        override fun onRecrop(v: DividerFragment) {
            activity.recropPage(adapter.getPageForView(v))
        }
    }

    /**
     * Holds the ordered page list. Item ids come from rowId, so each page's rowId must be unique
     * within the list.
     */
    inner class PageAdapter : RecyclerView.Adapter<DividerFragment>() {
        val pages = ArrayList<ScanPage>()

        init {
            // Stable ids let the RecyclerView keep holders and animations matched to pages across
            // the notify calls in removePage and setPages.
            setHasStableIds(true)
        }

        private val itemListener = ScannedPageActionListener(this@DocReviewActivity, this)

        /**
         * Matches on rowId, not on object identity, so a copy of a page still finds its entry.
         * Returns -1 for null or when no page matches.
         */
        fun indexOfPage(p: ScanPage?): Int {
            if (p == null) {
                return -1
            }
            for (i in 0 until pages.size) {
                if (pages[i].rowId == p.rowId) {
                    return i
                }
            }
            return -1
        }

        /**
         * Uses the holder's current adapter position. The position must be a valid index into
         * pages, or the lookup throws.
         */
        fun getPageForView(v: DividerFragment): ScanPage {
            return pages[v.adapterPosition]
        }

        override fun getItemId(position: Int): Long {
            return pages[position].rowId
        }

        override fun getItemCount(): Int {
            return pages.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): DividerFragment {
            val p = LayoutInflater
                .from(this@DocReviewActivity)
                .inflate(R.layout.scanned_page_view, parent, false)

            // Each item is sized from the container's current width and height.
            return DividerFragment(
                p, binding.pagesContainer.width, binding.pagesContainer.height, itemListener
            )
        }

        override fun onBindViewHolder(scannedPage: DividerFragment, i: Int) {
            // Clears the bitmap first so a recycled holder does not show the previous page while
            // the new one loads.
            scannedPage.setBitmap(null)
            binding.progressBar.visibility = View.VISIBLE
            addDisposable(
                scannerUtils.getFilteredBitmap(pages[i])
                    .subscribe({ b ->
                        scannedPage.setBitmap(b)
                        binding.progressBar.visibility = View.GONE
                        // Auto-zoom after a scan. The zoom waits for the item to be laid out,
                        // because showScannedPage needs the item's on-screen rectangle.
                        if (awaitingRescan && firstPage == pages[i]) {
                            scannedPage.onLaidOut { showScannedPage(scannedPage) }
                        }
                    }, { e ->
                        binding.progressBar.visibility = View.GONE
                        // pages[i] is read again when the callback runs, so it refers to whatever
                        // page sits at index i at that moment.
                        val page = pages[i]
                        // If getFilePath(3) is empty, the page is deleted instead of reporting an
                        // error. Otherwise the user sees a toast and the error is logged.
                        if (page.getFilePath(3).isEmpty()) {
                            deletePage(page)
                        } else {
                            Toast.makeText(
                                this@DocReviewActivity,
                                getString(R.string.error_loading_scan),
                                Toast.LENGTH_SHORT
                            ).show()
                            e.printStackTrace()
                            logUtils.logError(e)
                        }
                    })
            )
        }

        /**
         * Precondition: p must be in the list. With index -1 the first loop would renumber every
         * page and removeAt would throw. Example: with four pages numbered 1 to 4, removing index
         * 1 turns pages 3 and 4 into 2 and 3, and every totalPages goes from 4 to 3. firstPage is
         * adjusted separately because it may not be the same object as any list entry.
         */
        fun removePage(p: ScanPage?) {
            val index = indexOfPage(p)
            for (i in index + 1 until pages.size) {
                pages[i].pageNumber--
            }
            firstPage!!.totalPages--
            firstPage!!.pageNumber += -1
            for (page in pages) {
                page.totalPages--
            }
            synchronized(this) {
                pages.removeAt(index)

                // Update the list view for the removed page and the pages after it
                notifyItemRemoved(index)
                // The range rebind makes the items after the removed page reload with their new
                // numbering.
                notifyItemRangeChanged(index, pages.size)
            }
        }


        /**
         * Replaces the whole list, updates the page-count caption, and rebinds every item, which
         * also triggers a bitmap load for each visible page.
         */
        fun setPages(newPages: List<ScanPage>) {
            pages.clear()
            pages.addAll(newPages)
            setPageCountText(pages.size.toLong())
            notifyDataSetChanged()
        }

        /**
         * Last page in list order. The add-page button copies it as the template for the next
         * scan.
         */
        val lastPage: ScanPage? get() = if (pages.isEmpty()) null else pages[pages.size - 1]
    }
    //////////////// Page Adapter End///////////////////////

    private fun init() {

        fromScanner = if (intent.hasExtra("FROM_SCANNER")) {
            intent.getBooleanExtra("FROM_SCANNER", false)
        } else false

        // Both the page and the folder are rebuilt from the same extras bundle. Either can come
        // back null when the extras lack them.
        firstPage =
            ScanPage.fromBundle(
                intent.extras
            )
        folder =
            Document.fromBundle(intent.extras)

        logUtils.logEvent("SCAN_doc_review")


        // init also runs from onNewIntent, so these lines return the screen to list mode and
        // reload the pages each time a new intent arrives.
        binding.colorAdjustLayout.visibility = View.GONE
        loadScans()
        binding.zoomLayout.visibility = View.INVISIBLE
        setPageActionsVisible(false)

        if (fromScanner) {
            awaitingRescan = true
            // Opening from the scanner hides the list actions until the automatic zoom replaces
            // them with the zoom actions.
            binding.pageActionsLayout.hide()
        }
    }

    /**
     * Maps spinner positions to filter types: 0 gives 3, 1 gives 1, 2 gives 2, and anything else
     * gives 1. filterToSpinner below reverses this.
     */
    private fun spinnerToFilter(spinnerPosition: Int): Int {
        return when (spinnerPosition) {
            0 -> 3
            1 -> 1
            2 -> 2
            else -> 1
        }
    }

    /**
     * Inverse of spinnerToFilter. An unknown filter type selects position 0, which maps back to
     * type 3 on the next selection.
     */
    private fun filterToSpinner(filter: Int): Int {
        return when (filter) {
            3 -> 0
            1 -> 1
            2 -> 2
            else -> 0
        }
    }


    /**
     * progressDialog and binding must already exist, which onCreate guarantees by calling init
     * last. Both the null-folder path and the success path dismiss the dialog.
     */
    private fun loadScans() {
        if (folder == null) {
            LoadingDialog.builder.dismiss(progressDialog)
            binding.progressBar.visibility = View.GONE
            return
        }
        addDisposable(
            scannerUtils.getScansForDoc(folder?.id ?: -1)
                .subscribe(
                    { scans ->
                        LoadingDialog.builder.dismiss(progressDialog)
                        pageAdapter.setPages(scans)
                        val layoutManager = binding.pagesRecyclerView.layoutManager as LinearLayoutManager
                        // Scrolls to the incoming page, or to the last page when it is not in the
                        // list, with a 20 px offset from the start edge.
                        val startIndex = pageAdapter.indexOfPage(firstPage)
                        layoutManager.scrollToPositionWithOffset(
                            if (startIndex < 0) scans.size - 1 else startIndex,
                            20
                        )
                        binding.nextButton.visibility = if (scans.isEmpty()) View.INVISIBLE else View.VISIBLE
                        // When the list is not empty, the bind callbacks hide the progress bar.
                        // With no pages nothing gets bound, so it is hidden here.
                        if (scans.isEmpty()) {
                            binding.progressBar.visibility = View.GONE
                        }

                    },
                    this::showError3
                )
        )
    }

    /**
     * true means zoom mode, which shows zoomActionsLayout and hides pageActionsLayout. false means
     * list mode, the reverse.
     */
    private fun setPageActionsVisible(ver: Boolean) {
        binding.pageActionsLayout.visibility = if (ver) View.INVISIBLE else View.VISIBLE
        binding.zoomActionsLayout.visibility = if (ver) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Fills the zoom controls from the page, then animates zoomedImage from the thumbnail's
     * rectangle to full frame. With no rectangle it shows the zoom view at once.
     */
    private fun showZoomedPage(page: ScanPage?, bitmap: Bitmap, rect: Rect?) {
        awaitingRescan = false

        // Cancelling a running zoom runs its cancel listener before the new page is set.
        zoomAnimator?.cancel()
        selectedPage = page

        // Use the difference from the default value to apply on both arcs
        val factor = (selectedPage?.filterFactor ?: 0) - 50
        val offset = sqrt((abs(50 * factor)).toDouble())
            .toInt()

        // Keep the default value at the halfway point
        val seekProgress = if (factor < 0) 50 - offset else 50 + offset
        // Set the value to the seekBar
        binding.filterFactorSeekBar.progress = seekProgress

        binding.filterSpinner.setSelection(filterToSpinner(selectedPage?.filterType ?: 0))
        binding.cleanBordersSwitch.isChecked = isTrue(selectedPage?.filterCleanCrop)

        // While zoomed, the caption shows this page's number instead of the page count.
        setPageIndexText(selectedPage?.pageNumber ?: 0L)
        binding.zoomedImage.setImageBitmap(bitmap)


        if (rect != null) {
            // startBounds is the caller's Rect object itself, so the offsets and widening below
            // change it in place.
            val startBounds = rect
            val finalBounds = Rect()
            val globalAdjustment = Point()

            // Both rectangles are moved into zoomedImageFrame's local coordinates, which are the
            // coordinates that View.X and View.Y use.
            binding.zoomedImageFrame.getGlobalVisibleRect(finalBounds, globalAdjustment)
            startBounds.offset(-globalAdjustment.x, -globalAdjustment.y)
            finalBounds.offset(-globalAdjustment.x, -globalAdjustment.y)

            val startScale: Float
            // Scale the start bounds to the aspect ratio of the fullscreen bounds --------------------
            if (finalBounds.width().toFloat() / finalBounds.height()
                > startBounds.width().toFloat() / startBounds.height()
            ) {
                startScale = startBounds.height().toFloat() / finalBounds.height()
                val startWidth = startScale * finalBounds.width()
                val deltaWidth: Float = (startWidth - startBounds.width()) / 2
                startBounds.left -= deltaWidth.toInt()
                startBounds.right += deltaWidth.toInt()
            } else {
                startScale = startBounds.width().toFloat() / finalBounds.width()
                val startHeight = startScale * finalBounds.height()
                val deltaHeight: Float = (startHeight - startBounds.height()) / 2
                startBounds.top -= deltaHeight.toInt()
                startBounds.bottom += deltaHeight.toInt()
            }
            // End of scaling ------------------------------------

            binding.pagesRecyclerView.alpha = 0f
            binding.zoomLayout.visibility = View.VISIBLE

            // Set the pivot point for SCALE_X and SCALE_Y transformations
            binding.zoomedImage.pivotX = 0f
            binding.zoomedImage.pivotY = 0f

            // Construct and run the parallel animation of the four translation and
            // scale properties (X, Y, SCALE_X, and SCALE_Y).
            val set: AnimatorSet = AnimatorSet()
            set
                .play(
                    ObjectAnimator.ofFloat(
                        binding.zoomedImage, View.X, startBounds.left.toFloat(),
                        finalBounds.left.toFloat()
                    )
                )
                .with(
                    ObjectAnimator.ofFloat(
                        binding.zoomedImage, View.Y, startBounds.top.toFloat(),
                        finalBounds.top.toFloat()
                    )
                )
                .with(ObjectAnimator.ofFloat(binding.zoomedImage, View.SCALE_X, startScale, 1f))
                .with(ObjectAnimator.ofFloat(binding.zoomedImage, View.SCALE_Y, startScale, 1f))

            set.setDuration(animationDuration.toLong())
            set.interpolator = DecelerateInterpolator()
            // Ending and cancelling both switch to the zoom actions and drop the animator
            // reference.
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    clearZoomState()
                }

                override fun onAnimationCancel(animation: Animator) {
                    clearZoomState()
                }
            })
            set.start()
            zoomAnimator = set
            // Kept so that runZoomOutAnimation can reverse this exact motion.
            zoomScale = startScale
            zoomSourceRect = startBounds
        } else {
            // Without a rectangle there is no animation. zoomSourceRect and zoomScale keep their
            // previous values.
            binding.zoomLayout.visibility = View.VISIBLE

            clearZoomState()
        }
    }

    fun clearZoomState() {
        zoomAnimator = null
        setPageActionsVisible(true)
    }

    /**
     * Returns to list mode: the list becomes visible again, the panels are hidden, and zoomedImage
     * is replaced with a 1x1 bitmap so it no longer holds the page image.
     */
    fun resetZoomView() {
        binding.pagesRecyclerView.alpha = 1f
        binding.zoomLayout.visibility = View.INVISIBLE
        binding.colorAdjustLayout.visibility = View.GONE
        selectedPage = null
        binding.zoomedImage
            .setImageBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        zoomAnimator = null
    }

    /**
     * Closes the FAB menu, syncs the spinner and switch to the page, and opens the panel. A null
     * page does nothing.
     */
    fun showColorAdjust(p: ScanPage?) {
        if (p != null) {
            binding.zoomedPageFabMenu.zoomMenuButton.close(true)
            logUtils.logEvent("SCAN_image_adjust_color")
            binding.filterSpinner.setSelection(filterToSpinner(p.filterType))
            binding.cleanBordersSwitch.isChecked = isOne(p.filterCleanCrop)
            binding.colorAdjustLayout.visibility = View.VISIBLE
        }
    }

    /**
     * p must not be null. Once deletion succeeds, the page leaves the adapter, the count caption
     * is refreshed, and the next button is hidden when no pages remain.
     */
    fun deletePage(p: ScanPage?) {
        logUtils.logEvent("SCAN_page_delete")
        addDisposable(
            scannerUtils.deleteScan(p!!)
                .subscribe({
                    pageAdapter.removePage(p)
                    val count = pageAdapter.itemCount
                    setPageCountText(count.toLong())
                    if (count == 0) {
                        binding.nextButton.visibility = View.INVISIBLE
                    }
                }, this::showError3)
        )
    }

    fun retakePage(p: ScanPage?) {
        binding.zoomedPageFabMenu.zoomMenuButton.close(true)
        logUtils.logEvent("SCAN_image_retake")
        // Resets the page's filter strength to 50, which is the seek bar's midpoint, before the
        // page is handed to the scanner screen.
        p!!.filterFactor = 50
        val intent = Intent(this, (AbstractScannerActivity.scannerActivityClass))
        p.writeToIntent(intent)
        folder!!.putInIntent(intent)
        startActivity(intent)
    }

    /**
     * Shows the progress bar, loads the page's final bitmap through scannerUtils, and passes it to
     * setPageBitmap, which hides the progress bar again.
     */
    fun rotatePage(p: ScanPage?) {
        logUtils.logEvent("SCAN_image_rotate")
        binding.progressBar.visibility = View.VISIBLE
        addDisposable(
            scannerUtils.loadFinalBitmap(p!!)
                .subscribe({ bitmap ->
                    setPageBitmap(p, bitmap)
                    binding.zoomedPageFabMenu.zoomMenuButton.visibility = View.VISIBLE
                }, this::showError3)
        )
    }

    /**
     * Opens CropActivity with the page and folder in the intent. p and folder must not be null.
     */
    fun recropPage(p: ScanPage?) {
        binding.zoomedPageFabMenu.zoomMenuButton.close(true)
        logUtils.logEvent("SCAN_image_re_crop")
        val intent = Intent(this, CropActivity::class.java)
        p!!.writeToIntent(intent)
        folder!!.putInIntent(intent)
        startActivity(intent)
    }

    /**
     * Shares pageCountText with setPageIndexText. Which caption is shown depends on whether a page
     * is zoomed.
     */
    private fun setPageCountText(pages: Long) {
        binding.pageCountText.text = getString(R.string.page_count_caps, pages)
    }

    private fun setPageIndexText(pages: Long) {
        binding.pageCountText.text = getString(R.string.page_index_caps, pages)
    }

    /**
     * Setup order matters: binding and progressDialog must exist and the adapter must be attached
     * before init starts loading pages, so init comes last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.fadein, R.anim.fadeout)

        binding = ActivityDocReviewBinding.inflate(layoutInflater)

        setContentView(binding.root)

        progressDialog = LoadingDialog.builder.create(this, R.string.progress_processing)

        binding.progressBar.visibility = View.VISIBLE

        binding.addPageButton.setOnClickListener {
            logUtils.logEvent("SCAN_add_page")
            val intent = Intent(this, AbstractScannerActivity.scannerActivityClass)
            // Uses the last listed page, or firstPage when the list is empty, as the template for
            // the new scan. A copy is used so the shown page is not changed. Throws if both are
            // null.
            val ref = pageAdapter.lastPage ?: firstPage
            val p = ref!!.copy()
            if (pageAdapter.itemCount == 0) {
                p.pageNumber = 1
            }
            p.writeToIntent(intent)
            folder?.putInIntent(intent)
            startActivity(intent)
        }

        binding.backButton.setOnClickListener {
            if (fromScanner) {
                // Looks up the stored version of firstPage by rowId and falls back to the
                // in-memory page when none is found, then shows ScannerBackFragment with the
                // folder.
                addDisposable(
                    scannerUtils.getScanById(firstPage?.rowId ?: -1)
                        .subscribe({
                            ScannerBackFragment.newInstance(
                                it ?: firstPage,
                                folder
                            ).show(supportFragmentManager, "dialog")
                        }, this::showError3)
                )
            } else
                finish()
        }

        // The feature check runs once, when the screen is created. When it passes, next always
        // goes to the dashboard.
        if(userPermissions.isLoggedIn() && userPermissions.hasFeature("borrower_dashboard") &&
            userPermissions.hasFeature("borrower_multi_doc_upload_enabled"))
        {
            binding.nextButton.text = getString(R.string.review)
            binding.nextButton.setOnClickListener{
                // With no folder, next does nothing in this branch.
                if(folder !== null) {
                    // Saves the folder's data before leaving for the dashboard screen, which gets
                    // the folder guid and name.
                    scannerUtils.upsertDocData(folder!!)

                    val intent = if(userPermissions.hasFeature("borrower_dashboard_as_mobile_home_screen")) {
                        Intent(this, TalreDorComposeActivity::class.java)
                    } else {
                        Intent(this, TalreDorActivity::class.java)
                    }

                    intent.putExtra("folder_guid", folder?.loanDocFolderGuid)
                    intent.putExtra("folder_name", folder?.folderName)

                    startActivity(intent)
                    finish()
                }
            }
        }
        else {
            binding.nextButton.setOnClickListener {
                // Checks again at click time, so the dashboard route also applies when the
                // features became available after creation. Otherwise the user goes to
                // DocSendActivity.
                if(userPermissions.isLoggedIn() && userPermissions.hasFeature("borrower_dashboard") &&
                    userPermissions.hasFeature("borrower_multi_doc_upload_enabled"))
                {
                    scannerUtils.upsertDocData(folder!!)

                    val intent = if(userPermissions.hasFeature("borrower_dashboard_as_mobile_home_screen")) {
                        Intent(this, TalreDorComposeActivity::class.java)
                    } else {
                        Intent(this, TalreDorActivity::class.java)
                    }

                    intent.putExtra("folder_guid", folder?.loanDocFolderGuid)
                    intent.putExtra("folder_name", folder?.folderName)

                    startActivity(intent)
                    finish()
                }
                else {
                    val intent = Intent(this, DocSendActivity::class.java)
                    firstPage!!.writeToIntent(intent)
                    folder!!.putInIntent(intent)

                    // Request code 1 is the one onActivityResult treats as a finished send.
                    startActivityForResult(intent, 1)
                }
            }
        }

        binding.pagesRecyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.setOrientation(RecyclerView.HORIZONTAL)
        // Horizontal list with 30 px spacing between pages.
        binding.pagesRecyclerView.addItemDecoration(SpacingItemDecoration(30))
        binding.pagesRecyclerView.layoutManager = layoutManager
        binding.pagesRecyclerView.adapter = pageAdapter

        // The same short duration is used for both the zoom-in and the zoom-out animation.
        animationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)

        binding.zoomDoneButton.setOnClickListener {
            if (selectedPage != null) {
                // Saves the zoomed page's current settings before returning to the list.
                scannerUtils.saveFinal(selectedPage!!)
            }
            hideZoomedPage()
        }

        FabHelper.animateIconToggle(
            binding.zoomedPageFabMenu.zoomMenuButton,
            R.drawable.ic_mode_edit_white_18dp,
            R.drawable.ic_close_white_18dp
        )
        binding.zoomedPageFabMenu.zoomMenuButton.findViewById<FloatingActionButton>(R.id.rotate_scan)
            .setOnClickListener { rotatePage(selectedPage) }
        binding.zoomedPageFabMenu.zoomMenuButton.findViewById<FloatingActionButton>(R.id.adjust_scan)
            .setOnClickListener { showColorAdjust(selectedPage) }
        binding.zoomedPageFabMenu.zoomMenuButton.findViewById<FloatingActionButton>(R.id.crop_scan)
            .setOnClickListener { recropPage(selectedPage) }
        binding.zoomedPageFabMenu.zoomMenuButton.findViewById<FloatingActionButton>(R.id.retake_scan)
            .setOnClickListener { retakePage(selectedPage) }

        // adjusted throttles rendering while the user drags. After the first change, later drag
        // updates are skipped until that render completes. Releasing the thumb always renders the
        // final value.
        binding.filterFactorSeekBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                private var adjusted = false
                override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                    applyProgress(seekBar.progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    binding.zoomedPageFabMenu.zoomMenuButton.visibility = View.INVISIBLE
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    binding.zoomedPageFabMenu.zoomMenuButton.visibility = View.VISIBLE
                    applyProgress(seekBar.progress, true)
                }

                // Maps progress 0..100 to a strength curved around 50, using integer division.
                // Example: progress 90 gives delta 40, value 1600 / 50 = 32, then 82. Progress 20
                // gives delta -30, value 18, then 32. Progress 50 gives 50.
                fun applyProgress(progress: Int, override: Boolean = false) {
                    val delta = progress - 50
                    var value = delta * delta / 50
                    if (delta > 0) {
                        value += 50
                    } else {
                        value = 50 - value
                    }
                    if (override || !adjusted) {
                        adjusted = true
                        // With no selected page, the fail callback clears adjusted at once.
                        // Otherwise adjusted is cleared when subscribeBitmap finishes, whether it
                        // succeeds or fails.
                        applyPageChange(selectedPage, value) { adjusted = false }
                        val p = selectedPage
                        if (p != null) {
                            p.filterFactor = value
                            addDisposable(subscribeBitmap(
                                scannerUtils.getFilteredBitmap(p), p
                            ) { adjusted = false })
                        }
                    }
                }
            })

        val adapter = ArrayAdapter.createFromResource(
            this,
            R.array.scanner_doc_choices, R.layout.doc_review_spinner_selection
        )
        adapter.setDropDownViewResource(R.layout.doc_review_spinner_item)

        binding.filterSpinner.setAdapter(adapter)
        binding.filterSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View?,
                i: Int,
                l: Long
            ) {
                // Also fires when showZoomedPage or showColorAdjust changes the selection in code.
                // The new filter type is stored on the page and the page is re-rendered.
                val index = spinnerToFilter(i)
                applyPageChange(selectedPage, index, "SCAN_filter_changed")
                val p = selectedPage
                if (p != null) {
                    p.filterType = index
                    addDisposable(subscribeBitmap(scannerUtils.getFilteredBitmap(p), p))
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {}
        })

        // Stores the flag as an int, then reloads the page's source image from one of two file
        // paths chosen by the flag. It decodes that file into processedImage and renders the
        // filtered bitmap from it.
        binding.cleanBordersSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            applyPageChange(selectedPage, isChecked, "SCAN_clean_borders_changed")

            val p = selectedPage
            if (p != null) {
                p.filterCleanCrop = isChecked.toInt()

                val source = Single.just(
                    if (isOne(p.filterCleanCrop)) p.getFilePath(4) else p.getFilePath(
                        3
                    )
                )
                    .flatMap { scannerUtils.getMatFromFile(it) }
                    .map { p.processedImage = it }
                    .flatMap { scannerUtils.getFilteredBitmap(p) }

                addDisposable(subscribeBitmap(source, p))
            }

        }

        init()
    }

    /**
     * Logs the error and hides the progress bar. It shows nothing to the user.
     */
    private fun showError3(e: Throwable) {
        e.printStackTrace()
        logUtils.logError(e)
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Uses the item's visible rectangle as the zoom start. If the item's bitmap has not loaded
     * yet, nothing happens.
     */
    fun showScannedPage(scannedPage: DividerFragment) {
        val rect = Rect()
        scannedPage.fillVisibleRect(rect)
        scannedPage.getBitmap()?.let {
            showZoomedPage(
                pageAdapter.getPageForView(scannedPage), it,
                rect
            )
        }
    }

    /**
     * Updates the page's thumbnail only when its holder is currently bound. The zoomed image is
     * updated in the same case, and only while a page is zoomed. The FAB and progress bar are
     * restored either way.
     */
    fun setPageBitmap(p: ScanPage?, b: Bitmap) {
        if (p == null) {
            return
        }

        (binding.pagesRecyclerView.findViewHolderForAdapterPosition(pageAdapter.indexOfPage(p)) as? DividerFragment)?.let {
            it.setBitmap(b)
            if(selectedPage !== null) {
                binding.zoomedImage.setImageBitmap(b)
            }
        }

        binding.zoomedPageFabMenu.zoomMenuButton.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Does not apply the change itself. It prepares the UI for a re-render (menu closed, FAB
     * hidden, progress shown) and logs changeValue as an Int or Boolean when an event name is
     * given.
     */
    fun <T> applyPageChange(
        p: ScanPage?, changeValue: T, logEvent: String? = null,
        failExecute: (() -> Unit)? = null
    ) {
        if (p == null) {
            failExecute?.invoke()
            return
        }

        binding.zoomedPageFabMenu.zoomMenuButton.close(false)
        binding.zoomedPageFabMenu.zoomMenuButton.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE

        logEvent?.let {
            logUtils.logEvent(it,
                Bundle().also { bundle ->
                    if (changeValue is Int) {
                        bundle.putInt("value", changeValue)
                    } else if (changeValue is Boolean) {
                        bundle.putBoolean("value", changeValue)
                    }
                })
        }
    }

    /**
     * postExecute runs after success and after error, so callers that rely on it, such as the seek
     * bar's adjusted flag, are always released.
     */
    fun subscribeBitmap(source: Single<Bitmap>, page: ScanPage, postExecute: (() -> Unit)? = null) =
        source.subscribe({
            setPageBitmap(page, it)
            postExecute?.invoke()
        }, {
            showError3(it)
            postExecute?.invoke()
        })

    /**
     * Restores the count caption and list actions, resets the image zoom, and closes the FAB menu.
     * It then reverses the last zoom-in when its bounds are known, or otherwise resets the view at
     * once.
     */
    private fun hideZoomedPage() {
        setPageCountText(pageAdapter.pages.size.toLong())

        setPageActionsVisible(false)
        binding.zoomedImage.resetZoom()
        if (binding.zoomedPageFabMenu.zoomMenuButton.isOpened()) {
            binding.zoomedPageFabMenu.zoomMenuButton.close(false)
        }

        // Cancelling runs the zoom-in animator's cancel listener, which calls clearZoomState.
        zoomAnimator?.cancel()

        val sourceRect = zoomSourceRect
        if (sourceRect != null) {
            // Run the zoom-out animation from the image view's message queue
            binding.zoomedImage.post { runZoomOutAnimation(binding, sourceRect) }
        } else {
            resetZoomView()
        }
    }

    /**
     * Each animator has only an end value, so it starts from the image's current position and
     * scale and returns to the recorded bounds and zoomScale.
     */
    private fun runZoomOutAnimation(sfBinding: ActivityDocReviewBinding, rect: Rect) {
        // Animate the four positioning/sizing properties in parallel, back to their
        // original values.
        val set: AnimatorSet = AnimatorSet()
        set.play(
            ObjectAnimator
                .ofFloat(sfBinding.zoomedImage, View.X, rect.left.toFloat())
        )
            .with(
                ObjectAnimator
                    .ofFloat(sfBinding.zoomedImage, View.Y, rect.top.toFloat())
            )
            .with(
                ObjectAnimator
                    .ofFloat(sfBinding.zoomedImage, View.SCALE_X, zoomScale)
            )
            .with(
                ObjectAnimator
                    .ofFloat(sfBinding.zoomedImage, View.SCALE_Y, zoomScale)
            )
        set.setDuration(animationDuration.toLong())
        set.interpolator = DecelerateInterpolator()
        // Ending and cancelling both leave the screen in list mode through resetZoomView.
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                resetZoomView()
            }

            override fun onAnimationCancel(animation: Animator) {
                resetZoomView()
            }
        })
        set.start()
        zoomAnimator = set
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs the same exit path as the done button, so a pending zoom animator is cancelled or a
        // reverse is posted.
        hideZoomedPage()
    }

    override fun onNewIntent(intent: Intent) {
        // Replaces the stored intent so that init reads the new extras, then re-runs the whole
        // setup and reloads the pages.
        setIntent(intent)
        init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Request 1 with RESULT_OK means DocSendActivity finished sending, so this screen closes
        // too.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish()
        } else {
            // In every other case, the folder in the current intent is read again, and its name is
            // copied onto folder when it is non-blank and differs.
            val document = Document.fromBundle(
                getIntent().extras
            )
            val name = document?.name
            if (!(name == null || name.isBlank())) {
                if (document?.name != folder?.name) {
                    folder?.name =
                        document?.name
                            ?: ""
                }
            }
        }
    }

    companion object
}
