package aus

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.ralmetia.loans.client.AppResources.R

/** Sets the illustrations of the underwriting and verification screens. */
object AusUiHelper {
    fun setImage(view: ImageView, context: Context, @DrawableRes imageId: Int) {
        view.setImageDrawable(ContextCompat.getDrawable(context, imageId))
    }

    fun setIllustration(view: ImageView, context: Context, @DrawableRes illustrationId: Int) =
        setImage(view, context, illustrationId)

    /** The DU findings graphic: one picture for approve/eligible, another for every other verdict. */
    fun setFindingsGraphic(view: ImageView, context: Context, eligible: Boolean) = setImage(
        view,
        context,
        if (eligible) R.drawable.sn_illustration_check_with_pencil else R.drawable.sn_illustration_inquiry,
    )
}
