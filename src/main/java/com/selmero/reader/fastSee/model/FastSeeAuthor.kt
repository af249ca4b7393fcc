package com.selmero.reader.fastSee.model

/** The user behind a review or digest of the AI 快看 feed. */
class FastSeeAuthor {
    var avatar: String? = null
    var nickName: String? = null
}
