/*
 * Stand-in for the registration backend: the documents (文书) it generates from an application,
 * written as small PDF files. The real server fills its document templates; the stand-in writes
 * the title and the lines it is given with the reader's built-in Chinese font (STSong-Light,
 * UniGB-UCS2-H), so nothing is embedded.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** A PDF of one title and lines of text, split into pages as they fill up. */
final class WritPdf {

    private static final int LINES_PER_PAGE = 44;
    /** Characters per line before a long line is wrapped. */
    private static final int LINE_LENGTH = 38;

    private WritPdf() {
    }

    /** The PDF bytes of the document: the title on the first page, then the lines. */
    static byte[] write(String title, List<String> lines) {
        List<String> wrapped = new ArrayList<>();
        for (String line : lines) {
            String rest = line == null ? "" : line;
            do {
                wrapped.add(rest.substring(0, Math.min(LINE_LENGTH, rest.length())));
                rest = rest.substring(Math.min(LINE_LENGTH, rest.length()));
            } while (!rest.isEmpty());
        }
        List<String> pages = new ArrayList<>();
        StringBuilder content = new StringBuilder("BT /F1 20 Tf 50 790 Td 28 TL ").append(text(title)).append(" Tj /F1 12 Tf 18 TL T* T*");
        int onPage = 0;
        for (String line : wrapped) {
            if (onPage == LINES_PER_PAGE) {
                pages.add(content.append(" ET").toString());
                content = new StringBuilder("BT /F1 12 Tf 50 790 Td 18 TL");
                onPage = 0;
            }
            content.append(' ').append(text(line)).append(" Tj T*");
            onPage++;
        }
        pages.add(content.append(" ET").toString());

        // Objects: 1 catalog, 2 page tree, 3 font, 4 CID font, 5 descriptor, then a page and its
        // content stream per page.
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            kids.append(6 + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H"
                + " /DescendantFonts [4 0 R] >>");
        objects.add("<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light"
                + " /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> /FontDescriptor 5 0 R >>");
        objects.add("<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880]"
                + " /ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>");
        for (int i = 0; i < pages.size(); i++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >>"
                    + " /Contents " + (7 + 2 * i) + " 0 R >>");
            byte[] stream = pages.get(i).getBytes(StandardCharsets.US_ASCII);
            objects.add("<< /Length " + stream.length + " >>\nstream\n" + pages.get(i) + "\nendstream");
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        ascii(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            ascii(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            table.append(String.format("%010d 00000 n \n", offset));
        }
        table.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        ascii(out, table.toString());
        return out.toByteArray();
    }

    /** A PDF string of UCS-2 big-endian code units, as the UniGB-UCS2-H encoding reads them. */
    private static String text(String value) {
        StringBuilder hex = new StringBuilder("<");
        for (char c : value.toCharArray()) {
            hex.append(String.format("%04X", (int) c));
        }
        return hex.append('>').toString();
    }

    private static void ascii(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        out.write(bytes, 0, bytes.length);
    }
}
