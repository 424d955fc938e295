// Stands in for the shrunk androidx.activity.result.ActivityResultCallback: b is its onActivityResult.
package androidx.activity.result

interface a<O> : ActivityResultCallback<O> {
    fun b(result: O)

    override fun onActivityResult(result: O) = b(result)
}
