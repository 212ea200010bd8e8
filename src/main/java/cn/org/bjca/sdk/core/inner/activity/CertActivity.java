/*
 * Shows the details of one certificate: onCreate inflates a layout found by name, sets up the
 * header, then copies the five fields of the CertBean passed as the "certBean" extra into text
 * views looked up by id name.
 */
package cn.org.bjca.sdk.core.inner.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.org.bjca.sdk.core.inner.bean.CertBean;
import cn.org.bjca.sdk.core.utils.ResUtil;

/**
 * 证书详情页：展示 intent 中的 certBean
 */
public class CertActivity extends BaseYwxActivity {

    @Override
    protected int getHeaderCustomLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResUtil.getLayoutId(this, "mo_ywx_module_activity_cert"));
        initHeaderView();
        CertBean certBean = (CertBean) getIntent().getSerializableExtra("certBean");
        // Without the extra, no view is filled.
        if (certBean != null) {
            setText("ywx_id_cert_tv_name", certBean.getUserName());
            setText("ywx_id_cert_tv_phone", certBean.getPhoneNum());
            setText("ywx_id_cert_tv_sn", certBean.getCertSn());
            setText("ywx_id_cert_tv_start", certBean.getStartDate());
            setText("ywx_id_cert_tv_end", certBean.getEndDate());
        }
    }

    /**
     * Looks the view up by its resource id name through the base class, then sets the text; a null
     * text is passed on unchanged.
     */
    private void setText(String idName, String text) {
        TextView textView = findViewByIdKey(idName);
        textView.setText(text);
    }

    /**
     * Has the public single-View signature Android needs for an XML onClick handler, and only
     * closes this page.
     */
    public void goBack(View v) {
        finish();
    }
}
