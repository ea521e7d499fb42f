/*
 * Extension helpers that start the activity named by a reified type parameter, from any Context or
 * from an Activity. They can optionally attach extras. One set of overloads stores a single Bundle
 * as one extra under a key, and another puts each string pair in as its own extra. The
 * onStartResult forms go through startActivityForResult with a request code instead.
 */
package com.welretra.wuhan.jade.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

inline fun <reified T : Activity> Context.onStart() =
    startActivity(Intent(this, T::class.java))


/**
 * The Bundle is nested as one extra under mKey and is not merged into the intent's own extras.
 */
inline fun <reified T : Activity> Context.onStart(mKey: String, mBundle: Bundle?) =
    startActivity(Intent(this, T::class.java).putExtra(mKey, mBundle))

inline fun <reified T : Activity> Context.onStart(vararg pair: Pair<String, String>) =
    startActivity(Intent(this, T::class.java).apply {
        // If a key is repeated, the later pair wins, because each putExtra replaces the earlier
        // value.
        pair.let {
            for (s in it) {
                putExtra(s.first, s.second)
            }
        }
    })

/**
 * When the receiver is an Activity, Kotlin picks these overloads over the Context ones because
 * their receiver is more specific.
 */
inline fun <reified T : Activity> Activity.onStart() =
    startActivity(Intent(this, T::class.java))


inline fun <reified T : Activity> Activity.onStart(mKey: String, mBundle: Bundle?) =
    startActivity(Intent(this, T::class.java).putExtra(mKey, mBundle))


inline fun <reified T : Activity> Activity.onStart(vararg pair: Pair<String, String>) =
    startActivity(Intent(this, T::class.java).apply {
        pair.let {
            for (s in it) {
                putExtra(s.first, s.second)
            }
        }
    })


inline fun <reified T : Activity> Activity.onStartResult(requestCode: Int) {
    startActivityForResult(Intent(this, T::class.java), requestCode, null)
}

/**
 * Here mBundle is the options argument of startActivityForResult and not an extra, so the started
 * activity does not receive it as data.
 */
inline fun <reified T : Activity> Activity.onStartResult(requestCode: Int, mBundle: Bundle?) {
    startActivityForResult(Intent(this, T::class.java), requestCode, mBundle)
}

inline fun <reified T : Activity> Activity.onStartResult(
    requestCode: Int,
    vararg pair: Pair<String, String>
) {
    // These strings are passed as Intent extras.
    startActivityForResult(Intent(this, T::class.java).apply {
        pair.let {
            for (s in it) {
                putExtra(s.first, s.second)
            }
        }
    }, requestCode, null)
}
