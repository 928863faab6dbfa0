package app.selection2

/**
 * The direction ViewSlideAnimator slides a view in from.
 */
enum class PictureType {
    LEFT_TO_RIGHT,
    RIGHT_TO_LEFT,
    TOP_TO_BOTTOM,
    BOTTOM_TO_TOP
}
