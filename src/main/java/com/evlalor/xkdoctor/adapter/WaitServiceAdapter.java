/*
 * Binds a list of pending consultations grouped by date. Each group row shows its date and holds a
 * nested RecyclerView that uses WaitServiceChildAdapter for that group's inquiries. Tapping a
 * child row opens PreConsultMsgActivity with the inquiry's identifiers, patient name and
 * reservation time. Tapping accept compares the reservation time with the current time. If it is
 * more than 30 minutes ahead, a notice dialog blocks the action; otherwise, on Android M and
 * later, a Dexter check requests storage, camera, phone-state and audio permissions. The click
 * handler and the later rationale callback share mPermissionDescribe.
 */
package com.evlalor.xkdoctor.adapter;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.consult.GroupInquiryListModel;
import com.evlalor.xkdoctor.model.consult.InquiryBean;
import com.evlalor.xkdoctor.utils.DateUtils;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.PermissionUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.view.IM.ImgConsult.PreConsultMsgActivity;
import com.evlalor.xkdoctor.widget.CustomDialog;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 待服务列表适配器
 */
public class WaitServiceAdapter extends BaseQuickAdapter<GroupInquiryListModel, BaseViewHolder> {
    /**
     * Label inserted into the rationale prompt. It is assigned just before each permission check,
     * so the asynchronous rationale callback reads the value for that request.
     */
    private String mPermissionDescribe = "";//权限授权描述

    /**
     * The layout wait_service_item must contain tv_date and rv_child, because convert looks both
     * of them up.
     */
    public WaitServiceAdapter(List<GroupInquiryListModel> data) {
        super(R.layout.wait_service_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GroupInquiryListModel item) {
        if (null != item) {
            // Only values longer than 10 characters are cut to their first ten, so a "yyyy-MM-dd
            // HH:mm:ss" value keeps "yyyy-MM-dd". Shorter or empty values leave tv_date as it was
            // from its previous binding.
            if (!StringUtils.isEmpty(item.getGroupDate()) && item.getGroupDate().length() > 10) {
                helper.setText(R.id.tv_date, item.getGroupDate().substring(0, 10));
            }

            List<InquiryBean> mChildData = item.getList();
            ((RecyclerView) helper.getView(R.id.rv_child)).setLayoutManager(new LinearLayoutManager(mContext));
            WaitServiceChildAdapter mChildAdapter = new WaitServiceChildAdapter(mChildData);
            ((RecyclerView) helper.getView(R.id.rv_child)).setAdapter(mChildAdapter);
            mChildAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The null check skips a position that yields no item.
                    InquiryBean childItem = (InquiryBean) adapter.getItem(position);
                    if (null != childItem) {
                        Intent mIt = new Intent(mContext, PreConsultMsgActivity.class);
                        // The record id goes under "defaultIntentKey" and is separate from the
                        // inquiryId extra.
                        mIt.putExtra("defaultIntentKey", childItem.getId());
                        mIt.putExtra("inquiryId", childItem.getInquiryId());
                        mIt.putExtra("userId", childItem.getUserId());
                        mIt.putExtra("patientName", childItem.getPatientName());
                        mIt.putExtra("reservationTime", childItem.getReservationTime());
                        mContext.startActivity(mIt);
                    }
                }
            });
            mChildAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    InquiryBean childItem = (InquiryBean) adapter.getItem(position);
                    if (null != childItem) {
                        // The same pattern formats the current time and parses the reservation
                        // time, so reservation times must be in "yyyy-MM-dd HH:mm" form. Locale.US
                        // keeps the formatted digits independent of the device locale.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                        String date_now = DateUtils.getCurrentTimeInString(formatter);//当前时间
                        String date_appTime = childItem.getReservationTime();//预约时间
                        if (view.getId() == R.id.tv_accept) {//接单
                            if (!StringUtils.isEmpty(date_appTime)) {//接诊时间
                                // Following the comment on the next line, a count of 45 shows the
                                // dialog. A count of 30 or less goes on to the permission check.
                                int minute = DateUtils.getMinuteCount(date_now, date_appTime, formatter);
                                if (minute > 30) {//预约时间距离当前差大于30分钟，提示不能提前接诊
                                    showDialog();
                                } else {//权限判断
                                    // Below Android M this branch does nothing more, since those
                                    // versions grant permissions at install time.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        mPermissionDescribe = "发起视频";
                                        PermissionUtil.dexterMultipleCheck(mContext, new MultiplePermissionsListener() {
                                            @Override
                                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                                report.areAllPermissionsGranted();
                                            }

                                            @Override
                                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                                LogUtil.e("onPermissionRationale", "无授权&&非第一次授权&&非勾选“不再提醒” 时会打开。");
                                                // Hands the Dexter token to PermissionUtil with a
                                                // prompt built from mPermissionDescribe, here
                                                // "应用需要发起视频权限,请开启".
                                                PermissionUtil.onPermissionRationaleShouldBeShown(mContext, token, "应用需要" + mPermissionDescribe + "权限,请开启");
                                            }
                                        }, mPermissionDescribe, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
                                    }
                                }
                            }
                        } else if (view.getId() == R.id.tv_refuse) {//拒诊
                            // Refusing requires both a record id and a reservation time.
                            if (!StringUtils.isEmpty(childItem.getId()) && !StringUtils.isEmpty(date_appTime)) {
                                int minute = DateUtils.getMinuteCount(date_now, date_appTime, formatter);
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * 未到接诊时间的提示弹窗
     */
    public void showDialog() {
        final CustomDialog customDialog = new CustomDialog(mContext, "", "视频问诊最早可以提前30分钟接诊，您还未到接诊时间。", "确定", false, false);
        customDialog.show();
        // With both flags off, the back key and outside taps cannot close the dialog, so only its
        // own buttons dismiss it.
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        // Confirm and cancel both just dismiss, because the notice only needs to be acknowledged.
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (null != customDialog) {
                    customDialog.dismiss();
                }
            }

            @Override
            public void doCancel() {
                if (null != customDialog) {
                    customDialog.dismiss();
                }
            }
        });

    }
}
