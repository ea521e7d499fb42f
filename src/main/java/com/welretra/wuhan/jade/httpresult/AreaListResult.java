/*
 * Response that carries its AreaDataItem entries in a field named result rather than data.
 */
package com.welretra.wuhan.jade.httpresult;

import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.entity.AreaDataItem;

import java.util.List;

public class AreaListResult extends BaseDataResult {
    public List<AreaDataItem> result;
}
