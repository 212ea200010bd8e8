/*
 * Shows a blood-sugar summary card from an AppFindCaseBriefBean and opens an H5 management page
 * when the card is tapped. The host hands the bean in through setdata, which keeps it in
 * curAppFindCaseBriefBean and fills the reading, the indicator icon, the measure date and the next
 * follow-up date. initData refills the card from that kept bean if one is already set. The click
 * handler reads the same bean to build its request parameters.
 */
package com.example.mylibraryslow.healthmain;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.BaseFragment;
import com.example.mylibraryslow.browser.UrlH5Config;
import com.example.mylibraryslow.modlebean.AppFindCaseBriefBean;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.Map;

public class Slow_manager_tangniaobing_Fragment extends BaseFragment {
    ImageView shifouyichangiv;
    TextView tangniaobing_slow;
    TextView tangniaobingtime_slow,tangniaobingnext_slow,tangniaobingstates_slow;
    AutoLinearLayout tangniaobingly;
    AppFindCaseBriefBean curAppFindCaseBriefBean;
    /**
     * The arguments bundle stays empty, so the card's data comes only from setdata.
     */
    public static Slow_manager_tangniaobing_Fragment newInstance() {
        Slow_manager_tangniaobing_Fragment fragment = new Slow_manager_tangniaobing_Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slow_manager_tangniaobing, container, false);
        AutoUtils.auto(view);
        shifouyichangiv=view.findViewById(R.id.xueyatv_state_iv);
        tangniaobing_slow=view.findViewById(R.id.tangniaobingtv_slow);
        tangniaobingtime_slow=view.findViewById(R.id.tangniaobingtv_time_slow);
        tangniaobingnext_slow=view.findViewById(R.id.tangniaobingtv_nexttime_slow);
        tangniaobingstates_slow=view.findViewById(R.id.tangniaobingtv_state_slow);
        tangniaobingly=view.findViewById(R.id.tangniaobingly);
        // The font is loaded from assets each time the view is created, and createFromAsset throws
        // if the file is not in the app's assets.
        tangniaobing_slow.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "BEBAS.TTF"));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initCreate();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    protected void init() {
    }

    @Override
    protected void initData() {
        // When a view is created again after setdata has already run, this refills the new widgets
        // from the kept bean; before any setdata it does nothing.
        if(curAppFindCaseBriefBean!=null)
            setdata(curAppFindCaseBriefBean);
    }

    @Override
    protected void initView() {
    }
    @Override
    protected void initListener() {
        tangniaobingly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,Object> map=new HashMap<>();
                // Needs a bean with a diabetes record from setdata; a tap before that is ignored.
                if(curAppFindCaseBriefBean==null||curAppFindCaseBriefBean.getDiabetes()==null)
                    return;
                // The three diabetes fields go into the map under the keys id, archiveId and
                // diseasesCode, and are passed with the path to UrlH5Config.toBrowser.
                map.put("id",curAppFindCaseBriefBean.getDiabetes().getId());
                map.put("archiveId",curAppFindCaseBriefBean.getDiabetes().getArchiveId());
                map.put("diseasesCode",curAppFindCaseBriefBean.getDiabetes().getDiseasesCode());
                UrlH5Config.toBrowser(getActivity(),  "/patient/management",map);
            }
        });

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The bean is stored before any view is touched, so the click handler and initData can use it
     * even when filling the views fails.
     */
    public void setdata(AppFindCaseBriefBean mAppFindCaseBriefBean){
        this.curAppFindCaseBriefBean=mAppFindCaseBriefBean;
        try {
            tangniaobing_slow.setText(mAppFindCaseBriefBean.getDiabetes().getBloodSugar());
            // The indicator shows when the flag is null, empty or "1", and is hidden for any other
            // value. For example, "0" gives GONE.
            if(TextUtils.isEmpty(mAppFindCaseBriefBean.getDiabetes().getNormalFlag())||mAppFindCaseBriefBean.getDiabetes().getNormalFlag().equals("1"))
                shifouyichangiv.setVisibility(View.VISIBLE);
            else
                shifouyichangiv.setVisibility(View.GONE);
            // The value is appended by string concatenation, so a null date appears as the text
            // "null" after the prefix.
            tangniaobingtime_slow.setText("测量时间:  "+mAppFindCaseBriefBean.getDiabetes().getMeasureDate());
            tangniaobingnext_slow.setText("下次随访:  "+mAppFindCaseBriefBean.getDiabetes().getNextFollowupDate());

        }catch (Exception e){
            // Any exception, such as a null diabetes record, is only printed. The widgets set
            // before the failing step keep their new text, and the rest keep their old content.
            e.printStackTrace();
        }
    }

}
