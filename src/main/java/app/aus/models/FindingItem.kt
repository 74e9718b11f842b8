package app.aus.models

// The AUS tab models stand in package aus.
typealias FindingItem = aus.FindingItem
typealias RunState = aus.RunState
