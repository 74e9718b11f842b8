package app.docs

// Property-style access to ScanPage's fields, as its callers read and write them; each goes
// through the class's own getter and setter. The row id is the page's image id ("_id").
var ScanPage.rowId: Long
    get() = imageId
    set(value) {
        imageId = value
    }
var ScanPage.filterType: Int
    get() = getFilterType()
    set(value) {
        setFilterType(value)
    }
var ScanPage.filterFactor: Int
    get() = getFilterFactor()
    set(value) {
        setFilterFactor(value)
    }
