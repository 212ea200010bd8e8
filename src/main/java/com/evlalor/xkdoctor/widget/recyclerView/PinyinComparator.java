/*
 * Orders DeptModel entries by their getsA() string and places the "#" group after every other
 * value. Ties are broken by spell code, compared after upper-casing so case is ignored. Both
 * fields pass through StringUtils.processNullStr before comparison.
 */
package com.evlalor.xkdoctor.widget.recyclerView;

import com.evlalor.xkdoctor.model.DeptModel;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.Comparator;

/**
 * 科室按拼音首字母排序，"#"（非字母开头）排在最后；同一字母内按拼音码排
 */
public class PinyinComparator implements Comparator<DeptModel> {

    @Override
    public int compare(DeptModel o1, DeptModel o2) {
        String s1 = StringUtils.processNullStr(o1.getsA());
        String s2 = StringUtils.processNullStr(o2.getsA());
        boolean other1 = "#".equals(s1);
        boolean other2 = "#".equals(s2);
        // Exactly one side is "#": e.g. "#" against "Z" returns 1. This puts "#" after "Z",
        // although '#' sorts before letters in plain compareTo.
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int result = s1.compareTo(s2);
        if (result != 0) {
            return result;
        }
        return StringUtils.processNullStr(o1.getSpellCode()).toUpperCase()
                .compareTo(StringUtils.processNullStr(o2.getSpellCode()).toUpperCase());
    }
}
