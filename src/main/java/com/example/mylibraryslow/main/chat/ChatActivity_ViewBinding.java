/*
 * Binds ChatActivity's view fields to views looked up by id in a layout, and routes clicks on ten
 * of them to the activity's single onViewClicked method. The one-argument constructor uses the
 * activity window's decor view as the lookup root, and the two-argument constructor does every
 * lookup and listener setup. Each clickable view is also kept in a private field here, so unbind
 * can detach its listener without reading the activity's fields. After unbind the activity's bound
 * fields are null, and a second unbind throws.
 */
package com.example.mylibraryslow.main.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.RecordButton;
import com.example.mylibraryslow.base.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ChatActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled in. unbind sets it to null and uses that null to detect a repeated
     * call.
     */
    private ChatActivity target;

    /**
     * The ten views that get click listeners. They are kept only so unbind can remove those
     * listeners.
     */
    private View etInputView;
    private View ivFunctionView;
    private View ivVoiceView;
    private View llCooperationView;
    private View llDiagnosisView;
    private View llFollowupView;
    private View llServiceView;
    private View llTwowayreferralView;
    private View llInformationView;
    private View llPhoneView;

    /**
     * Passing the decor view makes the whole window the search root, so ids in any part of the
     * activity's layout are found.
     */
    public ChatActivity_ViewBinding(ChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here throws when its id is absent from source, so the layout must contain all
     * of these ids. The quoted text only names the field and method in that error.
     */
    public ChatActivity_ViewBinding(final ChatActivity target, View source) {
        this.target = target;

        // A typed lookup also fails when the view found is not an instance of the given class, so
        // changing a widget type in the layout means changing it here too.
        target.zixunName = Utils.findRequiredViewAsType(source, R.id.zixun_name, "field 'zixunName'", TextView.class);
        target.zixunMiaoshu = Utils.findRequiredViewAsType(source, R.id.zixun_miaoshu, "field 'zixunMiaoshu'", TextView.class);
        target.zixunJieshu = Utils.findRequiredViewAsType(source, R.id.zixun_jieshu, "field 'zixunJieshu'", TextView.class);
        target.zixuntime = Utils.findRequiredViewAsType(source, R.id.zixuntime, "field 'zixuntime'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.esRefreshLayout = Utils.findRequiredViewAsType(source, R.id.easy_refresh_layout, "field 'esRefreshLayout'", SmartRefreshLayout.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
        // Reused for each clickable view. It is found untyped first, then cast for the activity's
        // field, stored for unbind, and given its listener, all as the same View.
        View view;
        view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'onViewClicked'");
        target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", EditText.class);
        etInputView = view;
        // The debouncing listener drops repeat clicks that arrive before it resets, then passes
        // the view on. onViewClicked receives clicks from ten sources and must tell them apart by
        // the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_function, "field 'ivFunction' and method 'onViewClicked'");
        target.ivFunction = Utils.castView(view, R.id.iv_function, "field 'ivFunction'", ImageView.class);
        ivFunctionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three layouts are bound without listeners, so clicks on them never reach
        // onViewClicked.
        target.rlInput = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'rlInput'", AutoRelativeLayout.class);
        target.layoutFunction = Utils.findRequiredViewAsType(source, R.id.layout_function, "field 'layoutFunction'", AutoRelativeLayout.class);
        target.rl_input_content = Utils.findRequiredViewAsType(source, R.id.rl_input_content, "field 'rl_input_content'", AutoRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
        target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        ivVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cooperation, "field 'llCooperation' and method 'onViewClicked'");
        target.llCooperation = Utils.castView(view, R.id.ll_cooperation, "field 'llCooperation'", AutoLinearLayout.class);
        llCooperationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_diagnosis, "field 'llDiagnosis' and method 'onViewClicked'");
        target.llDiagnosis = Utils.castView(view, R.id.ll_diagnosis, "field 'llDiagnosis'", AutoLinearLayout.class);
        llDiagnosisView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_followup, "field 'llFollowup' and method 'onViewClicked'");
        target.llFollowup = Utils.castView(view, R.id.ll_followup, "field 'llFollowup'", AutoLinearLayout.class);
        llFollowupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a plain field with no listener, unlike the clickable layouts around it.
        target.llgojiezhenly = Utils.findRequiredViewAsType(source, R.id.gojiezhenly, "field 'llgojiezhenly'", AutoLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onViewClicked'");
        target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", AutoLinearLayout.class);
        llServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivVoices and buVoice get no listener here. Any touch or recording behaviour for them has
        // to be set up by the activity itself.
        target.ivVoices = Utils.findRequiredViewAsType(source, R.id.iv_voices, "field 'ivVoices'", ImageView.class);
        target.buVoice = Utils.findRequiredViewAsType(source, R.id.bu_voice, "field 'buVoice'", RecordButton.class);
        // Untyped lookup, so the field takes any View subclass without a cast check.
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
        view = Utils.findRequiredView(source, R.id.ll_twowayreferral, "field 'llTwowayreferral' and method 'onViewClicked'");
        target.llTwowayreferral = Utils.castView(view, R.id.ll_twowayreferral, "field 'llTwowayreferral'", AutoLinearLayout.class);
        llTwowayreferralView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only binding between two clickable layouts. It is not in the list of views that
        // unbind detaches.
        target.bunengliaotianly = Utils.findRequiredViewAsType(source, R.id.bunengliaotianly, "field 'bunengliaotianly'", AutoLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_information, "field 'llInformation' and method 'onViewClicked'");
        target.llInformation = Utils.castView(view, R.id.ll_information, "field 'llInformation'", AutoLinearLayout.class);
        llInformationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
        target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", AutoLinearLayout.class);
        llPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining bindings are all plain lookups with no listeners. rvItemMenu is a second
        // RecyclerView, separate from recyclerView above.
        target.fugaineirong = Utils.findRequiredViewAsType(source, R.id.fugaineirong, "field 'fugaineirong'", TextView.class);
        target.llJiankangdangan3 = Utils.findRequiredViewAsType(source, R.id.ll_jiankangdangan3, "field 'llJiankangdangan3'", AutoLinearLayout.class);
        target.jiankangdangan4 = Utils.findRequiredViewAsType(source, R.id.jiankangdangan4, "field 'jiankangdangan4'", AutoLinearLayout.class);
        target.rvItemMenu = Utils.findRequiredViewAsType(source, R.id.rv_item_menu, "field 'rvItemMenu'", RecyclerView.class);
        target.gojiezhenlytwo = Utils.findRequiredViewAsType(source, R.id.gojiezhenlytwo, "field 'gojiezhenlytwo'", AutoLinearLayout.class);
        target.zixuntitlely = Utils.findRequiredViewAsType(source, R.id.zixuntitlely, "field 'zixuntitlely'", AutoLinearLayout.class);
    }

    @Override
    public void unbind() {
        ChatActivity target = this.target;
        // A repeated call fails here, before any field or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the work below, so even if a later step throws, any further call stops at
        // the check above.
        this.target = null;

        // Setting the activity's fields to null lets the activity stop holding the inflated views
        // once they are unbound.
        target.zixunName = null;
        target.zixunMiaoshu = null;
        target.zixunJieshu = null;
        target.zixuntime = null;
        target.recyclerView = null;
        target.esRefreshLayout = null;
        target.titleView = null;
        target.etInput = null;
        target.ivFunction = null;
        target.rlInput = null;
        target.layoutFunction = null;
        target.rl_input_content = null;
        target.ivVoice = null;
        target.llCooperation = null;
        target.llDiagnosis = null;
        target.llFollowup = null;
        target.llgojiezhenly = null;
        target.llService = null;
        target.ivVoices = null;
        target.buVoice = null;
        target.view2 = null;
        target.llTwowayreferral = null;
        target.bunengliaotianly = null;
        target.llInformation = null;
        target.llPhone = null;
        target.fugaineirong = null;
        target.llJiankangdangan3 = null;
        target.jiankangdangan4 = null;
        target.rvItemMenu = null;
        target.gojiezhenlytwo = null;
        target.zixuntitlely = null;

        // Each anonymous listener holds a reference to the activity. Removing it keeps views that
        // outlive the activity from keeping it reachable, and stops clicks from reaching an
        // unbound target.
        etInputView.setOnClickListener(null);
        etInputView = null;
        ivFunctionView.setOnClickListener(null);
        ivFunctionView = null;
        ivVoiceView.setOnClickListener(null);
        ivVoiceView = null;
        llCooperationView.setOnClickListener(null);
        llCooperationView = null;
        llDiagnosisView.setOnClickListener(null);
        llDiagnosisView = null;
        llFollowupView.setOnClickListener(null);
        llFollowupView = null;
        llServiceView.setOnClickListener(null);
        llServiceView = null;
        llTwowayreferralView.setOnClickListener(null);
        llTwowayreferralView = null;
        llInformationView.setOnClickListener(null);
        llInformationView = null;
        llPhoneView.setOnClickListener(null);
        llPhoneView = null;
    }
}
