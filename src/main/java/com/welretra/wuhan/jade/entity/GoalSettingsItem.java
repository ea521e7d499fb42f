/*
 * One selectable question option with its id and text.
 */
package com.welretra.wuhan.jade.entity;

public class GoalSettingsItem {
    public int privatecustomizationissuesId;
    public String privatecustomizationIssues;
    public boolean isSelect;
}
