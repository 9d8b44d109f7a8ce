package activity

import androidx.appcompat.app.AppCompatActivity

/** Base of the app's main screens. */
abstract class BaseActivity : AppCompatActivity()
