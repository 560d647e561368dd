/*
 * Fixed-capacity parallel arrays; add stores an int and a string at the same index, size, and
 * capacity stays at maxEntries.
 */
package com.jalvilix.gstompercommon;

class StringIntBuffer
{
	String[] strings;
	int[] ints;
	int size;
	
	StringIntBuffer(int maxEntries)
	{
		strings = new String[maxEntries];
		ints = new int[maxEntries];
	}

	void add(int i, String str)
	{
		ints[size] = i;
		strings[size] = str;
		size++;
	}
}
