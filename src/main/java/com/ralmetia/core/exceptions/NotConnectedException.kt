package com.ralmetia.core.exceptions

import java.io.IOException

/** Raised instead of a network call when the device has no connection. */
class NotConnectedException : IOException("No network connection")
