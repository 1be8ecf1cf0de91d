/*
 * Null-tolerant list and map helpers: bounded access, copying, joining and splitting strings on a
 * NUL character, splicing one list into another, and sorting with a hand-written quicksort when
 * Collections.sort throws.
 */
package com.pelrorio.kakaxicm.baselib.uitils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

@SuppressWarnings("all")
public class CollectionUtils {
	/**
	 * The list must not be null. Any index outside 0..size-1 gives null instead of an exception.
	 */
	public static <T> T safeGetList(List<T> list, int index) {
		if (index < 0 || index >= list.size()) {
			return null;
		}
		return list.get(index);
	}

	/**
	 * 仅仅包裹不拷贝
	 */
	public static <T> List<T> unmodifiableList(List<? extends T> list) {
		if (list == null) {
			return null;
		}
		return Collections.unmodifiableList(list);
	}

	public static <T> List<T> copy(List<T> list) {
		List<T> copyList = new ArrayList<>();
		if (isEmpty(list)) {
			return copyList;
		}

		for (T t : list) {
			copyList.add(t);
		}
		return copyList;
	}

	//注意区分{@Code parseListToString}
	public static List<String> parseStringsToList(String strings) {
		if (StringUtils.isEmpty(strings)) {
			return new ArrayList<>();
		} else {
			// Arrays.asList gives a fixed-size list, and split drops trailing empty strings, so
			// ["a",""] joined as "a\0" comes back as ["a"].
			return Arrays.asList(strings.split("\0"));
		}
	}

	public static String parseListToString(List<String> list) {
		if (list == null) {
			return null;
		}

		// Example: ["a","b"] becomes "a", NUL, "b". An empty list gives an empty string, which
		// parseStringsToList turns back into an empty list.
		StringBuilder sb = new StringBuilder();
		boolean first = true;
		for (String s : list) {
			if (first) {
				first = false;
			} else {
				sb.append("\0");
			}
			sb.append(s);
		}
		return sb.toString();
	}

	/**
	 * 从list指定位置用replaceList替换掉后面的所有元素
	 */
	public static <T> List<T> replaceFromPosition(List<T> list, List<T> replaceList, int position) {
		if (list == null || list.isEmpty()) {
			return replaceList;
		}

		if (replaceList == null || replaceList.isEmpty()) {
			return list;
		}

		// A position past the end is clamped to size, so the replacement is appended. A negative
		// position makes addAll throw.
		if (position > list.size()) {
			position = list.size();
		}

		List<T> retList = new ArrayList<>(list);
		// Example: for [a,b,c,d] with [x,y] at 1, addAll gives [a,x,y,b,c,d], and trimming to
		// 1+2=3 elements leaves [a,x,y].
		int maxSize = position + replaceList.size();
		retList.addAll(position, replaceList);

		while (retList.size() > maxSize) {
			retList.remove(retList.size() - 1);
		}

		return retList;
	}

	/**
	 * 从list指定位置用appendList添加
	 */
	public static <T> List<T> appendFromPosition(List<T> list, List<T> appendList, int position) {
		if (list == null || list.isEmpty()) {
			List<T> rs = new ArrayList<>();
			if (appendList != null) {
				rs.addAll(appendList);
			}
			return rs;
		}

		if (appendList == null || appendList.isEmpty()) {
			// This path returns the original list itself, while the non-empty paths return a new
			// list.
			return list;
		}

		if (position > list.size()) {
			position = list.size();
		}

		List<T> retList = new ArrayList<>(list);
		retList.addAll(position, appendList);

		return retList;
	}

	/**
	 * 如果collection为空，返回false
	 */
	public static <T> boolean isNotEmpty(Collection<T> collection) {
		return !isEmpty(collection);
	}

	public static boolean isNotEmpty(Map<?, ?> map) {
		return !isEmpty(map);
	}

	/**
	 * 如果collection为空，返回true
	 */
	public static <T> boolean isEmpty(Collection<T> collection) {
		return collection == null || collection.isEmpty();
	}

	public static boolean isEmpty(Map<?, ?> map) {
		return map == null || map.isEmpty();
	}

	/**
	 * Sorts data[left..right], both ends inclusive, in place. The first element is lifted out as
	 * the pivot, and the hole it leaves is filled from the right scan and the left scan in turn.
	 * The pivot lands at low, which splits the two recursive calls.
	 */
	public static <T> void quickSort(T[] data, int left, int right, Comparator<T> c) {
		if (left < right) {
			// 将第一个元素作为基准元素
			T key = data[left];
			int low = left;
			int high = right;
			while (low < high) {
				// 如果右边的元素大于基准元素，则右边元素左移
				while (low < high && c.compare(data[high], key) > 0) {
					high--;
				}
				// 交换low和high位置的元素
				if (low < high) {
					data[low] = data[high];
					low++;
				}

				// 如果左边的元素小于基准元素，则左边元素右移
				while (low < high && c.compare(data[low], key) < 0) {
					low++;
				}
				// 交换low和high位置的元素
				if (low < high) {
					data[high] = data[low];
					high--;
				}
			}
			data[low] = key;

			// 对基准元素左边的元素进行递归排序
			quickSort(data, left, low - 1, c);
			// 对基准元素右边的元素进行递归排序
			quickSort(data, low + 1, right, c);
		}
	}

	public static <T> void sort(List<T> list, Comparator<T> comparator) {
		if (comparator == null || isEmpty(list)) {
			return;
		}
		try {
			// Collections.sort throws IllegalArgumentException when it catches a comparator
			// breaking its contract. The fallback sorts a copied array and writes each element
			// back through a ListIterator, so the caller's list still changes in place.
			Collections.sort(list, comparator);
		} catch (Throwable e) {
			//Collections.sort失败时（如比较器不满足约定），改用快速排序

			T[] array = (T[]) list.toArray();
			quickSort(array, 0, array.length - 1, comparator);

			//排序的是拷贝出的数组，需要写回到列表
			ListIterator<T> iterator = list.listIterator();
			for (int i = 0; i < array.length; i++) {
				iterator.next();
				iterator.set(array[i]);
			}
		}
	}

}
