/*
 * Told when background music starts or pauses, via IPlayerBasisControl.addPlayerListener.
 */
package com.selmero.reader.interfaces;

public interface IPlayerBasisListener {
    void player();

    void pause();
}
