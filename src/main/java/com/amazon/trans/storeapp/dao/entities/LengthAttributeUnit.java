/*
 * Pairs each unit constant with its short code, returned by getUnit; for example, CENTIMETRE gives
 * "CM".
 */
package com.amazon.trans.storeapp.dao.entities;

public enum LengthAttributeUnit {
    METRE("M"),
    CENTIMETRE("CM"),
    MILLIMETRE("MM");
    private final String unit;
    LengthAttributeUnit(String unit){
        this.unit= unit;
    }
    public String getUnit(){
        return this.unit;
    }
}
