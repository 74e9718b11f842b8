package kb

// The AUS finding model stands in package aus.
typealias AusFinding = aus.AusFinding
