/*
 * Read-only shape of the file detail reply. Files_Detail_Activity reads only result and treats a
 * null one as a failure, the same as an unsuccessful response.
 */
package com.oblalin.aurora.Navigationdrawer.ContentDetails.FileDetail;

import com.oblalin.aurora.Model.ContentDetails.ContentDetail.ListOfFile;

/** The file detail reply: status, message and the file. */
public class FileDetail {

    private String status;
    private String message;
    private ListOfFile result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ListOfFile getResult() {
        return result;
    }
}
