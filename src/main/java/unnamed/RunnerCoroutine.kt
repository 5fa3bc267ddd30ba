/*
 * Both functions hand the subject holder to run, one wrapping it in a ReleasedSubject first.
 */
package unnamed

internal suspend fun SubjectRunner.runnerCoroutine(incomingSubject: SubjectHolder) {
    val receivedSubject = ReleasedSubject(incomingSubject)
    run(receivedSubject)
}

internal suspend fun SubjectRunner.submitSubject(incomingSubject: SubjectHolder) {
    run(incomingSubject)
}
