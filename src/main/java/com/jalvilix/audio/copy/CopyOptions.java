package com.jalvilix.audio.copy;

/**
 * Which pattern settings a pattern copy takes: the ones the copy dialog's 20 check boxes show,
 * all set to one value at the start.
 */
public class CopyOptions {
	public boolean copyXpf, copyXpm, copyXpp, copyXpt, copyXpg, copyXpa;
	public boolean copyAfp, copyAfa, copyAfv, copyAfl, copyAff;
	public boolean copyCsp, copyCsm, copyCsa, copyCsr, copyCsv, copyCsb;
	public boolean copySs, copySy, copySe;

	public CopyOptions(boolean all) {
		copyXpf = copyXpm = copyXpp = copyXpt = copyXpg = copyXpa = all;
		copyAfp = copyAfa = copyAfv = copyAfl = copyAff = all;
		copyCsp = copyCsm = copyCsa = copyCsr = copyCsv = copyCsb = all;
		copySs = copySy = copySe = all;
	}

	/** Whether any box is checked. */
	public boolean any() {
		return copyXpf || copyXpm || copyXpp || copyXpt || copyXpg || copyXpa || copyAfp || copyAfa || copyAfv || copyAfl || copyAff
				|| copyCsp || copyCsm || copyCsa || copyCsr || copyCsv || copyCsb || copySs || copySy || copySe;
	}
}
