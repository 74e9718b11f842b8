package app.aus

// The AUS screen models stand in package aus; the view model names them here.
typealias AusFinding = aus.AusFinding
typealias BorrowerChoice = aus.BorrowerChoice
typealias FindingItem = aus.FindingItem
typealias RunState = aus.RunState
