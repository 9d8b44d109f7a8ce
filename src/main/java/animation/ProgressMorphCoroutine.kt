package animation

import kotlinx.coroutines.delay

suspend fun ProgressButtonPresenter.morphEnd(){
    // Suspends for 50 ms before the view is told the morph ended.
    delay(50L)
    view.onMorphEnd()
}
