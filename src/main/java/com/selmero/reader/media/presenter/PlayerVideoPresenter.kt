/*
 * A fragment presenter for the video player with no behavior beyond its base.
 */
package com.selmero.reader.media.presenter

import com.selmero.reader.media.fragment.PlayerVideoFragment
import com.selmero.reader.mvp.FragmentPresenter

public class PlayerVideoPresenter : FragmentPresenter<PlayerVideoFragment> {
    constructor(fragment: PlayerVideoFragment) : super(fragment)
}
