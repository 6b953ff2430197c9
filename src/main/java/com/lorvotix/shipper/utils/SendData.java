package com.lorvotix.shipper.utils;

/**
 * Implemented by MainActivity: asks it to refresh itself (after a language change).
 */
public interface SendData {
    void sendData(boolean isRefresh);
}
