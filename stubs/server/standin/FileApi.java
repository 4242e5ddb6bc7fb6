/*
 * Stand-in for the registration backend: file upload (upload/uploadFile.do) and the file store
 * behind it. The real server keeps files in object storage; the stand-in keeps the bytes in
 * memory and serves them back under /standin/files/{code}.
 */
package standin;

import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;

/**
 * Multipart field "file" → AttachFileDesc{etpsAppendixAttachId, ossType, newFileName,
 * signature, originFileName, filePath, code, url, isSigned, itemType}. url is the
 * absolute URL, as Base64(AES(URL)) for an upload without a session (registration: OCRActivity
 * opens it with AES7Util.decodeFromBase64); filePath is the same URL's path in clear.
 */
public final class FileApi {

    /** No "file" part, or an empty one. */
    public static final String NO_FILE = "S0401";
    /** Larger than data.json settings.maxUploadBytes. */
    public static final String TOO_LARGE = "S0402";

    static final String FILES = Backend.STANDIN_PREFIX + "files/";

    /** AttachFileDesc.FILE_ITEM. */
    static final int FILE_ITEM = 1;
    private static final SecureRandom RANDOM = new SecureRandom();

    private FileApi() {
    }

    public static void register(Backend backend) {
        backend.api("upload/uploadFile.do", FileApi::upload);
        backend.pagePrefix(FILES, FileApi::serve);
    }

    private static Reply upload(Call call) throws Exception {
        String boundary = Multipart.boundary(call.header("Content-Type"));
        if (boundary == null) {
            throw new Call.BadRequest("请以 multipart/form-data 上传文件");
        }
        Multipart.Part filePart = null;
        List<Multipart.Part> parts = Multipart.parse(call.body(), boundary);
        for (Multipart.Part part : parts) {
            if ("file".equals(part.name) && part.fileName != null) {
                filePart = part;
            }
        }
        if (filePart == null || filePart.bytes.length == 0) {
            return Reply.fail(NO_FILE, "没有收到文件");
        }
        if (filePart.bytes.length > call.store().setting("maxUploadBytes")) {
            return Reply.fail(TOO_LARGE, "文件过大");
        }
        String contentType = filePart.contentType != null ? filePart.contentType : guessType(filePart.fileName);
        Store.StoredFile file = Documents.store(call.store(), filePart.fileName, contentType, filePart.bytes);

        JsonObject desc = Documents.attachment(call.backend(), file);
        // Identity photos sent while registering (no session yet) get their URL encrypted, as
        // OCRActivity decodes it; a logged-in user's documents get it in clear, as the flows'
        // file lists and previews open it directly.
        if (call.user() == null) {
            desc.addProperty("url", Aes.encryptToBase64(Documents.url(call.backend(), file)));
        }
        System.out.println("[standin] stored " + file.originFileName + " (" + file.bytes.length
                + " bytes) at " + Documents.url(call.backend(), file));
        return Reply.ok(desc);
    }

    /** GET /standin/files/{newFileName}: the uploaded bytes. */
    private static Reply serve(Call call) {
        Store.StoredFile file = byName(call.store(), call.path().substring(FILES.length()));
        if (file == null) {
            return Reply.html("<html><body><p>没有这个文件</p></body></html>").status(404);
        }
        return Reply.bytes(file.contentType, file.bytes);
    }

    /** The stored file an absolute or relative URL of /standin/files/ points at, or null. */
    public static Store.StoredFile fileOfUrl(Call call, String url) {
        if (url == null) {
            return null;
        }
        int at = url.indexOf(FILES);
        if (at < 0) {
            return null;
        }
        String name = url.substring(at + FILES.length());
        int query = name.indexOf('?');
        return byName(call.store(), query < 0 ? name : name.substring(0, query));
    }

    /** The stored file of that newFileName, or null. */
    static Store.StoredFile byName(Store store, String newFileName) {
        for (Store.StoredFile file : store.files.values()) {
            if (file.newFileName.equals(newFileName)) {
                return file;
            }
        }
        return null;
    }

    static String newCode() {
        return randomHex(12);
    }

    /** Lower-case hex of that many random bytes. */
    static String randomHex(int bytes) {
        byte[] value = new byte[bytes];
        RANDOM.nextBytes(value);
        StringBuilder text = new StringBuilder();
        for (byte b : value) {
            text.append(String.format("%02x", b & 0xff));
        }
        return text.toString();
    }

    /** The file name's extension in lower case (".pdf"), or "" when it has none that looks like one. */
    static String extension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        if (dot < 0 || dot == fileName.length() - 1) {
            return "";
        }
        String extension = fileName.substring(dot).toLowerCase(Locale.US);
        return extension.matches("\\.[a-z0-9]{1,8}") ? extension : "";
    }

    private static String guessType(String fileName) {
        String lower = fileName.toLowerCase(Locale.US);
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".pdf")) {
            return "application/pdf";
        }
        return "application/octet-stream";
    }

    static String sha256(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
                hex.append(String.format("%02x", b & 0xff));
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return hex.toString();
    }
}
