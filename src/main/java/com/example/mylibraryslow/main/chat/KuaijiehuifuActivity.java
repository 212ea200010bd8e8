/*
 * Shows the current doctor's saved quick-reply rows from a local greenDAO table and lets the user
 * pick, add or delete one. A query filtered by SlowSingleBean's doctorId fills listdata, which
 * backs Kuaijiehuifu_Adapter. Picking a row returns its unreadCount to the caller with result code
 * 333 and closes the screen. Deleting runs raw SQL and re-queries, and a 333 result from the input
 * screen also re-queries. initView must run before initData, and initData before initListener,
 * because each uses what the one before it built.
 */
package com.example.mylibraryslow.main.chat;

import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.R2;
import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.base.CommonAppCompatActivity;
import com.example.mylibraryslow.base.TitleView;
import com.example.mylibraryslow.greendaobean.KuaijiehuifuBean;
import com.example.mylibraryslow.main.user.KuaijieInputActivity;
import com.greendao.gen.KuaijiehuifuBeanDao;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

public class KuaijiehuifuActivity extends CommonAppCompatActivity {
	@BindView(R2.id.recyclerView)
	RecyclerView recyclerView;

	@BindView(R2.id.mSmartRefreshLayout)
	SmartRefreshLayout mSmartRefreshLayout;
	@BindView(R2.id.titleView)
	TitleView titleView;
	Kuaijiehuifu_Adapter mKuaijiehuifu_Adapter;


	/**
	 * Each reload replaces this list rather than changing it, and passes the new list to the
	 * adapter through setNewData.
	 */
	List<KuaijiehuifuBean> listdata;
	MaterialDialog shanchuimDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kuaijiehuifu);
		ButterKnife.bind(this);
		initCreate();

	}

	@Override
	protected void init() {
		titleView.getRightViewGroup().setVisibility(View.VISIBLE);
		titleView.getRightTv().setVisibility(View.VISIBLE);
		titleView.getRightTv().setText("添加");
		// Opens KuaijieInputActivity; the list is refreshed afterwards in onActivityResult.
		titleView.getRightTv().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KuaijieInputActivity.toActivity(KuaijiehuifuActivity.this, "添加回复", "", 0);
			}
		});
	}

	@Override
	protected void initView() {
		// Loads only rows whose Loginid equals the current doctorId, so rows stored in the same
		// table for other logins never appear.
		listdata = SlowSingleBean.getInstance().getDaoSession().getKuaijiehuifuBeanDao().queryBuilder().where(KuaijiehuifuBeanDao.Properties.Loginid.eq(SlowSingleBean.getInstance().doctorId)).list();
	}

	@Override
	protected void initData() {
		mKuaijiehuifu_Adapter = new Kuaijiehuifu_Adapter(listdata);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setAdapter(mKuaijiehuifu_Adapter);
	}

	@Override
	protected void initListener() {
		// Load-more is turned off because one query loads the whole list.
		mSmartRefreshLayout.setEnableLoadMore(false);
		mKuaijiehuifu_Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				Intent intent = new Intent();
				// The picked row's unreadCount goes back under the key data with result code 333.
				intent.putExtra("data", ((KuaijiehuifuBean) adapter.getData().get(position)).unreadCount);
				setResult(333, intent);
				finish();
			}
		});
		mKuaijiehuifu_Adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(final BaseQuickAdapter adapter, View view, final int position) {

				shanchuimDialog = new MaterialDialog(KuaijiehuifuActivity.this)
						.setTitle("提示")
						.setMessage("是否删除" + ((KuaijiehuifuBean) adapter.getData().get(position)).unreadCount + "这条数据")
						.setPositiveButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Dismisses first, so the dialog closes even if the delete throws.
								shanchuimDialog.dismiss();
								try {
									// Deletes by unreadCount and Loginid rather than by row id, so
									// every row of this login with the same text is removed
									// together. Both values are bound to the ? placeholders as
									// strings.
									String ssss = "delete from " + SlowSingleBean.getInstance().getDaoSession().getKuaijiehuifuBeanDao().getTablename() + " where " + KuaijiehuifuBeanDao.Properties.UnreadCount.columnName + "=?" + " and " + KuaijiehuifuBeanDao.Properties.Loginid.columnName + "=?";
									// The statement names KuaijiehuifuBeanDao's table but runs on
									// the database handle reached through the session's
									// NewChatbeanDao.
									SlowSingleBean.getInstance().getDaoSession().getNewChatbeanDao().getDatabase().execSQL(ssss, new Object[]{"" + ((KuaijiehuifuBean) adapter.getData().get(position)).unreadCount, "" + SlowSingleBean.getInstance().doctorId});

									listdata = SlowSingleBean.getInstance().getDaoSession().getKuaijiehuifuBeanDao().queryBuilder().where(KuaijiehuifuBeanDao.Properties.Loginid.eq(SlowSingleBean.getInstance().doctorId)).list();
									mKuaijiehuifu_Adapter.setNewData(listdata);

								} catch (SQLException e) {
									e.printStackTrace();
								}
							}
						})
						.setNegativeButton("取消", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								shanchuimDialog.dismiss();
							}
						});
				shanchuimDialog.show();
				// Returns true, so the long press is reported as consumed.
				return true;
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only when the request code is 0 or 1 and the result code is 333; any other
		// combination leaves the list unchanged.
		if (requestCode == 0 || requestCode == 1) {
			if (resultCode == 333) {

				listdata = SlowSingleBean.getInstance().getDaoSession().getKuaijiehuifuBeanDao().queryBuilder().where(KuaijiehuifuBeanDao.Properties.Loginid.eq(SlowSingleBean.getInstance().doctorId)).list();
				mKuaijiehuifu_Adapter.setNewData(listdata);

			}
		}

	}
}
