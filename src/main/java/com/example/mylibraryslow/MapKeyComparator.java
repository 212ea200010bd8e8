/*
 * Orders String keys in natural lexicographic order using String.compareTo.
 */
package com.example.mylibraryslow;

import java.util.Comparator;

class MapKeyComparator implements Comparator<String> {

    @Override
    public int compare(String str1, String str2) {

        return str1.compareTo(str2);
    }
}
