/*
 * Holds the identity, display fields and free-access settings of a book being played. It compares
 * items by those identity and access fields and turns them into shelf entries.
 */
package com.selmero.reader.model.bean

import com.selmero.reader.dao.AccountPermissionManager
import com.selmero.reader.dao.bean.ShelfBook

class PlayerInfo {
    /*** 书籍ID/课程ID/听书ID  */
    var bookId = ""

    /*** 类型  */
    var bookType = ""

    /*** 版本 */
    var bookVersion = ""

    /*** 书籍名称  */
    var bookName = NULL_STR

    /*** 封面 */
    var cover = NULL_STR

    /*** 尺寸 */
    var bookSize = NULL_STR

    var chapterId = NULL_STR

    var progress = 0

    var bookSource = 0

    var free = true

    var freeNum = 0

    /** 拥有全部阅读权限时一律视为免费 */
    fun gratis(): Boolean {
        // When the account check for full reading access returns true, the book counts as free
        // whatever its own flag says.
        if (AccountPermissionManager.getInstance().identityRunFunction("meta_home/readerAll", false)) {
            return true
        }
        return free
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PlayerInfo
        if (bookId != other.bookId) return false
        // Equality also compares free and freeNum, which hashCode leaves out, so equal objects
        // still share a hash.
        return if (bookType != other.bookType) false
        else if (bookVersion != other.bookVersion) false
        else if (free != other.free) false
        else freeNum == other.freeNum
    }

    override fun hashCode(): Int {
        return 31 * (bookId.hashCode() * 31 + bookType.hashCode()) + bookVersion.hashCode()
    }

    fun toShelfBook(): ShelfBook {
        val shelfBook = ShelfBook()
        shelfBook.bookId = bookId
        shelfBook.bookVersion = bookVersion
        shelfBook.bookName = bookName
        shelfBook.bookCoverUrl = cover
        shelfBook.bookType = bookType
        // Copies the raw free flag rather than gratis(), so account-wide access is not stored on
        // the shelf entry.
        shelfBook.setIsGratis(free)
        shelfBook.gratisChapter = freeNum
        return shelfBook
    }
}
