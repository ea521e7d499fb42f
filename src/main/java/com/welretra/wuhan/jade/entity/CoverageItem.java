/*
 * Serializable coverage row: a per-year payment schedule plus earnings, id, insured and payment
 * amounts, a position and a display flag. All amounts are kept as strings.
 */
package com.welretra.wuhan.jade.entity;

import java.io.Serializable;
import java.util.List;

public class CoverageItem implements Serializable{


    /**
     *         "annualPaymentschedule": [{
     *             "year": "ANNUAL",    //保险产品中的年度
     *             "positionId": 0, //year1 =1 ···
     *         }],
     *
     *         "earnings":"55",  //收益/元
     *         "id":  "0",                 //year1 head
     *         "insuredAmount": "55",      //金额 0 = N/A
     *         "paymentAmount": "1111",    //年缴总金额
     */

    public List<CoverageYearItem>     annualPaymentschedule;
    public String                    earnings;
    public String                    id;
    public String                    insuredAmount;
    public String                    paymentAmount;
    /**
     * CoverageYearItem also stores positionId, and nothing in these classes keeps the two values
     * in step.
     */
    public	int	positionId;
    /**
     * Display state, not part of the described payload.
     */
    public boolean isBenefitIllustrationShow;

    private static final long serialVersionUID = 853427986596988151L;
}
