/*
 * Lifecycle contract for presenters: attachView binds a view of type V and detachView releases it.
 */
package com.evlalor.xkdoctor.presenter;

public interface Presenter<V> {
    void attachView(V iView);

    void detachView();
}
