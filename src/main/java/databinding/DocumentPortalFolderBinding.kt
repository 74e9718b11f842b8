package databinding

/** The borrower document portal's folder screen (ValvoRioFolderFragment) shows the same list layout as its main screen. */
typealias DocumentPortalFolderBinding = app.binding.FragmentValvoRioBinding
