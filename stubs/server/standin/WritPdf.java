/*
 * Stand-in for the registration backend: the documents (文书) it generates from an application,
 * written as small PDF files. The real server fills its document templates; the stand-in writes
 * the title and the lines it is given with the reader's built-in Chinese font (STSong-Light,
 * UniGB-UCS2-H), so nothing is embedded.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A PDF of one title and lines of text, split into pages as they fill up; every page starts
 * with the title. The one PDF writer of the stand-in's areas.
 */
final class WritPdf {

    private static final int LINES_PER_PAGE = 40;
    /** Characters of full width per line (ASCII counts half). */
    private static final int LINE_WIDTH = 32;

    private WritPdf() {
    }

    /** The PDF bytes of the document: the title on each page, then the lines wrapped. */
    static byte[] write(String title, List<String> lines) {
        List<String> wrapped = new ArrayList<>();
        for (String line : lines) {
            wrapped.addAll(wrap(line == null ? "" : line));
        }
        List<List<String>> pages = new ArrayList<>();
        for (int from = 0; from < wrapped.size() || pages.isEmpty(); from += LINES_PER_PAGE) {
            pages.add(wrapped.subList(from, Math.min(wrapped.size(), from + LINES_PER_PAGE)));
        }
        // Objects: 1 catalog, 2 page tree, 3 font, 4 CID font, 5 descriptor, then a page and its
        // content stream per page.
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
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** The line cut to {@link #LINE_WIDTH} full-width characters. */
    static List<String> wrap(String line) {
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
            hex.append(String.format(Locale.ROOT, "%04X", (int) text.charAt(i)));
        }
        return hex.append('>').toString();
    }
}
