package app.progress

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

/**
 * Publishes progress events and lets listeners observe the events of one
 * progress identifier on the main thread.
 */
class ProgressStream {

  /**
   * There is no replay: events published before someone subscribes are lost.
   */
  private val subject = PublishSubject.create<ProgressEvent>()

  fun observe(tag: String): Observable<ProgressEvent> {
    return subject
      .filter {
        matchesTag(tag, it)
      }
      .observeOn(AndroidSchedulers.mainThread())
  }

  private fun matchesTag(tag: String, event: ProgressEvent): Boolean {
    return event.progressIdentifier == tag
  }

  fun publish(event: ProgressEvent) {
    subject.onNext(event)
  }
}
