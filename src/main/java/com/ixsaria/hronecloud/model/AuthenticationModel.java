/*
 * A plain holder for directory-authentication settings, made only of getter/setter pairs with no
 * logic. No field has an initializer, so each value stays null until its setter is called.
 */
package com.ixsaria.hronecloud.model;

/*
 * This model is used for Azure Active Directory Authentication
 */
public class AuthenticationModel {

    private String office365Id;
    private String tenantName;
    private String clientId;
    private String aadInstance;
    private String returnUrl;
    private String toDoListResourceId;
    /**
     * Holds the enable flag as text rather than a boolean. Callers decide how to interpret its
     * value.
     */
    private String isEnableDir;
    /**
     * Stored as an ordinary string with no validation or parsing, alongside the domain name below.
     */
    private String adConnectionString;
    private String adDomainName;

    public String getOffice365Id() {
        return office365Id;
    }

    public void setOffice365Id(String office365Id) {
        this.office365Id = office365Id;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getAadInstance() {
        return aadInstance;
    }

    public void setAadInstance(String aadInstance) {
        this.aadInstance = aadInstance;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getToDoListResourceId() {
        return toDoListResourceId;
    }

    public void setToDoListResourceId(String toDoListResourceId) {
        this.toDoListResourceId = toDoListResourceId;
    }

    public String getIsEnableDir() {
        return isEnableDir;
    }

    public void setIsEnableDir(String isEnableDir) {
        this.isEnableDir = isEnableDir;
    }

    public String getAdConnectionString() {
        return adConnectionString;
    }

    public void setAdConnectionString(String adConnectionString) {
        this.adConnectionString = adConnectionString;
    }

    public String getAdDomainName() {
        return adDomainName;
    }

    public void setAdDomainName(String adDomainName) {
        this.adDomainName = adDomainName;
    }
}
