/*
 * Lists four picker kinds: gender, years, company and smoking.
 */
package com.welretra.wuhan.jade.entity.picker;

public enum PickerType {
    GENDER, YEARS, COMPANY, SMOKING
}
