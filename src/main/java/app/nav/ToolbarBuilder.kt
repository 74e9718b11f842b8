package app.nav

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doAfterTextChanged
import app.session.PermissionChecker

/**
 * Sets up a screen's toolbar (the first androidx Toolbar in its layout): title, back button,
 * options/milestone buttons and the search field. Returned by SNAppCompatActivity.createChatHelper();
 * the calls chain and take effect on bind() (also named build/commit/show/start). The title is
 * also the window's title.
 */
class ToolbarBuilder(private val activity: AppCompatActivity, private val permissions: PermissionChecker) {
    private var title: CharSequence? = null
    private var backListener: (() -> Unit)? = null
    private var optionsListener: View.OnClickListener? = null
    private var milestoneListener: View.OnClickListener? = null
    private var searchListener: ((String) -> Unit)? = null
    private var filterListener: (() -> Unit)? = null

    fun toolbar() = this
    fun setup() = this
    fun withDefaults() = this
    fun isEnabled() = this

    fun reset() = apply {
        title = null; backListener = null; optionsListener = null; milestoneListener = null; searchListener = null
        filterListener = null; addContactListener = null; showKeyboard = false
    }

    fun setTitle(title: CharSequence?) = apply { this.title = title }
    fun setTitle(@StringRes titleRes: Int) = setTitle(activity.getString(titleRes))
    fun setTitleRes(@StringRes titleRes: Int) = setTitle(titleRes)
    fun title(title: CharSequence?) = setTitle(title)
    fun title(@StringRes titleRes: Int) = setTitle(titleRes)

    /** The back button finishes the screen the way the system back does. */
    fun setDefaultBackListener() = setBackListener { activity.onBackPressedDispatcher.onBackPressed() }
    fun withBackButton() = setDefaultBackListener()
    fun setBackListener(listener: () -> Unit) = apply { backListener = listener }

    fun setOptionsListener(listener: View.OnClickListener?) = apply { optionsListener = listener }
    fun setMilestoneListener(listener: View.OnClickListener?) = apply { milestoneListener = listener }
    /** The toolbar's filter button (toolbar_filter_button) resets the screen's filters. */
    fun setFilterListener(listener: () -> Unit) = apply { filterListener = listener }
    /** The toolbar's add button (add_new_contact_button) is shown and runs [listener]. */
    fun setAddContactListener(listener: View.OnClickListener?) = apply { addContactListener = listener }
    private var addContactListener: View.OnClickListener? = null

    /** [showKeyboard] focuses the search field when the toolbar is bound. */
    fun withSearch(onQuery: (String) -> Unit, showKeyboard: Boolean = false) = apply {
        searchListener = onQuery
        this.showKeyboard = showKeyboard
    }
    private var showKeyboard = false

    fun dismissProgress() = apply { (activity as? com.ralmetia.core.controllers.SNAppCompatActivity)?.dismissProgress() }

    fun bind(): Toolbar? {
        addContactListener?.let { listener ->
            activity.findViewById<View>(com.ralmetia.loans.client.R.id.add_new_contact_button)?.apply {
                visibility = View.VISIBLE
                setOnClickListener(listener)
            }
        }
        // The title is the window's title too (a screen whose toolbar is its action bar shows it).
        title?.let { activity.title = it }
        val toolbar = findToolbar(activity.window.decorView)
        if (toolbar == null) {
            // A toolbar block without a Toolbar shows the title in its title view (there is no window bar).
            val block = activity.findViewById<View>(com.ralmetia.loans.client.R.id.top_toolbar)
            title?.let { t -> listOf(com.ralmetia.loans.client.R.id.toolbar_title, com.ralmetia.loans.client.R.id.title_text).firstNotNullOfOrNull { block?.findViewById<TextView>(it) }?.text = t }
            // The block's close X (exit_button, where its screen shows one) closes the screen as back does.
            backListener?.let { listener -> listOf(com.ralmetia.loans.client.R.id.goBackButton, com.ralmetia.loans.client.R.id.exit_button).forEach { block?.findViewById<View>(it)?.setOnClickListener { listener() } } }
            return null
        }
        title?.let { toolbar.title = it }
        // A layout with its own back button (goBackButton, which its screen shows or hides) gets no
        // second arrow: the back listener goes on that button.
        val ownBack = activity.findViewById<View>(com.ralmetia.loans.client.R.id.goBackButton)
        backListener?.let { listener ->
            if (ownBack != null) ownBack.setOnClickListener { listener() } else {
                toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
                toolbar.setNavigationOnClickListener { listener() }
            }
        }
        optionsListener?.let { toolbar.setOnMenuItemClickListener { _ -> it.onClick(toolbar); true } }
        // The toolbar has no menu items of its own: its options button (where the layout has one) opens the options.
        optionsListener?.let { listener -> toolbar.findViewById<View>(com.ralmetia.loans.client.R.id.options_btn)?.apply { visibility = View.VISIBLE; setOnClickListener(listener) } }
        milestoneListener?.let { toolbar.setOnClickListener(it) }
        filterListener?.let { listener ->
            toolbar.findViewById<View>(com.ralmetia.loans.client.R.id.toolbar_filter_button)?.setOnClickListener { listener() }
        }
        // The search field (et_search) sits in the layout's toolbar block, in its search row (search_view), shown here.
        searchListener?.let { onQuery ->
            activity.findViewById<View>(com.ralmetia.loans.client.R.id.search_view)?.visibility = View.VISIBLE
            activity.findViewById<EditText>(com.ralmetia.loans.client.R.id.et_search)?.let { field ->
                field.doAfterTextChanged { onQuery(it?.toString().orEmpty()) }
                if (showKeyboard) field.requestFocus()
            }
        }
        return toolbar
    }

    fun build() = bind()
    fun commit() = bind()
    fun show() = bind()
    fun start() = bind()

    private fun findToolbar(view: View): Toolbar? = when (view) {
        is Toolbar -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findToolbar(view.getChildAt(it)) }
        else -> null
    }
}
