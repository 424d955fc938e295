// Stands in for the content size of Material's TabLayout.TabView, which the library keeps package-private and the
// app's inlined tab indicator code reads: the width and height of the tab's text or icon, whichever is larger.
package com.google.android.material.tabs

val TabLayout.TabView.contentWidth: Int
    get() = getContentWidth()

val TabLayout.TabView.contentHeight: Int
    get() = getContentHeight()
