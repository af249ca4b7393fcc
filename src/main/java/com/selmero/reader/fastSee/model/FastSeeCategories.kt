package com.selmero.reader.fastSee.model

/** A category filter; id is sent as "catId". */
class FastSeeCategories {
    var id: String? = null
    var name: String? = null
    var selected = false
}
