// Stands in for a merged holder class of the app (com.bumptech.glide.provider.b): the card list that the pin screen
// hands to the cards view, read back (a) when the full card list opens.
package com.bumptech.glide.provider

class b(@JvmField val a: List<*>?)
