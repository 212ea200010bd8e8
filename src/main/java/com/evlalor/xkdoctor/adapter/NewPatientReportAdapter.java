/*
 * Binds a list of DeptBean departments to patient_report_item rows through BaseQuickAdapter. Each
 * row shows the department name in tv_name, and null names go through StringUtils.processNullStr
 * first.
 */
package com.evlalor.xkdoctor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.consult.DeptBean;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

public class NewPatientReportAdapter extends BaseQuickAdapter<DeptBean, BaseViewHolder> {

	public NewPatientReportAdapter(List<DeptBean> item) {
		super(R.layout.patient_report_item, item);
	}

	@Override
	protected void convert(BaseViewHolder helper, DeptBean item) {
		if (item != null) {
			if (item != null) {
				helper.setText(R.id.tv_name,
						StringUtils.processNullStr(item.getDeptName()));
			}
		}
	}

}
