/*
 * Wraps a local file as a multipart form part named file and sends it through
 * RepositoryViewModel's four-argument request. The upload's answer therefore lands on the shared
 * results LiveData like any other request. The two public methods differ only in the MIME type and
 * the upload type they send.
 */
package com.oblalin.aurora.viewmodels;

import com.oblalin.aurora.repository.UploadFileAttachmentRepository;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Uploads a local file (an attachment, or a profile's cover image); answers on fetchValueFromRepository(). */
public class UploadFileAttachmentViewModel extends RepositoryViewModel {

    private final UploadFileAttachmentRepository repository;

    public UploadFileAttachmentViewModel(UploadFileAttachmentRepository repository) {
        this.repository = repository;
    }

    public void getUploadResponse(File file, String mimeType) {
        upload(file, mimeType, "attachment");
    }

    public void getUploadResponseCoverImage(File file) {
        upload(file, "image/*", "uploadcover");
    }

    private void upload(File file, String mimeType, String uploadType) {
        Map<String, Object> params = new HashMap<>();
        params.put("uploadtype", uploadType);
        params.put("fileName", file.getName());
        RequestBody body = RequestBody.create(MediaType.parse(mimeType == null ? "application/octet-stream" : mimeType), file);
        request(repository, null, params, MultipartBody.Part.createFormData("file", file.getName(), body));
    }
}
