/*
 * Holds one service or operator as nine text fields and two ints, all stored and returned as given
 * with no parsing or checks; getLogoUrl hands back serviceId itself rather than a built address.
 */
package com.norvalia.model;

/**
 * One service or operator row of the OperatorList table (also the GetServiceList reply).
 */
public class ServiceItem {
    /**
     * serviceMode and planLink are free text kept as received; nothing here checks that planLink
     * is a valid link.
     */
    private String serviceId, serviceName, smsCode, serviceType, operatorId, serviceMode, planLink;
    private String circleName, imageName;
    /**
     * ubServices and icon default to 0 until their setters run.
     */
    private int ubServices, icon;

    public String getServiceId() { return serviceId; }
    public void setServiceId(String serviceId) { this.serviceId = serviceId; }
    public String getServiceName() { return serviceName; }
    public void setServiceName(String serviceName) { this.serviceName = serviceName; }
    public String getSmsCode() { return smsCode; }
    public void setSmsCode(String smsCode) { this.smsCode = smsCode; }
    public String getServiceType() { return serviceType; }
    public void setServiceType(String serviceType) { this.serviceType = serviceType; }
    public String getOperatorId() { return operatorId; }
    public void setOperatorId(String operatorId) { this.operatorId = operatorId; }
    public String getServiceMode() { return serviceMode; }
    public void setServiceMode(String serviceMode) { this.serviceMode = serviceMode; }
    public String getPlanLink() { return planLink; }
    public void setPlanLink(String planLink) { this.planLink = planLink; }
    public int getUbServices() { return ubServices; }
    public void setUbServices(int ubServices) { this.ubServices = ubServices; }
    public int getIcon() { return icon; }
    public void setIcon(int icon) { this.icon = icon; }
    /**
     * circleName and imageName have no setters, so these two getters always return null.
     */
    public String getCircleName() { return circleName; }
    public String getImageName() { return imageName; }
    /** The logo is fetched by service id. */
    public String getLogoUrl() { return serviceId; }
}
