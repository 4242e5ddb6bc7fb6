/*
 * Stand-in for the registration backend: the documents of an application (the application form
 * and the materials the registration web pages would produce). The real server renders them from
 * its templates; the stand-in writes plain PDF pages (or a PNG picture) of the record's text and
 * keeps them with the uploaded files, served under /standin/files/{code}.{pdf|png}.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Makes documents and stores them as {@link Store.StoredFile}s. PDFs use the standard Chinese
 * font STSong-Light (not embedded; PDF readers bring it), so the text stays searchable.
 */
public final class Documents {

    /** Name of the appendix made from the record when an application brings none. */
    static final String APPLICATION_FORM = "登记申请书";

    private Documents() {
    }

    /**
     * Gives an application without documents its application form, written from the record:
     * company, type, number, dates and who must sign.
     */
    static void ensure(Store store, Store.ApplicationRecord app) throws IOException {
        if (!app.appendices.isEmpty()) {
            return;
        }
        List<String> lines = new ArrayList<>();
        lines.add("申请编号：" + app.appNo);
        lines.add("企业名称：" + app.etpsName);
        lines.add("业务类型：" + appTypeTitle(app.appType) + "登记");
        if (app.appDate != null) {
            lines.add("申请日期：" + app.appDate);
        }
        if (app.regOrgan != null) {
            lines.add("登记机关：" + app.regOrgan);
        }
        Store.UserRecord registrant = store.registrantOf(app);
        if (registrant != null) {
            lines.add("申请人：" + registrant.name + "（联系电话 " + registrant.phone + "）");
        }
        lines.add("");
        lines.add("签署人：");
        for (Store.SignerRecord signer : app.signers) {
            lines.add("  " + signer.signType + "  " + signer.name);
        }
        lines.add("");
        lines.add("申请人承诺所提交的申请材料真实、合法、有效，并对其真实性负责。");
        Store.StoredFile form = pdf(store, APPLICATION_FORM, app.etpsName + APPLICATION_FORM, lines);
        app.appendices.put(APPLICATION_FORM, new ArrayList<>(Collections.singletonList(form.code)));
    }

    /** The title of a com.yc.aic.enums.AppType name. */
    static String appTypeTitle(String appType) {
        if ("ESTABLISH".equals(appType)) {
            return "设立";
        } else if ("CHANGE".equals(appType)) {
            return "变更";
        } else if ("RECORD".equals(appType)) {
            return "备案";
        } else if ("CANCEL".equals(appType)) {
            return "注销";
        }
        return "";
    }

    /** A PDF of the title and lines (wrapped, as many pages as they need), stored as name.pdf. */
    public static Store.StoredFile pdf(Store store, String name, String title, List<String> lines) {
        return store(store, name + ".pdf", "application/pdf", WritPdf.write(title, lines));
    }

    /** A picture of the title and lines (as a scanned certificate would be), stored as name.png. */
    public static Store.StoredFile png(Store store, String name, String title, List<String> lines) throws IOException {
        List<String> wrapped = new ArrayList<>();
        for (String line : lines) {
            wrapped.addAll(WritPdf.wrap(line));
        }
        BufferedImage image = new BufferedImage(640, 120 + 28 * wrapped.size(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(new Color(0xF4F1E8));
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.setColor(new Color(0x1C7DEE));
            g.drawRect(10, 10, image.getWidth() - 21, image.getHeight() - 21);
            g.setColor(Color.BLACK);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 24));
            g.drawString(title, 40, 60);
            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 18));
            for (int i = 0; i < wrapped.size(); i++) {
                g.drawString(wrapped.get(i), 40, 110 + 28 * i);
            }
        } finally {
            g.dispose();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return store(store, name + ".png", "image/png", out.toByteArray());
    }

    /** The absolute URL the app loads the file from. */
    static String url(Backend backend, Store.StoredFile file) {
        return backend.rootUrl() + FileApi.FILES + file.newFileName;
    }

    /**
     * Keeps the bytes as an uploaded file is kept: a new code, the file name's extension, its
     * SHA-256.
     */
    static Store.StoredFile store(Store store, String fileName, String contentType, byte[] bytes) {
        return store(store, FileApi.newCode(), fileName, contentType, bytes);
    }

    /** Keeps the bytes under the code given, as code + the file name's extension. */
    static Store.StoredFile store(Store store, String code, String fileName, String contentType, byte[] bytes) {
        Store.StoredFile file = new Store.StoredFile();
        file.code = code;
        file.originFileName = fileName;
        file.newFileName = code + FileApi.extension(fileName);
        file.contentType = contentType;
        file.bytes = bytes;
        file.sha256 = FileApi.sha256(bytes);
        file.uploadedAt = System.currentTimeMillis();
        return store.addFile(file);
    }

    /**
     * The stored file as the app's AttachFileDesc. The url is in clear, as the document screens
     * and previews open it without decoding.
     */
    static JsonObject attachment(Backend backend, Store.StoredFile file) {
        JsonObject desc = new JsonObject();
        desc.addProperty("etpsAppendixAttachId", file.id);
        desc.addProperty("ossType", "local");
        desc.addProperty("newFileName", file.newFileName);
        desc.addProperty("signature", file.sha256);
        desc.addProperty("originFileName", file.originFileName);
        desc.addProperty("filePath", FileApi.FILES + file.newFileName);
        desc.addProperty("code", file.code);
        desc.addProperty("url", url(backend, file));
        desc.addProperty("isSigned", false);
        desc.addProperty("itemType", FileApi.FILE_ITEM);
        return desc;
    }

    /** A generated document as the flows give it: its PDF stored, in an AttachFileDesc list of one. */
    static JsonArray writ(Backend backend, String title, List<String> lines) {
        JsonArray list = new JsonArray();
        list.add(attachment(backend, pdf(backend.store(), title, title, lines)));
        return list;
    }
}
