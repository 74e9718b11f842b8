/*
 * Binds the scanner crop layout: a RelativeLayout root with the crop image view, the magnifier
 * view and the retake, tips and continue buttons. bind resolves each view once by id, and each
 * view's type comes from its constructor parameter.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import com.ralmetia.loans.client.R
import com.ralmetia.scanner.views.CropImageView
import com.ralmetia.scanner.views.MagnifierView

/** View binding of scanner_crop.xml, the crop screen: the picture with its corners, the magnifier and the buttons. */
class FragmentContent private constructor(
    private val rootView: RelativeLayout,
    val cropView: CropImageView,
    val magnifier: MagnifierView,
    val retakeButton: Button,
    val tipsButton: Button,
    val continueButton: Button,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.scanner_crop, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Order matters here: each argument's view type is taken from its constructor slot.
         * Swapping two button ids therefore still compiles but binds the wrong views.
         */
        fun bind(root: View) = FragmentContent(
            root as RelativeLayout,
            root.findViewById(R.id.cropView)!!,
            root.findViewById(R.id.magnifier)!!,
            root.findViewById(R.id.retakeButton)!!,
            root.findViewById(R.id.tipsButton)!!,
            root.findViewById(R.id.continueButton)!!,
        )
    }
}
