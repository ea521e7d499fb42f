/*
 * Flat product record with company, label, image, limitation and audit fields. A selection flag
 * and a serial number sit beside the product data.
 */
package com.welretra.wuhan.jade.entity;

public class ChooseProductItem {
    public int productId;
    public String productName;
    public String paymentTerm;
    public String reasons;
    public String goalSetting;
    public int insurancecompanyId;
    public String insurancecompanyName;
    /**
     * Label ids and images are each held in one string, not in a list.
     */
    public String lableIds;
    public String imgs;
    public String productLogoimg;
    public String limitations;
    public String productBriefintroduction;
    public String productAffiliatedcompany;
    public String productCreationtime;
    public String productcreatorId;
    public String productmodifiedbyId;
    public String productModificationtime;
    public String productDelete;
    public int productClassification;
    public String productState;
    public String productNumber;
    public String productDisplayname;
    public String recommendedRiskProfile;

    /**
     * These two fields are not part of the product data; they hold list-selection state and an
     * ordering number.
     */
    public boolean isSelected;
    public int serialNumber;
}
