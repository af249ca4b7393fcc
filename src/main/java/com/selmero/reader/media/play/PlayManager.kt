package com.selmero.reader.media.play

/*
播放数据Key
 */
const val NULL_STR = ""
/**
 * These are keys for the playback data. The key strings match the constant names, except
 * playerState, whose key is "state".
 */
const val bookName = "bookName"
const val chapterName = "chapterName"
const val playerState = "state"
const val bookCover = "bookCover"
