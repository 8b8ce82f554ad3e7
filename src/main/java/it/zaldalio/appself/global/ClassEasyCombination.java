/*
 * Plain data record for one combination, holding an id, type, level, a time value and three groups
 * of four ints. Fields are public and mutable, so callers read and write them directly. The
 * no-argument constructor keeps the declared defaults.
 */
package it.zaldalio.appself.global;

public class ClassEasyCombination  {	
	/**
	 * Starts at -1 until a real id is assigned through the full constructor or a direct write.
	 */
	public int CombId = -1;
	public int CombType = 1;
	public int CombLevel = 1;
	public float TimeToSolve = 45;
	public int target1 = 0;
	public int target2 = 0;
	public int target3 = 0;
	public int target4 = 0;
	public int coltarget1 = 0;
	public int coltarget2 = 0;
	public int coltarget3 = 0;
	public int coltarget4 = 0;
	public int start1 = 0;
	public int start2 = 0;
	public int start3 = 0;
	public int start4 = 0;
	
	public ClassEasyCombination()
	{
	}
	
	/**
	 * Copies each argument into the matching field in order: the tgt values go to target1-4, the
	 * coltgt values to coltarget1-4, and the val values to start1-4.
	 */
	public ClassEasyCombination(int pCombId, int pCombType, int pCombLevel, float pTime, int tgt1, int tgt2, int tgt3, int tgt4, int coltgt1, int coltgt2, int coltgt3, int coltgt4, int val1, int val2, int val3, int val4)
	{
		CombId = pCombId;
		CombType = pCombType;
		CombLevel = pCombLevel;
		TimeToSolve = pTime;
		target1 = tgt1;
		target2 = tgt2;
		target3 = tgt3;
		target4 = tgt4;
		coltarget1 = coltgt1;
		coltarget2 = coltgt2;
		coltarget3 = coltgt3;
		coltarget4 = coltgt4;
		start1 = val1;
		start2 = val2;
		start3 = val3;
		start4 = val4;
	}
}
