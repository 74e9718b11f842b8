package app.aus.views

/** A route object read as Route.instance, as the findings screens name their destinations. */
val <T : AusRoute> T.instance: T get() = this
