/*
 * Single-method callback contract: implementers put their reaction in handleDialogClose, which
 * takes nothing and returns nothing.
 */
package com.lorvotix.shipper.interfaces;

public interface MyDialogCloseListener {
    public void handleDialogClose();
}
