package com.selmero.reader.fastSee.model

/** A sort order; value is sent as "sort". */
class FastSeeSorts {
    var value: String? = null
    var name: String? = null
    var selected = false
}
