// Part of the server stand-in (see ExcelServer): the document work behind its endpoints — xlsx from
// POI, pdf from PDFBox, OCR through the system's tesseract, placeholder PNGs, the edit page, sort letters.
package server;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

final class Sheets {

    /** A workbook with one sheet whose first row is the given header (empty header = blank sheet). */
    static byte[] newWorkbook(List<String> header) throws IOException {
        try (XSSFWorkbook wb = new XSSFWorkbook()) {
            Sheet sheet = wb.createSheet("Sheet1");
            if (!header.isEmpty()) {
                CellStyle bold = wb.createCellStyle();
                Font font = wb.createFont();
                font.setBold(true);
                bold.setFont(font);
                Row row = sheet.createRow(0);
                for (int i = 0; i < header.size(); i++) {
                    Cell cell = row.createCell(i);
                    cell.setCellValue(header.get(i));
                    cell.setCellStyle(bold);
                    sheet.setColumnWidth(i, 14 * 256);
                }
            }
            return write(wb);
        }
    }

    /** The rows of an .xlsx file. */
    static byte[] workbookOf(List<List<String>> rows) throws IOException {
        try (XSSFWorkbook wb = new XSSFWorkbook()) {
            Sheet sheet = wb.createSheet("Sheet1");
            for (int r = 0; r < rows.size(); r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows.get(r).size(); c++) {
                    setCell(row.createCell(c), rows.get(r).get(c));
                }
            }
            return write(wb);
        }
    }

    /** The text of every sheet (name → rows of cells); a .docx gives one sheet of its lines, tab-split. */
    static Map<String, List<List<String>>> read(byte[] bytes, String type) throws IOException {
        Map<String, List<List<String>>> sheets = new LinkedHashMap<>();
        if (type.equals("docx")) {
            List<List<String>> rows = new ArrayList<>();
            try (XWPFWordExtractor ex = new XWPFWordExtractor(new XWPFDocument(new ByteArrayInputStream(bytes)))) {
                for (String line : ex.getText().split("\n")) {
                    rows.add(List.of(line.split("\t")));
                }
            }
            sheets.put("", rows);
            return sheets;
        }
        if (!type.equals("excel")) {
            throw new IOException("cannot read a ." + type + " file");
        }
        DataFormatter fmt = new DataFormatter();
        try (Workbook wb = WorkbookFactory.create(new ByteArrayInputStream(bytes))) {
            FormulaEvaluator eval = wb.getCreationHelper().createFormulaEvaluator();
            for (Sheet sheet : wb) {
                List<List<String>> rows = new ArrayList<>();
                for (int r = 0; r <= sheet.getLastRowNum(); r++) {
                    List<String> cells = new ArrayList<>();
                    Row row = sheet.getRow(r);
                    for (int c = 0; row != null && c < row.getLastCellNum(); c++) {
                        Cell cell = row.getCell(c);
                        cells.add(cell == null ? "" : fmt.formatCellValue(cell, eval));
                    }
                    rows.add(cells);
                }
                sheets.put(sheet.getSheetName(), rows);
            }
        }
        return sheets;
    }

    /** Writes cells [row, column, text] into the first sheet; numbers stay numbers, "" clears. */
    static byte[] setCells(byte[] bytes, List<Object[]> cells) throws IOException {
        try (Workbook wb = WorkbookFactory.create(new ByteArrayInputStream(bytes))) {
            Sheet sheet = wb.getNumberOfSheets() == 0 ? wb.createSheet("Sheet1") : wb.getSheetAt(0);
            for (Object[] c : cells) {
                int r = (Integer) c[0];
                Row row = sheet.getRow(r) != null ? sheet.getRow(r) : sheet.createRow(r);
                int col = (Integer) c[1];
                setCell(row.getCell(col) != null ? row.getCell(col) : row.createCell(col), (String) c[2]);
            }
            return write(wb);
        }
    }

    private static void setCell(Cell cell, String text) {
        if (text.isEmpty()) {
            cell.setBlank();
        } else if (text.matches("-?\\d+(\\.\\d+)?")) {
            cell.setCellValue(Double.parseDouble(text));
        } else {
            cell.setCellValue(text);
        }
    }

    private static byte[] write(Workbook wb) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        wb.write(out);
        return out.toByteArray();
    }

    /** A PDF showing each sheet as a table of its cells. */
    static byte[] toPdf(Map<String, List<List<String>>> sheets) throws IOException {
        try (PDDocument doc = new PDDocument()) {
            List<PDFont> fonts = new ArrayList<>();
            for (String f : new String[]{"/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf",
                    "/usr/share/fonts/truetype/droid/DroidSansFallbackFull.ttf"}) {
                if (new File(f).exists()) {
                    fonts.add(PDType0Font.load(doc, new File(f)));
                }
            }
            if (fonts.isEmpty()) {
                fonts.add(PDType1Font.HELVETICA);
            }
            float size = 9, lh = 15, margin = 36, maxCol = 160;
            PDRectangle a4 = PDRectangle.A4;
            PDPageContentStream cs = null;
            float y = 0;
            for (Map.Entry<String, List<List<String>>> sheet : sheets.entrySet()) {
                List<List<String>> rows = sheet.getValue();
                List<Float> widths = new ArrayList<>();
                for (List<String> row : rows) {
                    for (int c = 0; c < row.size(); c++) {
                        if (c == widths.size()) {
                            widths.add(30f);
                        }
                        widths.set(c, Math.max(widths.get(c), Math.min(maxCol, width(fonts, size, row.get(c)) + 8)));
                    }
                }
                for (int r = -1; r < rows.size(); r++) {
                    if (cs == null || y < margin + lh) {
                        if (cs != null) {
                            cs.close();
                        }
                        PDPage page = new PDPage(a4);
                        doc.addPage(page);
                        cs = new PDPageContentStream(doc, page);
                        cs.setLineWidth(0.5f);
                        y = a4.getHeight() - margin;
                    }
                    if (r < 0) {
                        if (!sheet.getKey().isEmpty()) {
                            text(cs, fonts, 12, margin, y - 12, sheet.getKey());
                            y -= 22;
                        }
                        continue;
                    }
                    float x = margin;
                    for (int c = 0; c < rows.get(r).size() && x < a4.getWidth() - margin; c++) {
                        float w = Math.min(widths.get(c), a4.getWidth() - margin - x);
                        String t = rows.get(r).get(c);
                        while (!t.isEmpty() && width(fonts, size, t) > w - 6) {
                            t = t.substring(0, t.length() - 1);
                        }
                        cs.addRect(x, y - lh, w, lh);
                        cs.stroke();
                        text(cs, fonts, size, x + 3, y - lh + 4, t);
                        x += w;
                    }
                    y -= lh;
                }
                y -= lh;
            }
            if (cs == null) {
                doc.addPage(new PDPage(a4));
            } else {
                cs.close();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        }
    }

    /** Shows the text, each character in the first font that has it ('?' where none has). */
    private static void text(PDPageContentStream cs, List<PDFont> fonts, float size, float x, float y, String t) throws IOException {
        cs.beginText();
        cs.newLineAtOffset(x, y);
        for (String ch : chars(t)) {
            PDFont f = fontFor(fonts, ch);
            cs.setFont(f == null ? fonts.get(0) : f, size);
            cs.showText(f == null ? "?" : ch);
        }
        cs.endText();
    }

    private static float width(List<PDFont> fonts, float size, String t) throws IOException {
        float w = 0;
        for (String ch : chars(t)) {
            PDFont f = fontFor(fonts, ch);
            w += (f == null ? fonts.get(0).getStringWidth("?") : f.getStringWidth(ch)) / 1000 * size;
        }
        return w;
    }

    private static List<String> chars(String t) {
        List<String> chars = new ArrayList<>();
        t.replaceAll("\\s", " ").codePoints().forEach(cp -> chars.add(new String(Character.toChars(cp))));
        return chars;
    }

    private static PDFont fontFor(List<PDFont> fonts, String ch) {
        for (PDFont f : fonts) {
            try {
                f.encode(ch);
                return f;
            } catch (Exception e) {
                // not in this font
            }
        }
        return null;
    }

    private static String langs;

    /**
     * Recognises the table in a JPEG with tesseract: each text line is a row, and words further
     * apart than the line's height start a new cell. Empty list = nothing recognised.
     */
    static List<List<String>> ocr(byte[] jpeg) throws IOException, InterruptedException {
        Path in = Files.createTempFile("ocr", ".jpg");
        try {
            Files.write(in, jpeg);
            if (langs == null) {
                langs = run(List.of("tesseract", "--list-langs")).contains("chi_sim") ? "chi_sim+eng" : "eng";
            }
            String tsv = run(List.of("tesseract", in.toString(), "stdout", "--psm", "6", "-l", langs, "tsv"));
            Map<String, List<String[]>> lines = new LinkedHashMap<>();
            for (String line : tsv.split("\n")) {
                String[] f = line.split("\t");
                // level page block par line word left top width height conf text
                if (f.length == 12 && f[0].equals("5") && !f[11].isBlank() && Float.parseFloat(f[10]) >= 0) {
                    lines.computeIfAbsent(f[2] + "." + f[3] + "." + f[4], k -> new ArrayList<>()).add(f);
                }
            }
            List<List<String>> rows = new ArrayList<>();
            for (List<String[]> words : lines.values()) {
                words.sort((a, b) -> Integer.parseInt(a[6]) - Integer.parseInt(b[6]));
                int height = words.stream().mapToInt(w -> Integer.parseInt(w[9])).sorted().toArray()[words.size() / 2];
                List<String> cells = new ArrayList<>();
                StringBuilder cell = new StringBuilder();
                int right = Integer.MIN_VALUE;
                for (String[] w : words) {
                    int left = Integer.parseInt(w[6]);
                    String t = w[11].trim();
                    if (cell.length() > 0 && left - right > height) {
                        cells.add(cell.toString());
                        cell.setLength(0);
                    } else if (cell.length() > 0 && !(isCjk(cell.codePointBefore(cell.length())) && isCjk(t.codePointAt(0)))) {
                        cell.append(' ');
                    }
                    cell.append(t);
                    right = left + Integer.parseInt(w[8]);
                }
                cells.add(cell.toString());
                rows.add(cells);
            }
            return rows;
        } finally {
            Files.deleteIfExists(in);
        }
    }

    private static boolean isCjk(int cp) {
        return Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN;
    }

    private static String run(List<String> cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        byte[] out = p.getInputStream().readAllBytes();
        if (!p.waitFor(120, TimeUnit.SECONDS) || p.exitValue() != 0) {
            throw new IOException("tesseract failed: " + cmd);
        }
        return new String(out, StandardCharsets.UTF_8);
    }

    /** A solid-colour PNG, the colour taken from the seed. */
    static byte[] png(String seed, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((seed.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static final int[] GB_START = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472,
            3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    /** The sort letter of a name: its first Latin letter, or the pinyin initial of a common Chinese character, else "#". */
    static String letter(String name) {
        if (name == null || name.isEmpty()) {
            return "#";
        }
        char c = name.charAt(0);
        if (c < 128) {
            return Character.isLetter(c) ? String.valueOf(Character.toUpperCase(c)) : "#";
        }
        byte[] gb = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (gb.length == 2) {
            int code = ((gb[0] & 0xff) - 160) * 100 + (gb[1] & 0xff) - 160;
            for (int i = 0; i < GB_LETTERS.length(); i++) {
                if (code >= GB_START[i] && code < GB_START[i + 1]) {
                    return String.valueOf(GB_LETTERS.charAt(i));
                }
            }
        }
        return "#";
    }

    /** The edit page: the first sheet as an editable table; saveFile() posts the changed cells back, and runs as each cell is typed. */
    static String editPage(String uniqueId, String name, String type, byte[] bytes) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(name) + "</title><style>"
                + "table{border-collapse:collapse}td,th{border:1px solid #ccc;padding:4px 8px;min-width:48px}"
                + "th{background:#f3f3f3;color:#666}</style></head><body><h3>" + esc(name) + "</h3>");
        List<List<String>> rows = new ArrayList<>();
        try {
            rows = read(bytes, type).values().iterator().next();
        } catch (Exception e) {
            b.append("<p>此文档不能在线查看</p>");
        }
        boolean editable = type.equals("excel");
        if (editable) {
            int cols = Math.max(8, rows.stream().mapToInt(List::size).max().orElse(0));
            b.append("<table><tr><th></th>");
            for (int c = 0; c < cols; c++) {
                b.append("<th>").append(c < 26 ? String.valueOf((char) ('A' + c)) : "C" + (c + 1)).append("</th>");
            }
            b.append("</tr>");
            for (int r = 0; r < Math.max(20, rows.size() + 5); r++) {
                b.append("<tr><th>").append(r + 1).append("</th>");
                for (int c = 0; c < cols; c++) {
                    String v = r < rows.size() && c < rows.get(r).size() ? esc(rows.get(r).get(c)) : "";
                    b.append("<td contenteditable data-r=\"").append(r).append("\" data-c=\"").append(c)
                            .append("\" data-v=\"").append(v).append("\">").append(v).append("</td>");
                }
                b.append("</tr>");
            }
            b.append("</table>");
        } else {
            rows.forEach(row -> b.append("<p>").append(esc(String.join("  ", row))).append("</p>"));
        }
        return b.append("<script>function saveFile(){var cs=[];")
                .append("document.querySelectorAll('td[contenteditable]').forEach(function(td){var v=td.innerText.trim();")
                .append("if(v!==td.getAttribute('data-v')){cs.push([+td.dataset.r,+td.dataset.c,v]);td.setAttribute('data-v',v);}});")
                .append("if(!cs.length)return 'unchanged';var x=new XMLHttpRequest();")
                .append("x.open('POST','/page/save_cells?unique_id=").append(uniqueId).append("',false);")
                .append("x.setRequestHeader('Content-Type','application/json');x.send(JSON.stringify(cs));")
                .append("return x.status==200?'saved':'failed';}")
                .append("document.addEventListener('input',function(e){if(e.target.dataset.r)saveFile();});")
                .append("</script></body></html>").toString();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
