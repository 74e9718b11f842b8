/*
 * Shows a list of feature flag names, each marked with a check or a restricted icon for its state,
 * under a toolbar that offers a sort menu. FeatureFlagScreen calls isEnabled once per name to
 * build a map, derives the display order from the chosen sort label, and renders one FeatureFlag
 * row per name. SortButton only reports the label that was picked. The screen keeps that label in
 * state and matches its sort cases on the same strings.
 */
package devtools

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import format.util.isColorDark as isDark
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.loans.client.appresources.R
import com.ralmetia.snui.widget.SNUIToolbarState
import composables.SNUIScaffold
import composables.rememberSNUIScaffoldState
import snui.theme.ThemeTokens
import theme.checkColor
import snui.theme.dividerColor
import theme.restrictedColor

/**
 * Draws one row in which the name fills the spare width and both the icon and its tint switch on
 * enabled. The content description is the boolean as text, "true" or "false", and a divider
 * follows each row.
 */
@Composable
fun FeatureFlag(
    name: String ,
    enabled: Boolean
) {
    Column {
        Row(
            modifier= Modifier
                .fillMaxWidth()
                .padding(vertical= 8.dp),
            verticalAlignment= Alignment.CenterVertically
        ) {
            Text(
                text= name ,
                modifier= Modifier.weight(1f).padding(end= 8.dp),
                style= ThemeTokens.typography.body ,
                color= ThemeTokens.colors.text
            )
            Icon(
                imageVector=
                ImageVector.vectorResource(
                    if (enabled)
                        R.drawable.sn_icon_check
                    else
                        R.drawable.sn_icon_restricted
                ),
                contentDescription= "${enabled}" ,
                modifier= Modifier.size(24.dp),
                tint= if (enabled) checkColor else restrictedColor
            )
        }

        Divider(
            color= dividerColor ,
            thickness= 1.dp
        )
    }
}

@Composable
fun FeatureFlagScreen(
    flags: List<String> ,
    isEnabled: (String) -> Boolean ,
    onBack: () -> Unit
) {
    // Tint the system bars with the theme colour, picking dark icons on a light bar
    val systemUiController = rememberSystemUiController()
    systemUiController.setSystemBarsColor(
        color= ThemeTokens.colors.systemBar ,
        darkIcons= !ThemeTokens.colors.systemBar.isDark()
    )

    // Holds the label last picked in SortButton. It starts as "None", which falls to the else
    // branch and keeps the caller's order.
    var sortOrder by remember {
        mutableStateOf("None")
    }

    // associateWith keeps the order of flags, so later sorts on its entries break ties in that
    // order. A name listed twice appears only once here.
    val flagMap by remember {
        derivedStateOf {
            flags.associateWith(isEnabled)
        }
    }

    // Flag names in the order chosen from the sort menu
    val sortedFlagNames by remember {
        derivedStateOf {
            // Labels must match SortButton's strings exactly, and any other value keeps the given
            // order. Booleans sort false before true, so descending puts enabled flags first: for
            // a (off), b (on), c (on), "On - Off" gives b, c, a. The two state sorts read flagMap,
            // so duplicate names collapse there, while the name sorts keep them.
            when (sortOrder) {
                "A - Z"  -> flags.sorted()
                "Z - A"  -> flags.sortedDescending()
                "On - Off" -> flagMap.entries.sortedByDescending { it.value }.map { it.key }
                "Off - On" -> flagMap.entries.sortedBy { it.value }.map { it.key }
                else     -> flags
            }
        }
    }

    val title = LocalContext.current.getString(R.string.feature_flags)
    // The toolbar state is remembered without keys, so the title, onBack and the action from the
    // first composition are the ones it keeps. Its action writes sortOrder, which reruns the
    // derived ordering.
    val toolbarState = remember {
        SNUIToolbarState(
            false ,
            navIconClick= onBack ,
            title= title ,
            actions= {
                SortButton { sortOrder = it }
            }
        )
    }
    SNUIScaffold(scaffoldState = rememberSNUIScaffoldState( toolbarState= toolbarState )) {
        LazyColumn(
            contentPadding= PaddingValues( 16.dp , vertical= 8.dp) ,
            verticalArrangement= Arrangement.spacedBy( 8.dp ))
        {
            // A name missing from flagMap is shown as disabled.
            items(sortedFlagNames) { fn->
                FeatureFlag( fn , flagMap[ fn ] ?: false )
            }
        }
    }
}

/**
 * Tapping the "Sort" text toggles the menu. Each item passes its label up and closes the menu, and
 * dismissing outside it also closes it.
 */
@Composable
private
fun SortButton(onSortSelected: (String) -> Unit) {
    var expanded by remember {
        mutableStateOf(false)
    }
    Text(
        text= "Sort" ,
        modifier= Modifier.clickable{ expanded = !expanded},
        style= ThemeTokens.typography.action ,
        color= ThemeTokens.colors.text )
    DropdownMenu(expanded= expanded, onDismissRequest= { expanded = false }) {
        DropdownMenuItem(onClick={onSortSelected("None"); expanded = false}){
            Text("None") }
        DropdownMenuItem(onClick={onSortSelected("A - Z"); expanded = false}){
            Text("A - Z") }
        DropdownMenuItem(onClick={onSortSelected("Z - A"); expanded = false} ){
            Text("Z - A") }
        DropdownMenuItem(onClick={onSortSelected("On - Off"); expanded = false} ){
            Text("On - Off") }
        DropdownMenuItem(onClick={onSortSelected("Off - On"); expanded = false} ){
            Text("Off - On") }
    }
}
