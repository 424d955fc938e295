// Stands in for JUnit's shrunk ParentRunner as a merged comparator of the app reaches it: a runner whose
// describeChild is open to it.
package org.junit.runners

import org.junit.runner.Description

abstract class d(testClass: Class<*>) : ParentRunner<Any?>(testClass) {
    public abstract override fun describeChild(child: Any?): Description
}
