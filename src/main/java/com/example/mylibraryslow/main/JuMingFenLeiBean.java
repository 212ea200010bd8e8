/*
 * Plain data holder for a type, an icon, a dictionary value and a resident count, each read and
 * written through a getter and setter with no checks or conversion.
 */
package com.example.mylibraryslow.main;

/**
 bean
 */

public class JuMingFenLeiBean {

    private String Type;
    private String icon;
    private String dictValue;
    /**
     * Being an int, it reads as 0 until set, never null.
     */
    private int residents;

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public int getResidents() {
        return residents;
    }

    public void setResidents(int residents) {
        this.residents = residents;
    }
}
