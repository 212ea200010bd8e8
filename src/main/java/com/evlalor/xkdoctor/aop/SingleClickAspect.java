/*
 * Around advice that drops repeated calls to methods annotated with SingleClick. Each call is
 * reduced to a tag made of the declaring class, the method name and the arguments' string forms.
 * The original method runs only if the tag differs from the last executed one, or if the
 * annotation's interval in milliseconds has passed. The last time and tag are instance fields
 * shared by every advised method, so calling another method resets the window.
 */
package com.evlalor.xkdoctor.aop;

import com.evlalor.xkdoctor.utils.LogUtil;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.CodeSignature;

/**
 * description：防止点击过快的aop切面类
 */
@Aspect
public class SingleClickAspect {
    /**
     * 上一次执行的时间和tag标签
     * 同一方法同一参数在间隔时间内的再次点击将被忽略
     */
    private long mLastTime;
    /**
     * Starts as null, so the first call always proceeds because tag.equals(null) is false.
     */
    private String mLastTag;


    /**
     * 方法切入点
     */
    @Pointcut("execution(@com.evlalor.xkdoctor.aop.SingleClick * *(..))")
    public void method() {
    }


    /**
     * 在连接点进行方法替换
     */
    @Around("method() && @annotation(singleClick)")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, SingleClick singleClick) throws Throwable {

        CodeSignature signature = (CodeSignature) joinPoint.getSignature();
        String className = signature.getDeclaringType().getName();
        String methodName = signature.getName();
        StringBuilder sb = new StringBuilder(className + "." + methodName);
        sb.append("(");
        Object[] o = joinPoint.getArgs();
        // Arguments are appended by their toString form, with null printed as "null", so two calls
        // whose arguments print the same count as the same click.
        for (int i = 0, length = o.length; i < length; i++) {
            Object s = o[i];
            if (i == 0) sb.append(s);
            else sb.append(", ").append(s);
        }
        sb.append(")");
        String tag = sb.toString();

        long currentTime = System.currentTimeMillis();
        // With value 1000, an executed call at 5000 and the same tag at 5600 gives 600 < 1000, so
        // the call is skipped; mLastTime stays 5000, so a call at 6100 (1100) runs.
        boolean isSameTag = (currentTime - mLastTime < singleClick.value()) && tag.equals(mLastTag);
        if (!isSameTag) {
            // 记录上次点击的时间和tag标签
            mLastTime = currentTime;
            mLastTag = tag;
            // 执行原方法
            joinPoint.proceed();
        } else {
            // A skipped call only logs; the wrapped method never runs.
            LogUtil.i("SingleClick_aop 点太快啦"+singleClick.value());
        }
    }
}
