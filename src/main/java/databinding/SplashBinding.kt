/*
 * Gives typed access to the splash layout's four ThemedSplashView shapes, logo, version label,
 * progress bar, button row, two buttons, privacy text and watermark. inflate inflates the layout
 * against parent without attaching, adds it when asked, and passes it to bind, which resolves all
 * twelve views in one pass.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ralmetia.auth.views.ThemedSplashView
import com.ralmetia.loans.client.R

/** View binding of splash.xml, the layout of RalmeTiaMain (the launcher). */
class SplashBinding private constructor(
    private val rootView: FrameLayout,
    val shape1: ThemedSplashView,
    val shape2: ThemedSplashView,
    val shape3: ThemedSplashView,
    val shape4: ThemedSplashView,
    val splashLogo: ImageView,
    val versionLabel: TextView,
    val progressBar: ProgressBar,
    val buttonContainer: LinearLayout,
    val primaryBtn: Button,
    val secondaryBtn: Button,
    val privacyPolicy: TextView,
    val watermark: ImageView,
) : ViewBinding {
    /**
     * Returns the FrameLayout root, narrowing ViewBinding's View return type.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.splash, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Each findViewById takes its type from the matching constructor parameter. A view of
         * another class under an id throws ClassCastException, and a missing id fails at !!.
         */
        fun bind(root: View) = SplashBinding(
            root as FrameLayout,
            root.findViewById(R.id.shape1)!!,
            root.findViewById(R.id.shape2)!!,
            root.findViewById(R.id.shape3)!!,
            root.findViewById(R.id.shape4)!!,
            root.findViewById(R.id.splashLogo)!!,
            root.findViewById(R.id.versionLabel)!!,
            root.findViewById(R.id.progressBar)!!,
            root.findViewById(R.id.buttonContainer)!!,
            root.findViewById(R.id.primaryBtn)!!,
            root.findViewById(R.id.secondaryBtn)!!,
            root.findViewById(R.id.privacyPolicy)!!,
            root.findViewById(R.id.watermark)!!,
        )
    }
}
