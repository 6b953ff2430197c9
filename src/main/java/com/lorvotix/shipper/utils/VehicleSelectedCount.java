package com.lorvotix.shipper.utils;

/**
 * Told the number of vehicles ticked in the vehicle list.
 */
public interface VehicleSelectedCount {
    void Trigger(int value);
}
