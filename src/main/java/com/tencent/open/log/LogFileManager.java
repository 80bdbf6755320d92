/*
 * Lays out log files as logDir/yyyy-MM-dd/<number><suffix> and picks the one to write.
 * currentLogFile maps the current time to a dated folder, creating it, then chooseLogFile keeps
 * the highest-numbered file or rolls to the next number, deleting the lowest-numbered files beyond
 * the count limit. cleanExpired removes whole dated folders older than the expire time. All limits
 * come from the constructor or setters and are not validated when stored.
 */
package com.tencent.open.log;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;

public class LogFileManager {

    private String logTag = "Tracer.File";
    private int maxFileCount = Integer.MAX_VALUE;  // 最大日志文件个数
    private int maxTotalSize = Integer.MAX_VALUE;  // 最大日志总大小
    private int bufferSize = 4096;
    private long rollInterval = 10 * 1000;
    private File logDir;
    private int maxDays = 10;
    private String fileSuffix = ".log";
    private long expireTime = Long.MAX_VALUE;

    private FileFilter fileFilter = new FileFilter() {
        @Override
        public boolean accept(File file) {
            // "3.log" passes with suffix ".log"; "app.log" fails because its part before the first
            // '.' is not a number.
            return file.getName().endsWith(getFileSuffix()) && parseFileIndex(file) != -1;
        }
    };

    private static FileFilter dirFilter = new FileFilter() {
        @Override
        public boolean accept(File file) {
            // SimpleDateFormat.parse(String) may stop before the end of the name, so a folder name
            // that only begins with a date also passes.
            return file.isDirectory() && parseFileDate(file) > 0;
        }
    };

    private static SimpleDateFormat dateFormat = LogUtils.DateFormats.forPattern("yyyy-MM-dd");

    public File currentLogFile() {
        return fileForTime(System.currentTimeMillis());
    }

    private File fileForTime(long time) {
        File dir = dirForDate(time);
        return chooseLogFile(dir);
    }

    public File dirForDate(long time) {
        // DateFormat.format accepts a Long here as a Number and treats it as epoch milliseconds.
        File dir = new File(getLogDir(), dateFormat.format(time));
        // The mkdirs result is not checked, so the File is returned even if the folder could not
        // be created.
        dir.mkdirs();
        return dir;
    }

    public File[] listLogFiles(File dir) {
        // listFiles returns null when dir is not a readable directory; chooseLogFile handles that
        // case.
        return dir.listFiles(fileFilter);
    }


    public static long parseFileDate(File file) {
        try {
            return dateFormat.parse(file.getName()).getTime();
        } catch (Exception e) {
        }
        // -1 on any parse failure, which dirFilter's check for a value above 0 rejects.
        return -1;
    }

    public void cleanExpired() {
        if (getLogDir() == null) {
            return;
        }
        File[] files = getLogDir().listFiles(dirFilter);
        if (files == null) {
            return;
        }
        for (File file : files) {
            long fileTime = parseFileDate(file);
            // Age is counted from the start of the folder's date; with the default Long.MAX_VALUE
            // no folder is ever old enough to delete.
            if (System.currentTimeMillis() - fileTime > getExpireTime()) {
                LogUtils.FileUtils.delete(file);
            }
        }
    }

    private Comparator<? super File> fileComparator = new Comparator<File>() {
        @Override
        public int compare(File left, File right) {
            return compareFiles(left, right);
        }

        public int compareFiles(File left, File right) {
            // Numeric order, so "2.log" sorts before "10.log" and the last element is the highest
            // number.
            return parseFileIndex(left) - parseFileIndex(right);
        }
    };

    public File[] sortFiles(File[] files) {
        Arrays.sort(files, fileComparator);
        return files;
    }

    private static int parseFileIndex(File file) {
        try {
            String fileName = file.getName();
            // A name with no '.' gives -1 here, and substring then throws, which the catch turns
            // into -1.
            int end = fileName.indexOf('.');
            return Integer.parseInt(fileName.substring(0, end));
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Values are stored as given; zero or negative counts and sizes are guarded only by the
     * Math.max calls in chooseLogFile.
     */
    public LogFileManager(File dir, int maxTotalSize, int maxFileCount,
                          int bufferSize, String tag, long rollInterval, int maxDays, String suffix, long expired) {
        setLogDir(dir);
        setMaxTotalSize(maxTotalSize);
        setMaxFileCount(maxFileCount);
        setBufferSize(bufferSize);
        setLogTag(tag);
        setRollInterval(rollInterval);
        setMaxDays(maxDays);
        setFileSuffix(suffix);
        setExpireTime(expired);
    }

    public String getLogTag() {
        return logTag;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    public int getMaxFileCount() {
        return maxFileCount;
    }

    public void setMaxFileCount(int maxFileCount) {
        this.maxFileCount = maxFileCount;
    }

    public int getMaxTotalSize() {
        return maxTotalSize;
    }

    public void setMaxTotalSize(int maxTotalSize) {
        this.maxTotalSize = maxTotalSize;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public void setRollInterval(long rollInterval) {
        this.rollInterval = rollInterval;
    }

    public File getLogDir() {
        return logDir;
    }

    public void setLogDir(File logDir) {
        this.logDir = logDir;
    }

    public int getMaxDays() {
        return maxDays;
    }

    public void setMaxDays(int maxDays) {
        this.maxDays = maxDays;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * The newest numbered log file of the folder, or the next number once it holds its share of
     * the total size; the oldest files go when there are more than the maximum count.
     */
    private File chooseLogFile(File dir) {
        File[] files = listLogFiles(dir);
        if (files == null || files.length == 0) {
            // An empty or unlistable folder starts numbering at 1; the file is not created here.
            return new File(dir, "1" + getFileSuffix());
        }
        sortFiles(files);
        File current = files[files.length - 1];
        // Each file gets an equal share of the total: 1,000,000 bytes over 4 files gives 250,000.
        // With both defaults at Integer.MAX_VALUE the share is 1, so any non-empty file rolls
        // over.
        long fileLimit = Math.max(1, getMaxTotalSize() / Math.max(1, getMaxFileCount()));
        if (current.length() < fileLimit) {
            return current;
        }
        // With 5 files and a maximum of 4, i runs 0 to 1 and deletes the two lowest, leaving 3
        // plus the new file. When the count is below the maximum, the loop does not run.
        for (int i = 0; i <= files.length - getMaxFileCount(); i++) {
            LogUtils.FileUtils.delete(files[i]);
        }
        // The new number follows the current highest, e.g. "4.log" leads to "5.log".
        return new File(dir, (parseFileIndex(current) + 1) + getFileSuffix());
    }

}
