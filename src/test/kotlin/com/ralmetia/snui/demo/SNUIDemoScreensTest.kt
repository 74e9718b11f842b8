package com.ralmetia.snui.demo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.os.Looper
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.loans.client.R
import com.ralmetia.snui.dialog.SNUIDialog
import com.ralmetia.snui.widget.SNUIAvatar
import com.ralmetia.snui.widget.SNUICircularButton
import com.ralmetia.snui.widget.SNUIInput
import android.app.Activity
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Opens each SNUI demo screen as the app starts it and checks that its widgets are drawn. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SNUIDemoScreensTest {

    private fun draw(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    @Test
    fun viewDemoDrawsAvatarButtonInputAndIconGrid() {
        val activity = Robolectric.buildActivity(SNUIDemoActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The avatar is a filled circle in the palette's background colour, drawn with initials.
        val avatar = activity.findViewById<SNUIAvatar>(R.id.avatar)!!
        assertTrue(avatar.width > 0 && avatar.height > 0)
        val avatarPixels = draw(avatar)
        val background = activity.getColor(R.color.snui_palette_background)
        assertEquals(background, avatarPixels.getPixel(avatar.width / 2, avatar.height / 6))
        // Outside the circle the corner stays transparent.
        assertEquals(Color.TRANSPARENT, avatarPixels.getPixel(0, 0))

        // The circular button shows its label and inner text; the icon gives way to the text.
        val button = activity.findViewById<SNUICircularButton>(R.id.circularButton)!!
        val texts = listOf(R.id.label, R.id.innerText).map { button.findViewById<TextView>(it)!! }
        assertEquals(listOf("Label", "Text"), texts.map { it.text.toString() })
        assertTrue(texts.all { it.isShown && it.width > 0 })
        assertEquals(View.GONE, button.findViewById<View>(R.id.icon)!!.visibility)

        // The input shows its hint in the edit field, with no label until it has text.
        val input = activity.findViewById<SNUIInput>(R.id.input)!!
        val edit = input.findViewById<EditText>(R.id.snuiInputEditText)!!
        assertEquals("SNUIInput", edit.hint.toString())
        assertEquals("", input.findViewById<TextView>(R.id.snuiInputLabel)!!.text.toString())
        input.text = "abc"
        assertEquals("SNUIINPUT", input.findViewById<TextView>(R.id.snuiInputLabel)!!.text.toString())

        // The grid lists every "sn_icon_" drawable under its name without the prefix.
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        val iconCount = R.drawable::class.java.fields.count { it.name.startsWith("sn_icon_") }
        assertTrue(iconCount > 0)
        assertEquals(iconCount, grid.adapter!!.itemCount)
        val first = grid.getChildAt(0)
        val label = first.findViewById<TextView>(R.id.label)!!.text.toString()
        assertTrue(label.isNotEmpty() && !label.startsWith("sn_icon_"))
    }

    @Test
    fun dialogActivityShowsBuiltTextsAndRunsPositiveListenerOnce() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        var clicks = 0
        SNUIDialog.Builder(host)
            .setTitle("Title")
            .setMessage("Message")
            .setPositiveButton("Yes") { clicks++ }
            .show()
        val intent = shadowOf(host).nextStartedActivity
        val dialog = Robolectric.buildActivity(SNUIDialog::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Title", dialog.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("Message", dialog.findViewById<TextView>(R.id.message)!!.text.toString())
        // Without a negative label that button keeps its place but is not shown.
        assertEquals(View.INVISIBLE, dialog.findViewById<Button>(R.id.negative)!!.visibility)
        assertEquals(View.VISIBLE, dialog.fadeView.visibility)

        dialog.findViewById<Button>(R.id.positive)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, clicks)
        assertTrue(dialog.isFinishing)
        // The listener was handed over once and is gone from the shared table.
        assertFalse(SNUIDialog.listeners.containsKey(intent.getIntExtra("POSITIVE_LISTENER", -1)))
    }

    @Test
    fun dialogShowsStyledTitleAndDropsTheUnusedListenerWhenClosed() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val title = SpannableString("Delete chat?").apply { setSpan(StyleSpan(Typeface.BOLD), 0, 6, 0) }
        SNUIDialog.Builder(host)
            .setTitle(title)
            .setPositiveButton("Delete") {}
            .setNegativeButton("Cancel") {}
            .show()
        val intent = shadowOf(host).nextStartedActivity
        val dialog = Robolectric.buildActivity(SNUIDialog::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Delete chat?", dialog.findViewById<TextView>(R.id.title)!!.text.toString())
        // Closed by its other button, the dialog also lets go of the listener that never ran.
        dialog.findViewById<Button>(R.id.positive)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isFinishing)
        assertFalse(SNUIDialog.listeners.containsKey(intent.getIntExtra("NEGATIVE_LISTENER", -1)))
    }
}
