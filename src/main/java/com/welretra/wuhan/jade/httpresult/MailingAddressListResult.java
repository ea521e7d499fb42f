/*
 * Response whose data is a flat list of MailingAddressItem entries.
 */
package com.welretra.wuhan.jade.httpresult;

import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.entity.MailingAddressItem;

import java.util.List;

public class MailingAddressListResult extends BaseDataResult{
    public List<MailingAddressItem> data;
}
