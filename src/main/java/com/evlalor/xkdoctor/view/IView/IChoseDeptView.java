package com.evlalor.xkdoctor.view.IView;

import com.evlalor.xkdoctor.model.DeptModel;
import com.evlalor.xkdoctor.view.base.IBaseProgressView;

import java.util.List;

/**
 * 功能作用：选择部门view接口
 */

public interface IChoseDeptView extends IBaseProgressView {

    /**
     * 刷新部门列表
     */
    void resetDataToRecycler(List<DeptModel> mAllDeptList);
}
