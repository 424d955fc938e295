// Stands in for JUnit's shrunk Sorter as a merged comparator of the app reaches it: a Sorter whose
// comparator is readable as a.
package org.junit.runner.manipulation

import org.junit.runner.Description

class i(@JvmField val a: Comparator<Description>) : Sorter(a)
