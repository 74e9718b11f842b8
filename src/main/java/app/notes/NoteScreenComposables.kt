/*
 * Holds ready-made composable lambdas that draw the note create/edit screen and its smaller pieces
 * with no behaviour attached. Each one is a val in an object, so every access returns the same
 * lambda instance, and no lambda keeps state between calls. The scaffold slot and the lorem slot
 * both call CreateEditNoteScreen with empty save, back and exit handlers. They differ only in
 * whether a note is passed. The exit icon slot and the empty placeholder fill smaller slots.
 */
package app.notes

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.loan3.LoNote
import com.ralmetia.loans.client.app.R
import composables.SNUIScaffoldState
import java.util.Date

/**
 * Internal, so only this module can see it. The object is set up on first access, and all four
 * lambdas are created once at that point.
 */
internal object NoteScreenComposables {

    /**
     * Takes a scaffold state but never reads it and emits nothing, so it can fill any slot of this
     * type without drawing anything.
     */
    val placeholderSlot: @Composable (SNUIScaffoldState) -> Unit = { }

    /**
     * Draws the exit drawable with a localized string as its content description. Both are looked
     * up from resources during composition, so they follow the current configuration.
     */
    val exitIconSlot: @Composable () -> Unit =  {
        Icon(ImageVector.vectorResource(R.drawable.sn_icon_exit), stringResource(R.string.lo1003_exit_button_desc))
    }

    /**
     * Passes no note, so the screen uses whatever default it declares for that parameter. All
     * three click handlers are empty, so pressing save, back or exit here changes nothing.
     */
    val scaffoldSlot: @Composable () -> Unit = {
        CreateEditNoteScreen(
            saveNoteClicked = { },
            backClicked = { },
            exitClicked = { }
        )
    }

    /**
     * Passes a note with five paragraphs of sample text, separated by blank lines. updatedDate is
     * a new Date created each time this lambda runs, so the date shown is the moment of
     * composition and not a fixed value. The handlers are empty, as in scaffoldSlot.
     */
    val loremPreviewSlot: @Composable () -> Unit = {
        CreateEditNoteScreen(
            note = LoNote(
                note = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Et leo duis ut diam. At elementum eu facilisis sed odio. Mattis aliquam faucibus purus in massa tempor nec feugiat nisl. Nisi scelerisque eu ultrices vitae auctor eu augue ut lectus. Fusce ut placerat orci nulla pellentesque dignissim enim sit. Cursus in hac habitasse platea dictumst. Tellus pellentesque eu tincidunt tortor aliquam. Aliquam ut porttitor leo a diam. Eleifend donec pretium vulputate sapien nec sagittis. Integer feugiat scelerisque varius morbi enim nunc faucibus. Etiam dignissim diam quis enim lobortis scelerisque. Nulla facilisi etiam dignissim diam. Odio eu feugiat pretium nibh ipsum consequat nisl vel pretium. Arcu vitae elementum curabitur vitae nunc sed velit dignissim sodales. Diam in arcu cursus euismod quis viverra nibh cras.\n\nSed libero enim sed faucibus turpis in eu mi bibendum. Maecenas accumsan lacus vel facilisis volutpat est velit. Nisl tincidunt eget nullam non nisi est sit amet facilisis. Et netus et malesuada fames ac turpis egestas maecenas pharetra. Aliquet lectus proin nibh nisl condimentum id venenatis a condimentum. Viverra nibh cras pulvinar mattis nunc. Eget mauris pharetra et ultrices. Laoreet non curabitur gravida arcu ac tortor. Nunc pulvinar sapien et ligula ullamcorper. Malesuada bibendum arcu vitae elementum curabitur vitae nunc. Vulputate mi sit amet mauris commodo. Ut morbi tincidunt augue interdum.\n\nTempus iaculis urna id volutpat lacus laoreet. Scelerisque viverra mauris in aliquam. Velit euismod in pellentesque massa placerat duis ultricies lacus sed. Venenatis lectus magna fringilla urna porttitor rhoncus. Scelerisque in dictum non consectetur a erat nam. Ut aliquam purus sit amet luctus venenatis lectus. Ac turpis egestas integer eget aliquet nibh praesent. Eget velit aliquet sagittis id consectetur purus. Cursus euismod quis viverra nibh cras pulvinar. Pretium aenean pharetra magna ac placerat vestibulum lectus mauris ultrices. Fusce id velit ut tortor pretium. Commodo sed egestas egestas fringilla phasellus faucibus.\n\nPharetra magna ac placerat vestibulum lectus mauris ultrices. Sem viverra aliquet eget sit amet tellus cras. Lacus vestibulum sed arcu non odio. Donec enim diam vulputate ut pharetra sit amet. Sit amet mattis vulputate enim nulla aliquet porttitor lacus luctus. Tempus urna et pharetra pharetra massa massa ultricies mi quis. Commodo elit at imperdiet dui accumsan. Et tortor at risus viverra adipiscing at in tellus integer. Pulvinar elementum integer enim neque. Vulputate mi sit amet mauris commodo. Feugiat pretium nibh ipsum consequat nisl. Est velit egestas dui id ornare arcu odio. Sed odio morbi quis commodo odio aenean sed.\n\nInterdum varius sit amet mattis vulputate. Odio ut sem nulla pharetra diam sit amet nisl suscipit. Nec feugiat nisl pretium fusce id. Pharetra vel turpis nunc eget lorem. Lectus nulla at volutpat diam ut. Massa placerat duis ultricies lacus. Ultrices mi tempus imperdiet nulla malesuada. Sed adipiscing diam donec adipiscing tristique risus nec feugiat in. Leo integer malesuada nunc vel risus commodo viverra. Maecenas accumsan lacus vel facilisis volutpat est velit egestas. Tempus quam pellentesque nec nam aliquam sem et tortor. Volutpat diam ut venenatis tellus. Porta non pulvinar neque laoreet suspendisse interdum consectetur. Vel pharetra vel turpis nunc eget lorem dolor. Dolor magna eget est lorem ipsum dolor sit. Lectus mauris ultrices eros in cursus. Quis lectus nulla at volutpat diam ut venenatis tellus in. Ut tortor pretium viverra suspendisse potenti. Vitae proin sagittis nisl rhoncus mattis rhoncus urna neque viverra. Neque viverra justo nec ultrices dui.",
                updatedDate = Date()
            ),
            saveNoteClicked = { },
            backClicked = { },
            exitClicked = { }
        )
    }

}
