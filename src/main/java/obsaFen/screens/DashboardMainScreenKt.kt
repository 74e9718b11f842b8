/*
 * Builds the dashboard screen: a view model supplies the summary state and callbacks, which pass
 * through a themed scaffold into a collapsing header over a scrolling list of items. The header
 * height is a single Compose state owned by CollapsingToolbarDashboardList. A nested scroll
 * connection changes that height as the user drags. An effect keyed on the height rebuilds a
 * CollapsingToolbarState holding the list padding, avatar size, colours and toolbar elevation.
 * CollapsingToolbar lays out the banner or a loading placeholder, the list, the toolbar and the
 * avatars from that one state, so all of them move together.
 */
package obsaFen.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import dashboard2.DashboardAvatars
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.loans.client.app.R
import com.ralmetia.snui.widget.SNUIToolbarState
import snui.widget.AvatarSize
import com.ralmetia.snui.widget.SNUIToolBar
import contacts.ContactInfo
import contacts.LOProfile
import app.dashboard.state.DashboardScreenState
import extensions.accessibilityLabel
import extensions.isLight
import format.util.loadingPlaceholder as shimmer
import cards.ComponentModel
import snui.theme.AppTheme
import snui.theme.ThemeTokens
import snui.theme.card
import theme.backgroundBrush
import theme.darkColor
import theme.lightColor
import theme.primaryColor
import composables.RemoteImage as NetworkImage
import composables.SNUIScaffold
import composables.SNUIScaffoldState
import dashboard.TalreDorComposeViewModel as TalreDorViewModel

/**
 * Public entry point that connects the view model to the stateless screen below; every user action
 * is forwarded to a view model method.
 */
@Composable
fun DashboardMainScreen(
    vm: TalreDorViewModel,
    drawerClick: () -> Unit,
    profileClick: (listOfContacts: Boolean, contacts: List<ContactInfo>) -> Unit
) {
    // Keyed on Unit, so refreshDashboard runs once when this enters composition and is not
    // repeated on later recompositions.
    LaunchedEffect(Unit) {
        vm.refreshDashboard()
    }

    // Read on every recomposition; only this snapshot and callbacks are passed down, so the
    // private overload never touches the view model.
    val state: DashboardScreenState = vm.getSummaryState()
    DashboardMainScreen(
        state = state
        , contacts = { vm.loanOfficerContacts() }
        , drawerClick = drawerClick
        , onItemClick = { vm.appendItem(it) }
        , onBack = { vm.toggleLoaExpanded() }
        , profileClick
    )
}

/**
 * Maps DashboardScreenState fields onto the collapsing list's parameters: notificationCount is
 * passed as avatarSize, and expanded holds only while hasRestyle and initialLoading are both true.
 */
@Composable
private fun DashboardMainScreen(
    state: DashboardScreenState,
    contacts: () -> List<ContactInfo>,
    drawerClick: () -> Unit,
    onItemClick: (ComponentModel) -> Unit,
    onBack: () -> Unit,
    profileClick: (listOfContacts: Boolean, contacts: List<ContactInfo>) -> Unit,
) {
    AppTheme {
        // The scaffold gets no toolbar state of its own, because the toolbar is drawn inside the
        // collapsing header.
        SNUIScaffold(
            scaffoldState = SNUIScaffoldState(snuiToolbarState = null, drawerGestureEnabled = true)
            , content = {
                CollapsingToolbarDashboardList(
                    items = { state.dashboardItems }
                    , avatarSize = state.notificationCount
                    , showBanner = state.hasRestyle
                    , expanded = state.hasRestyle && state.initialLoading
                    , onBack = onBack
                    , contacts = contacts
                    , onItemClick = onItemClick
                    , profileClick = profileClick
                )
            }
        )
    }
}

/**
 * The list sits under the header, and its top padding tracks the header height, so the list's top
 * edge rises as the header shrinks.
 */
@Composable
private fun DashboardItemsList(
    listState: () -> LazyListState,
    state: CollapsingToolbarState,
    items: () -> List<ComponentModel>,
    showBanner: Boolean,
    expanded: Boolean,
    onItemClick: (ComponentModel) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The list state comes from a lambda, so the caller keeps ownership of the instance that the
    // nested scroll connection reads.
    val lazyListState = listState()
    LazyColumn(
        modifier = modifier
            .padding(top = state.lazyColumnPadding)
            .fillMaxSize()
            .background(
                ThemeTokens.colors.surface,
                RoundedCornerShape(
                    topStart = ThemeTokens.radius.extraLarge,
                    topEnd = ThemeTokens.radius.extraLarge
                )
            )
            .padding(PaddingValues(start = 16.dp, end = 16.dp)),
        state = lazyListState,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Items are read inside the LazyColumn content block; an empty list renders only the
        // rounded background.
        val list = items()
        items(list) { item ->
            DashboardItem(
                item = item,
                expanded = expanded,
                showBanner = showBanner,
                onItemClick = onItemClick,
                context = context
            )
        }
    }
}

/**
 * Shows the logo of the first LOProfile found in contacts, or a bundled image when there is none.
 */
@Composable
private fun CompanyBanner(contacts: List<ContactInfo>, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .padding(horizontal = 84.dp)
            .sizeIn(maxHeight = 64.dp)
            .background(ThemeTokens.colors.surface, ThemeTokens.shapes.card)
            .accessibilityLabel("Company Banner")
    ) {
        // With no LOProfile in contacts, or with a null displayProfile, profile is null and the
        // fallback image is used.
        val profile = (contacts.firstOrNull { it is LOProfile } as? LOProfile)?.displayProfile

        // A null or empty URL both count as no logo.
        val companyLogo = profile?.headerImgUrl.orEmpty()
        if (companyLogo.isNotEmpty()) {
            NetworkImage(companyLogo, Modifier.padding(horizontal = 4.dp))
        } else {
            Image(
                painter = painterResource(R.drawable.top_img),
                contentDescription = "Company Banner",
                modifier = Modifier.padding(4.dp)
            )
        }
    }
}

/**
 * Renders the collapsing toolbar and presents the
 * loan officer avatars
 * */
@Composable
private fun CollapsingToolbar(
    listState: () -> LazyListState,
    state: CollapsingToolbarState,
    items: () -> List<ComponentModel>,
    showBanner: Boolean,
    expanded: Boolean = false,
    onItemClick: (ComponentModel) -> Unit,
    contacts: () -> List<ContactInfo>,
    profileClick: (listOfContacts: Boolean, contacts: List<ContactInfo>) -> Unit
) {
    // Box children draw in order: the banner, then the list, then the toolbar, and the avatars
    // last, on top of everything else.
    Box {
        // Shown while the header is within 24dp of full height and there are items, or while the
        // banner is loading. For example, with maxPadding 121dp the banner stays visible down to a
        // padding of 97dp.
        val showAvatars = (state.lazyColumnPadding >= state.maxPadding - 24.dp && items().isNotEmpty()) || (showBanner && expanded)
        AnimatedVisibility(
            visible = showAvatars,
            modifier = Modifier.align(Alignment.TopCenter),
            enter = fadeIn(animationSpec = tween(500)),
            exit = fadeOut(animationSpec = tween(500, 100))
        ) {
            // During the banner loading state a 200 by 36dp shimmer placeholder stands in for the
            // company banner.
            if (showBanner && expanded) {
                Box(
                    modifier = Modifier
                        .padding(top = state.statusBarHeight + 16.dp)
                        .size(200.dp, 36.dp)
                        .shimmer(true)
                )
            } else {
                CompanyBanner(
                    contacts = contacts()
                    , Modifier.padding(top = state.statusBarHeight + 16.dp)
                )
            }
        }
        // Aligned to the top, so its own top padding alone places it below the header.
        DashboardItemsList(
            listState = listState
            , state = state
            , items = items
            , showBanner = showBanner
            , expanded = expanded
            , onItemClick = onItemClick
            , modifier = Modifier.align(Alignment.TopCenter)
        )
        // The background is transparent except when the header is fully collapsed, when the state
        // sets it to darkColor so the toolbar stays readable over the list.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .heightIn(min = 64.dp + state.statusBarHeight)
                .background(state.toolbarColor)
        ) {
            // The toolbar state's elevation is 0dp any time the header is not fully collapsed.
            SNUIToolBar(
                state.snuiToolbarState,
                Modifier.padding(top = state.statusBarHeight),
                Color.Transparent,
                state.contentColor
            )
        }
        // The avatars are skipped when there are no items, unless in the expanded loading state.
        if (items().isNotEmpty() || expanded) {
            // The avatar is centred on the list's top edge (padding minus half the avatar size)
            // but never placed higher than 8dp below the status bar. For example, padding 121dp
            // with a 97dp avatar gives max(32dp, 72.5dp) = 72.5dp when the status bar is 24dp.
            DashboardAvatars(
                Modifier
                    .padding(top = max(state.statusBarHeight + 8.dp, state.lazyColumnPadding - state.avatarSize / 2))
                    .background(Color.Transparent)
                    .align(Alignment.TopCenter)
                , contacts
                , state.avatarSize > AvatarSize.Medium.size
                , state.avatarSize.value
                , expanded
                , profileClick
            )
        }
    }
}

/**
 * Clamps the space left below the status bar between the
 * small and large avatar sizes.
 * */
private fun computeToolbarHeight(height: Dp, statusBarHeight: Dp): Dp {
    // For example, a height of 121dp with a 24dp status bar gives 97dp, unless that falls outside
    // the Small to Large range.
    return (height - statusBarHeight).coerceIn(AvatarSize.Small.size, AvatarSize.Large.size)
}

@Composable
internal fun CollapsingToolbarDashboardList(
    items: () -> List<ComponentModel>,
    avatarSize: Int,
    showBanner: Boolean,
    expanded: Boolean = false,
    onBack: () -> Unit,
    contacts: () -> List<ContactInfo>,
    onItemClick: (ComponentModel) -> Unit,
    profileClick: (listOfContacts: Boolean, contacts: List<ContactInfo>) -> Unit
) {
    // Fixed full height of the header, including the area behind the status bar.
    val toolbarHeight = 170.dp
    val statusBarHeight = with(LocalDensity.current) { WindowInsets.statusBars.getTop(this).toDp() }
    // Remembered on first composition, so later inset changes alter neither this value nor
    // maxPadding.
    val initialStatusBarHeight = remember { statusBarHeight }
    // Full header height at rest. For example, with a 24dp status bar and 146dp inside the avatar
    // range, this is 170 - 73 + 24 = 121dp.
    val maxPadding = remember {
        toolbarHeight - computeToolbarHeight(toolbarHeight, statusBarHeight) / 2 + initialStatusBarHeight
    }
    // Created here rather than in the list, so the scroll connection can check
    // firstVisibleItemIndex.
    val scrollState = remember { LazyListState() }

    // Track parent's current height
    val parentHeightDpState = remember { mutableStateOf(maxPadding) }
    // True only at exactly 0dp, which onPreScroll's clamp can reach.
    val isCollapsed by remember { derivedStateOf { parentHeightDpState.value == 0.dp } }
    // Counts as scrolled only once the first item is fully off screen; partly scrolling the first
    // item still lets the header resize.
    val isListScrolled by remember { derivedStateOf { scrollState.firstVisibleItemIndex > 0 } }
    val isBelowStatusBar by remember { derivedStateOf { parentHeightDpState.value <= initialStatusBarHeight } }

    // Built once from maxPadding at full size; afterwards it is only replaced via copy, so fields
    // such as maxPadding and statusBarHeight keep their first values.
    var state by remember {
        mutableStateOf(
            CollapsingToolbarState(
                lazyColumnPadding = maxPadding
                , maxPadding = maxPadding
                , statusBarHeight = statusBarHeight
                , avatarSize = AvatarSize.Large.size
                , contentColor = if (primaryColor.isLight()) darkColor else lightColor
                , toolbarColor = Color.Transparent
                , avatarLockedToList = false
                , snuiToolbarState = SNUIToolbarState(
                    hasDrawer = true
                    , hasNavIcon = true
                    , navIconClick = onBack
                    , notificationCount = avatarSize
                    , useNewFonts = false
                    , elevation = 0.dp
                )
            )
        )
    }
    // Keeps the toolbar's notificationCount in sync with the avatarSize argument without resetting
    // the rest of the state.
    LaunchedEffect(avatarSize) {
        state = state.copy(snuiToolbarState = state.snuiToolbarState.copy(notificationCount = avatarSize))
    }

    val systemUiController = rememberSystemUiController()
    // Re-runs on every header height change. Status bar icons are dark only while the toolbar
    // content colour is dark.
    LaunchedEffect(parentHeightDpState.value) {
        // With a 24dp status bar, icons turn light once the header drops below 60dp, or always
        // when the primary colour is dark.
        systemUiController.setStatusBarColor(
            Color.Transparent,
            darkIcons = parentHeightDpState.value >= statusBarHeight + 36.dp && primaryColor.isLight()
        )
        // Each state field is derived from this single height, so they cannot drift apart.
        val height = parentHeightDpState.value
        // For example, with a 24dp status bar, a height of 50dp gives lightColor content, a
        // transparent toolbar and elevation 0dp.
        state = state.copy(
            lazyColumnPadding = height
            , avatarSize = computeToolbarHeight(height, statusBarHeight)
            , contentColor = if (height < statusBarHeight + 36.dp || !primaryColor.isLight()) lightColor else darkColor
            , toolbarColor = if (height < 1.dp) darkColor else Color.Transparent
            , avatarLockedToList = height > statusBarHeight + AvatarSize.Small.size / 2 + 4.dp
            , snuiToolbarState = state.snuiToolbarState.copy(elevation = (if (height == 0.dp) -1 else 0).dp)
        )
    }

    // Captured for converting scroll pixels to dp inside the remembered connection.
    val density = LocalDensity.current
    // Resizes the header while the list is at its top and hands the rest of the scroll to the list
    val nestedScrollConnection = remember {
        // Scroll and fling callbacks read the derived states above, so they act on the header
        // height as it is when each event arrives.
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Dragging up gives a negative y, which shrinks the header.
                val delta = with(density) { available.y.toDp() }
                // Once the list is scrolled past its first item, the header stays as it is until
                // the list comes back to the top.
                if (!isListScrolled) {
                    // For example, at 100dp a 30dp upward drag gives 70dp; at 0dp it stays 0dp,
                    // and at maxPadding a downward drag stays at maxPadding.
                    parentHeightDpState.value = (parentHeightDpState.value + delta).coerceIn(0.dp, maxPadding)
                }
                // The whole vertical delta is consumed while the header is between its limits, so
                // the list does not move. At 0dp or at full height nothing is consumed and the
                // list scrolls normally.
                return if (!isCollapsed && parentHeightDpState.value != maxPadding) {
                    Offset(Offset.Zero.x, available.y)
                } else {
                    Offset.Zero
                }
            }

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                // Leftover scroll is also absorbed while the header is between its limits, so none
                // reaches the ancestors.
                return if (!isCollapsed && parentHeightDpState.value != maxPadding) {
                    Offset(Offset.Zero.x, available.y)
                } else {
                    Offset.Zero
                }
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                // Unless the header is fully collapsed, all vertical fling velocity is consumed
                // here, so the list receives none of it.
                return if (!isCollapsed) Velocity(Velocity.Zero.x, available.y) else Velocity.Zero
            }

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                // Mirrors onPreFling, absorbing any remaining velocity unless the header is
                // collapsed.
                return if (!isCollapsed) Velocity(Velocity.Zero.x, available.y) else Velocity.Zero
            }
        }
    }

    val nestedScrollModifier = Modifier.nestedScroll(nestedScrollConnection)
    // The gradient background is used only when there is no banner image.
    val backgroundModifier = if (!showBanner) Modifier.background(backgroundBrush) else Modifier
    Box(modifier = nestedScrollModifier.then(backgroundModifier)) {
        // The image is drawn 24dp taller than the header, so it still shows under the list's
        // rounded top corners; the tinted overlay covers the whole screen.
        if (showBanner) {
            Image(
                painter = painterResource(R.drawable.borrower_homepage_image),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(maxPadding + 24.dp)
                    .align(Alignment.TopStart),
                alignment = Alignment.TopStart,
                contentScale = ContentScale.Crop
            )
            Box(
                modifier = Modifier
                    .background(primaryColor.copy(alpha = 0.85f))
                    .fillMaxSize()
                    .align(Alignment.TopStart)
            )
        }
        // Receives the whole derived state plus the scroll state lambda, so the list it lays out
        // uses the same LazyListState that the connection checks.
        CollapsingToolbar(
            listState = { scrollState }
            , state = state
            , items = items
            , showBanner = showBanner
            , expanded = expanded
            , onItemClick = onItemClick
            , contacts = contacts
            , profileClick = profileClick
        )
    }
}
