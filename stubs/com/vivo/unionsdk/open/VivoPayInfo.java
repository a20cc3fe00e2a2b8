package com.vivo.unionsdk.open;

/**
 * Stand-in for the vivo union SDK's order: the goods, their price and who sells them.
 */
public class VivoPayInfo {
    private final String appId;
    private final String cpId;
    private final String productName;
    private final int productPrice;
    private final String extInfo;

    public VivoPayInfo(String appId, String cpId, String productName, int productPrice, String extInfo) {
        this.appId = appId;
        this.cpId = cpId;
        this.productName = productName;
        this.productPrice = productPrice;
        this.extInfo = extInfo;
    }

    @Override
    public String toString() {
        return "appId=" + appId + " cpId=" + cpId + " productName=" + productName
                + " productPrice=" + productPrice + " extInfo=" + extInfo;
    }
}
