/*
 * Callback with a parameterless hook and a PDF preview taking URL and name.
 */
package com.yc.aic.listener;

public interface JSCallbackListener {
    public void jsToOcWithPrams();
    public void previewPdf(String fileUrl,String fileName);
}
