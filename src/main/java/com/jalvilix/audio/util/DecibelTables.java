package com.jalvilix.audio.util;

/**
 * Tables for the exp and log functions of DecibelMath, computed once on class initialisation.
 */
final class DecibelTables
{
	/** e^i for i = 0..709 */
	static final double[] expTableHi=new double[710];

	/** e^-i for i = 0..745; above 705 scaled by 2^54, which DecibelMath takes off again */
	static final double[] expTableNeg=new double[746];

	/** e^(j/1024) at index j+1024, j = -1024..1023 */
	static final double[] expFracTable=new double[2048];

	/** -ln(logTableMant[i]), the log of the middle of mantissa interval i */
	static final double[] logTableBase=new double[4096];

	/** 1/(1+(i+0.5)/4096), bringing a mantissa of interval i close to one */
	static final double[] logTableMant=new double[4096];

	/** 2^(i-1074) for i = 0..2097, every power of two a double holds */
	static final double[] logTableCorr=new double[2098];

	static {
		for (int i=0; i<710; i++) expTableHi[i]=StrictMath.exp(i);
		for (int i=0; i<746; i++) {
			// Halves keep the scaled entries out of the subnormal range.
			double half=StrictMath.exp(-i/2.0);
			expTableNeg[i]=i>705 ? half*0x1p54*half : StrictMath.exp(-i);
		}
		for (int j=0; j<2048; j++) expFracTable[j]=StrictMath.exp((j-1024)/1024.0);
		for (int i=0; i<4096; i++) {
			logTableMant[i]=4096.0/(4096.5+i);
			logTableBase[i]=-StrictMath.log(logTableMant[i]);
		}
		for (int i=0; i<2098; i++) logTableCorr[i]=Math.scalb(1.0, i-1074);
	}
}
