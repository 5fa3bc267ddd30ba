package unnamed

internal suspend fun TaskDispatcher.runnerCoroutine(incomingSubject: SubjectHolder) {
    // Wraps the subject in ReleasedSubject before running; submitSubject runs it unwrapped.
    val receivedSubject = ReleasedSubject(incomingSubject)
    run(receivedSubject)
}

internal suspend fun TaskDispatcher.submitSubject(incomingSubject: SubjectHolder) {
    run(incomingSubject)
}
