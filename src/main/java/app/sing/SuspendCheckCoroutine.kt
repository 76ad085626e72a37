/*
 * Awaits a Deferred, returning true or its value; failures propagate.
 */
package app.sing

import kotlinx.coroutines.Deferred

suspend fun awaitCompletion(checker: Deferred<*>): Boolean {
    checker.await()
    return true
}

suspend fun awaitValue(checker: Deferred<*>): Any? = checker.await()
