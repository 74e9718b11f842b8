/*
 * Renders one dashboard row inside a lazy list: DashboardItemsRenderer is called with the item
 * scope, an index into items, the Composer and change flags. It first folds in whether the scope,
 * the index and then the item itself changed, and may skip the row. Otherwise it dispatches on the
 * ComponentModel subtype to a matching card composable, wrapping each branch in a replaceable
 * group with its own key. Branches that forward onItemClick, except QuickLinkCard, remember a
 * closure bound to the row's item and rebuild it only when onItemClick or the item changes.
 */
package obsaFen.screens

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.taskcard.CallToActionCard
import app.taskcard.FeedCardView
import app.taskcard.QuickLinkCard
import app.taskcard.TaskCard
import cards.ComponentModel
import dashboard2.AddDocPane
import cards.ComplianceFooter
import dashboard2.DashboardCenteredHeaderTitle
import dashboard2.DashboardDivider
import dashboard2.DashboardDocumentCard
import dashboard2.DashboardExpansionCard
import dashboard2.DashboardFolderHeader
import dashboard2.DashboardQuickLinkCard
import dashboard2.DashboardSmallButton
import dashboard2.DashboardTaskCard
import dashboard2.DashboardTitle
import modifiers.loadingPlaceholder
import snui.theme.AppTheme
import snui.theme.IconsProvider

/**
 * fullWidth turns on loading placeholders for titles and task cards, compact picks the compact
 * task-card layout, changedFlags are the enclosing composable's change flags from which child
 * flags are sliced, and context is used to open compliance-footer links.
 */
class DashboardItemsRenderer(
    private val items: List<ComponentModel>,
    private val fullWidth: Boolean,
    private val compact: Boolean,
    private val changedFlags: Int,
    private val onItemClick: (ComponentModel) -> Unit,
    private val context: Context,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * scope and index fill the first two three-bit change slots; changed is the flag word from the
     * lazy list, where 0 in a slot means its state is not known.
     */
    fun renderItem(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Fills the scope slot, bits 1 to 3, only when the caller left it uncertain: 0b0100 if
        // composer.changed reports a new scope, 0b0010 if it is the same. With changed = 0, an
        // unchanged scope and a new index, currentChanged ends as 0b0010_0010.
        var currentChanged = changed
        if (changed and 0b1110 == 0) {
            currentChanged = changed or if (composer.changed(scope)) 0b0100 else 0b0010
        }
        // The index slot, bits 4 to 6, is filled the same way, with 0b0010_0000 for changed and
        // 0b0001_0000 for unchanged.
        if (changed and 0b0111_0000 == 0) {
            currentChanged = currentChanged or if (composer.changed(index)) 0b0010_0000 else 0b0001_0000
        }
        // Skips only while the composer is skipping and the masked bits equal 0b1001_0010: bit 0
        // clear, and in each slot starting at bits 1, 4 and 7 the low bit set and the high bit
        // clear.
        if (currentChanged and 0b10_1101_1011 == 0b1001_0010 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // index must be below items.size; items[index] throws otherwise.
        val item = items[index]
        // Keeps only the scope slot and records in the second slot whether the item itself
        // changed, so the item's comparison takes the index's place in the flags passed to
        // tracing.
        var itemChanged = currentChanged and 0b1110
        if (itemChanged and 0b0111_0000 == 0) {
            itemChanged = itemChanged or if (composer.changed(item)) 0b0010_0000 else 0b0001_0000
        }
        if (itemChanged and 0b10_1101_0001 == 0b1001_0000 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -925694633,
                itemChanged,
                -1,
                "com.ralmetia.borrower.obsaFen.screens.DashboardItemsList.<anonymous>.<anonymous> (DashboardMainScreen.kt:407)"
            )
        }

        // Each branch opens a group with its own key, so when the item at this position changes
        // type the composer replaces the old group instead of matching slots of a different card.
        when (item) {
            is ComponentModel.Title -> {
                composer.startReplaceableGroup(606016688)
                // When fullWidth is set, the title gets a modifier built from 200.dp, 32.dp and
                // the theme's medium shape, ending in loadingPlaceholder(true); otherwise it gets
                // a plain Modifier.
                val titleModifier = if (fullWidth) {
                    b1.d_2.a(
                        b0.t0_2.x(Modifier, 200.dp, 32.dp),
                        AppTheme.shapes(composer, 8).medium
                    ).loadingPlaceholder(true)
                } else {
                    Modifier
                }
                DashboardTitle(item, Modifier.then(titleModifier), composer, 0, 0)
                composer.endReplaceableGroup()
            }

            is ComponentModel.CenteredHeaderTitle -> {
                composer.startReplaceableGroup(606017177)
                // Outer bits 10 to 12 land in compact's slot, 7 to 9, and outer bits 13 to 15 land
                // in fullWidth's slot, 10 to 12; for example, changedFlags = 0x2000 gives 0x400.
                // Default mask 2 lets the null second argument take its default.
                DashboardCenteredHeaderTitle(
                    item,
                    null,
                    compact,
                    fullWidth,
                    composer,
                    ((changedFlags shr 3) and 0x380) or ((changedFlags shr 3) and 0x1c00),
                    2,
                )
                composer.endReplaceableGroup()
            }

            is ComponentModel.TaskCard -> {
                composer.startReplaceableGroup(606017410)
                if (compact) {
                    composer.startReplaceableGroup(606017447)
                    // The compact card reads Context from LocalContext in the composition rather
                    // than from the context field.
                    val localContext = composer.consume(LocalContext)
                    val iconName = item.icon
                    // A null icon is resolved as an empty name, and only the result's first value
                    // is passed on.
                    val iconResource = IconsProvider.resolveIcon(localContext, iconName ?: "")
                    val showAction = item.action != null
                    val icon = x1.g_2.b(i1.c_2.j, iconResource.first, composer, 8)
                    val title = item.title ?: ""
                    val body = item.subtitle ?: ""
                    val status = item.status
                    val modifier = Modifier.loadingPlaceholder(fullWidth)
                    // Every remember group reuses key 511388516; this works because each sits
                    // inside a parent group with its own key.
                    composer.startReplaceableGroup(511388516)
                    // Uses or rather than || so both changed calls run every time; each call reads
                    // and writes a slot, and skipping one would shift the slots read after it.
                    val clickChanged = composer.changed(onItemClick) or composer.changed(item)
                    var rememberedClick = composer.rememberedValue()
                    if (clickChanged || rememberedClick === Composer.Empty) {
                        rememberedClick = { onItemClick(item) }
                        composer.updateRememberedValue(rememberedClick)
                    }
                    composer.endReplaceableGroup()
                    // 48 marks the second argument's slot, bits 4 to 6, as 0b011 (static), and
                    // default mask 1 flags the first parameter as taking its default.
                    TaskCard(
                        false,
                        true,
                        showAction,
                        icon,
                        title,
                        body,
                        status,
                        modifier,
                        rememberedClick as () -> Unit,
                        composer,
                        48,
                        1,
                    )
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(606018078)
                    val modifier = Modifier.loadingPlaceholder(fullWidth)
                    composer.startReplaceableGroup(511388516)
                    val clickChanged = composer.changed(onItemClick) or composer.changed(item)
                    var rememberedClick = composer.rememberedValue()
                    if (clickChanged || rememberedClick === Composer.Empty) {
                        rememberedClick = { onItemClick(item) }
                        composer.updateRememberedValue(rememberedClick)
                    }
                    composer.endReplaceableGroup()
                    DashboardTaskCard(item, modifier, rememberedClick as () -> Unit, composer, 0, 0)
                    composer.endReplaceableGroup()
                }
                composer.endReplaceableGroup()
            }

            is ComponentModel.SmallButton -> {
                composer.startReplaceableGroup(606018386)
                composer.startReplaceableGroup(511388516)
                val clickChanged = composer.changed(onItemClick) or composer.changed(item)
                var rememberedClick = composer.rememberedValue()
                if (clickChanged || rememberedClick === Composer.Empty) {
                    rememberedClick = { onItemClick(item) }
                    composer.updateRememberedValue(rememberedClick)
                }
                composer.endReplaceableGroup()
                // Outer bits 13 to 15 move into the second slot, fullWidth, and outer bits 10 to
                // 12 into the third, compact, matching the slicing used for the centered header.
                DashboardSmallButton(
                    item,
                    fullWidth,
                    compact,
                    rememberedClick as () -> Unit,
                    composer,
                    ((changedFlags shr 9) and 0x70) or ((changedFlags shr 3) and 0x380),
                    0,
                )
                composer.endReplaceableGroup()
            }

            is ComponentModel.ExpansionCard -> {
                composer.startReplaceableGroup(606018620)
                composer.startReplaceableGroup(511388516)
                val clickChanged = composer.changed(onItemClick) or composer.changed(item)
                var rememberedClick = composer.rememberedValue()
                if (clickChanged || rememberedClick === Composer.Empty) {
                    rememberedClick = { onItemClick(item) }
                    composer.updateRememberedValue(rememberedClick)
                }
                composer.endReplaceableGroup()
                DashboardExpansionCard(item, rememberedClick as () -> Unit, composer, 0)
                composer.endReplaceableGroup()
            }

            is ComponentModel.QuickLinkCard -> {
                composer.startReplaceableGroup(606018739)
                // Receives onItemClick directly with no remembered wrapper; outer bits 16 to 18
                // move into its second slot, bits 4 to 6.
                DashboardQuickLinkCard(
                    item,
                    onItemClick,
                    composer,
                    (changedFlags shr 12) and 0x70,
                )
                composer.endReplaceableGroup()
            }

            is ComponentModel.FolderHeaderFragment -> {
                composer.startReplaceableGroup(606018922)
                DashboardFolderHeader(item, composer, 0)
                composer.endReplaceableGroup()
            }

            is ComponentModel.AddDocPane -> {
                composer.startReplaceableGroup(606019066)
                composer.startReplaceableGroup(511388516)
                val clickChanged = composer.changed(onItemClick) or composer.changed(item)
                var rememberedClick = composer.rememberedValue()
                if (clickChanged || rememberedClick === Composer.Empty) {
                    rememberedClick = { onItemClick(item) }
                    composer.updateRememberedValue(rememberedClick)
                }
                composer.endReplaceableGroup()
                AddDocPane(item, rememberedClick as () -> Unit, composer, 0)
                composer.endReplaceableGroup()
            }

            is ComponentModel.Document -> {
                composer.startReplaceableGroup(606019174)
                composer.startReplaceableGroup(511388516)
                val clickChanged = composer.changed(onItemClick) or composer.changed(item)
                var rememberedClick = composer.rememberedValue()
                if (clickChanged || rememberedClick === Composer.Empty) {
                    // Ignores the model the card passes in and always reports this row's item.
                    rememberedClick = { _: ComponentModel -> onItemClick(item) }
                    composer.updateRememberedValue(rememberedClick)
                }
                composer.endReplaceableGroup()
                DashboardDocumentCard(item, rememberedClick as (ComponentModel) -> Unit, composer, 0)
                composer.endReplaceableGroup()
            }

            is ComponentModel.Divider -> {
                composer.startReplaceableGroup(606019281)
                DashboardDivider(null, composer, 0, 1)
                composer.endReplaceableGroup()
            }

            is ComponentModel.Spacer -> {
                composer.startReplaceableGroup(606019351)
                // item.space is taken as a dp value.
                b0.w0_2.a(
                    b0.t0_2.q(Modifier, item.space.dp, 0.0f, 2, null),
                    composer,
                    0,
                )
                composer.endReplaceableGroup()
            }

            is ComponentModel.ComplianceFooter -> {
                composer.startReplaceableGroup(606019464)
                // Without loProfile nothing is drawn, but the group still opens and closes, so the
                // slot layout stays the same.
                item.loProfile?.let { loProfile ->
                    ComplianceFooter(
                        isWaterMark = item.showWaterMark,
                        loProfile = loProfile,
                        onContactClick = { uri: Uri ->
                            try {
                                // Opens the tapped uri with the VIEW action through the renderer's
                                // context field.
                                context.startActivity(Intent("android.intent.action.VIEW", uri))
                            } catch (e: ActivityNotFoundException) {
                                // No installed app can open this link; the tap does nothing.
                            }
                        },
                        composer,
                        64,
                    )
                }
                composer.endReplaceableGroup()
            }

            is ComponentModel.QuickLink -> {
                composer.startReplaceableGroup(606019705)
                // A null title shows as an empty label; later, default mask 2 lets the null second
                // argument take QuickLinkCard's default.
                val label = item.title ?: ""
                composer.startReplaceableGroup(511388516)
                val clickChanged = composer.changed(onItemClick) or composer.changed(item)
                var rememberedClick = composer.rememberedValue()
                if (clickChanged || rememberedClick === Composer.Empty) {
                    rememberedClick = { onItemClick(item) }
                    composer.updateRememberedValue(rememberedClick)
                }
                composer.endReplaceableGroup()
                QuickLinkCard(label, null, rememberedClick as () -> Unit, composer, 0, 2)
                composer.endReplaceableGroup()
            }

            is ComponentModel.FeedCard -> {
                composer.startReplaceableGroup(606019814)
                composer.startReplaceableGroup(511388516)
                val clickChanged = composer.changed(onItemClick) or composer.changed(item)
                var rememberedClick = composer.rememberedValue()
                if (clickChanged || rememberedClick === Composer.Empty) {
                    rememberedClick = { onItemClick(item) }
                    composer.updateRememberedValue(rememberedClick)
                }
                composer.endReplaceableGroup()
                FeedCardView(item, rememberedClick as () -> Unit, composer, 0)
                composer.endReplaceableGroup()
            }

            is ComponentModel.CallToActionCard -> {
                val data = item
                composer.startReplaceableGroup(606019917)
                val illustration = data.illustration
                val title = data.title
                val subtitle = data.subtitle
                val actionText = data.actionText
                composer.startReplaceableGroup(511388516)
                val clickChanged = composer.changed(onItemClick) or composer.changed(item)
                var rememberedClick = composer.rememberedValue()
                if (clickChanged || rememberedClick === Composer.Empty) {
                    rememberedClick = { onItemClick(item) }
                    composer.updateRememberedValue(rememberedClick)
                }
                composer.endReplaceableGroup()
                // Default mask 0b0010_0000 sets bit 5, so the sixth argument, passed as null,
                // takes its default.
                CallToActionCard(
                    illustration,
                    title,
                    subtitle,
                    actionText,
                    rememberedClick as () -> Unit,
                    null,
                    composer,
                    0,
                    0b0010_0000,
                )
                composer.endReplaceableGroup()
            }

            else -> {
                // Unknown subtypes render nothing but still emit an empty group with their own
                // key.
                composer.startReplaceableGroup(606020204)
                composer.endReplaceableGroup()
            }
        }

        // Closes the trace event begun before the dispatch, and only while tracing is on.
        if (isTraceInProgress()) traceEventEnd()
    }

    /** Handles dashboard list items */
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) = renderItem(scope, index, composer, changed)
}
