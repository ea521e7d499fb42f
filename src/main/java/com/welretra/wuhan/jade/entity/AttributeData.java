/*
 * Serializable specification class, given by an id and name, that owns the list of its values;
 * each value has its own selection flag.
 */
package com.welretra.wuhan.jade.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AttributeData implements Serializable {

    public String specificationClassId;
    public String specificationClassName;
    public List<AttrValues> specification = new ArrayList<>();

    /**
     * This is a non-static inner class. Every AttrValues needs an enclosing AttributeData to be
     * constructed, and Java serialization writes that hidden outer reference out with it.
     */
    public class AttrValues implements Serializable {
        public String specificationId;
        public String specificationName;
        public boolean isSelected;

        @Override
        public String toString() {
            return "AttrValues{" +
                    "specificationId='" + specificationId + '\'' +
                    ", specificationName='" + specificationName + '\'' +
                    ", isSelected=" + isSelected +
                    '}';
        }

    }
}
