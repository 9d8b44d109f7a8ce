package animation

/** What a CircularProgressButton shows: its label, the morph into a circle, or the result icon. */
enum class ButtonState { IDLE, MORPHING, DONE }
