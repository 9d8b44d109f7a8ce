/*
 * Four fixed character pools. PasswordDialog cycles each selected pool to 128 characters before it
 * draws a password.
 */
package app.dialog

/** The character pools the password generator draws from. */
enum class CharacterSet(val chars: CharArray) {
	A_TO_Z_LOWER(('a'..'z').toList().toCharArray()),
	A_TO_Z_UPPER(('A'..'Z').toList().toCharArray()),
	ZERO_TO_NINE(('0'..'9').toList().toCharArray()),
	USE_SPECIALS("!@#$%^&*()-_=+[]{};:,.<>/?~".toCharArray()),
}
