/*
 * Shows the borrower contexts supplied by BorrowerContextPickerViewModel as one vertical list of
 * property cards, titles, small buttons, spacers and collapsible groups, and lets the user pick
 * one. onResume asks the view model to load contexts, and the contexts observer rebuilds the whole
 * list through showContexts, while the loading observer shows or dismisses a progress dialog. Each
 * group keeps its child views in its own viewList: showContexts adds them to the list right after
 * the group header, and onGroupToggle shows or hides them. Tapping a property card may switch the
 * stored context, records the card and opens one of two home screens chosen by a permission.
 */
package com.ralmetia.auth.controllers

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.binding.BorrowerContextPickerBinding
import app.binding.BorrowerContextPickerGroupBinding
import app.binding.BorrowerContextPickerTitleBinding
import app.binding.PropertyCardBinding
import app.binding.SmallButtonBinding
import app.dialogs.NewLoanAppDialog2
import app.di.ScreenVisitor
import app.drawing.dpToPxFloat
import app.drawing.lazyFromOp
import app.drawing.setImageResourceById
import app.drawing.setMarginLeft
import app.drawing.setMarginRight
import app.drawing.setMarginTop
import app.drawing.show
import app.loan2.HomeActivityResolver
import app.model2.ListItem
import app.prefs.AppPrefs
import app.prefs.StringPref
import app.settings.BorrowerContextPickerViewModel
import com.ralmetia.borrower.obsaFen.controllers.TalreDorComposeActivity
import com.ralmetia.contacts.controllers.HomeActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.dialogs.SNProgressDialog
import com.ralmetia.loans.client.appresources.R
import javax.inject.Inject

class BorrowerContextPickerActivity : SNAppCompatActivity()
{
    /**
     * prefs and myLoanActivityResolver are filled only by this visit, so reading either before it
     * has run throws UninitializedPropertyAccessException.
     */
    override fun initData(appComponent: ScreenVisitor)
    {
        appComponent.visit(this)
    }

    @Inject
    lateinit var prefs: AppPrefs

    @Inject
    lateinit var myLoanActivityResolver: HomeActivityResolver

    private val viewModel by viewModels<BorrowerContextPickerViewModel>()

    /**
     * Holds only the most recently created dialog. onProgressChanged(false) and showContexts both
     * dismiss through this reference.
     */
    private var progressDialog: SNProgressDialog? = null

    /**
     * Assigned in onCreate; showContexts reads it, so the list can only be rebuilt after onCreate
     * has run.
     */
    private lateinit var binding: BorrowerContextPickerBinding

    /**
     * Every small button card routes here. It logs the tap and opens NewLoanAppDialog2, built with
     * the injected resolver.
     */
    private fun onNewLoanClick(activity: BorrowerContextPickerActivity, view: View)
    {
        activity.logUtils.logEvent("CONTEXT_PICKER_new_loan_app")

        NewLoanAppDialog2
            .Factory
            .create(activity, activity.myLoanActivityResolver)
            .show()
    }

    /**
     * A true value creates and shows a new dialog under the tag "SNPROGRESS", replacing the stored
     * reference. A false value dismisses whatever dialog is stored, and does nothing when none has
     * been created.
     */
    private fun onProgressChanged(activity: BorrowerContextPickerActivity, loading: Boolean)
    {
        if (loading)
        {
            activity.progressDialog = SNProgressDialog.create()
            activity.progressDialog?.show(activity.supportFragmentManager, "SNPROGRESS")
        }
        else
        {
            activity.progressDialog?.dismiss()
        }
    }

    /**
     * Runs when a property card is tapped. The context is switched only when its sac differs from
     * the stored activation code. The card is then passed to updateBorrowerContext, and the next
     * screen is started.
     */
    private fun onContextPicked(
        activity: BorrowerContextPickerActivity,
        borrowerContext: ListItem.PropertyCard,
        view: View)
    {
        activity.logUtils.logEvent("CONTEXT_PICKER_context_picked")

        // Only switch when the picked context differs from the stored activation code
        if (borrowerContext.sac != activity.prefs.getString(StringPref.ACTIVATION_CODE))
        {
            activity.viewModel.switchContext(borrowerContext)
        }

        // This runs on every pick, including a pick of the already active context.
        activity.viewModel.updateBorrowerContext(borrowerContext.toCard())

        // Users with the dashboard permission go to TalreDorComposeActivity, and all others go to
        // HomeActivity.
        val next: Class<out Any> =
            if (activity.userPermissions.hasPermission("borrower_dashboard_as_mobile_home_screen"))
            {
                TalreDorComposeActivity::class.java
            }
            else
            {
                HomeActivity::class.java
            }

        activity.startActivity(
            Intent(activity, next).apply {
                putExtra("FROM_CONTEXT_PICKER", true)
            }
        )
    }

    private fun onContextsChanged(activity: BorrowerContextPickerActivity, list: List<ListItem>)
    {
        activity.showContexts(list)
    }

    /**
     * Flips the group's expanded flag, swaps the chevron to match, and sets each view in viewList
     * to VISIBLE or GONE. This works because createContextView refills viewList with the views
     * that showContexts has just placed in the list.
     */
    private fun onGroupToggle(
        borrowerContext: ListItem.ContextGroup,
        binding: BorrowerContextPickerGroupBinding,
        activity: BorrowerContextPickerActivity,
        view: View)
    {
        borrowerContext.expanded = !(borrowerContext.expanded)
        if (borrowerContext.expanded)
        {
            binding
                .groupIcon
                .setImageDrawable(activity.getDrawable(R.drawable.sn_icon_chevron_up))
        }
        else
        {
            binding
                .groupIcon
                .setImageDrawable(activity.getDrawable(R.drawable.sn_icon_chevron_down))
        }

        for (view in borrowerContext.viewList)
        {
            view.visibility = if (borrowerContext.expanded) VISIBLE else GONE
        }
    }

    /**
     * Picks a builder by item type. For a ContextGroup it builds only the header and collects the
     * child views into viewList without attaching them. The caller must add those views itself, as
     * showContexts does. Inside a group, nested groups map to null and are skipped.
     */
    fun createContextView(borrowerContext: ListItem): View =
        when (borrowerContext)
        {
            is ListItem.PropertyCard -> createBorrowerCard(borrowerContext)
            is ListItem.Title -> createTitleView(borrowerContext)
            is ListItem.SmallButton -> createButtonCard(borrowerContext)
            is ListItem.ContextGroup ->
            {
                val binding = BorrowerContextPickerGroupBinding.inflate(layoutInflater)

                binding.groupTitle.text = borrowerContext.title

                if (borrowerContext.expanded)
                {
                    binding
                        .groupIcon
                        .setImageDrawable(getDrawable(R.drawable.sn_icon_chevron_up))
                }
                else
                {
                    binding
                        .groupIcon
                        .setImageDrawable(getDrawable(R.drawable.sn_icon_chevron_down))
                }

                // The group item outlives each rebuild and keeps its expanded flag, so views from
                // earlier builds are dropped here before the new ones are added.
                borrowerContext.viewList.clear()

                for (item in borrowerContext.list)
                {
                    val view = when (item)
                    {
                        is ListItem.PropertyCard -> createBorrowerCard(item)
                        is ListItem.Title -> createTitleView(item)
                        is ListItem.SmallButton -> createButtonCard(item)
                        is ListItem.Spacer -> createSpacer(item)
                        else -> null
                    }

                    // Children start out matching the group's state. For example, a collapsed
                    // group with three cards yields three GONE views.
                    view?.visibility = if (borrowerContext.expanded) VISIBLE else GONE

                    view?.let {
                        borrowerContext.viewList.add(view)
                    }
                }

                // The listener captures this group's binding, so toggling updates only this
                // header's icon.
                binding.root.setOnClickListener { view ->
                    onGroupToggle(borrowerContext, binding, this, view)
                }

                binding.root
            }
            is ListItem.Spacer -> createSpacer(borrowerContext)
        }

    /**
     * Clears and refills contextList in the order of the input. Group children go directly after
     * their header. For example, [Title, Group with 2 cards, Card] produces five views: title,
     * header, card, card, card. An empty list leaves contextList empty.
     */
    fun showContexts(borrowerContexts: List<ListItem>)
    {
        progressDialog?.dismiss()

        binding.contextList.removeAllViews()

        for (borrowerContext in borrowerContexts)
        {
            binding.contextList.addView(createContextView(borrowerContext))

            if (borrowerContext is ListItem.ContextGroup)
            {
                for (view in borrowerContext.viewList)
                {
                    binding.contextList.addView(view)
                }
            }
        }
    }

    /**
     * Elevation is converted from 2 dp to pixels. The margin helpers receive raw values of 32, 32
     * and 16.
     */
    fun createBorrowerCard(borrowerContext: ListItem.PropertyCard): View
    {
        val binding = PropertyCardBinding.inflate(layoutInflater)

        binding.root.elevation = 2f.dpToPxFloat(resources)
        binding.root.setMarginLeft(32)
        binding.root.setMarginRight(32)
        binding.root.setMarginTop(16)

        binding.titleText.text = borrowerContext.title
        binding.subtitleText.text = borrowerContext.subtitle
        binding.descriptionText.text = borrowerContext.description

        // The badge is shown and tinted only for positive counts. A count of zero or less leaves
        // the badge as the layout defines it.
        if (borrowerContext.alertCount > 0)
        {
            binding.alertCountText.show()

            binding.alertCountText.text = "${borrowerContext.alertCount}"

            // A null accentColor gives color int 0, which is transparent. Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse, and that exception leaves
            // this method.
            binding.alertCountText.backgroundTintList =
                ColorStateList.valueOf(
                    borrowerContext.accentColor?.let(Color::parseColor) ?: 0
                )
        }

        binding.accentBar.backgroundTintList =
            ColorStateList
                .valueOf(
                    borrowerContext
                        .accentColor
                        ?.let(Color::parseColor)
                        ?: 0
                )

        binding.root.setOnClickListener { view ->
            onContextPicked(this, borrowerContext, view)
        }

        return binding.root
    }

    /**
     * The icon name has its dashes turned into underscores before lookup, so "a-b" becomes "a_b".
     * A null name becomes an empty string, and getIdentifier returns 0 for both that and any
     * unknown name, so the image is left unchanged. Every button opens the new-loan dialog,
     * whatever its item holds.
     */
    fun createButtonCard(borrowerContext: ListItem.SmallButton): View
    {
        val binding = SmallButtonBinding.inflate(layoutInflater)

        binding.root.elevation = 2f.dpToPxFloat(resources)
        binding.root.setMarginLeft(32)
        binding.root.setMarginRight(32)
        binding.root.setMarginTop(16)

        binding.text.text = borrowerContext.title

        // Icon names use dashes, drawable resource names use underscores
        val resourceId =
            resources.getIdentifier(
                borrowerContext
                    .icon
                    ?.replace('-', '_') ?: "",
                "drawable",
                packageName)

        // A button without an icon (no drawable found) keeps the layout's image.
        if (resourceId != 0) binding
            .icon
            .setImageResourceById(resourceId)

        binding.root.setOnClickListener { view ->
            onNewLoanClick(this, view)
        }

        return binding.root
    }

    /**
     * The space value is truncated by toInt, so 12.7 becomes 12. minimumHeight takes pixels, and
     * the value is used without any dp conversion.
     */
    fun createSpacer(borrowerContext: ListItem.Spacer): View
    {
        val view = View(this)
        view.minimumHeight = borrowerContext.space.toInt()
        return view
    }

    /**
     * Title rows use the same margins as cards and have no click handling.
     */
    fun createTitleView(borrowerContext: ListItem.Title): View
    {
        val binding = BorrowerContextPickerTitleBinding.inflate(layoutInflater)

        binding.root.setMarginLeft(32)
        binding.root.setMarginRight(32)
        binding.root.setMarginTop(16)

        binding.title.text = borrowerContext.title

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // The binding must be inflated before setContentView and before the observers below,
        // because showContexts writes into binding.contextList.
        binding = BorrowerContextPickerBinding.inflate(layoutInflater)

        setContentView(binding.root)

        createChatHelper()
            .setTitle(getString(R.string.select_a_loan))
            .setBackListener {
                logUtils.logEvent("CONTEXT_PICKER_cancelled")
                onBackPressed()
            }
            .bind()

        // The back arrow is hidden unless the caller passes show_back_arrow = true.
        binding.topToolbar.goBackButton.visibility =
            if (intent.getBooleanExtra("show_back_arrow", false))
            {
                VISIBLE
            }
            else
            {
                GONE
            }

        // API 30 and above set a white status bar with dark icons through insetsController. API 26
        // to 29 also whiten the navigation bar and use the older flags. Below API 26 no branch
        // matches, and the bars are left as they are.
        when(Build.VERSION.SDK_INT)
        {
            in Build.VERSION_CODES.R .. Int.MAX_VALUE ->
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                {
                    window.statusBarColor =
                        ContextCompat.getColor(
                            this,
                            R.color.sn_color_white)

                    window
                        .insetsController
                        ?.setSystemBarsAppearance(
                            APPEARANCE_LIGHT_STATUS_BARS,
                            APPEARANCE_LIGHT_STATUS_BARS)
                }
            }
            in Build.VERSION_CODES.O ..  Build.VERSION_CODES.Q ->
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    window.statusBarColor =
                        ContextCompat.getColor(
                            this,
                            R.color.sn_color_white)

                    window.navigationBarColor =
                        ContextCompat.getColor(
                            this,
                            R.color.sn_color_white)

                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }
            }
        }

        logUtils.logEvent("CONTEXT_PICKER_shown")

        // Both observers are tied to this activity's lifecycle, so updates are delivered only
        // while it is started and stop when it is destroyed.
        viewModel.contexts.observe(this) { list ->
            onContextsChanged(this, list)
        }
        viewModel.loading.observe(this) { loading ->
            onProgressChanged(this, loading)
        }
    }

    override fun onResume()
    {
        super.onResume()

        // A reload is requested every time the screen returns to the foreground, so each return
        // leads to a full rebuild of the list through the contexts observer.
        viewModel.loadBorrowerContexts()
    }

    private val lazyInflater = lazyFromOp { LayoutInflater.from(this) }
}
