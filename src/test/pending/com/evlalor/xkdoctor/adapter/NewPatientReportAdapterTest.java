package com.evlalor.xkdoctor.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.consult.DeptBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The department rows of NewPatientReportAdapter in a RecyclerView: bound names, row clicks, the empty view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NewPatientReportAdapterTest {

    @Test
    public void showsDepartmentRowsThenTheEmptyView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView);

        List<DeptBean> depts = new ArrayList<>();
        depts.add(dept("心内科"));
        depts.add(dept(null));
        NewPatientReportAdapter adapter = new NewPatientReportAdapter(depts);
        TextView emptyView = new TextView(activity);
        emptyView.setText("暂无数据");
        adapter.setEmptyView(emptyView);
        final int[] clicked = {-1};
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                clicked[0] = position;
            }
        });
        recyclerView.setAdapter(adapter);
        layout(recyclerView);

        assertEquals(2, recyclerView.getChildCount());
        assertEquals("心内科", ((TextView) recyclerView.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("", ((TextView) recyclerView.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        recyclerView.getChildAt(1).performClick();
        assertEquals(1, clicked[0]);

        adapter.setNewData(new ArrayList<DeptBean>());
        layout(recyclerView);
        assertEquals(1, recyclerView.getChildCount());
        assertTrue(emptyView.isShown());
    }

    private static DeptBean dept(String name) {
        DeptBean bean = new DeptBean();
        bean.setDeptName(name);
        return bean;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
