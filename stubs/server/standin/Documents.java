/*
 * Stand-in for the registration backend: the documents of an application (the application form
 * and the materials the registration web pages would produce). The real server renders them from
 * its templates; the stand-in writes plain PDF pages (or a PNG picture) of the record's text and
 * keeps them with the uploaded files, served under /standin/files/{code}.{pdf|png}.
 */
package standin;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * Makes documents and stores them as {@link Store.StoredFile}s. PDFs use the standard Chinese
 * font STSong-Light (not embedded; PDF readers bring it), so the text stays searchable.
 */
public final class Documents {

    /** Name of the appendix made from the record when an application brings none. */
    static final String APPLICATION_FORM = "登记申请书";

    private static final int LINES_PER_PAGE = 40;
    /** Characters of full width per line (ASCII counts half). */
    private static final int LINE_WIDTH = 32;
    private static final SecureRandom RANDOM = new SecureRandom();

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
        List<String> wrapped = new ArrayList<>();
        for (String line : lines) {
            wrapped.addAll(wrap(line));
        }
        List<List<String>> pages = new ArrayList<>();
        for (int from = 0; from < wrapped.size() || pages.isEmpty(); from += LINES_PER_PAGE) {
            pages.add(wrapped.subList(from, Math.min(wrapped.size(), from + LINES_PER_PAGE)));
        }
        // Objects: 1 catalog, 2 pages, 3 font, 4 CID font, 5 descriptor, then page and content
        // pairs.
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            kids.append(6 + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H"
                + " /DescendantFonts [4 0 R] >>");
        objects.add("<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo"
                + " << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> /FontDescriptor 5 0 R /DW 1000 >>");
        objects.add("<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [0 -200 1000 900]"
                + " /ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>");
        for (int i = 0; i < pages.size(); i++) {
            StringBuilder text = new StringBuilder("BT /F1 18 Tf 50 790 Td ");
            text.append(hex(i == 0 ? title : title + "（续）")).append(" Tj /F1 12 Tf 0 -36 Td 18 TL");
            for (String line : pages.get(i)) {
                text.append(' ').append(hex(line)).append(" Tj T*");
            }
            text.append(" ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >>"
                    + " /Contents " + (7 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        // Everything outside the hex strings is ASCII, so offsets in characters are bytes.
        return store(store, name + ".pdf", "application/pdf", pdf.toString().getBytes(StandardCharsets.US_ASCII));
    }

    /** A picture of the title and lines (as a scanned certificate would be), stored as name.png. */
    public static Store.StoredFile png(Store store, String name, String title, List<String> lines) throws IOException {
        List<String> wrapped = new ArrayList<>();
        for (String line : lines) {
            wrapped.addAll(wrap(line));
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

    private static Store.StoredFile store(Store store, String fileName, String contentType, byte[] bytes) {
        byte[] random = new byte[12];
        RANDOM.nextBytes(random);
        StringBuilder code = new StringBuilder();
        for (byte b : random) {
            code.append(String.format("%02x", b & 0xff));
        }
        Store.StoredFile file = new Store.StoredFile();
        file.code = code.toString();
        file.originFileName = fileName;
        file.newFileName = file.code + fileName.substring(fileName.lastIndexOf('.'));
        file.contentType = contentType;
        file.bytes = bytes;
        file.uploadedAt = System.currentTimeMillis();
        return store.addFile(file);
    }

    /** The line cut to {@link #LINE_WIDTH} full-width characters. */
    private static List<String> wrap(String line) {
        List<String> lines = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        int width = 0;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            int w = c < 0x80 ? 1 : 2;
            if (width + w > 2 * LINE_WIDTH) {
                lines.add(current.toString());
                current.setLength(0);
                width = 0;
            }
            current.append(c);
            width += w;
        }
        lines.add(current.toString());
        return lines;
    }

    /** A PDF hex string of the text in UCS-2 (big-endian), for the UniGB-UCS2-H encoding. */
    private static String hex(String text) {
        StringBuilder hex = new StringBuilder("<");
        for (int i = 0; i < text.length(); i++) {
            hex.append(String.format("%04X", (int) text.charAt(i)));
        }
        return hex.append('>').toString();
    }
}
