/*
 * Lets the user pick a department from an alphabetically grouped list and opens BedCheckActivity
 * for the chosen one. Loading is delegated to ChoseDeptPresenter, which is attached in onCreate
 * and detached in onDestroy. The presenter reports back through the IChoseDeptView methods,
 * chiefly resetDataToRecycler, which reorders the results by index letter before handing them to
 * the adapter. Every change to the search box queries the presenter again with the current text,
 * starting from an empty query on launch. The side letter bar scrolls to a letter's first row, and
 * a scroll listener keeps the pinned header in step with the first visible row.
 */
package com.evlalor.xkdoctor.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.ChoseDeptAdapter;
import com.evlalor.xkdoctor.model.DeptModel;
import com.evlalor.xkdoctor.presenter.ChoseDeptPresenter;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.view.IView.IChoseDeptView;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.DeletableEditText;
import com.evlalor.xkdoctor.widget.recyclerView.PinnedHeaderRecyclerView;
import com.evlalor.xkdoctor.widget.recyclerView.SideLetterBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 科室选择
 */
public class ChoseDeptActivity extends BaseAppCompatActivity implements IChoseDeptView, View.OnClickListener {

    private TextView tvDialog;
    private PinnedHeaderRecyclerView headerRecyclerView;
    private SideLetterBar sideBar;
    private DeletableEditText editText;
    private ChoseDeptAdapter mAdapter;
    private ChoseDeptPresenter mPresenter;
    private View mCommonBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_dept);
        // The presenter must be attached before initData, so that the first getData call has a
        // view to report to.
        mPresenter = new ChoseDeptPresenter();
        mPresenter.attachView(this);

        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        this.setBottomBar();
        mCommonBack = this.findViewById(R.id.common_back);
        TextView common_title = (TextView) this.findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("科室选择");
        editText = (DeletableEditText) findViewById(R.id.et_search);
        headerRecyclerView = (PinnedHeaderRecyclerView)findViewById(R.id.head_recycleView);
        sideBar = (SideLetterBar) findViewById(R.id.side_bar);
        tvDialog = (TextView) findViewById(R.id.tv_dialog);
        sideBar.setOverlay(tvDialog);

        headerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; rows arrive later through resetDataToRecycler.
        mAdapter = new ChoseDeptAdapter(this, null, listener);
        headerRecyclerView.setAdapter(mAdapter);
        // The header is inflated against the RecyclerView to get its layout params, without being
        // attached to it.
        headerRecyclerView.setPinnedHeaderView(LayoutInflater.from(getApplicationContext()).
                inflate(R.layout.header_item_cator, headerRecyclerView, false));

    }

    @Override
    protected void initData() {
        mPresenter.getData("");
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        sideBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // A result of -1 means no row starts with this letter, so the list stays where it
                // is.
                int section = mAdapter.getPositionForSection(letter.charAt(0));
                if (section != -1) {
                    headerRecyclerView.getLayoutManager().scrollToPosition(section);
                }
            }
        });
        headerRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView instanceof PinnedHeaderRecyclerView) {
                    // The cast relies on the LinearLayoutManager that initView installs.
                    int firstItemPosition = ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager()))
                            .findFirstVisibleItemPosition();
                    ((PinnedHeaderRecyclerView) recyclerView).configureHeaderView(firstItemPosition);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                    // Runs on every keystroke, including when the box is cleared, which sends the
                    // same empty query used at start.
                    mPresenter.getData(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
        }
    }

    /**
     * 每一项的点击事件
     */
    private ChoseDeptAdapter.itemListener listener = new ChoseDeptAdapter.itemListener() {

        @Override
        public void onItemClick(DeptModel deptModel, int position) {
            if (deptModel != null) {
                // Only the department code is passed, under the "deptCode" key that
                // BedCheckActivity reads.
                Intent intent = new Intent(ChoseDeptActivity.this, BedCheckActivity.class);
                intent.putExtra("deptCode", deptModel.getDeptCode());
                startActivity(intent);
            }
        }
    };

    @Override
    public void resetDataToRecycler(List<DeptModel> deptModelList) {
        //note 按索引栏字母顺序排列
        List<DeptModel> mNewList = new ArrayList<>();
        // Buckets rows in the order of SideLetterBar.b, collecting each letter's matches in their
        // incoming order. For example, if b begins "A", "B" and rows x, y, z have sA "B", "A",
        // "B", the result is y, x, z. Rows whose sA matches no entry of b are left out. Cost is
        // letters times rows comparisons.
        for (int i = 0; i < SideLetterBar.b.length; i++) {
            List<DeptModel> dataList = new ArrayList<>();
            for (int j = 0; j < deptModelList.size(); j++) {
                if (deptModelList.get(j).getsA().equals(SideLetterBar.b[i])) {
                    dataList.add(deptModelList.get(j));
                }
            }
            mNewList.addAll(dataList);
        }

        LogUtil.e(""+mNewList);
        mAdapter.updateListView(mNewList);

        // The letter bar is hidden when nothing is listed, for example after a search with no
        // matches.
        if(mNewList.size() > 0 ){
            sideBar.setVisibility(View.VISIBLE);
        }else{
            sideBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

}
