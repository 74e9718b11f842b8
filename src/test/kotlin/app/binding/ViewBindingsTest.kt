/*
 * Checks the view bindings under Robolectric. Inflated layouts expose their views by id, and
 * inflate attaches only when asked. Bind on the wrong layout fails and names a missing id, and the
 * resource id constants resolve to the expected resource names.
 */
package app.binding

import android.view.LayoutInflater
import android.widget.FrameLayout
import app.resources.ResourceIds
import app.resources2.DrawableResourceIds
import app.resources2.ResourceIdConstants
import com.ralmetia.loans.client.AppResources.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewBindingsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val inflater = LayoutInflater.from(context)

    @Test
    fun inflatesLayoutsAndFindsTheirViews() {
        // A null parent with attachToParent false inflates a detached tree.
        val error = RateLockErrorFragmentBinding.inflate(inflater, null, false)
        assertEquals(R.id.label_container, error.labelContainer.id)
        assertEquals(R.id.ob_failure_label, error.failureLabel.id)
        assertEquals(R.id.ob_failure_text, error.failureText.id)
        assertEquals("Back", error.backButton.text.toString())
        assertNotNull(error.failureImage)

        // An included layout (small_button_secondary) is bound through its own binding.
        val card = ExpansionCardBinding.inflate(inflater)
        // The card's root view is itself the expansion card, so both fields hold one object.
        assertSame(card.root, card.expansionCard)
        // The include's id replaces the included layout's root id, so the nested binding's root
        // carries expansion_card_button.
        assertEquals(R.id.expansion_card_button, card.expansionCardButton.root.id)
        assertSame(card.expansionCardButton.root, card.expansionCardButton.smallButtonText.parent)
    }

    @Test
    fun attachesToTheParentOnlyWhenAsked() {
        val parent = FrameLayout(context)
        // With attachToParent false the parent only lends layout params and gets no child.
        RateLockErrorFragmentBinding.inflate(inflater, parent, false)
        assertEquals(0, parent.childCount)
        val attached = RateLockErrorFragmentBinding.inflate(inflater, parent, true)
        assertSame(attached.root, parent.getChildAt(0))
    }

    @Test
    fun bindingAnotherLayoutNamesTheMissingView() {
        val other = inflater.inflate(R.layout.expansion_card, null, false)
        val failure = runCatching { RateLockErrorFragmentBinding.bind(other) }.exceptionOrNull()
        assertTrue(failure is NullPointerException)
        // The message ends in the missing id's resource name; endsWith skips the package prefix in
        // front of it.
        assertTrue(failure!!.message!!.endsWith(":id/label_container"))
    }

    @Test
    fun literalResourceIdsNameTheirResources() {
        val res = context.resources
        // getResourceName returns package:type/name, and substringAfter(':') drops the package so
        // that only type/name is compared.
        assertEquals("drawable/drawable_lower_a", res.getResourceName(DrawableResourceIds.drawableLowerA).substringAfter(':'))
        assertEquals("drawable/drawable_upper_z2", res.getResourceName(DrawableResourceIds.drawableUpperZ2).substringAfter(':'))
        // Beyond naming a resource, this id must load as an actual drawable.
        assertNotNull(res.getDrawable(DrawableResourceIds.drawableLowerA3, null))
        assertEquals("dimen/id_third", res.getResourceName(ResourceIdConstants.idThird).substringAfter(':'))
        assertEquals("id/generated_view_id", res.getResourceName(ResourceIds.resourceId).substringAfter(':'))
    }
}
