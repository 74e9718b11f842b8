package navigation

/** Which sub-screen of a compose host is showing, by its route. */
class FragmentState(var route: String = "")
