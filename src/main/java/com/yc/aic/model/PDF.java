package com.yc.aic.model;

/**
 * PDF the H5 page asks to preview: {"url": "...", "filename": "..."}.
 */
public class PDF {
    private String url;
    private String filename;

    public String getUrl() {
        return url;
    }

    public String getFilename() {
        return filename;
    }
}
