package app.livedata

/** A live data of one-off events (such as a sync's errors): each value reaches one observer once. */
typealias EventLiveData<T> = SingleLiveEvent<T>
