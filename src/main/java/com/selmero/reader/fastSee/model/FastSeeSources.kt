package com.selmero.reader.fastSee.model

/** A content source filter: "ai", "review" or "digest". */
class FastSeeSources {
    var value: String? = null
    var name: String? = null
    var selected = false
}
