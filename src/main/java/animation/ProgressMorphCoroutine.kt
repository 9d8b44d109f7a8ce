package animation

import app.util.AppUtils

suspend fun ProgressButtonPresenter.morphEnd(){
    // Suspends through AppUtils.delay(50L) before the view is told the morph ended.
    AppUtils.delay(50L)
    view.onMorphEnd()
}
