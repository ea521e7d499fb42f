/*
 * Describes one recommended insurance product with its coverage items, company, amounts, payment
 * frequency, term and a selection flag. It is Serializable so instances can be passed as a whole,
 * for example in Intent extras.
 */
package com.welretra.wuhan.jade.postJson;

import com.welretra.wuhan.jade.entity.CoverageItem;

import java.io.Serializable;
import java.util.List;

public class ProductJsonData implements Serializable{
    /**
     * A fixed UID keeps previously serialised instances readable after fields change.
     * Serialisation also only succeeds if CoverageItem is Serializable, because
     * recommendedProductRevenue holds CoverageItem objects.
     */
    private static final long serialVersionUID = -3515388342269611905L;
    public String recommendedproductrecordsId;
    public List<CoverageItem> recommendedProductRevenue;

    public String recommendedrecordsId;//推荐产品id
    public String paymentfrequencyId;//缴费频次id
    public String recommendedproductrecordsTotalamount;//总保额
    public String insurancecompanyName;//保险公司名称
    public String insurancecompanyImg;
    public String productId;
    public String productName;
    public String ageLimit = "";//年龄
    public String frequency = "";


    public String position;
    public String productlifeId;//保险期限
    public String classificationName;
    /**
     * Defaults to false; ageLimit and frequency default to "", and every other field defaults to
     * null.
     */
    public boolean isSelected;
    public String denominationCurrency;
}
