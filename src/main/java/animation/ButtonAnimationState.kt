package animation

/** The result animation that CircularProgressButton.reset takes back. */
enum class ButtonAnimationState { ERROR }
