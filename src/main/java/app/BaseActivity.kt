/*
 * An open, empty Activity subclass that other activities can extend.
 */
package app

import android.app.Activity

open class BaseActivity : Activity()
