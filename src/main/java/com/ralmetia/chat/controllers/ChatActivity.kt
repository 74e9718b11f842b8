/*
 * Hosts the chat screens in one activity. It opens either the chat list or one channel's input
 * screen, depending on the launching intent, and relaunches through the main screen first when the
 * channel cache or chat service is not ready. onCreate builds the Compose bottom navigation and
 * records which layout transitions the fragment container has enabled. It then watches the
 * container's height, so the bottom bar hides or shows and those transitions are paused and
 * restored around the change. The binding, the activity-scoped view models and currentChatFragment
 * are shared by the header, image picker and back handling, and onBackPressed unwinds header, user
 * list and contact entry in a fixed order.
 */
package com.ralmetia.chat.controllers

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.chat.utils.SNChatServiceProvider
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.core.controllers.SNFragmentContainerActivity
import com.ralmetia.loans.client.resources.R

import snui.widget.SNUIBottomNav
import chat.User
import app.chat2.ChannelSummaryCache
import app.chat2.ChatActivityViewModel
import app.chat2.ChatSearchViewModel
import app.chat2.bindAvatar
import app.contact.ProfileRepository
import app.binding.ChatBinding
import app.binding.ChatCreationItemBinding
import app.di.ScreenVisitor
import kotlinx.coroutines.launch
import app.nav.BottomNavListBuilder
import app.nav.NavItem
import snui.theme.AppTheme
import viewutils.collapse
import viewutils.expand
import app.drawing.hide
import app.drawing.initSideNav
import app.drawing.runDelayed
import app.drawing.show

open class ChatActivity : SNFragmentContainerActivity() {
    override val layoutResId: Int = R.layout.chat_activity

    lateinit var binding: ChatBinding
    /**
     * Read once at construction; animationType returns this same value on every access.
     */
    private val containerConfig = SNFragmentContainerActivity.defaultAnimationType()
    val chatViewModel: ChatActivityViewModel by viewModels()
    lateinit var chatCoordinator: ProfileRepository
    lateinit var chatUserAdapter: ChatCreationAdapter
    lateinit var channelSummaryCache: ChannelSummaryCache
    lateinit var bottomNavListBuilder: BottomNavListBuilder

    lateinit var snChatServiceProvider: SNChatServiceProvider

    private var chatFullScreen: Boolean = false

    /**
     * Reacts only when the container's bottom edge moves. The bar is hidden or shown with layout
     * transitions paused and the fragment content made transparent, so the jump is not seen; after
     * a delay the container is laid out again and both are restored.
     */
    private fun animateBottomBar(
        bottomBarTransitions: List<Int>,
        container: LinearLayout,
        activity: ChatActivity,
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // An oldBottom of 0 means there was no earlier layout, so the first pass never toggles the
        // bar.
        if (bottom != oldBottom && oldBottom != 0) {
            for (transitionType in bottomBarTransitions) {
                container.layoutTransition.disableTransitionType(transitionType)
            }
            val bottomBar = container.findViewById<View>(R.id.bottom_bar_include)
            // A growing container shows the bar and a shrinking one hides it; for example,
            // oldBottom 1800 and bottom 1200 gives GONE.
            bottomBar.visibility = if (bottom > oldBottom) View.VISIBLE else View.GONE
            val fragment = activity.currentChatFragment
            fragment?.setContentAlpha(0F)
            activity.runDelayed {
                activity.binding.fragmentContainerLayout.requestLayout()
                // Looked up again because the fragment in the container may have changed during
                // the delay.
                val fragment = activity.currentChatFragment
                fragment?.setContentAlpha(1F)
                // Re-enables only the types recorded in onCreate, so types that were off at start
                // stay off.
                for (transitionType in bottomBarTransitions) {
                    container.layoutTransition.enableTransitionType(transitionType)
                }
            }
        }
    }

    /**
     * The list's current visibility decides the direction, and the chevron mirrors it: down when
     * collapsed, up when expanded.
     */
    private fun toggleUserList() {
        if (binding.userList.visibility == View.VISIBLE) {
            binding.userList.collapse()
            binding.chatDropdownIcon.setImageResource(R.drawable.sn_icon_chevron_down_small)
        } else {
            binding.userList.expand()
            binding.chatDropdownIcon.setImageResource(R.drawable.sn_icon_chevron_up_small)
        }
    }

    /**
     * Without a channel_guid extra the list screen is returned and the header is left untouched;
     * with it, initial_message is passed along and may be null when that extra is absent.
     */
    override fun createFragment(): SNFragment {
        if (!intent.hasExtra("channel_guid")) {
            return ChatListFragment()
        }

        binding = ChatBinding.bind(findViewById(R.id.drawerLayout))
        binding.chatHeader.show()

        return ChatInputFragment().withArguments(
            "channel_guid" to intent.getStringExtra("channel_guid"),
            "initial_message" to intent.getStringExtra("initial_message")
        )
    }

    /**
     * Shows fragment over the current one, on the back stack; with animate false it appears
     * without the enter and exit animations.
     */
    fun startFragment(fragment: SNFragment, animate: Boolean = true) {
        // The non-animated path replaces the container's content directly but still adds a back
        // stack entry, so back pops it like an animated one.
        if (animate) {
            showFragment(fragment)
        } else {
            supportFragmentManager.beginTransaction()
                .replace(R.id.add_fragment_here, fragment)
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Request code 123 is the value onActivityResult matches; only openable image content is
     * offered.
     */
    fun launchImagePicker() {
        val getIntent = Intent(Intent.ACTION_GET_CONTENT)
        getIntent.type = "image/*"
        getIntent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(getIntent, 123)
    }

    /**
     * The header is always hidden; passing false keeps the FABs, the dropdown text and the view
     * model data, so they can be shown again later.
     */
    fun resetChatHeader(clearLiveData: Boolean = true) {
        binding.chatHeader.hide()
        if (clearLiveData) {
            binding.addFabsHere.removeAllViews()
            binding.chatDropdownText.text = ""
            chatViewModel.clearLiveData()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick, a missing uri or another request code is ignored.
        if (uri != null && requestCode == 123 && resultCode == Activity.RESULT_OK) {
            // The view model imports the file, and the current chat fragment, when there is one,
            // is also given the uri.
            chatViewModel.importFile(uri)
            val currentFragment = currentChatFragment
            if (currentFragment != null) {
                currentFragment.setImageUri(uri)
            }
        }
    }

    override fun onBackPressed() {
        hideKeyboard()
        // While the progress layout is visible, back is consumed and does nothing.
        if (binding.progressLayout.visibility == View.VISIBLE) {
            return
        }
        when (currentChatFragment) {
            is ImageViewerFragment -> {
                // An image viewer that restores chips brings back the contact entry, hides the
                // header without clearing its data and pops at once, skipping the user list and
                // search reset below.
                if ((currentChatFragment as ImageViewerFragment).showChipsOnBack) {
                    binding.contactEntryLayout.show()
                    resetChatHeader(false)
                    super.onBackPressed()
                    return
                }
                binding.chatHeader.show()
                // The FAB row is shown again only if it still holds views.
                if (binding.addFabsHere.childCount > 0) {
                    binding.addFabsHere.show()
                }
            }
            else -> {
                resetChatHeader()
            }
        }

        // An open user list absorbs this back press by collapsing; nothing is popped.
        if (binding.userList.visibility == View.VISIBLE) {
            toggleUserList()
        } else {

            // The listener is cleared before hiding, so hiding the field does not run its focus
            // handler.
            binding.contactEntry.onFocusChangeListener = null
            binding.contactEntryLayout.hide()

            // viewModels on the activity gives the activity-scoped search model, so the chips,
            // cursor and query shared with its fragments are reset.
            val chatViewModel = viewModels<ChatSearchViewModel>().value
            chatViewModel.clearSelectedChips()
            chatViewModel.nextCursor = ""
            chatViewModel.searchText = ""
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChatBinding.bind(findViewById(R.id.drawerLayout))

        // Without a loaded cache and chat service, restart through the main screen once.
        if (!(channelSummaryCache.isLoaded && snChatServiceProvider.hasService() || intent.hasExtra("init"))) {
            val intent = Intent(this, RalmeTiaMain::class.java)
            intent.replaceExtras(getIntent())
            intent.putExtra("init", true)
            startActivity(intent)
            finish()
            // Suppresses the transition, so the finish-and-relaunch does not animate.
            overridePendingTransition(0, 0)
            return
        }

        // Register the back action.
        this.createChatHelper().setBackListener {
            onBackPressed()
        }.show()

        binding.bottomBarInclude.apply {
            // The composition lives until the view tree's lifecycle is destroyed, not just until
            // the view is detached.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // Keyed on Unit, so the list is built once per composition; the work runs in the
                // activity's lifecycleScope.
                LaunchedEffect(key1 = Unit) {
                    lifecycleScope.launch {
                        bottomNavListBuilder.buildList(NavItem.ChatItem, this@ChatActivity)
                    }
                }

                // Collected as state, so the bottom nav recomposes whenever the builder publishes
                // new items.
                val navItemList = bottomNavListBuilder.navItems.collectAsState()
                AppTheme {
                    SNUIBottomNav(navItemList.value)
                }
            }
        }

        lifecycleScope.launch {
            initSideNav()
        }

        val chatFragmentsContainer = binding.fragmentContainerLayout
        // Snapshot of the transition types enabled at start, which animateBottomBar pauses and
        // later restores.
        val bottomBarTransitions = ArrayList<Int>()
        chatFragmentsContainer.layoutTransition.apply {
            for (transitionType in listOf(
                LayoutTransition.APPEARING,
                LayoutTransition.DISAPPEARING,
                LayoutTransition.CHANGE_APPEARING,
                LayoutTransition.CHANGE_DISAPPEARING,
                LayoutTransition.CHANGING
            )) {
                if (isTransitionTypeEnabled(transitionType)) {
                    bottomBarTransitions.add(transitionType)
                }
            }
        }

        // Toggle the bottom bar when the container's height changes.
        chatFragmentsContainer.addOnLayoutChangeListener { view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
            animateBottomBar(
                bottomBarTransitions,
                chatFragmentsContainer,
                this,
                view,
                left,
                top,
                right,
                bottom,
                oldLeft,
                oldTop,
                oldRight,
                oldBottom
            )
        }

        // Starts with no rows until setItems is called.
        chatUserAdapter = ChatCreationAdapter()
        binding.userList.apply {
            adapter = chatUserAdapter
            layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.VERTICAL
            }
        }

        binding.chatHeader.setOnClickListener {
            toggleUserList()
        }
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override val animationType: SNFragmentContainerActivity.AnimationType get() {
        return containerConfig
    }

    fun isFullScreen(): Boolean {
        return chatFullScreen
    }

    val currentChatFragment: AbstractChatFragment?
        get() {
            // Null when the container is empty or holds a fragment that is not an
            // AbstractChatFragment.
            return supportFragmentManager.findFragmentById(R.id.add_fragment_here) as? AbstractChatFragment
        }

    inner class ChatCreationAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val inflater = LayoutInflater.from(this@ChatActivity)
        private var items: List<User> = emptyList()

        /**
         * Replaces the whole list and redraws every row; there is no per-item diffing.
         */
        fun setItems(value: List<User>) {
            items = value
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The row binding is rebuilt from the item view on every bind, and each row is forced
            // to a white background.
            val user = items[position]
            val itemView = holder.itemView
            val chatBinding = ChatCreationItemBinding.bind(itemView)
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.sn_color_white))

            chatBinding.chatCreationAvatar.bindAvatar(user.firstName, user.lastName, user.imageUrl)
            chatBinding.chatCreationText.text = user.fullName
            // The second line reads as contact type, a dash, then email.
            chatBinding.titleAndEmail.text = user.contactType + " - " + user.email
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return ChatCreationViewHolder(
                inflater.inflate(R.layout.chat_creation_row, parent, false)
            )
        }

        inner class ChatCreationViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }
}
