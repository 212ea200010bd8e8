package com.evlalor.xkdoctor.view.IView;

/**
 * 功能作用：mainview
 */

public interface IMainView  {

}
