/*
 * Loads an organisation's inpatient department list, labels each department with an upper-case
 * spell name and a one-letter group key, and gives the attached view a filtered, pinyin-sorted
 * list. getData fetches and caches the full list, then calls filterData with an empty keyword so
 * everything shows. Later filterData calls narrow the cached list without another request.
 * attachView must run first, since it creates the comparator that filterData sorts with.
 */
package com.evlalor.xkdoctor.presenter;

import android.text.TextUtils;

import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.ConsultCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.DeptModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.IView.IChoseDeptView;
import com.evlalor.xkdoctor.widget.CharacterParser;
import com.evlalor.xkdoctor.widget.recyclerView.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChoseDeptPresenter implements Presenter<IChoseDeptView> {

    private IChoseDeptView iView;
    /**
     * dataList is replaced on each successful fetch; showData is one list kept for the presenter's
     * life, cleared and refilled on every filter, so the view always receives the same instance.
     */
    private List<DeptModel> dataList, showData = new ArrayList<DeptModel>();
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;

    @Override
    public void attachView(IChoseDeptView vi) {
        iView = vi;
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
    }

    @Override
    public void detachView() {
        iView = null;
    }

    public void getData(String keyword) {
        iView.showProgress();

        ConsultCtrl.getInpatientDeptList(SConstant.getOrgCode(), keyword, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String extra) {
                // The fetched list is cached before the view check, so a result that arrives after
                // detach still replaces dataList.
                dataList = filledData(FastJsonUtil.getListObjects(data, DeptModel.class));
                if (iView == null) {
                    return;
                }
                filterData("");
                iView.dismissProgress();
            }

            @Override
            protected void onAPIFailure(String data, String msg, String extra) {
                if (iView != null) {
                    iView.dismissProgress();
                }
                ToastUtil.showMessage(msg);
            }
        });
    }

    public void filterData(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            showData.clear();
            showData.addAll(dataList);
        } else {
            showData.clear();
            for (DeptModel model : dataList) {
                String deptName = StringUtils.processNullStr(model.getDeptName());
                String spellCode = StringUtils.processNullStr(model.getSpellCode());
                // Department names match the keyword as typed, while spell codes are checked
                // against the upper-cased keyword: typing nk keeps a department whose spell code
                // contains NK.
                if (deptName.contains(keyword) || spellCode.contains(keyword.toUpperCase())
                        ) {
                    showData.add(model);
                }
            }
        }
        Collections.sort(showData, pinyinComparator);
        iView.resetDataToRecycler(showData);

    }


    /**
     * 为列表填充数据，并按拼音首字母设置分组字母
     */
    private ArrayList<DeptModel> filledData(List<DeptModel> date) {
        // Null entries are dropped. A spell code of nk gives spell name NK and group key N; a code
        // that starts with a digit, or an empty code, gives group key #.
        ArrayList<DeptModel> mSortList = new ArrayList<DeptModel>();

        for (int i = 0; i < date.size(); i++) {
            DeptModel sortModel = date.get(i);
            if (sortModel != null) {
                String spellCode = StringUtils.processNullStr(sortModel.getSpellCode());
                sortModel.setSpellName(spellCode.toUpperCase());
                // An empty or missing spell code is grouped under "#".
                String sortString = spellCode.isEmpty() ? "#" : spellCode.substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sortModel.setsA(sortString.toUpperCase());
                } else {
                    sortModel.setsA("#");
                }
                mSortList.add(sortModel);
            }

        }
        return mSortList;

    }
}
