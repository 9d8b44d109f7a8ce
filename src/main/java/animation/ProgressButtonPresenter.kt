package animation

import com.selmedor.benny.animation.circularbutton.CircularProgressButton

/** Ends the button's morph (see morphEnd) once the width animation has run. */
class ProgressButtonPresenter(val view: CircularProgressButton)
