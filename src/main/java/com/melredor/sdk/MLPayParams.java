/*
 * Mutable holder for one order, filled field by field and handed to MelreDorPay.pay, which passes
 * it to the pay plugin. No field is validated, so unset ints stay 0 and unset strings stay null.
 */
package com.melredor.sdk;

/**
 * One order as the game hands it to MelreDorPay.
 */
public class MLPayParams {
    private int buyNum;
    /**
     * A free-form string; no currency-code format is checked.
     */
    private String currency;
    private int coinNum;
    /**
     * Opaque order data. MLPayResult carries an extension back, and MLSDK.onPayResult reports that
     * as the order in its message.
     */
    private String extension;
    /**
     * Kept as an int, so prices are whole numbers in whatever unit the plugin expects.
     */
    private int price;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * Role and server ids are strings, while role level and the buy and coin counts are ints.
     */
    private String roleId;
    private int roleLevel;
    private String roleName;
    private String serverId;
    private String serverName;
    /**
     * The VIP value is stored as a string, not a number.
     */
    private String vip;

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
