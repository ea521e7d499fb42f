/* Stand-in for AndroidAutoSize (me.jessyan.autosize.internal): only what the app calls. */
package me.jessyan.autosize.internal;

/** A page that gives its own design size for screen adaptation. */
public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
