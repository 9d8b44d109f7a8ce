/*
 * Lays FaqAdapter out in a 480 by 2000 RecyclerView built from FaqData.baseFaqs, then taps the
 * first row's question twice. The answer goes from gone to visible and back, and expandedPositions
 * gains and then loses position 0.
 */
package app.ui.listeners

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.selmedor.benny.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FaqAdapterTest {
    @Test
    fun tappingAQuestionShowsItsAnswerAndRemembersTheRow() {
        val context: Application = RuntimeEnvironment.getApplication()
        // Rows are inflated with this context, so the app theme is set first.
        context.setTheme(R.style.AppTheme)
        val adapter = FaqAdapter(FaqData.buildFaqList(context, FaqData.baseFaqs))
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        // Measuring and laying out with exact sizes makes the RecyclerView bind and attach its
        // first rows, so getChildAt(0) exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 2000)
        val row = list.getChildAt(0)
        val answer = row.findViewById<View>(R.id.answer_layout)
        assertEquals(View.GONE, answer.visibility)

        row.findViewById<View>(R.id.question_layout).performClick()
        assertEquals(View.VISIBLE, answer.visibility)
        assertTrue(adapter.expandedPositions.contains(0))

        row.findViewById<View>(R.id.question_layout).performClick()
        assertEquals(View.GONE, answer.visibility)
        assertTrue(adapter.expandedPositions.isEmpty())
    }
}
