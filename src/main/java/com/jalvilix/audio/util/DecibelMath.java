package com.jalvilix.audio.util;

public final class DecibelMath
{
	//
	// StrictMath replacements
	//

	/** Smallest double greater than pi */
	public static final double piNextUp=Math.nextUp(StrictMath.PI);

	//
	// Constants and tables for the exp and log functions
	//

	/** 2^52 as double */
	private static final double expScale=Double.longBitsToDouble(0x4330000000000000l);

	/** 2^-54 as double */
	private static final double underflowScale=Double.longBitsToDouble(0x3C90000000000000l);

	/** 2^-1022 as double */
	private static final double minNormal=Double.longBitsToDouble(0x0010000000000000l);

	/** 1/ln(10) */
	private static final double invLn10=1.0/StrictMath.log(10.0);

	/** ln(2) */
	private static final double ln2=StrictMath.log(2.0);

	/** ln(Double.MAX_VALUE) */
	private static final double expMax=Double.longBitsToDouble(0x40862E42FEFA39EFl);

	/** below this argument exp underflows to zero */
	private static final double expMin=Double.longBitsToDouble(0xC0874910D52D3051l);

	/** 1/4! coefficient of the exp series */
	private static final double taylorC4=0.041666666666666664;

	/** integer-part factors for exp of non-negative arguments */
	private static final double[] expTableHi=DecibelTables.expTableHi;

	/** integer-part factors for exp of negative arguments, indexed by the negated integer part */
	private static final double[] expTableNeg=DecibelTables.expTableNeg;

	/** fraction factors for exp, indexed by 1024ths plus 1024 */
	private static final double[] expFracTable=DecibelTables.expFracTable;

	/** 2^52 / ln(2) */
	private static final double expStepScale=expScale / ln2;

	/** 1023 * 2^52 */
	private static final double expBias=1023.0*expScale;

	private static final double logTableSize=Math.ceil((StrictMath.log(ln2 + 0.7357588823428847) - ln2 - StrictMath.log(ln2)) * expStepScale);

	/** log values indexed by the top 12 mantissa bits */
	private static final double[] logTableBase=DecibelTables.logTableBase;

	/** factors indexed by the top 12 mantissa bits */
	private static final double[] logTableMant=DecibelTables.logTableMant;

	/** scale factors indexed by 1074 minus the exponent */
	private static final double[] logTableCorr=DecibelTables.logTableCorr;


	//
	// Decibel conversion
	//
	
	/** 50/ln(10) */
	private static final float dbScale=50f / (float)Math.log(10.0);
	
	public static double naturalLog(double value) {
		// NaN fails this test and falls through to the NaN result. Float infinities widen to
		// double infinities.
		if (value > 0f)
			if (value==Float.POSITIVE_INFINITY) return Float.POSITIVE_INFINITY;
			else {
				double shift=0;
				if (value > 0.95)
					if (value < 1.14) {
						// close to one
						double  y = (value - 1.0f) / (1.0f + value);
						double y2 = y*y;
						return y * (2f
								+ y2 * (0.6666666666666666
								+ y2 * (0.4
								+ y2 * (0.2857142857142857
								+ y2 * (0.2222222222222222
								+ y2 * 0.18181818181818182)))));
					}
					else {
						// large (>= 1.14)
					}
				else 
					if (value < minNormal) {
						// subnormal
						value *= expScale;
						shift -= 52 * ln2;
					}
				// use table log
				long word=Double.doubleToRawLongBits(value);
				// The high word holds the biased exponent and the top 20 mantissa bits (the sign
				// is 0 here). i keeps the top 12 mantissa bits, giving a range of 0..4095.
				int exact=(int)(word >> 32);
				int exp=(exact >> 20) - 1023;
				int i=(exact << 12) >>> 20;
				// exp is -1022..1023 here, so the table index stays in 51..2096.
				double z=logTableCorr[-exp + 1074] * value;
				double zd=z * logTableMant[i] - 1.0;
				return shift + exp * ln2 + (logTableBase[i] + zd * (1.0 - zd*(0.5 - zd * 0.3333333333333333)));
			}
		else
			if (value==0) return Float.NEGATIVE_INFINITY;
			else return Float.NaN;
	}
	
	public static double exp(double value) {
		if (value >= 0) {
			if (value > expMax)
				return Double.POSITIVE_INFINITY;
			else
			{
				// table and polynomial
				int expStepTemp = (int)(1024.0 * value);
				int exp = expStepTemp >> 10;
				int jindex = expStepTemp - (exp << 10);
				double  y = value - exp - 0.0009765625 * jindex;
				return expFracTable[jindex + 1024]
						* (1.0 + y * (1.0 + y * (0.5 + y*(0.16666666666666666 + taylorC4 * y))))
						* expTableHi[exp];
			}
		}
		else {
			// NaN fails both comparisons, so it reaches the inner else branch.
			if (!(value >= expMin)) {
				if (value < expMin)
					return 0.0;
				else {
					// NaN
					return Double.NaN;
				}
			}
			else
			{
				// table and polynomial
				int expStepTemp = -(int) - (1024.0 * value);
				int exp = -(-expStepTemp >> 10);
				int jindex = expStepTemp - (exp << 10);
				double  y = value - exp - 0.0009765625 * jindex;
				double scale = expFracTable[jindex + 1024] * (1.0 + y * (1.0 + y * (0.5 + y*(0.16666666666666666 + taylorC4 * y)))) * expTableNeg[-exp];
				if (!(exp >= -705.0)) scale *= underflowScale;
				return scale;
			}
		}
	}

	/**
	 * @see StrictMath#pow(double, double)
	 */
	public static double pow(double x, double y) {
		double returnValue;
		// y==0 gives 1 even for NaN x; y==1 returns x unchanged.
		if (y == 0)
			returnValue = 1.0;
		else if (y == 1)
			returnValue = x;
		else {
			if (x <= 0)
			{
				// 1 for an even integer y, -1 for an odd one, 0 otherwise
				int y_int;

				// Every double with magnitude of at least 2^53 is an even integer.
				if (((y <= 0) ? -y : y) >= expScale * 2)
					y_int = 1;
				else if (((y <= 0) ? -y : y) <= Integer.MAX_VALUE) {
					int yi = (int) y;
					if (y == yi) {
						if ((yi & 1) == 0)
							y_int = 1;
						else
							y_int = -1;
					} else
						y_int = 0;
				} else {
					long l = (long) y;
					if (y == l) {
						if (((l) & 1L) == 0L)
							y_int = 1;
						else
							y_int = -1;
					} else {
						// Only NaN reaches here unequal to itself, because it fails every earlier
						// comparison.
						if (y != y)
							return Double.NaN;	// y is NaN
						y_int = 0;
					}
				}

				if (x == 0) {
					if (y < 0) {
						// 1/x keeps the sign of the zero, so an odd negative y gives -infinity for
						// -0.
						if (y_int < 0)
							returnValue = 1 / x;
						else 
							returnValue = Double.POSITIVE_INFINITY;
					} else {
						if (y_int >= 0) {
							returnValue = 0.0;
						} else
							returnValue = x;
					}
				} else if (x == Double.NEGATIVE_INFINITY) {
					if (y_int < 0) {
						if (y < 0)
							returnValue = -0.0;
						else
							returnValue = Double.NEGATIVE_INFINITY;
					} else {
						if (y < 0)
							returnValue = 0.0;
						else {
							returnValue = Double.POSITIVE_INFINITY;
						}
					}
				} else if (y_int != 0) {
					// Negative x: |x|^y, negated for odd integer y. A non-integer y gives NaN.
					returnValue = y_int * exp(naturalLog(-x) * y);
				} else {
					returnValue = Double.NaN;
				}
			}
			else {
				returnValue = exp(naturalLog(x) * y);
			}
		}
		return returnValue;
	}
	
	private static float computeGainEntry(float input) {
		if (input <= 0f) return 0f;
		else
			if (input >= 100f) return 100f;
			else
				return dbScale * (float)naturalLog((1 + input) / 101.0f * 100.0f);
	}
	
	/**
	 * Static initializers run in text order, so this table is filled before the normalized copy
	 * below reads it.
	 */
	public static final float[] fastGainTable=new float[1001];
	
	public static float fastGain(float input) {
		if (input <= 0f) return 0f;
		else
			if (input >= 100f) return 100f;
			else return fastGainTable[(int)(10f * input)];
	}
	
	static {
		// Create table on class initialisation
		for(int i=0; i<=1000; ++i) fastGainTable[i]=computeGainEntry(i / 10f);
	}
	
	/** fastGainTable scaled by 1/100 */
	public static final float[] fastGainTableNorm=new float[1001];

	static {
		// Create table on class initialisation
		for(int i=0; i<=1000; ++i) fastGainTableNorm[i]=fastGainTable[i]/100f;
	}
	
	public static float gainFromDb(float db) {
		if (db <= 0f) return 0f;
		else
			if (db >= 100f) return 100f;
			else {
				float value=(float)pow(10.0f, 0.02f*db);
				// The inverse of computeGainEntry: 1.01*10^(db/50) - 1. For example, db=50 gives
				// 9.1, and db just below 100 approaches 100, matching the clamp.
				return (value-1f)+0.01f*value;
			}
	}
	
	/**
	 * Filled before fastPowerTableNorm because static blocks run in text order.
	 */
	public static final float[] fastPowerTable=new float[1001];
	
	public static float fastPower(float input) {
		if (input <= 0f) return 0f;
		else
			if (input >= 100f) return 100f;
			else return fastPowerTable[(int)(10f * input)];
	}
	
	static {
		// Create table on class initialisation
		for(int i=0; i<=1000; ++i) fastPowerTable[i]=gainFromDb(i / 10f);
	}
	
	/** fastPowerTable scaled by 1/100 */
	public static final float[] fastPowerTableNorm=new float[1001];

	static {
		// Create table on class initialisation
		for(int i=0; i<=1000; ++i) fastPowerTableNorm[i]=fastPowerTable[i]/100f;
	}
	
	/** Returns the cube root, with input clamped to [0, 1] */
	public static float cubeRoot(float input) {
		if (input <= 0f) return 0f;
		else
			if (input >= 1f) return 1f;
			else return (float)pow(input, 0.3333333432674408);
	}

	/** Returns the cube, with input clamped to [0, 1] */
	public static float cube(float input) {
		if (input <= 0f) return 0f;
		else
			if (input >= 1f) return 1f;
			else return (float)pow(input, 3.0);
	}
	
	public static float dbToAmplitude(float db) {
		// 10^(db/20): -20 dB gives 0.1, and 6 dB gives ≈1.995.
		return (float)DecibelMath.pow(10, db / 20.0);
	}

}
