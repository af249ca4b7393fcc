package com.selmero.reader.fastSee.listener

/**
 * Called when a tab of ShrinkTabLayout is chosen, with its position and data.
 */
interface ITabLayoutListener<T> {
    fun tab(position: Int, data: T)
}
