package com.selmero.reader.fastSee.model

/** The second version's filter choices and its background-music switch. */
class FastSeeSettingInfo {
    var categories: List<FastSeeCategories>? = null
    var sources: List<FastSeeSources>? = null
    var sorts: List<FastSeeSorts>? = null
    var music = false
}
