/*
 * Plain stand-in for a renderer: MuPDF's file picker hook (com.artifex.mupdflib.FilePicker),
 * written from the app's calls. Only the support interface that the app implements.
 */
package com.artifex.mupdflib;

/**
 * Asks the host screen to pick a file for a document form field. The stand-in renders pages as
 * images and has no form fields, so it never asks.
 */
public class FilePicker {

    public interface FilePickerSupport {
        void performPickFor(FilePicker picker);
    }
}
