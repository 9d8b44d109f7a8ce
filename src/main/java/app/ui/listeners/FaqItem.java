/*
 * Holds one FAQ's resolved question and answer text as a value: two items are equal when both
 * strings match, and hashCode combines them as question hash times 31 plus answer hash.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;


public final class FaqItem {
    public final String question;
    public final String answer;

    public FaqItem(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FaqItem)) {
            return false;
        }
        FaqItem faqItem = (FaqItem) other;
        if (!Intrinsics.areEqual(this.question, faqItem.question)) {
            return false;
        }
        if (Intrinsics.areEqual(this.answer, faqItem.answer)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.answer.hashCode() + (this.question.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The label in this text is DataModelFAQ, not the class name.
        return "DataModelFAQ(question=" + this.question + ", answer=" + this.answer + ")";
    }
}
