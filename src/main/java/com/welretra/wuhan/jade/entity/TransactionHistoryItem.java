/*
 * Plain string holder for one transaction history row; all three fields start null.
 */
package com.welretra.wuhan.jade.entity;

public class TransactionHistoryItem {
    //等级名称
    //充值时间
    //充值金额
    public String membershiplevelName;
    public String rechargeAmountofmoney;
    public String rechargeTime;

}
