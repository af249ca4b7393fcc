package com.selmero.reader.fastSee.model

import com.selmero.reader.dao.bean.ShelfBook
import com.selmero.reader.model.bean.BookDetail

/**
 * One item of the AI 快看 feed: a book, the passage it opens at (chapter, paragraph and index
 * range) and the texts shown for it (tabs in the first version; AI intro and summary, review
 * and digest in the second).
 */
class FastSeeItemInfo {
    var id: String? = null
    var bookId: String? = null
    var bookName: String? = null
    var bookAuthors: String? = null
    var bookType: String? = null
    var bookVersion: String? = null
    var bookCoverUrl: String? = null
    var chapterId: String? = null
    var wordCount = 0
    var isGratis = false
    var gratisChapter = 0
    var startParagraph = 0
    var startIndex = 0
    var endParagraph = 0
    var endIndex = 0
    var isJoinShelf = false
    var like = false
    var likes = 0
    var tabs: List<TabsDTO> = ArrayList()
    var aiIntro: String? = null
    var aiSummary: String? = null
    var bookReview: String? = null
    var bookDigest: String? = null
    /** Category names, comma separated. */
    var category: String? = null
    /** Who wrote the review or picked the digest. */
    var author: FastSeeAuthor? = null
    var time: String? = null

    fun toShelf(): ShelfBook {
        val shelfBook = ShelfBook()
        shelfBook.setBookId(bookId)
        shelfBook.setBookVersion(bookVersion)
        shelfBook.setBookName(bookName)
        shelfBook.setBookType(bookType)
        shelfBook.setBookCoverUrl(bookCoverUrl)
        shelfBook.setIsGratis(isGratis)
        shelfBook.setGratisChapter(gratisChapter)
        return shelfBook
    }

    fun toDetail(): BookDetail {
        val detail = BookDetail()
        detail.id = bookId
        detail.name = bookName
        detail.authors = bookAuthors
        detail.bookType = bookType
        detail.version = bookVersion
        detail.thumbnail = bookCoverUrl
        detail.coverUrl = bookCoverUrl
        detail.wordCount = wordCount
        detail.isGratis = isGratis
        detail.gratisChapter = gratisChapter
        detail.category = category
        detail.isShelf = isJoinShelf
        return detail
    }
}
