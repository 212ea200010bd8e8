/*
 * Plain request body that JiuzhenshaichaPresenter.modifyPatientIgnoreFlag fills and sends.
 */
package com.example.mylibraryslow.main.jiuzhenshaicha;

public class ModifyPatientIgnoreFlagBody {
    public String id;
    public String ignoreFlagType;//1--死亡，0--不忽略
    public String orgCode;
    public String patientVisitStateType;

}
