/*
 * Collects log lines in a concurrent queue and keeps a running character count beside it, so a
 * caller can tell from append's return value when the buffer is big enough to write out and clear.
 */
package com.tencent.open.log;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class LogBuffer implements Iterable<String> {

    private ConcurrentLinkedQueue<String> entries = null;
    private AtomicInteger totalLength = null;

    public LogBuffer() {
        entries = new ConcurrentLinkedQueue<String>();
        totalLength = new AtomicInteger(0);
    }

    /**
     * Counts characters by String.length, not bytes; appending "abc" to a buffer holding 5 returns
     * 8.
     */
    public int append(String entry) {
        int len = entry.length();
        entries.add(entry);
        return totalLength.addAndGet(len);
    }

    public int getTotalLength() {
        return totalLength.get();
    }

    public void clear() {
        entries.clear();
        totalLength.set(0);
    }

    native public void a(Writer writer, char[] buff) throws IOException;

    @Override
    public Iterator<String> iterator() {
        return entries.iterator();
    }
}
