// Stand-in for Play services' Task: one already completed with its result.
package com.google.android.gms.tasks

class Task<T>(val result: T) {
    val isSuccessful = true

    fun addOnCompleteListener(listener: (Task<T>) -> Unit) = apply { listener(this) }
}
