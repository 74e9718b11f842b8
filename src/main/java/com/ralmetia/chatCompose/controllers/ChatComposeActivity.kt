/*
 * Hosts the chat feature as one Compose screen: a single scaffold whose toolbar is rebuilt from a
 * ChatToolbarState, and a NavHost with four routes, each of which overwrites that state when it is
 * composed. The three activity-scoped view models are created once and handed to every
 * destination, so channel selection and contacts are shared across screens. The injected builders
 * feed the bottom navigation and drawer. They are triggered from a LaunchedEffect and then
 * observed through their flows. The companion supplies the route strings to the NavHost and, as
 * ChannelIds, to the screens.
 */
package com.ralmetia.chatCompose.controllers

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.DrawerValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.chat.compose.ChatChannelViewModel
import app.chat.compose.ChatComposeViewModel
import app.chat.compose.ChatNewMessageViewModel
import app.chat.compose.ChatToolbarState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.snui.widget.SNUIToolbarState
import ui.widget.appToolbar
import ui.widget.tokenActionIcon
import ui.widget.backNavigationIcon
import ui.widget.exitNavigationIcon
import ui.widget.menuNavigationIcon
import app.di.ScreenVisitor
import kotlinx.coroutines.launch
import app.nav.BottomNavListBuilder
import app.nav.DrawerBuilder
import app.nav.NavItem
import javax.inject.Inject
import app.chat.injection.ChannelIds
import composables.SNUIScaffold
import composables.SNUIScaffoldState
import app.chat.newmessage.ChatChannelListScreen
import app.chat.newmessage.ChatChannelScreen
import app.chat.newmessage.ChatNewMessageScreen
import chat.ui.ChatChannelToolbarContent
import snui.theme.AppTheme
import snui.theme.ThemeTokens

class ChatComposeActivity : SNAppCompatActivity() {
    /**
     * viewModels ties these instances to the activity, so every destination that receives one sees
     * the same state as the toolbar lambdas.
     */
    private val chatViewModel by viewModels<ChatComposeViewModel>()
    private val channelViewModel by viewModels<ChatChannelViewModel>()
    private val infoViewModel by viewModels<ChatNewMessageViewModel>()

    /**
     * Being lateinit, reading either builder before the component has set it throws, so injection
     * must finish before setContent composes.
     */
    @Inject lateinit var bottomNavListBuilder: BottomNavListBuilder
    @Inject lateinit var drawerBuilder: DrawerBuilder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val scope = rememberCoroutineScope()
            val navController = rememberNavController()
            val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
            // collectAsState recomposes the scaffold whenever the builder's flow emits a new list.
            val navItems = bottomNavListBuilder.navItems.collectAsState()
            val modifier = Modifier.padding(WindowInsets.systemBars.asPaddingValues())

            // Keyed on the modifier, the builders run again only when that key changes, not on
            // every recomposition.
            LaunchedEffect(modifier) {
                drawerBuilder.buildDrawerStateDefaults(this@ChatComposeActivity, modifier)
                bottomNavListBuilder.buildList(NavItem.ChatItem, this@ChatComposeActivity)
            }
            val drawerUiState by drawerBuilder.uiState.collectAsState()

            AppTheme {
                val chatTitle = stringResource(R.string.chat)
                // Destructured into current value and setter, and each route replaces it while
                // composing. copy keeps fields a route doesn't set, such as badgeCount.
                val (toolbarState, setToolbarState) = remember { mutableStateOf(ChatToolbarState(chatTitle)) }
                rememberSystemUiController().setSystemBarsColor(
                    color = ThemeTokens.colors.toolbarBackground,
                    darkIcons = true
                )
                // When this is true, the scaffold's first flag is false and so is the third flag,
                // which otherwise is true only on the channel list.
                val isFullScreen = chatViewModel.chatSendingState.collectAsState()
                val selectedChannel = channelViewModel.observeCurrentChannel.collectAsState()
                val snackbarHostState = remember { SnackbarHostState() }

                // The bar colors and the toolbar content are all derived from toolbarState, so a
                // route change swaps icons, title and actions without separate bookkeeping.
                SNUIScaffold(
                    scaffoldState = SNUIScaffoldState(
                        !isFullScreen.value,
                        SNUIToolbarState(),
                        !isFullScreen.value && toolbarState.screen == ChatToolbarState.Screen.ChannelList,
                        navItems.value,
                        drawerUiState,
                        drawerState,
                        true,
                        snackbarHostState
                    ),
                    toolbar = {
                        val title: (@Composable () -> Unit)? =
                            if (toolbarState.title != null) {
                                { Text(toolbarState.title) }
                            } else null

                        val navigationIcon: @Composable (Color) -> Unit = when (toolbarState.screen) {
                            // Opening the drawer is a suspend call, so it runs in the
                            // composition's coroutine scope rather than in the click handler.
                            ChatToolbarState.Screen.ChannelList -> {
                                {
                                    menuNavigationIcon(
                                        count = toolbarState.badgeCount,
                                        onClick = { scope.launch { drawerState.open() } }
                                    )
                                }
                            }
                            // Info shows a back arrow; every other screen (new message, channel)
                            // shows an exit icon, but both only pop the back stack.
                            ChatToolbarState.Screen.Info -> {
                                { backNavigationIcon(onClick = { navController.popBackStack() }) }
                            }
                            else -> {
                                { exitNavigationIcon(onClick = { navController.popBackStack() }) }
                            }
                        }

                        val actions: (@Composable RowScope.(Color) -> Unit)? = when (toolbarState.screen) {
                            // The contacts and the current channel are reset before navigating, so
                            // the new-message screen never starts with the previous selection.
                            ChatToolbarState.Screen.ChannelList -> {
                                {
                                    tokenActionIcon(
                                        icon = ThemeTokens.icons.newMessage,
                                        onClick = {
                                            infoViewModel.clearContacts()
                                            channelViewModel.setCurrentChannel(null)
                                            navController.navigate(ChatComposeActivity.newMessage)
                                        }
                                    )
                                }
                            }
                            // Channel gets a non-null but empty action block, unlike the null
                            // given to the remaining screens.
                            ChatToolbarState.Screen.Channel -> { _ -> }
                            else -> null
                        }

                        appToolbar(
                            navigationIcon = navigationIcon,
                            title = title,
                            trailing = if (toolbarState.screen == ChatToolbarState.Screen.Channel) {
                                {
                                    // With no selected channel the list is empty, and the member
                                    // header is drawn only when at least one user exists.
                                    val members = selectedChannel.value?.users ?: emptyList()
                                    if (members.isNotEmpty()) {
                                        ChatChannelToolbarContent(members)
                                    }
                                }
                            } else null,
                            actions = actions
                        )
                    }
                ) { innerPadding ->
                    NavHost(
                        navController = navController,
                        startDestination = ChatComposeActivity.name,
                        modifier = Modifier.padding(innerPadding)
                    ) {
                        // The start route. Setting state during composition repeats on each
                        // recomposition, but with mutableStateOf's default equality policy only a
                        // changed value recomposes the toolbar again.
                        composable(ChatComposeActivity.name) {
                            setToolbarState(
                                toolbarState.copy(
                                    title = stringResource(R.string.chat),
                                    screen = ChatToolbarState.Screen.ChannelList
                                )
                            )
                            // Companion is passed as ChannelIds so the screen navigates with the
                            // same route strings registered here.
                            ChatChannelListScreen(chatViewModel, channelViewModel, navController, Companion)
                        }

                        composable(ChatComposeActivity.newMessage) {
                            setToolbarState(
                                toolbarState.copy(title = null, screen = ChatToolbarState.Screen.NewMessage)
                            )
                            // The permission check is evaluated on each composition of this route
                            // and passed as a plain Boolean.
                            ChatNewMessageScreen(
                                userPermissions.isAppUser(),
                                infoViewModel,
                                channelViewModel,
                                snackbarHostState,
                                navController,
                                Companion
                            )
                        }

                        // This route string is what the companion returns as guid.
                        composable(ChatComposeActivity.guid) {
                            setToolbarState(
                                toolbarState.copy(title = null, screen = ChatToolbarState.Screen.Channel)
                            )
                            ChatChannelScreen(channelViewModel, navController)
                        }

                        // This route sets only the toolbar (title and back arrow) and composes no
                        // screen content of its own.
                        composable(ChatComposeActivity.channelInfo) {
                            setToolbarState(
                                toolbarState.copy(
                                    title = stringResource(R.string.information),
                                    screen = ChatToolbarState.Screen.Info
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the channel view model's webhook whenever the activity is destroyed, including
        // destructions where the view model itself is kept.
        channelViewModel.stopChatWebhook()
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    // Navigation routes of the chat screens, also handed to the screens themselves.
    companion object : ChannelIds {
        /**
         * Private constants; the getters below are the only way other code reaches these routes.
         */
        private const val mainScreenRoute = "chatMainScreen"
        private const val channelScreenRoute = "chatChannelScreen"
        private const val channelInfoRoute = "chatChannelInfo"
        private const val newMessageRoute = "chatNewMessage"

        /**
         * guid maps to the channel screen route and name to the main route, which is also the
         * NavHost start destination.
         */
        override val guid: String
            get() = channelScreenRoute
        override val name: String
            get() = mainScreenRoute

        /**
         * These two routes are not part of ChannelIds and are used here for the info and
         * new-message destinations.
         */
        val channelInfo: String
            get() = channelInfoRoute
        val newMessage: String
            get() = newMessageRoute
    }
}
