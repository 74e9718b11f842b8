package snui.theme

import androidx.annotation.DrawableRes
import com.ralmetia.loans.client.R

/**
 * The theme's icons, each with its drawable. name is the token the theme shows and looks icons up
 * by; the drawable is the "sn_icon_" vector of that icon.
 */
enum class IconType(@DrawableRes val resId: Int) {
    BackNavigation(R.drawable.sn_icon_chevron_left),
    ExitNavigation(R.drawable.sn_icon_exit),
    MenuNavigation(R.drawable.sn_icon_list),
    Default(R.drawable.sn_icon_star),
    FullReport(R.drawable.sn_icon_document_check),
    Message(R.drawable.sn_icon_speech_bubble),
    Email(R.drawable.sn_icon_mail),
    Copy(R.drawable.sn_icon_link),
    Loan(R.drawable.sn_icon_house),
    NewMessage(R.drawable.sn_icon_plus_circle),
    Search(R.drawable.sn_icon_search),
    Clear(R.drawable.sn_icon_close),
    Picture(R.drawable.sn_icon_picture),
    Send(R.drawable.sn_icon_paper_airplane);

    @get:DrawableRes
    val drawableRes: Int get() = resId
}
