package com.selmero.reader.fastSee.model

/** One tab of a first-version feed item; type "30" is a passage that opens the book. */
class TabsDTO {
    var name: String? = null
    var type: String? = null
    var text: String? = null
}
