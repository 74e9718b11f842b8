/*
 * Runs the screen for choosing contacts to start a chat. Text typed into a search entry owned by
 * the host activity is pushed into an activity-scoped ChatSearchViewModel, whose contact results
 * fill the list. Tapping a row, or pressing send with text entered, turns a contact into a chip in
 * the activity's flexbox. The chip selection lives in the view model, so each new view redraws the
 * chip views from getSelectedChips(). Refreshing, loading, paging, warning and getSearchResults
 * values come back through LiveData observed with the view lifecycle, and a search result replaces
 * this screen with ChatInputFragment.
 */
package com.ralmetia.chat.controllers

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChatChipBinding
import app.binding.ChatCreationBinding
import app.binding.ChatCreationItemBinding
import app.chat2.ChannelSummaryCache
import app.chat2.ChatSearchViewModel
import app.chat2.LoadMode
import app.chat2.bindAvatar
import app.di.ScreenVisitor
import app.drawing.KeyboardUtils
import app.drawing.ViewUtils
import app.session.PermissionChecker
import app.session.SessionStorage
import chat.User
import com.ralmetia.chat.views.ChatChip
import com.ralmetia.loans.client.app.R
import com.ralmetia.snui.dialog.SNUIDialog
import javax.inject.Inject

class ChatCreationFragment : AbstractChatFragment() {
    @Inject
    lateinit var channelSummaryCache: ChannelSummaryCache

    @Inject
    lateinit var sessionStorage: SessionStorage

    @Inject
    lateinit var permissionChecker: PermissionChecker

    /**
     * Built from the activity's store, factory and default extras (see the supplier classes), so
     * the instance is shared at activity scope and outlives this fragment's view, keeping the chip
     * selection across view rebuilds.
     */
    private val viewModel: ChatSearchViewModel by createViewModelLazy(
        ChatSearchViewModel::class,
        ViewModelStoreSupplier(this),
        CreationExtrasSupplier(null, this),
        ViewModelFactorySupplier(this)
    )

    private lateinit var binding: ChatCreationBinding

    // The search watcher on the activity's contact entry, removed when this view goes.
    private var searchWatcher: TextWatcher? = null

    /**
     * Draws filteredUsers rather than currentList; it is swapped in only in submitList's commit
     * callback, so counts and positions match what the differ has applied.
     */
    inner class ChatAdapter : ListAdapter<User, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<User>() {
            override fun areContentsTheSame(oldItem: User, newItem: User): Boolean {
                return oldItem.guid == newItem.guid
            }

            override fun areItemsTheSame(oldItem: User, newItem: User): Boolean {
                return oldItem == newItem
            }
        }) {
        var filteredUsers = emptyList<User>()
            private set

        // Taken when the adapter is built in onViewCreated, while the fragment is attached, so
        // requireContext succeeds.
        private val inflater = LayoutInflater.from(requireContext())

        // Focus goes back to the activity's entry so the user can keep typing the next name.
        private fun onRowClicked(user: User, view: View) {
            addUserChip(user)
            chatActivity?.binding?.contactEntry?.requestFocus()
        }

        // filteredUsers follows the submitted list once the differ has sent its changes.
        fun setContacts(value: List<User>) {
            // Contacts already chosen are left out by equality, e.g. results [A, B, C] with chip B
            // selected show [A, C].
            val filtered = value.filter { !viewModel.getSelectedChips().contains(it) }
            submitList(filtered) { filteredUsers = filtered }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val user: User = filteredUsers[position]
            val itemView: View = holder.itemView
            // The holder is a bare ViewHolder with no cached fields, so the item binding is
            // rebuilt from the view on every bind.
            val itemBinding = ChatCreationItemBinding.bind(itemView)
            itemBinding.chatCreationAvatar.bindAvatar(user.imageUrl, user.firstName, user.lastName)
            itemBinding.chatCreationText.text = user.fullName
            itemBinding.titleAndEmail.text = "${user.contactType} - ${user.email}"
            // Set again on each bind so a recycled row captures the user now shown in it.
            itemView.setOnClickListener { onRowClicked(user, it) }
            KeyboardUtils.setupKeyboardDismiss(itemView)
        }

        override fun getItemCount(): Int {
            return filteredUsers.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = inflater.inflate(R.layout.chat_creation_row, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }
    }

    override fun setContentAlpha(alpha: Float) {
        super.setContentAlpha(alpha)
        binding.chatCreationList.alpha = alpha
    }

    /**
     * Removes only the newest chip, from both the view and the view model. Chips are inserted
     * before the flexbox's last child, so with 3 chips the newest is at index 2, and
     * removeViewAt(2) matches removeChip(2). Nothing happens with no chips.
     */
    private fun clearSelectedChips(): List<User> {
        val chips = viewModel.getSelectedChips()
        if (!chips.isEmpty()) {
            chatActivity?.binding?.flexbox?.removeViewAt(chips.size - 1)
            viewModel.removeChip(chips.lastIndex)
        }
        return chips
    }

    private fun onChannelCreated(results: Pair<String?, String?>) {
        val activity = chatActivity ?: return
        // Skipped when an input fragment is already current, so a repeated result doesn't stack
        // another one.
        if (activity.currentChatFragment !is ChatInputFragment) {
            // This creation screen is popped first so that going back from the chat does not
            // return here.
            activity.supportFragmentManager.popBackStackImmediate()
            val fragment = ChatInputFragment()
            val args = Bundle().apply {
                putString("channel_guid", results.first)
                // With no initial message the input screen is asked to show chips; otherwise the
                // message is passed in its place.
                if (results.second == null) {
                    putBoolean("show_chips", true)
                } else {
                    putString("initial_message", results.second)
                }
            }
            fragment.arguments = args
            activity.startFragment(fragment)
            viewModel.nextCursor = ""
        }
    }

    private fun showRelationshipWarning(showWarning: Boolean) {
        // Only a true value shows the dialog; "No" just dismisses it, and "Yes" calls
        // subscribeMessageText.
        if (!showWarning) return
        val context = requireContext()
        SNUIDialog.Builder(context)
            .setTitle(R.string.relationship_warning_title)
            .setMessage(R.string.relationship_warning_message)
            .setNegativeButton(R.string.no, null)
            .setPositiveButton(R.string.yes) {
                viewModel.subscribeMessageText()
            }
            .show()
    }

    /**
     * Has two modes. Normally the user is added to the view model and the entry is cleared, but
     * only if not already selected, and a chip view is drawn only then, so picking the same
     * contact twice does nothing. With ignoreTextField true, the chip view is drawn
     * unconditionally and the view model and entry are left alone; this mode redraws saved
     * selections.
     */
    fun addUserChip(user: User, ignoreTextField: Boolean = false) {
        val selectedChips = viewModel.getSelectedChips()
        val containsUser = selectedChips.contains(user)
        if (!ignoreTextField && !containsUser) {
            viewModel.addChip(user)
            val contactEntry = chatActivity?.binding?.contactEntry
            if (contactEntry != null && contactEntry.text.toString() != "") {
                contactEntry.setText("")
            }
        }
        if (ignoreTextField || !containsUser) {
            val layoutInflater = layoutInflater
            val flexbox = chatActivity?.binding?.flexbox
            val chipBinding = ChatChipBinding.inflate(layoutInflater, flexbox, false)
            val chip = chipBinding.root
            chipBinding.chip.text = user.fullName
            // Inserting at childCount - 1 keeps the flexbox's last child last, e.g. with only that
            // child present the chip goes to index 0.
            chatActivity?.binding?.flexbox?.let { it.addView(chip, it.childCount - 1) }
        }
    }

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.chat_creation_fragment, container, false)

    private fun onSearchIconClicked(icon: ImageView) {
        val binding = chatActivity?.binding
        binding?.contactEntry?.requestFocus()
        binding?.contactEntry?.let { KeyboardUtils.showKeyboard(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ChatCreationBinding.bind(view)
        val adapter = ChatAdapter()
        binding.chatCreationList.adapter = adapter

        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.chatCreationList.apply {
            this.layoutManager = layoutManager
            addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The edge check is deferred until the queue is idle, so it sees the list
                    // after layout settles.
                    this@ChatCreationFragment.runWhenIdle {
                        // Refresh when scrolled to the end of the list
                        val isTop = !recyclerView.canScrollVertically(-1)
                        val isBottom = !recyclerView.canScrollVertically(1)
                        // Pages only at the bottom of a list that has also scrolled away from the
                        // top; a list that fits on screen is at both ends and never pages here.
                        if (!isTop && isBottom) {
                            viewModel.refresh(LoadMode.PAGING)
                        }
                    }
                }
            })
        }
        binding.swipeContainer.setOnRefreshListener {
            // Pull-to-refresh re-sends the current entry text as a new search.
            requestSearch()
        }

        chatActivity?.binding?.contactEntryLayout?.let {
            ViewUtils.show(it)
        }
        chatActivity?.binding?.flexbox?.let { flexbox ->
            ViewUtils.show(flexbox)
            // The flexbox belongs to the activity and may still hold ChatChip views. On a fresh
            // creation they are removed before the saved selection is redrawn below. They are
            // collected first so the children sequence is not changed while it is being walked.
            if (savedInstanceState == null) {
                val chips = mutableListOf<View>()
                for (child in flexbox.children) {
                    if (child is ChatChip) {
                        chips.add(child)
                    }
                }
                for (chip in chips) {
                    flexbox.removeView(chip)
                }
            }
        }

        chatActivity?.binding?.contactEntry?.let { editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Every edit sends the whole current text, not just the changed part.
                    viewModel.getSearchTextSubject().onNext(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // no-op
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // no-op
                }
            }.also { searchWatcher = it })
            // Listeners are set on the activity's entry, so they refer to this fragment's adapter
            // and view model.
            editText.setOnKeyListener({ _, keyCode, event ->
                onDeleteKey(editText, keyCode, event)
            })
            editText.setOnEditorActionListener { _, actionId, event ->
                onEditorAction(adapter, editText, actionId, event)
            }
            editText.setOnFocusChangeListener { _, hasFocus ->
                onEditFocusChanged(hasFocus)
            }
        }

        viewModel.getRefreshing().observe(viewLifecycleOwner) { updateRefreshing(it) }
        // Each new contact list is filtered against the current chips before it is shown.
        viewModel.getChips().observe(viewLifecycleOwner) { adapter.setContacts(it) }

        val previousChips = viewModel.getSelectedChips()
        // add any saved chips back into the view
        for (user in previousChips) {
            // Draws the view without adding the user to the view model a second time.
            addUserChip(user, true)
        }

        binding.messageEntry.setMessageTextSubject(viewModel.getMessageText())
        binding.messageEntry.setDisclaimerText(channelSummaryCache.title)

        chatActivity?.binding?.topToolbar?.let { toolbar ->
            with(toolbar) {
                goBackButton.visibility = View.VISIBLE
                menuButtonLayout.root.visibility = View.GONE
            }
        }
        // The drawer stays closed while this screen is shown.
        chatActivity?.binding?.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        viewModel.getSearchResults().observe(viewLifecycleOwner) { onChannelCreated(it) }
        viewModel.getLoading().observe(viewLifecycleOwner) { updateProgressVisibility(it) }
        viewModel.getRelationshipWarning().observe(viewLifecycleOwner) { showRelationshipWarning(it) }

        chatActivity?.binding?.addChatUser?.let { addUser ->
            KeyboardUtils.setupKeyboardDismiss(addUser)
            addUser.setOnClickListener {
                onSearchIconClicked(addUser)
            }
        }

        chatActivity?.resetChatHeader()
        // Only a first creation triggers a reload; after recreation the activity-scoped model
        // still holds its results.
        if (savedInstanceState == null) {
            viewModel.refresh(LoadMode.RELOADING)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The entry outlives this view, so the watcher is detached here; otherwise a stale watcher
        // would keep feeding searches.
        chatActivity?.binding?.contactEntry?.removeTextChangedListener(searchWatcher)
    }

    private fun onEditFocusChanged(hasFocus: Boolean) {
        // Losing focus sends a confirm signal; gaining focus does nothing.
        if (!hasFocus) viewModel.getConfirmSubject().onNext(true)
    }

    private fun updateRefreshing(refreshing: Boolean) {
        binding.swipeContainer.isRefreshing = refreshing
    }

    private fun updateProgressVisibility(visible: Boolean) {
        chatActivity?.binding?.progressLayout?.let {
            KeyboardUtils.setVisibleIf(it, visible)
        }
    }

    private fun requestSearch() {
        binding.swipeContainer.isRefreshing = true
        // An empty string is sent when the activity or its entry is missing.
        viewModel.getSearchTextSubject().onNext(chatActivity?.binding?.contactEntry?.text?.toString() ?: "")
    }

    private fun onDeleteKey(editText: EditText, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-down of backspace is handled, so one press removes at most one chip.
        if (keyCode != KeyEvent.KEYCODE_DEL || event.action != KeyEvent.ACTION_DOWN) {
            return false
        }
        val text = editText.text
        // Backspace in an empty entry field removes a chip
        if (text.isEmpty()) {
            clearSelectedChips()
        }
        // Always returns false, so the EditText still receives the key after a chip is removed.
        return false
    }

    private fun onEditorAction(adapter: ChatAdapter, editText: EditText, actionId: Int, event: KeyEvent?): Boolean {
        if (adapter.filteredUsers.isNotEmpty()) {
            val text = editText.text
            // The first filtered contact is chosen only for non-blank text and either IME send or
            // an Enter key-down.
            if (!text.isBlank() && (actionId == EditorInfo.IME_ACTION_SEND || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
                val firstContact = adapter.filteredUsers.first()
                addUserChip(firstContact)
            }
        }
        // The action is reported as handled even when no chip is added.
        return true
    }
}

/** Runs block once the main thread's message queue has nothing else to do. */
private fun Fragment.runWhenIdle(block: () -> Unit) {
    // Each scroll event queues its own handler on the calling thread's queue.
    android.os.Looper.myQueue().addIdleHandler {
        block()
        // Returning false removes the handler after it runs once.
        false
    }
}
