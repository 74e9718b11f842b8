package session

/** The signed-in user's permissions, imported under this name by the folder chooser. */
typealias UserPermissions = app.session.PermissionChecker
