package ui.modal

/**
 * How a modal lays out its text and actions: side-by-side actions (DEFAULT), actions stacked one
 * above the other (STACKED), or centred text and actions (CENTERED).
 */
enum class ModalStyle {
    DEFAULT,
    STACKED,
    CENTERED,
}
