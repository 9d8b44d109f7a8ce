/*
 * One shared no-op handler passed to setInputHandler, which ignores any string it receives.
 */
package app.form

/** Input handler of rows whose content is typed directly: there is nothing to hand on. */
object DefaultInputHandler : (String) -> Unit {
    override fun invoke(input: String) {}
}
