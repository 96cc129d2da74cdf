// Stand-in for the FFmpegCommand library's FFmpegUtils: builds ffmpeg command lines split on spaces
// (callers write spaces inside paths as %20, FFmpegCommand turns them back).
package com.coder.ffmpeg.utils;

import java.util.List;

public class FFmpegUtils {
    private static String[] split(String cmd) {
        return cmd.split(" ");
    }

    public static String[] transformAudio(String srcFile, String targetFile) {
        return split(String.format("ffmpeg -y -i %s %s", srcFile, targetFile));
    }

    public static String[] extractAudio(String srcFile, String targetFile) {
        return split(String.format("ffmpeg -y -i %s -acodec copy -vn %s", srcFile, targetFile));
    }

    /** Decodes to raw 16-bit little-endian PCM. */
    public static String[] decodeAudio(String srcFile, String targetFile, int sampleRate, int channel) {
        return split(String.format("ffmpeg -y -i %s -acodec pcm_s16le -ar %d -ac %d -f s16le %s", srcFile, sampleRate, channel, targetFile));
    }

    /** Encodes raw 16-bit little-endian PCM; the output format follows targetFile's extension. */
    public static String[] encodeAudio(String srcFile, String targetFile, int sampleRate, int channel) {
        return split(String.format("ffmpeg -y -f s16le -ar %d -ac %d -i %s %s", sampleRate, channel, srcFile, targetFile));
    }

    public static String[] cutAudios(String srcFile, int startTime, int duration, String targetFile) {
        return split(String.format("ffmpeg -y -i %s -ss %d -t %d %s", srcFile, startTime, duration, targetFile));
    }

    /** Joins the files one after another, in list order. */
    public static String[] concatAudio(List<String> srcFiles, String targetFile) {
        StringBuilder cmd = new StringBuilder("ffmpeg -y");
        for (String src : srcFiles) {
            cmd.append(" -i ").append(src);
        }
        cmd.append(" -filter_complex concat=n=").append(srcFiles.size()).append(":v=0:a=1 ").append(targetFile);
        return split(cmd.toString());
    }
}
