package contacts

/** The partner flow's mockup views (its root, images and name): Mockup holds them. */
typealias MockupViews = Mockup
