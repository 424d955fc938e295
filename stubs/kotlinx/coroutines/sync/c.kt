// Stands in for an R8-renamed class of the coroutine Mutex code (a waiter of the lock); the app's merged handler only
// checks a value's type.
package kotlinx.coroutines.sync

class c
