/*
 * Maps a disease code string to its icon drawable from the app resources, falling back to a
 * transparent color drawable when no code matches. Resources are read through the given Context.
 */
package com.example.mylibraryslow.main;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.example.mylibraryslow.R;

public class ManBinGetIv {
    //根据病种编码返回对应图标，未匹配时返回透明图
    public static Drawable getIv(String bingzhongcode,Context mcontext){
        Drawable mh;
        // The transparent default stays for any code without a branch, such as "03" or "16", so an
        // unmatched code yields an invisible image rather than null.
        mh=new ColorDrawable(mcontext.getResources().getColor(R.color.transparent));
        // equals is called on the code itself, so a null code throws NullPointerException, and
        // matching is exact, so "1" does not match "01".
        if(bingzhongcode.equals("01")){
            mh=mcontext.getResources().getDrawable(R.mipmap.gaoxueya_slow);
        }else if(bingzhongcode.equals("02")){//糖尿病
            mh=mcontext.getResources().getDrawable(R.mipmap.tangniaobing_slow);
        }else if(bingzhongcode.equals("06")){//冠心病
            mh=mcontext.getResources().getDrawable(R.mipmap.guanxinbing_slow);
        }else if(bingzhongcode.equals("07")){//脑卒中
            mh=mcontext.getResources().getDrawable(R.mipmap.naozuzhong_slow);
        }else if(bingzhongcode.equals("05")){//慢阻肺
            mh=mcontext.getResources().getDrawable(R.mipmap.manzufei_slow);
        }else if(bingzhongcode.equals("04")){
            mh=mcontext.getResources().getDrawable(R.mipmap.mb_fjhiv);
        }else if(bingzhongcode.equals("08")){
            mh=mcontext.getResources().getDrawable(R.mipmap.mb_cf);
        } else if(bingzhongcode.equals("09")){//肺癌
            mh=mcontext.getResources().getDrawable(R.mipmap.feiai);
        }else if(bingzhongcode.equals("10")){
            mh=mcontext.getResources().getDrawable(R.mipmap.kaxue);
        }else if(bingzhongcode.equals("11")){//肿瘤
            mh=mcontext.getResources().getDrawable(R.mipmap.zhongliu_xian);
        }else if(bingzhongcode.equals("12")){
            // Code "12" reuses the same icon as "07".
            mh=mcontext.getResources().getDrawable(R.mipmap.naozuzhong_slow);
        }else if(bingzhongcode.equals("13")){
            mh=mcontext.getResources().getDrawable(R.mipmap.zqg);
        }else if(bingzhongcode.equals("14")){
            mh=mcontext.getResources().getDrawable(R.mipmap.xc);
        }else if(bingzhongcode.equals("15")){
            mh=mcontext.getResources().getDrawable(R.mipmap.fjh);
        }

        return mh;
    }
}
