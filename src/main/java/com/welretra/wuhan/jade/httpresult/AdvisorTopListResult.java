/*
 * Response whose data is a plain list of AdvisorTopItem entries, with no paging fields.
 */
package com.welretra.wuhan.jade.httpresult;

import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.entity.AdvisorTopItem;

import java.util.List;

public class AdvisorTopListResult extends BaseDataResult {

    public List<AdvisorTopItem> data;
}
