/*
 * Stand-in for QuickSDK's order: keeps what the game sets.
 */
package com.quicksdk.entity;

public class OrderInfo {
    private String cpOrderID;
    private String goodsName;
    private int count;
    private double amount;
    private String goodsID;
    private String extrasParams;
    private String goodsDesc;

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getCpOrderID() {
        return cpOrderID;
    }

    public double getAmount() {
        return amount;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }
}
