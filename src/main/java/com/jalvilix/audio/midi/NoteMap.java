package com.jalvilix.audio.midi;

import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * Two-way map between keys (0..127) and values (0..255), with a label
 * per value and the order in which values were added.
 * The key-to-value map can be serialized to a string and parsed back.
 */

public class NoteMap
{
	/** The map of incoming notes to panel actions (the note-action settings). */
	public static final NoteMap DEFAULT = new NoteMap();

	// Key to value and value to key maps; -1 means unlinked
	final int keyToValue[]=new int[128];
	/**
	 * link clears earlier links first so both arrays stay inverse; put writes both directions
	 * without clearing anything.
	 */
	final int valueToKey[]=new int[256];
	final String labels[]=new String[256];

	// Values in the order they were added
	int order[]=new int[256];
	int orderCount = 0;

	private static String separator = "|"; // can't be numeric

	private String cachedString = null;

	// Labels in the same order as order[], filled by compact()
	String names[];

	public NoteMap() {
		final int fromValue[]=keyToValue;
		final int toValue[]=valueToKey;
		final int myOrder[]=order;
		final String myLabels[]=labels;
		for (int i=0; i<128 ; i++)
			fromValue[i]=-1;
		for (int i=0; i<256; i++) {
			toValue[i]=-1;
			myOrder[i]=-1;
			myLabels[i]=null;
		}
	}

	
	public void put(int key, int value, String label) {
		// A key of -1 records a value with no key; the value still enters order and labels.
		if (key!=-1) keyToValue[key]=value;
		valueToKey[value]=key;
		if ((orderCount==0) && (order.length<256)) {
			// After compact, put appends behind the kept values again.
			orderCount=order.length;
			order=Arrays.copyOf(order, 256);
		}
		order[orderCount++]=value;
		labels[value]=label;
		cachedString=null;
	}

	// functions for modifying the maps
	//
	public void link(int key, int value) {
		// Removing the old links of both sides keeps each key tied to at most one value and back.
		if (key!=-1) unlinkKey(key);
		if (value!=-1) unlinkValue(value);
		if (key!=-1) keyToValue[key]=value;
		if (value!=-1) valueToKey[value]=key;
		cachedString=null;
	}

	public void reset() {
		// Only links are cleared; labels and order are kept.
		for (int i=0; i<128; ++i)
			unlinkKey(i);
	}

	public void unlinkKey(int key) {
		int value=valueOf(key);
		if (value!=-1) {
			valueToKey[value]=-1;
			keyToValue[key]=-1;
		}
		cachedString=null;
	}

	public void unlinkValue(int value) {
		int key=keyOf(value);
		if (key!=-1) {
			valueToKey[value]=-1;
			keyToValue[key]=-1;
		}
		cachedString=null;
	}

	// Lookups
	//
	public int valueOf(int key) {
		int value = -1;
		if ((key>=0) && (key<128))
			value = keyToValue[key];
		return value;
	}

	public int keyOf(int value) {
		int key = -1;
		if ((value>=0) && (value<256))
			key = valueToKey[value];
		return key;
	}

	public String labelOf(int value) {
		// "-" is returned only for out-of-range values; an in-range value without a label gives
		// null.
		String name = "-";
		if ((value>=0) && (value<256))
			name = labels[value];
		return name;
	}

	/**
	 * Shrinks order to the added count and builds names in the same order. Setting orderCount to 0
	 * marks the work as done, so repeated calls skip it.
	 */
	void compact() {
		final int[] oldOrder=order;
		final int count=orderCount;
		final int myOrder[]=new int[count];
		final String myLabels[]=new String[count];
		for (int i=0; i<count; i++) {
			myOrder[i]=oldOrder[i];
			myLabels[i]=labelOf(oldOrder[i]);
		}
		order=myOrder;
		names=myLabels;
		orderCount=0;
	}

	// Functions for iterating over values

	// Returns the values in the order they were added.
	//
	public int[] getOrder() {
		// Before any put this returns the 256-entry array of -1, and getLabels returns null.
		if (orderCount>0) compact();
		return order;
	}

	// Returns the labels of the values from getOrder(), in the same order.
	//
	public String[] getLabels() {
		if (orderCount>0) compact();
		return names;
	}

	public String serialize() {
		if (cachedString == null) {
			StringBuffer result = new StringBuffer();
			int data[] = keyToValue;
			// 128 values joined by "|", with -1 for unlinked keys. A digit or "-" as separator
			// would clash with the numbers.
			for(int i=0; i<data.length; i++) {
				int value = data[i];
				if (i > 0)
					result.append(separator);
				result.append(value);
			}
			cachedString = result.toString();
		}
		return cachedString;
	}

	public void parse(String mapData) {
		// A string equal to the current serialization is skipped. On a short string or bad number,
		// keys parsed before the error keep their new links and the rest stay unlinked.
		if ((mapData != null) && !mapData.equals(serialize()))
			try {
				reset();
				StringTokenizer tokens = new StringTokenizer(mapData, separator);
				for(int i = 0; i<128; i++) {
					String token = tokens.nextToken();
					link(i, Integer.parseInt(token));
				}
			} catch(RuntimeException e) {
				e.printStackTrace();
			}
	}

}
