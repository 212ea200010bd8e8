/*
 * Binds ManageArrModel items to patient_manage_item rows through BaseQuickAdapter, writing each
 * item's week name into tv_name; a null item leaves its row unbound.
 */
package com.evlalor.xkdoctor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.ManageArrModel;

import java.util.List;

public class PatientManageAdapter extends BaseQuickAdapter<ManageArrModel, BaseViewHolder> {

	public PatientManageAdapter(List<ManageArrModel> item) {
		super(R.layout.patient_manage_item, item);
	}

	@Override
	protected void convert(BaseViewHolder helper, ManageArrModel item) {
		if (item != null) {
			if (item != null) {
				helper.setText(R.id.tv_name, item.getWeekName());
			}
		}
	}

}
