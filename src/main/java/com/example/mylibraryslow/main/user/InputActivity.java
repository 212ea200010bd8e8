/*
 * Lets the user edit one text value and hands it, with a numeric type, to
 * Slow_User_Presenter.updateAppUserInfo. A caller starts it through toActivity, whose request code
 * also becomes the type extra. onCreate looks up the two views, init fills the title and text from
 * the extras, and initListener makes the title bar's right text send the trimmed input. Only a
 * response whose body code is "0" sets result 200 and closes the screen; every other outcome shows
 * a centred toast and leaves the screen open.
 */
package com.example.mylibraryslow.main.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.CommonAppCompatActivity;
import com.example.mylibraryslow.base.TitleView;
import com.example.mylibraryslow.http.HttpResult;
import com.example.mylibraryslow.main.chat.ToastCenterUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改医生简介 (请求码 100) 或擅长 (200): 保存到服务器后以结果码 200 返回
 */
public class InputActivity extends CommonAppCompatActivity {
    TitleView titleView;
    EditText etInput;
    int type;

    /**
     * context must be an Activity, since it is cast for startActivityForResult. requestCode is
     * also stored as "type", so the caller's request code is the value the save request later
     * carries.
     */
    public static void toActivity(Context context, String title, String content, int requestCode) {
        Intent intent = new Intent(context, InputActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("type", requestCode);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_slow);
        titleView = (TitleView) findViewById(R.id.title_view);
        etInput = (EditText) findViewById(R.id.et_input);
        initCreate();
    }

    @Override
    protected void init() {
        // Falls back to 100 when the extra is absent, so a launch that bypasses toActivity saves
        // as type 100.
        type = getIntent().getIntExtra("type", 100);
        titleView.getTvTitle().setText(getIntent().getStringExtra("title"));
        etInput.setText(getIntent().getStringExtra("content"));
        titleView.getRightViewGroup().setVisibility(View.VISIBLE);
        titleView.getRightTv().setVisibility(View.VISIBLE);
        titleView.getRightTv().setText("保存");
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        titleView.getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog is dismissed in both callbacks, so every reply path closes
                // it.
                showProgressDialog();
                new Slow_User_Presenter().updateAppUserInfo(new Callback<HttpResult<Object>>() {
                    @Override
                    public void onResponse(Call<HttpResult<Object>> call, Response<HttpResult<Object>> response) {
                        dismissProgressDialog();
                        // The null check comes first because Retrofit returns a null body for
                        // non-2xx replies; the error branch below repeats it to choose between the
                        // fixed text and the server's message.
                        if (response.body() != null && "0".equals(response.body().getCode())) {
                            setResult(200);
                            finish();
                        } else {
                            ToastCenterUtils.toastCentershow(InputActivity.this, response.body() == null ? "保存失败" : response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResult<Object>> call, Throwable t) {
                        dismissProgressDialog();
                        ToastCenterUtils.toastCentershow(InputActivity.this, "保存失败");
                    }
                }, etInput.getText().toString().trim(), type);
            }
        });
    }
}
