/*
 * Shows one summary card built from the getCopd() part of an AppFindCaseBriefBean: a percentage
 * reading in a custom font, the measurement date and the next follow-up date. setdata stores the
 * bean before writing any view, and initData redraws a stored bean, so a bean set before the views
 * exist is shown once initData runs. A tap on the card opens /patient/management in the browser
 * with the getCopd() part's id, archiveId and diseasesCode.
 */
package com.example.mylibraryslow.healthmain;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.BaseFragment;
import com.example.mylibraryslow.browser.UrlH5Config;
import com.example.mylibraryslow.modlebean.AppFindCaseBriefBean;
import com.github.lazylibrary.util.StringUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.Map;

public class Slow_manager_manzufei_Fragment extends BaseFragment {

    ImageView shifouyichangiv;
    TextView xueya_slow, xueyatime_slow, xueyanexy_slow, xueyastates_slow;
    AutoLinearLayout gaoxueyaly;

    /**
     * Latest bean from setdata; null until the first call, and read by initData and the click
     * handler.
     */
    public AppFindCaseBriefBean curAppFindCaseBriefBeandata = null;


    /**
     * No arguments are put in the Bundle; data is supplied afterwards through setdata.
     */
    public static Slow_manager_manzufei_Fragment newInstance() {

        Bundle args = new Bundle();
        Slow_manager_manzufei_Fragment fragment = new Slow_manager_manzufei_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses its own layout, but with the same view ids as the pressure cards, so the lookups
        // below match theirs.
        View view = inflater.inflate(R.layout.fragment_slow_manager_manzufei, container, false);
        AutoUtils.auto(view);

        shifouyichangiv = view.findViewById(R.id.xueyatv_state_iv);

        xueya_slow = (TextView) view.findViewById(R.id.xueyatv_slow);
        xueyatime_slow = view.findViewById(R.id.xueyatv_time_slow);
        xueyanexy_slow = view.findViewById(R.id.xueyatv_nexttime_slow);
        xueyastates_slow = view.findViewById(R.id.xueyatv_state_slow);
        gaoxueyaly = view.findViewById(R.id.gaoxueyaly);

        // The asset font is applied only to the percentage text.
        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "BEBAS.TTF");
        xueya_slow.setTypeface(typeFace);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after all view fields are assigned, so anything started here can use them.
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
        // Redraws a bean stored by an earlier setdata whose view writes could not complete.
        if (curAppFindCaseBriefBeandata != null) {
            setdata(curAppFindCaseBriefBeandata);
        }
    }


    @Override
    protected void initListener() {
        // The card background is set in code here, independent of any data, and replaces whatever
        // the layout defines.
        gaoxueyaly.setBackground(getActivity().getResources().getDrawable(R.mipmap.bg_mbcard_manzufei));
        gaoxueyaly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any setdata call does nothing.
                if (curAppFindCaseBriefBeandata == null) {
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                // All three values come from getCopd() when the tap happens, so they follow the
                // latest setdata.
                params.put("id", curAppFindCaseBriefBeandata.getCopd().id);
                params.put("archiveId", curAppFindCaseBriefBeandata.getCopd().getArchiveId());
                params.put("diseasesCode", curAppFindCaseBriefBeandata.getCopd().getDiseasesCode());
                UrlH5Config.toBrowser(getActivity(), "/patient/management", params);
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    public void setdata(AppFindCaseBriefBean appFindCaseBriefBeandata1) {
        try {
            // Unlike the pressure cards, this setdata never changes shifouyichangiv, so the icon
            // keeps the visibility the layout gives it.
            this.curAppFindCaseBriefBeandata = appFindCaseBriefBeandata1;


            // A non-empty fev1Estimated gets a percent sign, for example "72" shows "72%"; an
            // empty value shows "0%".
            if (!StringUtils.isEmpty(appFindCaseBriefBeandata1.getCopd().fev1Estimated)) {
                xueya_slow.setText(appFindCaseBriefBeandata1.getCopd().fev1Estimated + "%");
            } else {
                xueya_slow.setText("0%");
            }


            // The date lines are a fixed label followed by the raw getCopd() value.
            xueyatime_slow.setText("测量时间:  " + appFindCaseBriefBeandata1.getCopd().getMeasureDate());
            xueyanexy_slow.setText("下次随访:  " + appFindCaseBriefBeandata1.getCopd().getNextFollowupDate());
        } catch (Exception ex) {
            // A null getCopd() or missing views end up here; the exception is printed, the stored
            // bean is kept and views written before the failure stay changed.
            ex.printStackTrace();
        }
    }
}
