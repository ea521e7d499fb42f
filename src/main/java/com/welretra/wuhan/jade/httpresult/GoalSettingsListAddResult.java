/*
 * Response whose data is a flat list of GoalSettingsItem entries.
 */
package com.welretra.wuhan.jade.httpresult;

import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.entity.GoalSettingsItem;

import java.util.List;

public class GoalSettingsListAddResult extends BaseDataResult {

    public List<GoalSettingsItem> data;
}
