/*
 * Shows one summary card built from the getApoplexy() part of an AppFindCaseBriefBean: a pressure
 * reading in a custom font, a status icon, the measurement date and the next follow-up date.
 * setdata stores the bean first and then fills the views, and initData repeats that for a stored
 * bean, so data that arrives before the views exist is drawn later. A tap on the card opens
 * /patient/management in the browser with the getApoplexy() part's id, archiveId and diseasesCode.
 */
package com.example.mylibraryslow.healthmain;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class Slow_manager_naocuzhong_Fragment extends BaseFragment {

    ImageView shifouyichangiv;
    TextView xueya_slow, xueyatime_slow, xueyanexy_slow, xueyastates_slow;
    AutoLinearLayout gaoxueyaly;

    /**
     * Bean from the most recent setdata; null means none yet, and both initData and the click
     * handler depend on it.
     */
    public AppFindCaseBriefBean curAppFindCaseBriefBeandata = null;


    /**
     * The Bundle stays empty because the card's content is delivered later through setdata.
     */
    public static Slow_manager_naocuzhong_Fragment newInstance() {

        Bundle args = new Bundle();
        Slow_manager_naocuzhong_Fragment fragment = new Slow_manager_naocuzhong_Fragment();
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
        // Inflates the same layout as the getHypertension() card, so the ids found below are the
        // same ones.
        View view = inflater.inflate(R.layout.fragment_slow_manager_gaoxueya, container, false);
        AutoUtils.auto(view);

        shifouyichangiv = view.findViewById(R.id.xueyatv_state_iv);

        xueya_slow = (TextView) view.findViewById(R.id.xueyatv_slow);
        xueyatime_slow = view.findViewById(R.id.xueyatv_time_slow);
        xueyanexy_slow = view.findViewById(R.id.xueyatv_nexttime_slow);
        xueyastates_slow = view.findViewById(R.id.xueyatv_state_slow);
        gaoxueyaly = view.findViewById(R.id.gaoxueyaly);


        // The asset font is set on the reading text only; other texts use the layout's typeface.
        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "BEBAS.TTF");
        xueya_slow.setTypeface(typeFace);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Invoked once the view fields are assigned, so work begun from here can use them.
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
        // Renders a bean that setdata stored earlier but could not draw because the views were
        // still null.
        if (curAppFindCaseBriefBeandata != null) {
            setdata(curAppFindCaseBriefBeandata);
        }
    }


    @Override
    protected void initListener() {
        gaoxueyaly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap before any setdata call does nothing, since there are no ids to read yet.
                if (curAppFindCaseBriefBeandata == null) {
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                // The ids are read from getApoplexy() at tap time, so they match the most recent
                // setdata.
                params.put("id", curAppFindCaseBriefBeandata.getApoplexy().id);
                params.put("archiveId", curAppFindCaseBriefBeandata.getApoplexy().getArchiveId());
                params.put("diseasesCode", curAppFindCaseBriefBeandata.getApoplexy().getDiseasesCode());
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
            this.curAppFindCaseBriefBeandata = appFindCaseBriefBeandata1;
            // The reading is the two pressure values joined by a spaced slash, e.g. 125 and 80
            // become "125  /  80".
            xueya_slow.setText(appFindCaseBriefBeandata1.getApoplexy().getSystolicPressure() + "  /  " + appFindCaseBriefBeandata1.getApoplexy().getDiastolicPressure());
            // Icon rule: a null or empty flag shows the icon, "1" shows it, and any other value
            // such as "0" hides it.
            if (!TextUtils.isEmpty(appFindCaseBriefBeandata1.getApoplexy().getNormalFlag())) {

                if (appFindCaseBriefBeandata1.getApoplexy().getNormalFlag().equals("1")) {
                    shifouyichangiv.setVisibility(View.VISIBLE);
                } else {
                    shifouyichangiv.setVisibility(View.GONE);
                }

            } else {
                shifouyichangiv.setVisibility(View.VISIBLE);
            }


            // Each date line is a fixed label prefix plus the raw value from getApoplexy().
            xueyatime_slow.setText("测量时间:  " + appFindCaseBriefBeandata1.getApoplexy().getMeasureDate());
            xueyanexy_slow.setText("下次随访:  " + appFindCaseBriefBeandata1.getApoplexy().getNextFollowupDate());


        } catch (Exception ex) {
            // An exception, for example from a null getApoplexy() or uninflated views, is printed
            // and dropped; the bean remains stored and views set before the failure keep their new
            // text.
            ex.printStackTrace();
        }
    }




}
