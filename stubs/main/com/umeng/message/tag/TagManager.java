package com.umeng.message.tag;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the Umeng tag manager (outside push service): keeps the device's tags in memory.
 */
public class TagManager {

	private final Set<String> tags = Collections.synchronizedSet(new LinkedHashSet<String>());

	public Result add(String... newTags) {
		int added = 0;
		for (String tag : newTags) {
			if (tags.add(tag)) {
				added++;
			}
		}
		return new Result(added, tags.size());
	}

	public static class Result {
		private final int added;
		private final int total;

		Result(int added, int total) {
			this.added = added;
			this.total = total;
		}

		@Override
		public String toString() {
			return "added=" + added + ", total=" + total;
		}
	}
}
