package com.ixsaria.hronecloud.util;

/**
 * Converts a distance in metres to the unit given when it was made. Only "km" converts; any
 * other unit gives the metres back.
 */
public class UnitConverter {

    private final String unit;

    public UnitConverter(String unit) {
        this.unit = unit;
    }

    public double fromMeters(double meters) {
        if ("km".equalsIgnoreCase(unit)) {
            return meters / 1000;
        }
        return meters;
    }
}
