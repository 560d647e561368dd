/*
 * Indexed read and write operations, together with a size, a capacity, names and a mode.
 */
package com.jalvilix.gstompercommon;

interface SoundSetAccess {

	int size();

	void select(int index);

	int get(int slot, int index);

	int capacity();

	String nameAt(int index);

	void setValue(int index, int source);

	int mode();
}
