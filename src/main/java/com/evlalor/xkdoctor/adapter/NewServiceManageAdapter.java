/*
 * Renders one row per department with a nested list of its inquiry services and routes actions
 * from that inner list. Toggling a switch in a child row calls
 * NewServiceManageActivity.openService or closeService with the department id and the inquiry id.
 * Taps on a child's source or arrange control open SourceNumManageActivity or
 * ManageArrangeActivity, carrying the same two ids as extras.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.setting.ServeManageBean;
import com.evlalor.xkdoctor.view.serviceManage.ManageArrangeActivity;
import com.evlalor.xkdoctor.view.serviceManage.NewServiceManageActivity;
import com.evlalor.xkdoctor.view.serviceManage.SourceNumManageActivity;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;
import java.util.Objects;

public class NewServiceManageAdapter extends BaseQuickAdapter<ServeManageBean, BaseViewHolder> {

	public NewServiceManageAdapter(List<ServeManageBean> item) {
		super(R.layout.service_manage_item, item);
	}

	@Override
	protected void convert(BaseViewHolder helper, final ServeManageBean item) {
		if (item != null) {
			helper.setText(R.id.tv_deptName,item.getDeptName());
			List<ServeManageBean.InquiryListBean> inquiryListBeanList = item.getInquiryList();

			((RecyclerView) helper.getView(R.id.recyclerview_inner)).setLayoutManager(new LinearLayoutManager(mContext));
			ServiceManageChildAdapter innerAdapter = new ServiceManageChildAdapter(inquiryListBeanList, new ServiceManageChildAdapter.ItemClickInterface() {
				@Override
				public void onItemClick(ServeManageBean.InquiryListBean inquiryListitemModel, boolean onoff, SwitchButton switcher, TextView openTextview, TextView manageTextView, CompoundButton.OnCheckedChangeListener changeListener) {
					// Turning a service on hides the open hint and enables the manage control
					// right here; turning it off leaves those view changes to closeService, which
					// receives both views.
					if (onoff) {
						NewServiceManageActivity.openService(mContext,switcher,inquiryListitemModel.getTemplateWeekList(),
								item.getId(),inquiryListitemModel.getId(),inquiryListitemModel.getId(),changeListener);
						// requireNonNull throws a NullPointerException if the child adapter passes
						// no view.
						Objects.requireNonNull(openTextview).setVisibility(View.GONE);
						Objects.requireNonNull(manageTextView).setEnabled(true);
					} else {
						NewServiceManageActivity.closeService(mContext, switcher, openTextview, manageTextView
								,item.getId(),inquiryListitemModel.getId(),inquiryListitemModel.getId(),changeListener);
					}
				}
			});
			((RecyclerView) helper.getView(R.id.recyclerview_inner)).setAdapter(innerAdapter);
			innerAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
				@Override
				public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
					// The item is read from the child adapter handed to the callback, so it is the
					// inquiry service, while item from the enclosing bind supplies the department
					// id.
					ServeManageBean.InquiryListBean itemInfo = (ServeManageBean.InquiryListBean) adapter.getItem(position);
					if(itemInfo!=null) {
						if(view.getId() == R.id.tv_manage_source) {//点击设置号源
							Intent intent = new Intent(mContext,SourceNumManageActivity.class);
							intent.putExtra(SConstant.deptId,item.getId());
							intent.putExtra(SConstant.inquiryId,itemInfo.getId());

							// hasArrange is added only when the service already has at least one
							// week template; a null or empty list leaves the extra absent.
							if(itemInfo.getTemplateWeekList()!=null&&itemInfo.getTemplateWeekList().size()>0) {
								intent.putExtra("hasArrange","true");
							}
							mContext.startActivity(intent);
						}else if(view.getId() == R.id.tv_manage_arrange) {//点击设置排班
							Intent intent = new Intent(mContext,ManageArrangeActivity.class);
							intent.putExtra(SConstant.deptId,item.getId());
							intent.putExtra(SConstant.inquiryId,itemInfo.getId());
							mContext.startActivity(intent);
						}
					}
				}
			});
		}
	}

}
