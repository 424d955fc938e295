/*
 * Contract for views that hold an IME action code and apply it.
 */
package dynamic.components.properties.hasimeoptions

interface HasImeOptions {
    var imeOptions: Int

    fun applyImeOptions()
}
