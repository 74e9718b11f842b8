/*
 * Holds a fixed set of composable lambdas as properties of a single object. Each lambda is built
 * once, when the object is first used, and can then be passed around wherever a composable slot of
 * the matching type is expected. Four of the five take no arguments: one draws an exit icon, and
 * three render NoteCard with different note content. Every NoteCard receives empty handlers for
 * its three delete callbacks, so toggling, cancelling or confirming a delete has no effect in
 * these cards. No state is shared between the lambdas, and they can be invoked in any order.
 */
package app.notes

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.loan3.LoNote as LoanNote
import com.ralmetia.loans.client.app.R
import composables.SNUIScaffoldState as TopAppBarState
import java.util.Date

/**
 * Being an object, it has one instance, so each property below holds the same lambda instance for
 * every caller.
 */
object NotesScreenComposables {
    /**
     * Matches the composable type that takes a TopAppBarState, but ignores that argument and emits
     * nothing. Passing it fills such a slot without adding any UI.
     */
    val lambda1: @Composable (TopAppBarState) -> Unit = {}
    /**
     * Loads the exit drawable as a vector and reads the description string from resources at
     * composition time. Both therefore follow the current resources, such as the device locale for
     * the string. The non-null contentDescription gives accessibility services a label for the
     * icon.
     */
    val lambda2: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.sn_icon_exit),
            contentDescription = stringResource(R.string.lo1003_exit_button_desc))
    }
    /**
     * Leaves out the note argument, so NoteCard falls back to whatever its own default for note
     * is. The three delete callbacks are empty lambdas, so any delete interaction in the card does
     * nothing.
     */
    val lambda3: @Composable () -> Unit = {
        NoteCard(
            onToggleDeleteStarted = {},
            onDeleteCancelled = {},
            onConfirmDelete = {},
        )
    }
    /**
     * Passes a one-line note. Date() is called inside the lambda body, so it runs again on each
     * composition of this lambda rather than once when the object is created. As a result, the
     * date shown reflects the time of the latest composition.
     */
    val lambda4: @Composable () -> Unit = {
        NoteCard(
            note = LoanNote(
                note = "This is a note",
                updatedDate = Date(),
            ),
            onToggleDeleteStarted = {},
            onDeleteCancelled = {},
            onConfirmDelete = {},
        )
    }
    /**
     * Passes a long note built by joining string literals. The "\n" + "\n" pairs place an empty
     * line between the five paragraphs, so the card gets both a very long text and explicit line
     * breaks to lay out. As with the short note, Date() is evaluated on each composition. The
     * delete callbacks are again no-ops.
     */
    val lambda5: @Composable () -> Unit = {
        NoteCard(
            note = LoanNote(
                note = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, " +
                        "sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. " +
                        "Et leo duis ut diam. At elementum eu facilisis sed odio. Mattis " +
                        "aliquam faucibus purus in massa tempor nec feugiat nisl. Nisi " +
                        "scelerisque eu ultrices vitae auctor eu augue ut lectus. Fusce ut " +
                        "placerat orci nulla pellentesque dignissim enim sit. Cursus in hac " +
                        "habitasse platea dictumst. Tellus pellentesque eu tincidunt tortor " +
                        "aliquam. Aliquam ut porttitor leo a diam. Eleifend donec pretium " +
                        "vulputate sapien nec sagittis. Integer feugiat scelerisque varius " +
                        "morbi enim nunc faucibus. Etiam dignissim diam quis enim lobortis " +
                        "scelerisque. Nulla facilisi etiam dignissim diam. Odio eu feugiat " +
                        "pretium nibh ipsum consequat nisl vel pretium. Arcu vitae elementum " +
                        "curabitur vitae nunc sed velit dignissim sodales. Diam in arcu " +
                        "cursus euismod quis viverra nibh cras.\n" +
                        "\n" +
                        "Sed libero enim sed faucibus turpis in eu mi bibendum. Maecenas " +
                        "accumsan lacus vel facilisis volutpat est velit. Nisl tincidunt " +
                        "eget nullam non nisi est sit amet facilisis. Et netus et malesuada " +
                        "fames ac turpis egestas maecenas pharetra. Aliquet lectus proin " +
                        "nibh nisl condimentum id venenatis a condimentum. Viverra nibh cras " +
                        "pulvinar mattis nunc. Eget mauris pharetra et ultrices. Laoreet non " +
                        "curabitur gravida arcu ac tortor. Nunc pulvinar sapien et ligula " +
                        "ullamcorper. Malesuada bibendum arcu vitae elementum curabitur " +
                        "vitae nunc. Vulputate mi sit amet mauris commodo. Ut morbi tincidunt " +
                        "augue interdum.\n" +
                        "\n" +
                        "Tempus iaculis urna id volutpat lacus laoreet. Scelerisque viverra " +
                        "mauris in aliquam. Velit euismod in pellentesque massa placerat duis " +
                        "ultricies lacus sed. Venenatis lectus magna fringilla urna porttitor " +
                        "rhoncus. Scelerisque in dictum non consectetur a erat nam. " +
                        "Ut aliquam purus sit amet luctus venenatis lectus. Ac turpis egestas " +
                        "integer eget aliquet nibh praesent. Eget velit aliquet sagittis id " +
                        "consectetur purus. Cursus euismod quis viverra nibh cras pulvinar. " +
                        "Pretium aenean pharetra magna ac placerat vestibulum lectus mauris " +
                        "ultrices. Fusce id velit ut tortor pretium. Commodo sed egestas " +
                        "egestas fringilla phasellus faucibus.\n" +
                        "\n" +
                        "Pharetra magna ac placerat vestibulum lectus mauris ultrices. " +
                        "Sem viverra aliquet eget sit amet tellus cras. Lacus vestibulum " +
                        "sed arcu non odio. Donec enim diam vulputate ut pharetra sit amet. " +
                        "Sit amet mattis vulputate enim nulla aliquet porttitor lacus luctus. " +
                        "Tempus urna et pharetra pharetra massa massa ultricies mi quis. " +
                        "Commodo elit at imperdiet dui accumsan. Et tortor at risus viverra " +
                        "adipiscing at in tellus integer. Pulvinar elementum integer enim " +
                        "neque. Vulputate mi sit amet mauris commodo. Feugiat pretium nibh " +
                        "ipsum consequat nisl. Est velit egestas dui id ornare " +
                        "arcu odio. Sed odio morbi quis commodo odio aenean sed.\n" +
                        "\n" +
                        "Interdum varius sit amet mattis vulputate. Odio ut sem nulla " +
                        "pharetra diam sit amet nisl suscipit. Nec feugiat nisl pretium " +
                        "fusce id. Pharetra vel turpis nunc eget lorem. Lectus nulla at " +
                        "volutpat diam ut. Massa placerat duis ultricies lacus. Ultrices mi " +
                        "tempus imperdiet nulla malesuada. Sed adipiscing diam donec " +
                        "adipiscing tristique risus nec feugiat in. Leo integer malesuada " +
                        "nunc vel risus commodo viverra. Maecenas accumsan lacus vel " +
                        "facilisis volutpat est velit egestas. Tempus quam pellentesque " +
                        "nec nam aliquam sem et tortor. Volutpat diam ut venenatis tellus. " +
                        "Porta non pulvinar neque laoreet suspendisse interdum consectetur. " +
                        "Vel pharetra vel turpis nunc eget lorem dolor. Dolor magna eget est " +
                        "lorem ipsum dolor sit. Lectus mauris ultrices eros in cursus. Quis " +
                        "lectus nulla at volutpat diam ut venenatis tellus in. Ut tortor " +
                        "pretium viverra suspendisse potenti. Vitae proin sagittis nisl " +
                        "rhoncus mattis rhoncus urna neque viverra. Neque viverra justo " +
                        "nec ultrices dui.",
                updatedDate = Date(),
            ),
            onToggleDeleteStarted = {},
            onDeleteCancelled = {},
            onConfirmDelete = {},
        )
    }
}
