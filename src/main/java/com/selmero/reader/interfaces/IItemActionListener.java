/*
 * Declares no methods; implementing it adds nothing a caller can invoke.
 */
package com.selmero.reader.interfaces;

public interface IItemActionListener {
}
