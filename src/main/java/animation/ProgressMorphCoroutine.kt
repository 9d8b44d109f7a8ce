package animation

import kotlinx.coroutines.delay

suspend fun ProgressButtonPresenter.morphEnd(){
    // Suspends through delay(50L) before the view is told the morph ended.
    delay(50L)
    view.onMorphEnd()
}
