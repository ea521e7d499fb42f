/*
 * Carries a list of string IDs for private customisation issues; null until assigned.
 */
package com.welretra.wuhan.jade.postJson;

import java.util.List;

public class GoalSettingsAddJsonData {
    public List<String> privatecustomizationissuesIds;
}
