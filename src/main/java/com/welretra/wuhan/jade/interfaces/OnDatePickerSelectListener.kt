/*
 * Callback interface that delivers a selected date as a string.
 */
package com.welretra.wuhan.jade.interfaces

interface OnDatePickerSelectListener {
    fun onSelect(date: String)
}
