package com.lorvotix.shipper.utils;

import com.lorvotix.shipper.model.Language;

/**
 * Told which language row was tapped.
 */
public interface SendLanguageData {
    void sendData(Language language);
}
