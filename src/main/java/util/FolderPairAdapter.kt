package util

/** The folder chooser's list: a folder name and the folder on each row. */
typealias FolderPairAdapter<T> = drawing.ChooserAdapter<T>
