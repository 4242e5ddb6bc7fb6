/*
 * Licence response with a numeric code, QR id and content.
 */
package com.yc.aic.model.ebl;

import com.yc.aic.model.BaseModel;

public class EblResp extends BaseModel {
    public int code;
    public String qrid;
    public EblContent content;
}
