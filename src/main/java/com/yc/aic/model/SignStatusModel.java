/*
 * Signature status for one signer of an application attachment: sign type, position, signer
 * certificate data, content and date. The isSign flag is not kept in step with signDate on its
 * own; it is derived only when setIsSign runs.
 */
package com.yc.aic.model;

import android.text.TextUtils;

public class SignStatusModel {
    public int appId;
    public int etpsAttachId;
    public int signId;
    public String signType;
    public String signPosition;
    public String signer;
    public String signerCertId;
    public String signerCertType;
    public int signerCertTypeId;
    public String signContent;
    public String signDate;
    public String appNo;
    public String name;
    public boolean isSign;
    /**
     * Derives isSign from signDate: null or "" gives false, and any other text, even blanks, gives
     * true; call it after signDate is filled.
     */
    public void setIsSign() {
        if (this.signDate == null || TextUtils.isEmpty(this.signDate)) {
            this.isSign = false;
        }else {
            this.isSign =true;
        }

    }
}
