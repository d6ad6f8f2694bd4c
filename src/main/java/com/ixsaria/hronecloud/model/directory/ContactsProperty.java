/*
 * Holds one property entry as three strings, pK_DBCOLUMN_ID, displaY_NAME and value, with plain
 * getters and setters. All three start null and are stored exactly as passed, with nothing linking
 * or checking them.
 */
package com.ixsaria.hronecloud.model.directory;

public class ContactsProperty {
    String pK_DBCOLUMN_ID;
    String displaY_NAME;
    String value;

    public ContactsProperty() {
    }

    public String getpK_DBCOLUMN_ID() {
        return pK_DBCOLUMN_ID;
    }

    public void setpK_DBCOLUMN_ID(String pK_DBCOLUMN_ID) {
        this.pK_DBCOLUMN_ID = pK_DBCOLUMN_ID;
    }

    public String getDisplaY_NAME() {
        return displaY_NAME;
    }

    public void setDisplaY_NAME(String displaY_NAME) {
        this.displaY_NAME = displaY_NAME;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
