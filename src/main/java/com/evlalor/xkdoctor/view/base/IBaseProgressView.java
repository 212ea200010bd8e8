/*
 * Contract for a view that can show and hide a loading indicator.
 */
package com.evlalor.xkdoctor.view.base;

/**
 * 带加载框的View
 */
public interface IBaseProgressView {

    void showProgress();

    void dismissProgress();
}
