/* Stand-in for Android-PickerView 4.1.x wheel (com.contrarywind): only what the app calls. */
package com.contrarywind.interfaces;

/** Items that give their own wheel text. */
public interface IPickerViewData {
    String getPickerViewText();
}
