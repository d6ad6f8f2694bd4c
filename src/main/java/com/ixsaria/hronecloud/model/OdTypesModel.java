/*
 * Plain holder for three strings with getters and setters; it does not implement Parcelable, and
 * its fields are null until set, unlike the Parcelable models that default to "".
 */
package com.ixsaria.hronecloud.model;

public class OdTypesModel {

    /**
     * No initialisers, so each getter returns null before its setter is called.
     */
    private String OdType;
    private String OdTypeCode;
    private String OdTypeDiscription;

    public String getOdType() {
        return OdType;
    }

    public void setOdType(String odType) {
        OdType = odType;
    }

    public String getOdTypeCode() {
        return OdTypeCode;
    }

    public void setOdTypeCode(String odTypeCode) {
        OdTypeCode = odTypeCode;
    }

    public String getOdTypeDiscription() {
        return OdTypeDiscription;
    }

    public void setOdTypeDiscription(String odTypeDiscription) {
        OdTypeDiscription = odTypeDiscription;
    }
}
