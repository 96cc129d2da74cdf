// The stand-in backend's content makers: a plain speech-recognition stand-in (no served package
// recognises Mandarin) that describes the uploaded audio piece by piece from its own samples, a
// plain glossary translation stand-in (no served package translates), generated pictures and the
// update package.
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

class Media {
    private static final String ZH_PUNCT = "，。？！、：；", EN_PUNCT = ",.?!,:;";

    /**
     * One text piece per segSec seconds of audio. 16-bit PCM WAV is measured sample by sample
     * (loudness, syllable onsets in 50 ms windows); other formats by the spread of their bytes,
     * timed from durationHint (seconds) or the size.
     */
    static List<String> recognise(byte[] a, int durationHint, int segSec) {
        ByteBuffer b = ByteBuffer.wrap(a).order(ByteOrder.LITTLE_ENDIAN);
        int fmt = 0, ch = 0, rate = 0, bits = 0, dataOff = -1, dataLen = 0;
        if (a.length >= 12 && ascii(a, 0).equals("RIFF") && ascii(a, 8).equals("WAVE")) {
            for (int off = 12; off + 8 <= a.length; ) {
                int len = b.getInt(off + 4);
                if (ascii(a, off).equals("fmt ") && off + 24 <= a.length) {
                    fmt = b.getShort(off + 8);
                    ch = b.getShort(off + 10);
                    rate = b.getInt(off + 12);
                    bits = b.getShort(off + 22);
                } else if (ascii(a, off).equals("data")) {
                    dataOff = off + 8;
                    dataLen = len < 0 ? a.length - dataOff : Math.min(len, a.length - dataOff);
                    break;
                }
                if (len < 0) break;
                off += 8 + len + (len & 1);
            }
        }
        List<String> out = new ArrayList<>();
        if (fmt == 1 && bits == 16 && ch > 0 && rate > 0 && dataOff > 0) {
            int frame = 2 * ch, frames = dataLen / frame, per = rate * segSec, win = Math.max(1, rate / 20);
            int segs = Math.max(1, (frames + per - 1) / per);
            for (int k = 0; k < segs; k++) {
                int start = k * per, end = Math.min(frames, start + per), onsets = 0;
                double sum = 0;
                boolean loud = false;
                for (int w = start; w < end; w += win) {
                    double ws = 0;
                    int n = Math.min(end, w + win) - w;
                    for (int f = w; f < w + n; f++) ws += Math.pow(b.getShort(dataOff + f * frame), 2);
                    sum += ws;
                    double level = db(ws, n);
                    if (!loud && level > -35) onsets++;
                    loud = level > -40;
                }
                double level = db(sum, end - start);
                String what = onsets == 0 ? "（静音）" : String.format("语音约%d个字，平均音量%d分贝。", onsets, Math.round(level));
                out.add(span(start / (double) rate, end / (double) rate) + what + "\n");
            }
        } else {
            int seconds = durationHint > 0 ? durationHint : Math.max(1, a.length / 16000);
            int segs = Math.min(60, Math.max(1, (seconds + segSec - 1) / segSec)), chunk = Math.max(1, a.length / segs);
            for (int k = 0; k < segs; k++) {
                int from = Math.min(a.length, k * chunk), to = k == segs - 1 ? a.length : Math.min(a.length, from + chunk);
                double mean = 0, dev = 0;
                for (int i = from; i < to; i++) mean += a[i] & 0xff;
                mean /= Math.max(1, to - from);
                for (int i = from; i < to; i++) dev += Math.abs((a[i] & 0xff) - mean);
                dev /= Math.max(1, to - from);
                out.add(span(k * seconds / (double) segs, (k + 1) * seconds / (double) segs)
                        + String.format("音频片段%dKB，起伏度%d%%。", (to - from + 1023) / 1024, Math.round(dev * 100 / 128)) + "\n");
            }
        }
        return out;
    }

    private static double db(double sumSquares, int n) {
        return n == 0 || sumSquares == 0 ? -90 : 20 * Math.log10(Math.sqrt(sumSquares / n) / 32768);
    }

    private static String span(double from, double to) {
        return String.format("[%02d:%02d-%02d:%02d] ", (int) from / 60, (int) from % 60, (int) Math.ceil(to) / 60, (int) Math.ceil(to) % 60);
    }

    private static String ascii(byte[] a, int off) {
        return off + 4 <= a.length ? new String(a, off, 4, StandardCharsets.ISO_8859_1) : "";
    }

    /** Baidu-translate-shaped answer, one trans_result entry per line of q. */
    static Map<String, Object> translate(String q, String from, String to, Properties settings) {
        // Only an empty q is rejected here, whereas the public Baidu translate API also requires
        // appid, salt and sign parameters and answers a wrong sign with an error; this method
        // never reads or checks them.
        if (q.trim().isEmpty()) return Api.map("error_code", "54000", "error_msg", "PARAM_FROM_TO_OR_Q_EMPTY");
        Map<String, String> zhEn = new HashMap<>(), enZh = new HashMap<>();
        for (String k : settings.stringPropertyNames()) {
            if (!k.startsWith("glossary.")) continue;
            zhEn.put(k.substring(9), settings.getProperty(k));
            enZh.put(settings.getProperty(k).toLowerCase(), k.substring(9));
        }
        boolean zh = from.equals("auto") ? q.chars().anyMatch(c -> han((char) c)) : from.startsWith("zh");
        // Only zh or en is ever reported as the source, whereas the public Baidu API detects and
        // reports many other languages when from is auto.
        String src = zh ? "zh" : "en";
        List<Object> res = new ArrayList<>();
        for (String line : q.split("\n")) {
            String dst = src.equals(to) ? line : zh ? zhToEn(line, zhEn) : enToZh(line, enZh);
            res.add(Api.map("src", line, "dst", dst));
        }
        return Api.map("from", src, "to", to, "trans_result", res);
    }

    private static boolean han(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    private static String zhToEn(String line, Map<String, String> g) {
        StringBuilder out = new StringBuilder();
        boolean lastHan = false;
        for (int i = 0; i < line.length(); ) {
            String hit = null;
            int len = Math.min(4, line.length() - i);
            for (; len > 0 && hit == null; len--) hit = g.get(line.substring(i, i + len));
            char c = line.charAt(i);
            int p = ZH_PUNCT.indexOf(c);
            if (hit != null) {
                i += len + 1;
                lastHan = false;
            } else if (p >= 0 || Character.isWhitespace(c)) {
                if (p >= 0) out.append(EN_PUNCT.charAt(p));
                i++;
                lastHan = false;
                continue;
            } else if (han(c)) {
                i++;
                if (lastHan) {
                    out.append(c);
                    continue;
                }
                hit = String.valueOf(c);
                lastHan = true;
            } else {
                int j = i;
                while (j < line.length() && !han(line.charAt(j)) && !Character.isWhitespace(line.charAt(j))
                        && ZH_PUNCT.indexOf(line.charAt(j)) < 0) j++;
                hit = line.substring(i, j);
                i = j;
                lastHan = false;
            }
            if (out.length() > 0) out.append(' ');
            out.append(hit);
        }
        return out.length() == 0 ? "" : Character.toUpperCase(out.charAt(0)) + out.substring(1);
    }

    private static String enToZh(String line, Map<String, String> g) {
        StringBuilder out = new StringBuilder();
        for (String w : line.trim().split("\\s+")) {
            if (w.isEmpty()) continue;
            char last = w.charAt(w.length() - 1);
            int p = EN_PUNCT.indexOf(last);
            String word = p >= 0 ? w.substring(0, w.length() - 1) : w;
            String zh = g.get(word.toLowerCase());
            if (zh == null && out.length() > 0) out.append(' ');
            out.append(zh != null ? zh : word);
            if (p >= 0) out.append(ZH_PUNCT.charAt(p));
        }
        return out.toString();
    }

    /** A plain picture coloured after its name (banners, avatar). */
    static byte[] picture(String name) throws IOException {
        boolean small = name.startsWith("avatar");
        BufferedImage img = new BufferedImage(small ? 96 : 640, small ? 96 : 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.55f, 0.85f));
        g.setColor(c);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(c.brighter());
        g.fillRect(0, img.getHeight() * 2 / 3, img.getWidth(), img.getHeight() / 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The update package that api/version/set's downUrl serves. */
    static byte[] updatePackage(String name, String code, String notes) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("update.txt"));
            zip.write(("versionName=" + name + "\nversionCode=" + code + "\nnotes=" + notes + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
