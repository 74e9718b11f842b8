package snui.theme

/** The transitions an animated icon shows, each with the icon it ends on. */
enum class TransitionType(val icon: IconType) {
    Exit(IconType.ExitNavigation),
}
